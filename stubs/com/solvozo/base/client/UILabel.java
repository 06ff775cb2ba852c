// Stand-in for the thin-client UI toolkit: client half of a label; also serves as table, list and tree cell renderer.
package com.solvozo.base.client;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;

public class UILabel extends UIComponent {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicLabel(this);
    }

    public BasicLabel getBasicLabel() {
        return (BasicLabel) getBasicObject();
    }

    public void setText(String inText) {
        getBasicLabel().setText(inText);
    }

    public void setIcon(UIIcon inIcon) {
        getBasicLabel().setIcon(inIcon != null ? inIcon.getBasicIcon() : null);
    }

    /**
     * Shows a cell value: an icon as icon, anything else as its text.
     */
    public void setValue(Object inValue) {
        JLabel label = getBasicLabel();
        if (inValue instanceof Icon) {
            label.setIcon((Icon) inValue);
            label.setText(null);
        } else if (inValue instanceof UIIcon) {
            label.setIcon(((UIIcon) inValue).getBasicIcon());
            label.setText(null);
        } else {
            label.setText(inValue != null ? inValue.toString() : "");
        }
    }

    public Component getTableCellRendererComponent(JTable inTable, Object inValue, boolean inIsSelected,
                                                   boolean inHasFocus, int inRow, int inColumn) {
        JLabel label = getBasicLabel();
        label.setOpaque(true);
        label.setForeground(inIsSelected ? inTable.getSelectionForeground() : inTable.getForeground());
        label.setBackground(inIsSelected ? inTable.getSelectionBackground() : inTable.getBackground());
        label.setFont(inTable.getFont());
        label.setBorder(inHasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : null);
        setValue(inValue);
        return label;
    }

    public Component getListCellRendererComponent(JList inList, Object inValue, int inIndex, boolean inIsSelected,
                                                  boolean inHasFocus) {
        JLabel label = getBasicLabel();
        label.setOpaque(true);
        label.setForeground(inIsSelected ? inList.getSelectionForeground() : inList.getForeground());
        label.setBackground(inIsSelected ? inList.getSelectionBackground() : inList.getBackground());
        label.setFont(inList.getFont());
        setValue(inValue);
        return label;
    }

    public Component getTreeCellRendererComponent(JTree inTree, Object inValue, boolean inIsSelected,
                                                  boolean inExpanded, boolean inLeaf, int inRow, boolean inHasFocus) {
        JLabel label = getBasicLabel();
        label.setOpaque(inIsSelected);
        label.setForeground(inIsSelected ? UIManager.getColor("Tree.selectionForeground") : inTree.getForeground());
        label.setBackground(UIManager.getColor("Tree.selectionBackground"));
        label.setFont(inTree.getFont());
        setValue(inValue);
        return label;
    }

    public static class BasicLabel extends JLabel {

        private final UIComponent _owner;

        public BasicLabel(UIComponent inOwner) {
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
