/*
 * Checks Dessins on small permutation triples: listing every triple of degree 4 with its group
 * order, finding genus and cycle type, drawing into fresh images when no canvas is given, and
 * refusing odd degrees.
 */
package com.braririo.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DessinsTest {

	/**
	 * sigma_inf is sigma_0 composed with sigma_1, then inverted, so composing all three gives the
	 * identity. Passing n makes points that no cycle names still count toward the degree.
	 */
	private static ArrayList<Permutation> triple(String sig0, String sig1, short n) {
		Permutation s0 = Permutation.parsePermutation(sig0, n), s1 = Permutation.parsePermutation(sig1, n);
		return new ArrayList<Permutation>(List.of(s0, s1, s0.compose(s1).inverse()));
	}

	/**
	 * Finds any opaque black pixel; the drawing tests take one as proof that something was drawn.
	 */
	private static boolean hasBlack(BufferedImage image) {
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == 0xff000000)
					return true;
		return false;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void allTriplesOfDegreeFourWithTheirOrders() {
		// o[0] holds the triples and o[1] their group orders at the same indices, which is why the
		// casts are unchecked.
		Object[] o = Dessins.allDessinPermutationTriples((short) 4);
		List<ArrayList<Permutation>> triples = (List<ArrayList<Permutation>>) o[0];
		List<Integer> orders = (List<Integer>) o[1];
		assertEquals(60, triples.size());
		assertEquals(60, orders.size());
		// The first triple starts with sigma_0 = (3 4); CleanDessinDrawer's S_4 list shows the
		// same triple first.
		assertEquals("[(3 4), (1 4)(2 3), (1 3 2 4)]", triples.get(0).toString());
		assertEquals(8, (int) orders.get(0));
		for (ArrayList<Permutation> t : triples)
			assertTrue(Dessins.genusOf(t) >= 0);
	}

	@Test
	public void genusAndType() {
		ArrayList<Permutation> hexagon = triple("(1 2 3 4 5 6)", "(1 2)(3 4)(5 6)", (short) 6);
		assertEquals(0, Dessins.genusOf(hexagon));
		// The type is four lists, the same as the B, W, T and C parts of the frame's type line for
		// this hexagon.
		assertEquals("[[0, 0, 0, 0, 0, 1], [0, 3], [6], [3, 0, 1]]", Dessins.computeTypeOf(hexagon).toString());
		assertEquals(1, Dessins.genusOf(triple("(1 4 2 3)", "(1 2)(3 4)", (short) 4)));
		// A triple that is not transitive, () with (1 2)(3 4), gets genus -1 rather than an
		// exception.
		assertEquals(-1, Dessins.genusOf(triple("()", "(1 2)(3 4)", (short) 4)));
	}

	@Test
	public void drawWithoutCanvas() {
		ArrayList<Permutation> t = triple("(1 2 3 4 5 6)", "(1 2)(3 4)(5 6)", (short) 6);
		// With a null canvas, drawDessin returns a new image of the given width 300, and
		// drawPolygons returns one 4 * 320 wide and 260 high for this triple.
		BufferedImage dessin = (BufferedImage) Dessins.drawDessin(t, 300, null);
		assertEquals(300, dessin.getWidth());
		assertTrue(hasBlack(dessin));
		BufferedImage polygons = (BufferedImage) Dessins.drawPolygons(t, null);
		assertEquals(4 * 320, polygons.getWidth());
		assertEquals(260, polygons.getHeight());
		assertTrue(hasBlack(polygons));
	}

	@Test
	public void oddDegreeIsRefused() {
		// Degree 3 is odd, so genusOf, computeTypeOf and drawPolygons all throw
		// IllegalArgumentException; listing the triples of degree 1 throws it too.
		ArrayList<Permutation> odd = triple("(1 2 3)", "(1 2)", (short) 3);
		for (Runnable r : List.<Runnable>of(() -> Dessins.genusOf(odd), () -> Dessins.computeTypeOf(odd),
				() -> Dessins.drawPolygons(odd, null), () -> Dessins.allDessinPermutationTriples((short) 1))) {
			try {
				r.run();
				throw new AssertionError("taken");
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
