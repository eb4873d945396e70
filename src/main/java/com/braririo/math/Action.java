package com.braririo.math;

/**
 * Any type X that implements this interface
 * can parameterize a {@link Group}.
 * 
 * @param <X>
 */
public interface Action<X> {

	/**
	 * Returns the image of obj under this element.
	 */
	public X actOn(X obj);
	
}
