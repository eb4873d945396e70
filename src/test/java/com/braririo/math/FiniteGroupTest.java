/*
 * Checks FiniteGroup built from generating permutations: its order, the orbit of a point or a set
 * under the action, and whether the action is transitive on 1 to 4, along with its refusal of an
 * empty list of generators.
 */
package com.braririo.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

public class FiniteGroupTest {

	private static final TreeSet<Short> ONE_TO_FOUR = new TreeSet<Short>(List.of((short) 1, (short) 2, (short) 3, (short) 4));

	@Test
	public void generatedGroupOrderOrbitsAndTransitivity() {
		// (1 2 3 4) and (1 3) generate the dihedral group of order 8, and the orbit of 1 under it
		// is all of 1 to 4. Parsing (1 3) with degree 4 makes both generators act on the same
		// points.
		FiniteGroup<Permutation, Short> d4 = new FiniteGroup<Permutation, Short>(
				Permutation.parsePermutation("(1 2 3 4)"), Permutation.parsePermutation("(1 3)", (short) 4));
		assertEquals(8, d4.order());
		assertEquals(ONE_TO_FOUR, d4.action((short) 1));
		assertTrue(d4.isActionTransitive(ONE_TO_FOUR));
		FiniteGroup<Permutation, Short> c2 = new FiniteGroup<Permutation, Short>(Permutation.parsePermutation("(1 2)", (short) 4));
		assertEquals(2, c2.order());
		// (1 2) moves 1 to 2 and fixes 3, so the set {1, 3} grows to [1, 2, 3]; 4 is never reached
		// from 1, so the action is not transitive.
		assertEquals("[1, 2, 3]", c2.action(new TreeSet<Short>(List.of((short) 1, (short) 3))).toString());
		assertFalse(c2.isActionTransitive(ONE_TO_FOUR));
	}

	@Test(expected = IllegalArgumentException.class)
	public void noGeneratorIsRefused() {
		new FiniteGroup<Permutation, Short>();
	}
}
