/*
 * Checks MathInteger: arithmetic, equality with hashing, gcd and lcm, conversions to MathRational
 * and MathReal, primality, cross sums and divisor lists.
 */
package com.braririo.math;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class MathIntegerTest {

	private static MathInteger mi(long val) {
		return MathInteger.valueOf(val);
	}

	@Test
	public void arithmeticGcdLcmAndConversions() {
		assertEquals(mi(-2), mi(7).add(mi(3)).subtract(mi(12)));
		// 3 * 5 = 15, and 15 divided by 2 gives 7, so divide drops the remainder.
		assertEquals(mi(7), mi(3).multiply(mi(5)).divide(mi(2)));
		// Two equal values built in different ways fall into one HashSet entry, so equals and
		// hashCode agree.
		assertEquals(1, new HashSet<MathInteger>(Arrays.asList(mi(7), mi(3).add(mi(4)))).size());
		// gcd(12, -18) = 6 and lcm(-4, 6) = 12; both come out positive even when an input is
		// negative.
		assertEquals(mi(6), mi(12).gcd(mi(-18)));
		assertEquals(mi(12), mi(-4).lcm(mi(6)));
		assertEquals("7", mi(7).toMathRational().toString());
		assertEquals("7", mi(7).toMathReal().toString());
		// toMathReal(2) uses BigDecimal.setScale with scale 2, so 5 prints as 5.00.
		assertEquals("5.00", mi(5).toMathReal(2).toString());
	}

	@Test
	public void primesAndCrossSums() {
		for (long p : new long[] {2, 3, 5, 7, 11, 97, 101})
			assertTrue(p + " is prime", mi(p).isPrime());
		// Negative numbers, 0, 1, prime squares up to 121 = 11 * 11, and 91 = 7 * 13 are all
		// refused as primes.
		for (long c : new long[] {-7, 0, 1, 4, 9, 25, 49, 91, 121})
			assertFalse(c + " is not prime", mi(c).isPrime());
		// 1 + 2 + 3 + 4 = 10. A negative input throws IllegalStateException, not
		// IllegalArgumentException.
		assertEquals(mi(10), mi(1234).crossSum());
		assertEquals(mi(0), mi(0).crossSum());
		try {
			mi(-1).crossSum();
			throw new AssertionError("negative cross sum taken");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void factorsAreSorted() {
		assertEquals("[1, 2, 3, 4, 6, 12]", mi(12).factors().toString());
		assertEquals("[1, 3, 5, 7, 15, 21, 35, 105]", mi(105).factors().toString());
		// 0 gets an empty divisor list.
		assertTrue(mi(0).factors().isEmpty());
	}

	@Test
	public void factorsListEachDivisorOnce() {
		assertEquals("[1, 7, 11, 77]", mi(77).factors().toString());
		// 49 = 7 * 7 lists 7 only once, and primeFactors of 77 gives each prime once.
		assertEquals("[1, 7, 49]", mi(49).factors().toString());
		assertEquals("[7, 11]", mi(77).primeFactors().toString());
	}
}
