package com.talbero.framework.ulc.server.application.view;

import com.solvozo.base.application.util.Color;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Standalone JUnit 3 test of ColorHelper's name, RGB and RGBA parsing and its foreground choice;
 * main runs it without an IDE.
 */
public class ColorHelperSaTestSuite extends TestCase {

    public ColorHelperSaTestSuite(final String inName) {
        super(inName);
    }

    public void testConvertColor() {
        // match to known color name
        Color color = ColorHelper.convertColorFromName("red");
        // A color looked up by name comes back fully opaque, with alpha 255.
        assertEquals(new Color(255, 0, 0, 255), color);

        // now looking for non-matching name - no color returned
        color = ColorHelper.convertColorFromName("foo");
        assertEquals(null, color);

        // now with RBG values
        color = ColorHelper.convertColorFromRGBString("0,255,0");
        assertEquals(new Color(0, 255, 0, 255), color);

        // now with RBG *and* alpha values
        color = ColorHelper.convertColorFromRGBString("0, 255, 0, 100");
        // Spaces after the commas are accepted, and a fourth value is taken as alpha.
        assertEquals(new Color(0, 255, 0, 100), color);

        // now with erroneous name
        color = ColorHelper.convertColorFromName("100,200");
        // Name lookup does not fall back to parsing numbers, so a comma list gives null here.
        assertEquals(null, color);

        // now generically, with color name (positive test)
        color = ColorHelper.convertColorFromArbitraryString("yellow");
        assertEquals(new Color(255, 255, 0, 255), color);

        // now generically, with RGBA (positive test)
        color = ColorHelper.convertColorFromArbitraryString("200,200,100,50");
        assertEquals(new Color(200, 200, 100, 50), color);

        // now generically, with nonsense (negative test)
        color = ColorHelper.convertColorFromArbitraryString("foo");
        assertEquals(null, color);

        // now generically, with web color name (possitive test)
        color = ColorHelper.convertColorFromArbitraryString("mistyrose");
        assertNotNull(color);
        // Takes the background name, not the Color parsed just above.
        color = ColorHelper.getSuitableForegroundColor("mistyrose");

        // light background should give dark text
        assertEquals("expected black text color", Color.black, color);

        // now generically, with web color name (possitive test)
        color = ColorHelper.convertColorFromArbitraryString("midnightblue");
        assertNotNull(color);
        color = ColorHelper.getSuitableForegroundColor("midnightblue");

        // dark background should give light text
        assertEquals("expected black text color", Color.white, color);
    }

    public void testConvertColorFromNonNumericParts() {
        // Three words that are not a known color name give null, not an exception.
        assertEquals(null, ColorHelper.convertColorFromArbitraryString("light sea green"));
    }

    // Creates a new TestSuite with only this single test.
    public static Test suite() {
        return new TestSuite(ColorHelperSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
