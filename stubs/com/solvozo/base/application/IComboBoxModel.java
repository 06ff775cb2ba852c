// Stand-in for the thin-client UI toolkit: list model with a selected item, on Swing.
package com.solvozo.base.application;

import javax.swing.ComboBoxModel;

public interface IComboBoxModel extends IListModel, ComboBoxModel {
    Object getSelectedItem();

    void setSelectedItem(Object inItem);
}
