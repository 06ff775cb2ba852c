// Stand-in for the thin-client UI toolkit: label renderer of table cells (value text, selection colours), on Swing.
package com.solvozo.base.application.table;

import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCTable;

import javax.swing.JTable;
import javax.swing.UIManager;

public class DefaultTableCellRenderer extends ULCLabel implements ITableCellRenderer {

    public DefaultTableCellRenderer() {
        setOpaque(true);
    }

    public IRendererComponent getTableCellRendererComponent(ULCTable inTable, Object inValue, boolean inIsSelected, boolean inHasFocus, int inRow) {
        JTable table = inTable.getJTable();
        getJLabel().setBackground(inIsSelected ? table.getSelectionBackground() : table.getBackground());
        getJLabel().setForeground(inIsSelected ? table.getSelectionForeground() : table.getForeground());
        getJLabel().setFont(table.getFont());
        getJLabel().setBorder(inHasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        setText(inValue == null ? "" : inValue.toString());
        return this;
    }
}
