/*
 * Verifies that every user action and table variform known to the application is either covered by
 * the privilege map or listed as ignored. The privilege map's keys are split into a user-action
 * list and a variform-ID list, and each test checks candidates against these plus the exclusion
 * lists that setUp rebuilds. Unsecured names are gathered in a StringBuilder and the test asserts
 * it is empty, so a failure reports every offender at once. testMobileVariforms applies the same
 * check to forms of any type but reports only those whose definition source mentions "Mobile".
 */
package com.talbero.argo.security;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.ulc.server.context.DefaultUlcRequestContext;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.security.authorization.securable.SecurableObjectsSaTestBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.enums.Enum;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Checks that all variforms and user actions of argo are either secured or explicitly ignored
 *
 */
public class SecuredObjectSaTestSuite extends SecurableObjectsSaTestBase {
    private static final String VARIFORM_IDS = "VariformIds";
    private static final String USER_ACTIONS = "UserActions";

    /**
     * Every entry is appended to the ignored variforms by prepareListofIgnoredVariforms.
     */
    private static String[] SERVICE_DEPENDANT_FORM_IDS = {"RAIL_ORDER_RECORD_SERVICE_EVENT",
            "ADD_EVENT_FOR_VESSEL_VISIT", "FORM_BOOKING_EVENT_HISTORY", "FORM_TRUCK_VISIT_EVENT_HISTORY",
            "FORM_RAIL_ORDER_EVENT_HISTORY", "FORM_EDO_RECORD_EVENT", "FORM_EDO_EVENT_HISTORY",
            "FORM_RECORD_UNIT_EVENT", "TRAIN_VISIT_RECORD_EVENT", "FORM_TVISIT_EVENT_HISTORY",
            "FORM_RAILCAR_VISIT_EVENT_HISTORY"};
    //Contains list of ignored user actions
    private List<String> _excludedUserActions;
    //Contains list of ignored variform ids
    private List<String> _excludedVariforms;

    public SecuredObjectSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * Get variform ids and user actions from privileges map
     */
    private static Map<String, List<String>> getVariformIdsAndUserActionsFromPriveleges(Map inPrivilegeMap) {
        // Each key is split at its first dot into a user action and a variform ID, e.g. "A.B.C"
        // gives action "A" and ID "B.C". A key with no dot, e.g. "A", goes into both lists whole.
        // Both lists keep duplicates and stay in key-iteration order.
        Map<String, List<String>> mp = new HashMap<String, List<String>>();
        Iterator itr = inPrivilegeMap.keySet().iterator();
        List<String> idLst = new ArrayList<String>();
        List<String> uaLst = new ArrayList<String>();
        while (itr.hasNext()) {
            String action = (String) itr.next();
            int idx = action.indexOf('.');
            int startidx = 0;
            // With no dot, idx becomes the length and startidx stays 0, so both substrings below
            // are the whole key.
            if (idx == -1) idx = action.length();
            else  startidx = idx + 1;
            idLst.add(action.substring(startidx, action.length()));
            uaLst.add(action.substring(0, idx));
        }
        mp.put(VARIFORM_IDS, idLst);
        mp.put(USER_ACTIONS, uaLst);
        return mp;
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Both exclusion lists are rebuilt before every test, so each test starts from the same
        // ignore lists.
        prepareListOfIgnoredUserActions();
        prepareListofIgnoredVariforms();
    }

    /**
     * Test whether all user actions are contained either in variform privileges map or ignore list
     */
    public void testAllUserActions() {
        Map mp = getActionElementPrivilegeMap();
        Map<String, List<String>> prvmp = getVariformIdsAndUserActionsFromPriveleges(mp);
        List<String> uaLst = prvmp.get(USER_ACTIONS);
        StringBuilder actionsNotSecured = new StringBuilder();
        // Referencing the action classes loads their user actions before the enum list is read
        UserAction userAction = FrameworkUserActions.CANCEL;
        userAction = ArgoUserActions.ARG_PURGE;
        // MyEnum exists only to reach Enum.getEnumList, which commons-lang declares protected; the
        // result holds the UserAction constants registered so far.
        List<UserAction> userActions = new MyEnum().getEnums();
        for (UserAction action : userActions) {
            String name = action.getName();
            // An action counts as unsecured only if its name is missing from both the
            // privilege-derived names and the ignore list.
            if (!uaLst.contains(name) && !getIgnoredListOfUserActions().contains(name)) {
                actionsNotSecured.append(name + "\n");
            }
        }
        // The message carries the newline-separated names, so a single run shows every unsecured
        // action.
        assertTrue("Following user actions are not secured: \n" + actionsNotSecured, actionsNotSecured.length() == 0);
    }

    /**
     * Test whether all variforms are contained either in variform privileges map or ignore list
     */
    public void testAllVariforms() {
        RequestContext rc = createRequestContext();
        FormProvider formProvider = (FormProvider) rc.getBean("Forms");
        formProvider.findForm(rc, "ARG001", null);
        Map mp = getActionElementPrivilegeMap();
        StringBuilder variformsNotSecured = new StringBuilder();
        // Only TABLE-type variforms are checked here; other form types are covered by
        // testMobileVariforms only when they are mobile forms.
        Set<String> formIds = formProvider.getVariformIds(VariformTypeEnum.TABLE);
        List<String> variformids = getVariformIdsAndUserActionsFromPriveleges(mp).get(VARIFORM_IDS);
        for (String formid : formIds) {
            Variform f = formProvider.findTable(rc, formid, null);
            // IDs whose table lookup returns null are skipped rather than reported.
            if (f != null && !variformids.contains(formid) && !getIgnoredListOfVariforms().contains(formid)) {
                // The title is translated through the request context so the failure text shows a
                // readable name next to the ID.
                variformsNotSecured.append("Table Id: " + formid + ", Title: "
                                           + MessageTranslatorUtils.translateParameter(rc, f.getTitle()) + "\n");
            }
        }
        assertTrue("Following variforms are not secured: \n" + variformsNotSecured, variformsNotSecured.length() == 0);
    }

    /**
     * Test variforms used in mobile argo
     */
    public void testMobileVariforms() {
        StringBuilder variformsNotSecured = new StringBuilder();
        @SuppressWarnings({"ConstantConditions"})
        RequestContext webRequestContext = createRequestContext();
        FormProvider webFormProvider = (FormProvider) webRequestContext.getBean("Forms");
        Map mp = getActionElementPrivilegeMap();
        // Unlike testAllVariforms, this takes IDs of every variform type.
        Set<String> formIds = webFormProvider.getVariformIds();
        List<String> variformids = getVariformIdsAndUserActionsFromPriveleges(mp).get(VARIFORM_IDS);
        for (String formid : formIds) {
            // Ignored and privileged IDs are filtered first, so lookups run only for candidates
            // that could be reported.
            if (!getIgnoredListOfVariforms().contains(formid) && !variformids.contains(formid)) {
                // A table lookup is tried first and a plain form lookup only when that returns
                // null.
                Object o = webFormProvider.findTable(webRequestContext, formid, null);
                if (o == null) {
                    o = webFormProvider.findForm(webRequestContext, formid, null);
                }

                // Only variforms whose definition source contains "Mobile" are reported; unsecured
                // non-mobile forms do not fail this test.
                if (o != null && ((Variform) o).getDefinitionSource() != null &&
                    ((Variform) o).getDefinitionSource().contains("Mobile")) {
                    variformsNotSecured.append("Form Id: " + formid + ", Title: "
                                               + MessageTranslatorUtils.translateParameter(webRequestContext, ((Variform) o).getTitle())
                                               + ", Source: "
                                               + ((Variform) o).getDefinitionSource() + "\n");
                }
            }
        }
        assertTrue("Following variforms are not secured: \n" + variformsNotSecured, variformsNotSecured.length() == 0);
    }

    /**
     * Prepare  list of ignored  variforms
     */
    private void prepareListofIgnoredVariforms() {
        // A new list on each setUp, so entries never carry over between tests.
        _excludedVariforms = new ArrayList<String>();
        _excludedVariforms.add("ORD005");
        _excludedVariforms.add("ARG109");
        _excludedVariforms.add("ARG113");
        _excludedVariforms.add("INV009");
        _excludedVariforms.add("INV003");
        _excludedVariforms.add("INV017");
        _excludedVariforms.add("INV023");
        _excludedVariforms.add("RAL003");
        _excludedVariforms.add("TABLE_UPGRADE_ACTION_HISTORY");
        _excludedVariforms.add("TABLE_MODULE_VERSIONS");
        _excludedVariforms.add("REF_STATES");
        _excludedVariforms.add("TABLE_ORGANIZATIONS");
        _excludedVariforms.add("TABLE_GROUPS");
        _excludedVariforms.add("TABLE_DB_META_DATA");
        _excludedVariforms.add("TABLE_DEBUG_PRIVILEGES");
        _excludedVariforms.add("TABLE_GADGET");
        _excludedVariforms.add("TABLE_CALENDAR_EVENT");
        _excludedVariforms.add("TABLE_CAR_JOB_CONTROL");
        _excludedVariforms.add("TABLE_AUTHENTICATION_HISTORY");
        _excludedVariforms.add("BASE_USERS");
        _excludedVariforms.add("TABLE_ROLES");
        _excludedVariforms.add("TABLE_PRIVATE_SAVED_FILTER");
        _excludedVariforms.add("TABLE_SAVED_QUERY");
        _excludedVariforms.add("CAP019");
        _excludedVariforms.add("TABLE_HAZARD_ITEM_VHC");
        _excludedVariforms.add("MAPX001");
        _excludedVariforms.add("MHC017");
        _excludedVariforms.add("MHC006");
        _excludedVariforms.add("MHC007");
        _excludedVariforms.add("MHC025");
        _excludedVariforms.add("MHC026");
        _excludedVariforms.add("MHC027");
        _excludedVariforms.add("YINVPagination");
        _excludedVariforms.add("TABLE_DBA");
        _excludedVariforms.add("TABLE_HAZARD_ITEM_VHC_GATE");
        _excludedVariforms.add("TABLE_TRAN_BUNDLE_VHC");
        _excludedVariforms.add("INV_TABLE_DAMAGE_VHC_BASE");
        _excludedVariforms.add("CAP001");
        _excludedVariforms.add("TABLE_CLUSTER_SERVICES");
        _excludedVariforms.add("TABLE_BOOKING_HAZARDS_INSPECTOR");
        _excludedVariforms.add("TABLE_RAIL_ORDER_HAZARDS_INSPECTOR");
        _excludedVariforms.add("TABLE_UE_BUNDLE_VHC");
        _excludedVariforms.add("XPSCACHE125");
        _excludedVariforms.add("XPSCACHE124");
        _excludedVariforms.add("XPSCACHE123");
        _excludedVariforms.add("XPSCACHE122");
        _excludedVariforms.add("CRG021T");
        _excludedVariforms.add("TABLE_ARGO_CLUSTER_SERVICES");
        _excludedVariforms.add("TABLE_REFERENCE_ENTITY");
        _excludedVariforms.add("REFERENCE");
        _excludedVariforms.add("TABLE_LIVE_UNITS_NO_HEADER");
        _excludedVariforms.add("TABLE_VVD_VESSEL_CRANE_ACTIVITY");
        _excludedVariforms.add("TABLE_VVD_CRANE_ACTIVITY");
        _excludedVariforms.add("TABLE_ARCHIVE_VVD_CRANE_ACTIVITY");
        _excludedVariforms.add("VSL_TABLE_ARCHIVE_VESSEL_CRANE_ACTIVITY");

        // Appends the service-dependent form IDs after the fixed entries above.
        Collections.addAll(_excludedVariforms, SERVICE_DEPENDANT_FORM_IDS);
    }

    /**
     * Prepare ignored list of user actions
     */
    private void prepareListOfIgnoredUserActions() {
        // Names come from getName() on the constants, matching the names compared in
        // testAllUserActions.
        _excludedUserActions = new ArrayList<String>();
        _excludedUserActions.add(FrameworkUserActions.SAVE.getName());
        _excludedUserActions.add(FrameworkUserActions.EXECUTE.getName());
        _excludedUserActions.add(FrameworkUserActions.CANCEL.getName());
        _excludedUserActions.add(FrameworkUserActions.APPLY.getName());
        _excludedUserActions.add(FrameworkUserActions.CLEAR.getName());
        _excludedUserActions.add(FrameworkUserActions.SELECT_ACTION.getName());
        _excludedUserActions.add(FrameworkUserActions.SELECT_DISPLAY.getName());
        _excludedUserActions.add(FrameworkUserActions.TOOL_WINDOW_SHOW_FAVORITES.getName());
        _excludedUserActions.add(FrameworkUserActions.TOOL_WINDOW_SHOW_RECENT.getName());
        _excludedUserActions.add(FrameworkUserActions.DENY.getName());
        _excludedUserActions.add(FrameworkUserActions.RESET_VARIFORMS.getName());
        _excludedUserActions.add(FrameworkUserActions.RESET_METAFIELD_DICTIONARY.getName());
        _excludedUserActions.add(FrameworkUserActions.SHOW_CUSTOM_FIELDS.getName());
        _excludedUserActions.add(FrameworkUserActions.SHOW_MEASUREMENT_FIELDS.getName());
        _excludedUserActions.add(FrameworkUserActions.FIX_LOGOUT_TIMES.getName());
        _excludedUserActions.add(FrameworkUserActions.ENABLE_STATISTICS.getName());
        _excludedUserActions.add(FrameworkUserActions.DISABLE_STATISTICS.getName());
        _excludedUserActions.add(FrameworkUserActions.CLEAR_STATISTICS.getName());
        _excludedUserActions.add(ArgoUserActions.INV_ATTACH_ACCESSORY.getName());
        _excludedUserActions.add(FrameworkUserActions.CRUD.getName());
        _excludedUserActions.add(ArgoUserActions.ARG_INITIALIZE_ACTION.getName());
    }


    /**
     * List of Ignored variform
     */
    @SuppressWarnings({"ExtendsObjectClassDirectly"})
    protected List<String> getIgnoredListOfVariforms() {
        // Returns the list built in setUp; it is null if called before setUp runs.
        return _excludedVariforms;
    }

    /**
     * List of ignored user actions
     */
    @SuppressWarnings({"ExtendsObjectClassDirectly"})
    protected List<String> getIgnoredListOfUserActions() {
        // Returns the list built in setUp; it is null if called before setUp runs.
        return _excludedUserActions;
    }


    /**
     * Create a request context
     */
    protected RequestContext createRequestContext() {
        // The standalone application context supplies the beans, such as "Forms", that the tests
        // look up through the request context.
        ListableBeanFactory beanFactory = StandAloneUlcApplicationContextBootstrap.getApplicationContext();
        return new DefaultUlcRequestContext(beanFactory, getTestUser()) {
            @Override
            public Locale getLocale() {
                // The JVM default locale is used, so translated titles in failure messages follow
                // the machine running the tests.
                return Locale.getDefault();
            }
        };
    }

    /**
     * Subclassing commons-lang Enum gives access to its protected static getEnumList.
     */
    private static class MyEnum extends Enum {
        MyEnum() {
            super("dummy");
        }

        public List<UserAction> getEnums() {
            // Returns the UserAction constants registered at call time; constants of classes not
            // yet initialized are missing, and an empty list comes back if none are registered.
            List<UserAction> list = Enum.getEnumList(UserAction.class);
            return list;
        }
    }


}
