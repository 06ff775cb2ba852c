/*
 * Keeps code extension grants and denials in the map held by the base manager. secureObject
 * records each loaded SecuredCodeExtension definition under its name, as a denial when it is
 * subtractive and as a grant otherwise. getPrivileges and getDenials read that map back for a
 * SecurableCodeExtension, keyed by its securable name. Other securable types and names with no
 * entry yield null, and secureObject returns false for definitions of any other type.
 */
package com.talbero.framework.portal.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.AbstractMapBasedSecuredObjectManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;
import com.talbero.security.authorization.securable.loader.SecuredCodeExtension;

import org.jetbrains.annotations.Nullable;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Manages privilege for CodeExtensions.
 */
public class SecuredCodeExtensionManager extends AbstractMapBasedSecuredObjectManager {

    public ConfigAttributeDefinition getPrivileges(ISecurableObject inSecurableObject) {
        if (inSecurableObject instanceof SecurableCodeExtension) {
            return getConfigs((SecurableCodeExtension) inSecurableObject, false);
        }
        return null;
    }

    public ConfigAttributeDefinition getDenials(ISecurableObject inSecurableObject) {
        if (inSecurableObject instanceof SecurableCodeExtension) {
            return getConfigs((SecurableCodeExtension) inSecurableObject, true);
        }
        return null;
    }

    @SuppressWarnings({"GocdMethodNamingConventionsInspection"})
    @Nullable
    protected ConfigAttributeDefinition getConfigs(SecurableCodeExtension inSecurableObject, boolean inIsSubtractive) {
        // The parameter already has this type, so the check fails only for null, which then
        // returns null instead of throwing.
        if (inSecurableObject instanceof SecurableCodeExtension) {
            // The securable name equals the extension name, so a lookup matches only entries whose
            // definition name is that same string.
            String fullKey = inSecurableObject.getName();
            if (containsKey(fullKey, inIsSubtractive)) {
                return getConfigAttribute(fullKey, inIsSubtractive);
            }
        }
        return null;
    }

    public boolean secureObject(ISecuredObjectDef inSecuredObject) {
        if (inSecuredObject instanceof SecuredCodeExtension) {
            SecuredCodeExtension securedCodeExtension = (SecuredCodeExtension)inSecuredObject;
            IPrivilege privilege = securedCodeExtension.getPrivId();
            boolean subtractive = ((SecuredCodeExtension)inSecuredObject).isSubtractive();
            // The subtractive flag chooses the side of the map later read by getDenials (true) or
            // getPrivileges (false).
            addConfigAttribute(securedCodeExtension.getName(), privilege, subtractive);
            return true;
        }
        return false;
    }
}
