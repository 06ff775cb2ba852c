package com.talbero.framework.query.portal.universalquery;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.query.common.api.ISavedQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;

import java.util.Iterator;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Verifier;

/**
 * URL Query service for running RECAP queries
 */
public class RecapQueryHandler extends AbstractQueryHandler {

  public static final String MODE = "RECAP";
  public static final String TAG_TOTAL = "total";
  public static final String RECAP_TABLE = "recap-table";
  public static final String RECAP_ROW = "array";
  public static final String LABEL = "label";
  public static final String BUCKET = "bucket";

  public String getMode() {
    return MODE;
  }

  /**
   * Returns the root element of the document for a UQ query.
   *
   * @param inUserContext User context to check for accessing saved query.
   * @param inQuery Domain query to be executed.
   * @param inSavedQuery Saved query to execute.
   * @return Root element of the document to be output.
   */
  public Element executeQuery(UserContext inUserContext, DomainQuery inQuery, ISavedQuery inSavedQuery) {
    MetafieldIdList fieldIds = inQuery.getMetafieldIds();
    Element root = formRootElement();

    // At least one column is required, since the columns drive the grouping into nested maps.
    if (fieldIds.getSize() < 1) {
      throw BizFailure.createProgrammingFailure("RECAP query should have more than 1 column");
    }


    // The result is a nested map. Each level is keyed by a grouping value, and each leaf is a
    // count.
    Map results = HibernateApi.getInstance().findRecapByDomainQuery(inQuery);
    Element recapTable = convertResponseToXml(inUserContext, inSavedQuery, results);
    root.addContent(recapTable);
    return root;
  }

  /**
   * Converts the given RECAP Map to Proper XML format for rendering in client side.
   */
  private Element convertResponseToXml(UserContext inUserContext, ISavedQuery inSavedQuery, Map inResults) {
    Element dataTableElem = new Element(RECAP_TABLE);
    dataTableElem.setAttribute(TAG_FILTER, inSavedQuery.getName(inUserContext.getUserLocale()));

    ITranslationContext translationContext = TranslationUtils.getTranslationContext(inUserContext);
    Element columnElement = formColumnElement(translationContext, inSavedQuery);
    dataTableElem.addContent(columnElement);
    // A null key makes top-level buckets and rows attach directly to the table element, which then
    // receives the grand total.
    writeRecapRow(translationContext, dataTableElem, null, inResults);
    return dataTableElem;
  }

  /**
   * RECAP results create a map which contains many recursive sub maps.
   * a sub map is a tree node, and a number is a leaf node value.
   * write this in a row like style.
   *
   * @return Sum at this level.
   */
  private long writeRecapRow(ITranslationContext inContext, Element inRootElement, Object inKey, Map inMap) {
    if (inMap == null) {
      return 0;
    }

    Element rowElem = inRootElement;

    if (inKey != null) {
      String keyString = filterInvalidXMLCharacters(MessageTranslatorUtils.translateParameter(inContext, inKey));
      rowElem = new Element(RECAP_ROW);
      rowElem.setAttribute(LABEL, keyString);
      inRootElement.addContent(rowElem);
    }

    Object key, entry;
    long total = 0;
    Iterator iterator = inMap.keySet().iterator();

    while (iterator.hasNext()) {
      key = iterator.next();
      entry = inMap.get(key);
      // A null group key is relabeled "none" only after the lookup, so get still uses the real
      // null key.
      if (key == null) {
        key = "none";
      }
      if (entry instanceof Number) {
        Element fieldElem = new Element(BUCKET);
        String labelString = filterInvalidXMLCharacters(MessageTranslatorUtils.translateParameter(inContext, key));
        fieldElem.setAttribute(LABEL, labelString);
        fieldElem.setAttribute(TAG_COUNT, entry.toString());
        rowElem.addContent(fieldElem);
        // For example, buckets 3 and 5 plus a sub-map totaling 2 give total="10". Entries that are
        // neither Number nor Map are skipped and not counted.
        total = total + ((Number) entry).longValue();
      } else if (entry instanceof Map) {
        // A nested map becomes a child "array" element, and its total is added to this level's
        // total.
        total = total + writeRecapRow(inContext, rowElem, key, (Map) entry);
      }
    }

    rowElem.setAttribute(TAG_TOTAL, String.valueOf(total));
    return total;
  }

  private static String filterInvalidXMLCharacters(String inString) {
    StringBuilder sb = new StringBuilder(inString.length());
    inString.codePoints().filter(Verifier::isXMLCharacter).forEach(sb::appendCodePoint);
    return sb.toString();
  }

}
