package com.braririo.math;

import com.braririo.util.HypercubeList;

import java.util.List;

public final class Maths {


	
	static boolean debug = true;

	/**
	 * Not instantiable.
	 */
	private Maths(){
	}




	public static final MathInteger binomialCoefficient(long n, long k) throws NumberFormatException {
		if (n < 0 || k < 0)
			throw new NumberFormatException("Negative number: n = " + n + ", k = " + k);
		else if (n < k)
			throw new NumberFormatException("k is greater than n: n = " + n + ", k = " + k);
		MathInteger bc = MathInteger.ONE,
					nmi = MathInteger.valueOf(n),
					kmi = MathInteger.valueOf(k),
					nsk = nmi.subtract(kmi),
					na1 = nmi.add(MathInteger.ONE);
		// Multiplying before dividing keeps each step exact: after t steps bc equals C(n, t). C(5,
		// 2) runs 1 * 5 / 1 = 5, then 5 * 4 / 2 = 10. k = 0 skips the loop and gives 1.
		for (MathInteger i = nmi; i.compareTo(nsk) > 0; i = i.subtract(MathInteger.ONE))
			bc = bc.multiply(i).divide(na1.subtract(i));
		return bc;
	}



	/**
	 * 
	 * Computes the list of the first n Bernoulli numbers in ascending order of the index.
	 * Returned as an instance of {@link HypercubeList}.
	 * 
	 * @param n - the count of Bernoulli numbers
	 * @return the list of Bernoulli numbers
	 * @throws NumberFormatException if n is negative
	 */
	public static final HypercubeList<MathRational> bernoulliNumbers(int n) throws NumberFormatException {

		if (n < 0)
			throw new NumberFormatException("n is negative: n = " + n);
		if (n == 0)
			return new HypercubeList<MathRational>();
		HypercubeList<MathRational> b = new HypercubeList<MathRational>();
		b.add(MathRational.ONE);
		if (n == 1)
			return b;
		b.add(new MathRational("-1", "2"));
		PascalsTriangle pt = new PascalsTriangle(n + 1);
		for (int i = 3; i <= n; ++i){
			final int last = i - 1;
			// The zero is placed first so that index last exists, and the size equals i after each
			// pass.
			b.add(MathRational.ZERO);
			// Entries with an odd index above 1 stay zero. Even ones solve the recurrence with
			// pt.entry(i, j) as the coefficient of B_j.
			if (last % 2 != 1){
				for (int j = 0; j < last; ++j)
					b.set(last, b.get(last).subtract(b.get(j).multiply(pt.entry(i, j).toMathRational())));
				b.set(last, b.get(last).divide(pt.entry(i, last).toMathRational()).simplify());
			}
		}
		return b;
	}



	/**
	 * Extends the given list of Bernoulli numbers by two further entries.
	 * 
	 * @param list - the list of Bernoulli numbers to be extended
	 * @throws IllegalArgumentException if list is null
	 */
	public static final void bernoulliNumbers(List<MathRational> list) throws IllegalArgumentException {

		if (list == null)
			throw new IllegalArgumentException("Illegal argument: list = null");
		if (list.size() == 0){
			list.add(MathRational.ONE);
			list.add(new MathRational("-1", "2"));
		} else if (list.size() == 1 && list.get(0) != null){
			list.add(new MathRational("-1", "2"));
			list.add(new MathRational("1", "6"));
		} else if (list.size() % 2 == 0) {
			list.add(MathRational.ZERO);
			list.add(MathRational.ZERO);
			int i = list.size() - 1;
			final int last = i - 1;
			for (int j = 0; j < last; ++j)
				list.set(last, list.get(last).subtract(list.get(j).multiply(binomialCoefficient(i, j).toMathRational())));
			list.set(last, list.get(last).divide(binomialCoefficient(i, last).toMathRational()).simplify());
		} else {
			// An odd size s leaves B_s at zero and computes B_(s + 1). The j loop includes that
			// zero entry.
			list.add(MathRational.ZERO);
			list.add(MathRational.ZERO);
			int i = list.size();
			final int last = i - 1;
			for (int j = 0; j < last; ++j)
				list.set(last, list.get(last).subtract(list.get(j).multiply(binomialCoefficient(i, j).toMathRational())));
			list.set(last, list.get(last).divide(binomialCoefficient(i, last).toMathRational()).simplify());
		}
	}





	/**
	 * 
	 * @param n - the desired factorial number
	 * @return the corresponding factorial number in dependence of n
	 * @throws NumberFormatException if n is negative
	 */
	public static final MathInteger factorial(long n) throws NumberFormatException {

		if (n < 0)
			throw new NumberFormatException("n is negative: n = " + n);
		MathInteger fac = MathInteger.ONE;
		// For 0 and 1 the loop is skipped and the result is 1.
		for (int i = 2; i <= n; ++i)
			fac = fac.multiply(MathInteger.valueOf(i));
		return fac;

	}

	



	/**
	 * @param n - the desired factorial number
	 * @return the corresponding factorial number in dependence of n
	 * @throws NumberFormatException if n is negative
	 */
	public static final MathInteger factorial(MathInteger n) throws NumberFormatException {

		if (n == null)
			throw new IllegalArgumentException("Illegal argument: n = null");
		if (n.compareTo(MathInteger.ZERO) < 0)
			throw new NumberFormatException("n is negative: n = " + n);
		MathInteger fac = MathInteger.ONE;
		for (MathInteger i = MathInteger.TWO; i.compareTo(n) <= 0; i = i.add(MathInteger.ONE))
			fac = fac.multiply(i);
		return fac;

	}






	public void debug(boolean debug){
		Maths.debug = debug;
	}



}
