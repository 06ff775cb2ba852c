// Stand-in for the thin-client UI toolkit: client half of a table header; reports header clicks to the server object.
package com.solvozo.base.client;

import com.solvozo.base.shared.UlcEventCategories;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

public class UITableHeader extends UIComponent {

    private UIAbstractTable _table;

    protected Object createBasicObject(Object[] inArgs) {
        return new JTableHeader();
    }

    protected void postInitializeState() {
        super.postInitializeState();
        getBasicTableHeader().addMouseListener(new HeaderClickHandler());
    }

    public JTableHeader getBasicTableHeader() {
        return (JTableHeader) getBasicObject();
    }

    public UIAbstractTable getTable() {
        return _table;
    }

    public void setTable(UIAbstractTable inTable) {
        _table = inTable;
        if (inTable != null) {
            getBasicTableHeader().setTable(inTable.getBasicJTable());
            getBasicTableHeader().setColumnModel(inTable.getBasicJTable().getColumnModel());
        }
    }

    /**
     * Reports a click on the header of the column (the id of its column proxy) to the server object.
     */
    protected void fireActionPerformedULC(int inModifiers, int inColumnOid) {
        fireEventULC(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed",
            new Object[]{Integer.valueOf(inColumnOid), Integer.valueOf(inModifiers)});
    }

    /**
     * A single left click on a column reports the model index of that column as an action.
     */
    private class HeaderClickHandler extends MouseAdapter {

        public void mouseClicked(MouseEvent inEvent) {
            int column = getBasicTableHeader().columnAtPoint(inEvent.getPoint());
            if (column >= 0 && inEvent.getClickCount() == 1 && !inEvent.isPopupTrigger() && isAttached()) {
                fireActionPerformedULC(inEvent.getModifiers(), _table != null ? _table.getColumnOid(column) : -1);
            }
        }
    }
}
