/*
 * Gives LovKey classes identity by name: represents, equals and hashCode all work from getKey(),
 * so keys of different classes with the same name are equal. Subclasses also inherit an optional
 * query filter and a parameter map.
 */
package com.talbero.framework.presentation.lovs.key;

import com.talbero.framework.portal.query.IQueryFilter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 *  Provides basic support for LovKey classes
 */

public abstract class AbstractLovKey implements LovKey, Serializable {
    private IQueryFilter _filter;

    public abstract String getKey();

    public boolean represents(String inLovKeyName) {
        return StringUtils.equals(inLovKeyName, getKey());
    }

    public String toString() {
        return "key=" + getKey();
    }

    public boolean equals(Object inObject) {
        // Any LovKey implementation qualifies; two keys whose names are both null also match,
        // because StringUtils.equals treats two nulls as equal.
        if (inObject != null && LovKey.class.isAssignableFrom(inObject.getClass())) {
            return represents(((LovKey)inObject).getKey());
        }
        return false;
    }

    public int hashCode() {
        return getKey() != null ? getKey().hashCode() : super.hashCode();
    }

   public IQueryFilter getFilter() {
        return _filter;
    }

    public void setFilter(IQueryFilter inFilter) {
        _filter = inFilter;
    }

    public Map<Object,Object> getParameterMap() {
        return _parameterMap;
    }

    public void setParameterMap(Map<Object,Object> inParameterMap) {
        // The entries are copied into the map this key owns, so later changes to the caller's map
        // are not seen here.
        _parameterMap.clear();
        _parameterMap.putAll(inParameterMap);
    }

    private Map<Object,Object>  _parameterMap = new HashMap<Object,Object>();
}
