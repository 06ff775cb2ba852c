// Stand-in for the thin-client UI toolkit: client half of a lookup text field; asks the server object for matching entries and offers them.
package com.valnevo.ulc.community.lookup.client;

import com.solvozo.base.client.UIIcon;
import com.solvozo.base.client.UISession;
import com.valnevo.ulc.community.textfield.client.UISelectOnFocusTextField;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UILookupTextField extends UISelectOnFocusTextField {

    private static final String MORE_ENTRIES = "...";

    private int _requestDelay = 100;
    private int _visibleLookupRowCount = 10;
    private Color _errorForeground = Color.red;
    private Color _normalForeground;
    private String _selectedValue;
    private List<String> _choices = new ArrayList<String>();
    private Timer _requestTimer;
    private JPopupMenu _popup;
    private JList _choiceList;
    private boolean _settingText;

    protected void postInitializeState() {
        super.postInitializeState();
        if (_requestTimer != null) {
            // set up once, when the server half made the field; its later upload of state comes here again
            return;
        }
        final JTextField field = getBasicTextField();
        _normalForeground = field.getForeground();
        _requestTimer = new Timer(_requestDelay, new ActionListener() {
            public void actionPerformed(ActionEvent inEvent) {
                invokeULC("keysTyped", new Object[]{field.getText()});
            }
        });
        _requestTimer.setRepeats(false);
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent inEvent) {
                textChanged();
            }

            public void removeUpdate(DocumentEvent inEvent) {
                textChanged();
            }

            public void changedUpdate(DocumentEvent inEvent) {
            }
        });
        _choiceList = new JList();
        _choiceList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent inEvent) {
                Object value = _choiceList.getSelectedValue();
                if (value != null && !MORE_ENTRIES.equals(value)) {
                    choose((String) value);
                }
            }
        });
        _popup = new JPopupMenu();
        _popup.setFocusable(false);
        _popup.add(new JScrollPane(_choiceList));
    }

    public void setRequestDelay(int inRequestDelay) {
        _requestDelay = inRequestDelay;
        if (_requestTimer != null) {
            _requestTimer.setInitialDelay(inRequestDelay);
        }
    }

    public void setVisibleLookupRowCount(int inCount) {
        _visibleLookupRowCount = inCount;
    }

    public void setErrorForeground(Color inColor) {
        _errorForeground = inColor;
        updateForeground();
    }

    public void setIndicatorIcon(UIIcon inIcon) {
        setBackgroundIcon(inIcon);
    }

    public void setIndicatorIconGap(int inGap) {
        getBasicTextField().setMargin(new java.awt.Insets(0, 0, 0, inGap));
    }

    public void setSelectedValue(String inSelectedValue) {
        _selectedValue = inSelectedValue;
        updateForeground();
    }

    /**
     * Request of the server object: offers the matching entries below the field (none hides them).
     */
    public void setChoicesVisible(List inChoices) {
        _choices = new ArrayList<String>();
        for (Object choice : inChoices) {
            _choices.add(String.valueOf(choice));
        }
        _choiceList.setListData(_choices.toArray());
        _choiceList.setVisibleRowCount(Math.min(_visibleLookupRowCount, Math.max(1, _choices.size())));
        JTextField field = getBasicTextField();
        if (_choices.isEmpty() || !field.isShowing()) {
            _popup.setVisible(false);
        } else {
            _popup.setPreferredSize(null);
            _popup.pack();
            _popup.show(field, 0, field.getHeight());
        }
        updateForeground();
    }

    private void textChanged() {
        if (_settingText) {
            return;
        }
        _requestTimer.restart();
        invokeULC(UISession.ASYNCHRONOUS_MODE, "updateSelectedValue", new Object[]{getBasicTextField().getText()});
        updateForeground();
    }

    private void choose(String inValue) {
        _popup.setVisible(false);
        _settingText = true;
        try {
            getBasicTextField().setText(inValue);
        } finally {
            _settingText = false;
        }
        _selectedValue = inValue;
        updateForeground();
        fireEventULC("lookupTextFieldSelection", "valueChanged", new Object[]{inValue});
    }

    /**
     * Text that is no offered entry is shown in the error colour.
     */
    private void updateForeground() {
        JTextField field = getBasicTextField();
        String text = field.getText();
        boolean known = text.length() == 0 || text.equals(_selectedValue) || _choices.contains(text);
        field.setForeground(known ? _normalForeground : _errorForeground);
    }
}
