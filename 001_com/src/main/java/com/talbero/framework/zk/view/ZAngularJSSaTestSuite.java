package com.talbero.framework.zk.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Sanity test for ZAngularJS
 */
public class ZAngularJSSaTestSuite extends TestCase {
  
  /**
   * constructor for junit test
   *
   */
  public ZAngularJSSaTestSuite(String inS) {
    super(inS);
  }

/**
 * The purpose of this test is to verify basic functionality of
 * {@see com.talbero.framework.zk.view.ZAngularJS#setInitialAttributes} method
 */
  public void testSetInitialAttributes() {

    ZAngularJS zjs = new ZAngularJS();
    // A new instance starts with no initial attributes.
    assertFalse(zjs.hasInitialAttributes());

    Map<String, Object> expectedInitialAttributesMap = new HashMap<String, Object>();
    expectedInitialAttributesMap.put("attrubute1", "value1");
    expectedInitialAttributesMap.put("attrubute2", "value2");

    zjs.setInitialAttributes(expectedInitialAttributesMap);
    Map<String, Object> actualInitialAttributesMap = zjs.getInitialAttributes();
    assertTrue(zjs.hasInitialAttributes());
    // Compared by map equality, so the returned map need not be the one passed in.
    assertEquals(expectedInitialAttributesMap, actualInitialAttributesMap);

  }

/**
 * The purpose of this test is to verify basic functionality of
 * {@see com.talbero.framework.zk.view.ZAngularJS#isInitialized} method
 */
  public void testSetInitialized() {

    ZAngularJS zjs = new ZAngularJS();
    assertFalse(zjs.isInitialized());
    Map<String, Object> expectedInitialAttributesMap = new HashMap<String, Object>();
    expectedInitialAttributesMap.put("attrubute1", "value1");
    expectedInitialAttributesMap.put("attrubute2", "value2");
    zjs.setInitialAttributes(expectedInitialAttributesMap);
    // One setInitialAttributes call is expected to make the instance count as initialized.
    assertTrue(zjs.isInitialized());
  }

/**
 * The purpose of this test is to verify basic functionality of
 * {@see com.talbero.framework.zk.view.ZAngularJS#getExposedAttributes} method
 */
  public void testGetExposedAttributes() {

    ZAngularJS zjs = new ZAngularJS();

    Map<String, Object> expectedExposedAttributesMap = new HashMap<String, Object>();
    expectedExposedAttributesMap.put("attrubute1", "value1");
    expectedExposedAttributesMap.put("attrubute2", "value2");

    zjs.setInitialAttributes(expectedExposedAttributesMap);
    Map<String, Object> actualExposedAttributeList = zjs.getExposedAttributes();

    // There is no separate setter; exposed attributes receive the same entries through
    // setInitialAttributes.
    assertEquals(expectedExposedAttributesMap, actualExposedAttributeList);
  }

  /**
   * Placeholder for a test of
   * {@see com.talbero.framework.zk.view.ZAngularJS#renderProperties}; it is not run by junit.
   */
  public void doNotTestRenderProperties() {
  }

/**
 * The purpose of this test is to verify basic functionality of
 * {@see com.talbero.framework.zk.view.ZAngularJS#setModules} method
 *
 */
  public void testSetModules() {

    ZAngularJS zjs = new ZAngularJS();

    String expectedModule1 = "test1";
    ArrayList<String> expectedModulesList = new ArrayList<String>();
    expectedModulesList.add(expectedModule1);

    zjs.setModules(expectedModule1);
    List<String> actualModulesList = zjs.getModules();

    // Compared as sets, so order and duplicates in the parsed list do not matter.
    assertEquals(new HashSet<String>(expectedModulesList), new HashSet<String>(actualModulesList));

    zjs = new ZAngularJS();
    String expectedModule2 = "test2";
    expectedModulesList = new ArrayList<String>();
    expectedModulesList.add(expectedModule1);
    expectedModulesList.add(expectedModule2);

    zjs.setModules(expectedModule1 + "," + expectedModule2);
    actualModulesList = zjs.getModules();

    assertEquals(new HashSet<String>(expectedModulesList), new HashSet<String>(actualModulesList));
  }

/**
 * The purpose of this test is to verify basic functionality of
 * {@see com.talbero.framework.zk.view.ZAngularJS#setNgTag} method
 *
 */
  public void doNotTestSetNgTag() {

    // The method name lacks the test prefix, so TestSuite does not run this body.
    ZAngularJS zjs = new ZAngularJS();

    String expectedTagValue = "ngTagValue";
    String actualTagValue = (String) zjs.getAttribute("ngTag");
    zjs.setNgTag(expectedTagValue);

    assertEquals(expectedTagValue, actualTagValue);
  }

/**
 * The purpose of this test is to verify basic functionality of
 * {@see com.talbero.framework.zk.view.ZAngularJS#setNgTemplateUrl} method
 *
 */
  public void testSetNgTemplateUrl() {

    ZAngularJS zjs = new ZAngularJS();

    String expectedNgTemplateUrl = "templates/template.html";
    zjs.setNgTemplateUrl(expectedNgTemplateUrl);
    String actualNgTemplateUrl = zjs.getNgTemplateUrl();
    // The expected value is the raw URL, so this relies on encoding leaving it unchanged or
    // failing, since failure keeps the input.
    assertEquals(expectedNgTemplateUrl, actualNgTemplateUrl);

  }

/**
 * The purpose of this test is to verify basic functionality of
 * {@see com.talbero.framework.zk.view.ZAngularJS#setPreventBlink} method
 *
 */
  public void testSetPreventBlink() {

    ZAngularJS zjs = new ZAngularJS();

    zjs.setPreventBlink(true);
    // The setter only sends a client update when the value changes; this checks both directions.
    assertTrue(zjs.isPreventBlink());
    zjs.setPreventBlink(false);
    assertFalse(zjs.isPreventBlink());
  }

/**
 * The purpose of this test is to verify basic functionality of
 * {@see com.talbero.framework.zk.view.ZAngularJS#setScripts(java.util.List)}
 *       {@see com.talbero.framework.zk.view.ZAngularJS#setScripts(String)} method
 *
 */
  public void testSetScripts() {

    ZAngularJS zjs = new ZAngularJS();

    String expectedScript1 = "test1";
    ArrayList<String> expectedScriptsList = new ArrayList<String>();
    expectedScriptsList.add(expectedScript1);

    // A string without commas is expected to give a one-element list.
    zjs.setScripts(expectedScript1);
    List<String> actualScriptsList = zjs.getScripts();

    assertEquals(new HashSet<String>(expectedScriptsList), new HashSet<String>(actualScriptsList));

    zjs = new ZAngularJS();
    String expectedScript2 = "test2";
    expectedScriptsList = new ArrayList<String>();
    expectedScriptsList.add(expectedScript1);
    expectedScriptsList.add(expectedScript2);

    zjs.setScripts(expectedScript1 + "," + expectedScript2);
    actualScriptsList = zjs.getScripts();

    assertEquals(new HashSet<String>(expectedScriptsList), new HashSet<String>(actualScriptsList));
  }

  /**
   * Two components render without a template URL: the tag stays as it is and nothing fails.
   */
  public void testFixTemplateMappingWithoutTemplateUrl() {
    assertEquals("noTemplateTag", ZAngularJS.fixTemplateMapping("noTemplateTag", null));
    assertEquals("noTemplateTag", ZAngularJS.fixTemplateMapping("noTemplateTag", null));
  }

	/**
	 * Lets main run every test method through the text runner.
	 */
	public static Test suite() {
		return new TestSuite( ZAngularJSSaTestSuite.class );
	}

	public static void main( String[] args ) {
		TestRunner.run( suite() );
	}

}
