package com.braririo.math;

import java.math.BigDecimal;

/**
 * A real number, held as a {@link BigDecimal}.
 */
public final class MathReal implements com.braririo.math.Number {

	BigDecimal value;


	/**
	 * Constructs a <code>MathReal</code> of the value of a MathInteger.
	 * 
	 * @param mi	the integer value
	 */
	public MathReal(MathInteger mi) {
		value = new BigDecimal(mi.value);
	}


	/**
	 * Constructs a <code>MathReal</code> of the value of a MathInteger at the given scale.
	 * 
	 * @param mi	the integer value
	 * @param scale	the count of digits after the decimal point
	 */
	public MathReal(MathInteger mi, int scale) {
		value = new BigDecimal(mi.value).setScale(scale);
	}


	/**
	 * Returns the decimal String representation of this MathReal.
	 * 
	 * @return decimal String representation of this MathReal.
	 */
	@Override
	public final String toString() {
		return value.toString();
	}

}
