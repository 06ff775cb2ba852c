/*
 * Test base that fetches the secured action element manager from the portal context and dumps its
 * granted privilege map to the log.
 */
package com.talbero.security.authorization.securable;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.security.business.privilege.PrivilegeManager;

import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.security.ConfigAttributeDefinition;

public class SecurableObjectsSaTestBase extends BaseTestCase {
    public SecurableObjectsSaTestBase(String inName) {
        super(inName);
    }

    protected Map getActionElementPrivilegeMap() {
        PrivilegeManager privilegeManager = (PrivilegeManager)Roastery.getBean("privilegeManager");
        // The bean must extend AbstractMapBasedSecuredObjectManager; getSecuredObjectsMap is
        // protected and reachable because this class shares its package.
        AbstractMapBasedSecuredObjectManager mgr = (AbstractMapBasedSecuredObjectManager)PortalApplicationContext.getBean("ulcSecuredActionElementManager");

        // Returns a copy holding only granted entries, not subtractive ones.
        Map actionMap = mgr.getSecuredObjectsMap();
        return actionMap;
    }

    protected void dumpActionMapToLog() {
        // The raw map is assumed to have String keys; any other key type fails with
        // ClassCastException during iteration.
        Map<String,ConfigAttributeDefinition> actionMap = getActionElementPrivilegeMap();

        for (Map.Entry<String,ConfigAttributeDefinition> entry : actionMap.entrySet()) {
            LOGGER.error(entry.getKey() + ":" + entry.getValue().toString());
        }
    }

    /**
     * Log factory
     */
    private static final Logger LOGGER = Logger.getLogger(SecurableObjectsSaTestBase.class);

}
