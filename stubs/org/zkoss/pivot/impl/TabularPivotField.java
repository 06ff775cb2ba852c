// Stand-in for the ZK Pivottable add-on (commercial, not served by any registry): a field of a tabular pivot model, i.e. one column of the source rows.
package org.zkoss.pivot.impl;

import org.zkoss.pivot.PivotField;

/**
 * A column of the source data of a {@link TabularPivotModel}.
 */
public class TabularPivotField implements PivotField {

    TabularPivotField(String inFieldName, int inSourceDataIndex) {
        _fieldName = inFieldName;
        _sourceDataIndex = inSourceDataIndex;
    }

    public String getFieldName() {
        return _fieldName;
    }

    public Type getType() {
        return _type;
    }

    void setType(Type inType) {
        _type = inType;
    }

    /**
     * @return the index of this field's value in each source row
     */
    public int getSourceDataIndex() {
        return _sourceDataIndex;
    }

    public String toString() {
        return _fieldName;
    }

    private final String _fieldName;
    private final int _sourceDataIndex;
    private Type _type = Type.UNUSED;
}
