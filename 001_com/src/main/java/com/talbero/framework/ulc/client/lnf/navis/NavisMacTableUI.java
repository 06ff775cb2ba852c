/*
 * Wraps the table's standard mouse listener so that press and drag events with the platform's
 * menu-shortcut modifier held (Command on Mac OS X) arrive as Control-modified events. The table's
 * selection handling therefore treats Command like Control. Every other event, and the click and
 * release events, pass through unchanged.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;

/**
 * UI for the Navis Table component when run on Mac OS X.
 * 
 */
public class NavisMacTableUI extends NavisTableUI {
    /**
     * Creates a UI for the NavisTable for the specified component.
     * 
     * @param inC
     *            the component being rendered
     * @return a UI for the NavisTable
     */
    public static ComponentUI createUI(JComponent inC) {
        return new NavisMacTableUI();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected MouseInputListener createMouseInputListener() {
        // The superclass listener still does all the handling; the wrapper only rewrites the
        // modifiers of some events first.
        return new DelegatingMouseInputAdapter(super.createMouseInputListener());
    }

    /**
     * Forwards each of the seven MouseInputListener methods to the delegate, so none falls back to
     * the adapter's empty default.
     */
    private static class DelegatingMouseInputAdapter extends MouseInputAdapter {
        private final MouseInputListener _delegatee;

        private DelegatingMouseInputAdapter(MouseInputListener inDelegatee) {
            _delegatee = inDelegatee;
        }

        @Override
        public void mouseClicked(MouseEvent inEvent) {
            _delegatee.mouseClicked(inEvent);
        }

        @Override
        public void mousePressed(MouseEvent inEvent) {
            // Only press and drag are converted, so the modifier seen during selection is Control
            // in both.
            _delegatee.mousePressed(convertEvent(inEvent));
        }

        @Override
        public void mouseDragged(MouseEvent inEvent) {
            _delegatee.mouseDragged(convertEvent(inEvent));
        }

        @Override
        public void mouseReleased(MouseEvent inEvent) {
            _delegatee.mouseReleased(inEvent);
        }

        @Override
        public void mouseEntered(MouseEvent inEvent) {
            _delegatee.mouseEntered(inEvent);
        }

        @Override
        public void mouseExited(MouseEvent inEvent) {
            _delegatee.mouseExited(inEvent);
        }

        @Override
        public void mouseMoved(MouseEvent inEvent) {
            _delegatee.mouseMoved(inEvent);
        }

        private MouseEvent convertEvent(MouseEvent inEvent) {
            Component source = (Component) inEvent.getSource();
            int id = inEvent.getID();
            long when = inEvent.getWhen();
            int modifiers = inEvent.getModifiers();
            int x = inEvent.getX();
            int y = inEvent.getY();
            int clickCount = inEvent.getClickCount();
            boolean popupTrigger = inEvent.isPopupTrigger();
            int button = inEvent.getButton();
            int commandMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
            // Example on Mac: a left press with Command has modifiers 16|4 (BUTTON1|META). The
            // shortcut mask is 4, so the bit is cleared and CTRL_MASK (2) is set, giving 16|2.
            // Where the shortcut mask is Control itself, the same bit is cleared and set again.
            if ((modifiers & commandMask) != 0) {
                modifiers &= ~commandMask;
                modifiers |= InputEvent.CTRL_MASK;
            }
            // Rebuilt from the original's source, id, time, position, click count, popup flag and
            // button, with only the modifiers replaced.
            return new MouseEvent(source, id, when, modifiers, x, y, clickCount, popupTrigger, button);
        }
    }
}
