/*
 * A JUnit 3 test case for Color's hex helpers, its CSS parsing of names, hex and rgb() text, and
 * its default alpha. suite() builds a TestSuite from this class, which runs each public method
 * whose name starts with "test". setUp and tearDown only pass through to BaseTestCase. The
 * protected static helpers can be called because the test shares Color's package.
 */
package com.talbero.community.bento.datatypes;

import com.talbero.framework.test.BaseTestCase;

import java.io.IOException;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ColorSaTestSuite extends BaseTestCase {
  public ColorSaTestSuite(final String s) {
    super(s);
  }

  public static Test suite() {
    return (new TestSuite(ColorSaTestSuite.class));
  }

  protected void setUp() throws Exception {
    super.setUp();
  }

  protected void tearDown() throws Exception {
    super.tearDown();
  }

  public void testUtilities() throws IOException {
    // Both letter cases must give the same value: 12 for 'c' and 'C', 15 for 'f' and 'F'.
    assertEquals(12, Color.hexCharToNibble('c'));
    assertEquals(12, Color.hexCharToNibble('C'));
    assertEquals(15, Color.hexCharToNibble('f'));
    assertEquals(15, Color.hexCharToNibble('F'));

    assertEquals(4, Color.hexCharToNibble('4'));
    assertEquals(0, Color.hexCharToNibble('0'));

    // These edge values fix the nibble order. ('1','0') must be 16, not 1, and ('F','F') must
    // reach the maximum of 255.
    assertEquals(0, Color.hexCharsToInt('0', '0'));
    assertEquals(15, Color.hexCharsToInt('0', 'F'));
    assertEquals(16, Color.hexCharsToInt('1', '0'));
    assertEquals(127, Color.hexCharsToInt('7', 'F'));
    assertEquals(128, Color.hexCharsToInt('8', '0'));
    assertEquals(255, Color.hexCharsToInt('F', 'F'));
  }

  public void testCssColors() throws IOException {
    // Each color is checked twice: against a newly built instance and against the shared constant.
    // Both pass because equals compares components, not identity.
    assertEquals(new Color(0x80, 0x00, 0x00), Color.cssColor("maroon"));
    assertEquals(Color.CSS_MAROON, Color.cssColor("maroon"));

    assertEquals(new Color(0x00, 0x00, 0x00), Color.cssColor("black"));
    assertEquals(Color.CSS_BLACK, Color.cssColor("black"));

    assertEquals(new Color(0xFF, 0xFF, 0xFF), Color.cssColor("white"));
    assertEquals(Color.CSS_WHITE, Color.cssColor("white"));
  }

  public void testHexColors() throws IOException {
    assertEquals(new Color(0x80, 0x00, 0x00), Color.cssColor("#800000"));
    assertEquals(Color.CSS_MAROON, Color.cssColor("#800000"));

    assertEquals(new Color(0x00, 0x00, 0x00), Color.cssColor("#000"));
    assertEquals(Color.CSS_BLACK, Color.cssColor("#000"));

    assertEquals(new Color(0x00, 0x00, 0x00), Color.cssColor("#000000"));
    assertEquals(Color.CSS_BLACK, Color.cssColor("#000000"));

    assertEquals(new Color(255, 255, 255), Color.cssColor("#fff"));
    assertEquals(Color.CSS_WHITE, Color.cssColor("#fff"));

    assertEquals(new Color(255, 255, 255), Color.cssColor("#ffffff"));
    assertEquals(Color.CSS_WHITE, Color.cssColor("#ffffff"));

    //
    // Check solid color equality a little more rigorously too:
    //
    assertEquals(Color.cssColor("#abc"), Color.cssColor("#aabbcc"));
    assertEquals(Color.cssColor("#123"), Color.cssColor("#112233"));
  }

  public void testRgbColors() throws IOException {
    // No spaces appear inside the parentheses, so the trimming of each part is not exercised here.
    assertEquals(new Color(0x80, 0x00, 0x00), Color.cssColor("rgb(128,0,0)"));
    assertEquals(Color.CSS_MAROON, Color.cssColor("rgb(128,0,0)"));

    assertEquals(new Color(0x00, 0x00, 0x00), Color.cssColor("rgb(0,0,0)"));
    assertEquals(Color.CSS_BLACK, Color.cssColor("rgb(0,0,0)"));

    assertEquals(new Color(255, 255, 255), Color.cssColor("rgb(255,255,255)"));
    assertEquals(Color.CSS_WHITE, Color.cssColor("rgb(255,255,255)"));
  }

  public void testAlpha() throws IOException {
    // The three-argument constructor must set alpha to 255, making it equal to the four-argument
    // form given 255.
    Color cAlphaDefault = new Color(1, 2, 3);
    assertEquals(cAlphaDefault, new Color(1, 2, 3, 255));
    assertEquals(255, cAlphaDefault.getAlpha());

    Color cAlpha42 = new Color(1, 2, 3, 42);
    assertEquals(1, cAlpha42.getRed());
    assertEquals(2, cAlpha42.getGreen());
    assertEquals(3, cAlpha42.getBlue());
    assertEquals(42, cAlpha42.getAlpha());
  }
}
