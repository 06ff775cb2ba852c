// Stand-in for the thin-client UI toolkit: header of a table, holding a Swing JTableHeader, on Swing.
package com.solvozo.base.application.table;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.server.IDispatcher;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;

public class ULCTableHeader extends ULCComponent {
    private final ULCTable _table;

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
