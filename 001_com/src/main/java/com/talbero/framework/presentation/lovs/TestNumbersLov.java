/*
 * Serves a fixed list of eight entries, values "0" to "7" labelled Zero to Seven, as a Lov.
 * getCollection builds a new list on every call and narrows it with LovUtils.filterCollection, and
 * getSize counts that filtered result. findLabel and findValue are hard-coded lookups that never
 * consult the collection, and the list never expires.
 */
package com.talbero.framework.presentation.lovs;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

public class TestNumbersLov implements Lov {

  public Collection<LovValue> getCollection(
    RequestContext inRequestContext,
    LovSearchCriteria inSearchCriteria)
  {
    // Sized for exactly the eight entries added below, each built from its label and then its
    // value.
    Collection<LovValue> al = new ArrayList<LovValue>(8);
    
    al.add(new LocalizedLovValue("Zero",  "0"));
    al.add(new LocalizedLovValue("One",   "1"));
    al.add(new LocalizedLovValue("Two",   "2"));
    al.add(new LocalizedLovValue("Three", "3"));
    al.add(new LocalizedLovValue("Four",  "4"));
    al.add(new LocalizedLovValue("Five",  "5"));
    al.add(new LocalizedLovValue("Six",   "6"));
    al.add(new LocalizedLovValue("Seven", "7"));

    // Any search criteria are applied only to this freshly built list, so one call's filtering
    // cannot affect the next.
    return LovUtils.filterCollection(inRequestContext, al, inSearchCriteria);
  } // getCollection()

  /**
   * Just map from the value ("0" to "7") to the spelled-out-name. No
   * internationalization.
   * @param inValue
   * @return Label
   */
  public String findLabel(RequestContext inRequestContext, String inValue) {
    // Only single-character values can match. Rejecting null and empty input first also keeps
    // charAt(0) from failing, and "10" returns null.
    if (StringUtils.isEmpty(inValue) || inValue.length() != 1) {
      return null;
    }
    switch (inValue.charAt(0))  {
      case '0': return "Zero";
      case '1': return "One";
      case '2': return "Two";
      case '3': return "Three";
      case '4': return "Four";
      case '5': return "Five";
      case '6': return "Six";
      case '7': return "Seven";
      default:   return null;
    }
  }

  /**
   * The match is exact and case-sensitive: "two" or null returns null.
   */
  public String findValue(RequestContext inRequestContext, String inLabel) {
    if (StringUtils.equals(inLabel, "Zero")) {
      return "0";
    }
    if (StringUtils.equals(inLabel, "One")) {
      return "1";
    }
    if (StringUtils.equals(inLabel, "Two")) {
      return "2";
    }
    if (StringUtils.equals(inLabel, "Three")) {
      return "3";
    }
    if (StringUtils.equals(inLabel, "Four")) {
      return "4";
    }
    if (StringUtils.equals(inLabel, "Five")) {
      return "5";
    }
    if (StringUtils.equals(inLabel, "Six")) {
      return "6";
    }
    if (StringUtils.equals(inLabel, "Seven")) {
      return "7";
    }
    return null;
  }

  /**
   * Builds and filters the whole list just to count it. For example, a search that matches Six and
   * Seven gives 2.
   */
  public int getSize(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
    return getCollection(inRequestContext, inSearchCriteria).size();
  }

  /**
   * The entries are fixed, so this always reports false.
   */
  public boolean hasExpired() {
    return false;
  }

} // TestNumbersLov
