/*
 * Read-only view of a flex field definition: two keys, a DB manager id, attribute name, type,
 * short and long names, a character limit, an in-use flag, an order and a String array of list
 * values.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeFlexFieldMutator writes.
 */
public interface IXpeFlexFieldAccessor
{

    public Long getFlexfieldGkey();

    public Long getFlexfieldPkey();

    public Long getFlexfieldDBManagerID();

    public String getFlexfieldAttributeName();

    public Long getFlexfieldFlexFieldType();

    public String getFlexfieldShortName();

    public String getFlexfieldLongName();

    public Long getFlexfieldMaxChars();

    public Boolean getFlexfieldInUse();

    public Long getFlexfieldOrder();

    public String[] getFlexfieldLOVStrings();
}
