// Stand-in for the thin-client UI toolkit: label renderer of list entries (value text, selection colours), on Swing.
package com.solvozo.base.application;

import javax.swing.JList;

public class DefaultListCellRenderer extends ULCLabel implements IListCellRenderer {

    public DefaultListCellRenderer() {
        setOpaque(true);
    }

    public IRendererComponent getListCellRendererComponent(ULCList inList, Object inValue, boolean inIsSelected, boolean inHasFocus, int inIndex) {
        JList list = (JList) inList.getSwingComponent();
        getJLabel().setBackground(inIsSelected ? list.getSelectionBackground() : list.getBackground());
        getJLabel().setForeground(inIsSelected ? list.getSelectionForeground() : list.getForeground());
        getJLabel().setFont(list.getFont());
        getJLabel().setEnabled(list.isEnabled());
        setText(inValue == null ? "" : inValue.toString());
        return this;
    }
}
