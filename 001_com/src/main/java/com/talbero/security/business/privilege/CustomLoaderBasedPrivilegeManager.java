/*
 * Variant of the loader-based manager that takes only ICustomPrivilegeLoader beans, exactly the
 * ones the parent rejects, and can reload them. Scoped queries ignore the user context and return
 * every privilege.
 */
package com.talbero.security.business.privilege;

import com.talbero.framework.portal.UserContext;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.business.privilege.loader.ICustomPrivilegeLoader;
import com.talbero.security.business.privilege.loader.IPrivilegeLoader;

import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * This class overrides caching implementation to suit custom loaders.
 */
public class CustomLoaderBasedPrivilegeManager extends LoaderBasedPrivilegeManager {

    @Override
    public IPrivilege findPrivilege(IPrivilegeId inPrivilegeId) {
        return super.findPrivilege(inPrivilegeId);
    }

    @Override
    protected boolean handles(IPrivilegeLoader inLoader) {
        // The exact complement of the parent's test, so every loader is handled by one of the two
        // classes and none by both.
        return inLoader instanceof ICustomPrivilegeLoader;
    }

    @Override
    public synchronized void refreshLoaders() {
        clearMap();
        initLoaders();
    }

    @Override
    public Collection<IPrivilege> getScopedPrivileges(UserContext inContext) {
        return getAllPrivileges();
    }


    /**
     * A pretty describable toString
     */
    @Override
    public String toString() {
        // Appends the full privilege list to the parent's summary, so the text grows with the
        // number of privileges.
        String toString = super.toString() + getAllPrivileges();
        return toString;
    }

    private static final Logger LOGGER = Logger.getLogger(CustomLoaderBasedPrivilegeManager.class);
}
