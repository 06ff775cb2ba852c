/*
 * Test assertions that check whether a user may reach navigation nodes and menu items by comparing
 * the roleDecisionManager bean's decision with the expected outcome. The "WithReason" methods
 * first confirm the decision through checkNode or checkMenuNode. They then pass the same securable
 * wrapper to SecurityTestUtils to check the recorded grant or deny reason. Failures throw
 * BizFailure with the user id and the license debug text from SecurityUtils, and getNodeDebug
 * supplies a node's configured privileges for diagnostics.
 */
package com.talbero.security.license;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.application.UlcTestUtils;
import com.talbero.framework.ulc.server.application.menu.IMenuTemplate;
import com.talbero.framework.ulc.server.application.menu.MenuId;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplate;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.security.SecurableMenuItem;
import com.talbero.framework.ulc.server.security.SecurableNode;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.SecurityTestUtils;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.response.AccessGrantedReason;
import com.talbero.security.authorization.response.DenyReason;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.util.SecurityUtils;

import org.springframework.security.ConfigAttributeDefinition;

public class LicensingUlcTestUtils {


    /**
     * Private so only the static methods are used.
     */
    private LicensingUlcTestUtils() {
    }

    /**
     * Wraps the node's template as a SecurableNode and asks the decision manager. A mismatch in
     * either direction fails, so passing false for inCanAccess asserts denial.
     */
    public static void checkNode(UserContext inContext,
                                 boolean inCanAccess,
                                 NavigationId inNodeId) {
        IDecisionManager _accessDecisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
        INavigationTemplate template = UlcTestUtils.getNavigationTemplate(inNodeId);
        boolean allowed = _accessDecisionManager.isAllowed(inContext, SecurableNode.valueOf(template));
        if (allowed != inCanAccess) {
            throw BizFailure.create(inContext.getUserId() + " should have license privilege=" + inCanAccess + " for " + inNodeId.uniqueString()
                                    + SecurityUtils.getLicenseDebugForUser(inContext));
        }
    }


    /**
     * The decision is asserted before the reason, so a node that is wrongly allowed fails on the
     * decision and its reason is never looked up.
     */
    public static void checkDenyNodeWithReason(UserContext inContext, NavigationId inNodeId, DenyReason inReason) {
        INavigationTemplate template = UlcTestUtils.getNavigationTemplate(inNodeId);
        checkNode(inContext, false, inNodeId);
        SecurityTestUtils.checkUIDenyReason(inContext, SecurableNode.valueOf(template), inReason);
    }


    public static void checkAllowNodeWithReason(UserContext inContext, NavigationId inNodeId, AccessGrantedReason inReason) {
        INavigationTemplate template = UlcTestUtils.getNavigationTemplate(inNodeId);
        checkNode(inContext, true, inNodeId);
        SecurityTestUtils.checkUIGrantedReason(inContext, SecurableNode.valueOf(template), inReason);
    }


    /**
     * Menu counterpart of checkDenyNodeWithReason, asserting denial before checking the reason.
     */
    public static void checkDenyMenuWithReason(UserContext inContext, MenuId inMenuId, DenyReason inReason) {
        IMenuTemplate template = UlcTestUtils.getMenuTemplate(inMenuId);
        checkMenuNode(inContext, false, inMenuId);
        SecurityTestUtils.checkUIDenyReason(inContext, SecurableMenuItem.valueOf(template), inReason);
    }


    /**
     * Same check as checkNode, applied to a SecurableMenuItem; the failure message puts the
     * license debug on a new line.
     */
    public static void checkMenuNode(UserContext inContext,
                                     boolean inCanAccess,
                                     MenuId inMenuId) {

        IDecisionManager _accessDecisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
        IMenuTemplate template = UlcTestUtils.getMenuTemplate(inMenuId);
        boolean allowed = _accessDecisionManager.isAllowed(inContext, SecurableMenuItem.valueOf(template));
        if (allowed != inCanAccess) {
            throw BizFailure.create(inContext.getUserId() + " does not have correct license privilege for " + inMenuId.uniqueString()
                                    + "\n" + SecurityUtils.getLicenseDebugForUser(inContext));
        }
    }


    /**
     * Null arrays are skipped; ids are checked in order, and the first failure throws.
     */
    public static void checkNodes(UserContext inContext, NavigationId[] inShouldHave, NavigationId[] inShouldExclude) {
        if (inShouldHave != null) {
            for (NavigationId anInShouldHave : inShouldHave) {
                checkNode(inContext, true, anInShouldHave);
            }
        }
        if (inShouldExclude != null) {
            for (NavigationId anInShouldExclude : inShouldExclude) {
                checkNode(inContext, false, anInShouldExclude);
            }
        }
    }

    /**
     * Returns the string form of the node's configured privileges, or an empty string when the
     * secured object manager has none for it.
     */
    public static String getNodeDebug(NavigationId inNodeId) {
        INavigationTemplate template = UlcTestUtils.getNavigationTemplate(inNodeId);
        ISecuredObjectManager manager = SecurityBeanUtils.getSecuredObjectManager();
        ConfigAttributeDefinition privileges = manager.getPrivileges(SecurableNode.valueOf(template));
        if (privileges != null) {
            return privileges.toString();
        }
        return "";
    }
}
