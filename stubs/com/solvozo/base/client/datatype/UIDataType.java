// Stand-in for the thin-client UI toolkit: client half of a data type that filters typed text and converts between text and value.
package com.solvozo.base.client.datatype;

import com.solvozo.base.client.UIProxy;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;

public class UIDataType extends UIProxy {

    /**
     * The text to insert at the position, or null to refuse the input. Takes the text as typed.
     */
    public String filterInput(int inPosition, String inNewText, String inCurrentText, AttributeSet inAttribute) {
        return inNewText;
    }

    /**
     * The value of the text; the text itself (null for empty text).
     */
    public Object convertToObject(JComponent inJComponent, String inNewString, Object inPreviousValue)
        throws DataTypeConversionException {
        return inNewString == null || inNewString.length() == 0 ? null : inNewString;
    }

    /**
     * The text of a value; null shows as empty.
     */
    public String convertToString(Object inObject, boolean inForEditing) {
        return inObject != null ? inObject.toString() : null;
    }
}
