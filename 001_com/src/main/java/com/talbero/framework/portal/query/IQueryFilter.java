package com.talbero.framework.portal.query;

import java.io.Serializable;

/**
 * A named Hibernate filter enabled on the session while a query runs, with the value of its one
 * parameter.
 */
public interface IQueryFilter extends Serializable {

  String getFilterDefinition();

  String getFilterParameterName();

  void setFilterParameterName(String inName);

  Object getFilteredValue();

  void setFilteredValue(Object inValue);
}
