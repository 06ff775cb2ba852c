// Stand-in for the thin-client UI toolkit: client half of a password field that selects its text on focus.
package com.valnevo.ulc.community.textfield.client;

import com.solvozo.base.client.UITextField;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

public class UISelectOnFocusPasswordField extends UITextField {

    private boolean _selectOnFocus = true;

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicSelectOnFocusPasswordField();
    }

    public boolean isSelectOnFocus() {
        return _selectOnFocus;
    }

    public void setSelectOnFocus(boolean inSelectOnFocus) {
        _selectOnFocus = inSelectOnFocus;
    }

    public class BasicSelectOnFocusPasswordField extends JPasswordField {

        public BasicSelectOnFocusPasswordField() {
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
    }
}
