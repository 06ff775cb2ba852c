/*
 * Converts Booleans to and from a single letter taken from the localized mobile true and false
 * labels, which come from the request context's message translator. getAsString emits the first
 * character of the matching label. getAsObject accepts that same character in either case, so a
 * rendered value converts back to the same Boolean.
 */
package com.talbero.framework.mobile.components.tess;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.mobile.configuration.N4Mobile;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class TessBooleanConverter implements Converter {

  public TessBooleanConverter() {
  }

  @Nullable
  public Object getAsObject(FacesContext inFacesContext, UIComponent inUIComponent, String inValue) throws ConverterException {
    // An empty or null submission maps to null rather than to FALSE.
    if (StringUtils.isEmpty(inValue)) {
      return null;
    }

    String trueStr = N4Mobile.getInstance().getRequestContext().getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL__MOBILE_BOOLEAN_TRUE);
    String falseStr = N4Mobile.getInstance().getRequestContext().getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL__MOBILE_BOOLEAN_FALSE);
    // The true label is checked first, so it wins if both labels start with the same letter. For
    // example, with labels "Yes" and "No", "y" gives TRUE, "N" gives FALSE, and "x" throws
    // ConverterException.
    if (trueStr.substring(0, 1).equalsIgnoreCase(inValue)) {
      return Boolean.TRUE;
    } else if (falseStr.substring(0, 1).equalsIgnoreCase(inValue)) {
      return Boolean.FALSE;
    }
    throw new ConverterException("Invalid value: " + inValue);
  }


  @Nullable
  public String getAsString(FacesContext inFacesContext, UIComponent inUIComponent, Object inObject) throws ConverterException {
    // A null value or any non-Boolean renders as an empty string, which getAsObject maps back to
    // null.
    if (inObject == null || !(inObject instanceof Boolean)) {
      return "";
    }

    Boolean bool = (Boolean)inObject;
    if (bool) {
      return N4Mobile.getInstance().getRequestContext().getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL__MOBILE_BOOLEAN_TRUE).substring(0, 1);
    }
    return N4Mobile.getInstance().getRequestContext().getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL__MOBILE_BOOLEAN_FALSE).substring(0, 1);

  }
}
