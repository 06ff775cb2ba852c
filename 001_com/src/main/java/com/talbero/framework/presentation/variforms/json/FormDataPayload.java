/*
 * Flattens a ValueHolder into a raw string-keyed map that serves as JSON content, turning enum
 * atoms into their keys and dates into UTC text.
 */
package com.talbero.framework.presentation.variforms.json;

import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueHolder;

import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.apache.commons.lang.time.DateFormatUtils;

public class FormDataPayload extends HashMap implements IJsonContent {

  /**
   * Each field is stored under its qualified id, so a later put with the same id overwrites the
   * earlier value.
   */
  public void put(ValueHolder inValueHolder) {
    for (MetafieldId metafieldId : inValueHolder.getFields()) {
      Object value = inValueHolder.getFieldValue(metafieldId);
      if (value instanceof AtomizedEnum) {
        value = ((AtomizedEnum) value).getKey();
      } else if(value instanceof Date) {
        // The pattern ends with the zone name and the numeric offset, which in UTC give a suffix
        // such as "UTC +0000".
        String dateFormat = "yyyy-MM-dd HH:mm:ss z Z";
        value = DateFormatUtils.format((Date) value, dateFormat, TimeZone.getTimeZone("UTC"));
      }
      put(metafieldId.getQualifiedId(), value);
    }
  }
}
