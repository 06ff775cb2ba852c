// Stand-in for the thin-client UI toolkit: base of text widgets, holding a Swing JTextComponent, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.event.IValueChangedListener;
import com.solvozo.base.application.event.ValueChangedEvent;
import com.solvozo.base.shared.UlcEventCategories;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Value-changed listeners hear of text the user typed once it is committed (focus lost or enter);
 * text set by the program is not reported to them. Enablers follow every change.
 */
public abstract class ULCTextComponent extends ULCComponent implements IEnabler, IHasChangedSource {
    private boolean _bridged;
    private boolean _serverChange;
    private boolean _nullText;
    private boolean _userEdited;

    public JTextComponent getTextComponent() {
        JTextComponent text = (JTextComponent) getSwingComponent();
        if (!_bridged) {
            _bridged = true;
            text.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent inEvent) {
                    textChanged();
                }

                public void removeUpdate(DocumentEvent inEvent) {
                    textChanged();
                }

                public void changedUpdate(DocumentEvent inEvent) {
                }
            });
            text.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent inEvent) {
                    commitValue();
                }
            });
        }
        return text;
    }

    private void textChanged() {
        if (!_serverChange) {
            _userEdited = true;
        }
        fireStateChanged();
    }

    /** Reports a value the user typed to the value-changed listeners. */
    protected void commitValue() {
        if (_userEdited) {
            _userEdited = false;
            dispatchEvent(UlcEventCategories.VALUE_CHANGED_EVENT_CATEGORY, "valueChanged", new ValueChangedEvent(this));
        }
    }

    /** True while the program (not the user) sets the text. */
    protected boolean isServerChange() {
        return _serverChange;
    }

    public String getText() {
        return getComponentText();
    }

    public void setText(String inText) {
        setComponentText(inText);
    }

    /**
     * The text the Swing component holds, null while it is empty after the program set null;
     * subclasses that derive getText from it read it here.
     */
    protected String getComponentText() {
        String text = getTextComponent().getText();
        return _nullText && text.isEmpty() ? null : text;
    }

    /**
     * Sets the Swing component's text as the program, not the user; a changed text is reported to
     * the value-changed listeners at once.
     */
    protected void setComponentText(String inText) {
        String before = getComponentText();
        _serverChange = true;
        try {
            getTextComponent().setText(inText);
        } finally {
            _serverChange = false;
        }
        _nullText = inText == null;
        if (before == null ? inText != null : !before.equals(getComponentText())) {
            dispatchEvent(UlcEventCategories.VALUE_CHANGED_EVENT_CATEGORY, "valueChanged", new ValueChangedEvent(this));
        }
    }

    public boolean isEditable() {
        return getTextComponent().isEditable();
    }

    public void setEditable(boolean inEditable) {
        getTextComponent().setEditable(inEditable);
    }

    public void selectAll() {
        getTextComponent().selectAll();
    }

    public void select(int inStart, int inEnd) {
        getTextComponent().select(inStart, inEnd);
    }

    public String getSelectedText() {
        return getTextComponent().getSelectedText();
    }

    public int getCaretPosition() {
        return getTextComponent().getCaretPosition();
    }

    public void setCaretPosition(int inPosition) {
        getTextComponent().setCaretPosition(inPosition);
    }

    public void addValueChangedListener(IValueChangedListener inListener) {
        getTextComponent();
        addListener(UlcEventCategories.VALUE_CHANGED_EVENT_CATEGORY, inListener);
    }

    public void removeValueChangedListener(IValueChangedListener inListener) {
        removeListener(UlcEventCategories.VALUE_CHANGED_EVENT_CATEGORY, inListener);
    }

    /** As an enabler, a text widget enables its targets while it holds text. */
    public boolean isEnablingState() {
        String text = getText();
        return text != null && text.length() > 0;
    }

    public Object getHasChangedValue() {
        return getText();
    }
}
