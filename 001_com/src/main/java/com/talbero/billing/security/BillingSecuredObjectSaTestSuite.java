/*
 * Checks that each billing user action, meaning each UserAction constant whose name starts with
 * "BIL_", appears as a user action in the base class's action-element privilege map. Privilege
 * keys are split at their first dot into a user-action part and a variform-id part, and only the
 * user-action list is used here. The private commons-lang Enum subclass supplies the UserAction
 * constants, filtered by prefix. The test fails with one message naming every action that has no
 * privilege entry.
 */
package com.talbero.billing.security;

import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.security.authorization.securable.SecurableObjectsSaTestBase;
import org.apache.commons.lang.enums.Enum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Billing Security verification.
 *
 */
public class BillingSecuredObjectSaTestSuite extends SecurableObjectsSaTestBase {
    /**
     * Name prefix that selects billing user actions from all UserAction constants.
     */
    private static final String BILL = "BIL_";
    private List<String> _excludedUserActions;
    private List<String> _excludedVariforms;

    public BillingSecuredObjectSaTestSuite(String inName) {
        super(inName);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }



    public void testBillingUserActions() {
        final Map mp = getActionElementPrivilegeMap();
        // Only the USER_ACTIONS list of the split result is consulted below.
        final Map<String, List<String>> prvmp = getVariformIdsAndUserActionsFromPriveleges(mp);
        final List <String> uaLst = prvmp.get(USER_ACTIONS);
        final StringBuilder actionsNotSecured = new StringBuilder();
        final UserAction userAction = BillingUserActions.BIL_CLONE_CONTRACT;
        final List<UserAction> userActions = new MyEnum().getBillingEnums();
        for (final UserAction action : userActions) {
            final String name = action.getName();
            // Exact, case-sensitive name match against the user-action parts of the privilege
            // keys.
            if (!uaLst.contains(name)) {
                actionsNotSecured.append(name).append("\n");
            }
        }
        // Unsecured names are collected one per line, so a single run reports every gap rather
        // than stopping at the first.
        assertTrue("Following user actions are not secured: \n" + actionsNotSecured, actionsNotSecured.length() == 0);
    }



    /**
     * Subclassing commons-lang Enum is what allows the protected static Enum.getEnumList to be
     * called from this class.
     */
    private static class MyEnum extends Enum {
        MyEnum() {
            super("dummy");
        }

        @SuppressWarnings("unchecked")
        public List<UserAction> getEnums() {
            // getEnumList returns a raw list of the constants registered for UserAction, hence the
            // unchecked warning suppression.
            final List<UserAction> list = Enum.getEnumList(UserAction.class);
            return list;
        }

        public List<UserAction> getBillingEnums() {
            final List<UserAction> list = getEnums();
            // Capacity is sized to the full constant list as an upper bound for the filtered
            // result.
            final List<UserAction> billingUserActions = new ArrayList<UserAction>(list.size());
            for (final UserAction ua : list) {
                if (ua.getName().startsWith(BILL)) {
                    billingUserActions.add(ua);
                }
            }
            return billingUserActions;
        }
    }

    private static final String VARIFORM_IDS = "VariformIds";
    private static final String USER_ACTIONS = "UserActions";


    /**
     * Splits each key at its first dot, for example "BIL_X.FORM1" into user action "BIL_X" and id
     * "FORM1", and "A.B.C" into "A" and "B.C". A key with no dot, such as "BIL_X", is added whole
     * to both lists. Duplicates are kept, and a key that is not a String fails the cast.
     */
    private static Map<String, List<String>> getVariformIdsAndUserActionsFromPriveleges(final Map inPrivilegeMap) {
        final Map<String, List<String>> mp = new HashMap<String, List<String>>();
        final Iterator itr = inPrivilegeMap.keySet().iterator();
        final List <String> idLst = new ArrayList<String>();
        final List <String> uaLst = new ArrayList<String>();
        while (itr.hasNext()) {
            final String action = (String) itr.next();
            int idx = action.indexOf('.');
            int startidx = 0;
            if (idx == -1) {
                idx = action.length();
            } else {
                startidx = idx + 1;
            }
            idLst.add(action.substring(startidx, action.length()));
            uaLst.add(action.substring(0, idx));
        }
        mp.put(VARIFORM_IDS, idLst);
        mp.put(USER_ACTIONS, uaLst);
        return mp;
    }


    /**
     * Hook for the base class giving the variforms to skip.
     */
    protected List<String> getIgnoredListOfVariforms() {
        return _excludedVariforms;
    }
}
