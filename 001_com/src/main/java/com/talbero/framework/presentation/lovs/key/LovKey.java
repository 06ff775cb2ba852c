package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.portal.query.IQueryFilter;
import java.util.Map;

public interface LovKey {

	String getKey();

	IQueryFilter getFilter();

	Map<Object,Object> getParameterMap();

	boolean represents(String inLovKeyName);

	void setParameterMap(Map<Object,Object> inParameterMap);
}
