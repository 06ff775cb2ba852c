package com.talbero.framework.presentation.lovs;

public interface ListOfValues {

	boolean hasExpired();

	void setRestriction(String inSearchCriteria);
}
