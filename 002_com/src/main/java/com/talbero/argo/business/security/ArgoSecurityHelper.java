package com.talbero.argo.business.security;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.argo.util.ArgoUiHelper;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This facility is an API for helping facilities implement instance security.
 *
 */
public class ArgoSecurityHelper {

    // ArgoSecurityHelper should not be directly instantiated.
    private ArgoSecurityHelper() {
        // Nothing to do, explicit private constructor prevents constructing.
    }

    /**
     * Constraints and objects disposed to be viewed by the user based on
     * the user's BIZ ROLEs and corresponding operator.
     *
     * @param  inOutDomainQuery  a domain query where a constraint may be applied.
     */
    public static void appendSecurityDisjunction(DomainQuery inOutDomainQuery) {
        // The query is left unchanged when no disjunction is built. That covers users without
        // business-role affiliations and entities that are not subject to instance security.
        String queryClassName = inOutDomainQuery.getQueryEntityName();
        Class queryEntityClass = HiberCache.entityName2EntityClass(queryClassName);

        Disjunction disjunction = buildSecurityDisjunction(queryEntityClass);
        if (disjunction != null) {
            inOutDomainQuery.addDqPredicate(disjunction);

            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("enhanced query: " + inOutDomainQuery.toString());
            }
        }
   }

    /**
     * Returns null when there is no ArgoUserContext or no affiliations, or when the class is
     * neither a ScopedBizUnit nor an ISecurable. A null result means no filter is applied.
     */
    public static Disjunction buildSecurityDisjunction(Class inClass) {
        // Within a context of a user
        Disjunction disjunction = null;
        UserContext userContext = ContextHelper.getThreadUserContext();
        if (userContext != null && userContext instanceof ArgoUserContext) {
            ArgoUserContext argoUserContext = (ArgoUserContext) userContext;

            BizGkeysByRole bizGkeys = argoUserContext.getUserBizGkeysByRole();

            // If this user has role-based access to any business units,
            // then build a disjunction based on these roles.
            if (bizGkeys != null && bizGkeys.isNotEmpty()) {
                // A business unit is filtered on its own gkey across all of the user's roles. This
                // is checked before ISecurable, so it takes precedence.
                if (ScopedBizUnit.class.isAssignableFrom(inClass)) {
                    disjunction = buildBizUnitDisjuction(bizGkeys);

                } else if (ISecurable.class.isAssignableFrom(inClass)) {
                    try {
                        // An ISecurable needs a no-argument constructor that can be called here,
                        // because only an instance can supply its field list. Any failure is
                        // raised as a BizFailure.
                        ISecurable securable = (ISecurable) inClass.newInstance();
                        BizFieldList bizFields = securable.getBizFieldList();
                        disjunction = buildSecurityDisjunction(bizFields, bizGkeys);

                    } catch(InstantiationException e) {
                        LOGGER.error("System Error, cannot instantiate instance for instance security.", e);
                        throw BizFailure.create(ArgoPropertyKeys.INSTANCE_SECURITY_INSTANTIATION_FAILURE, e, inClass.getName());

                    } catch(IllegalAccessException e) {
                        LOGGER.error("System Error, cannot access method for instance security.", e);
                        throw BizFailure.create(ArgoPropertyKeys.INSTANCE_SECURITY_ACCESS_FAILURE, e);
                    }
                }
            }
        }

        return disjunction;
    }


    /**
     * Fields for roles the user has no affiliation with add nothing. If none apply, the result is
     * null and no filter is added.
     */
    public static Disjunction buildSecurityDisjunction(BizFieldList inFieldList ,BizGkeysByRole inBizGkeys) {
        Disjunction disjunction = null;
        if (inBizGkeys != null && inBizGkeys.isNotEmpty()) {
            for (Iterator itBizFields = inFieldList.listIterator(); itBizFields.hasNext();) {
                BizFieldEntry fieldEntry = (BizFieldEntry)itBizFields.next();
                disjunction = buildUpDisjunction(disjunction, fieldEntry.getFieldId(), fieldEntry.getBizRole(), fieldEntry.isNullViewed(), inBizGkeys);
            }
        }

        return disjunction;
    }


    /**
     * The disjunction is created lazily and is returned unchanged when the user has no affiliation
     * for this role. For gkeys {10, 20} with nulls viewed, it adds "field IS NULL OR field IN (10,
     * 20)".
     */
    private static Disjunction buildUpDisjunction(Disjunction inDisjunction, MetafieldId inFieldId,
                                                  BizRoleEnum inBizRole, boolean inIsNullViewed, BizGkeysByRole inBizGkeys) {

        // Add a predicate to the objects disposed to be selected by this domain query.
        // for this constraint to be applied, the user must have BIZ ROLE for this constraint.
        Disjunction disjunction = inDisjunction;
        if (inBizGkeys.hasAffiliations(inBizRole)) {
            if (inDisjunction == null) {
                disjunction = PredicateFactory.disjunction();
            }

            Object[] gkeyArray = inBizGkeys.getGkeyArrayForRole(inBizRole);

            if (inIsNullViewed) {
                disjunction.add(PredicateFactory.isNull(inFieldId));
            }

            // A single gkey becomes an equality test, and several become an IN list.
            if (gkeyArray.length == 1) {
                disjunction.add(PredicateFactory.eq(inFieldId, gkeyArray[0]));
            } else {
                disjunction.add(PredicateFactory.in(inFieldId, gkeyArray));
            }
        }

         return disjunction;
    }


    /**
     * Select all entities to view those show up with this user's all BIZ ROLEs.  The logic is
     * similar to a security disjunction, excepts using the ScopedBizUnits gkey, not some other field.
     */
    private static Disjunction buildBizUnitDisjuction(BizGkeysByRole inBizGkeys) {
        Disjunction disjunction = PredicateFactory.disjunction();
        // Gkeys from every role are pooled. The callers only reach here after confirming the set
        // is not empty.
        Object[] gkeyArray = inBizGkeys.getGkeyArrayForAllRoles();
        if (gkeyArray.length == 1) {
            disjunction.add(PredicateFactory.eq(ArgoRefField.BZU_GKEY, gkeyArray[0]));
        } else {
            disjunction.add(PredicateFactory.in(ArgoRefField.BZU_GKEY, gkeyArray));
        }

        return disjunction;
    }


    /**
     * Check the an object in a read context (like after flush) to see if the current user should see it.
     */
    public static void validateVisibility(Entity inInstance) throws BizFailure {

        // This mirrors the query filter for a single loaded instance. It applies only when there
        // is a thread user context with affiliations.
        if (ISecurable.class.isAssignableFrom(inInstance.getClass())) {
            UserContext threadUserContext = ContextHelper.getThreadUserContext();
            ArgoUserContext userContext = threadUserContext instanceof ArgoUserContext ? (ArgoUserContext) threadUserContext : null;
            // If we have thread userContext (meaning we are in a web context)
            // and these user have security constraint, then apply.
            if (userContext != null) {
                BizGkeysByRole bizGkeys = userContext.getUserBizGkeysByRole();
                if (bizGkeys != null && bizGkeys.isNotEmpty()) {
                    ISecurable securable = (ISecurable) inInstance;
                    BizFieldList bizFields = securable.getBizFieldList();
                    if (!userHasVisibility(inInstance, bizGkeys, bizFields)) {
                         throw BizFailure.create(ArgoPropertyKeys.INSTANCE_SECURITY_NOT_VISIBLE, null, inInstance.getEntityName());
                    }
                }
            }
        }
    }


    /**
     * The first applicable field whose value is null (when nulls are viewed) or is one of the
     * user's business units grants visibility. If no field's role applies to the user, the
     * instance is visible.
     */
    private static boolean userHasVisibility(Entity inInstance, BizGkeysByRole inBizGkeys, BizFieldList inBizFields) {
        boolean hasVisibility = false;
        boolean userRepresentsAtLeastOneRole = false;

        for (Iterator itBizFields = inBizFields.listIterator(); itBizFields.hasNext();) {
            BizFieldEntry fieldEntry = (BizFieldEntry)itBizFields.next();

            MetafieldId fieldId = fieldEntry.getFieldId();
            BizRoleEnum bizRole = fieldEntry.getBizRole();
            boolean isNullViewed = fieldEntry.isNullViewed();

            // We limit visibility on whether there is at least one role.
            // Unused role has no limit.
            if (!inBizGkeys.hasAffiliations(bizRole)) {
                continue;
            }

            userRepresentsAtLeastOneRole = true;

            Serializable bizGkey = (Serializable) inInstance.getFieldValue(fieldId);

            if (bizGkey == null && isNullViewed) {
                hasVisibility = true;
                break;
            }

            // Does this object have a business role reference that matches a role of the current user.
            if (inBizGkeys.containsBizUnit(bizGkey)) {
                hasVisibility = true;
                break;
            }
        }

        return (hasVisibility ||
              ! userRepresentsAtLeastOneRole);
    }


   /**
     * Delegates to ArgoUiHelper.covertAccess().
     */
    public static final boolean covertAccess() {
        return ArgoUiHelper.covertAccess();
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoSecurityHelper.class);
}
