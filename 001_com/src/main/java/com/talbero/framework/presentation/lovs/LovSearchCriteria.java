package com.talbero.framework.presentation.lovs;

public interface LovSearchCriteria {

	String getString();

	int getMaxResults();
}
