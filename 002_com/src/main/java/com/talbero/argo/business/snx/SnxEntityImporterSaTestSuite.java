/*
 * Tests the attribute-reading helpers of AbstractSnxEntityImporter through DummySnxEntityImporter,
 * and checks that sample SNX XML validates against snx.xsd. Most attribute tests follow one path
 * on a single element: a missing attribute must raise MISSING_ATTRIBUTE, a blank or unparsable
 * value is checked for VALIDATION_INVALID_VALUE_FOR_FIELD, and a well-formed value must come back
 * converted. The element is reused and its attribute overwritten between steps, so each call reads
 * the value set just before it. setUp gives every test a fresh importer and sets framework logging
 * to WARN, and tearDown sets it to ERROR.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;

import java.util.TimeZone;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.jdom.Element;

public class SnxEntityImporterSaTestSuite extends BaseArgoTestCase {

  /**
   * Replaced in every setUp, so no state carries over between tests.
   */
  private DummySnxEntityImporter _importer;
  private static final String A_NAME = "a";

  /**
   * JUnit convention.
   *
   * @param inS The name of the test case.
   */
  public SnxEntityImporterSaTestSuite(String inS) {
    super(inS);
  }

  /**
   * JUnit convention.
   *
   * @return Test suite.
   */
  public static Test suite() {
    return new TestSuite(SnxEntityImporterSaTestSuite.class);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    // WARN applies only while a test runs; tearDown reduces framework output again to ERROR.
    LogUtils.setFrameworkLogLevel(Level.WARN);
    _importer = new DummySnxEntityImporter();
  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
    LogUtils.setFrameworkLogLevel(Level.ERROR);

  }

  public void testRequiredAttributeStringValue() {
    Element element = new Element("e");

    try {
      _importer.getRequiredAttributeStringValue(element, A_NAME);
      fail("should have failed as the element has no such attribute");
    } catch (BizViolation bizViolation) {
      // The violation is checked against the expected property key rather than its message text.
      assertException(bizViolation, ArgoPropertyKeys.MISSING_ATTRIBUTE);
    }

    element.setAttribute(A_NAME, "XYZ");
    String value;
    try {
      value = _importer.getRequiredAttributeStringValue(element, A_NAME);
    } catch (BizViolation bizViolation) {
      failOnException("failed with", bizViolation);
      // Assigning null here keeps value definitely assigned on every path before assertEquals, as
      // Java requires.
      value=null;
    }
    assertEquals("wrong value", "XYZ" , value);
  }

  public void testRequiredAttributeLongValue() {
    Element element = new Element("e");

    try {
      _importer.getRequiredAttributeLongValue(element, A_NAME);
      fail("should have failed as the element has no such attribute");
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.MISSING_ATTRIBUTE);
    }

    // A single space is present but not a number, so any violation raised must carry
    // VALIDATION_INVALID_VALUE_FOR_FIELD rather than MISSING_ATTRIBUTE.
    element.setAttribute(A_NAME, " ");

    try {
      _importer.getRequiredAttributeLongValue(element, A_NAME);
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }

    element.setAttribute(A_NAME, "X");
    try {
      _importer.getRequiredAttributeLongValue(element, A_NAME);
      fail("should have failed as the attribute value is non-numeric");
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }

    // Compared with Long.valueOf("1"), so the helper must return a Long equal to 1.
    final String longValue = "1";
    element.setAttribute(A_NAME, longValue);
    try {
      Assert.assertEquals(Long.valueOf(longValue), _importer.getRequiredAttributeLongValue(element, A_NAME));
    } catch (BizViolation bizViolation) {
      failOnException("failed to get long value", bizViolation);
    }

  }

  public void testRequiredAttributeDoubleValue() {
    Element element = new Element("e");

    try {
      _importer.getRequiredAttributeDoubleValue(element, A_NAME);
      fail("should have failed as the element has no such attribute");
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.MISSING_ATTRIBUTE);
    }

    element.setAttribute(A_NAME, " ");

    try {
      _importer.getRequiredAttributeDoubleValue(element, A_NAME);
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }

    element.setAttribute(A_NAME, "X");
    try {
      _importer.getRequiredAttributeDoubleValue(element, A_NAME);
      fail("should have failed as the attribute value is non-numeric");
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }

    // 1.2 must come back as a Double equal to Double.valueOf("1.2").
    final String doubleValue = "1.2";
    element.setAttribute(A_NAME, doubleValue);
    try {
      Assert.assertEquals(Double.valueOf(doubleValue), _importer.getRequiredAttributeDoubleValue(element, A_NAME));
    } catch (BizViolation bizViolation) {
      failOnException("failed to get double value", bizViolation);
    }

  }

  public void testRequiredAttributeBooleanValue() {
    Element element = new Element("e");

    try {
      _importer.getRequiredAttributeBooleanValue(element, A_NAME);
      fail("should have failed as the element has no such attribute");
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.MISSING_ATTRIBUTE);
    }

    // Here a blank value must throw; reaching the fail call ends the test.
    element.setAttribute(A_NAME, " ");

    try {
      _importer.getRequiredAttributeBooleanValue(element, A_NAME);
      fail("should have failed as the required attribute value is empty");
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }

    final String trueValue = "true";
    element.setAttribute(A_NAME, trueValue);
    try {
      Assert.assertEquals(Boolean.TRUE, _importer.getRequiredAttributeBooleanValue(element, A_NAME));
    } catch (BizViolation bizViolation) {
      failOnException("failed to get boolean value", bizViolation);
    }

    // Besides true, the single letters Y and N are accepted, giving TRUE and FALSE.
    final String yes = "Y";
    element.setAttribute(A_NAME, yes);
    try {
      Assert.assertEquals(Boolean.TRUE, _importer.getRequiredAttributeBooleanValue(element, A_NAME));
    } catch (BizViolation bizViolation) {
      failOnException("failed to get boolean value", bizViolation);
    }

    final String no = "N";
    element.setAttribute(A_NAME, no);
    try {
      Assert.assertEquals(Boolean.FALSE, _importer.getRequiredAttributeBooleanValue(element, A_NAME));
    } catch (BizViolation bizViolation) {
      failOnException("failed to get boolean value", bizViolation);
    }

  }

  public void testRequiredAttributeDateValue() {
    // Opens the Hibernate setup from startHibernateAtFcy111, which endHibernate closes at the end
    // of the method.
    startHibernateAtFcy111();

    Element element = new Element("e");

    try {
      _importer.getRequiredAttributeDateValue(element, A_NAME);
      fail("should have failed as the element has no such attribute");
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.MISSING_ATTRIBUTE);
    }

    element.setAttribute(A_NAME, " ");

    try {
      _importer.getRequiredAttributeDateValue(element, A_NAME);
      fail("should have failed as the required attribute value is empty");
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }

    element.setAttribute(A_NAME, "X");
    try {
      _importer.getRequiredAttributeDateValue(element, A_NAME);
      fail("should have failed as the attribute value is non-numeric");
    } catch (Exception e) {
      assertException(e, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }

    final String dateValue = "2007-05-19T23:12:01";
    element.setAttribute(A_NAME, dateValue);
    try {
      TimeZone tz = getFcy111().getTimeZone();
      // The expected zone comes from getFcy111(), or from getCpx11() when that one has none.
      if (tz == null) {
        tz = getCpx11().getTimeZone();
      }
      // The month argument is 4 for the 05 in the string, so this helper counts months from zero;
      // hours, minutes and seconds are 23:12:01 as written.
      assertTimestamp("wrong value for data", 2007, 4, 19, 23, 12, 1, tz, _importer.getRequiredAttributeDateValue(element, A_NAME));
    } catch (BizViolation bizViolation) {
      failOnException("failed to get date value", bizViolation);
    }

    endHibernate();
  }

  public void testPropertyResolver() {
    Element element = new Element("e");

    try {
      // getRequiredAttributeValue takes the target type as a Class and follows the same missing
      // and invalid rules as the typed helpers.
      _importer.getRequiredAttributeValue(element, A_NAME, Long.class);
      fail("should have failed as the element has no such attribute");
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.MISSING_ATTRIBUTE);
    }

    element.setAttribute(A_NAME, " ");

    try {
      _importer.getRequiredAttributeValue(element, A_NAME, Long.class);
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }

    // Two values in a row on the same element show each call reads the attribute afresh: 1 gives
    // 1L, then 2 gives 2L.
    element.setAttribute(A_NAME, "1");
    try {
      Assert.assertEquals(new Long(1), _importer.getRequiredAttributeValue(element, A_NAME, Long.class));
      element.setAttribute(A_NAME, "2");
      Assert.assertEquals(new Long(2), _importer.getRequiredAttributeValue(element, A_NAME, Long.class));
    } catch (BizViolation bizViolation) {
      failOnException("failed to get property value", bizViolation);
    }

    // A letter cannot be resolved to a Long, so it must raise VALIDATION_INVALID_VALUE_FOR_FIELD.
    element.setAttribute(A_NAME, "C");
    try {
      _importer.getRequiredAttributeValue(element, A_NAME, Long.class);
      fail("should have failed as propert resolver can't resolve for C");
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }
  }

  public void testOptionalAttributeValue() {
    Element element = new Element("e");

    try {
      final String defaultValue = "DEFAULT";
      // With no attribute the default comes back unchanged, even a String while the target type is
      // Long, so the default is not converted.
      final Object result = _importer.getOptionalAttributeValue(element, A_NAME, Long.class, defaultValue);
      assertEquals("expected default value", defaultValue, result);
    } catch (BizViolation bizViolation) {
      failOnException("getOptionalAttributeValue failed!", bizViolation);
    }

    element.setAttribute(A_NAME, "1");

    try {
      // A present attribute wins over the default, which can then be null.
      assertEquals(new Long(1), _importer.getOptionalAttributeValue(element, A_NAME, Long.class, null));
    } catch (BizViolation bizViolation) {
      failOnException("getOptionalAttributeValue failed!", bizViolation);
    }

    element.setAttribute(A_NAME, " ");
    try {

      // Any violation from a blank optional value must carry VALIDATION_INVALID_VALUE_FOR_FIELD.
      _importer.getOptionalAttributeValue(element, A_NAME, Long.class, null);
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }

    element.setAttribute(A_NAME, "C");
    try {
      _importer.getOptionalAttributeValue(element, A_NAME, Long.class, null);
      fail("should have failed");
    } catch (BizViolation bizViolation) {
      assertException(bizViolation, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }
  }

  public void testUpdateMode() {

    Element element = new Element("e");
    try {
      // With no update-mode attribute the importer defaults to replace.
      assertTrue(_importer.updateModeIsReplace(element));
    } catch (BizViolation bizViolation) {
      failOnException("unable to get update-mode selected", bizViolation);
    }
    // MERGE turns replace off and REPLACE turns it back on; only these two values are tried.
    element.setAttribute("update-mode", "MERGE");
    try {
      assertFalse(_importer.updateModeIsReplace(element));
    } catch (BizViolation bizViolation) {
      failOnException("unable to get update-mode selected", bizViolation);
    }
    element.setAttribute("update-mode", "REPLACE");
    try {
      assertTrue(_importer.updateModeIsReplace(element));
    } catch (BizViolation bizViolation) {
      failOnException("unable to get update-mode selected", bizViolation);
    }
  }

  public void testValidateSnxtypeChanges() {
    // Each resource is loaded from the classpath and must validate against snx.xsd.
    final String chargeableUnitEventData = loadFileAsStringFromClasspath("ChargeableUnitEvent.xml");
    assertXmlValidationSuccess(chargeableUnitEventData, "snx.xsd");

    final String chargeableMarineEventData = loadFileAsStringFromClasspath("ChargeableMarineEvent.xml");
    assertXmlValidationSuccess(chargeableMarineEventData, "snx.xsd");

    final String chargeableAppointmentEventData = loadFileAsStringFromClasspath("ChargeableAppointmentEvent.xml");
    assertXmlValidationSuccess(chargeableAppointmentEventData, "snx.xsd");
  }

  public void testSnxSchemaCompilation() {
    // A root argo:snx element with no children; passing validation shows snx.xsd loads and accepts
    // an empty root.
    final String xml =
        "<argo:snx xmlns:argo=\"http://www.talbero.com/argo\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
        "          xsi:schemaLocation=\"http://www.talbero.com/argo snx.xsd\"></argo:snx>";
    assertXmlValidationSuccess(xml, "snx.xsd");
  }

  /**
   * Concrete only so the inherited helpers can be called; parseElement has an empty body and no
   * test calls it.
   */
  private static class DummySnxEntityImporter extends AbstractSnxEntityImporter {
    @Override
    public void parseElement(Element inElement) throws BizViolation {}
  }
}
