/*
 * Tests the decorator by parsing inline table XML into an XmlTableVariform, wrapping it in a
 * DefaultTableDefinition and checking the answers that pass through. One test covers per-action
 * permissions. The other covers how column attributes affect the viewable, visible and
 * mandatory-query field counts.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.xml.XmlTableVariform;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.StringReader;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.jdom.Document;

/**
 * Sanity test for the {@link DefaultTableDefinition}.
 */
public class DefaultTableDefinitionSaTestSuite extends BaseTestCase {

  /**
   * Both XML strings are rebuilt in setUp, which JUnit 3 runs before each test method, so no test
   * can see changes made by another.
   */
  private String _xmlPaging;
  private String _xmlPrimaryKey;

  /**
   * JUnit 3 needs this constructor to create one instance for each test method by name.
   */
  public DefaultTableDefinitionSaTestSuite(String inName) {
    super(inName);
  }

  protected void setUp() throws Exception {
    super.setUp();
    // Paging strategy.
    _xmlPaging = ""
            + "<table id=\"REF_COUNTRIES\" cachingStrategy=\"paging\">\n"
            + "\n"
            + "        <entity>\n"
            + "            <name>RefCountry</name>\n"
            + "            <primaryKey>cntryCode</primaryKey>\n"
            + "        </entity>\n"
            + "\n"
            + "        <tableActions>\n"
            + "            <tableActionMode action=\"create\" mode=\"disabled\"/>\n"
            + "            <tableActionMode action=\"update\" mode=\"allow\"/>\n"
            + "        </tableActions>\n"
            + "\n"
            + "        <column fieldId=\"cntryCode\"/>\n"
            + "        <column fieldId=\"cntryName\"/>\n"
            + "        <column fieldId=\"cntryOfficialName\"/>\n"
            + "    </table>\n";

    // Primary key strategy.
    _xmlPrimaryKey = ""
            + "<table id=\"REF_COUNTRIES\" cachingStrategy=\"primaryKey\">\n"
            + "\n"
            + "        <entity>\n"
            + "            <name>RefCountry</name>\n"
            + "            <primaryKey>cntryCode</primaryKey>\n"
            + "        </entity>\n"
            + "\n"
            + "        <column fieldId=\"cntryCode\" query=\"always\" display=\"viewable\"/>\n"
            + "        <column fieldId=\"cntryName\"/>\n"
            + "        <column fieldId=\"cntryOfficialName\" query=\"false\" display=\"none\"/>\n"
            + "    </table>\n";
  }

  /**
   * The wrapped variform is built from XML that disables create, allows update and says nothing
   * about delete.
   */
  public void testPaging() {
    Document document = XmlFactory.buildDocument(new StringReader(_xmlPaging));

    // Create variform.
    XmlTableVariform tableVariform = new XmlTableVariform(document.getRootElement());

    // Create DefaultTableDefinition and verify it.
    ITableDefinition tableDef = new DefaultTableDefinition(tableVariform);

    // Check the mode set in the variform.
    assertEquals(false, tableDef.isAllowed(FrameworkUserActions.CREATE));

    // Check if the other modes are set to default values.
    assertEquals(true, tableDef.isAllowed(FrameworkUserActions.UPDATE));
    // No tableActionMode is given for delete, so this checks that an action missing from the XML
    // is still allowed.
    assertEquals(true, tableDef.isAllowed(FrameworkUserActions.DELETE));
  }

  /**
   * The three columns differ in their attributes: cntryCode is query="always" display="viewable",
   * cntryName has no attributes, and cntryOfficialName is query="false" display="none".
   */
  public void testPrimaryKey() {
    Document document = XmlFactory.buildDocument(new StringReader(_xmlPrimaryKey));

    // Create variform.
    XmlTableVariform tableVariform = new XmlTableVariform(document.getRootElement());

    // Create DefaultTableDefinition and verify it.
    ITableDefinition tableDef = new DefaultTableDefinition(tableVariform);

    // Check pseudo view behavior
    assertEquals(2, tableDef.getViewableFields(null).getSize());
    // A null request context is passed, so these getters are expected to work without one.
    assertEquals(1, tableDef.getVisibleFields(null).getSize());
    // cntryCode is the only column marked query="always", which matches the expected count of one
    // mandatory query field.
    assertEquals(1, tableDef.getMandatoryQueryFields(null).getSize());
  }


  /**
   * Builds a JUnit 3 suite from every public test method of this class.
   */
  public static Test suite() {
    return new TestSuite(DefaultTableDefinitionSaTestSuite.class);
  }

}
