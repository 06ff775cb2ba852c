// Stand-in for the thin-client UI toolkit: jemmy table operator that also knows whether cell values have reached the client half.
package com.solvozo.testframework.jemmy;

import com.solvozo.base.client.UITableModelAdapter;

import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.netbeans.jemmy.operators.JTableOperator;

public class ExtendedJTableOperator extends JTableOperator {

    private static final long LOAD_TIMEOUT_MILLIS = 5000L;

    public ExtendedJTableOperator(JTable inTable) {
        super(inTable);
    }

    /**
     * Whether every cell of the rows and columns (both inclusive, view indexes) holds its value.
     */
    public boolean isLoaded(int inFirstRow, int inLastRow, int inFirstColumn, int inLastColumn) {
        TableModel model = getModel();
        if (!(model instanceof UITableModelAdapter)) {
            return true;
        }
        UITableModelAdapter adapter = (UITableModelAdapter) model;
        JTable table = (JTable) getSource();
        for (int row = inFirstRow; row <= inLastRow; row++) {
            for (int column = inFirstColumn; column <= inLastColumn; column++) {
                int modelRow = table.convertRowIndexToModel(row);
                int modelColumn = table.convertColumnIndexToModel(column);
                if (!adapter.isValueUpToDate(modelRow, modelColumn)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Scrolls the cells into view, which makes the table fetch them, and waits until they are loaded.
     */
    public void load(int inFirstRow, int inLastRow, int inFirstColumn, int inLastColumn) {
        Rectangle first = getCellRect(inFirstRow, inFirstColumn, true);
        Rectangle last = getCellRect(inLastRow, inLastColumn, true);
        scrollRectToVisible(first.union(last));
        long end = System.currentTimeMillis() + LOAD_TIMEOUT_MILLIS;
        while (!isLoaded(inFirstRow, inLastRow, inFirstColumn, inLastColumn) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
