// Stand-in for the ZK Pivottable add-on (commercial, not served by any registry): a pivot model over a list of source rows.
package org.zkoss.pivot.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.zkoss.pivot.PivotField;
import org.zkoss.pivot.PivotHeaderNode;
import org.zkoss.pivot.PivotHeaderTree;

/**
 * Pivots source rows (each a list of values, one per column name) along the row and column fields
 * and sums the data fields in the cells. The header trees are built from the distinct values of the
 * row and column fields, sorted by value, and are kept (with their open state) until a field
 * changes its role.
 */
public class TabularPivotModel {

    /**
     * @param inData    the source rows; the model reads them in place
     * @param inColumns the field names, one per value of a source row
     */
    public TabularPivotModel(List<? extends List<?>> inData, List<String> inColumns) {
        _data = inData;
        _fields = new TabularPivotField[inColumns.size()];
        for (int i = 0; i < _fields.length; i++) {
            _fields[i] = new TabularPivotField(inColumns.get(i), i);
            _unusedFields.add(_fields[i]);
        }
    }

    /**
     * @return the source rows given to the constructor (not a copy)
     */
    public List<? extends List<?>> getRawData() {
        return _data;
    }

    /**
     * @return all fields, in source column order
     */
    public TabularPivotField[] getFields() {
        return _fields.clone();
    }

    /**
     * @return the fields of the given role, in the order they took that role
     */
    public TabularPivotField[] getFields(PivotField.Type inType) {
        List<TabularPivotField> fields = fieldsOf(inType);
        return fields.toArray(new TabularPivotField[fields.size()]);
    }

    public TabularPivotField[] getRowFields() {
        return getFields(PivotField.Type.ROW);
    }

    public TabularPivotField[] getColumnFields() {
        return getFields(PivotField.Type.COLUMN);
    }

    public TabularPivotField[] getDataFields() {
        return getFields(PivotField.Type.DATA);
    }

    /**
     * Gives the named field a role; a field taking a new role goes after the fields already in it.
     *
     * @throws IllegalArgumentException when the model has no field of that name
     */
    public void setFieldType(String inFieldName, PivotField.Type inType) {
        setFieldType(getField(inFieldName), inType);
    }

    public void setFieldType(TabularPivotField inField, PivotField.Type inType) {
        if (inField.getType() == inType) {
            return;
        }
        fieldsOf(inField.getType()).remove(inField);
        inField.setType(inType);
        fieldsOf(inType).add(inField);
        _rowHeaderTree = null;
        _columnHeaderTree = null;
    }

    /**
     * Takes the named field out of the table (its role becomes UNUSED).
     */
    public void removeField(String inFieldName) {
        setFieldType(inFieldName, PivotField.Type.UNUSED);
    }

    public PivotHeaderTree getRowHeaderTree() {
        if (_rowHeaderTree == null) {
            _rowHeaderTree = buildTree(_rowFields);
        }
        return _rowHeaderTree;
    }

    public PivotHeaderTree getColumnHeaderTree() {
        if (_columnHeaderTree == null) {
            _columnHeaderTree = buildTree(_columnFields);
        }
        return _columnHeaderTree;
    }

    /**
     * Sums the values of a data field over the source rows falling under both headers. Integral
     * values give a Long, any other numbers a BigDecimal; values that are not numbers are read
     * from their text.
     *
     * @return the sum, or null when no source row falls under both headers or none has a value
     */
    public Number getValue(PivotHeaderNode inRowNode, PivotHeaderNode inColumnNode, PivotField inDataField) {
        int index = ((TabularPivotField) inDataField).getSourceDataIndex();
        long longSum = 0;
        BigDecimal decimalSum = null;
        boolean found = false;
        for (List<?> row : _data) {
            if (!matches(row, inRowNode) || !matches(row, inColumnNode) || index >= row.size() || row.get(index) == null) {
                continue;
            }
            Object value = row.get(index);
            found = true;
            if (decimalSum == null && (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte)) {
                longSum += ((Number) value).longValue();
            } else {
                if (decimalSum == null) {
                    decimalSum = BigDecimal.valueOf(longSum);
                }
                decimalSum = decimalSum.add(value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString().trim()));
            }
        }
        if (!found) {
            return null;
        }
        return decimalSum != null ? decimalSum : Long.valueOf(longSum);
    }

    private TabularPivotField getField(String inFieldName) {
        for (TabularPivotField field : _fields) {
            if (field.getFieldName().equals(inFieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("No pivot field named " + inFieldName);
    }

    private List<TabularPivotField> fieldsOf(PivotField.Type inType) {
        switch (inType) {
            case ROW:
                return _rowFields;
            case COLUMN:
                return _columnFields;
            case DATA:
                return _dataFields;
            default:
                return _unusedFields;
        }
    }

    private PivotHeaderTree buildTree(List<TabularPivotField> inFields) {
        SimplePivotHeaderNode root = new SimplePivotHeaderNode(null, null, null);
        for (List<?> row : _data) {
            SimplePivotHeaderNode node = root;
            for (TabularPivotField field : inFields) {
                node = node.getOrAddChild(valueOf(row, field), field);
            }
        }
        root.sortDescendants(KEY_ORDER);
        return new PivotHeaderTree(root, inFields.size() + 1);
    }

    /**
     * @return true when the row holds the key of the header and of each header above it
     */
    private static boolean matches(List<?> inRow, PivotHeaderNode inNode) {
        for (PivotHeaderNode node = inNode; node != null && node.getParent() != null; node = node.getParent()) {
            Object value = valueOf(inRow, (TabularPivotField) node.getField());
            if (value == null ? node.getKey() != null : !value.equals(node.getKey())) {
                return false;
            }
        }
        return true;
    }

    private static Object valueOf(List<?> inRow, TabularPivotField inField) {
        int index = inField.getSourceDataIndex();
        return index < inRow.size() ? inRow.get(index) : null;
    }

    /** Nulls first, then values of one comparable class in their natural order, else by text. */
    private static final Comparator<Object> KEY_ORDER = new Comparator<Object>() {
        @SuppressWarnings("unchecked")
        public int compare(Object inA, Object inB) {
            if (inA == null || inB == null) {
                return inA == null ? (inB == null ? 0 : -1) : 1;
            }
            if (inA instanceof Comparable && inA.getClass() == inB.getClass()) {
                return ((Comparable<Object>) inA).compareTo(inB);
            }
            return inA.toString().compareTo(inB.toString());
        }
    };

    private final List<? extends List<?>> _data;
    private final TabularPivotField[] _fields;
    private final List<TabularPivotField> _rowFields = new ArrayList<TabularPivotField>();
    private final List<TabularPivotField> _columnFields = new ArrayList<TabularPivotField>();
    private final List<TabularPivotField> _dataFields = new ArrayList<TabularPivotField>();
    private final List<TabularPivotField> _unusedFields = new ArrayList<TabularPivotField>();
    private PivotHeaderTree _rowHeaderTree;
    private PivotHeaderTree _columnHeaderTree;
}
