package com.talbero.argo.business.portal.security;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.ArgoSecurityBizFacade;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.ArgoBizRolePrivilege;
import com.talbero.argo.business.security.BizFieldEntry;
import com.talbero.argo.business.security.BizFieldList;
import com.talbero.argo.business.security.BizGkeysByRole;
import com.talbero.argo.business.security.ISecurable;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityField;
import com.talbero.security.authentication.ICarinaGrantedAuthority;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.business.entity.IInstanceBasedSecurable;
import com.talbero.security.business.entity.InstanceBasedSecurableVoter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Voter that limits access to entity instances by biz role. A user holding a constraining
 * privilege for an action may act only on rows whose affiliated company in that role is one the
 * user represents.
 */
public class ArgoInstanceBasedSecurableVoter extends InstanceBasedSecurableVoter {

    public ArgoInstanceBasedSecurableVoter() {
        // The manager is looked up once, when the voter is built, and reused for every vote.
        _securedObjectManager = (ISecuredObjectManager) PortalApplicationContext.getBean("securedObjectManager");
    }

    /**
     * Abstains for null or unsupported objects and when the user row cannot be loaded. Grants when
     * no biz-role constraint applies. Otherwise grants only if every selected row shares a gkey
     * with the user for the constraining role.
     */
    public int vote(Authentication inAuthentication, Object inObject, ConfigAttributeDefinition inConfig) {

        if (inObject != null && supports(inObject.getClass())) {
            IInstanceBasedSecurable defaultInstanceSecurable = (IInstanceBasedSecurable) inObject;
            ICarinaUserDetails credential = (ICarinaUserDetails) inAuthentication.getPrincipal();

            //make a domain query to pull the user specific BizRoles.
            DomainQuery dq = QueryUtils.createDomainQuery("ArgoUser")
                    .addDqField(ArgoBizMetafield.AFFILIATED_BIZ_UNIT_GKEYS_BY_ROLE)
                    .addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_GKEY, credential.getUserGkey()));

            BizResponse br = CrudDelegate.doDomainQuery(UserContextUtils.getSystemUserContext(), dq);
            // Exactly one user row is required. An error, a missing user or a duplicate user makes
            // the voter abstain rather than decide.
            if (!br.hasError() && br.getQueryResult().getCurrentResultCount() == 1) {
                ValueHolder vh = br.getQueryResult().getValueHolder(0);
                BizGkeysByRole userRepresentedBizGkeys = (BizGkeysByRole) vh.getFieldValue(ArgoBizMetafield.AFFILIATED_BIZ_UNIT_GKEYS_BY_ROLE);

                // A user with no company affiliations is not limited by biz role at all.
                if (userRepresentedBizGkeys.isEmpty()) {
                    // if the user has no affiliated companies, then access is granted
                    return ACCESS_GRANTED;
                }
                ScopeCoordinates inScopeCoordinates = credential.getBroadestAllowedScope();
                //create user context using the parameters in the repository
                UserContext userContext = UserContextUtils.createUserContext(credential.getUserGkey(), credential.getUsername(), inScopeCoordinates);

                // The cast requires createUserContext to return an ArgoUserContext. The role gkeys
                // must be set on it before it is used for the privilege and entity lookups below.
                ArgoUserContext argoUserContext = (ArgoUserContext) userContext;
                argoUserContext.setUserBizGkeysByRole(userRepresentedBizGkeys);
                Collection assignedConstrainedPrivileges = getBizRoleContrainedPrivileges(argoUserContext, inAuthentication);
                if (assignedConstrainedPrivileges == null) {
                    LOGGER.debug("Access denied: the constraining privileges could not be resolved.");
                    return ACCESS_DENIED;
                }


                ISecurableObject userAction = defaultInstanceSecurable.getUserAction();

                // A securable with no user action has nothing to check against constraining
                // privileges.
                if (userAction == null) {
                    return ACCESS_GRANTED;
                }

                //get the statically defined contraining biz role for the particular action in hand
                BizRoleEnum bizRole = getBizRoleofUserConstrainingPrivilegeFortheAction(userAction, assignedConstrainedPrivileges);

                if (bizRole == null) {
                    return ACCESS_GRANTED;//this might be an action that is not constrained by bizRole
                }

                //create a list of entity fiels that need to be checked
                BizFieldList bizFieldList = getBizFieldEntries(defaultInstanceSecurable.getEntityName());

                // Logging only. It does nothing unless debug is enabled.
                debug(assignedConstrainedPrivileges, bizFieldList, userRepresentedBizGkeys, defaultInstanceSecurable.getEntityName(), defaultInstanceSecurable.getPrimaryKeys());

                //check if the user's constraining privilege exist in the company's owner to grant access.

                //if the constraining privileges contain roles that do not match roles in the entity's affiliated company, then access is granted.
                if (!doesContrainingPrivilegeMatchesRolesInEntityAffiliatedCompany(bizRole, bizFieldList)) {
                    LOGGER.debug("Access granted: BizRoles in the user's contraining privileges do not match in entity's affiliated companies.");
                    return ACCESS_GRANTED;
                }

                //if the contraining privileges contain any biz role that does not match the roles in the user's represented companies.
                if (!doesConstrainingPrivilegeMatchRoleInUserAffiliatedCompany(bizRole, userRepresentedBizGkeys)) {
                    LOGGER.debug("Access denied: user doesn't have a contraining privilege of the same BizRole as the companies that the user presents");
                    return ACCESS_DENIED;
                }

                //see if there is any intersection of companies represented by the user /entities based on a defined constrained role.
                boolean granted;
                String entityName = defaultInstanceSecurable.getEntityName();
                Serializable[] primaryKeys = defaultInstanceSecurable.getPrimaryKeys();
                // The assignment inside the condition keeps the result for the single return
                // below, after the outcome has been logged.
                if (granted = isAnyEntityAffliliatedCompanyConstrainedByUserBizRolePrivilege(userContext, entityName, primaryKeys, bizFieldList, userRepresentedBizGkeys, bizRole)) {
                    LOGGER.debug("Access granted");
                } else {
                    LOGGER.debug("Access denied: there is no match of (bizRole, gkey) among the entity affiliated companies, user's affiliated companies, and the bizRole of the constraining privileges.");
                }

                return granted ? ACCESS_GRANTED : ACCESS_DENIED;
            } else {
                LOGGER.debug("Access abstained");
                return ACCESS_ABSTAIN;
            }
        } else {
            return ACCESS_ABSTAIN;
        }
    }


    /**
     * Gathers the user's constraining privilege ids from all granted authorities and resolves each
     * one to its biz role through the facade.
     */
    private Collection getBizRoleContrainedPrivileges(UserContext inUserContext, Authentication inAuthentication) {

        Collection assignedPrivileges = new ArrayList();
        //collect private _CONSTRAINED_BY list from the granted privileges granted assignedPrivileges
        for (int i = 0; i < inAuthentication.getAuthorities().length; i++) {
            ICarinaGrantedAuthority grantedAuthority = (ICarinaGrantedAuthority) inAuthentication.getAuthorities()[i];
            Collection<String> privileges = grantedAuthority.getPrivileges();
            for (String privilege : privileges) {
                // Only privileges whose id contains the constraining marker are passed on. Their
                // prefix is later cut at that marker.
                if (privilege.contains("_CONSTRAINED_BY_")) {
                    assignedPrivileges.add(privilege);
                }
            }
        }

        //identify the constraining biz role for the constraining action
        ArgoSecurityBizFacade argoSecFacade = (ArgoSecurityBizFacade) PortalApplicationContext.getBean("argoSecurityBizFacade");
        BizResponse response = new BizResponse();

	    // An error from this lookup gives null, which makes the vote deny access.
	    Collection constrainedPrivileges = argoSecFacade.getBizRoleConstrainedPrivileges(inUserContext, response, assignedPrivileges);
	    if (response.hasError()) {
	        LOGGER.error(response.getMessages());
	        return null;
	    }
	    return constrainedPrivileges;
    }

    /**
     * Creates a throwaway instance only to read the entity's list of role-bearing fields.
     */
    private BizFieldList getBizFieldEntries(String inEntityName) {

        // A null entity name, or an entity class that is not ISecurable, gives an empty list. The
        // entity-role check then finds no match and access is granted.
        if (inEntityName != null && ISecurable.class.isAssignableFrom(HiberCache.entityName2EntityClass(inEntityName))) {
            ISecurable entity = (ISecurable) HiberCache.newInstanceForEntity(inEntityName);
            BizFieldList list = entity.getBizFieldList();

            return list;
        } else {
            return new BizFieldList();
        }
    }

    /**
     * verifies that the bizRole of a user's constrained role matches any/at least one instance the defined entity affiliated company's roles
     * @param inBizRoleEnum constrained role
     * @param inBizFieldList entity's list of fields with their resproctive roles
     * @return true if any entity affiliated company role matches the constrained role
     */
    private boolean doesContrainingPrivilegeMatchesRolesInEntityAffiliatedCompany(BizRoleEnum inBizRoleEnum, BizFieldList inBizFieldList) {
        for (Iterator it = inBizFieldList.listIterator(); it.hasNext();) {
            BizFieldEntry bizField = (BizFieldEntry) it.next();
            BizRoleEnum entityBizRole = bizField.getBizRole();
            if (inBizRoleEnum.equals(entityBizRole)) {
                return true;
            }
        }
        return false;
    }

    /**
     * tries to find an outright match between user's constrained role and companies to which he/she belongs
     * @param inBizRole constraint
     * @param inUserRepresentedBizGkeys list of user represented companies
     * @return true if there is & least one occurance of the constraint inside the user represented companies
     */
    private boolean doesConstrainingPrivilegeMatchRoleInUserAffiliatedCompany(BizRoleEnum inBizRole, BizGkeysByRole inUserRepresentedBizGkeys) {
        // Checks only that the user has some affiliation in the role. The gkeys themselves are
        // compared later.
        if (inUserRepresentedBizGkeys.hasAffiliations(inBizRole)) {
            return true;
        }
        return false;
    }

    /**
     * @param inEntityName name/string id of the entity
     * @param inPrimaryKeys primary key of entities
     * @param inBizFieldList list of biz fields with their corresponding entity roles (type and gkey)
     * @param inUserRepresentedBizGkeys a list of users represented companies types and gkeys
     * @param inBizRoleEnum constrained role
     * @return true if any entity's affliliated company constrained-role and company gkey is found in the list of
     * user represented companies
     */
    private boolean isAnyEntityAffliliatedCompanyConstrainedByUserBizRolePrivilege(UserContext inUserContext, String inEntityName, Serializable[] inPrimaryKeys, BizFieldList inBizFieldList, BizGkeysByRole inUserRepresentedBizGkeys, BizRoleEnum inBizRoleEnum) {

        //build list of entity role/gkey fields to be retrieved from the entity
        MetafieldIdList fields = new MetafieldIdList();
        for (Iterator it = inBizFieldList.listIterator(); it.hasNext();) {
            BizFieldEntry bfe = (BizFieldEntry) it.next();
            fields.add(bfe.getFieldId());
        }

        //lookup each entity selected in a list page
        ArgoSecurityBizFacade argoSecFacade = (ArgoSecurityBizFacade) PortalApplicationContext.getBean("argoSecurityBizFacade");
        BizResponse response = new BizResponse();

        boolean areAllSelectedRowsTrue = true;
        BizGkeysByRole entityAffiliatedRoleGkeys = null;
        // The update clause runs after each body pass, so it checks the gkeys just fetched for row
        // i. The loop stops at the first selected row with no match, so every selected row must
        // match for access. With no primary keys the body never runs and the result is true.
        for (int i = 0; i < inPrimaryKeys.length && areAllSelectedRowsTrue; i++, areAllSelectedRowsTrue &= isThereAMatchInBothListsForConstrainingRole(entityAffiliatedRoleGkeys, inUserRepresentedBizGkeys, inBizRoleEnum)) {
            ValueHolder entityBizRoleGkeys = argoSecFacade.getBizRoleGkeysFromEntity(inUserContext, response, inEntityName, inPrimaryKeys[i], fields);

            // One response object is shared across all rows. Any lookup error ends the vote as
            // false, which denies access.
            if (response.hasError()) {
                LOGGER.error(response.getMessages());
                return false;
            }
            entityAffiliatedRoleGkeys = extractBizRoles(inBizFieldList, entityBizRoleGkeys);
        }
        return areAllSelectedRowsTrue;
    }

    /**
     * finds whether there is a match between gkeys list of the constraining role from the selected entities and the
     * gkeys list from the user  constraining roles represented companies gkeys.
     * @param inEntityGkeys with the constraining BizRole gkeys
     * @param inBizGroupGkeys user represented companies by BizRole type
     * @param inBizRoleEnum constraining role
     * @return true if there is any match in the Gkeys for constring role between an entity and a user rep comp.
     */
    private boolean isThereAMatchInBothListsForConstrainingRole(BizGkeysByRole inEntityGkeys, BizGkeysByRole inBizGroupGkeys, BizRoleEnum inBizRoleEnum) {

        // A null array for either side is handled below, before the loop.
        Object[] entityGkeys = inEntityGkeys.getGkeyArrayForRole(inBizRoleEnum);
        Object[] affiliatedGkeys = inBizGroupGkeys.getGkeyArrayForRole(inBizRoleEnum);

        LOGGER.debug("Contrained BizRole: " + inBizRoleEnum.getId()
                + "; entityGkeys: " + debugConvertLongListToString(entityGkeys) +
                "; affiliatedGkeys: " + debugConvertLongListToString(affiliatedGkeys));

        // A role with no gkeys on either side counts as no match for this row.
        if (affiliatedGkeys == null) return false;
        if (entityGkeys == null) return false;
        for (Object entityGkey : entityGkeys) {
            for (Object affiliatedGkey : affiliatedGkeys) {
                // Compares the primitive values, because Long objects outside the small-value
                // cache are not identical even when equal. Every gkey must be a Long or the cast
                // throws.
                if (((Long) entityGkey).longValue() == ((Long) affiliatedGkey).longValue())
                    return true;
            }
        }
        return false;

    }

    /**
     * Pull all the BizRole names from the user _CONSTRAINED_BY_ prvilege Collection.
     * @param inConstrainedPrivileges constrained privileges
     * @return set of the biz roles extracted from the constrained privileges inConstrainedPrivileges
     */
    private Set extractPrivilegeNames(Collection inConstrainedPrivileges) {

        Set userBizRoleSet = new HashSet();

        for (Object inConstrainedPrivilege : inConstrainedPrivileges) {
            ArgoBizRolePrivilege priv = (ArgoBizRolePrivilege) inConstrainedPrivilege;
            userBizRoleSet.add(priv.getRoprvRole());
        }
        return userBizRoleSet;
    }

    /**
     * Builds a role-to-gkeys map from one entity row. Several fields with the same role add to the
     * same role.
     */
    private BizGkeysByRole extractBizRoles(BizFieldList inBizFieldList, ValueHolder inEntityBizRoleGkeys) {
        BizGkeysByRole bzRoleGkeys = new BizGkeysByRole();

        for (Iterator it = inBizFieldList.listIterator(); it.hasNext();) {
            BizFieldEntry entry = (BizFieldEntry) it.next();
            MetafieldId mfdId = entry.getFieldId();
            Object gkey = inEntityBizRoleGkeys.getFieldValue(mfdId);
            // Null role fields are skipped. If every field is null, the entity has no gkeys, the
            // row cannot match, and access is denied.
            if (gkey != null)
                bzRoleGkeys.addBizRoleGkey(entry.getBizRole(), (Long) gkey);

        }
        return bzRoleGkeys;
    }

    /**
     * Returns the User Biz Role privilege only if it is applicable to the ISecurableObject
     * @param inUserAction User concrete Action
     * @param inUserPrivilges User assigned constrained privileges
     * @return the Biz Role of the Assigned Constrained Privilege if it is associated to the
     * User Action. Concrete Actions onlt verify constraints against one privilege
     */
    @Nullable
    private BizRoleEnum getBizRoleofUserConstrainingPrivilegeFortheAction(ISecurableObject inUserAction, Collection inUserPrivilges) {

        // An action with no securing privileges cannot be constrained, so it yields null.
        ConfigAttributeDefinition privDef = _securedObjectManager.getPrivileges(inUserAction);
        if (privDef == null) return null;

        for (Object inUserPrivilge : inUserPrivilges) {
            ArgoBizRolePrivilege assignedPriv = (ArgoBizRolePrivilege) inUserPrivilge;
            String assignedPrivId = assignedPriv.getRoprvPrivId();
            // Keeps only the part before the marker, e.g. "P_CONSTRAINED_BY_R" gives "P", so it
            // can be compared with the plain privilege ids that secure the action. If the marker
            // is absent, indexOf returns -1 and substring throws.
            assignedPrivId = assignedPrivId.substring(0, assignedPrivId.indexOf("_CONSTRAINED_BY_"));
            for (IPrivilege privSecuringUserAction : (java.util.Collection<IPrivilege>) privDef.getConfigAttributes()) {
                String securingPrivIdForAction = privSecuringUserAction.getAttribute();
                // Returns on the first match, so only one constraining role is checked per action
                // even if several assigned privileges match.
                if (assignedPrivId.equals(securingPrivIdForAction))
                    return assignedPriv.getRoprvRole();
            }
        }
        return null;
    }

    private void debug(Collection inConstrainedPrivileges, BizFieldList inBizFieldList, BizGkeysByRole inBizGkeys, String inEntityName, Serializable[] inPrimaryKeys) {

        // The check avoids building strings when debug output is off.
        if (LOGGER.isDebugEnabled()) {

            StringBuilder debugString = new StringBuilder(200);

            for (Object inConstrainedPrivilege : inConstrainedPrivileges) {
                ArgoBizRolePrivilege priv = (ArgoBizRolePrivilege) inConstrainedPrivilege;
                debugString.append(" (").append(priv.getRoprvPrivId()).append(", ").append(priv.getRoprvRole()).append(')');
            }

            LOGGER.debug("Constraining privileges:" + debugString);
            // Clears the builder so it can be reused for the next log line.
            debugString.setLength(0);

            for (Iterator it = inBizFieldList.listIterator(); it.hasNext();) {
                BizFieldEntry bizField = (BizFieldEntry) it.next();
                BizRoleEnum entityBizRole = bizField.getBizRole();
                debugString.append(" (").append(bizField.getFieldId()).append(", ").append(entityBizRole.getId()).append(')');
            }
            LOGGER.debug("Entity affiliated companies:" + debugString);
            debugString.setLength(0);

            Set<BizRoleEnum> roles = inBizGkeys.getAllBizRoles();
            for (BizRoleEnum bzRole : roles) {
                Object[] affiliatedGkeys = inBizGkeys.getGkeyArrayForRole(bzRole);
                debugString.append(" (").append(bzRole.getId()).append(", ");
                for (Object affiliatedGkey : affiliatedGkeys)
                    debugString.append(affiliatedGkey).append(' ');
                debugString.append(')');
            }
            LOGGER.debug("User affiliated companies:" + debugString);

            StringBuffer debugStr = new StringBuffer();
            for (Serializable inPrimaryKey : inPrimaryKeys)
                debugStr.append(inPrimaryKey).append(' ');
            LOGGER.debug("Selected Entity: " + inEntityName + " Gkeys: " + debugStr);
        }
    }

    private String debugConvertLongListToString(Object[] inList) {
        // A null array logs as an empty string so the debug line still prints.
        if (inList == null) return "";
        StringBuilder buf = new StringBuilder();
        for (Object anInList : inList) {
            Long gkey = (Long) anInList;
            buf.append(' ').append(gkey);
        }
        return buf.toString();
    }


    private static final Logger LOGGER = Logger.getLogger(ArgoInstanceBasedSecurableVoter.class);
}
