package com.braririo.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathIntegerTest {

	@Test
	public void factorsAreSortedAndRealsScaled() {
		assertEquals("[1, 2, 3, 4, 6, 12]", MathInteger.valueOf(12).factors().toString());
		assertEquals("5.00", MathInteger.valueOf(5).toMathReal(2).toString());
	}

	@Test
	public void factorsListEachDivisorOnce() {
		assertEquals("[1, 7, 11, 77]", MathInteger.valueOf(77).factors().toString());
		assertEquals("[1, 7, 49]", MathInteger.valueOf(49).factors().toString());
		assertEquals("[7, 11]", MathInteger.valueOf(77).primeFactors().toString());
	}
}
