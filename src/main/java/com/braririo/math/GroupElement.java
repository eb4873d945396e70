package com.braririo.math;

/**
 * A Group is
 * <ol>
 * <li> a set X,</li>
 * <li> a group operation "*" for each two elements on X,</li>
 * <li> a neutral element "e", and</li>
 * <li> for each element of X an inverse element with respect to "*".</li>
 * </ol>
 * 
 * <h4>Notes</h4>
 * 
 * The group operation "*" must satisfy the <i>associative property</i>,
 * it must therefore be guaranteed by the adhering set.
 * 
 *
 * @param <E> the generic type of the adhering set
 */
public interface GroupElement<E> {

	/**
	 * @return the inverse with respect to some group operation
	 */
	public E inverse();
	
	
	/**
	 * Composes two elements of adhering set.
	 * <p>
	 * Notice: 
	 * Composition of g with h is h compose g (h after g). The binary 
	 * operation "*" we use here can occasionally called <b>compose</b>;
	 * then one has rather to write h*g than only g*h or even g·h.
	 * 
	 * @param e - every element of the group
	 * 
	 * @return some element of the adhering set
	 */
	public E compose(E e);
	
	
	/**
	 * @return the identity with respect to some group operation
	 */
	public E identity();
	
	
	/**
	 * Determines if this element is identity.
	 * 
	 * @return a boolean value
	 */
	public boolean isIdentity();
	
}
