package com.talbero.framework.presentation.lovs;

import java.util.Collection;

import javax.servlet.ServletRequest;

/**
 * A list of values read within a servlet request; {@link ListOfValuesWrapper} makes it a {@link Lov}.
 */
public interface ListOfValues {

	Collection asCollection(ServletRequest inRequest);

	int getSize(ServletRequest inRequest);

	String findLabel(ServletRequest inRequest, String inValue);

	String findValue(ServletRequest inRequest, String inLabel);

	void setRestriction(String inSearchCriteria);

	boolean hasExpired();
}
