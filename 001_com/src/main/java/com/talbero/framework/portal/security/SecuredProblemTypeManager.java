/*
 * Keeps problem type grants and denials in the map held by the base manager. secureObject stores
 * each loaded SecuredProblemType definition under its name, as a denial when subtractive and as a
 * grant otherwise. getPrivileges and getDenials look a SecurableProblemType up in that map by its
 * securable name. Other securable types and unknown names yield null, and secureObject returns
 * false for other definition types.
 */
package com.talbero.framework.portal.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.AbstractMapBasedSecuredObjectManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;
import com.talbero.security.authorization.securable.loader.SecuredProblemType;

import org.jetbrains.annotations.Nullable;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Manages privileges for ProblemType.
 */
public class SecuredProblemTypeManager extends AbstractMapBasedSecuredObjectManager {


    public ConfigAttributeDefinition getPrivileges(ISecurableObject inSecurableObject) {
        if (inSecurableObject instanceof SecurableProblemType) {
            return getConfigs((SecurableProblemType) inSecurableObject, false);
        }
        return null;
    }

    public ConfigAttributeDefinition getDenials(ISecurableObject inSecurableObject) {
        if (inSecurableObject instanceof SecurableProblemType) {
            return getConfigs((SecurableProblemType) inSecurableObject, true);
        }
        return null;
    }

    @SuppressWarnings({"GocdMethodNamingConventionsInspection"})
    @Nullable
    protected ConfigAttributeDefinition getConfigs(SecurableProblemType inSecurableObject, boolean inIsSubtractive) {
        // Since the parameter is already a SecurableProblemType, this only rejects null, returning
        // null instead of throwing.
        if (inSecurableObject instanceof SecurableProblemType) {
            // The securable name is the problem type string itself, so it must equal the
            // definition name used in secureObject to match.
            String fullKey = inSecurableObject.getName();
            if (containsKey(fullKey, inIsSubtractive)) {
                return getConfigAttribute(fullKey, inIsSubtractive);
            }
        }
        return null;
    }

    public boolean secureObject(ISecuredObjectDef inSecuredObject) {
        if (inSecuredObject instanceof SecuredProblemType) {
            SecuredProblemType securedProblemType = (SecuredProblemType) inSecuredObject;
            IPrivilege privilege = securedProblemType.getPrivId();
            boolean subtractive = securedProblemType.isSubtractive();
            // The subtractive flag places the privilege where getDenials (true) or getPrivileges
            // (false) will find it.
            addConfigAttribute(securedProblemType.getName(), privilege, subtractive);
            return true;
        }
        return false;
    }
}
