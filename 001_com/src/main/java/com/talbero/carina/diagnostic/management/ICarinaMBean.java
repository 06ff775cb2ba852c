package com.talbero.carina.diagnostic.management;

/**
 * Operations of this component.
 */
public interface ICarinaMBean {

	String getAttributeAsString(String inFieldId);

	String[] getAttributeNames();
}

