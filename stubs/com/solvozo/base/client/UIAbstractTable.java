// Stand-in for the thin-client UI toolkit: common client half of table widgets; its basic object is a JTable.
package com.solvozo.base.client;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class UIAbstractTable extends UIComponent {

    public JTable getBasicJTable() {
        return (JTable) getBasicObject();
    }

    /**
     * The id of the column proxy shown at the view index, or -1 for a column without proxy.
     */
    public int getColumnOid(int inViewIndex) {
        TableColumn column = getBasicJTable().getColumnModel().getColumn(inViewIndex);
        if (column instanceof UITableColumn.BasicTableColumn) {
            return ((UITableColumn.BasicTableColumn) column).getOwner().getId();
        }
        return -1;
    }
}
