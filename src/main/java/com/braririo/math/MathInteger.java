package com.braririo.math;

import com.braririo.util.Sorting;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Permets to create instances
 * of the class <b>MathInteger</b>. Has an own representation of
 * integer values. The "integer-ability" works <i>only with integer values</i> and <i>similar stuff</i>, for instance
 * for producing number values of
 * rational numbers and for simplifying such rational number values,
 * whose requirement is the <i>gcd</i> of its corresponding numerator and denominator. 
 * <br><br>
 * 
 * Essentially a wrapper class of
 * java.math.BigInteger.
 */
public final class MathInteger extends java.lang.Number implements
		Comparable<MathInteger>, com.braririo.math.Number {
	private static final long serialVersionUID = 8745140599602331935L;




	/**
	 * The <code>MathInteger</code> value '0'.
	 */
	public static final MathInteger ZERO = new MathInteger(BigInteger.ZERO);
	/**
	 * The <code>MathInteger</code> value '1'.
	 */
	public static final MathInteger ONE = new MathInteger(BigInteger.ONE);
	/**
	 * The <code>MathInteger</code> value '2'.
	 */
	public static final MathInteger TWO = new MathInteger(BigInteger.valueOf(2));
	/**
	 * The <code>MathInteger</code> value '3'.
	 */
	public static final MathInteger THREE = new MathInteger(BigInteger.valueOf(3));
	/**
	 * The <code>MathInteger</code> value '5'.
	 */
	public static final MathInteger FIVE = new MathInteger(BigInteger.valueOf(5));
	/**
	 * The <code>MathInteger</code> value '7'.
	 */
	public static final MathInteger SEVEN = new MathInteger(BigInteger.valueOf(7));
	/**
	 * The <code>MathInteger</code> value '9'.
	 */
	public static final MathInteger NINE = new MathInteger(BigInteger.valueOf(9));
	/**
	 * The <code>MathInteger</code> value '10'.
	 */
	public static final MathInteger TEN = new MathInteger(BigInteger.TEN);




	/**
	 * Nothing in this class reassigns value after construction; every operation returns a new
	 * instance.
	 */
	BigInteger value;
	









	/**
	 * Constructs a <code>MathInteger</code> from the <code>String</code>
	 * representation. This representation consists of an optional sign,
	 * '+' ('\u002B') or '-' ('\u002D'), followed by a sequence of
	 * one or more decimal digits. The decimal digits are ASCII digits
	 * '0' ('\u0030') through '9' ('\u0039').
	 * 
	 * @param	val	Decimal String representation of <code>MathInteger</code>.
	 * 
	 * @throws	IllegalArgumentException	if <code>val</code> is {@code null}.
	 * @throws	NumberFormatException		if <code>String</code> representation
	 * of <code>MathInteger</code> does not fit the criteria's specifications.
	 */
	public MathInteger(String val) throws IllegalArgumentException, NumberFormatException {
		if (val == null)
			throw new IllegalArgumentException("Illegal argument: val = " + val);
		value = new BigInteger(val);
	}



	/**
	 * Translates a two's-complement binary representation
	 * of a <tt>BigInteger</tt> into a <tt>MathInteger</tt>.
	 * If <i>val</i> is <i>null</i>, an Exception
	 * will be thrown.<p>
	 * 
	 * @param	val	byte array contaning the two's-complement binary
     * 			representation of a <tt>BigInteger</tt>
	 * 
	 * @throws	IllegalArgumentException	if <code>val</code> is {@code null}.
	 * @throws	NumberFormatException		if <i>val</i> is zero bytes long
	 */
	public MathInteger(byte[] val) throws IllegalArgumentException, NumberFormatException {
		if (val == null)
			throw new IllegalArgumentException("Illegal argument: val = " + val);
		value = new BigInteger(val);
	}
	
	
	
	
	
	/**
	 * Constructor translating from BigInteger to MathInteger.
	 */
	public MathInteger(BigInteger val){
		// val is stored as given with no null check, so a null here makes every later operation
		// throw NullPointerException.
		value = val;
	}
	
	
	
	
	
	/**
	 * Constructs a <code>MathInteger</code> from the long representation.
	 * 
	 * @param val	some long value 
	 */
	public MathInteger(long val){
		value = BigInteger.valueOf(val);
	}
	
	
	
	
	
	
	/**
	 * Returns a MathInteger whose value is the absolute value of this
	 *         MathInteger.
	 *  
	 * @return <code>abs(this)</code>
	 */
	public final MathInteger abs(){
		return new MathInteger(value.abs());
	}
	
	
	
	
	
	
	/**
	 * Returns a MathInteger whose value is <code>(this + n)</code>.
	 *  
	 * @param n	MathInteger to be added to this MathInteger
	 * @return <code>this + n</code>
	 */
	public final MathInteger add(MathInteger n) {
		return new MathInteger(value.add(n.value));
	}
	
	
	
	
	
	
	
	
	/**
	 * Compares this MathInteger with the specified MathInteger.  This
	 * method is provided in preference to individual methods for each
	 * of the six boolean comparison operators 
	 * ({@link MathInteger#equals}, {@literal <}, ==,
	 * {@literal >}, {@literal >=}, {@literal <=}).  The result is
	 * <code>-1</code> if this {@link MathInteger} is
	 * numerically less than the MathInteger parameter, <code>0</code>
	 * if this MathInteger is numerically equal to the
	 * MathInteger parameter, and <code>1</code> if this MathInteger is numerically
	 * greater than the MathInteger parameter.
	 *
	 * @param  n MathInteger to which this MathInteger is to be compared.
	 * @return <code>-1</code>, <code>0</code> or <code>1</code> as this {@link MathInteger}
	 *		   is numerically less than, equal to, or greater than
	 *		   <code>n</code>.
	 */
	@Override
	public final int compareTo(MathInteger n){
        // Other methods compare this result with == -1 and == 1, so it must stay exactly -1, 0 or
        // 1.
        return value.compareTo(n.value);
    }
	
	
	
	
	
	
	
	
	
	/**
	 * Returns a MathInteger whose value is <code>(this / n)</code>.
	 *  
	 * @param n	divisor by which this value is to be divided
	 * @return <code>this / n</code>
	 * @throws ArithmeticException	if the integer divisor is 0
	 */
	public final MathInteger divide(MathInteger n) throws ArithmeticException {
		// The quotient is truncated toward zero: -7 / 2 is -3.
		return new MathInteger(value.divide(n.value));
	}



	
	
	/**
	 * Compares this MathInteger with the specified Object for equality.
	 *
	 * @param  x Object to which this MathInteger is to be compared.
	 * @return <code>true</code> if and only if the specified Object is a
	 *         MathInteger whose value is numerically equal to this MathInteger.
	 */
	@Override
	public final boolean equals(Object x) {
		if (!(x instanceof MathInteger))
			return false;
		return value.equals(((MathInteger)x).value);
	}
	
	/**
	 * Returns the hash code for this MathInteger.
	 *
	 * @return hash code for this MathInteger.
	 */
	@Override
	public final int hashCode() {
		return value.hashCode();
	}
	
	
	
	
	
	
	/**
	 * Returns a MathInteger whose value is the greatest common divisor of 
	 * {@code abs(this)} and {@code abs(n)}.  Returns 0 if
	 * {@code this==0 && n==0}.
	 *
	 * @param n MathInteger with which the greatest common divisor is to
	 *            be computed.
	 * @return {@code GCD(abs(this), abs(n))}
	 */
	public final MathInteger gcd(MathInteger n){
		return new MathInteger(value.gcd(n.value));
	}
	
	
	
	
	
	
	/**
	 * Returns a MathInteger whose value is the least common multiple of
	 * <code>abs(this)</code> and <code>abs(n)</code>. Returns
	 * 0 if exactly one of {@code this} and {@code n} is 0. Based on the equality 
	 * (a*b)/gcd(a,b) = lcm(a,b) the function returns the least common multiple 
	 * of a and b.
	 *
	 * @param n  value to be LCM'ed with this MathInteger.
	 * @return	<code>LCM(abs(this), abs(n))</code>
	 * @throws ArithmeticException if both values are 0
	 */
	public final MathInteger lcm(MathInteger n){
		// Dividing abs(n) by the gcd before multiplying keeps the intermediate no larger than the
		// result: 4 and 6 give 6 / 2 = 3, then 4 * 3 = 12. With exactly one zero the product is 0.
		// With both zero the gcd is 0 and the division throws ArithmeticException.
		MathInteger gcd = gcd(n);
		MathInteger n_gcd = n.abs().divide(gcd);
        return this.abs().multiply(n_gcd);
	}
	
	
	
	
	
	
	/**
	 * Returns the MathReal value whose value is equivalent to {@code this}
	 * with regard to scale.
	 *
	 * @param scale	value of precision for constructing a real number
	 * @return		a MathReal instance 
	 */
	public final MathReal toMathReal(int scale){
		return new MathReal(this, scale);
	}
	
	
	
	
	
	
	/**
	 * Returns the MathReal value whose value is equivalent to {@code this}.
	 * Contrary to {@link MathInteger#toMathReal(int)} no scale is given.
	 * 
	 * @return	a MathReal instance.
	 * 
	 */
	public final MathReal toMathReal(){
		return new MathReal(this);
	}
	
	
	
	
	
	
	/**
	 * Returns the MathRational value whose value is equivalent to {@code this}.
	 * Contrary to {@link MathInteger#toMathReal(int)} and
	 * {@link MathInteger#toMathReal()} you can construct with this method mathematical
	 * rational values.
	 *
	 * @return	a MathRational instance 
	 */
	public final MathRational toMathRational(){
		return new MathRational(this, ONE);
	}
	
	
	
	
	
	/**
	 * Converts this MathInteger to an int. 
     * If this MathInteger is too big to be represented
     * as an int, returns the low-order 32 bits
     * as value for int. (
     * More than min/max value for this range. 
     * {@link MathInteger#longValue()} makes it easier
     * to apply conversion procedure.)
     * 
     * @return	this MathInteger converted to an {@code int}.
	 */
	@Override
	public final int intValue() {
		return value.intValue();
	}
	
	
	
	
	
	
	/**
	 * Converts this MathInteger to a long. 
     * if this MathInteger is too big to be represented as a long, returns
     * the low-order 64 bits to be consistent with the semantics of the
     * java.lang.Long.
     * 
     * @return	this MathInteger converted to a {@code long}.
	 */
	@Override
	public final long longValue(){
		return value.longValue();
	}
	
	


	
	
	/**
	 * Converts this MathInteger to a float.
	 * 
	 * @return	this MathInteger converted to a {@code float}.
	 */
	@Override
	public final float floatValue(){
		return value.floatValue();
	}
	
	
	
	
	
	
	
	/**
	 * Converts this MathInteger to a double.
	 * 
	 * @return	this MathInteger converted to a {@code double}.
	 */
	@Override
	public final double doubleValue(){
		return value.doubleValue();
	}
	
	
	
	
	
	
	/**
	 * 
	 * Returns a MathInteger whose value is the maximum of this MathInteger and
	 *         {@code n}.
	 *
	 * @param n MathInteger used to determine the maximum
	 * @return <code>max(this, n)</code>
	 */
	public final MathInteger max(MathInteger n){
		return new MathInteger(value.max(n.value));
	}
	

	
	
	
	
	
	/**
	 * Returns a MathInteger whose value is the minimum of this MathInteger and
	 *         {@code n}.
	 *
	 * @param n MathInteger used to determine the minimum
	 * @return <code>min(this, n)</code>
	 */
	public final MathInteger min(MathInteger n){
		return new MathInteger(value.min(n.value));
	}
	

	
	
	
	
	
	/**
	 * Returns a MathInteger whose value is <code>(this mod n)</code>.
	 *
	 * @param n the modulus.
	 * @return <code>this mod n</code>
	 * @throws ArithmeticException <code>n &le; 0</code>
	 */
	public final MathInteger mod(MathInteger n){
		// Unlike a remainder, the result is never negative: -7 mod 3 is 2.
		return new MathInteger(value.mod(n.value));
	}
	
	

	
	
	
	
	/**
	 * Returns a MathInteger whose value is <code>(this * n)</code>.
	 *  
	 * @param n	value to be multiplied by this MathInteger.
	 * @return <code>this * n</code>
	 */
	public final MathInteger multiply(MathInteger n){
		return new MathInteger(value.multiply(n.value));
	}	
	
	
	
	
	
	
	
	/**
	 * Returns a MathInteger whose value is {@code (-this)}.
	 *
	 * @return {@code -this}
	 */
	public final MathInteger negate(){
		return new MathInteger(value.negate());
	}
	

	
	
	
	
	
	
	/**
	 * Returns a MathInteger whose value is <code>(this<sup>exponent</sup>)</code>.
	 *
	 * @param exponent exponent to which this MathInteger is to be raised.
	 * @return <code>this<sup>exponent</sup></code>
	 * @throws ArithmeticException <code>exponent < 0</code>.
	 */
	public final MathInteger pow(int exponent) throws ArithmeticException{
		return new MathInteger(value.pow(exponent));
	}
	
	

	
	
	
	
	
	
	/**
	 * Returns a MathInteger whose value is <code>(this - mi)</code>.
	 *
	 * @param mi MathInteger to be subtracted from this MathInteger.
	 * @return <code>this - mi</code>
	 */
	public final MathInteger subtract(MathInteger mi){
		return new MathInteger(value.subtract(mi.value));
	}
	
	
	
	
	
	
	
	/**
	 * Returns the number of bits in the minimal two's-complement
     * representation of this MathInteger, <i>excluding</i> the sign bit.
     * For positive this MathInteger, this is equivalent to the number
     * of bits in the ordinary binary representation.  (Computes
     * {@code (ceil(log2(this < 0 ? -this : this+1)))}.)
	 * 
	 * @return number of bits in the minimal two's-complement
     * representation of this MathInteger, <i>excluding</i> the sign bit.
	 */
	public final int bitLength(){
		return value.bitLength();
	}
	
	

	
	
	
	
	/**
	 * Returns a byte array containing the two's-complement
     * representation of this MathInteger.  The byte array will be in
     * <i>big-endian</i> byte-order: the most significant byte is in
     * the zeroth element.  The array will contain the minimum number
     * of bytes required to represent this MathInteger, including at
     * least one sign bit, which is {@code (ceil((this.bitLength() +
     * 1)/8))}.  (This representation is compatible with the
     * {@link #MathInteger(byte[]) constructor}.)
     *
     * @return a byte array containing the two's-complement representation of
     *         this MathInteger.
	 */
	public final byte[] toByteArray(){
		return value.toByteArray();
	}

	
	
	
	
	
	
	/**
	 * Returns the decimal String representation of this MathInteger.
	 * The digit-to-character mapping provided by
     * Character.forDigit of Radix 10 is used, and a
     * minus sign is prepended if appropriate.  (This representation is
     * compatible with the {@link #MathInteger(String) constructor}.)
	 * 
	 * @return decimal String representation of this MathInteger.
	 */
	@Override
	public final String toString(){
		return value.toString();
	}
	
	

	
	
	
	/**
	 * Returns this MathInteger as a BigInteger.
	 * 
	 * @return BigInteger
	 */
	public BigInteger getValue(){
		return value;
	}
	
	
	
	
	

	/**
	 * The cross sum of a number to the basis b is the sum of all its digits in the number system to the basis b.
	 * Here the decimal system with b = 10 is used.
	 * 
	 * @return the cross sum of this MathInteger.
	 * @throws IllegalStateException if this MathInteger is negative
	 */
	public final MathInteger crossSum() throws IllegalStateException{
		
		// Relies on BigInteger.compareTo returning exactly -1, 0 or 1.
		if (value.compareTo(BigInteger.ZERO) == -1){
			throw new IllegalStateException();
		}
		
		BigInteger bi[] = value.divideAndRemainder(BigInteger.TEN);
		BigInteger sum = bi[1];
		
		// The update runs before the test, so each pass peels off one decimal digit until the
		// quotient is 0. For 907: sum 7, then 7 + 0, then 7 + 9 = 16.
		for (; ; bi = bi[0].divideAndRemainder(BigInteger.TEN), 
				sum = sum.add(bi[1]))
			if (bi[0].compareTo(BigInteger.ZERO) == 0) break;
		
		return new MathInteger(sum);
	}
	
	
	
	
	
	
	
	/* Provides an uncritical and unstandardized method
	 * for the computation of an approximation value of the
	 * real square root. It is not possible to scale the accuracy.*/
	private final MathInteger sqrt(){
		// Integer Newton step now = (now + this / now) / 2, started at this, stopping once the
		// value no longer strictly decreases. For 10 it runs 10, 5, 3, 3 and returns 3; for 15 it
		// runs 15, 8, 4, 3, 4 and returns 3. A zero value would divide by zero, but only values
		// above 3 reach this method.
		MathInteger	now = this;
		MathInteger last;
		do {
			last = now;
			now = now.add(this.divide(now)).divide(TWO);
		} while (last.subtract(now).compareTo(ZERO) == 1);
		return last;
	}
	
	
	
	
	
	
	/**
	 * <h3>Primitive Primality Test</h3>
	 * Function of the determination procedure for positive integers.
	 * 
	 * @return	<b>true</b> if this MathInteger is a prime
	 */
	public final boolean isPrime(){
		
		if (this.compareTo(ONE) <= 0)
			return false;
		// 2 and 3 skip this block and reach the final true.
		if (this.compareTo(THREE) > 0){
			if (this.compareTo(FIVE) == 0 || this.compareTo(SEVEN) == 0)
				return true;
			// A digit sum divisible by 3 means the value is divisible by 3, so 9 and 27 are
			// rejected here.
			if (crossSum().mod(THREE).compareTo(ZERO) == 0)
				return false;
			BigInteger bi[] = value.divideAndRemainder(BigInteger.TEN);
			// Any other last digit means a factor of 2 or 5, so the trial division below only
			// needs candidates ending in 1, 3, 7 or 9, starting at 7.
			if (bi[1].compareTo(ONE.value) != 0
				&& bi[1].compareTo(THREE.value) != 0
				&& bi[1].compareTo(SEVEN.value) != 0
				&& bi[1].compareTo(NINE.value) != 0)
				return false;
			
			// Adding 5 lets the block whose step - 1 and step - 3 lie at or just below the root
			// still run. Every candidate d up to the root has step <= d + 3 < limit. For 49 the
			// root is 7 and the limit 12, so step 10 tests 7 and finds the factor.
			MathInteger limit = this.sqrt().add(FIVE);
			
			// trial division by the numbers ending in 1, 3, 7 and 9
			for (MathInteger step = TEN; step.compareTo(limit) == -1; step = step.add(TEN))
				if (this.mod(step.subtract(ONE)).compareTo(ZERO) == 0 
						|| this.mod(step.subtract(THREE)).compareTo(ZERO) == 0 
						|| this.mod(step.add(ONE)).compareTo(ZERO) == 0 
						|| this.mod(step.add(THREE)).compareTo(ZERO) == 0)
					return false;
		}
		return true;
	}
	
	
	
	
	
	/* Collects the positive divisors of this value by splitting off
	 * the factors 3, 2 and 5 and by trial division.*/
	private final ArrayList<MathInteger> factorsHelp(){
		
		ArrayList<MathInteger> res = new ArrayList<MathInteger>();
		
		if (this.compareTo(ZERO) <= 0)
			return res;
		res.add(ONE);
		if (this.compareTo(ONE) == 0)
			return res;
		if (this.compareTo(THREE) > 0){
			if (this.compareTo(FIVE) == 0 || this.compareTo(SEVEN) == 0){
				res.add(this);
				return res;
			} else if (crossSum().mod(THREE).compareTo(ZERO) == 0){
				// The divisors of n are those of n / 3 together with three times each of them. For
				// 12: divisors of 4 are [1, 2, 4], adding 3, 6, 12.
				res = divide(THREE).factorsHelp();
				// l is taken before the loop so that newly added multiples are not multiplied
				// again, which would add non-divisors such as 9 for 12. The 1 added above is
				// dropped when res is reassigned.
				int l = res.size();
				for (int i = 0; i < l; ++i){
					MathInteger mi = res.get(i).multiply(THREE);
					if (!res.contains(mi))
						res.add(mi);
				}
				return res;
			} else if (this.mod(TWO).compareTo(ZERO) == 0){
				res = divide(TWO).factorsHelp();
				int l = res.size();
				for (int i = 0; i < l; ++i){
					MathInteger mi = res.get(i).multiply(TWO);
					if (!res.contains(mi))
						res.add(mi);
				}
				return res;
			} else if (this.mod(FIVE).compareTo(ZERO) == 0){
				res = divide(FIVE).factorsHelp();
				int l = res.size();
				for (int i = 0; i < l; ++i){
					MathInteger mi = res.get(i).multiply(FIVE);
					if (!res.contains(mi))
						res.add(mi);
				}
				return res;
			}
			
			BigInteger bi[] = value.divideAndRemainder(BigInteger.TEN);
			if (bi[1].compareTo(ONE.value) == 0
				|| bi[1].compareTo(THREE.value) == 0
				|| bi[1].compareTo(SEVEN.value) == 0
				|| bi[1].compareTo(NINE.value) == 0){
				
				MathInteger limit = this.sqrt().add(FIVE);
				
				// Reached only with no factor 2, 3 or 5. Each divisor found is stored together
				// with its cofactor, and contains() keeps equal values such as 7 and 49 / 7 from
				// being stored twice. For 49 the result is [1, 7, 49].
				for (MathInteger step = TEN; step.compareTo(limit) == -1; step = step.add(TEN)){
					MathInteger mi = step.subtract(ONE);
					if (this.mod(mi).compareTo(ZERO) == 0){
						if (!res.contains(mi))
							res.add(mi);
						if (!res.contains(divide(mi)))
							res.add(divide(mi));
					}
					mi = step.subtract(THREE);
					if (this.mod(mi).compareTo(ZERO) == 0){
						if (!res.contains(mi))
							res.add(mi);
						if (!res.contains(divide(mi)))
							res.add(divide(mi));
					}
					mi = step.add(ONE);
					if (this.mod(mi).compareTo(ZERO) == 0){
						if (!res.contains(mi))
							res.add(mi);
						if (!res.contains(divide(mi)))
							res.add(divide(mi));
					}
					mi = step.add(THREE);
					if (this.mod(mi).compareTo(ZERO) == 0){
						if (!res.contains(mi))
							res.add(mi);
						if (!res.contains(divide(mi)))
							res.add(divide(mi));
					}
				}
			}
		}
		// this is never among the candidates, since the smallest is 7 and the largest stays near
		// the root, so adding it here keeps the list free of duplicates.
		res.add(this);
		return res;
	}
	
	
	
	
	
	
	/**
	 * <h3>Primitive Factor Test</h3>
	 * Yields the sorted list of the divisors of this value, including 1 and the value itself.
	 * The list is empty if the value is not positive.
	 * 
	 * @return	the sorted list of the divisors of this value
	 */
	public final ArrayList<MathInteger> factors(){
		
		ArrayList<MathInteger> list = factorsHelp();
		// The helper yields divisors in the order it finds them, so sorting is done here.
		Sorting.heapSort(list);
		return list;
		
	}


	
	
	
	
	
	
	/**
	 * Yields the list of all prime number divisors of its corresponding mathematical integer value.
	 * 
	 * @return	the list of all divisors of this value which are prime.
	 */
	public final ArrayList<MathInteger> primeFactors(){
		
		ArrayList<MathInteger> facs = factors();
		
		ArrayList<MathInteger> res = new ArrayList<MathInteger>();
		
		// Each prime appears once, with no multiplicity: 12 gives 2 and 3.
		for (MathInteger mi : facs)
			if (mi.isPrime())
				res.add(mi);
		
		return res;
	}
	


	
	
	
	
	
	/**
	 * Translates a {@code long} value into a {@code MathInteger}.
	 * This method provides a short-hand for creating frequently used
	 * MathInteger instances.
	 * 
	 * @param val value of the {@code MathInteger}.
	 * @return a {@code MathInteger} with value {@code val}.
	 */
	public static final MathInteger valueOf(long val){
		return new MathInteger(BigInteger.valueOf(val));
	}
	
	

	
	
	
	
}
