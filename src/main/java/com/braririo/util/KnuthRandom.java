/*
 * Produces pseudorandom longs from a 4096-slot table in which each draw overwrites one slot with
 * the difference of two earlier slots. A java.util.Random seeded from System.nanoTime fills the
 * table, both here and in setSeed, and also jitters the read positions. BigInteger draws and
 * random permutations use that Random directly.
 */
package com.braririo.util;

import com.braririo.math.MathInteger;
import com.braririo.math.Maths;

import java.math.BigInteger;
import java.util.Random;

/**
 * Implementation of Knuth's subtractive Random number generator,
 * (a so called lagged Fibonacci generator).
 */
public final class KnuthRandom {

    private static final long serialVersionUID = 50108168903870124L;

    private static final short BASE = 4096;
    private static final short BASE_M1 = BASE - 1;

    private Random r;
    private long[] base;

    private char pos;

    private final int lLimit;
    private final int kLimit;

    public KnuthRandom() {
        this(0, 0);
    }

    public KnuthRandom(int lLimit, int kLimit) {
        if (lLimit < 0 || lLimit > 10 || kLimit < 0 || kLimit > 10)
            throw new IllegalArgumentException("Illegal argument: " +
                    "lLimit: " + lLimit + ", kLimit: " + kLimit);
        r = new Random(System.nanoTime());
        base = new long[BASE];
        pos = '\uffff';
        // Both limits become powers of two so next(int) can reduce by masking; a limit of 0 gives
        // 1, which pins the offset at 0.
        this.lLimit = 1 << lLimit;
        this.kLimit = 1 << kLimit;
        for (int i=0; i<base.length; i++)
            base[i] = next();
    }

    private long next() {
        // The mask stops the low int's sign bits from overwriting the high half.
        return (long)(r.nextInt()) << 32 | (r.nextInt() & 0xffffffffL);
    }

    private int next(int n) {
        // Holds only for a power-of-two n: the mask keeps the low bits, giving 0 to n-1.
        return (r.nextInt() & 0x7fffffff) & (n - 1);
    }

    public long nextLong() {
        // Slot pos gets slot pos+(0..kLimit-1) minus slot pos-37-(0..lLimit-1), all masked to
        // 0..4095; with both limits 1 this is base[pos] - base[pos-37].
        pos++;
        return base[pos & BASE_M1] = base[(pos + next(kLimit)) & BASE_M1] -
                        base[(pos - 37 - next(lLimit)) & BASE_M1];
    }

    public long nextLong(long n) {
        if (n < 1) throw new IllegalArgumentException("Illegal argument: n = " + n);
        // Clearing the sign bit keeps the remainder in 0 to n-1.
        return (nextLong() & 0x7fffffffffffffffl) % n;
    }

    public int nextInt() {
        return (int)nextLong();
    }

    public int nextInt(int n) {
        if (n < 1) throw new IllegalArgumentException("Illegal argument: n = " + n);
        return (int)((nextLong() & 0x7fffffffffffffffl) % n);
    }

    public void setSeed(long seed) {
        r.setSeed(seed);
        pos = '\uffff';
        for (int i=0; i<base.length; i++)
            base[i] = next();
    }

    /**
     * nextBI(BigInteger n):<br>
     * Returns a pseudorandom BigInteger between 0
     * (inclusive) and the specified BigInteger value (exclusive).
     */
    public final BigInteger nextBI(BigInteger n) throws IllegalArgumentException {
        if (n == null || n.compareTo(BigInteger.ONE) == -1)
            throw new IllegalArgumentException("Illegal argument: n = "+n);
        else
        {
			BigInteger[] x = new BigInteger[2];
			int k = n.bitLength();
			x[0] = new BigInteger(k, r);
			x[1] = new BigInteger(k, r);
			// Each mod lies in 0..n-1, so the sum lies in 1..2n-1 and the last mod returns it to
			// 0..n-1, e.g. n=5, x0 mod 5 = 3, x1 mod 5 = 4: (3+1) mod 5 = 4.
			return (x[0].mod(n)).add(n.subtract(x[1].mod(n))).mod(n);
		}
    }

    public final MathInteger nextMI(MathInteger n)
            throws IllegalArgumentException {
        return new MathInteger(nextBI(n.getValue()));
    }

    public final int[] nextPermutation(int n, int e) {
        // Draws a rank below n! and decodes it into the permutation with that rank.
        return Permutations.permutation(n, nextMI(Maths.factorial(n)), e);
    }

    public final int[] nextPermutation(int n) {
        return Permutations.permutation(n, nextMI(Maths.factorial(n)));
    }

    public final int[] nextPermutation(int[] e) {
        return Permutations.permutation(e, nextMI(Maths.factorial(e.length)));
    }
}
