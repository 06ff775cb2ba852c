package com.talbero.security.authorization.securable;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Abstract class for all the secured object managers that use object name as the key field.
 *
 */
public abstract class AbstractNameBasedSecuredObjectManager extends AbstractMapBasedSecuredObjectManager {

    /**
     * Returns the privileges defined for the given secured object.
     *
     * @param inSecuredObject The secured object for which the privileges should be loaded.
     * @return Returns the {@link ConfigAttributeDefinition} for the privileges.
     */
    @Nullable
    public ConfigAttributeDefinition getPrivileges(ISecurableObject inSecuredObject) {
        // Objects this manager does not secure get null, even if an entry under the same name
        // exists.
        if (secures(inSecuredObject)) {
            // Keyed by getName(), so two objects with the same name share one definition.
            return getConfigAttribute(inSecuredObject.getName(), false);
        } else {
            return null;
        }
    }

    /**
     * Returns the denials defined for a securable object.
     *
     * @param inSecurableObject The secured object for which the denials should be loaded.
     * @return Returns the {@link ConfigAttributeDefinition} for the denials.
     */
    @Nullable
    public ConfigAttributeDefinition getDenials(ISecurableObject inSecurableObject) {
        if (secures(inSecurableObject)) {
            // Denials come from the subtractive map.
            return getConfigAttribute(inSecurableObject.getName(), true);
        } else {
            return null;
        }
    }


    /**
     * Determines whether the given securable object is secured and managed by this
     * secured object manager.
     *
     * @param inSecuredObject The securable object to check.
     * @return Return true if the secured object is managed by this implementation.
     */
    public abstract boolean secures(ISecurableObject inSecuredObject);

    /**
     * Determines whether the given secured object definition is managed by this
     * secured object manager.
     *
     * @param inSecuredObject The secured object definition to check.
     * @return Return true if the secured object is managed by this implementation.
     */
    public abstract boolean secures(ISecuredObjectDef inSecuredObject);


    /**
     * This method is used by loaders.
     *
     * @param inSecuredObject
     */
    public boolean secureObject(ISecuredObjectDef inSecuredObject) {
        // Stores nothing and returns false for definitions this manager does not own, so
        // CompositeSecuredObjectManager can offer them to the next manager.
        if (secures(inSecuredObject)) {
            IPrivilege privilege = inSecuredObject.getPrivId();
            Serializable id = inSecuredObject.getName();

            // isSubtractive picks the map; loading the same privilege twice for one name keeps one
            // copy.
            addConfigAttribute(id, privilege, inSecuredObject.isSubtractive());

            return true;
        } else {
            return false;
        }

    }
}
