package com.talbero.argo.presentation;

import com.talbero.argo.business.security.ISecuredFieldProvider;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.ISuperUserManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.system.ISystemUserManager;
import com.talbero.security.business.privilege.loader.IPrivilegeLoader;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Provides a way to verify if a field is restricted for update by any of the privileges
 * associated with the user
 */
public interface IVerifyFieldRestriction {

    /**
     * Interface fields are static, so this set and the user holder are shared by every
     * implementer. Both are guarded by the set's monitor, and the set is rebuilt for the user
     * of each capture. USER_ID is a one-element array because interface fields cannot be reassigned.
     */
    Set<MetafieldId> SECURED_BY_PRIV_FIELDS = new HashSet<MetafieldId>();
    String[] USER_ID = new String[1];
    Logger LOGGER = Logger.getLogger(IVerifyFieldRestriction.class);

    default void captureSecuredFields(){
        ListableBeanFactory beanFactory = Roastery.getBeanFactory();
        String[] privBeans = BeanFactoryUtil.beanNamesIncludingAncestors(beanFactory, IPrivilegeLoader.class);
        IDecisionManager decisionManager = (IDecisionManager)PortalApplicationContext.getBean("roleDecisionManager");
        UserContext userContext = FrameworkPresentationUtils.getUserContext();
        // Without a user context nothing is captured and no field is treated as restricted.
        String userId = userContext == null ? null : userContext.getUserId();

        synchronized (SECURED_BY_PRIV_FIELDS) {
            // Fields captured for a previous user do not apply to the current one. The user is
            // recorded before the system and super user checks, so later warnings name the
            // current user even when capture is skipped.
            SECURED_BY_PRIV_FIELDS.clear();
            USER_ID[0] = userId;

            //Skip system and super users
            if (userId != null) {
                ISystemUserManager systemUserMgr = (ISystemUserManager)PortalApplicationContext.getBean("systemUserManager");
                if (systemUserMgr.isSystemUser(userId)) {
                    return;
                }
                ISuperUserManager superUserMgr = (ISuperUserManager)PortalApplicationContext.getBean("superAdminRoleVoter");
                if (superUserMgr.isSuperUser(userId)) {
                    return;
                }
            } else {
                return;
            }

            // Only privilege loaders that also provide secured fields contribute. A field is added
            // when the decision manager denies UPDATE on the rightmost node of its id.
            for (int i = 0; i < privBeans.length; i++) {
                String privName = privBeans[i];
                IPrivilegeLoader loader = (IPrivilegeLoader)beanFactory.getBean(privName);
                if (loader instanceof ISecuredFieldProvider) {
                    ISecuredFieldProvider provider = (ISecuredFieldProvider)loader;
                    MetafieldIdList securedFields = provider.getMetafieldsSecuredForUpdate();
                    for (MetafieldId metafieldId : securedFields) {
                        ISecurableObject securableField = SecurableMetafield.valueOf(metafieldId.getMfidRightMostNode(), FrameworkUserActions.UPDATE);
                        if (!decisionManager.isAllowed(userContext, securableField, null)) {
                            SECURED_BY_PRIV_FIELDS.add(metafieldId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reflects fields gathered by captureSecuredFields for the current user, capturing again
     * when a different user was captured last; before any capture, nothing is restricted.
     */
    default boolean isFieldRestricted(MetafieldId inMetafieldId){
        synchronized (SECURED_BY_PRIV_FIELDS) {
            UserContext userContext = FrameworkPresentationUtils.getUserContext();
            String userId = userContext == null ? null : userContext.getUserId();
            if (USER_ID[0] != null && !USER_ID[0].equals(userId)) {
                captureSecuredFields();
            }
            boolean isFieldRestrictedByPrivilege = SECURED_BY_PRIV_FIELDS.contains(inMetafieldId) || SECURED_BY_PRIV_FIELDS.contains(inMetafieldId.getMfidRightMostNode());
            if(isFieldRestrictedByPrivilege){
                String fieldLabel = FrameworkPresentationUtils.getFieldLongLabel(inMetafieldId);
                LOGGER.warn(String.format("You cannot perform the update operation since the field %s is restricted by the privilege %s for user %s", fieldLabel, "Unit Modify", USER_ID[0]));
            }
            return isFieldRestrictedByPrivilege;
        }
    }
}
