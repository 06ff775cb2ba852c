// Stand-in for the thin-client UI toolkit: client half of a table column.
package com.solvozo.base.client;

import javax.swing.table.TableColumn;

public class UITableColumn extends UIProxy {

    protected Object createBasicObject(Object[] inArgs) {
        int modelIndex = inArgs.length > 0 && inArgs[0] instanceof Number ? ((Number) inArgs[0]).intValue() : 0;
        return new BasicTableColumn(this, modelIndex);
    }

    public BasicTableColumn getBasicTableColumn() {
        return (BasicTableColumn) getBasicObject();
    }

    public static class BasicTableColumn extends TableColumn {

        private final UIProxy _owner;

        public BasicTableColumn(UIProxy inOwner, int inModelIndex) {
            super(inModelIndex);
            _owner = inOwner;
        }

        public UIProxy getOwner() {
            return _owner;
        }
    }
}
