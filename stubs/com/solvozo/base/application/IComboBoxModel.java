// Stand-in for the thin-client UI toolkit: list model with a selected item, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.enabler.IHasChangedSource;

import javax.swing.ComboBoxModel;

public interface IComboBoxModel extends IListModel, ComboBoxModel, IHasChangedSource {
    Object getSelectedItem();

    void setSelectedItem(Object inItem);
}
