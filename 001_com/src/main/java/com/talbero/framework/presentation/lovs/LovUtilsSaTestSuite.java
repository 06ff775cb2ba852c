/*
 * Runs as a JUnit 3 suite over the list-of-values helpers, using XMLUnit to compare XML output by
 * structure rather than by exact text. The XML tests call LovUtils.getLovAsXml with the name
 * "some" and a fresh web request context from setUp, and expect the eight TestNumbersLov entries,
 * Zero to Seven with keys 0 to 7, cut down by a maximum or a search string. The remaining tests
 * build an AtomLov over YesOrNoAtom and check label/value lookups and list conversions in both
 * directions. They also check the label formats of Style, and that a QueryBasedLov whose load
 * fails still returns a one-entry collection.
 */
package com.talbero.framework.presentation.lovs;

import com.talbero.framework.business.atoms.YesOrNoAtom;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.list.AtomLov;
import com.talbero.framework.presentation.lovs.search.SearchString;
import com.talbero.framework.util.Atom;
import com.talbero.framework.web.util.TestWebRequestContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.custommonkey.xmlunit.XMLTestCase;
import org.xml.sax.SAXException;

/**
 * The tests below work with raw Collection, List and Iterator types, and this suppresses the
 * warnings those produce.
 */
@SuppressWarnings("unchecked")
public class LovUtilsSaTestSuite extends XMLTestCase {

  /**
   * Under the test request contexts, AtomLov labels come back as these description resource keys
   * rather than translated text, so the tests compare against the keys.
   */
  private static final String YES_DESC_LOOKUP_KEY = "atom.YesOrNoAtom.YES.description";
  private static final String NO_DESC_LOOKUP_KEY = "atom.YesOrNoAtom.NO.description";

  /**
   * JUnit 3 passes the name of the test method to run here.
   */
  public LovUtilsSaTestSuite(String inS) {
    super(inS);
  }

  /**
   * TestSuite picks up every public test* method of this class by reflection.
   */
  public static Test suite() {
    TestSuite list = new TestSuite(LovUtilsSaTestSuite.class);
    return list;
  }


  /**
   * Replaced before each test by setUp, so no test sees state left by an earlier one.
   */
  private TestWebRequestContext _requestContext;

  protected void setUp() throws Exception {
    _requestContext = new TestWebRequestContext();
  } // setUp()


  /**
   * The expected output means a maximum of 0 or below disables the limit. A positive maximum below
   * the entry count returns that many leading entries plus a TOO_MANY status. For example, max 3
   * against 8 entries gives keys 0 to 2 and TOO_MANY.
   */
  public void testXmlMax() throws ParserConfigurationException, SAXException, IOException {
    String results = LovUtils.getLovAsXml(_requestContext, "some", -1, "");
    assertXMLEqual("<lov>" +
                   "<value key=\"0\">Zero</value>" +
                   "<value key=\"1\">One</value>" +
                   "<value key=\"2\">Two</value>" +
                   "<value key=\"3\">Three</value>" +
                   "<value key=\"4\">Four</value>" +
                   "<value key=\"5\">Five</value>" +
                   "<value key=\"6\">Six</value>" +
                   "<value key=\"7\">Seven</value>" +
                   "<status key=\"OK\" />" +
                   "</lov>",
                   results);

    // Zero is treated like the negative case: all eight entries and an OK status.
    results = LovUtils.getLovAsXml(_requestContext, "some", 0, "");
    assertXMLEqual("<lov>" +
                   "<value key=\"0\">Zero</value>" +
                   "<value key=\"1\">One</value>" +
                   "<value key=\"2\">Two</value>" +
                   "<value key=\"3\">Three</value>" +
                   "<value key=\"4\">Four</value>" +
                   "<value key=\"5\">Five</value>" +
                   "<value key=\"6\">Six</value>" +
                   "<value key=\"7\">Seven</value>" +
                   "<status key=\"OK\" />" +
                   "</lov>",
                   results);

    results = LovUtils.getLovAsXml(_requestContext, "some", 3, "");
    assertXMLEqual("<lov>" +
                   "<value key=\"0\">Zero</value>" +
                   "<value key=\"1\">One</value>" +
                   "<value key=\"2\">Two</value>" +
                   "<status key=\"TOO_MANY\">FAILURE__LOV_SERVICE_TOO_MANY</status>" +
                   "</lov>",
                   results);

    // Seven is one short of the eight entries, so the output is trimmed to keys 0 to 6 and still
    // flagged TOO_MANY.
    results = LovUtils.getLovAsXml(_requestContext, "some", 7, "");
    assertXMLEqual("<lov>" +
                   "<value key=\"0\">Zero</value>" +
                   "<value key=\"1\">One</value>" +
                   "<value key=\"2\">Two</value>" +
                   "<value key=\"3\">Three</value>" +
                   "<value key=\"4\">Four</value>" +
                   "<value key=\"5\">Five</value>" +
                   "<value key=\"6\">Six</value>" +
                   "<status key=\"TOO_MANY\">FAILURE__LOV_SERVICE_TOO_MANY</status>" +
                   "</lov>",
                   results);

    // A maximum equal to the entry count is not exceeded, so all eight come back with OK. The
    // limit trips only when there are more entries than the maximum.
    results = LovUtils.getLovAsXml(_requestContext, "some", 8, "");
    assertXMLEqual("<lov>" +
                   "<value key=\"0\">Zero</value>" +
                   "<value key=\"1\">One</value>" +
                   "<value key=\"2\">Two</value>" +
                   "<value key=\"3\">Three</value>" +
                   "<value key=\"4\">Four</value>" +
                   "<value key=\"5\">Five</value>" +
                   "<value key=\"6\">Six</value>" +
                   "<value key=\"7\">Seven</value>" +
                   "<status key=\"OK\" />" +
                   "</lov>",
                   results);

    results = LovUtils.getLovAsXml(_requestContext, "some", 9, "");
    assertXMLEqual("<lov>" +
                   "<value key=\"0\">Zero</value>" +
                   "<value key=\"1\">One</value>" +
                   "<value key=\"2\">Two</value>" +
                   "<value key=\"3\">Three</value>" +
                   "<value key=\"4\">Four</value>" +
                   "<value key=\"5\">Five</value>" +
                   "<value key=\"6\">Six</value>" +
                   "<value key=\"7\">Seven</value>" +
                   "<status key=\"OK\" />" +
                   "</lov>",
                   results);

  }


  /**
   * Every call passes max 0, so only the search string narrows the list.
   */
  public void testXmlSearch() throws ParserConfigurationException, SAXException, IOException {
    String results = LovUtils.getLovAsXml(_requestContext, "some", 0, "s");
    assertXMLEqual("<lov>" +
                   "<value key=\"6\">Six</value>" +
                   "<value key=\"7\">Seven</value>" +
                   "<status key=\"OK\" />" +
                   "</lov>",
                   results);

    // Upper-case "S" gives the same Six and Seven as "s", so matching must ignore case.
    results = LovUtils.getLovAsXml(_requestContext, "some", 0, "S");
    assertXMLEqual("<lov>" +
                   "<value key=\"6\">Six</value>" +
                   "<value key=\"7\">Seven</value>" +
                   "<status key=\"OK\" />" +
                   "</lov>",
                   results);

    // "tw" matches Two only, again regardless of case.
    results = LovUtils.getLovAsXml(_requestContext, "some", 0, "tw");
    assertXMLEqual("<lov>" +
                   "<value key=\"2\">Two</value>" +
                   "<status key=\"OK\" />" +
                   "</lov>",
                   results);

    results = LovUtils.getLovAsXml(_requestContext, "some", 0, "two");
    assertXMLEqual("<lov>" +
                   "<value key=\"2\">Two</value>" +
                   "<status key=\"OK\" />" +
                   "</lov>",
                   results);


    // A trailing character that no label has, here "!", leaves no matches but the status is still
    // OK.
    results = LovUtils.getLovAsXml(_requestContext, "some", 0, "two!");
    assertXMLEqual("<lov>" +
                   "<status key=\"OK\" />" +
                   "</lov>",
                   results);

    // A trailing space is not trimmed away before matching, so "two " also finds nothing.
    results = LovUtils.getLovAsXml(_requestContext, "some", 0, "two ");
    assertXMLEqual("<lov>" +
                   "<status key=\"OK\" />" +
                   "</lov>",
                   results);

    // With a leading *, the search finds Three, the only label that contains "ee".
    results = LovUtils.getLovAsXml(_requestContext, "some", 0, "*ee");
    assertXMLEqual("<lov>" +
                   "<value key=\"3\">Three</value>" +
                   "<status key=\"OK\" />" +
                   "</lov>",
                   results);

  }

  /**
   * The setter replaces the string the getter returns.
   */
  public void testSearchString() {
    SearchString ss = new SearchString("x");
    assertEquals(ss.getString(), "x");
    ss.setString("y");
    assertEquals(ss.getString(), "y");
  }

  /**
   * Super weak test.
   */
  public void testStyle() {
    // Each style places the key ("value") and the label in its own pattern. LABEL_ONLY drops the
    // key entirely.
    assertEquals("value - The Label", Style.KEY_DASH_LABEL.stylizeLabel("The Label", "value"));
    assertEquals("value The Label", Style.KEY_LABEL.stylizeLabel("The Label", "value"));
    assertEquals("value (The Label)", Style.KEY_PAREN_LABEL.stylizeLabel("The Label", "value"));
    assertEquals("The Label", Style.LABEL_ONLY.stylizeLabel("The Label", "value"));
    assertEquals("The Label (value)", Style.LABEL_PAREN_KEY.stylizeLabel("The Label", "value"));
    // STYLE_DEFAULT is the same instance as LABEL_ONLY, so it formats the same way and reports the
    // name LABEL_ONLY.
    assertEquals("The Label", Style.STYLE_DEFAULT.stylizeLabel("The Label", "value"));
    assertEquals("LABEL_ONLY", Style.STYLE_DEFAULT.getName());
  }


  public void testAtomLov() throws ClassNotFoundException {
    RequestContext rc = new TestRequestContext();
    Lov atomLov = new AtomLov(YesOrNoAtom.class);
    // Looks up by the atom's key, not its description, and expects the description resource key
    // back.
    String noLabel = atomLov.findLabel(rc, YesOrNoAtom.lookup("N").getKey());
    String yesLabel = atomLov.findLabel(rc, YesOrNoAtom.lookup("Y").getKey());
    assertEquals(NO_DESC_LOOKUP_KEY, noLabel);
    assertEquals(YES_DESC_LOOKUP_KEY, yesLabel);

    Collection atomList = YesOrNoAtom.getList();
    // Round-trips each atom: the key maps to its description key through findLabel, and that label
    // maps back to the same key through findValue.
    for (Iterator i = atomList.iterator(); i.hasNext();) {
      Object o = i.next();
      Atom atom = (Atom)o;
      String dk = atom.getDescriptionResKey();
      String k = atom.getKey();
      String label = atomLov.findLabel(rc, k);
      assertEquals(dk, label);

      String fv = atomLov.findValue(rc, dk);
      assertEquals(k, fv);
    }

    // With null search criteria, each returned entry must carry a valid YesOrNoAtom id, and the
    // label the LOV reports must be that atom's description key.
    Collection lovList = atomLov.getCollection(rc, null);
    for (Iterator i = lovList.iterator(); i.hasNext();) {
      Object o = i.next();
      LovValue lovValue = (LovValue)o;
      assertTrue(YesOrNoAtom.isValidId(lovValue.getValue()));
      YesOrNoAtom _oot_ = YesOrNoAtom.lookup(lovValue.getValue());
      assertEquals(_oot_.getKey(), lovValue.getValue());
      assertEquals(_oot_.getDescriptionResKey(), lovValue.getLabel(rc));
    }
  }

  /**
   * The expected order, YES before NO, is the order in which the AtomLov returns its entries.
   */
  public void testConvertLovToLabelList() throws ClassNotFoundException {
    RequestContext rc = new TestRequestContext();
    Lov atomLov = new AtomLov(YesOrNoAtom.class);
    List list = LovUtils.convertLovToLabelList(rc, atomLov);
    assertEquals(YES_DESC_LOOKUP_KEY, list.get(0));
    assertEquals(NO_DESC_LOOKUP_KEY, list.get(1));
  }


  public void testConvertValuesToLabelList() throws ClassNotFoundException {
    RequestContext rc = new TestRequestContext();
    Lov atomLov = new AtomLov(YesOrNoAtom.class);

    // Any exception counts as a pass here. Only a normal return for null values reaches fail().
    try {
      LovUtils.convertValuesToLabelList(rc, atomLov, null, null);
      fail("null is not a valid parameter for the values");
    } catch (Exception e) {
      // ignored
    }

    // Test no values
    List list = LovUtils.convertValuesToLabelList(rc, atomLov, null, new String[0]);
    // An empty values array gives an empty label list rather than an error.
    assertEquals(0, list.size());

    // Test single value
    list = LovUtils.convertValuesToLabelList(rc, atomLov, null, new String[]{"N"});
    assertEquals(1, list.size());
    assertEquals(NO_DESC_LOOKUP_KEY, list.get(0));

    // Test multiple values
    list = LovUtils.convertValuesToLabelList(rc, atomLov, null, new String[]{"Y", "N"});
    assertEquals(2, list.size());
    assertEquals(YES_DESC_LOOKUP_KEY, list.get(0));
    assertEquals(NO_DESC_LOOKUP_KEY, list.get(1));

    // Test with none
    list = LovUtils.convertValuesToLabelList(rc, atomLov, LovExtraEntry.EXTRA_ENTRY_NONE, new String[]{null, "Y", "N"});
    assertEquals(3, list.size());
    assertEquals("LABEL_LOV_NONE", list.get(0));
    assertEquals(YES_DESC_LOOKUP_KEY, list.get(1));
    assertEquals(NO_DESC_LOOKUP_KEY, list.get(2));
  }

  /**
   * Converts labels back to values, the inverse of the label-list conversion. The same list grows
   * from step to step, so each case builds on the one before.
   */
  public void testConvertLabelListToArray() throws ClassNotFoundException {
    RequestContext rc = new TestRequestContext();
    Lov atomLov = new AtomLov(YesOrNoAtom.class);

    // empty
    List labels = new ArrayList();
    Serializable[] result = LovUtils.convertLabelListToArray(rc, atomLov, labels);
    assertEquals(0, result.length);

    // single label
    labels.add(YES_DESC_LOOKUP_KEY);
    result = LovUtils.convertLabelListToArray(rc, atomLov, labels);
    assertEquals(1, result.length);
    assertEquals("Y", result[0]);

    // multiple labels
    labels.add(NO_DESC_LOOKUP_KEY);
    result = LovUtils.convertLabelListToArray(rc, atomLov, labels);
    assertEquals(2, result.length);
    assertEquals("Y", result[0]);
    assertEquals("N", result[1]);

    // label with nulls
    labels.add(1, null);
    result = LovUtils.convertLabelListToArray(rc, atomLov, labels);
    assertEquals(3, result.length);
    assertEquals("Y", result[0]);
    assertEquals(null, result[1]);
    assertEquals("N", result[2]);
  }

  public void testQueryBasedLovFailedLoadGivesErrorEntry() {
    // The anonymous subclass throws from retrieveValueObjects. cacheValues catches and logs it and
    // leaves _cache null, so getCollection, which getSize counts, falls back to
    // LovUtils.createFatalErrorLovCollection(). Because the cache stays null, each later call
    // tries the load again.
    QueryBasedLov lov = new QueryBasedLov("OrgGroup", "grpName", Style.LABEL_ONLY) {
      protected Collection retrieveValueObjects() {
        throw new IllegalStateException("database unavailable");
      }
    };
    // A failed load gives the single "Not Available" entry, as asCollection does.
    assertEquals(1, lov.getSize(_requestContext, null));
  }

  /**
   * Run this test suite from the command line.
   *
   * @param inArgs Command line arguments
   */
  public static void main(String[] inArgs) {
    // Runs the suite in the text runner, which prints the results to the console.
    junit.textui.TestRunner.run(suite());
  } // main()

}
