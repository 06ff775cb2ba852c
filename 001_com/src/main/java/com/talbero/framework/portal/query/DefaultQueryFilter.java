/*
 * Holds a filter definition together with an optional parameter name and value. The definition is
 * fixed at construction, while the name and value can be replaced later through the setters.
 */
package com.talbero.framework.portal.query;

public final class DefaultQueryFilter implements IQueryFilter {

	/*------------------------------------------------------------
   * IQueryFilter implementation
   *------------------------------------------------------------*/

	@Override
  public String getFilterDefinition() {
    return _filterDefinition;
  }

	@Override
  public String getFilterParameterName() {
    return _filterParameterName;
  }

	@Override
  public void setFilterParameterName(String inName) {
    _filterParameterName = inName;
  }

	@Override
  public Object getFilteredValue() {
    return _filteredValue;
  }

	@Override
  public void setFilteredValue(Object inValue) {
    _filteredValue = inValue;
  }

	/*------------------------------------------------------------
	* Constructors
	*------------------------------------------------------------*/

	public DefaultQueryFilter(String inFilterDefinition) {
    // The parameter name and value stay null until set.
    _filterDefinition = inFilterDefinition;
  }

  public DefaultQueryFilter(String inFilterDefinition, String inFilterParameterName, Object inFilteredValue) {
    _filterDefinition = inFilterDefinition;
    _filterParameterName = inFilterParameterName;
    _filteredValue = inFilteredValue;
  }

  public DefaultQueryFilter(IQueryFilter inFilter) {
    // Takes the three values from another filter by reference, so a mutable filtered value is
    // shared with it, while later setter calls here leave the source unchanged.
    _filterDefinition = inFilter.getFilterDefinition();
    _filterParameterName = inFilter.getFilterParameterName();
    _filteredValue = inFilter.getFilteredValue();
  }

  /*------------------------------------------------------------
  * Data members
  *------------------------------------------------------------*/

  private final String _filterDefinition;
  /**
   * Name and value are not final because the filter interface lets callers set them after
   * construction.
   */
  private String _filterParameterName;
  private Object _filteredValue;

}
