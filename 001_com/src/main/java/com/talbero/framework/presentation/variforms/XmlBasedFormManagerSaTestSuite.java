/*
 * Exercises the XML-driven form provider against a small in-memory definition of actions, two
 * forms, a table and a table extension. JUnit runs setUp before every test, so each test gets a
 * newly parsed provider over a four-field test dictionary, wrapped in a test request context;
 * tests share them through _forms and _requestContext. Tests look up forms, actions and tables by
 * id, passing the provider itself as the last argument, then check allowed actions, page ids,
 * per-action display modes and menus. The last two tests parse their own small definitions to
 * check an action id that differs from its name and parent-child form merging.
 */
package com.talbero.framework.presentation.variforms;

import com.talbero.framework.metafields.MetafieldDictionaryTestProvider;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.api.HorizontallyAlignable;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.XmlBasedFormProvider;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Reader;
import java.io.StringReader;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import org.jdom.Element;

public class XmlBasedFormManagerSaTestSuite extends TestCase {
    /**
     * Provider parsed in setUp; because setUp runs before each test, no test sees another test's
     * instance.
     */
    private FormProvider _forms;
    /**
     * Test context that holds the same provider instance the tests query directly; it is passed to
     * every lookup.
     */
    private RequestContext _requestContext;

    @Override
    protected void setUp() throws Exception {

        // Definition used by most tests: six actions, form "bob" with a page id per allowed action
        // and one field-level override, form "master-detail" with a group and an inline table, and
        // table "detailTable" plus an extension with the same id that adds items under the same
        // menu categories.
        final String forms = "" +
        "<?xml version='1.0' encoding='utf-8'?>\n" +
        "\n" +
        "<dynamicForms>\n" +
        "\n" +
        "    <actions>\n" +
        "        <!-- These strings are not implied to be something that is presented directly to the user, although\n" +
        "        they may be keys into a resource. -->\n" +
        "        <action id=\"create\">create</action>\n" +
        "        <action id=\"read\">read</action>\n" +
        "        <action id=\"update\">update</action>\n" +
        "        <action id=\"delete\">delete</action>\n" +
        "        <action id=\"list\">list</action>\n" +
        "        <action id=\"view\">view</action>\n" +
        "    </actions>\n" +
        "\n" +
        "    <form id=\"bob\">\n" +
        "        <title lang=\"en\">Bob</title>\n" +
        "        <title lang=\"fr\">Robert</title>\n" +
        "        <title lang=\"es\">Roberto</title>\n" +
        "        <actionsAllowed>\n" +
        "            <actionMode action=\"create\" mode=\"editable\" pageId=\"PAGE_C\"/>\n" +
        "            <actionMode action=\"update\" mode=\"editable\" pageId=\"PAGE_U\"/>\n" +
        "            <actionMode action=\"view\" mode=\"viewOnly\" pageId=\"PAGE_V\"/>\n" +
        "        </actionsAllowed>\n" +
        "        <item fieldId=\"cntrNumber\"/>\n" +
        "        <item fieldId=\"cntrState\" place=\"right\"/>\n" +
        "        <item fieldId=\"cntrOwner\" >\n" +
        "            <actionMode action=\"create\" mode=\"viewOnly\" />\n" +
        "        </item>\n" +
        "        <item fieldId=\"cntrVessel\"/>\n" +
        "    </form>\n" +
        "\n" +
        "    <form id=\"master-detail\">\n" +
        "        <actionsAllowed>\n" +
        "            <actionMode action=\"create\" mode=\"editable\"/>\n" +
        "            <actionMode action=\"update\" mode=\"editable\"/>\n" +
        "        </actionsAllowed>\n" +
        "        <item fieldId=\"cntrNumber\"/>\n" +
        "        <item fieldId=\"cntrState\"/>\n" +
        "        <group>\n" +
        "            <item fieldId=\"cntrOwner\"/>\n" +
        "            <item fieldId=\"cntrVessel\"/>\n" +
        "        </group>\n" +
        "        <insertTable id=\"detailTable\" technique=\"inline\"/>\n" +
        "    </form>\n" +
        "\n" +
        "    <table id=\"detailTable\">\n" +
        "        <tableActions>\n" +
        "            <clickAction action=\"create\"/>\n" +
        "        </tableActions>\n" +
        "        <menu category=\"display\">\n" +
        "            <menuItem userActionId=\"SHOW_ALL\" label=\"Show All\" method=\"showAll\"/>\n" +
        "            <menuItem userActionId=\"SHOW_DAMAGED_CONTAINERS\" label=\"Show Damaged Cotnainers\" method=\"showDamagedContainers\"/>\n" +
        "            <menuItem userActionId=\"SHOW_READY_VESSELS\" label=\"Show Readu Vessels\" method=\"showReadyVessels\"/>\n" +
        "        </menu>\n" +
        "        <!--Labels: LABEL_ACTION_SHOW_ALL LABEL_ACTION_SHOW_CUSTOM_FIELDS LABEL_ACTION_SHOW_MEASURED_FIELDS LABEL_ACTION_RESET-->\n" +
        "        <menu category=\"actions\">\n" +
        "            <menuItem userActionId=\"RESET_VESSEL_APPOINTMENTS\" label=\"Reset\" method=\"resetVesselAppointments\"/>\n" +
        "        </menu>\n" +
        "        <column fieldId=\"cntrNumber\"/>\n" +
        "        <column fieldId=\"cntrState\"/>\n" +
        "        <column fieldId=\"cntrOwner\"/>\n" +
        "        <column fieldId=\"cntrVessel\"/>\n" +
        "    </table>\n" +
        "\n" +
        "    <tableExtension id=\"detailTable\">\n" +
        "        <menu category=\"display\">\n" +
        "            <menuItem userActionId=\"PRINT_READY_VESSELS\" label=\"Print Ready Vessels\" method=\"printReadyVessels\"/>\n" +
        "        </menu>\n" +
        "        <menu category=\"actions\">\n" +
        "            <menuItem userActionId=\"RESET_VESSEL_APPOINTMENTS\" label=\"Reset\" method=\"resetReadyVesselAppointments\"/>\n" +
        "        </menu>\n" +
        "    </tableExtension>\n" +
        "\n" +
        "</dynamicForms>";

        // A StringReader can be read through only once, so each setUp run makes a new one.
        final Reader r = new StringReader(forms);
        // The same four ids appear in every item and column of the definition.
        final MetafieldDictionaryTestProvider mfdp = new MetafieldDictionaryTestProvider();
        mfdp.addField("cntrNumber");
        mfdp.addField("cntrState");
        mfdp.addField("cntrOwner");
        mfdp.addField("cntrVessel");
        final XmlBasedFormProvider xbfm = new XmlBasedFormProvider(r, mfdp.getMetafieldDictionary(), null);
        _forms = xbfm;

        // The context is given the provider built just above, so lookups through either one refer
        // to the same parsed definitions.
        final TestRequestContext mrc = new TestRequestContext();
        mrc.setFormProvider(xbfm);
        _requestContext = mrc;
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testRead() {
        // Make sure the ones that should be there are there
        Variform bob = _forms.findForm(_requestContext, "bob", _forms);
        assertNotNull(bob);
        bob = _forms.findForm(_requestContext, "master-detail", _forms);
        assertNotNull(bob);
        // Make sure one of the ones that should not exist is not there.
        Variform fake = _forms.findForm(_requestContext, "notexistent", _forms);
        assertNull(fake);
        // The same unknown id is looked up twice; a repeated miss must still return null rather
        // than a form.
        fake = _forms.findForm(_requestContext, "notexistent", _forms);
        assertNull(fake);
    }

    public void testActions() {
        // Make sure all the defined actions exist
        assertNotNull(_forms.findAction(_requestContext, "create", _forms));
        assertNotNull(_forms.findAction(_requestContext, "read", _forms));
        assertNotNull(_forms.findAction(_requestContext, "update", _forms));
        assertNotNull(_forms.findAction(_requestContext, "delete", _forms));
        assertNotNull(_forms.findAction(_requestContext, "list", _forms));
        assertNotNull(_forms.findAction(_requestContext, "view", _forms));
        // Do a small sanity check that case and substrings of the actions aren't considered the same as the action.
        assertNull(_forms.findAction(_requestContext, "CREATE", _forms));
        assertNull(_forms.findAction(_requestContext, "CRUD", _forms));
        assertNull(_forms.findAction(_requestContext, "XC", _forms));
        assertNull(_forms.findAction(_requestContext, "X" , _forms));
    }

    public void testPageIds() {

        // Each actionMode of "bob" carries a pageId, so create maps to PAGE_C, update to PAGE_U
        // and view to PAGE_V; here the result is held as Form, while testRead holds it as
        // Variform.
        Form bob = _forms.findForm(_requestContext, "bob", _forms);
        assertNotNull(bob);

        FormAction createAction = _forms.findAction(_requestContext, "create", _forms);
        // Each action is checked as allowed before its page id is compared.
        assertTrue(bob.isActionAllowed(createAction));
        assertEquals("PAGE_C", bob.getPageId(createAction));

        FormAction vAction = _forms.findAction(_requestContext, "view", _forms);
        assertTrue(bob.isActionAllowed(vAction));
        assertEquals("PAGE_V", bob.getPageId(vAction));

        FormAction uAction = _forms.findAction(_requestContext, "update", _forms);
        assertTrue(bob.isActionAllowed(uAction));
        assertEquals("PAGE_U", bob.getPageId(uAction));

    }

    public void testMenus() {
        // detailTable defines a display and an actions menu, and the tableExtension with the same
        // id adds one item to each; this test checks only that menus and user actions are
        // non-empty, not how the extension is combined.
        TableVariform table = _forms.findTable(_requestContext, "detailTable", _forms);
        assertNotNull(table);
        List<Element> menus = table.getMenus();

        assertTrue("The table should have some menus", !menus.isEmpty());

        Set<UserAction> actions = table.getActions();
        assertTrue("The table should have actions", !actions.isEmpty());
    }

    public void testFormBob() {
        // Under create, bob's form-wide mode is editable, so items default to EDITABLE;
        // cntrOwner's own actionMode for create turns it to VIEW_ONLY. The same four items are
        // then read under update, where no item overrides the mode and all four are EDITABLE.
        FormAction createAction = _forms.findAction(_requestContext, "create", _forms);
        Form bob = _forms.findForm(_requestContext, "bob", _forms);
        assertNotNull(bob);
        assertTrue(bob.isActionAllowed(createAction));

        // Content is built per action, so one form gives different display modes for create and
        // update.
        FormContentTree fct = bob.getFormContent(createAction);
        assertNotNull(fct);
        Collection items = fct.getItems();
        Iterator i = items.iterator();
        assertTrue(i.hasNext());
        Object o = i.next();
        assertNotNull(o);
        assertTrue(o instanceof HorizontallyAlignable);
        // Items are checked as HorizontallyAlignable but then cast to FormFieldItem; any other
        // item class would fail here with ClassCastException rather than at an assertion.
        FormFieldItem ffi = (FormFieldItem) o;
        // Items come back in document order: cntrNumber, cntrState, cntrOwner, cntrVessel; the
        // place="right" on cntrState does not move it in this list.
        assertEquals("cntrNumber", ffi.getFieldId());
        assertEquals(DisplayMode.EDITABLE, ffi.getDisplayMode());

        assertTrue(i.hasNext());
        o = i.next();
        assertNotNull(o);
        assertTrue(o instanceof HorizontallyAlignable);
        ffi = (FormFieldItem) o;
        assertEquals("cntrState", ffi.getFieldId());
        assertEquals(DisplayMode.EDITABLE, ffi.getDisplayMode());

        // The owner field overrides the create mode to view only
        assertTrue(i.hasNext());
        o = i.next();
        assertNotNull(o);
        assertTrue(o instanceof HorizontallyAlignable);
        ffi = (FormFieldItem) o;
        assertEquals("cntrOwner", ffi.getFieldId());
        assertEquals(DisplayMode.VIEW_ONLY, ffi.getDisplayMode());

        assertTrue(i.hasNext());
        o = i.next();
        assertNotNull(o);
        assertTrue(o instanceof HorizontallyAlignable);
        ffi = (FormFieldItem) o;
        assertEquals("cntrVessel", ffi.getFieldId());
        assertEquals(DisplayMode.EDITABLE, ffi.getDisplayMode());

        // Exactly four items: the iterator ends after cntrVessel.
        assertFalse(i.hasNext());

        // This lookup is for "update"; bob does not list "read" among its allowed actions.
        FormAction readAction = _forms.findAction(_requestContext, "update", _forms);
        fct = bob.getFormContent(readAction);
        assertNotNull(fct);
        items = fct.getItems();
        i = items.iterator();
        assertTrue(i.hasNext());
        o = i.next();
        assertNotNull(o);
        assertTrue(o instanceof HorizontallyAlignable);
        ffi = (FormFieldItem) o;
        assertEquals("cntrNumber", ffi.getFieldId());
        assertEquals(DisplayMode.EDITABLE, ffi.getDisplayMode());

        assertTrue(i.hasNext());
        o = i.next();
        assertNotNull(o);
        assertTrue(o instanceof HorizontallyAlignable);
        ffi = (FormFieldItem) o;
        assertEquals("cntrState", ffi.getFieldId());
        assertEquals(DisplayMode.EDITABLE, ffi.getDisplayMode());

        assertTrue(i.hasNext());
        o = i.next();
        assertNotNull(o);
        assertTrue(o instanceof HorizontallyAlignable);
        ffi = (FormFieldItem) o;
        assertEquals("cntrOwner", ffi.getFieldId());
        // No field-level override exists for update, so cntrOwner takes the form's editable mode.
        assertEquals(DisplayMode.EDITABLE, ffi.getDisplayMode());

        assertTrue(i.hasNext());
        o = i.next();
        assertNotNull(o);
        assertTrue(o instanceof HorizontallyAlignable);
        ffi = (FormFieldItem) o;
        assertEquals("cntrVessel", ffi.getFieldId());
        assertEquals(DisplayMode.EDITABLE, ffi.getDisplayMode());

        assertFalse(i.hasNext());
    }

    public void testActionIdOtherThanName() {
        // The id "edit" names the predefined "update" action. Each load finds that action by its
        // name, and the form after the actions element is still read.
        final String forms = "<dynamicForms><actions><action id=\"edit\">update</action></actions>" +
        "<form id=\"afterActions\"><item fieldId=\"cntrNumber\"/></form></dynamicForms>";
        final MetafieldDictionaryTestProvider mfdp = new MetafieldDictionaryTestProvider();
        mfdp.addField("cntrNumber");
        // Each pass builds a new provider from a new reader, and both passes must resolve "edit"
        // to the same shared FormAction.UPDATE.
        for (int i = 0; i < 2; i++) {
            final XmlBasedFormProvider provider = new XmlBasedFormProvider(new StringReader(forms), mfdp.getMetafieldDictionary(), null);
            // assertSame demands the very constant instance, not an equal copy.
            assertSame(FormAction.UPDATE, provider.findAction(_requestContext, "edit", provider));
            assertNotNull(provider.findForm(_requestContext, "afterActions", provider));
        }
    }

    public void testReconciledFormKeepsParentGroupOrder() {
        final String forms = "<dynamicForms>" +
        "<form id=\"parent\"><title lang=\"en\">Parent</title>" +
        "<actionsAllowed><actionMode action=\"view\" mode=\"viewOnly\"/></actionsAllowed>" +
        "<item fieldId=\"cntrNumber\"/></form>" +
        "<form id=\"child\" extends=\"parent\"><item fieldId=\"cntrState\"/></form>" +
        "</dynamicForms>";
        final MetafieldDictionaryTestProvider mfdp = new MetafieldDictionaryTestProvider();
        mfdp.addField("cntrNumber");
        mfdp.addField("cntrState");
        final XmlBasedFormProvider provider = new XmlBasedFormProvider(new StringReader(forms), mfdp.getMetafieldDictionary(), null);
        final TestRequestContext rc = new TestRequestContext();
        rc.setFormProvider(provider);
        // Unlike the context from setUp, this one also carries the metafield dictionary.
        rc.setDictionary(mfdp.getMetafieldDictionary());

        // child extends parent and adds only an item; parent contributes the title and
        // actionsAllowed elements.
        final Form child = provider.findForm(rc, "child", provider);
        // reconcileForm returns the child merged with its parent; messages go to a fresh collector
        // that the test does not inspect.
        final Form merged = VariformUtils.reconcileForm(child, rc, provider, MessageCollectorFactory.createMessageCollector());
        final Element mergedElement = VariformUtils.getVariformElement(merged);
        // The inherited groups keep the parent's order, and the merged form no longer extends.
        final List<Element> children = mergedElement.getChildren();
        // get(0) and get(1) throw IndexOutOfBoundsException if the merged element has fewer than
        // two children.
        assertEquals("title", children.get(0).getName());
        assertEquals("actionsAllowed", children.get(1).getName());
        assertNull(mergedElement.getAttributeValue("extends"));
    }
}
