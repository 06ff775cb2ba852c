// Stand-in for the thin-client UI toolkit: combo box model whose entries can be added and removed, on Swing.
package com.solvozo.base.application;

import javax.swing.MutableComboBoxModel;

public interface IMutableComboBoxModel extends IComboBoxModel, MutableComboBoxModel {
    void addElement(Object inItem);

    void removeElement(Object inItem);

    void insertElementAt(Object inItem, int inIndex);

    void removeElementAt(int inIndex);
}
