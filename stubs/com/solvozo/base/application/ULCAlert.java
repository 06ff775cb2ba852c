// Stand-in for the thin-client UI toolkit: message alert with up to three buttons, shown in a Swing JOptionPane dialog, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.event.IWindowListener;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.shared.UlcEventCategories;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * show() does not wait: when the user closes the alert, getValue() holds the label of the chosen
 * button (null if closed otherwise) and the window listeners get windowClosing.
 */
public class ULCAlert extends ULCProxy {
    /**
     * Builds a new Swing JOptionPane dialog in this process each time show() runs, using the
     * title, message, type, icon and labels held at that moment; labels given as null are dropped.
     * A thin-client toolkit would instead show the alert on its client.
     */
    public static final int ERROR_MESSAGE = JOptionPane.ERROR_MESSAGE;
    public static final int INFORMATION_MESSAGE = JOptionPane.INFORMATION_MESSAGE;
    public static final int WARNING_MESSAGE = JOptionPane.WARNING_MESSAGE;
    public static final int QUESTION_MESSAGE = JOptionPane.QUESTION_MESSAGE;
    public static final int PLAIN_MESSAGE = JOptionPane.PLAIN_MESSAGE;

    private ULCRootPane _parent;
    private String _title;
    private String _message;
    private final String[] _buttonLabels;
    private ULCIcon _icon;
    private int _messageType = PLAIN_MESSAGE;
    private String _value;

    public ULCAlert(String inTitle, String inMessage, String inFirstButtonLabel) {
        this(null, inTitle, inMessage, inFirstButtonLabel, null, null, null);
    }

    public ULCAlert(String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel) {
        this(null, inTitle, inMessage, inFirstButtonLabel, inSecondButtonLabel, null, null);
    }

    public ULCAlert(String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel, String inThirdButtonLabel) {
        this(null, inTitle, inMessage, inFirstButtonLabel, inSecondButtonLabel, inThirdButtonLabel, null);
    }

    public ULCAlert(String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel, String inThirdButtonLabel, ULCIcon inIcon) {
        this(null, inTitle, inMessage, inFirstButtonLabel, inSecondButtonLabel, inThirdButtonLabel, inIcon);
    }

    public ULCAlert(ULCRootPane inParent, String inTitle, String inMessage, String inFirstButtonLabel) {
        this(inParent, inTitle, inMessage, inFirstButtonLabel, null, null, null);
    }

    public ULCAlert(ULCRootPane inParent, String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel) {
        this(inParent, inTitle, inMessage, inFirstButtonLabel, inSecondButtonLabel, null, null);
    }

    public ULCAlert(ULCRootPane inParent, String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel,
                    String inThirdButtonLabel) {
        this(inParent, inTitle, inMessage, inFirstButtonLabel, inSecondButtonLabel, inThirdButtonLabel, null);
    }

    public ULCAlert(ULCRootPane inParent, String inTitle, String inMessage, String inFirstButtonLabel, String inSecondButtonLabel,
                    String inThirdButtonLabel, ULCIcon inIcon) {
        _parent = inParent;
        _title = inTitle;
        _message = inMessage;
        List<String> labels = new ArrayList<String>();
        for (String label : new String[]{inFirstButtonLabel, inSecondButtonLabel, inThirdButtonLabel}) {
            if (label != null) {
                labels.add(label);
            }
        }
        _buttonLabels = labels.toArray(new String[labels.size()]);
        _icon = inIcon;
    }

    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("title", null, _title);
        setStateUI("message", null, _message);
        setStateUI("messageType", PLAIN_MESSAGE, _messageType);
    }

    public ULCRootPane getParent() {
        return _parent;
    }

    public void setParent(ULCRootPane inParent) {
        _parent = inParent;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String inTitle) {
        _title = inTitle;
    }

    public String getMessage() {
        return _message;
    }

    public void setMessage(String inMessage) {
        _message = inMessage;
    }

    public int getMessageType() {
        return _messageType;
    }

    public void setMessageType(int inMessageType) {
        _messageType = inMessageType;
    }

    public String getValue() {
        return _value;
    }

    public void addWindowListener(IWindowListener inListener) {
        addListener(UlcEventCategories.WINDOW_EVENT_CATEGORY, inListener);
    }

    public void removeWindowListener(IWindowListener inListener) {
        removeListener(UlcEventCategories.WINDOW_EVENT_CATEGORY, inListener);
    }

    public void show() {
        upload();
        _value = null;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Window owner = null;
                if (_parent instanceof ULCWindow) {
                    owner = ((ULCWindow) _parent).getWindow();
                } else if (_parent != null) {
                    owner = SwingUtilities.getWindowAncestor(_parent.getSwingComponent());
                }
                JOptionPane pane = new JOptionPane(_message, _messageType, JOptionPane.DEFAULT_OPTION,
                    _icon == null ? null : _icon.toImageIcon(), _buttonLabels, _buttonLabels.length == 0 ? null : _buttonLabels[0]);
                JDialog dialog = pane.createDialog(owner, _title);
                dialog.setVisible(true);
                dialog.dispose();
                Object chosen = pane.getValue();
                _value = chosen instanceof String ? (String) chosen : null;
                dispatchEvent(UlcEventCategories.WINDOW_EVENT_CATEGORY, "windowClosing", new WindowEvent(ULCAlert.this));
            }
        });
    }
}
