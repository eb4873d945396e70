/*
 * Checks KnuthRandom: that every bounded value falls between 0 and its bound, that equal seeds
 * repeat a sequence, that random permutations hold each element once, and that bounds below 1 are
 * refused.
 */
package com.braririo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braririo.math.MathInteger;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

public class KnuthRandomTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own
     * generator.
     */
    private final KnuthRandom r = new KnuthRandom();

    @Test
    public void valuesStayBelowTheirBound() {
        // 1000 draws of each kind check the half-open range from 0 up to the bound for int, long,
        // BigInteger and MathInteger.
        for (int i = 0; i < 1000; i++) {
            int n = r.nextInt(7);
            long l = r.nextLong(3);
            BigInteger b = r.nextBI(BigInteger.TEN);
            MathInteger m = r.nextMI(MathInteger.valueOf(5));
            assertTrue(n >= 0 && n < 7 && l >= 0 && l < 3);
            assertTrue(b.signum() >= 0 && b.compareTo(BigInteger.TEN) < 0);
            assertTrue(m.compareTo(MathInteger.ZERO) >= 0 && m.compareTo(MathInteger.FIVE) < 0);
        }
    }

    @Test
    public void sameSeedGivesTheSameSequence() {
        KnuthRandom other = new KnuthRandom();
        // Seeding both generators after construction makes their next 100 values equal, whatever
        // seeds they started with.
        r.setSeed(42);
        other.setSeed(42);
        for (int i = 0; i < 100; i++)
            assertEquals(r.nextLong(), other.nextLong());
    }

    @Test
    public void randomPermutationsArePermutations() {
        // Sorted, the result for 6 and 1 must be exactly 1 to 6, so each value appears once.
        int[] p = r.nextPermutation(6, 1);
        Arrays.sort(p);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6}, p);
        // The array form rearranges the given elements 7, 8 and 9, each once.
        p = r.nextPermutation(new int[] {7, 8, 9});
        Arrays.sort(p);
        assertArrayEquals(new int[] {7, 8, 9}, p);
    }

    @Test
    public void boundsBelowOneAreRefused() {
        for (Runnable bad : new Runnable[] {() -> r.nextInt(0), () -> r.nextLong(-1),
                () -> r.nextBI(BigInteger.ZERO), () -> new KnuthRandom(11, 0)}) {
            try {
                bad.run();
                throw new AssertionError("taken");
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
