package com.talbero.security.authorization.securable;

import com.talbero.framework.business.Roastery;
import com.talbero.security.business.privilege.PrivilegeManager;

import org.jetbrains.annotations.Nullable;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Base class that can be used to create specialized Secured Object managers.
 *
 */
public abstract class AbstractSecuredObjectManager implements ISecuredObjectManager {

    PrivilegeManager _privManager;


    /**
     * This will be done as a bean.
     *
     * @return
     */
    public PrivilegeManager getPrivilegeManager() {
        // Fetched from Roastery on the first call and cached; the package-visible field can also
        // be set directly.
        if (_privManager == null) {
            _privManager = (PrivilegeManager) Roastery.getBean("privilegeManager");
        }
        return _privManager;
    }

    /**
     * By default no denials are returned.
     * You can override or ignore this based on the subclass functionality you're aiming for.
     *
     * @param inSecurableObject
     * @return
     */
    @Nullable
    public ConfigAttributeDefinition  getDenials(ISecurableObject inSecurableObject) {
        return null;
    }
    

}
