/*
 * Registers privileges for custom UI securable objects that are supplied at runtime by the custom
 * UI securable object source. loadPrivileges drives the work in four steps. It fetches the
 * object-to-scope map through getDynamicUserActions and turns each object into a privilege with
 * createPrivilege. It adds that privilege to the given manager unless one with the same id is
 * already there. For action elements, it then registers a secured-object definition with the
 * custom secured object manager. Each object is handled in its own try block, so a failure is
 * logged and the remaining objects still load.
 */
package com.talbero.security.presentation.privilege;

import com.talbero.framework.configuration.variform.security.ICustomUISecurableObjectSource;
import com.talbero.framework.presentation.security.ITypeNameComposer;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.IMutablePrivilege;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;
import com.talbero.security.authorization.securable.loader.SecuredActionElement;
import com.talbero.security.business.privilege.IPrivilegeManagerMutator;
import com.talbero.security.business.privilege.loader.AbstractPrivilegeLoader;
import com.talbero.security.business.privilege.loader.ICustomPrivilegeLoader;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This provider provides dynamically defined privileges.
 *
 */
public class DynamicCustomUIPrivilegeLoader extends AbstractPrivilegeLoader implements ICustomPrivilegeLoader {
    /**
     * Returns the source's map as it is: the keys are the securable objects and the values are the
     * scope that each resulting privilege is bound to.
     */
    protected Map<ISecurableObject, ScopeCoordinates> getDynamicUserActions() {
        ICustomUISecurableObjectSource objectSource = SecurityBeanUtils.getCustomUISecurableObjectSource();
        Map<ISecurableObject, ScopeCoordinates> securedObjects = objectSource.getCustomSecurableObjects();
        return securedObjects;
    }

    /**
     * Only objects that can compose their own privilege name are supported. For any other type the
     * error is logged and null is returned, which loadPrivileges treats as a skip.
     */
    protected IMutablePrivilege createPrivilege(ISecurableObject inAction, ScopeCoordinates inScopeCoordinates) {
        if (inAction instanceof ITypeNameComposer) {
            ITypeNameComposer nameComposer = (ITypeNameComposer) inAction;
            String privId = nameComposer.getCustomPrivilegeName();
            IMutablePrivilege privilege = PrivilegeFactory.createPrivilege(privId, null, null, null);
            privilege.setScopeCoordinates(inScopeCoordinates);

            PropertyKey name = nameComposer.getCustomPrivilegeNamePropertyKey();
            PropertyKey desc = nameComposer.getCustomPrivilegeDescriptionPropertyKey();

            privilege.setNameKey(name);
            privilege.setDescriptionKey(desc);
            // Records the loader class for debugging. Class.toString adds a "class" prefix, so the
            // value reads custom:class
            // com.talbero.security.presentation.privilege.DynamicCustomUIPrivilegeLoader.
            privilege.setDebugHistory("custom:" + this.getClass());
            return privilege;
        } else {
            LOGGER.error(inAction + " not supported");
            return null;
        }
    }

    @Override
    public void loadPrivileges(IPrivilegeManagerMutator inManager) {
        ISecuredObjectManager securedMananger = SecurityBeanUtils.getCustomSecuredObjectManager();

        Map<ISecurableObject, ScopeCoordinates> securedObjects = getDynamicUserActions();

        for (ISecurableObject securedObject : securedObjects.keySet()) {
            try {
                IMutablePrivilege priv = createPrivilege(securedObject, securedObjects.get(securedObject));
                if (priv == null) {
                    continue;
                }
                IPrivilege existingPriv = inManager.findPrivilege(priv.getPrivilegeId());
                // The first privilege registered under an id wins: a later object with the same id
                // is neither added nor secured here.
                if (existingPriv != null) {
                    continue;
                }
                // The privilege is added before the object is secured, so if building or
                // registering the definition throws, the privilege stays in the manager.
                inManager.addPrivilege(priv);


                ISecuredObjectDef objectDef = null;
                if (securedObject instanceof SecurableActionElement) {
                    objectDef = SecuredActionElement.valueOf(priv, (SecurableActionElement) securedObject);
                } else {
                    LOGGER.error("Unhandled securable object type");
                }
                if (objectDef != null) {
                    securedMananger.secureObject(objectDef);
                }
            } catch (Exception e) {
                LOGGER.error(e);
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(DynamicCustomUIPrivilegeLoader.class);
}
