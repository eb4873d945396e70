package com.braririo.math;

/**
 * An exact rational number, the fraction of two {@link MathInteger} values,
 * a numerator and a denominator.
 */
public final class MathRational implements com.braririo.math.Number {

	/**
	 * The <code>MathRational</code> value '0'.
	 */
	public static final MathRational ZERO = new MathRational(MathInteger.ZERO, MathInteger.ONE);
	/**
	 * The <code>MathRational</code> value '1'.
	 */
	public static final MathRational ONE = new MathRational(MathInteger.ONE, MathInteger.ONE);


	MathInteger numerator;
	MathInteger denominator;


	/**
	 * Constructs a <code>MathRational</code> from the decimal <code>String</code>
	 * representations of its numerator and denominator.
	 * 
	 * @param numerator		decimal String representation of the numerator
	 * @param denominator	decimal String representation of the denominator
	 */
	public MathRational(String numerator, String denominator) {
		this(new MathInteger(numerator), new MathInteger(denominator));
	}


	/**
	 * Constructs a <code>MathRational</code> from its numerator and denominator.
	 * 
	 * @param numerator		the numerator
	 * @param denominator	the denominator
	 */
	public MathRational(MathInteger numerator, MathInteger denominator) {
		this.numerator = numerator;
		this.denominator = denominator;
	}


	/**
	 * Returns a MathRational whose value is <code>(this - r)</code>.
	 * 
	 * @param r	MathRational to be subtracted from this MathRational
	 * @return <code>this - r</code>
	 */
	public final MathRational subtract(MathRational r) {
		return new MathRational(numerator.multiply(r.denominator).subtract(r.numerator.multiply(denominator)),
				denominator.multiply(r.denominator));
	}


	/**
	 * Returns a MathRational whose value is <code>(this * r)</code>.
	 * 
	 * @param r	value to be multiplied by this MathRational
	 * @return <code>this * r</code>
	 */
	public final MathRational multiply(MathRational r) {
		return new MathRational(numerator.multiply(r.numerator), denominator.multiply(r.denominator));
	}


	/**
	 * Returns a MathRational whose value is <code>(this / r)</code>.
	 * 
	 * @param r	divisor by which this value is to be divided
	 * @return <code>this / r</code>
	 */
	public final MathRational divide(MathRational r) {
		return new MathRational(numerator.multiply(r.denominator), denominator.multiply(r.numerator));
	}


	/**
	 * Returns this value reduced by the gcd of numerator and denominator,
	 * with a positive denominator.
	 * 
	 * @return the simplified MathRational
	 */
	public final MathRational simplify() {
		MathInteger gcd = numerator.gcd(denominator);
		if (denominator.compareTo(MathInteger.ZERO) < 0)
			gcd = gcd.negate();
		return new MathRational(numerator.divide(gcd), denominator.divide(gcd));
	}


	/**
	 * Returns the String representation <i>numerator/denominator</i> of this
	 * MathRational, or only the numerator if the denominator is 1.
	 * 
	 * @return String representation of this MathRational.
	 */
	@Override
	public final String toString() {
		if (denominator.equals(MathInteger.ONE))
			return numerator.toString();
		return numerator + "/" + denominator;
	}

}
