package com.talbero.framework.metafields;

/**
 * A field of a form whose list of values depends on another (governing) field of the form: the
 * dependent list is filtered to the rows whose master reference equals the governing value.
 */
public class FieldDependence {

  private final String _dependentFieldId;
  private final String _governingFieldId;
  private final String _masterRefProperty;
  private final boolean _populateWhenMasterNull;
  private final boolean _disableWhenMasterNull;

  /**
   * @param inDependentFieldId       the dependent field
   * @param inGoverningFieldId       the field it depends on
   * @param inMasterRefProperty      the property of the dependent's rows that refers to the governing value
   * @param inPopulateWhenMasterNull whether the dependent still lists values while the governing field is empty
   * @param inDisableWhenMasterNull  whether the dependent is disabled while the governing field is empty
   */
  public FieldDependence(String inDependentFieldId, String inGoverningFieldId, String inMasterRefProperty,
                         boolean inPopulateWhenMasterNull, boolean inDisableWhenMasterNull) {
    _dependentFieldId = inDependentFieldId;
    _governingFieldId = inGoverningFieldId;
    _masterRefProperty = inMasterRefProperty;
    _populateWhenMasterNull = inPopulateWhenMasterNull;
    _disableWhenMasterNull = inDisableWhenMasterNull;
  }

  public String getDependentFieldId() {
    return _dependentFieldId;
  }

  public String getGoverningFieldId() {
    return _governingFieldId;
  }

  public String getMasterRefProperty() {
    return _masterRefProperty;
  }

  public boolean isPopulateWhenMasterNull() {
    return _populateWhenMasterNull;
  }

  public boolean isDisableWhenMasterNull() {
    return _disableWhenMasterNull;
  }

  @Override
  public String toString() {
    return "FieldDependence[" + _dependentFieldId + " on " + _governingFieldId + " via " + _masterRefProperty + "]";
  }
}
