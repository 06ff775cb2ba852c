/*
 * Turns a list of display field ids into text and back. writeToString emits the version tag DF01
 * and then one qualified id per line, and readFromString checks the tag and rebuilds each id
 * through MetafieldIdFactory. The List and String[] overloads wrap their input in a
 * MetafieldIdList and then use the same writer.
 */
package com.talbero.framework.query.common;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DisplayFieldsPersister {

  private static final Logger LOGGER =
   Logger.getLogger(DisplayFieldsPersister.class);
  private static final String SEPARATOR = "\n";


  public static final String VERSION = "DF01";

  @Deprecated
  public String writeToString(List inDisplayFields) {
    return writeToString(new MetafieldIdList(inDisplayFields));
  }

  public String writeToString(MetafieldIdList inDisplayFields) {
    StringBuilder sb = new StringBuilder();
    sb.append(VERSION);
    sb.append(SEPARATOR);

    // A null list still yields the version line alone, which reads back as an empty list.
    if (inDisplayFields != null) {
      Iterator i = inDisplayFields.iterator();
      while(i.hasNext()) {
        Object o = i.next();
        // Elements that are not MetafieldIds are logged and skipped, so the output may hold fewer
        // ids than the input.
        if (o instanceof MetafieldId) {
          MetafieldId id = (MetafieldId) o;
          sb.append(id.getQualifiedId());
          sb.append(SEPARATOR);
        }
        else {
          // something which we don't understand next.
          LOGGER.error("unable to persist field id descriptor of type " + o.getClass().getName());
        }
      }
    }

    return sb.toString();
  }

  public String writeToString(String[] inDisplayFields) {
    MetafieldIdList fields = new MetafieldIdList(inDisplayFields);
    return writeToString(fields);
  }

  /**
   * Issues a return of null if at any point we run into trouble.
   * @param inSerializedString string to be rehydrated.
   * @return list of fieldids
   */
  @Nullable
  public List readFromString(String inSerializedString) {
    if (StringUtils.isEmpty(inSerializedString)) {
      return null;
    }

    // StringTokenizer drops empty tokens, so the trailing separator and any blank lines add no
    // entries; for example, DF01, A and B, each followed by a newline, give two ids, for A and B.
    StringTokenizer st = new StringTokenizer(inSerializedString, SEPARATOR);
    String v = st.nextToken();
    if (VERSION.equals(v)) {
      List results = new ArrayList();
      while (st.hasMoreTokens()) {
        String s = st.nextToken();
        MetafieldId id = MetafieldIdFactory.valueOf(s);
        results.add(id);
      }
      return results;
    }
    else {
      // no idea what to do with this.
      LOGGER.error("Unrecognized version number.");
      return null;
    }
  }
}
