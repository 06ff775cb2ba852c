/*
 * Administrative write operations for the security module, reached through the bean named by
 * BEAN_ID. It covers adding or updating users, roles and organizations from FieldChanges, and
 * granting or revoking privileges on roles and roles on users. It also looks up a role by name
 * with a chosen field list, updates an authentication history record identified by a session id,
 * and returns a user's scope coordinates as strings. Every method takes the caller's UserContext
 * and a MessageCollector as its first two arguments, and each add-or-update method returns a
 * Serializable. Roles are addressed by name and users by id strings, not by keys.
 */
package com.talbero.security.api;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authorization.IPrivilege;

import java.io.Serializable;

/***********************************************************************************************************************
 * Bean ID:  "securityAdminBizFacade"
 */
public interface ISecurityAdminBizFacade {
    String BEAN_ID = "securityAdminBizFacade";

    Serializable addOrUpdateUser(UserContext inUserContext, MessageCollector inMessageCollector, String inExistingKey, FieldChanges inUserFieldChanges);

    /**
     * Same as the four-argument form, with an added boolean inRetType.
     */
    Serializable addOrUpdateUser(UserContext inUserContext, MessageCollector inMessageCollector, String inExistingKey, FieldChanges inUserFieldChanges, boolean inRetType);

    ValueHolder getRoleByName(UserContext inUserContext, MessageCollector inMessageCollector, String inRoleName, MetafieldIdList inRequestedFields);

    Serializable addOrUpdateRole(UserContext inUserContext, MessageCollector inMessageCollector, String inRoleName, FieldChanges inRoleFieldChanges);

    void addPrivilegeToRole(UserContext inUserContext, MessageCollector inMessageCollector, String inRoleName, IPrivilege inPrivilegeToAdd);

    void removePrivilegeFromRole(UserContext inUserContext, MessageCollector inMessageCollector, String inRoleName, IPrivilege inPrivilegeToRemove);

    void addRoleToUser(UserContext inUserContext, MessageCollector inMessageCollector, String inRole, String inUserId);

    void removeRoleFromUser(UserContext inUserContext, MessageCollector inMessageCollector, String inRole, String inUserId);

    Serializable addOrUpdateOrganization(UserContext inUserContext, MessageCollector inMessageCollector, String inOrganizationId, String inGroupId, String inAccessList, FieldChanges inOrganizationChanges);

    void updateAuthenticationHistory(UserContext inUserContext, MessageCollector inMessageCollector, SecuritySessionID inId, FieldChanges inFieldChanges);

    /**
     * Takes two contexts, the caller's own and a second inWebUserContext, and returns the scope
     * coordinates as a string array.
     */
    String[] getUserScopeCoordsAsStringArray(UserContext inUserContext, MessageCollector inMessageCollector, UserContext inWebUserContext);
}
