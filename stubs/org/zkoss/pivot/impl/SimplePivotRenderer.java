// Stand-in for the ZK Pivottable add-on (commercial, not served by any registry): the default texts, classes, styles and widths of pivot table cells.
package org.zkoss.pivot.impl;

import java.math.BigDecimal;

import org.zkoss.pivot.PivotField;
import org.zkoss.pivot.PivotHeaderContext;
import org.zkoss.pivot.Pivottable;

/**
 * Renders the cells and headers of a {@link Pivottable}. Subclasses override single methods.
 */
public class SimplePivotRenderer {

    /**
     * @return the text of a row or column header
     */
    public String renderField(Object inKey, Pivottable inPivottable, PivotField inField) {
        return inKey == null ? "" : inKey.toString();
    }

    /**
     * @return the title of a data field
     */
    public String renderDataField(PivotField inDataField) {
        return inDataField.getFieldName();
    }

    /**
     * @param inDataField the data field of the total, or null for a total over all data fields
     * @return the header text of a grand total line or column
     */
    public String renderGrandTotalField(Pivottable inPivottable, PivotField inDataField) {
        return "Grand Total";
    }

    /**
     * @return the width in pixels of a column; 0 hides it
     */
    public int getColumnSize(Pivottable inPivottable, PivotHeaderContext inColumnContext, PivotField inDataField) {
        return DEFAULT_COLUMN_SIZE;
    }

    /**
     * @return the text of a data cell: the sum, without trailing decimal zeros; empty when there is
     * no value
     */
    public String renderCell(Number inData, Pivottable inPivottable, PivotHeaderContext inRowContext,
                             PivotHeaderContext inColumnContext, PivotField inDataField) {
        if (inData == null) {
            return "";
        }
        if (inData instanceof BigDecimal) {
            return ((BigDecimal) inData).stripTrailingZeros().toPlainString();
        }
        return inData.toString();
    }

    /**
     * @return extra CSS classes of a data cell, or null
     */
    public String renderCellSClass(Number inData, Pivottable inPivottable, PivotHeaderContext inRowContext,
                                   PivotHeaderContext inColumnContext, PivotField inDataField) {
        return null;
    }

    /**
     * @return the inline CSS style of a data cell, or null
     */
    public String renderCellStyle(Number inData, Pivottable inPivottable, PivotHeaderContext inRowContext,
                                  PivotHeaderContext inColumnContext, PivotField inDataField) {
        return null;
    }

    private static final int DEFAULT_COLUMN_SIZE = 100;
}
