/*
 * Asserts that a REST response body is a JSON object with a query entry. When an expected count is
 * given, query.total must equal it, and a positive count also requires a fields entry at the top
 * level.
 */
package com.talbero.framework.web.service.codeextension;

import junit.framework.TestCase;

import org.zkoss.json.JSONObject;
import org.zkoss.json.parser.JSONParser;

public class RESTServiceTestUtils {

  /**
   * @param intotal expected query total, or null to skip the total check.
   */
  public static void assertValidJSONQueryResponse(String inText, TestCase inTestCase, Integer intotal) {


    JSONParser parser = new JSONParser();
    // The cast fails with a ClassCastException if the body parses to something other than a JSON
    // object.
    JSONObject parsed = (JSONObject) parser.parse(inText);
    boolean condition = parsed.containsKey("query");
    TestCase.assertTrue(condition);
    if (intotal != null) {
      JSONObject query = (JSONObject) parsed.get("query");
      Object count = query.get("total");
      // The expected count is boxed as a Long, so the parsed total must also be a Long for
      // assertEquals to pass.
      TestCase.assertEquals(Long.valueOf(intotal.longValue()), count);
    }
    if (intotal != null && intotal.intValue() > 0)
      TestCase.assertTrue(inText + "did not contain fields ", parsed.containsKey("fields"));

  }
}
