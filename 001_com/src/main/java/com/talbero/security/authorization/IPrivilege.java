package com.talbero.security.authorization;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.license.feature.IFeatureAware;

import org.springframework.security.ConfigAttribute;

/**
 * A privilege: the right to perform an action, granted to roles. Its attribute is the privilege
 * id, so a privilege can stand in a ConfigAttributeDefinition.
 */
public interface IPrivilege extends ConfigAttribute, IFeatureAware {

    IPrivilegeId getPrivilegeId();

    PropertyKey getNameKey();

    PropertyKey getDescriptionKey();

    ScopeCoordinates getScopeCoordinates();

    String getModuleId();

    String getInitialVersion();

    String getDebugHistory();

    /**
     * True when the user of the context holds this privilege.
     */
    boolean isAllowed(UserContext inUserContext);
}
