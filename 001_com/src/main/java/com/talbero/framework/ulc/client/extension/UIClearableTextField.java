package com.talbero.framework.ulc.client.extension;

import com.valnevo.ulc.community.textfield.client.UISelectOnFocusTextField;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.event.MouseInputAdapter;

/**
 * A Clearable text field has a cross-icon visible when the field contains text, positioned on the right inside the
 * text field. Clicking on the icon will clear the text. The icon is null by default, it must be set to a non-null
 * value to be visible.
 */
public class UIClearableTextField extends UISelectOnFocusTextField {

    /**
     * Create a basic clearable text field.
     *
     * @param inArgs
     * @return basic clearable text field
     * @see UITextComponent#createBasicObject(Object[])
     */
    protected Object createBasicObject(Object[] inArgs) {
        // The construction arguments are not used.
        return new BasicClearableTexField();
    }

    /**
     * A basic clearable text field.
     */
    protected class BasicClearableTexField extends BasicSelectOnFocusTextField {
        private Icon _clearIcon = null;
        /**
         * These are the icon bounds from the last paint. Starting empty at (-1,-1) means no point
         * is inside them until the icon is drawn.
         */
        private final Rectangle _currentClearIconBounds = new Rectangle(-1, -1, 0, 0);
        // cursor management
        private boolean _mouseOverClearIcon = false;


        /**
         * Create a new clearable text field.
         */
        protected BasicClearableTexField() {
            super(UIClearableTextField.this);
            // install border
            installClearIconBorder();
            // install a listener, for the behavior
            installClearIconClickListener();
        }


        /**
         * Install the clear icon border.
         */
        private void installClearIconBorder() {
            // The existing border stays outside and the icon border sits inside it, so the text
            // area shrinks by the icon's right inset.
            setBorder(new CompoundBorder(getBorder(), new ClearIconBorder()));
        }


        /**
         * Install the click listener.
         */
        private void installClearIconClickListener() {
            addMouseListener(new ClearIconClickListener());
            addMouseMotionListener(new ClearIconClickListener());
            // selects the text on enter
            addKeyListener(new SelectOnEnterKeyAdapter());
        }


        /**
         * While the mouse is over the icon, outside cursor changes are dropped. The click listener
         * bypasses this through super.setCursor.
         */
        public void setCursor(Cursor inCursor) {
            // keep the cursor unchanged while the mouse is over the icon
            if (!_mouseOverClearIcon) {
                super.setCursor(inCursor);
            }
        }


        public void setClearIcon(Icon inClearIcon) {
            _clearIcon = inClearIcon;
            // A null icon hides the cross and removes its inset.
            repaint();
        }


        private void clearText() {
            setText("");
        }

        /**
         * Handle the clicks on the clear icon.
         */
        private class ClearIconClickListener extends MouseInputAdapter {
            public void mouseDragged(MouseEvent inE) {
                updateMouseOverClearIcon(inE);
            }


            public void mouseEntered(MouseEvent inE) {
                updateMouseOverClearIcon(inE);
            }


            public void mousePressed(MouseEvent inE) {
                updateMouseOverClearIcon(inE);
            }


            public void mouseMoved(MouseEvent inE) {
                updateMouseOverClearIcon(inE);
            }


            public void mouseExited(MouseEvent inE) {
                resetMouseOverClearIcon();
            }


            /**
             * Clear only when a left-button release happens while the flag, set by the last press,
             * drag or move, says the pointer is over the icon.
             */
            public void mouseReleased(MouseEvent inE) {
                if (_mouseOverClearIcon && SwingUtilities.isLeftMouseButton(inE)) {
                    clearText();
                }
                resetMouseOverClearIcon();
            }


            private void updateMouseOverClearIcon(MouseEvent inE) {
                _mouseOverClearIcon = isOverClearIcon(inE);
                updateClearIconCursor();
            }


            private void resetMouseOverClearIcon() {
                _mouseOverClearIcon = false;
                updateClearIconCursor();
            }


            private boolean isOverClearIcon(MouseEvent inE) {
                // Without an icon nothing counts as over it.
                return _clearIcon != null && _currentClearIconBounds.contains(inE.getPoint());
            }


            private void updateClearIconCursor() {
                if (_mouseOverClearIcon) {
                    // Arrow cursor over the icon, text cursor elsewhere; super.setCursor skips the
                    // override above.
                    BasicClearableTexField.super.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                } else {
                    BasicClearableTexField.super.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
                }
            }
        }

        /**
         * Select the text of the text field when the user hits ENTER.
         */
        private class SelectOnEnterKeyAdapter extends KeyAdapter {
            public void keyTyped(KeyEvent inE) {
                // The typed character for Enter is '\n', which equals VK_ENTER.
                if (inE.getKeyChar() == KeyEvent.VK_ENTER) {
                    selectAll();
                }
            }

        }

        /**
         * Draws the clear icon if needed.
         */
        private class ClearIconBorder extends AbstractBorder {
            private static final int ICON_TEXT_GAP = 2;


            public ClearIconBorder() {
                super();
            }


            public Insets getBorderInsets(Component inC) {
                return new Insets(0, 0, 0, getRightInset());
            }


            /**
             * The passed Insets object is filled in and returned rather than allocating a new one.
             */
            public Insets getBorderInsets(Component inC, Insets inInsets) {
                inInsets.top = 0;
                inInsets.left = 0;
                inInsets.bottom = 0;
                inInsets.right = getRightInset();
                return inInsets;
            }


            /**
             * Get the right inset that the border should apply, taking into account whether the cross-icon
             * should be visible of not.
             *
             * @return the right inset
             */
            private int getRightInset() {
                // Example: an icon 16 wide gives a right inset of 18; with no icon the inset is 0.
                return _clearIcon != null ? _clearIcon.getIconWidth() + ICON_TEXT_GAP : 0;
            }


            public void paintBorder(Component inC, Graphics inG, int inX, int inY, int inWidth, int inHeight) {
                super.paintBorder(inC, inG, inX, inY, inWidth, inHeight);
                // draw the icon if non-null
                if (_clearIcon != null && getText() != null && (getText().length() > 0)) {
                    // draw at the right vertically aligned inside the border
                    int x = inX + inWidth - getRightInset() + ICON_TEXT_GAP;
                    // The icon starts ICON_TEXT_GAP into the right inset and is centred
                    // vertically: height 20 and icon 16 give y = inY + 2.
                    int y = inY + (inHeight - _clearIcon.getIconHeight()) / 2;
                    _clearIcon.paintIcon(inC, inG, x, y);
                    // Store the painted bounds for the mouse hit test; they are only as current as
                    // the last paint.
                    _currentClearIconBounds.x = x;
                    _currentClearIconBounds.y = y;
                    _currentClearIconBounds.width = _clearIcon.getIconWidth();
                    _currentClearIconBounds.height = _clearIcon.getIconHeight();
                } else {
                    // move the bounds away from mouse events
                    _currentClearIconBounds.x = -1;
                    // With no icon or empty text the bounds hold no point, so clicks there never
                    // clear.
                    _currentClearIconBounds.y = -1;
                    _currentClearIconBounds.width = 0;
                    _currentClearIconBounds.height = 0;
                }
            }
        }
    }
}
