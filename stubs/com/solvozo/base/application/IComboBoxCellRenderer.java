// Stand-in for the thin-client UI toolkit: renderer of the entries of a combo box, on Swing.
package com.solvozo.base.application;

import java.io.Serializable;

public interface IComboBoxCellRenderer extends Serializable {
    IRendererComponent getComboBoxCellRendererComponent(ULCComboBox inComboBox, Object inValue, boolean inIsSelected, int inIndex);
}
