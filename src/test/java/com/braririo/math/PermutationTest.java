/*
 * Checks Permutation: parsing cycle notation with or without a degree, composing, inverting, cycle
 * counts, equality, the static string mode, and listing all permutations and transpositions of
 * small degrees.
 */
package com.braririo.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.TreeSet;

import org.junit.Test;

public class PermutationTest {

	@Test
	public void parseComposeInvertAndCountCycles() {
		Permutation p = Permutation.parsePermutation("(1 2 3)(4 5)");
		// Without a degree, p takes 5 from its largest point; q is given degree 5 so it acts on
		// the same points as p.
		Permutation q = Permutation.parsePermutation("(1 4)", (short) 5);
		assertEquals(5, p.degree());
		// p.compose(q) applies p first, then q. For example, 1 goes to 2 under p and stays there
		// under q, and 3 goes to 1 and then to 4, which gives (1 2 3 4 5).
		assertEquals("(1 2 3 4 5)", p.compose(q).toString());
		assertEquals("(1 5 4 2 3)", q.compose(p).toString());
		assertEquals("(1 3 2)(4 5)", p.inverse().toString());
		assertTrue(p.compose(p.inverse()).isIdentity());
		assertEquals(2, p.numberOfDisjointCycles());
		// The lengths come back as a Short array, in the order the cycles print.
		assertArrayEquals(new Short[] {3, 2}, p.lengthsOfDisjointCycles());
		// The identity prints as ().
		assertEquals("()", Permutation.parsePermutation("()", (short) 4).toString());
		assertTrue(q.isTransposition());
		// q and (1 4) parsed without a degree fall into one HashSet entry.
		assertEquals(1, new HashSet<Permutation>(Arrays.asList(q, Permutation.parsePermutation("(1 4)"))).size());
		assertFalse(Permutation.parsePermutation("(1 2)(3 4)").isTransposition());
	}

	/**
	 * The string mode is static and shared by every Permutation, so the finally block resets it to
	 * cycle notation even when an assertion fails; otherwise later tests would print in another
	 * mode.
	 */
	@Test
	public void fiveStringModes() {
		Permutation p = Permutation.parsePermutation("(1 2 3)(4 5)");
		try {
			Permutation.stringMode(Permutation.STRINGMODE_DEFAULT);
			// STRINGMODE_DEFAULT prints the image of each point 1 to 5 in turn: 1 goes to 2, 2 to
			// 3, 3 to 1, 4 to 5 and 5 to 4.
			assertEquals("(2 3 1 5 4)", p.toString());
			Permutation.stringMode(Permutation.STRINGMODE_LATEX_CYCLES);
			assertEquals("(1~2~3)(4~5)", p.toString());
			Permutation.stringMode(Permutation.STRINGMODE_LATEX_SMALLMATRIX);
			assertEquals("\\bigl(\\begin{smallmatrix} 1 & 2 & 3 & 4 & 5\\\\ 2 & 3 & 1 & 5 & 4 \\end{smallmatrix}\\bigr)", p.toString());
			Permutation.stringMode(Permutation.STRINGMODE_LATEX_MATRIX);
			assertEquals("\\begin{pmatrix}\n1 & 2 & 3 & 4 & 5\\\\\n2 & 3 & 1 & 5 & 4\n\\end{pmatrix}", p.toString());
			try {
				// The mode number 5 is refused.
				Permutation.stringMode(5);
				throw new AssertionError("mode 5 taken");
			} catch (IllegalArgumentException expected) {
			}
		} finally {
			Permutation.stringMode(Permutation.STRINGMODE_DEFAULT_CYCLES);
		}
		// Back in cycle notation, the permutation prints as it was parsed.
		assertEquals("(1 2 3)(4 5)", p.toString());
	}

	@Test
	public void allPermutationsAndTranspositions() {
		// A TreeSet of the 4! = 24 permutations drops duplicates, so the count shows that each one
		// appears once; it also needs Permutation to be comparable.
		assertEquals(24, new TreeSet<Permutation>(Permutation.allPermutations((short) 4)).size());
		// All 6 = 4 * 3 / 2 transpositions of degree 4 must come in this order, starting with (3
		// 4).
		assertEquals("[(3 4), (2 3), (2 4), (1 2), (1 3), (1 4)]", Permutation.allTranspositions((short) 4).toString());
		// Element 0 holds the single transpositions and element 1 the three products of two
		// disjoint transpositions.
		ArrayList<ArrayList<Permutation>> adt = Permutation.allDisjointTranspositions((short) 4);
		assertEquals(6, adt.get(0).size());
		assertEquals("[(1 2)(3 4), (1 4)(2 3), (1 3)(2 4)]", adt.get(1).toString());
		try {
			// Degree 1 is refused.
			Permutation.allPermutations((short) 1);
			throw new AssertionError("n = 1 taken");
		} catch (IllegalArgumentException expected) {
		}
	}
}
