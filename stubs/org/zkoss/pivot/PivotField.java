// Stand-in for the ZK Pivottable add-on (commercial, not served by any registry): a field (source column) of a pivot model.
package org.zkoss.pivot;

/**
 * A field of a pivot model and the role it plays in the table.
 */
public interface PivotField {

    /**
     * The role of a field: grouped along the rows, grouped along the columns, summed in the cells,
     * or not shown.
     */
    enum Type {
        ROW, COLUMN, DATA, UNUSED
    }

    String getFieldName();

    Type getType();
}
