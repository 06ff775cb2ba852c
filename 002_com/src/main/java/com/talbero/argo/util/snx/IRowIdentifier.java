package com.talbero.argo.util.snx;

/**
 * Identifies a row of a table from a unique text value.
 */
public interface IRowIdentifier {

    /**
     * Sets the value that identifies the row.
     */
    void setValue(String inUniqueValue);

    /**
     * @return true if the row is the one the value identifies
     */
    boolean identified(IRow inRow);

    /**
     * @return the element part of the value
     */
    String elementName();

    /**
     * @return the attribute part of the value, null if it names an element
     */
    String attributeName();
}
