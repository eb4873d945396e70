package com.braririo.util;

import java.util.ArrayList;

/**
 * A list of values, in its plainest form an ArrayList.
 */
public class HypercubeList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 2618542135709836651L;

}
