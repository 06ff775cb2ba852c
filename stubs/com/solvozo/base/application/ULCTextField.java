// Stand-in for the thin-client UI toolkit: one-line text field with optional data type, holding a Swing JTextField, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.datatype.IDataType;
import com.solvozo.base.application.datatype.ULCNumberDataType;
import com.solvozo.base.application.datatype.ULCStringDataType;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.client.UITextField;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.UlcEventCategories;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

public class ULCTextField extends ULCTextComponent implements IEditorComponent {
    public static final int LEFT = SwingConstants.LEFT;
    public static final int CENTER = SwingConstants.CENTER;
    public static final int RIGHT = SwingConstants.RIGHT;
    public static final int LEADING = SwingConstants.LEADING;
    public static final int TRAILING = SwingConstants.TRAILING;

    private IDataType _dataType;
    private Object _value;
    private boolean _actionBridged;

    public ULCTextField() {
        this(null, 0);
    }

    public ULCTextField(String inText) {
        this(inText, 0);
    }

    public ULCTextField(int inColumns) {
        this(null, inColumns);
    }

    public ULCTextField(String inText, int inColumns) {
        if (inColumns > 0) {
            setColumns(inColumns);
        }
        if (inText != null) {
            setText(inText);
        }
    }

    protected JComponent createSwingComponent() {
        // a field of a kind that names its client half shows that half's field, set up as the client sets it up,
        // where a client session runs (the half reports what is typed to its server half)
        Object client = typeString() == null ? null : createClientHalf();
        if (client instanceof UITextField && ((UITextField) client).getSession() != null) {
            ((UITextField) client).initialize(((UITextField) client).getSession(), getId(), null, null);
            return ((UITextField) client).getBasicTextField();
        }
        return new JTextField();
    }

    public JTextField getJTextField() {
        return (JTextField) getTextComponent();
    }

    public int getColumns() {
        return getJTextField().getColumns();
    }

    public void setColumns(int inColumns) {
        getJTextField().setColumns(inColumns);
    }

    public int getHorizontalAlignment() {
        return getJTextField().getHorizontalAlignment();
    }

    public void setHorizontalAlignment(int inAlignment) {
        getJTextField().setHorizontalAlignment(inAlignment);
    }

    /** Enter in the field: the typed value is committed, then action listeners run. */
    public void addActionListener(IActionListener inListener) {
        if (!_actionBridged) {
            _actionBridged = true;
            getJTextField().addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                    commitValue();
                    dispatchEvent(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed",
                        new ActionEvent(ULCTextField.this, getText(), inEvent.getModifiers()));
                }
            });
        }
        addListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public void removeActionListener(IActionListener inListener) {
        removeListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public IActionListener[] getActionListeners() {
        return (IActionListener[]) getListeners(UlcEventCategories.ACTION_EVENT_CATEGORY, IActionListener.class);
    }

    // value and data type ----------------------------------------------------------------------

    public IDataType getDataType() {
        return _dataType;
    }

    public void setDataType(IDataType inDataType) {
        _dataType = inDataType;
        if (inDataType instanceof ULCProxy) {
            ((ULCProxy) inDataType).upload();
        }
        Document document = getJTextField().getDocument();
        if (document instanceof AbstractDocument) {
            ((AbstractDocument) document).setDocumentFilter(inDataType == null ? null : new DataTypeFilter());
        }
        setValue(_value);
    }

    /** Typed text as the data type lets it in (case, length, allowed characters); null refuses it. */
    private String filterInput(int inPosition, String inNewText, String inCurrentText) {
        Object client = _dataType instanceof ULCProxy ? ((ULCProxy) _dataType).getClientObject() : null;
        if (client != null) {
            Object filtered = callConverter(client, "filterInput", new Object[]{Integer.valueOf(inPosition), inNewText, inCurrentText, null}, inNewText);
            return filtered == null ? null : filtered.toString();
        }
        if (_dataType instanceof ULCStringDataType) {
            ULCStringDataType type = (ULCStringDataType) _dataType;
            Object converted = type.convertToObject(inNewText, null);
            String text = converted == null ? "" : converted.toString();
            int room = type.getMaxLength() - inCurrentText.length();
            return room <= 0 ? null : text.length() > room ? text.substring(0, room) : text;
        }
        return inNewText;
    }

    private final class DataTypeFilter extends DocumentFilter {
        public void insertString(FilterBypass inBypass, int inOffset, String inText, AttributeSet inAttributes) throws BadLocationException {
            replace(inBypass, inOffset, 0, inText, inAttributes);
        }

        public void replace(FilterBypass inBypass, int inOffset, int inLength, String inText, AttributeSet inAttributes)
            throws BadLocationException {
            Document document = inBypass.getDocument();
            String current = document.getText(0, document.getLength());
            String remaining = current.substring(0, inOffset) + current.substring(inOffset + inLength);
            String text = inText == null || inText.length() == 0 || isServerChange() ? inText : filterInput(inOffset, inText, remaining);
            if (text == null) {
                getJTextField().getToolkit().beep();
                return;
            }
            inBypass.replace(inOffset, inLength, text, inAttributes);
        }
    }

    /** The text converted by the data type; without data type the text itself. */
    public Object getValue() {
        String text = getComponentText();
        if (_dataType == null) {
            return text;
        }
        try {
            _value = toValue(text, _value);
        } catch (RuntimeException e) {
            // text the data type does not accept keeps the last valid value
        }
        return _value;
    }

    public void setValue(Object inValue) {
        _value = inValue;
        setComponentText(_dataType == null ? (inValue == null ? "" : inValue.toString()) : toText(inValue));
    }

    private Object toValue(String inText, Object inPrevious) {
        Object client = ((ULCProxy) _dataType).getClientObject();
        if (client != null) {
            return callConverter(client, "convertToObject", new Object[]{getSwingComponent(), inText, inPrevious}, inText);
        }
        if (_dataType instanceof ULCStringDataType) {
            return ((ULCStringDataType) _dataType).convertToObject(inText, inPrevious);
        }
        if (_dataType instanceof ULCNumberDataType) {
            return ((ULCNumberDataType) _dataType).convertToObject(inText, inPrevious);
        }
        return inText == null || inText.length() == 0 ? null : inText;
    }

    private String toText(Object inValue) {
        Object client = ((ULCProxy) _dataType).getClientObject();
        if (client != null) {
            Object text = callConverter(client, "convertToString", new Object[]{inValue, Boolean.TRUE}, inValue);
            return text == null ? "" : text.toString();
        }
        if (_dataType instanceof ULCStringDataType) {
            return ((ULCStringDataType) _dataType).convertToString(inValue);
        }
        if (_dataType instanceof ULCNumberDataType) {
            return ((ULCNumberDataType) _dataType).convertToString(inValue);
        }
        return inValue == null ? "" : inValue.toString();
    }

    private static Object callConverter(Object inConverter, String inName, Object[] inArgs, Object inFallback) {
        for (Method m : inConverter.getClass().getMethods()) {
            if (m.getName().equals(inName) && m.getParameterTypes().length == inArgs.length) {
                try {
                    return m.invoke(inConverter, inArgs);
                } catch (InvocationTargetException e) {
                    throw new IllegalArgumentException(e.getCause().getMessage(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return inFallback;
    }

    public Object getHasChangedValue() {
        return getText();
    }

    protected IDispatcher createDispatcher() {
        return new ULCTextFieldDispatcher(this);
    }

    protected static class ULCTextFieldDispatcher extends ULCComponentDispatcher {
        protected ULCTextFieldDispatcher(ULCTextField inField) {
            super(inField);
        }
    }
}
