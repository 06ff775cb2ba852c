/*
 * Holds a report parameter's name, its expected value class and an optional default value as a
 * string. The two-argument constructor leaves the default null, and nothing can change after
 * construction.
 */
package com.talbero.argo.business.model.report;

public class ReportParamField {

    private String _fieldName;
    private String _fieldDefaultValue;
    private Class _fieldClass;

    public ReportParamField(String inParamterFieldName, Class inFieldClass) {
        this(inParamterFieldName, inFieldClass, null);
    }

    public ReportParamField(String inParamterFieldName, Class inFieldClass, String inDefaultValue) {
        _fieldName = inParamterFieldName;
        _fieldClass = inFieldClass;
        _fieldDefaultValue = inDefaultValue;
    }

    public String getFieldName() {
        return _fieldName;
    }

    public Class getFieldClass() {
        return _fieldClass;
    }

    public String getFieldDefaultValue() {
        return _fieldDefaultValue;
    }
}
