package com.talbero.security.authorization.securable;

import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;

import org.jetbrains.annotations.Nullable;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * At compile time, there will be one and only one instance of any IPage,
 * page element etc.  This will search it's secure fields for the given bean.
 */
public interface ISecuredObjectManager {

    /**
     * Bean id for looking up the secured object manager. getPrivileges and getDenials may return
     * null when nothing is defined for the object.
     */
    public static final String BEAN_ID = "securedObjectManager";


    /**
     * Returns the privileges for the specified securable object.
     *
     * @param inSecurableObject securable object for which the privileges should be loaded.
     * @return Returns a ConfigAttributeDefinition for the privileges.
     */
    @Nullable
    ConfigAttributeDefinition getPrivileges(ISecurableObject inSecurableObject);

    /**
     * Returns the denials for the specified securable object.
     *
     * @param inSecurableObject securable object for which the denials should be loaded.
     * @return Returns a ConfigAttributeDefinition for the denials.
     */
    @Nullable
    ConfigAttributeDefinition getDenials(ISecurableObject inSecurableObject);

    /**
     * This is called by the loader to create the privileges.
     *
     * @param inSecuredObject
     * @return
     */
    boolean secureObject(ISecuredObjectDef inSecuredObject);
}
