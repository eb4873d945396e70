package com.braririo.math;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MathsTest {

	private static final String BERNOULLI = "[1, -1/2, 1/6, 0, -1/30, 0, 1/42, 0, -1/30, 0, 5/66, 0]";

	@Test
	public void bernoulliNumbersByCountAndByExtension() {
		assertEquals(BERNOULLI, Maths.bernoulliNumbers(12).toString());
		List<MathRational> list = new ArrayList<MathRational>();
		while (list.size() < 12)
			Maths.bernoulliNumbers(list);
		assertEquals(BERNOULLI, list.toString());
	}
}
