// Stand-in for the thin-client UI toolkit: client half of a table.
package com.solvozo.base.client;

import javax.swing.JTable;

public class UITable extends UIAbstractTable {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicTable(this);
    }

    public BasicTable getBasicTable() {
        return (BasicTable) getBasicObject();
    }

    public void setModel(UITableModelAdapter inModel) {
        getBasicTable().setModel(inModel);
    }

    public static class BasicTable extends JTable {

        private final UIComponent _owner;

        public BasicTable(UIComponent inOwner) {
            super(new UITableModelAdapter());
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
