// Stand-in for the thin-client UI toolkit: client half of an alert; shows a JOptionPane dialog and reports the pressed button.
package com.solvozo.base.client;

import com.solvozo.base.shared.UlcEventCategories;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class UIAlert extends UIProxy {

    private String _title;
    private Object _message;
    private int _messageType = JOptionPane.INFORMATION_MESSAGE;
    private String[] _buttonLabels = new String[]{"OK"};
    private int _defaultButtonIndex;
    private UIWindow _parent;

    public void setTitle(String inTitle) {
        _title = inTitle;
    }

    public void setMessage(Object inMessage) {
        _message = inMessage;
    }

    public Object getMessage() {
        return _message;
    }

    public void setMessageType(int inMessageType) {
        _messageType = inMessageType;
    }

    public void setButtonLabels(String[] inLabels) {
        _buttonLabels = inLabels;
    }

    public void setDefaultButtonIndex(int inIndex) {
        _defaultButtonIndex = inIndex;
    }

    public void setParent(UIWindow inParent) {
        _parent = inParent;
    }

    protected JOptionPane createJOptionPane() {
        Object initial = _buttonLabels.length > _defaultButtonIndex ? _buttonLabels[_defaultButtonIndex] : null;
        return new JOptionPane(_message, _messageType, JOptionPane.DEFAULT_OPTION, null, _buttonLabels, initial);
    }

    protected void prepareAlertDialog(JDialog inDialog) {
        inDialog.setModal(true);
        inDialog.setResizable(false);
    }

    /**
     * Shows the alert modally and reports the label of the pressed button (null when closed).
     */
    public void show() {
        JOptionPane pane = createJOptionPane();
        Window parent = _parent != null ? _parent.getBasicWindow() : null;
        JDialog dialog = pane.createDialog(parent, _title);
        prepareAlertDialog(dialog);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        dialog.dispose();
        Object value = pane.getValue();
        String pressed = value instanceof String ? (String) value : null;
        if (isAttached()) {
            fireEventULC(UlcEventCategories.WINDOW_EVENT_CATEGORY, "windowClosed", new Object[]{pressed});
        }
    }
}
