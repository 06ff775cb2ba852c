/*
 * Answers privilege and denial lookups for code extensions from the name-keyed maps inherited from
 * the base manager, and fills those maps from loaded definitions. secureObject records each
 * SecuredCodeExtension definition's privilege under its name, in the additive or subtractive map
 * chosen by its flag, and getPrivileges and getDenials later find a SecurableCodeExtension by that
 * same name. Other object or definition types get null or false.
 */
package com.talbero.framework.presentation.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.AbstractMapBasedSecuredObjectManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;
import com.talbero.security.authorization.securable.loader.SecuredCodeExtension;

import org.jetbrains.annotations.Nullable;
import org.springframework.security.ConfigAttributeDefinition;

public class SecuredCodeExtensionManager extends AbstractMapBasedSecuredObjectManager {
    public SecuredCodeExtensionManager() {}

    public ConfigAttributeDefinition getPrivileges(ISecurableObject inSecurableObject) {
        if(inSecurableObject instanceof SecurableCodeExtension) {
            return getConfigs((SecurableCodeExtension) inSecurableObject, false);
        }
        return null;
    }

    public ConfigAttributeDefinition getDenials(ISecurableObject inSecurableObject) {
        if(inSecurableObject instanceof SecurableCodeExtension) {
            return getConfigs((SecurableCodeExtension) inSecurableObject, true);
        }
        return null;
    }
    /**
     * Returns null when the name has no entry in the chosen map, so an extension that was never
     * secured yields no attribute definition at all rather than an empty one.
     */
    @Nullable
    protected ConfigAttributeDefinition getConfigs(SecurableCodeExtension inSecurableObject, boolean inIsSubtractive) {
        if(inSecurableObject instanceof SecurableCodeExtension ) {
            final String fullKey = inSecurableObject.getName();
            if(this.containsKey(fullKey, inIsSubtractive)) {
                return getConfigAttribute(fullKey, inIsSubtractive);
            }
        }
        return null;
    }

    /**
     * Returns true only when the definition was a code extension and was recorded; false means
     * this manager did not take it.
     */
    public boolean secureObject(ISecuredObjectDef inSecuredObject) {
        if(inSecuredObject instanceof SecuredCodeExtension ) {
            SecuredCodeExtension securedCodeExtension = (SecuredCodeExtension) inSecuredObject;
            IPrivilege privId = securedCodeExtension.getPrivId();
            boolean subtractive = securedCodeExtension.isSubtractive();
            addConfigAttribute(securedCodeExtension.getName(), privId, subtractive);
            return true;
        }
        return false;
    }
}
