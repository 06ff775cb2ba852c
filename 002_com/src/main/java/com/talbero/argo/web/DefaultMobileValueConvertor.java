/*
 * Converts one value for a mobile field, using the request context passed into each call instead
 * of held state. A field whose dictionary widget entry carries an LOV key is resolved against that
 * list. Other values are converted by type: numbers and dates become strings, dates in the user's
 * time zone, enums become their keys, and Booleans stay booleans.
 */
package com.talbero.argo.web;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.mobile.converters.MobileLov;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.web.context.WebRequestContext;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

import org.jetbrains.annotations.Nullable;

public class DefaultMobileValueConvertor implements IMobileValueConvertor {

  private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
  private static final SimpleDateFormat DATE_TIME_SIMPLE_DATE_FORMAT = new SimpleDateFormat(DATE_TIME_FORMAT);

  @Override
  @Nullable
  public Object convertValue(WebRequestContext inContext, MetafieldId inMobileField, Object inValue) {
    Object value = inValue;
    IMetafieldDictionary metafieldDictionary = inContext.getIMetafieldDictionary();
    GuiWidgetEntry guiWidgetEntry = metafieldDictionary.findGuiWidgetEntry(inMobileField);
    LovKey lovKey = null;
    // A field with no widget entry, or with an entry that has no LOV key, takes the type-based
    // branch.
    if (null != guiWidgetEntry) {
      lovKey = guiWidgetEntry.getLovKey();
    }
    if (null != lovKey) { // For LOV- if lov from mobile is tek web or not.
      value = convertValueForTekBrowser(inContext, inValue, lovKey, inMobileField.getFieldId());
    } else {
      if (value instanceof String) {
        // strings are passed through unchanged
      } else if (value instanceof Number) {
        // Numbers become their toString text; for example, an Integer 42 becomes "42".
        value = value.toString();
      } else if (value instanceof Date) {
        TimeZone tz = inContext.getUserContext().getTimeZone();
        // The static formatter is shared across calls and threads, so setting its zone and
        // formatting stay inside one lock.
        synchronized (DATE_TIME_SIMPLE_DATE_FORMAT) {
          DATE_TIME_SIMPLE_DATE_FORMAT.setTimeZone(tz);
          value = DATE_TIME_SIMPLE_DATE_FORMAT.format(value);
        }
      } else if (value instanceof Boolean) {
        value = getBooleanValue(value);
      } else if (value instanceof AtomizedEnum) {
        value = convertEnumtoString(value);
      }
    }
    return value;
  }

  @Nullable
  private Object convertEnumtoString(Object inObject) {
    if (null == inObject) {
      return null;
    }
    String val = null;
    if (inObject instanceof AtomizedEnum) {
      val = ((AtomizedEnum) inObject).getKey();
    }
    return val;
  }

  /**
   * Non-Boolean input counts as true only when its text is "true", ignoring case; null and "" give
   * false.
   */
  public static boolean getBooleanValue(Object inObject) {
    if (null == inObject) {
      return false;
    }
    if (inObject instanceof Boolean) {
      return (Boolean) inObject;
    }
    String inVal = inObject.toString();
    return inVal.length() != 0 && Boolean.valueOf(inVal);
  }

  /**
   * Handles both client kinds: a matching entry becomes the id taken from its label for TEK
   * browsers and a MobileLov of value and label otherwise; with no match, the value comes back
   * unchanged.
   */
  private Object convertValueForTekBrowser(WebRequestContext inContext, Object inValue, LovKey inLovKey, String inMetafieldId) {
    Collection<LovValue> lovValues = getLovValues(inLovKey, inMetafieldId);
    LovValue lovValue = lovValue(lovValues, inValue);
    if (null != lovValue) {
      if (isTekBrowser()) {
        inValue = N4MobileUtil.extractIdFromLovLabel(lovValue.getLabel(
            inContext));
      } else {
        inValue = new MobileLov(lovValue.getValue(), lovValue.getLabel(inContext));
      }
    }
    return inValue;
  }

  @Override
  public Collection<LovValue> getLovValues(LovKey inLovKey, String inMetafieldId) {
    return N4Mobile.getInstance().getLovValues(inLovKey.getKey(), inMetafieldId);
  }

  @Override
  public boolean isTekBrowser() {
    return N4MobileUtil.getBrowserUserAgent().contains("tek_html");
  }

  @Nullable
  private static LovValue lovValue(Collection<LovValue> inLovValues, Object inValue) {
    if (null == inValue) {
      return null;
    }
    String value;
    if (inValue instanceof AtomizedEnum) {
      value = ((AtomizedEnum) inValue).getKey();
    } else {
      value = inValue.toString();
    }
    for (LovValue lovVal : inLovValues) {
      if (lovVal.getValue().equals(value)) {
        return lovVal;
      }
    }
    return null;
  }


}
