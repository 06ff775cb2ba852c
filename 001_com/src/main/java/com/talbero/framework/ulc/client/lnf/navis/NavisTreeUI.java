/*
 * Tree delegate that gives trees whose "type" client property equals "main" their expanded and
 * collapsed icons and their left indent from the "Tree.main.*" defaults, and draws no leg lines
 * for them. Other trees keep the basic settings but draw their leg lines dashed. installUI applies
 * the defaults once, then registers a listener that applies them again whenever "type" changes.
 * uninstallUI removes that same listener.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

public class NavisTreeUI extends BasicTreeUI {

    private TypeClientPropertyChangeListener _typeClientPropertyChangeListener;

    public static ComponentUI createUI(JComponent inC) {
        return new NavisTreeUI();
    }

    public void installUI(JComponent inC) {
        super.installUI(inC);

        // Runs after super.installUI so that these values replace the ones the basic UI has just
        // loaded.
        installUIDefaults("main".equals(inC.getClientProperty("type")));

        // Kept in a field so that uninstallUI can remove exactly this listener object.
        _typeClientPropertyChangeListener = new TypeClientPropertyChangeListener();
        inC.addPropertyChangeListener(_typeClientPropertyChangeListener);
    }

    public void uninstallUI(JComponent inC) {
        super.uninstallUI(inC);

        inC.removePropertyChangeListener(_typeClientPropertyChangeListener);

        _typeClientPropertyChangeListener = null;
    }

    protected void paintHorizontalPartOfLeg(Graphics inG, Rectangle inClipBounds, Insets inInsets, Rectangle inBounds, TreePath inPath, int inRow, boolean inExpanded, boolean inHasBeenExpanded, boolean inLeaf) {
        // tree is BasicTreeUI's protected field for the installed JTree; the property is read at
        // paint time, so a change to "type" takes effect on the next repaint.
        if ("main".equals(tree.getClientProperty("type"))) {
            return;
        }

        super.paintHorizontalPartOfLeg(inG, inClipBounds, inInsets, inBounds, inPath, inRow, inExpanded, inHasBeenExpanded, inLeaf);
    }

    protected void paintVerticalPartOfLeg(Graphics inG, Rectangle inClipBounds, Insets inInsets, TreePath inPath) {
        if ("main".equals(tree.getClientProperty("type"))) {
            return;
        }

        super.paintVerticalPartOfLeg(inG, inClipBounds, inInsets, inPath);
    }

    /**
     * Uses BasicTreeUI's dashed-line helpers in place of solid lines for the trees that still draw
     * legs.
     */
    protected void paintVerticalLine(Graphics inG, JComponent inC, int inX, int inTop, int inBottom) {
        drawDashedVerticalLine(inG, inX, inTop, inBottom);
    }

    protected void paintHorizontalLine(Graphics inG, JComponent inC, int inY, int inLeft, int inRight) {
        drawDashedHorizontalLine(inG, inY, inLeft, inRight);
    }

    private void installUIDefaults(boolean inMainType) {
        if (inMainType) {
            setExpandedIcon(UIManager.getIcon("Tree.main.expandedIcon"));
            setCollapsedIcon(UIManager.getIcon("Tree.main.collapsedIcon"));
            setLeftChildIndent(UIManager.getInt("Tree.main.leftChildIndent"));
        }
    }

    private class TypeClientPropertyChangeListener implements PropertyChangeListener {

        /**
         * Events for any other property are ignored.
         */
        public void propertyChange(PropertyChangeEvent inEvent) {
            if ("type".equals(inEvent.getPropertyName())) {
                installUIDefaults("main".equals(inEvent.getNewValue()));
            }
        }
    }
}
