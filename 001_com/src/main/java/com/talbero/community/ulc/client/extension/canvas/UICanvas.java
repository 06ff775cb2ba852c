/*
 * Turns a label into an interactive canvas: child components are placed on it, and mouse input
 * selects them, either one at a time by a plain left click or as a group by dragging a translucent
 * rectangle. One shared MouseEventHandler is attached to the canvas and every descendant. It
 * converts screen coordinates to canvas coordinates, updates selection state on the components and
 * reports results through fireEventULC. Canvas fills _selectRectangle while painting, and
 * mouseReleased later reads that same object to decide what was selected. postInitializeState must
 * run before any mouse event, and setCanvasComponents must run before any click or release.
 */
package com.talbero.community.ulc.client.extension.canvas;

import com.solvozo.base.client.IPendingRequestsOwner;
import com.solvozo.base.client.UIComponent;
import com.solvozo.base.client.UILabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps the canvas components in list order, a persistent set of selected components, and the
 * rectangle and handler shared with the inner classes.
 */
public class UICanvas extends UILabel {

    private static final int DEFAULT_SELECT_TRIGGER = 1; // click count that triggers a selection

    /**
     * Label that paints its icon and text as usual, then overlays the drag rectangle when a drag
     * is active and the owner allows it.
     */
    public class Canvas extends BasicLabel implements IPendingRequestsOwner {

        public Canvas() {
            super(UICanvas.this);
        }

        @Override
        public void paintComponent(Graphics inG) {
            // Registers this canvas with the session as a pending-requests owner on every paint,
            // before the label content is drawn.
            getSession().addPendingRequestsOwner(this);

            super.paintComponent(inG);

            if (_drawSelectRectangle && isShowSelectRectangle()) {
                // Draws from the stored press point to the current drag point. Painting also
                // updates the shared _selectRectangle that mouseReleased reads.
                drawSelectRectangle(inG, _startX, _startY, _x, _y);
            }
        }

        public void setDrawSelectRectangle(boolean inDrawSelectRectangle) {
            _drawSelectRectangle = inDrawSelectRectangle;
        }

        /**
         * Stores the corners and schedules a repaint. The rectangle itself is only recomputed when
         * drawSelectRectangle runs during that paint.
         */
        public void updateSelectRectangle(int inStartX, int inStartY, int inX, int inY) {
            _startX = inStartX;
            _startY = inStartY;
            _x = inX;
            _y = inY;
            repaint();
        }

        /**
         * Zeroes the shared rectangle so a later release without a drag does not count as a select
         * event.
         */
        public void resetSelectRectangle() {
            _selectRectangle.setRect(0, 0, 0, 0);
        }

        private void drawSelectRectangle(Graphics inG, int inStartX, int inStartY, int inEndX, int inEndY) {
            Color c = Color.lightGray;
            inG.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 127)); // 127 is roughly half-opaque

            // Only the start is clamped to zero, and min/abs normalise any drag direction: start
            // (50,40) to end (20,10) gives x=20, y=10, width 30, height 30.
            if (isMouseInContent(inEndX, inEndY)) {
                inStartX = Math.max(inStartX, 0);
                inStartY = Math.max(inStartY, 0);

                _selectRectangle.setRect(Math.min(inStartX, inEndX), Math.min(inStartY, inEndY), Math.abs(inEndX - inStartX), Math.abs(inEndY - inStartY));
            } else {
                // A zero-sized rectangle is still filled here, so nothing shows, and isSelectEvent
                // later rejects it. Releasing outside the canvas therefore selects nothing.
                _selectRectangle.setRect(inStartX, inStartY, 0, 0);
            }

            ((Graphics2D) inG).fill(_selectRectangle);
        }

        /**
         * The bounds are strict, so a point at x=0 or x=getWidth() counts as outside.
         */
        private boolean isMouseInContent(int inX, int inY) {
            return (0 < inX && inX < getWidth()) && (0 < inY && inY < getHeight());
        }

        public void addPendingRequests() {
            if (getIcon() != null) {
                int iconWidth = getIcon().getIconWidth();
                int iconHeight = getIcon().getIconHeight();
                int labelWidth = getWidth();
                int labelHeight = getHeight();

                // Reports the label's own size, not the icon's, and only when an icon is set and
                // its size differs from the label.
                if (labelWidth != iconWidth || labelHeight != iconHeight) {
                    Object args[] = { labelWidth, labelHeight };

                    fireEventULC("UlcCanvas", "canvasResized", args);
                }
            }
        }

        private boolean _drawSelectRectangle;
        private int _startX;
        private int _startY;
        private int _x;
        private int _y;
    }

    @Override
    protected Object createBasicObject(Object[] inArgs) {
        return new Canvas();
    }

    @Override
    protected void postInitializeState() {
        super.postInitializeState();

        getCanvas().setVerticalAlignment(SwingConstants.TOP);
        getCanvas().setHorizontalAlignment(SwingConstants.LEFT);
        getCanvas().setIconTextGap(0);
        _selectRectangle = new Rectangle2D.Double();
        // The rectangle must exist before the handler is attached, because mouse releases read it.
        addMouseHandler(getCanvas());
    }

    /**
     * The listener checks keep the single shared handler from being registered twice on the same
     * component. The recursion then walks all descendants of a Swing container.
     */
    private void addMouseHandler(Component inComponent) {
        if (!isHandlingMouseEvent(inComponent)) {
            inComponent.addMouseListener(getMouseEventHandler());
        }
        if (!isHandlingMouseMotionEvent(inComponent)) {
            inComponent.addMouseMotionListener(getMouseEventHandler());
        }
        
        if (!(inComponent instanceof JComponent))
        {
            return;
        }
        JComponent thisComponent = (JComponent) inComponent;
        
        for (Component child:thisComponent.getComponents()) {
            if (!isHandlingMouseEvent(inComponent)) {
                child.addMouseListener(getMouseEventHandler());
            }
            if (!isHandlingMouseMotionEvent(inComponent)) {
                child.addMouseMotionListener(getMouseEventHandler());
            }
            addMouseHandler(child);
        }
    }
    
    /**
     * Detaches the shared handler from the component and recursively from every descendant.
     */
    private void removeMouseHandler(Component inComponent) {
        inComponent.removeMouseListener(getMouseEventHandler());
        inComponent.removeMouseMotionListener(getMouseEventHandler());
        
        if (!(inComponent instanceof JComponent))
        {
            return;
        }
        JComponent thisComponent = (JComponent) inComponent;
        
        for (Component child:thisComponent.getComponents()) {
            child.removeMouseListener(getMouseEventHandler());
            child.removeMouseMotionListener(getMouseEventHandler());
            removeMouseHandler(child);
        }
    }
    
    private boolean isHandlingMouseEvent(Component inComponent) {
        for (MouseListener listener:inComponent.getMouseListeners())
        {
            // Relies on getMouseEventHandler returning one cached instance, so equals matches the
            // listener that was added earlier.
            if (listener.equals(getMouseEventHandler())) {
                return true;
            }
        }
        return false;
    }
    private boolean isHandlingMouseMotionEvent(Component inComponent) {
        for (MouseMotionListener listener:inComponent.getMouseMotionListeners())
        {
            if (listener.equals(getMouseEventHandler())) {
                return true;
            }
        }
        return false;
    }

    private MouseEventHandler getMouseEventHandler() {
        if (_mouseEventHandler != null) {
            return _mouseEventHandler;
        }
        _mouseEventHandler = new MouseEventHandler();
        return _mouseEventHandler;
    }

    public boolean isShowSelectRectangle() {
        return _showSelectRectangle;
    }

    public void setShowSelectRectangle(boolean inShowSelectRectangle) {
        _showSelectRectangle = inShowSelectRectangle;
    }

    /**
     * Replaces the component list but keeps the selected set across calls. The map is read by
     * integer key from 0 to size-1, so its keys must be exactly those numbers.
     */
    public void setCanvasComponents(Map<Integer, IUICanvasComponent> inArgs) {
        getCanvas().removeAll();
        _canvasComponents = new ArrayList<IUICanvasComponent>();

        if (_selectedComponents == null) {
            _selectedComponents = new HashSet<IUICanvasSelectable>();
        }

        for (int i = 0; i < inArgs.size(); i++) {
            IUICanvasComponent component = inArgs.get(i);
            _canvasComponents.add(component);

            Component thisComponent = component.getBasicComponent();
            getCanvas().add(thisComponent);
            // Child components receive their own mouse events, so each one gets the shared handler
            // too. Clicks on them still reach the canvas logic.
            addMouseHandler(thisComponent);
        }

        getCanvas().repaint();
    }

    public Canvas getCanvas() {
        return (Canvas) getBasicLabel();
    }

    private List<IUICanvasComponent> _canvasComponents;
    private Set<IUICanvasSelectable> _selectedComponents;
    /**
     * Set while painting and read by the mouse handler, which ties selection to the last painted
     * drag state.
     */
    private Rectangle2D _selectRectangle;
    private boolean _showSelectRectangle;
    private MouseEventHandler _mouseEventHandler;

    private class MouseEventHandler extends MouseInputAdapter {

        /**
         * Screen coordinates make events from child components and from the canvas itself
         * comparable, because an event's own x/y is relative to its source component.
         */
        Point pointRelativeToComponent(Point inAbsolute) {
            Point compCoords = getCanvas().getLocationOnScreen();
            return new Point(inAbsolute.x - compCoords.x, inAbsolute.y - compCoords.y);
        }

        @Override
        public void mousePressed(MouseEvent inEvent) {
            int screenX = inEvent.getXOnScreen();
            int screenY = inEvent.getYOnScreen();
            Point relative = pointRelativeToComponent(new Point(screenX, screenY));
            // Remembers the press point as the fixed corner for the following drag.
            _x = relative.x;
            _y = relative.y;
        }

        @Override
        public void mouseDragged(MouseEvent inEvent) {
            int screenX = inEvent.getXOnScreen();
            int screenY = inEvent.getYOnScreen();
            Point relative = pointRelativeToComponent(new Point(screenX, screenY));
            getCanvas().updateSelectRectangle(_x, _y, relative.x, relative.y);
            getCanvas().setDrawSelectRectangle(true);
        }

        @Override
        public void mouseReleased(MouseEvent inEvent) {
            getCanvas().setDrawSelectRectangle(false);

            if (isSelectEvent()) {
                // Every intersecting component's id is reported, including ones that are not
                // selectable, and only selectable ones are marked. Earlier selections are not
                // cleared here, so a drag adds to the selection.
                List<IUICanvasComponent> componentList = findComponents(_selectRectangle);

                if (!componentList.isEmpty()) {
                    List<Integer> idList = new ArrayList<Integer>();

                    for (IUICanvasComponent component : componentList) {
                        idList.add(component.getId());

                        if (component instanceof IUICanvasSelectable) {
                            IUICanvasSelectable selectable = (IUICanvasSelectable) component;

                            if (selectable.isSelectable()) {
                                selectable.setSelected(true);
                                _selectedComponents.add(selectable);
                            }
                        }
                    }

                    Object[] args = new Object[] { idList };

                    fireEventULC("UlcCanvas", "canvasComponentsSelected", args);
                }
            }

            // The repaint requested here runs with drawing already switched off, and the rectangle
            // is zeroed at once so the next release starts clean.
            getCanvas().updateSelectRectangle(0, 0, 0, 0);
            getCanvas().resetSelectRectangle();
        }

        @Override
        public void mouseClicked(MouseEvent inEvent) {
            // Exact equality with BUTTON1_MASK accepts only a plain left click with no modifier
            // keys. A click count of exactly 1 ignores the second event of a double-click.
            if (inEvent.getModifiers() == InputEvent.BUTTON1_MASK && inEvent.getClickCount() == DEFAULT_SELECT_TRIGGER) {
                int screenX = inEvent.getXOnScreen();
                int screenY = inEvent.getYOnScreen();
                Point relative = pointRelativeToComponent(new Point(screenX, screenY));
                IUICanvasComponent clickedComponent = findComponent(relative.x, relative.y);

                if (clickedComponent != null) {
                    // Collects the ids selected before this click, so the event describes the
                    // state the click acted on.
                    List<Integer> selectedIds = new ArrayList<Integer>();
                    if (!_selectedComponents.isEmpty()) {
                        for (IUICanvasSelectable selectedComponent : _selectedComponents) {
                            selectedIds.add(selectedComponent.getId());
                        }
                    }

                    Object[] args = new Object[] { clickedComponent.getId(), selectedIds };

                    fireEventULC("UlcCanvas", "canvasComponentClicked", args);

                    if (clickedComponent instanceof IUICanvasSelectable) {
                        IUICanvasSelectable clickedSelectable = (IUICanvasSelectable) clickedComponent;
                        if (clickedSelectable.isSelectable()) {
                            if (!_selectedComponents.isEmpty()) {
                                // Single selection: clicking a selectable component clears any
                                // other selectable ones first.
                                deselectComponents();
                            }

                            clickedSelectable.setSelected(true);
                            _selectedComponents.add(clickedSelectable);

                        } else if (!_selectedComponents.isEmpty()) {
                            // HashSet order is unspecified, so with several entries any one of
                            // them may be treated as first.
                            IUICanvasSelectable firstSelectedComponent = (IUICanvasSelectable) _selectedComponents.toArray()[0];

                            if (firstSelectedComponent == clickedComponent) {
                                firstSelectedComponent.setSelected(false);
                                _selectedComponents.remove(firstSelectedComponent);


                            } else if (firstSelectedComponent instanceof IUICanvasContainer && clickedComponent instanceof IUICanvasContainer) {
                                // move the children of the selected container into the empty clicked container
                                IUICanvasContainer sourceContainer = (IUICanvasContainer) firstSelectedComponent;
                                IUICanvasContainer targetContainer = (IUICanvasContainer) clickedComponent;

                                // Moves children only from a non-empty selected container into an
                                // empty clicked one. The source becomes unselectable, and the
                                // target becomes selectable but stays unselected.
                                if (targetContainer.isEmpty() && !sourceContainer.isEmpty()) {
                                    firstSelectedComponent.setSelected(false);
                                    firstSelectedComponent.setSelectable(false);

                                    List<UIComponent> children = sourceContainer.getChildren();
                                    targetContainer.addChildren(children);
                                    sourceContainer.removeChildren();

                                    clickedSelectable.setSelectable(true);
                                    _selectedComponents.remove(firstSelectedComponent);
                                }
                            }
                        }
                    }
                } else {
                    // A click on empty space sends an argument-free event and clears the
                    // selection.
                    Object[] args = new Object[] {};

                    fireEventULC("UlcCanvas", "canvasClicked", args);
                    deselectComponents();
                }

                getCanvas().repaint();
            }
        }

        @Nullable
        private IUICanvasComponent findComponent(int inX, int inY) {
            IUICanvasComponent result = null;

            // With overlapping components, the one latest in list order wins, because later
            // matches overwrite earlier ones.
            for (IUICanvasComponent component : _canvasComponents) {
                if (component.intersects(inX, inY)) {
                    result = component;
                }
            }

            return result;
        }

        private List<IUICanvasComponent> findComponents(Rectangle2D inRect) {
            List<IUICanvasComponent> result = new ArrayList<IUICanvasComponent>();

            for (IUICanvasComponent component : _canvasComponents) {
                if (component.intersects(inRect)) {
                    result.add(component);
                }
            }

            return result;
        }


        private boolean isSelectEvent() {
            // True only when both width and height are at least 1. For example, a drag of 5 px
            // across and 0 px down gives height 0, so it is not a select event.
            return !(_selectRectangle.getWidth() >= 0 && _selectRectangle.getWidth() < 1) && !(_selectRectangle.getHeight() >= 0 && _selectRectangle.getHeight() < 1);
        }

        private int _x;
        private int _y;
    }

    /**
     * Only components that are currently selectable are unselected and removed from the set.
     * Others stay in the set unchanged.
     */
    private void deselectComponents() {
        for (IUICanvasComponent component : _canvasComponents) {
            if (component instanceof IUICanvasSelectable) {
                IUICanvasSelectable selectable = (IUICanvasSelectable) component;
                if (selectable.isSelectable()) {
                    selectable.setSelected(false);
                    _selectedComponents.remove(selectable);
                }
            }
        }
    }
}
