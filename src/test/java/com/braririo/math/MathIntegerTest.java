package com.braririo.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathIntegerTest {

	@Test
	public void factorsAreSortedAndRealsScaled() {
		assertEquals("[1, 2, 3, 4, 6, 12]", MathInteger.valueOf(12).factors().toString());
		assertEquals("5.00", MathInteger.valueOf(5).toMathReal(2).toString());
	}
}
