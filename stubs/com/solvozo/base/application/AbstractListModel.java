// Stand-in for the thin-client UI toolkit: base list model that tells its listeners of changes, based on the Swing AbstractListModel, on Swing.
package com.solvozo.base.application;

public abstract class AbstractListModel extends javax.swing.AbstractListModel implements IListModel {

    /** An index pair of -1, -1 means every entry changed. */
    protected void fireContentsChanged(Object inSource, int inIndex0, int inIndex1) {
        if (inIndex0 < 0 && inIndex1 < 0) {
            super.fireContentsChanged(inSource, 0, Math.max(0, getSize() - 1));
        } else {
            super.fireContentsChanged(inSource, inIndex0, inIndex1);
        }
    }

    protected void fireIntervalAdded(Object inSource, int inIndex0, int inIndex1) {
        if (inIndex1 >= inIndex0 && inIndex0 >= 0) {
            super.fireIntervalAdded(inSource, inIndex0, inIndex1);
        }
    }

    protected void fireIntervalRemoved(Object inSource, int inIndex0, int inIndex1) {
        if (inIndex1 >= inIndex0 && inIndex0 >= 0) {
            super.fireIntervalRemoved(inSource, inIndex0, inIndex1);
        }
    }
}
