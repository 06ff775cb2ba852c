// Stand-in for the thin-client UI toolkit: test operator of a table.
package com.solvozo.testframework.operator;

import com.solvozo.testframework.jemmy.ExtendedJTableOperator;

import org.netbeans.jemmy.operators.JTableHeaderOperator;

public class ULCTableOperator extends ULCComponentOperator {

    public ULCTableOperator(ExtendedJTableOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    private ExtendedJTableOperator table() {
        return (ExtendedJTableOperator) getJemmyOperator();
    }

    public int getRowCount() {
        return table().getRowCount();
    }

    public int getColumnCount() {
        return table().getColumnCount();
    }

    public Object getValueAt(int inRow, int inColumn) {
        return table().getValueAt(inRow, inColumn);
    }

    public int getSelectedRow() {
        return table().getSelectedRow();
    }

    public int[] getSelectedRows() {
        return table().getSelectedRows();
    }

    public void selectCell(int inRow, int inColumn) {
        table().selectCell(inRow, inColumn);
    }

    public void clickOnCell(int inRow, int inColumn, int inClickCount) {
        table().clickOnCell(inRow, inColumn, inClickCount);
    }

    public int findCellRow(String inText) {
        return table().findCellRow(inText);
    }

    public int findColumn(String inName) {
        return table().findColumn(inName);
    }

    public JTableHeaderOperator getTableHeader() {
        return new JTableHeaderOperator(table().getTableHeader());
    }

    /**
     * The index-th showing table in the container the chooser accepts, waiting a little; null if none.
     */
    public static ULCTableOperator findULCTable(AWTContainerOperator inContainer, IComponentChooser inChooser, int inIndex) {
        return (ULCTableOperator) findShowing(inContainer, inChooser, inIndex);
    }
}
