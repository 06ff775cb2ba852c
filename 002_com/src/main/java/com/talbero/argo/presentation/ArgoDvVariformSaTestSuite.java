/*
 * Checks that variform definitions stored in the database are resolved by scope. setUp registers
 * the test user under two scope paths and stores one form and one table definition against each
 * path's level-3 coordinate, and tearDown deletes the four stored rows by the keys it kept. Form
 * ARG036 and table ARG035 have the same ids in both scopes and differ in one field only: srvcId
 * for the first scope and srvcName for the second. testScopeDbVariforms resolves each id through
 * two request contexts and expects each context to see only its own scope's field, so if the wrong
 * copy is resolved, the other field appears.
 */
package com.talbero.argo.presentation;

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
     * The two scope paths set up for the test user; each path's SCOPE_LEVEL_3 coordinate is the
     * scope key that its stored definitions are attached to.
     */
    private ScopeCoordinates _coord1;
    private ScopeCoordinates _coord2;

    /**
     * Primary key of the stored form definition for _coord1, kept for tearDown; the next three
     * keys hold the form for _coord2, then the tables for _coord1 and _coord2.
     */
    private Serializable _dbVariformGkey1;

    private Serializable _dbVariformGkey2;

    private Serializable _dbVariformGkey3;

    private Serializable _dbVariformGkey4;

    /**
     * Used as both the login id and the name when setUp registers the user under each scope path.
     */
    public static final String TEST_USER = "apexSecuredVariform";

    /**
     * Form ARG036 over CarrierService, with create, query and update editable and delete
     * view-only; its single item srvcId is what verifyOverride expects to see in the first scope.
     */
    private static final String FORM_FCY1 =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<!DOCTYPE variforms PUBLIC \"\" \"Variforms.dtd\" >\n" +
                    "<variforms>\n\n" +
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
     * Uses the same form id ARG036 as FORM_FCY1 and differs only in its item, srvcName, so the
     * field list shows which scope's copy was resolved.
     */
    private static final String FORM_FCY2 =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<!DOCTYPE variforms PUBLIC \"\" \"Variforms.dtd\" >\n" +
                    "<variforms>\n\n" +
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
     * Table ARG035 over CarrierService with the single column srvcId, stored for the first scope;
     * unlike the forms it declares no primary key and no actionsAllowed.
     */
    private static final String TABLE_FCY1 =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<!DOCTYPE variforms PUBLIC \"\" \"Variforms.dtd\" >\n" +
                    "<variforms>\n\n" +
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
     * Second-scope copy of table ARG035, whose only column is srvcName.
     */
    private static final String TABLE_FCY2 =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<!DOCTYPE variforms PUBLIC \"\" \"Variforms.dtd\" >\n" +
                    "<variforms>\n\n" +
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

    public ArgoDvVariformSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Registers the same TEST_USER login under both scope paths, so that one user exists in
        // each scope.
        ArgoTestUtil.addOrUpdateUser(TEST_USER, TEST_USER, "OPR1", "CPX11", "FCY111", null);
        ArgoTestUtil.addOrUpdateUser(TEST_USER, TEST_USER, "OPR1", "CPX12", "FCY121", null);
        _coord1 = ArgoTestUtil.getScopeCoordinates("OPR1", "CPX11", "FCY111", null);
        _coord2 = ArgoTestUtil.getScopeCoordinates("OPR1", "CPX12", "FCY121", null);

        // The level-3 coordinate of each path is the scope key the definitions are stored against;
        // createNewXml also sets the scope level to SCOPE_LEVEL_3, so the key and the level agree.
        Serializable fcyGkey1 = _coord1.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3);
        Serializable fcyGkey2 = _coord2.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3);
        // Stores forms first, then tables, one of each per scope. Both forms share id ARG036 and
        // both tables share ARG035, so only the scope key tells the copies apart.
        _dbVariformGkey1 = createNewXml("Overriding form in FCY111", fcyGkey1, FORM_FCY1);
        _dbVariformGkey2 = createNewXml("Overriding form in FCY121", fcyGkey2, FORM_FCY2);;
        _dbVariformGkey3 = createNewXml("Overriding table in FCY111", fcyGkey1, TABLE_FCY1);
        _dbVariformGkey4 = createNewXml("Overriding table in FCY121", fcyGkey2, TABLE_FCY2);;
    }

    /**
     * Deletes the four stored definitions as the system user so they don't remain for later tests;
     * if setUp failed partway through, the later keys are still null when these deletes run.
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        CrudDelegate.requestDelete(UserContextUtils.getSystemUserContext(),
                "DbVariformFileDefinition", _dbVariformGkey1);
        CrudDelegate.requestDelete(UserContextUtils.getSystemUserContext(),
                "DbVariformFileDefinition", _dbVariformGkey2);
        CrudDelegate.requestDelete(UserContextUtils.getSystemUserContext(),
                "DbVariformFileDefinition", _dbVariformGkey3);
        CrudDelegate.requestDelete(UserContextUtils.getSystemUserContext(),
                "DbVariformFileDefinition", _dbVariformGkey4);
    }

    /**
     * Stores one DbVariformFileDefinition row as the system user, with the given name and XML,
     * attached at SCOPE_LEVEL_3 to inFcyGkey, and returns the created primary key. A response that
     * holds any SEVERE message fails the test at once, which stops setUp before a broken
     * definition can be looked up. Messages below SEVERE are not checked.
     */
    private Serializable createNewXml(String inName, Serializable inFcyGkey, String inXml)
    {
        FieldChanges fc = new FieldChanges();
        fc.setFieldChange(ConfigSettingField.CFGVAR_NAME, inName);
        fc.setFieldChange(ConfigSettingField.CFGVAR_DESCRIPTION, "test from DbVariformSaTestSuite");
        fc.setFieldChange(ConfigSettingField.CFGVAR_VARIFORM_XML, inXml);
        fc.setFieldChange(ConfigSettingField.CFGVAR_SCOPE_LEVEL, ScopeCoordinates.SCOPE_LEVEL_3);
        fc.setFieldChange(ConfigSettingField.CFGVAR_SCOPE_GKEY, inFcyGkey);
        BizResponse bizResponse = CrudDelegate.requestCreate(UserContextUtils.getSystemUserContext(),
        "DbVariformFileDefinition", null, fc);
        if (bizResponse.containsMessageLevel(MessageLevel.SEVERE)) {
            fail("Request failed. SEVERE Errors in message collector: " + bizResponse.toString());
        }
        return bizResponse.getCreatedPrimaryKey();
    }

    /**
     * Runs the same check for form ARG036 and then for table ARG035; the same field expectations
     * hold for both, because each pair differs only in srvcId versus srvcName.
     */
    public void testScopeDbVariforms() {
        verifyOverride(true,"ARG036");
        verifyOverride(false,"ARG035");
    }

    /**
     * Looks up inVariform as a form when inIsForm is true and as a table otherwise, through two
     * request contexts, and reads the CREATE field list from each. The context from
     * getTestUserContextAtYrd1111 must list SRVC_ID and not SRVC_NAME; the one from
     * getTestUserContextAtYrd1211 must show the reverse. For ARG036, for example, the first lookup
     * passes only if it returned the FORM_FCY1 copy. A null lookup fails with the not-found
     * message before any list is read.
     */
    public void verifyOverride(boolean inIsForm, String inVariform)
    {
        // Overrides getUserContext so the lookup runs under the context from
        // getTestUserContextAtYrd1111; "admin" only goes to the base constructor.
        WebRequestContext rc1 = new StandAloneTestWebRequestContext("admin") {
            public UserContext getUserContext() {
                return getTestUserContextAtYrd1111();
            }
        };
        FormProvider formProvider = rc1.getFormProvider();
        MetafieldIdList list;
        if (inIsForm) {
            Form form = formProvider.findForm(rc1, inVariform, formProvider);
            assertNotNull("Database backed variform not found", form);
            // Field list for the CREATE action, which FORM_FCY1 marks editable and which has its
            // single item.
            list = form.getMetafieldIdList(FormAction.CREATE);
        }
        else {
            TableVariform table = formProvider.findTable(rc1, inVariform, formProvider);
            assertNotNull("Database backed variform not found", table);
            // Tables declare no actionsAllowed, but the list is still requested for CREATE and is
            // expected to hold the single column.
            list = table.getMetafieldIdList(FormAction.CREATE);
        }
        // Both checks are needed: SRVC_ID alone would also pass if the two scopes' definitions
        // were merged, so SRVC_NAME must also be absent.
        assertTrue(list.contains(ArgoRefField.SRVC_ID));
        assertFalse(list.contains(ArgoRefField.SRVC_NAME));

        // Second context, from getTestUserContextAtYrd1211, which the assertions below expect to
        // resolve to the second scope's definitions.
        WebRequestContext rc2 = new StandAloneTestWebRequestContext("admin") {
            public UserContext getUserContext() {
                return getTestUserContextAtYrd1211();
            }
        };
        list = null;

        formProvider = rc2.getFormProvider();
        if (inIsForm) {
            Form form = formProvider.findForm(rc2, inVariform, formProvider);
            assertNotNull("Database backed variform not found", form);
            list = form.getMetafieldIdList(FormAction.CREATE);
        }
        else {
            TableVariform table = formProvider.findTable(rc2, inVariform, formProvider);
            assertNotNull("Database backed variform not found", table);
            list = table.getMetafieldIdList(FormAction.CREATE);
        }
        // Mirrors the first check: the second scope must show srvcName and not srvcId.
        assertFalse(list.contains(ArgoRefField.SRVC_ID));
        assertTrue(list.contains(ArgoRefField.SRVC_NAME));

    }

}
