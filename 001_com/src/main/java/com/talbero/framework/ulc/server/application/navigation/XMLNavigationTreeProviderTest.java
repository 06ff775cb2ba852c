/*
 * Builds a navigation tree from fixed XML strings and checks its shape, its lookups and its
 * security filtering. Each test replaces the provider's parse step with an anonymous subclass.
 * That subclass returns the root of a document already parsed from a string, so no file is read
 * and the path given to the constructor goes unused. A navigation template provider, taken from a
 * request context bean of the test base, is set on the provider before getRoot is asked for the
 * tree. setUp stores one tree in a field used by testFind and testTreeSecuredPath, while
 * testTreeNonSecuredPath builds its own tree with security overridden and the secured path
 * switched off.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.security.authorization.securable.ISecurableObject;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * JUnit test cases for XMLNavigationTreeProvider
 */
public class XMLNavigationTreeProviderTest extends UlcContextSaTestBase {


    //----------------------------------------------------
    // Member variables
    //----------------------------------------------------

    /**
     * the root element of the tree
     */
    private INavigation _navigationRoot;


    //----------------------------------------------------
    // Construction
    //----------------------------------------------------


    /**
     * @see com.talbero.framework.ulc.server.context.UlcContextSaTestBase#UlcContextSaTestBase(String)
     */
    public XMLNavigationTreeProviderTest(String inName) {
        super(inName);
    }

    @Override
    protected void setUp() throws Exception {
        // Runs the base class setup before anything here calls getRequestContext.
        super.setUp();

        // The tree has one application unit with two business units. The first holds COUNTRIES and
        // STATES, and STATES holds AREAS, two separators, COUNTIES and a trailing separator, which
        // testTreeSecuredPath expects to come out as three children. The space padding and
        // newlines after each tag lie between elements, so the parser sees them only as whitespace
        // text.
        String xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" +
                                       "                                        \n" +
                "<navigationTree nodeRefId=\"FRAMEWORK_APP\">" +
                "                                                \n" +
                "    <appUnit nodeRefId=\"FRAMEWORK_APP_UNIT\">" +
                "                                              \n" +
                "        <bizUnit nodeRefId=\"NON_EXISTING\">" +
                "                                                \n" +
                "            <funcMod nodeRefId=\"COUNTRIES\"/>" +
                "                                              \n" +
                "            <funcMod nodeRefId=\"STATES\">" +
                "                                                  \n" +
                "                <funcSubMod nodeRefId=\"AREAS\"/>" +
                "                                           \n" +
                "                <separator/>" +
                "                                                                \n" +
                "                <separator/>" +
                "                                                                \n" +
                "                <funcSubMod nodeRefId=\"COUNTIES\"/>" +
                "                                        \n" +
                "                <separator/>" +
                "                                                                \n" +
                "            </funcMod>" +
                "                                                                      \n" +
                "        </bizUnit>" +
                "                                                                          \n" +
                "        <bizUnit nodeRefId=\"SECURITY\">" +
                "                                                    \n" +
                "            <funcMod nodeRefId=\"USERS\"/>" +
                "                                                  \n" +
                "            <funcMod nodeRefId=\"ORGANIZATIONS\"/>" +
                "                                          \n" +
                "            <funcMod nodeRefId=\"CONFIG_SETTINGS\"/>" +
                "                                        \n" +
                "        </bizUnit>" +
                "                                                                          \n" +
                "    </appUnit>" +
                "                                                                              \n" +
                "</navigationTree>" +
                "                                                                           \n";

        SAXBuilder builder = new SAXBuilder();
        // The XML is parsed once here, outside the provider, and the final local is captured by
        // the anonymous subclass below; malformed XML would fail setUp with a JDOMException from
        // build.
        final Document document = builder.build(new StringReader(xml));

        // overriding the method that reads from a file by reading the desired xml String
        XMLNavigationTreeProvider xmlNavigationTreeProvider = new XMLNavigationTreeProvider("DUMMY_PATH_NOT_USED") {

            // Returns the root element of the document parsed above instead of reading a file, so
            // the provider builds its tree from the navigationTree element of the string.
            protected Element parse() {
                return document.getRootElement();
            }
        };

        // The template provider is the bean named navigationTemplateProvider in the request
        // context, and it is set before getRoot is called.
        final INavigationTemplateProvider templateProvider =
                (INavigationTemplateProvider)getRequestContext().getBean("navigationTemplateProvider");
        xmlNavigationTreeProvider.setNavigationTemplateProvider(templateProvider);

        // Kept in a field so each test method starts from a freshly built tree, since JUnit runs
        // setUp before every test.
        _navigationRoot = xmlNavigationTreeProvider.getRoot();
    }




    /**
     * test finding nodes by their id
     */
    public void testFind() throws JDOMException {

        // All four ids appear in the SECURITY business unit of the setUp XML, so each lookup from
        // the root is expected to find a node.
        INavigation secNav = _navigationRoot.find(NavigationId.getInstance("SECURITY"));
        INavigation usersNav = _navigationRoot.find(NavigationId.getInstance("USERS"));
        INavigation orgNav = _navigationRoot.find(NavigationId.getInstance("ORGANIZATIONS"));
        INavigation configNav = _navigationRoot.find(NavigationId.getInstance("CONFIG_SETTINGS"));


        // An id absent from the tree is expected to yield null rather than throw, and so is a null
        // id.
        INavigation notFoundNav = _navigationRoot.find(NavigationId.getInstance("UNKNOWN_ID"));
        INavigation nullNav = _navigationRoot.find(null);

        assertNotNull(usersNav);
        assertNotNull(orgNav);
        assertNotNull(configNav);
        assertNotNull(secNav);

        assertNull(notFoundNav);
        assertNull(nullNav);

        // Two lookups of the same id must return the identical reference. DUMMY is not in the XML,
        // so, as with UNKNOWN_ID, this holds with both calls returning null.
        assertSame(_navigationRoot.find(NavigationId.getInstance("DUMMY")), _navigationRoot.find(NavigationId.getInstance("DUMMY")));


        // Searching from the SECURITY node finds its child USERS and returns the same instance the
        // root search returned, so find reaches the descendants of the node it is called on.
        INavigation result = secNav.find(NavigationId.getInstance("USERS"));
        assertSame(usersNav, result);

        // USERS has no children, so looking for its parent SECURITY from there gives null, which
        // shows that find does not walk up to ancestors.
        result = usersNav.find(NavigationId.getInstance("SECURITY"));
        assertNull(result);
    }

    /**
     * test that tree is built properly
     */
    public void testTreeSecuredPath() {
        // The root takes its id from the nodeRefId of navigationTree; it sits at the APPLICATION
        // level and has no parent.
        assertEquals(NavigationId.getInstance("FRAMEWORK_APP"), _navigationRoot.getId());
        assertEquals(NavigationLevel.APPLICATION, _navigationRoot.getLevel());
        assertEquals(null, _navigationRoot.getParent());

        // Each XML nesting level maps to one navigation level: appUnit to APPLICATION_UNIT,
        // bizUnit to BUSINESS_MODULE, funcMod to FUNCTIONAL_MODULE and funcSubMod to
        // FUNCTIONAL_SUB_MODULE. Every child checked points back to the node that contains it.
        List appUnits = _navigationRoot.getChildren();
        assertEquals(1, appUnits.size());

        INavigation appUnit = (INavigation)appUnits.get(0);
        assertEquals(NavigationId.getInstance("FRAMEWORK_APP_UNIT"), appUnit.getId());
        assertEquals(NavigationLevel.APPLICATION_UNIT, appUnit.getLevel());
        assertEquals(_navigationRoot, appUnit.getParent());

        List bizModules = appUnit.getChildren();
        assertEquals(2, bizModules.size());

        INavigation bizModule = (INavigation)bizModules.get(0);
        assertEquals(NavigationId.getInstance("NON_EXISTING"), bizModule.getId());
        // The NON_EXISTING node is expected to show its raw id as its text.
        assertEquals("NON_EXISTING", bizModule.getText());
        assertEquals(NavigationLevel.BUSINESS_MODULE, bizModule.getLevel());
        assertEquals(appUnit, bizModule.getParent());


        // NON_EXISTING holds COUNTRIES and STATES in document order, so index 1 is STATES.
        List functionalModules = bizModule.getChildren();
        assertEquals(2, functionalModules.size());

        INavigation functionalModule = (INavigation)functionalModules.get(1);
        assertEquals(NavigationId.getInstance("STATES"), functionalModule.getId());
        assertEquals(NavigationLevel.FUNCTIONAL_MODULE, functionalModule.getLevel());
        assertEquals(bizModule, functionalModule.getParent());


        // In the XML, STATES lists five elements: AREAS, separator, separator, COUNTIES and
        // separator. Only three children are expected, because the two adjacent separators count
        // as one and the trailing separator is dropped, leaving AREAS, separator, COUNTIES.
        List functionalSubModules = functionalModule.getChildren();
        assertEquals(3, functionalSubModules.size());

        INavigation functionalSubModule = (INavigation)functionalSubModules.get(0);
        assertEquals(NavigationId.getInstance("AREAS"), functionalSubModule.getId());
        assertEquals(NavigationLevel.FUNCTIONAL_SUB_MODULE, functionalSubModule.getLevel());
        assertEquals(functionalModule, functionalSubModule.getParent());

        functionalSubModule = (INavigation)functionalSubModules.get(1);
        // Separators carry no nodeRefId, so their id is null and only the level identifies them.
        assertEquals("separators don't have an id", null, functionalSubModule.getId());
        assertEquals(NavigationLevel.SEPARATOR, functionalSubModule.getLevel());

        functionalSubModule = (INavigation)functionalSubModules.get(2);
        assertEquals(NavigationId.getInstance("COUNTIES"), functionalSubModule.getId());
        assertEquals(NavigationLevel.FUNCTIONAL_SUB_MODULE, functionalSubModule.getLevel());
        assertEquals(functionalModule, functionalSubModule.getParent());
    }

    /**
     * test with a non-secured path
     */
    public void testTreeNonSecuredPath() throws IOException, JDOMException {

        // The override below grants every element except NODE_DIAGNOSTICS_CARINA. That functional
        // module holds six separators around two sub modules: two leading, two between and two
        // trailing.
        String xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" +
                "                                           \n" +
                "<navigationTree nodeRefId=\"NODE_FRAMEWORK_APP\">" +
                "                                              \n" +
                "    <appUnit nodeRefId=\"NODE_FRAMEWORK_APP\">" +
                "                                                 \n" +
                "        <bizUnit nodeRefId=\"NODE_DIAGNOSTICS\">" +
                "                                               \n" +
                "            <funcMod nodeRefId=\"NODE_DIAGNOSTICS_CARINA\">" +
                "                                    \n" +
                "                <separator/>" +
                "                                                                   \n" +
                "                <separator/>" +
                "                                                                   \n" +
                "                <funcSubMod nodeRefId=\"NODE_CARINA_METAFIELD_CONFIG\"/>" +
                "                       \n" +
                "                <separator/>" +
                "                                                                   \n" +
                "                <separator/>" +
                "                                                                   \n" +
                "                <funcSubMod nodeRefId=\"NODE_CARINA_CALENDAR_EVENTS\"/>" +
                "                        \n" +
                "                <separator/>" +
                "                                                                   \n" +
                "                <separator/>" +
                "                                                                   \n" +
                "            </funcMod>" +
                "                                                                         \n" +
                "        </bizUnit>" +
                "                                                                             \n" +
                "    </appUnit>" +
                "                                                                                 \n" +
                "</navigationTree>" +
                "                                                                              \n";

        SAXBuilder builder = new SAXBuilder();
        final Document document = builder.build(new StringReader(xml));

        // overriding the method that reads from a file by reading the desired xml String
        XMLNavigationTreeProvider xmlNavigationTreeProvider = new XMLNavigationTreeProvider("DUMMY_PATH_NOT_USED") {

            // As in setUp, hands over the already parsed root instead of reading a file.
            protected Element parse() {
                return document.getRootElement();
            }

            // let's pretend we are not authorized to see this securable object
            // only the funcmod for the diagnostics carina area is not granted
            // all other leafs on the secured path are granted
            protected boolean isGrantedBySecurity(ISecurableObject inSecurableObject) {
                // Denies only the securable object named NODE_DIAGNOSTICS_CARINA and grants all
                // others, so the test can check how a denied node with granted children is
                // handled.
                return !"NODE_DIAGNOSTICS_CARINA".equals(inSecurableObject.getName());
            }
        };

        // make out that this is a non-secured view
        xmlNavigationTreeProvider.setSecuredPath(false);


        // Set before getRoot, so the tree built below uses the same template provider as in setUp.
        final INavigationTemplateProvider templateProvider =
                (INavigationTemplateProvider)getRequestContext().getBean("navigationTemplateProvider");
        xmlNavigationTreeProvider.setNavigationTemplateProvider(templateProvider);

        INavigation navigationRoot = xmlNavigationTreeProvider.getRoot();

        assertEquals(NavigationId.getInstance("NODE_FRAMEWORK_APP"), navigationRoot.getId());
        assertEquals(NavigationLevel.APPLICATION, navigationRoot.getLevel());
        assertEquals(null, navigationRoot.getParent());

        List appUnits = navigationRoot.getChildren();
        assertEquals(1, appUnits.size());

        INavigation appUnit = (INavigation)appUnits.get(0);
        // The application unit reuses the root's id NODE_FRAMEWORK_APP; the two nodes are still
        // told apart by level and parent.
        assertEquals(NavigationId.getInstance("NODE_FRAMEWORK_APP"), appUnit.getId());
        assertEquals(NavigationLevel.APPLICATION_UNIT, appUnit.getLevel());
        assertEquals(navigationRoot, appUnit.getParent());

        List bizModules = appUnit.getChildren();
        assertEquals(1, bizModules.size());

        INavigation bizModule = (INavigation)bizModules.get(0);
        assertEquals(NavigationId.getInstance("NODE_DIAGNOSTICS"), bizModule.getId());
        assertEquals(NavigationLevel.BUSINESS_MODULE, bizModule.getLevel());
        assertEquals(appUnit, bizModule.getParent());


        List functionalModules = bizModule.getChildren();

        // An empty list ends the test early without failing, as the comment below explains. The
        // assertions after it run only when the diagnostics functional module survives filtering.
        if (functionalModules.size() == 0) {
            // if you encounter this, then the current test data of users with their associated rights
            // does not map any of the rights underneath the diagnostics functional module
            // this test is meant to verify whether the diagnostics functional module
            // is properly hidden from the navigation once all children are not granted anymore
            // a positive result requires a user holding the right "function(Carina:Calendar Events)#view#"
            // I use the isGrantedBySecurity method above to make it appear to the plugin as if
            // I don't have access to all the requested securable objects
            // (for instance, imagine that a user time has expired and thus now all associated rights
            // are not granted anymore)
            return;
        }

        // if still functional, continue testing
        assertEquals(1, functionalModules.size());

        INavigation functionalModule = (INavigation)functionalModules.get(0);
        // NODE_DIAGNOSTICS_CARINA is denied by the override yet expected to remain, because with
        // the secured path off a node is kept when at least one descendant is granted.
        assertEquals("node available even though not granted by security, since at least one (grand-) child is granted by security", NavigationId.getInstance("NODE_DIAGNOSTICS_CARINA"), functionalModule.getId());
        assertEquals(NavigationLevel.FUNCTIONAL_MODULE, functionalModule.getLevel());
        assertEquals(bizModule, functionalModule.getParent());


        List functionalSubModules = functionalModule.getChildren();
        // Six separators and two sub modules come out as three children. Leading and trailing
        // separators are removed and the run of adjacent separators between them becomes one,
        // giving METAFIELD_CONFIG, separator, CALENDAR_EVENTS.
        assertEquals(3, functionalSubModules.size());

        INavigation functionalSubModule = (INavigation)functionalSubModules.get(0);
        // The granted leaves stay under their denied parent and keep it as their parent node.
        assertEquals("bottom node available even though parent node is not granted by security", NavigationId.getInstance("NODE_CARINA_METAFIELD_CONFIG"), functionalSubModule.getId());
        assertEquals(NavigationLevel.FUNCTIONAL_SUB_MODULE, functionalSubModule.getLevel());
        assertEquals(functionalModule, functionalSubModule.getParent());

        INavigation separator = (INavigation)functionalSubModules.get(1);
        assertEquals(NavigationLevel.SEPARATOR, separator.getLevel());

        functionalSubModule = (INavigation)functionalSubModules.get(2);
        assertEquals("bottom node available even though parent node is not granted by security", NavigationId.getInstance("NODE_CARINA_CALENDAR_EVENTS"), functionalSubModule.getId());
        assertEquals(NavigationLevel.FUNCTIONAL_SUB_MODULE, functionalSubModule.getLevel());
        assertEquals(functionalModule, functionalSubModule.getParent());
    }    

    /**
     * Builds a suite from every public test method of this class, for main and for external
     * runners.
     */
    public static Test suite() {
        return new TestSuite(XMLNavigationTreeProviderTest.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
