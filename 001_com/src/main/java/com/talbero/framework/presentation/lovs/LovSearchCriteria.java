package com.talbero.framework.presentation.lovs;

/**
 * What the user typed to narrow a list of values, and how many values to return.
 */
public interface LovSearchCriteria {

	String getString();

	int getMaxResults();
}
