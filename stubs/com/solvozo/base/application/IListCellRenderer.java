// Stand-in for the thin-client UI toolkit: renderer of the entries of a list, on Swing.
package com.solvozo.base.application;

import java.io.Serializable;

public interface IListCellRenderer extends Serializable {
    IRendererComponent getListCellRendererComponent(ULCList inList, Object inValue, boolean inIsSelected, boolean inHasFocus, int inIndex);
}
