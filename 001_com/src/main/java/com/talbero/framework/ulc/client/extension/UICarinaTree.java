/*
 * A tree that can take a row's right-click menu from the component that renders that row, and
 * makes leaf rows drawn by the link renderer behave like hyperlinks. showPopupMenu renders the row
 * under the pointer, reads the UIComponent stored as a client property on the renderer's
 * component, and shows that component's popup menu in place of the default one.
 * postInitializeState registers one ActionHandler for both mouse and mouse-motion events. The
 * handler's isOverLink test drives both the hand cursor and the firing of an action event on a
 * single left click.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIComponent;
import com.solvozo.base.client.UIPopupMenu;
import com.solvozo.base.client.UITree;
import com.solvozo.base.shared.UlcEventCategories;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * A UILC tree, with custom popup handlers.
 */
public class UICarinaTree extends UITree {
    /**
     * Show popup menu for a row where the UIComponent has a popup menu attached.
     * <p/>
     * If the row has a UIComponent with a popup attached, show it, otherwise default to the showing of the popup.
     *
     * @param inEvent the trigger event
     * @see UITree#showPopupMenu(java.awt.event.MouseEvent)
     */
    protected void showPopupMenu(MouseEvent inEvent) {
        UITree.BasicTree tree = getBasicTree();

        Point point = inEvent.getPoint();
        // getRowForLocation returns -1 when the point is on no row; such clicks skip the lookup
        // below and fall through to the default popup.
        int rowIndex = tree.getRowForLocation(point.x, point.y);

        TreeCellRenderer cellRenderer = tree.getCellRenderer();
        if (rowIndex != -1 && cellRenderer != null) {
            TreePath path = tree.getPathForRow(rowIndex);

            Object lastPath = path.getLastPathComponent();
            boolean selected = tree.isRowSelected(rowIndex);
            boolean expanded = tree.isExpanded(rowIndex);
            boolean leaf = tree.getModel().isLeaf(lastPath);

            // The row is rendered here only to reach its renderer component, with focus passed as
            // true; the cast assumes the renderer returns a JComponent.
            JComponent basicRendererComponent = (JComponent) cellRenderer.getTreeCellRendererComponent(tree,
                                                                                                       lastPath,
                                                                                                       selected,
                                                                                                       expanded,
                                                                                                       leaf,
                                                                                                       rowIndex,
                                                                                                       true);

            // The key is the UIComponent class name followed by ".proxy"; a null result means the
            // renderer component has no proxy, and the default popup is shown.
            UIComponent rendererComponent = (UIComponent) basicRendererComponent.
                getClientProperty(UIComponent.class.getName() + ".proxy");

            if (rendererComponent != null && rendererComponent.getComponentPopupMenu() != null) {
                // Right-clicking an unselected row first makes it the only selection, so the menu
                // acts on the clicked row; a row that is already selected keeps any
                // multi-selection as it is.
                int clickedRow = tree.getRowForLocation(inEvent.getX(), inEvent.getY());
                if (clickedRow >= 0 && !tree.isRowSelected(clickedRow)) {
                    tree.setSelectionRow(clickedRow);
                }

                UIPopupMenu componentPopupMenu = rendererComponent.getComponentPopupMenu();
                JPopupMenu basicPopupMenu = componentPopupMenu.getBasicPopupMenu();
                // The menu opens at the click point, in the coordinates of the component that
                // received the event.
                basicPopupMenu.show(inEvent.getComponent(), inEvent.getX(), inEvent.getY());

                // Returning here keeps the default popup from also being shown.
                return;
            }

        }
        // Reached when the point hits no row, the tree has no renderer, or the row's component has
        // no popup menu.
        super.showPopupMenu(inEvent);
    }


    protected void postInitializeState() {
        super.postInitializeState();
        
        JTree tree = (JTree)getBasicComponent();
        ActionHandler actionHandler = new ActionHandler();
        // The same handler is added twice because clicks arrive through the MouseListener
        // interface and moves through MouseMotionListener.
        tree.addMouseListener(actionHandler);
        tree.addMouseMotionListener(actionHandler);
    }


    private class ActionHandler extends MouseInputAdapter {
        public void mouseMoved(MouseEvent inEvent) {
            if (isOverLink(inEvent.getPoint())) {
                getBasicComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            } else {
                // In Swing, a null cursor makes the tree use its parent's cursor again.
                getBasicComponent().setCursor(null);
            }
        }


        public void mouseClicked(MouseEvent inEvent) {
            // Only a single click with the left button counts, so double-clicks and right-clicks
            // on a link fire nothing.
            if (inEvent.getClickCount() == 1 &&
                SwingUtilities.isLeftMouseButton(inEvent) &&
                isOverLink(inEvent.getPoint())) {
                // The event's modifier keys are passed along with the action event category.
                fireActionPerformedULC(UlcEventCategories.ACTION_EVENT_CATEGORY, inEvent.getModifiers());
            }
        }


        private boolean isOverLink(Point inPoint) {
            JTree tree = (JTree)getBasicComponent();
            TreePath pathAtMousePointer = tree.getPathForLocation(inPoint.x, inPoint.y);

            if (pathAtMousePointer == null) {
                return false;
            }

            Object value = pathAtMousePointer.getLastPathComponent();
            boolean leaf = tree.getModel().isLeaf(value);

            // Only leaf rows can be links; expandable nodes return false before any rendering is
            // done.
            if (!leaf) {
                return false;
            }

            boolean selected = tree.getSelectionModel().isPathSelected(pathAtMousePointer);
            boolean expanded = tree.isExpanded(pathAtMousePointer);
            int row = tree.getRowForPath(pathAtMousePointer);
            // The focus flag follows the usual painting rule: the tree owns focus and this path is
            // the lead selection.
            boolean hasFocus = tree.isFocusOwner() &&
                               pathAtMousePointer.equals(tree.getSelectionModel().getLeadSelectionPath());
            TreeCellRenderer renderer = tree.getCellRenderer();

            Component rendererComponent = renderer.getTreeCellRendererComponent(tree,
                                                                                value,
                                                                                selected,
                                                                                expanded,
                                                                                leaf,
                                                                                row,
                                                                                hasFocus);
            // A leaf counts as a link only when its renderer component is a link cell renderer.
            if (!(rendererComponent instanceof UILinkTreeCellRenderer.BasicLinkTreeCellRenderer)) {
                return false;
            }

            Dimension preferredSize = rendererComponent.getPreferredSize();
            Rectangle pathBoundsAtMousePointer = tree.getPathBounds(pathAtMousePointer);

            // The hit area starts at the row's top-left and uses the renderer's preferred size
            // rather than the full row bounds; e.g. bounds at (40, 60) with a preferred size of
            // 80x18 match x in [40, 120) and y in [60, 78).
            return (pathBoundsAtMousePointer.x <= inPoint.x &&
                    inPoint.x < pathBoundsAtMousePointer.x + preferredSize.width) &&
                   (pathBoundsAtMousePointer.y <= inPoint.y &&
                    inPoint.y < pathBoundsAtMousePointer.y + preferredSize.height);
        }
    }
}
