// Stand-in for the thin-client UI toolkit: header of a table, holding a Swing JTableHeader, on Swing.
package com.solvozo.base.application.table;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.UlcEventCategories;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;

public class ULCTableHeader extends ULCComponent {
    private final ULCTable _table;
    private boolean _actionBridged;

    public ULCTableHeader(ULCTable inTable) {
        _table = inTable;
    }

    protected JComponent createSwingComponent() {
        JTableHeader header = _table.getJTable().getTableHeader();
        return header != null ? header : new JTableHeader(_table.getJTable().getColumnModel());
    }

    public JTableHeader getJTableHeader() {
        return (JTableHeader) getSwingComponent();
    }

    public ULCTable getTable() {
        return _table;
    }

    /** A click on a column header; the action command is the view index of the column. */
    public void addActionListener(IActionListener inListener) {
        if (!_actionBridged) {
            _actionBridged = true;
            getJTableHeader().addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent inEvent) {
                    int column = getJTableHeader().columnAtPoint(inEvent.getPoint());
                    if (column >= 0) {
                        dispatchEvent(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed",
                            new ActionEvent(ULCTableHeader.this, String.valueOf(column), inEvent.getModifiers()));
                    }
                }
            });
        }
        addListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public void removeActionListener(IActionListener inListener) {
        removeListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public boolean getReorderingAllowed() {
        return getJTableHeader().getReorderingAllowed();
    }

    public void setReorderingAllowed(boolean inAllowed) {
        getJTableHeader().setReorderingAllowed(inAllowed);
    }

    public boolean getResizingAllowed() {
        return getJTableHeader().getResizingAllowed();
    }

    public void setResizingAllowed(boolean inAllowed) {
        getJTableHeader().setResizingAllowed(inAllowed);
    }

    protected IDispatcher createDispatcher() {
        return new ULCTableHeaderDispatcher(this);
    }

    protected static class ULCTableHeaderDispatcher extends ULCComponentDispatcher {
        protected ULCTableHeaderDispatcher(ULCTableHeader inHeader) {
            super(inHeader);
        }
    }
}
