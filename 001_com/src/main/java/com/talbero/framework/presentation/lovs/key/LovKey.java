package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.portal.query.IQueryFilter;

import java.util.Map;

/**
 * Names a list of values and carries the filter and parameters used to build it.
 */
public interface LovKey {

	String getKey();

	IQueryFilter getFilter();

	Map<Object,Object> getParameterMap();

	boolean represents(String inLovKeyName);

	void setParameterMap(Map<Object,Object> inParameterMap);

	void setFilter(IQueryFilter inFilter);
}
