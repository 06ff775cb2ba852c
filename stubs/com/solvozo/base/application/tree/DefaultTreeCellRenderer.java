// Stand-in for the thin-client UI toolkit: label renderer of tree nodes (value text, folder and leaf icons, selection colours), on Swing.
package com.solvozo.base.application.tree;

import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.util.ULCIcon;

import javax.swing.JTree;
import javax.swing.UIManager;

public class DefaultTreeCellRenderer extends ULCLabel implements ITreeCellRenderer {
    private ULCIcon _leafIcon;
    private ULCIcon _openIcon;
    private ULCIcon _closedIcon;

    public DefaultTreeCellRenderer() {
        setOpaque(true);
    }

    public IRendererComponent getTreeCellRendererComponent(ULCTree inTree, Object inValue, boolean inSelected, boolean inExpanded, boolean inLeaf, boolean inHasFocus) {
        JTree tree = inTree.getJTree();
        setText(inValue == null ? "" : inValue.toString());
        java.awt.Color selBg = UIManager.getColor("Tree.selectionBackground");
        java.awt.Color selFg = UIManager.getColor("Tree.selectionForeground");
        getJLabel().setBackground(inSelected && selBg != null ? selBg : tree.getBackground());
        getJLabel().setForeground(inSelected && selFg != null ? selFg : tree.getForeground());
        getJLabel().setFont(tree.getFont());
        ULCIcon icon = inLeaf ? _leafIcon : inExpanded ? _openIcon : _closedIcon;
        if (icon != null) {
            setIcon(icon);
        } else {
            setIcon(null);
            getJLabel().setIcon(UIManager.getIcon(inLeaf ? "Tree.leafIcon" : inExpanded ? "Tree.openIcon" : "Tree.closedIcon"));
        }
        return this;
    }

    public ULCIcon getLeafIcon() {
        return _leafIcon;
    }

    public void setLeafIcon(ULCIcon inIcon) {
        _leafIcon = inIcon;
    }

    public ULCIcon getOpenIcon() {
        return _openIcon;
    }

    public void setOpenIcon(ULCIcon inIcon) {
        _openIcon = inIcon;
    }

    public ULCIcon getClosedIcon() {
        return _closedIcon;
    }

    public void setClosedIcon(ULCIcon inIcon) {
        _closedIcon = inIcon;
    }
}
