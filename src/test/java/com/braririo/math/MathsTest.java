/*
 * Checks Maths: Bernoulli numbers computed at once for a count or grown step by step in a given
 * list, factorials of int and MathInteger, binomial coefficients, and the refusal of negative, too
 * large or null input.
 */
package com.braririo.math;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MathsTest {

	/**
	 * B_0 to B_11, with B_1 = -1/2; every odd index above 1 is 0.
	 */
	private static final String BERNOULLI = "[1, -1/2, 1/6, 0, -1/30, 0, 1/42, 0, -1/30, 0, 5/66, 0]";

	@Test
	public void bernoulliNumbersByCountAndByExtension() {
		assertEquals(BERNOULLI, Maths.bernoulliNumbers(12).toString());
		List<MathRational> list = new ArrayList<MathRational>();
		// Each call adds to the list, and calling until 12 values are there gives the same numbers
		// as the count form.
		while (list.size() < 12)
			Maths.bernoulliNumbers(list);
		assertEquals(BERNOULLI, list.toString());
		list = new ArrayList<MathRational>(List.of(MathRational.ONE));
		// Starting from [1], one call adds two values and the next call adds two more.
		Maths.bernoulliNumbers(list);
		assertEquals("[1, -1/2, 1/6]", list.toString());
		Maths.bernoulliNumbers(list);
		assertEquals("[1, -1/2, 1/6, 0, -1/30]", list.toString());
		assertEquals("[]", Maths.bernoulliNumbers(0).toString());
		assertEquals("[1]", Maths.bernoulliNumbers(1).toString());
	}

	@Test
	public void factorialAndBinomialCoefficient() {
		assertEquals(MathInteger.ONE, Maths.factorial(0));
		assertEquals(MathInteger.valueOf(120), Maths.factorial(5));
		assertEquals(MathInteger.valueOf(720), Maths.factorial(MathInteger.valueOf(6)));
		// 10 over 3 = 10 * 9 * 8 / 6 = 120.
		assertEquals(MathInteger.valueOf(120), Maths.binomialCoefficient(10, 3));
		assertEquals(MathInteger.ONE, Maths.binomialCoefficient(5, 0));
	}

	@Test
	public void negativeAndMissingInputIsRefused() {
		// binomialCoefficient(2, 3) is refused because k exceeds n, and a null list passed to
		// bernoulliNumbers also throws IllegalArgumentException.
		for (Runnable r : List.<Runnable>of(() -> Maths.factorial(-1), () -> Maths.factorial(MathInteger.valueOf(-1)),
				() -> Maths.binomialCoefficient(-1, 0), () -> Maths.binomialCoefficient(2, 3),
				() -> Maths.bernoulliNumbers(-1), () -> Maths.bernoulliNumbers(null))) {
			try {
				r.run();
				throw new AssertionError("taken");
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
