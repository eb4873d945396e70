package com.braririo.math;

/**
 * The first rows of Pascal's triangle, each entry the sum of the two
 * entries above it.
 */
public final class PascalsTriangle {

	private final MathInteger[][] rows;


	/**
	 * Builds the rows 0 to <code>n - 1</code> of Pascal's triangle.
	 * 
	 * @param n	the count of rows
	 */
	public PascalsTriangle(int n) {
		rows = new MathInteger[n][];
		for (int i = 0; i < n; ++i) {
			rows[i] = new MathInteger[i + 1];
			rows[i][0] = rows[i][i] = MathInteger.ONE;
			for (int k = 1; k < i; ++k)
				rows[i][k] = rows[i - 1][k - 1].add(rows[i - 1][k]);
		}
	}


	/**
	 * Returns the binomial coefficient <i>row</i> over <i>k</i>.
	 * 
	 * @param row	the row of the triangle
	 * @param k		the position in the row
	 * @return the entry at position k of the row
	 */
	public final MathInteger entry(int row, int k) {
		return rows[row][k];
	}

}
