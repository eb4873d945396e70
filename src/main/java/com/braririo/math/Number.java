package com.braririo.math;

/**
 * Mathematical Conceptual Image of a Number.
 * Do not use a high degree of casting for attaining the class desired.
 */
public interface Number {
}
