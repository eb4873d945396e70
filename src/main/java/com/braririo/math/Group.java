package com.braririo.math;

import java.util.Set;
import java.util.TreeSet;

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
 * it must therefore be guaranteed by the class implementing this interface.
 * 
 *
 * @param <E> the type of elements in this group
 */
public interface Group<E extends Comparable<E> & GroupElement<E> & Action<X>,X> extends Set<E> {
	
	

	/**
	 * Tells for a specific element of the adhering set 
	 * how it transforms another specified set into yet
	 * another set (GX).
	 * 
	 * @param obj - a value of generic type X
	 * 	
	 * @return a {@link TreeSet} containing values of generic type X such that
	 * 
	 * 	{x' = g(x) : x <- X, g <- G}
	 * 
	 * (The left-hand side is a Haskell-like list comprehension.)
	 */
	public TreeSet<X> action(X obj);
	
	
	/**
	 * Tells for a specific element of the adhering set 
	 * how it transforms another specified set into yet
	 * another set (GX).
	 * 
	 * @param ts - a {@link TreeSet} containing values of
	 * 			   generic type X
	 * 	
	 * @return a {@link TreeSet} containing values of generic type X such that
	 * 
	 * 	{x' = g(x) : x <- X, g <- G}
	 * 
	 * (The left-hand side is a Haskell-like list comprehension.)
	 */
	public TreeSet<X> action(TreeSet<X> ts);
	
	
	
	/**
	 * <h3>Definition:</h3>
	 * Let G be a group and X a non empty set. A group action
	 * is a function
	 * <p>
	 * 	G R X -> X, (g,x) |-> g circ x
	 * <p>
	 * such that
	 * 
	 * <ol>
	 * <li>1 R x = x  for <i>all</i> x <- X.</li>
	 * <li>g1 R (g2 R x) = (g1 * g2) R x   for <i>all</i> g1,g2 <i>g</i> G and <i>all</i> x <- X</li>
	 * </ol>
	 * <p>
	 * X is said to be a <b>G-set.</b> PLEASE NOTE: Two different
	 * groups can have the same G-set.<br><br>
	 * Cayley established: Every group is a permutation group (his famous
	 * <i>embedding theorem</i>). The action of a group on a set is a
	 * permutation (see {@link FiniteGroup}).
	 * <br><br>
	 * A group action on X is said to be <b>transitive</b>
	 * if for every x, y in X there is a group element g
	 * with g · x = y; otherwise, the group action is intransitive.
	 * 
	 * This function determines if the action of an instance of this class
	 * on the given set is transitive. It is similar to {@link #action(TreeSet)}.
	 * 
	 * @param ts - a {@link TreeSet} containing values of
	 * 			   generic type X
	 * 	
	 * @return <b>true</b> if the action on the set is transitive
	 */
	public boolean isActionTransitive(TreeSet<X> ts);
	
	
	

	/**
	 * @return the order of this group. That means its count of elements. 
	 */
	public int order();

}
