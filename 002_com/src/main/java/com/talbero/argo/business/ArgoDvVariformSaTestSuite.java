/*
 * Integration test that stores two forms with id ARG036 and two tables with id ARG035 as
 * DbVariformFileDefinition records at scope level 3, one form and one table for each of two
 * facility scopes, and checks that each user context gets the record for its own scope. setUp
 * registers the test user under both scopes and creates the four records through createNewXml,
 * keeping their primary keys in fields. tearDown deletes those records by key. verifyOverride runs
 * the same lookup from two request contexts and tells the results apart by the single field each
 * definition lists: srvcId in the first scope's records, srvcName in the second's.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.context.StandAloneTestWebRequestContext;
import com.talbero.framework.web.context.WebRequestContext;

import java.io.Serializable;

public class ArgoDvVariformSaTestSuite extends BaseArgoTestCase {

    /**
     * Scope coordinates built in setUp from the OPR1/CPX11/FCY111 and OPR1/CPX12/FCY121 strings;
     * their level-3 entry is the scope gkey written into each stored record.
     */
    private ScopeCoordinates _coord1;
    private ScopeCoordinates _coord2;
    /**
     * Primary keys returned by createNewXml, kept so tearDown can delete the records; keys 1 and 3
     * belong to the first facility scope, keys 2 and 4 to the second.
     */
    private Serializable _dbVariformGkey1;
    private Serializable _dbVariformGkey2;
    private Serializable _dbVariformGkey3;
    private Serializable _dbVariformGkey4;

    /**
     * Passes the test name through to the base test class.
     */
    public ArgoDvVariformSaTestSuite(String inS) {
        super(inS);
    }


    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Registers TEST_USER twice with the same operator but different complex and facility, so
        // the same user has a role in both scopes the test compares.
        ArgoTestUtil.addOrUpdateUser(TEST_USER, TEST_USER, "OPR1", "CPX11", "FCY111", null);
        ArgoTestUtil.addOrUpdateUser(TEST_USER, TEST_USER, "OPR1", "CPX12", "FCY121", null);

        // Built from the same operator, complex and facility strings as the user registrations
        // above, so the stored records share scopes with the user.
        _coord1 = ArgoTestUtil.getScopeCoordinates("OPR1", "CPX11", "FCY111", null);
        _coord2 = ArgoTestUtil.getScopeCoordinates("OPR1", "CPX12", "FCY121", null);

        // ---
        // Create a variform xml stored in a database with scope level 3.
        // ---
        Serializable fcyGkey1 = _coord1.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3);
        // Level-3 coordinate of each scope; createNewXml stores it as the scope gkey, with the
        // scope level fixed at 3.
        Serializable fcyGkey2 = _coord2.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3);

        //put in DB variform form files with same ID as test form xml resources, field "srvcId" for FCY111 and field "srvcName" for FCY121
        String formXml1 = FORM_FCY1;
        // The record name only labels the record; the lookups are decided by the XML body and the
        // scope gkey.
        _dbVariformGkey1 = createNewXml("Overriding form in FCY111", fcyGkey1, formXml1);

        String formXml2 = FORM_FCY2;
        _dbVariformGkey2 = createNewXml("Overriding form in FCY121", fcyGkey2, formXml2);

        //put in DB table files with same ID as test table resources, field "srvcId" for FCY111 and field "srvcName" for FCY121
        String tableXml1 = TABLE_FCY1;
        // Tables get records of their own, separate from the form records, though they share the
        // same two scope gkeys.
        _dbVariformGkey3 = createNewXml("Overriding table in FCY111", fcyGkey1, tableXml1);

        String tableXml2 = TABLE_FCY2;
        _dbVariformGkey4 = createNewXml("Overriding table in FCY121", fcyGkey2, tableXml2);

    }

    @Override
    protected void tearDown() throws Exception {
        // The base tearDown runs first; each delete then uses the system user context and the
        // entity name that createNewXml used when creating the record.
        super.tearDown();
        CrudDelegate.requestDelete(
            UserContextUtils.getSystemUserContext(),
            "DbVariformFileDefinition",
            _dbVariformGkey1);
        CrudDelegate.requestDelete(
            UserContextUtils.getSystemUserContext(),
            "DbVariformFileDefinition",
            _dbVariformGkey2);
        CrudDelegate.requestDelete(
            UserContextUtils.getSystemUserContext(),
            "DbVariformFileDefinition",
            _dbVariformGkey3);
        CrudDelegate.requestDelete(
            UserContextUtils.getSystemUserContext(),
            "DbVariformFileDefinition",
            _dbVariformGkey4);
    }


    /**
     * Creates one DbVariformFileDefinition record through CrudDelegate as the system user, setting
     * name, a fixed description, the XML, scope level 3 and the given scope gkey. It fails the
     * test at once when the response holds a SEVERE message. Otherwise it returns the created
     * primary key, which tearDown later needs for the delete.
     */
    private Serializable createNewXml(String inName, Serializable inFcyGkey, String inXml) {
        FieldChanges fc = new FieldChanges();
        fc.setFieldChange(ConfigSettingField.CFGVAR_NAME, inName);
        fc.setFieldChange(ConfigSettingField.CFGVAR_DESCRIPTION, "test from DbVariformSaTestSuite");
        fc.setFieldChange(ConfigSettingField.CFGVAR_VARIFORM_XML, inXml);
        fc.setFieldChange(ConfigSettingField.CFGVAR_SCOPE_LEVEL, ScopeCoordinates.SCOPE_LEVEL_3);
        fc.setFieldChange(ConfigSettingField.CFGVAR_SCOPE_GKEY, inFcyGkey);
        BizResponse bizResponse = CrudDelegate.requestCreate(
            UserContextUtils.getSystemUserContext(),
            "DbVariformFileDefinition",
            null,
            fc);
        // Only SEVERE messages stop the test; responses carrying lower-level messages still return
        // their key.
        if (bizResponse.containsMessageLevel(MessageLevel.SEVERE)) {
            fail("Request failed. SEVERE Errors in message collector: " + bizResponse.toString());
        }
        return bizResponse.getCreatedPrimaryKey();
    }


    /**
     * Runs the same scope check for the form ARG036 and then for the table ARG035, so both lookup
     * paths of the form provider are covered.
     */
    public void testScopeDbVariforms() {
        //test variforms
        verifyOverride(true, "ARG036");
        //test tables
        verifyOverride(false, "ARG035");
    }


    /**
     * inIsForm chooses findForm or findTable for the id in inVariform. For each of the two user
     * contexts, the CREATE metafield list must contain exactly that scope's field. The first
     * context must yield srvcId and not srvcName; the second must yield the reverse.
     */
    public void verifyOverride(boolean inIsForm, String inVariform) {
        //make sure we pick the correct DatabaseVariform
        WebRequestContext rc1 = new StandAloneTestWebRequestContext("admin") {
            // The anonymous subclass replaces the user context, so the provider resolves
            // definitions for the context returned by getTestUserContextAtYrd1111 and not for the
            // name given to the constructor.
            @Override
            public UserContext getUserContext() {
                return getTestUserContextAtYrd1111();
            }
        };
        // The provider comes from this request context; the provider itself is also passed as the
        // last argument of the find call.
        FormProvider formProvider = rc1.getFormProvider();
        MetafieldIdList list;
        if (inIsForm) {
            Form form = formProvider.findForm(rc1, inVariform, formProvider);
            assertNotNull("Database backed variform not found", form);
            // With FORM_FCY1 the only item is srvcId, so the CREATE list holds that field.
            list = form.getMetafieldIdList(FormAction.CREATE);
        } else {
            TableVariform table = formProvider.findTable(rc1, inVariform, formProvider);
            assertNotNull("Database backed variform not found", table);
            list = table.getMetafieldIdList(FormAction.CREATE);
        }

        // Asserting both that one field is present and that the other is absent shows that one
        // scope's record was chosen; a list merging both records would fail the second check.
        assertTrue(list.contains(ArgoRefField.SRVC_ID));
        assertFalse(list.contains(ArgoRefField.SRVC_NAME));

        //make sure we pick the correct DatabaseVariform
        WebRequestContext rc2 = new StandAloneTestWebRequestContext("admin") {
            @Override
            public UserContext getUserContext() {
                return getTestUserContextAtYrd1211();
            }
        };
        list = null;
        // The provider is fetched again from rc2, so the second lookup runs with the second user
        // context.
        formProvider = rc2.getFormProvider();
        if (inIsForm) {
            Form form = formProvider.findForm(rc2, inVariform, formProvider);
            assertNotNull("Database backed variform not found", form);
            list = form.getMetafieldIdList(FormAction.CREATE);
        } else {
            TableVariform table = formProvider.findTable(rc2, inVariform, formProvider);
            assertNotNull("Database backed variform not found", table);
            list = table.getMetafieldIdList(FormAction.CREATE);
        }

        // Reversed expectations: this context must resolve to the records holding srvcName.
        assertFalse(list.contains(ArgoRefField.SRVC_ID));
        assertTrue(list.contains(ArgoRefField.SRVC_NAME));
    }

    /**
     * Used in setUp both as the user id and as the second argument of addOrUpdateUser.
     */
    public static final String TEST_USER = "apexSecuredVariform";
    /**
     * Complete variforms document for form ARG036 on entity CarrierService with primary key
     * srvcGkey. It declares six actions, allows create, query, update and delete, and contains the
     * single item srvcId. It differs from FORM_FCY2 only in that item.
     */
    private static final String FORM_FCY1 =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<!DOCTYPE variforms PUBLIC \"\" \"Variforms.dtd\" >\n" +
            "<variforms>\n" +
            "\n" +
            "    <actions>\n" +
            "        <action id=\"create\">create</action>\n" +
            "        <action id=\"query\">query</action>\n" +
            "        <action id=\"update\">update</action>\n" +
            "        <action id=\"delete\">delete</action>\n" +
            "        <action id=\"duplicate\">duplicate</action>\n" +
            "        <action id=\"list\">list</action>\n" +
            "    </actions>" +
            "    <form id=\"ARG036\">\n" +
            "        <title>Carrier Service</title>\n" +
            "        <entity>\n" +
            "            <name>CarrierService</name>\n" +
            "            <primaryKey>srvcGkey</primaryKey>\n" +
            "        </entity>\n" +
            "        <actionsAllowed>\n" +
            "            <actionMode action=\"create\" mode=\"editable\" pageId=\"ARG036\"/>\n" +
            "            <actionMode action=\"query\" mode=\"editable\" pageId=\"ARG036\"/>\n" +
            "            <actionMode action=\"update\" mode=\"editable\" pageId=\"ARG036\"/>\n" +
            "            <actionMode action=\"delete\" mode=\"viewOnly\" pageId=\"ARG036\"/>\n" +
            "        </actionsAllowed>\n" +
            "        <item fieldId=\"srvcId\"/>\n" +
            "    </form>" +
            "</variforms>";
    /**
     * Identical to FORM_FCY1 except that its single item is srvcName; it is stored under the
     * second facility's scope.
     */
    private static final String FORM_FCY2 =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<!DOCTYPE variforms PUBLIC \"\" \"Variforms.dtd\" >\n" +
            "<variforms>\n" +
            "\n" +
            "    <actions>\n" +
            "        <action id=\"create\">create</action>\n" +
            "        <action id=\"query\">query</action>\n" +
            "        <action id=\"update\">update</action>\n" +
            "        <action id=\"delete\">delete</action>\n" +
            "        <action id=\"duplicate\">duplicate</action>\n" +
            "        <action id=\"list\">list</action>\n" +
            "    </actions>" +
            "    <form id=\"ARG036\">\n" +
            "        <title>Carrier Service</title>\n" +
            "        <entity>\n" +
            "            <name>CarrierService</name>\n" +
            "            <primaryKey>srvcGkey</primaryKey>\n" +
            "        </entity>\n" +
            "        <actionsAllowed>\n" +
            "            <actionMode action=\"create\" mode=\"editable\" pageId=\"ARG036\"/>\n" +
            "            <actionMode action=\"query\" mode=\"editable\" pageId=\"ARG036\"/>\n" +
            "            <actionMode action=\"update\" mode=\"editable\" pageId=\"ARG036\"/>\n" +
            "            <actionMode action=\"delete\" mode=\"viewOnly\" pageId=\"ARG036\"/>\n" +
            "        </actionsAllowed>\n" +
            "        <item fieldId=\"srvcName\"/>\n" +
            "    </form>" +
            "</variforms>";
    /**
     * Table ARG035 on CarrierService with one column, srvcId. It has no primary key or
     * allowed-action modes, so the test reads only its CREATE metafield list.
     */
    private static final String TABLE_FCY1 =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<!DOCTYPE variforms PUBLIC \"\" \"Variforms.dtd\" >\n" +
            "<variforms>\n" +
            "\n" +
            "    <actions>\n" +
            "        <action id=\"create\">create</action>\n" +
            "        <action id=\"query\">query</action>\n" +
            "        <action id=\"update\">update</action>\n" +
            "        <action id=\"delete\">delete</action>\n" +
            "        <action id=\"duplicate\">duplicate</action>\n" +
            "        <action id=\"list\">list</action>\n" +
            "    </actions>" +
            "    <table id=\"ARG035\">\n" +
            "        <title>Carrier Services</title>\n" +
            "        <entity>\n" +
            "            <name>CarrierService</name>\n" +
            "        </entity>\n" +
            "        <column fieldId=\"srvcId\"/>\n" +
            "    </table>" +
            "</variforms>";
    /**
     * Same table definition as TABLE_FCY1 with the column srvcName; it is stored under the second
     * facility's scope.
     */
    private static final String TABLE_FCY2 =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<!DOCTYPE variforms PUBLIC \"\" \"Variforms.dtd\" >\n" +
            "<variforms>\n" +
            "\n" +
            "    <actions>\n" +
            "        <action id=\"create\">create</action>\n" +
            "        <action id=\"query\">query</action>\n" +
            "        <action id=\"update\">update</action>\n" +
            "        <action id=\"delete\">delete</action>\n" +
            "        <action id=\"duplicate\">duplicate</action>\n" +
            "        <action id=\"list\">list</action>\n" +
            "    </actions>" +
            "    <table id=\"ARG035\">\n" +
            "        <title>Carrier Services</title>\n" +
            "        <entity>\n" +
            "            <name>CarrierService</name>\n" +
            "        </entity>\n" +
            "        <column fieldId=\"srvcName\"/>\n" +
            "    </table>" +
            "</variforms>";
}
