/*
 * Maps between permutations of n elements and their lexicographic ranks 0 to n!-1. An instance
 * precomputes every permutation of 0..n-1, offset by e, in rank order through recursive nested
 * loops, and can print them. The static permutation methods split a rank into factorial-base
 * digits and build the arrangement by moving one element forward per digit. The permutationInvert
 * methods recover those digits by insertion sorting from the right and sum them back into a rank.
 * A static checking flag, shared by all callers, turns input validation in the inverse methods on
 * or off.
 */
package com.braririo.util;

import com.braririo.math.MathInteger;
import com.braririo.math.Maths;

import java.util.Formatter;

/**
 * Class to find permutaions.<br>
 * <br>
 * A permutation is an ordered arrangement of objects.
 * <br><br>
 * The number of permutations on n distinct objects
 * is n! (n factorial).
 * <p>
 * The rule for permutations of a set S is therefore as follows:
 * <br>Permute (set S)
 * <ol>
 * <li> If S is empty then return empty permutation.
 * <li> else<br>
 *    For each element k of S,
 *    <ol>
 *    <li> T[k] = Permute( S - k )
 *    <li>    prepend k to each permutation
 *            of T[k],
 *    </ol>
 * <li> Return all permutations constructed so far.
 * </ol>
 */
public final class Permutations {
    /**
     * Read only by the permutationInvert methods; when false they skip the duplicate, range and
     * membership checks.
     */
    private static boolean checking = true;

    /**
     * Reused buffer for toString's range labels; it is cleared before each format call because
     * Formatter appends to it.
     */
    private final StringBuilder SB = new StringBuilder();
    private final Formatter FORMATTER = new Formatter(SB);

    /**
     * One row per permutation in ascending lexicographic order, written by nDimLoop.
     */
    private byte[][] p;

    /**
     * Value currently chosen for each position during the recursion; k is the next free row of p.
     */
    private byte[] i;
    private int k;
    
    private byte n;
    private byte e;
    /**
     * Digit count of the largest row index n!-1, used as the label width in toString; for n=6, 719
     * needs 3.
     */
    private int nSize;

    public Permutations() {
        this((byte)6);
    }

    public Permutations(byte n) throws IllegalArgumentException {
        this(n, (byte)0);
    }

    public Permutations(byte n, byte e)
            throws IllegalArgumentException {
        this.n = n;
        this.e = e;
        if (n < 1 || n > 12)
            throw new NumberFormatException("Illegal argument: n = " + n);
        // One row of n bytes per permutation, so n=12 allocates 479001600 rows.
        p = new byte[Maths.factorial(n).intValue()][n];
        switch (n) {
            case 1:;
            case 2:;
            case 3: nSize = 1;
                    break;
            case 4: nSize = 2;
                    break;
            case 5:;
            case 6: nSize = 3;
                    break;
            case 7: nSize = 4;
                    break;
            case 8: nSize = 5;
                    break;
            case 9: nSize = 6;
                    break;
            case 10: nSize = 7;
                    break;
            case 11: nSize = 8;
                    break;
            case 12: nSize = 9;
                    break;
        }
        i = new byte[n];
        k = 0;
        nDimLoop((byte)0);
    }

    /**
     * Position curdim loops over the values 0 to n-1 in ascending order, skipping any value
     * already used at an earlier position, so complete rows are reached in lexicographic order.
     */
    private final void nDimLoop(byte curdim) {
        byte nexdim = (byte)(curdim + 1);
        for (i[curdim] = 0; i[curdim] < n; i[curdim]++) {
            boolean eq = false;
            for (byte j=0; j < curdim; j++) {
                if (i[j] == i[curdim]) {
                    eq = true;
                    break;
                }
            }
            if (!eq) {
                // All n positions hold distinct values: copy them with the offset e into row k.
                if (nexdim >= n) {
                    for (byte j=0; j < n; j++)
                        p[k][j] = (byte)(i[j] + e);
                    k++;
                }
                else
                    nDimLoop(nexdim);
            }
        }
    }

    public final int getN() {
        return n;
    }

    public final int size() {
        return p.length;
    }

    public final byte[][] permutations() {
        return p;
    }

    public final byte[] permutation(int k) throws IllegalArgumentException {
        if (k < 0 || k >= p.length)
            throw new IllegalArgumentException("Illegal argument: k = " + k);
        return p[k];
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("This permutation object contains all permutations of " + n
                + " elements, here numbers between 0 and " + (n - 1) + ".\n");
        for (int i=0; i<p.length; i++) {
            // Every n rows start a new line labelled with that block's index range, e.g. rows 0 to
            // 5 for n=6.
            if (i % n == 0) {
                SB.delete(0, SB.length());
                FORMATTER.format("\n%" + nSize + "d-%" + nSize + "d:   ", i, i + n - 1);
                sb.append(SB);
            } else { sb.append("     "); }
            sb.append("|");
            for (int j=0; j<p[i].length; j++) sb.append(" " + p[i][j]);
            sb.append(" |");
        }
        return sb.toString();
    }


    /**
     * * * * * * * * * * * *
     *   Static methods    *
     * * * * * * * * * * * *
    */


    public final static int[] permutation(int n, MathInteger k, int e)
            throws IllegalArgumentException {
        if (n < 0) {
            throw new IllegalArgumentException(
                    "Illegal argument: n = " + n);
        }
        // Splits k into factorial-base digits: l steps through (n-1)!, (n-2)!, ..., 0!, and raw[i]
        // = k / l never exceeds n-1-i.
        MathInteger l = Maths.factorial(n);
        if (k == null || k.compareTo(MathInteger.ZERO) < 0 ||
                k.compareTo(l) >= 0) {
            throw new IllegalArgumentException(
                    "Illegal argument: k = " + k + ", n = " + n);
        }
        MathInteger temp; 
        int[] raw = new int[n];
        for (int i=0; i < n; i++) {
            l = l.divide(MathInteger.valueOf(n - i));
            temp = k.divide(l);
            raw[i] = temp.intValue();
            k = k.subtract(l.multiply(temp));
        }
        int[] line = new int[n];
        for (int i=0; i < n; i++)
            line[i] = i + e;
        int from, temp2;
        // Each nonzero digit moves the element raw[i] places right of i into slot i, shifting
        // those between one place right. For n=3, k=3 the digits are [1,1,0], so [0,1,2] becomes
        // [1,0,2] and then [1,2,0], the fourth permutation in lexicographic order.
        for (int i=0; i < n; i++) {
            if (raw[i] != 0) {
                from = i + raw[i];
                temp2 = line[from];
                for (int j = from; j > i; j--)
                    line[j] = line[j-1];
                line[i] = temp2;
            }
        }
        return line;
    }

    public final static int[] permutation(int n, MathInteger k)
            throws IllegalArgumentException {
        return permutation(n, k, 0);
    }

    /**
     * Same decoding, but it rearranges a copy of e; a zero digit sets from to i and leaves the
     * slot unchanged.
     */
    public final static int[] permutation(int[] e, MathInteger k)
            throws IllegalArgumentException {
        if (e == null)
            throw new IllegalArgumentException("Illegal argument: e = null");
        int n = e.length;
        MathInteger l = Maths.factorial(n);
        if (k == null || k.compareTo(MathInteger.ZERO) < 0 ||
                k.compareTo(l) >= 0) {
            throw new IllegalArgumentException(
                    "Illegal argument: k = " + k + ", e.length = " + n);
        }
        MathInteger temp; 
        int[] raw = new int[n];
        for (int i=0; i < n; i++) {
            l = l.divide(MathInteger.valueOf(n - i));
            temp = k.divide(l);
            raw[i] = temp.intValue();
            k = k.subtract(l.multiply(temp));
        }
        int[] line = new int[n];
        for (int i=0; i < n; i++)
            line[i] = e[i];
        int from, temp2;
        for (int i=0; i < n; i++) {
            from = i + raw[i];
            temp2 = line[from];
            for (int j = from; j > i; j--)
                line[j] = line[j-1];
            line[i] = temp2;
        }
        return line;
    }

    public final static MathInteger permutationInvert(int[] p, int e)
            throws IllegalArgumentException {
        if (p == null)
            throw new IllegalArgumentException("Illegal argument: p = null");
        int n = p.length, i, j;
        // A single element whose offset value is not 0 falls through to the checks below.
        if (n == 0 || n == 1 && p[0] - e == 0)
            return MathInteger.ZERO;
        if (e != 0) {
            // Cloned so that removing the offset leaves the caller's array untouched.
            p = p.clone();
            for (i = 0; i < n; i++) p[i] = p[i] - e;
        }
        if (checking) {
            // After the offset, p must hold each of 0 to n-1 exactly once: no duplicates, minimum
            // 0 and maximum n-1.
            int min = p[0];
            int max = p[0];
            for (i = 1; i < n; i++) {
                if (p[i] < min) min = p[i];
                else if (p[i] > max) max = p[i];
                for (j = 0; j < i; j++)
                    if (p[i] == p[j])
                        throw new IllegalArgumentException(
                                "Illegal argument: p contains duplicate elements!");
            }
            if (min != 0 || max != n - 1)
                throw new IllegalArgumentException(
                        "Illegal argument: Either e is wrong or a value of p or both!");
        }
        int[] raw = new int[n];
        int[] line = new int[n];
        for (i = 0; i < n; i++) line[i] = p[i];
        // Walks from the right while line[i+1..n-1] stays sorted ascending; an element larger than
        // its right neighbour is inserted into that sorted tail, and raw[i] records how many
        // smaller elements it passed, which is its factorial-base digit. For p=[1,2,0], i=1 gives
        // raw[1]=1 and i=0 gives raw[0]=1.
        for (i = n - 2; i >= 0; i--) {
            if (line[i] > line[i + 1]) {
                int temp = line[i], k = i + 1;
                do { line[k - 1] = line[k]; }
				while (++k < n && temp > line[k]);
				line[k - 1] = temp;
				raw[i] = k - 1 - i;
            }
        }
        MathInteger k = MathInteger.ZERO;
        // Sums raw[i]*(n-1-i)!, so [1,1,0] gives 2+1 = 3, the rank that permutation(3, 3) decodes.
        MathInteger l = Maths.factorial(n);
        for (i = 0; i < n; i++) {
            l = l.divide(MathInteger.valueOf(n - i));
            k = k.add(l.multiply(MathInteger.valueOf(raw[i])));
        }
        return k;
    }
    
    public final static MathInteger permutationInvert(int[] p)
            throws IllegalArgumentException {
        return permutationInvert(p, 0);
    }
    
    /**
     * Ranks p as an arrangement of e: each element of p is replaced by its index in e, and that
     * permutation of 0..n-1 is ranked. For e=[5,7,9] and p=[7,9,5], p_new is [1,2,0] and the
     * result is 3.
     */
    public final static MathInteger permutationInvert(int[] p, int[] e)
            throws IllegalArgumentException {
        if (p == null)
            throw new IllegalArgumentException("Illegal argument: p = null");
        if (e == null)
            throw new IllegalArgumentException("Illegal argument: e = null");
        if (p.length != e.length)
            throw new IllegalArgumentException(
                    "Illegal argument: p.length != e.length");
        int n = p.length, i, j;
        if (n == 0 || n == 1 && p[0] == e[0])
            return MathInteger.ZERO;
        int[] p_new = new int[n];
        // With e free of duplicates and every e[i] found in p of equal length, p is a
        // rearrangement of e, so p_new is a permutation of 0..n-1.
        if (checking) {
            boolean contains;
            for (i = 0; i < n; i++) {
                for (j = i + 1; j < n; j++)
                    if (e[i] == e[j])
                        throw new IllegalArgumentException(
                                "Illegal argument: e contains duplicate elements!");
                contains = false;
                for (j = 0; j < n; j++) {
                    if (e[i] == p[j]) {
                        p_new[j] = i;
                        contains = true;
                        break;
                    }
                }
                if (!contains)
                    throw new IllegalArgumentException(
                			"Illegal argument: p doesn't contain an element of e!");
            }
        } else {
            for (i = 0; i < n; i++) {
                for (j = 0; j < n; j++) {
                    if (e[i] == p[j]) {
                        p_new[j] = i;
                        break;
                    }
                }
		    }
        }
        return permutationInvert(p_new);
    }
    
    /**
     * The flag is static, so this changes validation for every caller in the process.
     */
    public final static void checking(boolean checking) {
        Permutations.checking = checking;
    }
    
    public final static boolean isChecking() {
        return checking;
    }

}
