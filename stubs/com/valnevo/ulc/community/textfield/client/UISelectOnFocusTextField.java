// Stand-in for the thin-client UI toolkit: client half of a text field that selects its text on focus and may paint a background icon.
package com.valnevo.ulc.community.textfield.client;

import com.solvozo.base.client.UIComponent;
import com.solvozo.base.client.UIIcon;
import com.solvozo.base.client.UITextField;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

public class UISelectOnFocusTextField extends UITextField {

    private boolean _selectOnFocus = true;
    private Icon _backgroundIcon;

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicSelectOnFocusTextField(this);
    }

    public boolean isSelectOnFocus() {
        return _selectOnFocus;
    }

    public void setSelectOnFocus(boolean inSelectOnFocus) {
        _selectOnFocus = inSelectOnFocus;
    }

    public void setBackgroundIcon(UIIcon inIcon) {
        _backgroundIcon = inIcon != null ? inIcon.getBasicIcon() : null;
        getBasicTextField().repaint();
    }

    public class BasicSelectOnFocusTextField extends BasicTextField {

        public BasicSelectOnFocusTextField(UIComponent inOwner) {
            super(inOwner);
            addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent inEvent) {
                    if (_selectOnFocus && !inEvent.isTemporary()) {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                selectAll();
                            }
                        });
                    }
                }
            });
        }

        /**
         * Paints the background icon, if any, at the right end while the field is empty.
         */
        protected void paintComponent(Graphics inGraphics) {
            super.paintComponent(inGraphics);
            if (_backgroundIcon != null && getText().length() == 0) {
                Insets insets = getInsets();
                int x = getWidth() - insets.right - _backgroundIcon.getIconWidth();
                int y = (getHeight() - _backgroundIcon.getIconHeight()) / 2;
                _backgroundIcon.paintIcon(this, inGraphics, x, y);
            }
        }
    }
}
