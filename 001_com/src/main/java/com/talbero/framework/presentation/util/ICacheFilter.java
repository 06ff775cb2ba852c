package com.talbero.framework.presentation.util;

/**
 * Selects elements of a cached list.
 */
public interface ICacheFilter {

	boolean accept(Object inElement);
}
