/*
 * Checks that Permutations ranks and unranks permutations consistently. The permutation of rank k
 * matches row k of the full table, permutationInvert gives k back, and bad ranks and arrays that
 * are not permutations are refused.
 */
package com.braririo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.braririo.math.MathInteger;

import org.junit.Test;

public class PermutationsTest {

    @Test
    public void unrankingFollowsTheTableAndRankingUndoesIt() {
        // The table holds all 24 permutations of 4 points starting at 1, and row k is the one of
        // rank k.
        byte[][] table = new Permutations((byte) 4, (byte) 1).permutations();
        assertEquals(24, table.length);
        int[] elements = {10, 20, 30, 40};
        for (int k = 0; k < 24; k++) {
            int[] p = Permutations.permutation(4, MathInteger.valueOf(k), 1);
            for (int j = 0; j < 4; j++) {
                assertEquals(table[k][j], p[j]);
            }
            assertEquals(k, Permutations.permutationInvert(p, 1).intValue());
            // Unranking k again gives the same array, so permutationInvert left p unchanged.
            assertArrayEquals(Permutations.permutation(4, MathInteger.valueOf(k), 1), p);
            // Over explicit elements the same rank gives an arrangement of 10 to 40, and inverting
            // against those elements gives k back.
            p = Permutations.permutation(elements, MathInteger.valueOf(k));
            assertEquals(k, Permutations.permutationInvert(p, elements).intValue());
        }
        // Rank 5 is the last of 3! = 6 and gives the reverse order 2 1 0; without an offset the
        // points start at 0.
        assertArrayEquals(new int[] {2, 1, 0}, Permutations.permutation(3, MathInteger.valueOf(5)));
    }

    @Test
    public void wrongRanksAndPermutationsAreRefused() {
        // Rank 6 is past the last of 3! = 6, and -1 is below the first. {0, 0, 1} repeats a point,
        // {1, 2, 3} does not start at 0, 3 is not among the given elements 1 and 2, and a table of
        // 13 points is refused.
        for (Runnable r : new Runnable[] {() -> Permutations.permutation(3, MathInteger.valueOf(6)),
                () -> Permutations.permutation(3, MathInteger.valueOf(-1)),
                () -> Permutations.permutationInvert(new int[] {0, 0, 1}),
                () -> Permutations.permutationInvert(new int[] {1, 2, 3}),
                () -> Permutations.permutationInvert(new int[] {1, 2}, new int[] {1, 3}),
                () -> new Permutations((byte) 13)}) {
            try {
                r.run();
                throw new AssertionError("taken");
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
