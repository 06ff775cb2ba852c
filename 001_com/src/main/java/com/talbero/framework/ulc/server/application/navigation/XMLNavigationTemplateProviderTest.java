/*
 * Builds a JDOM tree from an inline XML string before each test, then checks that the provider
 * turns each navigationNode into a template with the expected attribute values. The test provider
 * overrides parse() to hand back that tree, so getRootElement and parseNodes work on it without
 * loading any resource. One node sets only a few attributes, so the assertions cover both set
 * values and the nulls returned for attributes that are absent.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import java.io.StringReader;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class XMLNavigationTemplateProviderTest extends UlcContextSaTestBase {

    // Data Members ..........................................................................................................................

    private Element _rootElement;

    // Constructors .........................................................................................................................

    public XMLNavigationTemplateProviderTest(String inName) {
        super(inName);
    }

    // Protected Methods ...................................................................................................................

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // The first node leaves out mnemonic, selectedIcon and controllerRefId, so the null
        // results of those extractors are checked; the second node sets all of them.
        String xml = ""
                + "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
                + "\n"
                + "<navigationNodes>\n"
                + "    <navigationNode id=\"FRAMEWORK_APP\"\n"
                + "        text=\"Framework Application\"\n"
                + "        icon=\"/images/pic1.png\"/>\n"
                + "\n"
                + "    <navigationNode id=\"REFERENCE_DATA\"\n"
                + "        text=\"Reference Data\"\n"
                + "        mnemonic=\"r\"\n"
                + "        icon=\"/images/pic2.png\"\n"
                + "        selectedIcon=\"/images/pic3.png\"\n"
                + "        controllerRefId=\"myController\"/>\n"
                + "</navigationNodes>";

        // Parsed with a plain SAXBuilder instead of the provider's own reading code, so only the
        // attribute extraction is being tested.
        SAXBuilder builder = new SAXBuilder();
        Document document = builder.build(new StringReader(xml));
        _rootElement = document.getRootElement();
    }

    // Test Methods .........................................................................................................................

    /**
     * Verifies that the navigation nodes and their attributes are parsed correctly.
     *
     * @throws JDOMException declared by the test signature
     */
    public void testNodes() throws JDOMException {
        // The path is never resolved and no resource loader is set, so the parse() override is
        // what lets the provider run here.
        XMLNavigationTemplateProvider templateProvider = new XMLNavigationTemplateProvider("DUMMY_PATH_NOT_USED") {
            @Override
            protected Element parse() {
                return _rootElement;
            }
        };

        NavigationId navigationId = NavigationId.getInstance("FRAMEWORK_APP");
        INavigationTemplate navigationTemplate = templateProvider.getTemplate(navigationId);
        assertNotNull(navigationTemplate);
        assertEquals(navigationId, navigationTemplate.getId());
        assertEquals("Framework Application", navigationTemplate.getText());
        // There is no mnemonic attribute, so extractMnemonic returns null instead of a character.
        assertEquals(null, navigationTemplate.getMnemonic());
        // Only icon is set and iconCssClass is absent, so extractIcon takes the single-argument
        // IconId.getInstance, which is the same call that builds the expected value.
        assertEquals(IconId.getInstance("/images/pic1.png"), navigationTemplate.getIcon());
        assertEquals(null, navigationTemplate.getSelectedIcon());
        assertEquals(null, navigationTemplate.getControllerRef());

        navigationId = NavigationId.getInstance("REFERENCE_DATA");
        navigationTemplate = templateProvider.getTemplate(navigationId);
        assertNotNull(navigationTemplate);
        assertEquals(navigationId, navigationTemplate.getId());
        assertEquals("Reference Data", navigationTemplate.getText());
        // extractMnemonic keeps only the first character of the attribute, so "r" becomes 'r'.
        assertEquals(new Character('r'), navigationTemplate.getMnemonic());
        assertEquals(IconId.getInstance("/images/pic2.png"), navigationTemplate.getIcon());
        assertEquals(IconId.getInstance("/images/pic3.png"), navigationTemplate.getSelectedIcon());
        assertEquals("myController", navigationTemplate.getControllerRef());
    }

    /**
     * <p>Returns a list of all the test cases for this test case class.</p>
     * @return <code>TestSuite</code> that includes all of the test cases for this test case.
     */
    public static Test suite() {
        // The suite is built by reflection from the class, which picks up every public method
        // whose name starts with test.
        return new TestSuite(XMLNavigationTemplateProviderTest.class);
    }

    /**
     * <p>Runs the test cases for this test case class from the command line.</p>
     * @param inArgs is the command line arguments (ignored)
     */
    public static void main(String[] inArgs) {
        // Runs the suite with the text runner, so the test can be started outside a build tool.
        TestRunner.run(suite());
    }
}
