// Stand-in for the thin-client UI toolkit: label renderer of combo box entries (value text, selection colours), on Swing.
package com.solvozo.base.application;

import javax.swing.JComboBox;
import javax.swing.UIManager;

public class DefaultComboBoxCellRenderer extends ULCLabel implements IComboBoxCellRenderer {

    public DefaultComboBoxCellRenderer() {
        setOpaque(true);
    }

    public IRendererComponent getComboBoxCellRendererComponent(ULCComboBox inComboBox, Object inValue, boolean inIsSelected, int inIndex) {
        JComboBox combo = (JComboBox) inComboBox.getSwingComponent();
        java.awt.Color selBg = UIManager.getColor("ComboBox.selectionBackground");
        java.awt.Color selFg = UIManager.getColor("ComboBox.selectionForeground");
        getJLabel().setBackground(inIsSelected && selBg != null ? selBg : combo.getBackground());
        getJLabel().setForeground(inIsSelected && selFg != null ? selFg : combo.getForeground());
        getJLabel().setFont(combo.getFont());
        setText(inValue == null ? " " : inValue.toString());
        return this;
    }
}
