/*
 * Sorts an ArrayList in place by heap sort: heapSort builds a max-heap with siftDown, then moves
 * the root to the end and re-sifts the shorter prefix.
 */
package com.braririo.util;

import java.util.ArrayList;

/**
 * Sorting algorithms.
 */
public final class Sorting {

    /**
     * Sorts the list in ascending order, in place, by heap sort.
     */
    public static <E extends Comparable<E>> void heapSort(ArrayList<E> list) {
        for (int i = list.size() / 2 - 1; i >= 0; i--)
            siftDown(list, i, list.size());
        for (int end = list.size() - 1; end > 0; end--) {
            // Swaps positions 0 and end in one step, since set returns the value it replaces.
            list.set(end, list.set(0, list.get(end)));
            siftDown(list, 0, end);
        }
    }

    private static <E extends Comparable<E>> void siftDown(ArrayList<E> list, int i, int size) {
        for (int child; (child = 2 * i + 1) < size; i = child) {
            // Follows the larger child so the parent ends up the largest of the three.
            if (child + 1 < size && list.get(child + 1).compareTo(list.get(child)) > 0)
                child++;
            if (list.get(i).compareTo(list.get(child)) >= 0)
                return;
            list.set(child, list.set(i, list.get(child)));
        }
    }
}
