package com.talbero.argo.business.xps.model;

/**
 * Pairs one numeric field id with a string value. Both are null until set, and nothing ties the
 * value to the id.
 */
public class XpeContainerSparcsFieldUpdates {

    private Long    _fieldId;
    private String  _fieldValue;

    /**
     * Get field id.
     */
    public Long getContainersparcsfieldupdatesFieldId() {
        return _fieldId;
    }

    /**
     * Get field value.
     */
    public String getContainersparcsfieldupdatesFieldValue() {
        return _fieldValue;
    }

    /**
     * Set field id.
     *
     * @param inFieldId
     */
    public void setContainersparcsfieldupdatesFieldId(Long inFieldId) {
        _fieldId = inFieldId;
    }

    /**
     * set field value.
     *
     * @param inFieldValue
     */
    public void setContainersparcsfieldupdatesFieldValue(String inFieldValue) {
        _fieldValue = inFieldValue;
    }
}
