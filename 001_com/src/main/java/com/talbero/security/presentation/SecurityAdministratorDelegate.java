package com.talbero.security.presentation;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.security.SecurityField;
import com.talbero.security.authorization.ISuperUserManager;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Provides common interfaces for the security administrator to use.
 *
 */
@SuppressWarnings("unchecked")
public class SecurityAdministratorDelegate extends CrudDelegate {

    /**
     * Returns the User's GKey, if any.
     *
     * @param inUserContext the user context
     * @param inUserId the user id on whose behalf we are requesting this information
     * @return the user gkey, or null if none
     */
    @Nullable
    public static Long getUserGkey(UserContext inUserContext, String inUserId) {
        DomainQuery dq = QueryUtils.createDomainQuery("BaseUser");
        dq.addDqField(SecurityField.BUSER_GKEY);
        dq.addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_UID, inUserId));
        BizResponse bizResponse = doDomainQuery(inUserContext, dq);
        // This is null when no BaseUser has the given uid.
        ValueObject vo = bizResponse.getValueObject("BaseUser");
        if (vo == null) {
            return null;
        }
        // The gkey is the entity primary key of the matching user, cast to Long.
        return (Long) vo.getEntityPrimaryKey();
    }

    /**
     * Get all the Privileges known to the system.
     *
     * @param inUserContext  The user context in which the request is executed.
     * @param inDesiredFields What fields to return for the Privilege value objects returned.
     * @return All the privileges the system knows about.
     */
    public static Collection getAllPrivileges(UserContext inUserContext, String[] inDesiredFields) {
        // This returns whatever the facade reports as licensed privileges, so unlicensed
        // privileges are not included.
        BizResponse response = getPrivileges(inUserContext, inDesiredFields);
        return response.getValueObjects("Privilege");
    }

    /**
     * Get the licensed Privileges as a BizResponse.
     *
     * @param inUserContext  The user context in which the request is executed.
     * @param inDesiredFields What fields to return for the Privilege value objects returned.
     * @return The licensed privileges.
     */
    public static BizResponse getPrivileges(UserContext inUserContext, String[] inDesiredFields) {
        BizRequest request = new BizRequest(inUserContext);
        request.setQueryTarget("securityFacade", "getLicensedPrivileges");
        request.setQueryFields(inDesiredFields);
        return processBizRequest(request);
    }

    /**
     * Get the SecPrivIds of the Privileges for this role.
     *
     * @param inUserContext The user context in which the request is executed.
     * @param inRoleGkey    The gkey of the role
     * @return An array with the SecPrivIds of the Privileges of the Role
     */
    public static String[] getPrivilegesForRole(UserContext inUserContext, String inRoleGkey) {
        BizRequest request = new BizRequest(inUserContext);
        request.setQueryTarget("securityFacade", "getPrivilegesForRole");
        request.setParameter(SecurityField.ROLE_GKEY.getFieldId(), inRoleGkey);
        BizResponse response = processBizRequest(request);
        ValueObject roleVO = response.getValueObject("SecRole");
        // The privilege ids come from the ROLE_PRIVILEGES field of the returned SecRole value
        // object.
        return (String[]) roleVO.getFieldValue(SecurityBizMetafield.ROLE_PRIVILEGES.getFieldId());
    }

    /**
     * Set the Privileges of a Role.
     *
     * @param inUserContext The user context in which the request is executed.
     * @param inRoleGkey    The gkey of the role
     * @param inPrivs       The Ids of the privileges to set.
     * @return The BizResponse for this request.
     */
    public static BizResponse setPrivilegesForRole(UserContext inUserContext, String inRoleGkey, String[] inPrivs) {
        BizRequest request = new BizRequest(inUserContext);
        request.setUpdateTarget("securityFacade", "setPrivilegesForRole");
        request.setParameter(SecurityField.ROLE_GKEY.getFieldId(), inRoleGkey);
        // The whole id array is sent as a single parameter alongside the role gkey.
        request.setParameter(SecurityBizMetafield.ROLE_PRIVILEGES.getFieldId(), inPrivs);
        return processBizRequest(request);
    }

    /**
     * Set the Roles of a User.
     *
     * @param inUserContext The user context in which the request is executed.
     * @param inUserGkey    The gkey of the user
     * @param inRoleGkeys   The gkeys of the roles to set.
     * @return The BizResponse for this request.
     */
    public static BizResponse setRolesForUser(UserContext inUserContext, String inUserGkey, String[] inRoleGkeys) {
        // The user's role list field is updated with exactly the given role gkeys.
        return CrudDelegate.requestUpdate(inUserContext,
                "BaseUser",
                inUserGkey,
                new FieldChanges(new FieldChange[] {new FieldChange(SecurityField.BUSER_ROLE_LIST, (Object[]) inRoleGkeys)})
        );
    }

    /**
     * Retrieves the role gkeys for the given user, so not really a user gkey
     *
     * @param inUserContext The user context in which the request is executed.
     * @param inUserGkey    The gkey of the user
     * @return role gkeys
     */

    @Nullable
    public static Serializable[] getRolesForUser(UserContext inUserContext, Serializable inUserGkey) {
        Serializable[] gkeys;
        ISuperUserManager superUser = (ISuperUserManager) PortalApplicationContext.getBean("superAdminRoleVoter");
        // A super user gets the gkey of every SecRole in the system, not just the roles stored on
        // this user. inUserGkey is not used in this branch.
        if (superUser.isSuperUser(inUserContext.getUserId())) {
            ValueHolder[] vo = getRoleVaosForUser(inUserContext, inUserGkey);
            gkeys = new Serializable[vo.length];
            for (int i = 0; i < vo.length; i++) {
                gkeys[i] = vo[i].getEntityPrimaryKey();
            }
        } else {
            BizResponse response = CrudDelegate.requestEntityQuery(inUserContext, "BaseUser", inUserGkey, new String[] {SecurityField.BUSER_ROLE_LIST.getFieldId()});
            ValueObject vo = response.getValueObject("BaseUser");

            // When no BaseUser has this gkey, the result is an empty array rather than null.
            if( vo == null ){
                return new Serializable[0];
            }

            // This is the user's stored role list, so a non-super user sees only their own roles.
            gkeys =  (Serializable[]) vo.getFieldValue(SecurityField.BUSER_ROLE_LIST);
        }
        return  gkeys;
    }

    @Nullable
    public static ValueHolder[] getRoleVaosForUser(UserContext inUserContext, Serializable inUserGkey) {
        ValueHolder[] vos;
        ISuperUserManager superUser = (ISuperUserManager) PortalApplicationContext.getBean("superAdminRoleVoter");
        // Super users and holders of EDIT_ROLE receive every SecRole value object, with its name
        // field, whatever inUserGkey is. Everyone else receives only the role value objects of the
        // given user.
        if (superUser.isSuperUser(inUserContext.getUserId())||
            SecurityPrivs.EDIT_ROLE.isAllowed(inUserContext)){
            List vaos = CrudDelegate.retrieveValueObjectsForClass(inUserContext, "SecRole", SecurityField.ROLE_SEC_NAME.getFieldId());
            vos = new ValueHolder[vaos.size()];
            int i = 0;
            for (Object o : vaos) {
                ValueHolder vo = (ValueHolder) o;
                vos[i++] = vo;
            }
        } else{
            // The user's roles are read through the "userRoleVaos" field id on BaseUser.
            BizResponse response = requestEntityQuery(inUserContext, "BaseUser", inUserGkey, new String[] {"userRoleVaos"});
            ValueObject vo = response.getValueObject("BaseUser");
            if (vo == null) {
                return new ValueHolder[0];
            }
            vos = (ValueHolder[]) vo.getFieldValue(MetafieldIdFactory.valueOf("userRoleVaos"));
        }
        return vos;
    }

    /**
     * Is this user a delegated admin user, i.e. a user holding at least one delegated SecRole
     * @param inUserContext The user context in which the request is executed.
     * @param inUserGkey    The gkey of the user
     * @return true or false
     */
    public static boolean isDelegatedAdminUser (UserContext inUserContext, Serializable inUserGkey){
        // True when the user holds at least one delegated role.
        Collection vaos = getDelegatedRoleVaosForUser(inUserContext, inUserGkey);
        if (!vaos.isEmpty()) {
            return true;
        }
        return false;
    }

    public static Collection getDelegatedRoleVaosForUser(UserContext inUserContext, Serializable inUserGkey) {
            String buserAlias = "buser";
            DomainQuery dq = QueryUtils.createDomainQuery("SecRole")
                            .addDqField(SecurityField.ROLE_SEC_NAME)
                            .addDqPredicate(PredicateFactory.eq(SecurityField.ROLE_IS_DELEGATED, Boolean.TRUE));
            // The inner join keeps only roles linked to at least one user. The alias must match
            // the one used in the user filter below.
            dq.addDqJoin(PredicateFactory.createJoin(JoinType.INNER_JOIN, SecurityField.ROLE_BUSER_LIST, buserAlias));
            // Filter elements by UserGkey
            EntityId buserEntityId = EntityIdFactory.valueOf("BaseUser", buserAlias);
            MetafieldId entityAwareStateCode = MetafieldIdFactory.getEntityAwareMetafieldId(buserEntityId,
                    SecurityField.BUSER_GKEY);
            // The gkey is compared in its string form on the joined BaseUser alias. Only delegated
            // roles held by this user remain.
            dq.addDqPredicate(PredicateFactory.eq(entityAwareStateCode, inUserGkey.toString()));
            BizResponse br = CrudDelegate.doDomainQuery(inUserContext, dq);
            return br.getValueObjects();
    }

    public static Collection getInheritedRolesFromDelegatedRole(UserContext inUserContext, String inParentRoleGkey) {
        // This matches only the direct children of the given role, one level deep.
        DomainQuery dq = QueryUtils.createDomainQuery("SecRole")
                .addDqField(SecurityField.ROLE_SEC_NAME)
                .addDqPredicate(PredicateFactory.eq(SecurityField.ROLE_PARENT, inParentRoleGkey));
        BizResponse bizResponse = CrudDelegate.doDomainQuery(inUserContext, dq);
        return bizResponse.getValueObjects();
    }

    /**
     * @param inContext          user context
     * @param inUserField        user association id
     * @param inRoleField        role association id
     * @return predicate matching with user or user roles as disjunction
     */
    public static PredicateIntf getPredicateMatchingUserOrUserRoles(UserContext inContext, MetafieldId inUserField, MetafieldId inRoleField) {
        Serializable userGkey = (Serializable) inContext.getUserKey();
        // The same user key from the context serves both the direct user match and the role
        // lookup.
        Serializable [] roles = getRolesForUser(inContext, (Serializable) inContext.getUserKey());
        PredicateIntf userForeignKeyMatch = PredicateFactory.eq(inUserField, userGkey);
        // With no roles, only the user's own records match, and no IN predicate is built over an
        // empty array.
        if (roles == null || roles.length == 0) {
            return userForeignKeyMatch;
        }
        Disjunction disjunction = PredicateFactory.disjunction();
        disjunction.add(userForeignKeyMatch);
        ISuperUserManager superUser = (ISuperUserManager) PortalApplicationContext.getBean("superAdminRoleVoter");
        // A non-super user matches records whose role is one of the user's own role gkeys.
        if (!superUser.isSuperUser(inContext.getUserId())) {
            disjunction.add(PredicateFactory.in(inRoleField, roles));
        } else {
            // A super user matches any record that has a role at all, instead of an IN over every
            // role gkey.
            disjunction.add(PredicateFactory.isNotNull(inRoleField));
        }
        return disjunction;
    }

    /**
     * @param inContext          user context
     * @param inUserField        user association id
     * @param inRoleField        role association id
     * @return predicate matching with user or user roles as disjunction. Same as
     * {@link #getPredicateMatchingUserOrUserRoles(UserContext, MetafieldId, MetafieldId)} for a user who is not a
     * super user; for a super user it matches records without a user and with at least one role in the
     * many to many role association.
     */
    public static PredicateIntf getPredicateMatchingUserOrUserRolesForManyToManyRoles(UserContext inContext, MetafieldId inUserField, MetafieldId inRoleField) {
        Serializable userGkey = (Serializable) inContext.getUserKey();
        Serializable[] roles = getRolesForUser(inContext, (Serializable) inContext.getUserKey());
        PredicateIntf userForeignKeyMatch = PredicateFactory.eq(inUserField, userGkey);

        // With no roles, only the user's own records match, and no IN predicate is built over an
        // empty array.
        if (roles == null || roles.length == 0) {
            return userForeignKeyMatch;
        }
        Disjunction disjunction = PredicateFactory.disjunction();
        disjunction.add(userForeignKeyMatch);
        ISuperUserManager superUser = (ISuperUserManager) PortalApplicationContext.getBean("superAdminRoleVoter");
        if (!superUser.isSuperUser(inContext.getUserId())) {
            disjunction.add(PredicateFactory.in(inRoleField, roles));
        } else {
            // For a super user three alternatives are ORed: the record belongs to this user, the
            // record has no user, or the record's role collection holds at least one entry.
            disjunction.add(PredicateFactory.isNull(inUserField));
            // The role field's rightmost node is dropped and SIZE is appended, so the comparison
            // is on the size of the role collection rather than on a single role value.
            disjunction.add(PredicateFactory.gt(MetafieldIdFactory.getCompoundMetafieldId(inRoleField.getMfidExcludeRightMostNode(),
                    FrameworkBizMetafield.SIZE), 0L));
        }
        return disjunction;
    }
}
