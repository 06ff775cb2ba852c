/*
 * Test helpers that put security data into known states for automated tests. Most helpers get the
 * system user context and either run a PersistenceTemplate callback inside a transaction or call
 * the security admin facade, then return the MessageCollector that holds any errors. Some
 * higher-level helpers chain lower-level ones in a fixed order: the role is created before it gets
 * a privilege, and the role must exist before it can be given to a user. Other helpers set and
 * later restore the external authentication configuration, and check what the role voters decide.
 */
package com.talbero.security;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.ScopeAwareConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.api.ISecurityAdminBizFacade;
import com.talbero.security.authentication.IUserAuthenticationProfileBizFacade;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authentication.ldap.ILdapService;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.IReasonAccessVoter;
import com.talbero.security.authorization.PrivilegeFactory;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.authorization.response.AccessGrantedReason;
import com.talbero.security.authorization.response.DenyReason;
import com.talbero.security.authorization.response.IVoteResponse;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.authentication.PersistentLogin;
import com.talbero.security.business.authentication.UserAuthenticationProfile;
import com.talbero.security.business.privilege.PrivilegeManager;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.presentation.SecurityAdministratorDelegate;
import com.talbero.security.seeddata.SecurityDefaultDataUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

public class SecurityTestUtils extends SecurityDefaultDataUtils {


    /**
     * Releases the password lock on the named user, which clears the failed-login lockout. It
     * resolves the user id to a gkey first because the facade works on gkeys. The returned
     * collector holds any failure from the release.
     */
    public static MessageCollector resetUserAuthProfile(String inLockUser) {
        IUserAuthenticationProfileBizFacade userAuthProfileManager = (IUserAuthenticationProfileBizFacade)
                PortalApplicationContext.getBean("userAuthenticationProfileManager");
        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        Long userGkey = SecurityAdministratorDelegate.getUserGkey(systemUserContext,inLockUser);
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        userAuthProfileManager.releasePasswordLock(systemUserContext, messageCollector, userGkey);
        return messageCollector;
    }

    /**
     * Backdates the password's last-changed stamp so that the password is expired, or about to
     * expire, by inDaysOffsetFromExpiry days. A positive offset means it is already expired; a
     * negative offset leaves that many days before expiry.
     */
    public static MessageCollector updatePasswordLastUpdatedStamp(Serializable inUserGkey, final long inDaysOffsetFromExpiry) {
        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        PersistenceTemplate template = new PersistenceTemplate(systemUserContext);

        MessageCollector collector = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                BaseUser user = getHibernateApi().load(BaseUser.class, inUserGkey);
                UserAuthenticationProfile userAuth = user.getUserAuthenticationProfile();
                // Takes the expiry period from the configured PASSWORD_EXPIRY_DAYS, read at the
                // profile's scoped security context. A non-null per-user override replaces it.
                long expiryDays = (Long)FrameworkConfig.PASSWORD_EXPIRY_DAYS.getValue(userAuth.getScopedSecuritySystemContext());
                if (user.getBuserPasswordExpiryOverrideDays() != null) {
                    expiryDays = user.getBuserPasswordExpiryOverrideDays();
                }
                //Calculate how many days ago did password expire
                long millis = TimeUtils.getCurrentTimeMillis() - (24L * 60 * 60 * 1000 * (expiryDays + inDaysOffsetFromExpiry));
                // Truncates the timestamp to whole seconds. For example, 12,345 ms becomes 12,000
                // ms. Example of the full calculation: 90 expiry days plus an offset of 5 moves
                // the stamp back 95 × 86,400,000 = 8,208,000,000 ms.
                long secs = (millis == 0L ? 0L : ((millis / 1000L) * 1000L));
                Date expiredTime = new Date(secs);
                userAuth.setUsrauthPasswordLastChanged(expiredTime);
            }
        });
        return collector;
    }


    /**
     * Sets the user's account expiry date-time to inDate. It goes through the authentication
     * profile's user reference, so the user must already have a profile, or the call fails inside
     * the transaction.
     */
    public static MessageCollector updateAccountExpired(Serializable inUserGkey, final Date inDate) {
        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        PersistenceTemplate template = new PersistenceTemplate(systemUserContext);

        MessageCollector collector = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                BaseUser user = getHibernateApi().load(BaseUser.class, inUserGkey);
                UserAuthenticationProfile userAuth = user.getUserAuthenticationProfile();
                userAuth.getUsrauthUser().setBuserExpiryDateTime(inDate);


            }
        });
        return collector;
    }

    /**
     * Puts the user back into a never-logged-in state by deleting the user's authentication
     * profile, if it has one. It also stores the given password-expiry override days. A null value
     * there means updatePasswordLastUpdatedStamp falls back to the configured expiry.
     */
    public static MessageCollector resetNeverLoggedInUserFields(Serializable inUserGkey, final Long pwdExpiryDays) {
        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        PersistenceTemplate template = new PersistenceTemplate(systemUserContext);

        MessageCollector collector = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                BaseUser user = getHibernateApi().load(BaseUser.class, inUserGkey);
                UserAuthenticationProfile buserAuthenticationProfile = user.getBuserAuthenticationProfile();
                if (buserAuthenticationProfile != null) {
                    // Both sides of the user-profile association are cleared before the delete, so
                    // the loaded user does not still reference the deleted profile when the
                    // transaction flushes.
                    user.setBuserAuthenticationProfile(null);
                    buserAuthenticationProfile.setUsrauthUser(null);
                    getHibernateApi().delete(buserAuthenticationProfile);
                }
                user.setFieldValue(SecurityField.BUSER_PASSWORD_EXPIRY_OVERRIDE_DAYS, pwdExpiryDays);
            }
        });
        return collector;
    }

    /**
     * Order matters here. The lock is released first, then the password stamp is backdated, then
     * the password is set to the user id without validation. If the stamp update fails, the method
     * returns that collector and skips the password update.
     */
    public static MessageCollector initExpiryTester(String inUserId, long inDaysOffsetFromExpiry) {
        //Reset the whole auth profile first
        resetUserAuthProfile(inUserId);
        Long userGkey = SecurityAdministratorDelegate.getUserGkey(UserContextUtils.getSystemUserContext(),inUserId);
        MessageCollector messageCollector = updatePasswordLastUpdatedStamp(userGkey, inDaysOffsetFromExpiry);
        if (messageCollector.hasError()) return messageCollector;
        messageCollector = updatePasswordWithoutValidation(inUserId, inUserId);
        return messageCollector;
    }

    /**
     * The same sequence as initExpiryTester, except that the authentication profile is deleted
     * instead of being backdated. That makes the user look as if it has never logged in.
     */
    @Nullable
    public static MessageCollector initNeverLoggedInTester(String inUserId, Long pwdExpiryDays) {
        resetUserAuthProfile(inUserId);
        Long userGkey = SecurityAdministratorDelegate.getUserGkey(UserContextUtils.getSystemUserContext(),inUserId);
        MessageCollector messageCollector =  resetNeverLoggedInUserFields(userGkey, pwdExpiryDays);
        if (messageCollector.hasError()) return messageCollector;
        messageCollector = updatePasswordWithoutValidation(inUserId, inUserId);
        return messageCollector;
    }

    /**
     * Deletes every saved query filter owned by the role with this name. The argument is one role
     * name, passed straight to findRoleByName. If there is no such role, nothing is deleted and no
     * error is reported.
     */
    public static MessageCollector clearFiltersForRole(String inRoleNames) {
        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        PersistenceTemplate template = new PersistenceTemplate(systemUserContext);

        MessageCollector collector = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");
                SecRole role = dao.findRoleByName(inRoleNames);
                if (role != null) {
                    DomainQuery dq = QueryUtils.createDomainQuery("SimpleSavedQuery");
                    dq.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_ROLE_GKEY, role.getRoleGkey()));
                    HibernateApi hibernateApi = getHibernateApi();
                    List filters = hibernateApi.findEntitiesByDomainQuery(dq);
                    // The entities are deleted one at a time through the Hibernate API inside the
                    // same transaction. An empty result does nothing.
                    for (Object obj : filters) {
                        hibernateApi.delete(obj);
                    }
                }
            }
        });
        return collector;
    }


    /**
     * Deletes all SimpleSavedQuery filters whose owner gkey is this user's primary key. An unknown
     * user id is silently ignored.
     */
    public static MessageCollector clearAllPrivateFilters(String inUserName) {
        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        PersistenceTemplate template = new PersistenceTemplate(systemUserContext);

        MessageCollector collector = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");
                BaseUser user = dao.findUserByUid(inUserName);
                if (user != null) {
                    DomainQuery dq = QueryUtils.createDomainQuery("SimpleSavedQuery");
                    dq.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_BUSER_GKEY,  user.getPrimaryKey()));
                    HibernateApi hibernateApi = getHibernateApi();
                    List filters = hibernateApi.findEntitiesByDomainQuery(dq);
                    for (Object obj : filters) {
                        hibernateApi.delete(obj);
                    }
                }

            }
        });
        return collector;
    }

    /**
     * Clears the stored user options for the user with this id.
     */
    public static MessageCollector resetUserOptions(String inUserName) {
        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        PersistenceTemplate template = new PersistenceTemplate(systemUserContext);

        MessageCollector collector = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");
                BaseUser user = dao.findUserByUid(inUserName);
                // The assert only runs when the JVM has assertions enabled. Without them, an
                // unknown user fails with a NullPointerException on the next line, inside the
                // transaction.
                assert (user != null);
                user.setBuserOption(null);
            }
        });
        return collector;
    }



    /**
     * Uses null scope coordinates, so the role and privilege are set up in the default system user
     * context.
     */
    public static MessageCollector addPrivilegeToRole(String inRoleName, IPrivilege inPrivilege) {
        return addPrivilegeToRole(null, inRoleName, inPrivilege);
    }

    /**
     * Creates or updates the role and adds the priv to it.
     */
    public static MessageCollector addPrivilegeToRole(ScopeCoordinates inCoords, String inRoleName, IPrivilege inPrivilege) {
        // The role is created, or left as it is if it already exists, by sending empty field
        // changes. Only a SEVERE message stops the method before the privilege is added.
        // Lower-level errors still go on to the privilege step, and they stay in the collector
        // that is returned.
        ISecurityAdminBizFacade adminManager = SecurityBeanUtils.getAdminBizFacade();
        UserContext context = UserContextUtils.getSystemUserContext(inCoords);
        MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();

        adminManager.addOrUpdateRole(context, msgCollector, inRoleName, new FieldChanges());

        if (msgCollector.containsMessageLevel(MessageLevel.SEVERE)) {
            return msgCollector;
        }
            
        adminManager.addPrivilegeToRole(context, msgCollector, inRoleName, inPrivilege);
        return msgCollector;
    }

    /**
     * Unlike the four-argument overload, this variant throws a programming failure when the
     * collector has any error, instead of returning it.
     */
    public static void addRoleAndPrivilegeToUser(String inUserId, String inRoleName, IPrivilege inPrivilege) {
        MessageCollector collector = addRoleAndPrivilegeToUser(null, inUserId, inRoleName, inPrivilege);
        if (collector.hasError()) {
            throw BizFailure.createProgrammingFailure( "Failed to add role " + inRoleName + "to user " + inUserId + "because of " + collector.toString());
        }
    }

    /**
     * Looks up the role by name, asking only for its gkey field, and returns that primary key. It
     * throws instead of returning null when the lookup reports an error or finds nothing.
     */
    public static Serializable findRole (UserContext inContext, String inRoleName) {
        ISecurityAdminBizFacade adminManager = SecurityBeanUtils.getAdminBizFacade();
        MessageCollector collector = MessageCollectorFactory.createMessageCollector();
        MetafieldIdList mfds = new MetafieldIdList();
        mfds.add( SecurityField.ROLE_GKEY);
        ValueHolder byName = adminManager.getRoleByName(inContext, collector, inRoleName, mfds);
        if (collector.hasError() || byName == null) {
            throw BizFailure.createProgrammingFailure( "Failed to find role " + inRoleName + "because of " + collector.toString());
        }
        return byName.getEntityPrimaryKey();
    }

    /**
     * Calls addRoleAndPrivilegeToUser once for each privilege, so the role is re-checked and given
     * to the user on every pass. The method stops at the first error. Privileges added in earlier
     * passes are not removed by this method. An empty array does nothing.
     */
    public static void addRoleAndPrivilegesToUser(String inUserId, String inRoleName, IPrivilege[] inPrivileges) {
        for (IPrivilege inPriv : inPrivileges) {
            MessageCollector collector = addRoleAndPrivilegeToUser(null, inUserId, inRoleName, inPriv);
            if (collector.hasError()) {
                throw BizFailure.createProgrammingFailure("Failed to add role to user: " + collector.toString());
            }
        }
    }

    /**
     * Throws only when the removal reports a SEVERE message. Lower-level problems are ignored.
     */
    public static void removeRoleFromUser(String inUserName, String inRoleName) {

        ISecurityAdminBizFacade adminManager = SecurityBeanUtils.getAdminBizFacade();
        UserContext context = UserContextUtils.getSystemUserContext();
        MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();

        adminManager.removeRoleFromUser(context, msgCollector, inUserName, inRoleName);

        if (msgCollector.containsMessageLevel(MessageLevel.SEVERE)) {
            throw new RuntimeException("Could not remove role from user because " + msgCollector);
        }
    }

    /**
     * The role and privilege are set up with a system context scoped to inCoords, but the role is
     * given to the user with the unscoped system context. If the role step fails, its collector is
     * returned and the user is not changed. Otherwise the result is a fresh collector that holds
     * only the messages from the assignment.
     */
    public static MessageCollector addRoleAndPrivilegeToUser(ScopeCoordinates inCoords, String inUserId, String inRoleName, IPrivilege inPrivilege) {
        MessageCollector roleCollector = addPrivilegeToRole(inCoords, inRoleName, inPrivilege);
        if (roleCollector.hasError()) return roleCollector;

        ISecurityAdminBizFacade adminManager = SecurityBeanUtils.getAdminBizFacade();
        UserContext context = UserContextUtils.getSystemUserContext();
        MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();


        adminManager.addRoleToUser(context, msgCollector, inUserId, inRoleName);
        return msgCollector;
    }

    public static void addMetafieldDenyPrivilegeToUser(String inUserId, MetafieldId inFieldId, String inRole) {
        addMetafieldDenyPrivilegeToUser(null, inUserId, inFieldId, inRole);
    }

    /**
     * Builds the deny-privilege name for the metafield from FrameworkUserActions.DENY and looks
     * that privilege up in the privilege manager. The privilege must already be registered; if it
     * is not, the method throws and does not create it.
     */
    public static void addMetafieldDenyPrivilegeToUser(ScopeCoordinates inCoords, String inUserId, MetafieldId inFieldId, String inRole) {
        PrivilegeManager privilegeManager = (PrivilegeManager) Roastery.getBean("privilegeManager");
        String privId = PrivilegeFactory.getPrivilegeName(inFieldId, FrameworkUserActions.DENY);
        IPrivilege priv = privilegeManager.findPrivilege(PrivilegeIdFactory.valueOf(privId));
        if (priv == null) {
            throw BizFailure.create("Deny privilege does not exist for privilege:" + privId);
        } else {
            MessageCollector collector = addRoleAndPrivilegeToUser(inCoords, inUserId, inRole, priv);
            if (collector.hasError()) {
                throw BizFailure.create("addMetafieldDenyPrivilegeToUser failed due to " + collector);
            }
        }
    }

    /**
     * The one-element array gives the anonymous callback somewhere to write its count, because
     * Java only lets it capture effectively final locals. The count is read only when the
     * transaction reported no error.
     */
    public static int getPrivilegeCount(UserContext inContext) {
        final int[] allPrivsCount = new int[1];
        PersistenceTemplate template = new PersistenceTemplate(inContext);

        MessageCollector collector = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                PrivilegeManager pm = (PrivilegeManager)Roastery.getBean("privilegeManager");
                allPrivsCount[0] = pm.getAllPrivileges().size();
            }
        });

        if (collector.hasError()) {
            throw BizFailure.create("getPrivilegeCount failed due to " + collector);
        } else {
            return allPrivsCount[0];
        }
    }


    /**
     * Switches the system to per-user authentication and stores the contents of a classpath XML
     * file as the external authentication providers setting, both at the global level. It returns
     * the setting that was there before, so the caller can give it to resetExternalAuthSettings
     * later.
     */
    public static ScopeAwareConfig setExternalAuthSettings(String inFileName, UserContext inUserContext) {
        ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");

        // The previous setting is captured before anything is written. If it were read afterward,
        // it would return the new XML and the restore would be lost.
        final ScopeAwareConfig previousScopeAwareConfig = FrameworkConfig.EXTERNAL_AUTHENTICATION_PROVIDERS_CONFIG_XML.getConfigSetting(inUserContext);


        ResourceLoader resourceLoader = new DefaultResourceLoader();
        try {
            //First update the "Type of Authentication"
            cp.persistConfigSetting(UserContextUtils.getSystemUserContext(), FrameworkConfig.SYSTEM_AUTHENTICATION_METHOD, "DEPENDS_ON_USER_SETTING", ScopeCoordinates.GLOBAL_LEVEL, null);
            //Then do the xml ldap settings;
            Resource resource = resourceLoader.getResource(BeanFactoryUtil.getClassPathFileName(inFileName));
            InputStream fileStream = resource.getInputStream();
            try {
                // The file is read into one string with the platform default charset and stored
                // as-is.
                String dataStr = IOUtils.toString(fileStream);
                MessageCollector messageCollector = cp.persistConfigSetting(UserContextUtils.getSystemUserContext(), FrameworkConfig.EXTERNAL_AUTHENTICATION_PROVIDERS_CONFIG_XML, dataStr, ScopeCoordinates.GLOBAL_LEVEL, null);
                if ((messageCollector != null) && messageCollector.hasError())
                    throw BizFailure.create("setExternalAuthSettings() failed due to " + messageCollector);


            } finally {
                // The stream is closed in finally, so it is released even when persisting throws a
                // BizFailure.
                fileStream.close();
            }
        } catch (IOException ioe) {
            // Only I/O errors from opening or reading the file are wrapped here. BizFailures from
            // persisting pass through as they are.
            throw BizFailure.create("setExternalAuthSettings() failed due to exception when trying to open XML config file. Exception: " + ioe.getMessage());
        }

        return previousScopeAwareConfig;
    }

    /**
     * Restores what setExternalAuthSettings replaced. The authentication method goes back to
     * INTERNAL when the saved XML value is empty or null, and to DEPENDS_ON_USER_SETTING
     * otherwise.
     */
    public static void resetExternalAuthSettings(ScopeAwareConfig inConfigSetting) {
        ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
        cp.persistConfigSetting(UserContextUtils.getSystemUserContext(), FrameworkConfig.SYSTEM_AUTHENTICATION_METHOD,  StringUtils.isEmpty((String) inConfigSetting.getCnfigValue())? "INTERNAL": "DEPENDS_ON_USER_SETTING", ScopeCoordinates.GLOBAL_LEVEL, null);

        //Clear the setting if the previous one had no scope, otherwise restore it at its scope
        Long scope = inConfigSetting.getCnfigScope();
        MessageCollector messageCollector;
        // A null scope is taken to mean the saved setting was never set at any scope, so the
        // setting is cleared instead of being written back.
        if (scope == null) {
            messageCollector = cp.clearConfigSetting(UserContextUtils.getSystemUserContext(), FrameworkConfig.EXTERNAL_AUTHENTICATION_PROVIDERS_CONFIG_XML);
        } else {
            messageCollector = cp.persistConfigSetting(UserContextUtils.getSystemUserContext(), FrameworkConfig.EXTERNAL_AUTHENTICATION_PROVIDERS_CONFIG_XML, inConfigSetting.getCnfigValue(),
                    scope, inConfigSetting.getCnfigScopeGkey());
        }

        if ((messageCollector != null) && messageCollector.hasError()) throw BizFailure.create("setExternalAuthSettings() failed due to " + messageCollector);
    }

    /**
     * setExternalAuthSettings and resetExternalAuthSettings only persist configuration. This
     * method reads the providers XML that is now in effect for inUserContext and has the LDAP
     * service reload its authentication providers from it. Errors reported by the reload are
     * thrown as a BizFailure.
     */
    public static void updateAuthManager(UserContext inUserContext) {
        ILdapService ldapServiceLoader = (ILdapService) PortalApplicationContext.getBean("ldapServices");

        String ldapProvidersConfig = FrameworkConfig.EXTERNAL_AUTHENTICATION_PROVIDERS_CONFIG_XML.getSetting(inUserContext);
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        ldapServiceLoader.reloadAuthProviders(mc, ldapProvidersConfig);
        if (mc.hasError()) throw BizFailure.create("setExternalAuthSettings() failed due to " + mc);
    }

    /**
     * Asks the ulcRoleVoter how it would vote on the action for the authentication in the user's
     * security session. The method throws unless access is denied and the denial reason is exactly
     * inReason. The reasons are compared by reference.
     */
    public static void checkUIDenyReason(UserContext inUserContext, Object imaginarySecurableAction, DenyReason inReason) {
        ISecurityContextManager _securityContextManager = SecurityBeanUtils.getSecurityContextManager();
        IReasonAccessVoter _roleVoter = (IReasonAccessVoter) PortalApplicationContext.getBean("ulcRoleVoter");
        ISecurityContext sc = _securityContextManager.getSecureContext(inUserContext.getSecuritySessionId());
        IVoteResponse response = _roleVoter.voteWithReason(sc.getAuthentication(),imaginarySecurableAction,null);
        // -1 means access denied
        if (response.getVote() != -1) {
            throw BizFailure.create(imaginarySecurableAction + " should have been denied with  "+inReason+" but instead has " + response);
        }
        if (inReason != response.getDenialReason()) {
            throw BizFailure.create(imaginarySecurableAction + " should have been denied with  "+inReason+" but instead has " + response);
        }
    }

    /**
     * Asks the superAdminRoleVoter first. Only when it abstains does it ask the ulcRoleVoter. The
     * method throws unless the final vote grants access with exactly inReason.
     */
    public static void checkUIGrantedReason(UserContext inUserContext, Object imaginarySecurableAction, AccessGrantedReason inReason) {
        ISecurityContextManager _securityContextManager = SecurityBeanUtils.getSecurityContextManager();
        IReasonAccessVoter adminRoleVoter = (IReasonAccessVoter) PortalApplicationContext.getBean("superAdminRoleVoter");
        IReasonAccessVoter ulcRoleVoter = (IReasonAccessVoter) PortalApplicationContext.getBean("ulcRoleVoter");
        ISecurityContext sc = _securityContextManager.getSecureContext(inUserContext.getSecuritySessionId());
        IVoteResponse response = adminRoleVoter.voteWithReason(sc.getAuthentication(), imaginarySecurableAction, null);
        // 0 means abstain, 1 means access granted
        if (response.getVote() == 0) {
            response = ulcRoleVoter.voteWithReason(sc.getAuthentication(), imaginarySecurableAction, null);
        }
        // This check also catches a denial from the super admin voter, because that response is
        // never passed on to the second voter.
        if (response.getVote() != 1) {
            throw BizFailure.create(imaginarySecurableAction + " should have been granted with  "+inReason+" but instead has " + response);
        }
        if (inReason != response.getAllowedReason()) {
            throw BizFailure.create(imaginarySecurableAction + " should have been granted with  "+inReason+" but instead has " + response);
        }
    }

    /*Returns a persistent login entry for the user session . If any look up exception occurs, we assume this is because user does not have one*/
    @Nullable
    public static PersistentLogin getPersistentLoginEntry(@NotNull UserContext inUserContext) {
        // Runs with the system user context rather than the caller's, so the lookup does not
        // depend on the tested user's own privileges.
        PersistenceTemplate<PersistentLogin> template = new PersistenceTemplate<PersistentLogin>(UserContextUtils.getSystemUserContext());
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("PersistentLogin");
                // Matches the entry on all three keys: this cluster node's unique name, the user's
                // gkey and the security session gkey. An entry with the same session on another
                // node is not found.
                dq.addDqPredicate(PredicateFactory.eq(SecurityField.PLOGIN_NODE_NAME, ClusterNodeUtils.getUniqueNodeName()))
                        .addDqPredicate(PredicateFactory.eq(SecurityField.PLOGIN_USER, inUserContext.getUserGkey()))
                        .addDqPredicate(PredicateFactory.eq(SecurityField.PLOGIN_SECURE_SESSION_ID, inUserContext.getSecuritySessionId().toGkey()));
                List<PersistentLogin> entries = (List<PersistentLogin>)getHibernateApi().findEntitiesByDomainQuery(dq);
                // When several rows match, the first one the query returns is used. No match gives
                // null.
                setResult(entries.isEmpty() ? null:entries.get(0));
            }
        });
        // Any error during the lookup is reported as null, the same result as having no entry, so
        // callers cannot tell the two cases apart.
        if (mc.hasError()) return null;
        return template.getResult();
    }
}
