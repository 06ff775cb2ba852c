/*
 * Text data type that screens typed characters by a character mode and turns field text into a
 * String value, rejecting text shorter than a minimum length. filterInput checks each inserted
 * character against the mode before handing over to the inherited string filter. convertToObject
 * applies the length rule, and convertToString renders any object through String.valueOf.
 */
package com.talbero.framework.ulc.client.extension.datatype;

import com.solvozo.base.client.datatype.DataTypeConversionException;
import com.solvozo.base.client.datatype.UIStringDataType;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;

import org.jetbrains.annotations.Nullable;

public class UICarinaStringDataType extends UIStringDataType {

  /**
   * Minimum length accepted by convertToObject; at 0 any non-empty text passes.
   */
  private int _minLength = 0;
  /**
   * Mode 0 accepts any character, 1 only letters and 2 only digits; any other value makes
   * filterInput throw.
   */
  private int _characterMode = 0;


  /**
   * Create a new uninitialized UICarinaStringDataType, specific initialization can be
   * done via JavaBeans methods.
   *
   */
  public UICarinaStringDataType() {
  }

  public void setMinLength(int inMinLength) {
    _minLength = inMinLength;
  }

  public void setCharacterMode(int inCharacterMode) {
    _characterMode = inCharacterMode;
  }

  @Nullable
  @Override
  public String filterInput(int inPosition, String inNewString, String inCurrentText, AttributeSet inAttribute) {
    if (inNewString == null) {
      inNewString = "";
    }
    if (inCurrentText == null) {
      inCurrentText = "";
    }
    // Only the inserted text is checked, not the current text. In mode 2, inserting "4a" returns
    // null at 'a' and rejects the whole insertion. An empty insertion skips the loop, so even an
    // unknown mode reaches the super call without throwing.
    for (int i = 0; i < inNewString.length(); i++) {
      char c = inNewString.charAt(i);
      switch (_characterMode) {
        case 0: // any character
          break;
        case 1: // letters only
          if (!Character.isLetter(c)) {
            return null;
          }
          break;
        case 2: // digits only
          if (!Character.isDigit(c)) {
            return null;
          }
          break;
        default:
          throw new IllegalArgumentException("Unknown character mode: " + _characterMode);
      }
    }
    return super.filterInput(inPosition, inNewString, inCurrentText, inAttribute);
  }

  @Nullable
  public Object convertToObject(JComponent inJComponent, String inNewString, Object inPreviousValue) throws DataTypeConversionException {
    // Empty text becomes null even when _minLength is 0; with _minLength 3, "ab" gives null and
    // "abc" gives "abc".
    if(inNewString != null && (inNewString.length() > 0 ) && inNewString.length() >= _minLength) {
      return inNewString;
    }
    return null;
  }

  @Nullable
  public String convertToString(Object inObject, boolean inForEditing) {
    if (inObject == null) {
      return null;
    }
    return String.valueOf(inObject);
  }
}
