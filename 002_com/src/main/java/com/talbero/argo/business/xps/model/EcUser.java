/*
 * Keeps one persisted user record whose life-cycle state starts as ACTIVE and is reached both
 * through the generated ecuser field and through the generic IObsoleteable accessors.
 * validateChanges adds a uniqueness rule on top of the superclass checks. It uses a domain query
 * to test whether any ACTIVE user already holds the same user ID, and it adds a violation to the
 * chain when one does.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import org.apache.log4j.Logger;

public class EcUser extends EcUserHbr implements IObsoleteable {

    /**
     * New instances start ACTIVE instead of with a null state.
     */
    public EcUser() {
        setEcuserLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    /**
     * Both generic life-cycle accessors delegate to ecuserLifeCycleState, so they and the
     * generated accessors always see one value.
     */
    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        this.setEcuserLifeCycleState(inLifeCycleState);
    }

    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return this.getEcuserLifeCycleState();
    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        // User IDs must be unique among ACTIVE users.
        BizViolation bv = super.validateChanges(inChanges);

        // The lookup runs when the user ID changes or the user is made ACTIVE, and a duplicate is
        // chained onto whatever violation the superclass returned.
        if (inChanges.hasFieldChange(ArgoField.ECUSER_USER_ID) || inChanges.hasFieldChange(ArgoField.ECUSER_LIFE_CYCLE_STATE)
                && LifeCycleStateEnum.ACTIVE.equals(getEcuserLifeCycleState())) {
            String ecUserId = getEcuserUserId();
            if (isActiveUserPresent(ecUserId)) {
                // The new violation wraps the previous bv, so violations from the superclass are
                // kept rather than replaced.
                bv = BizViolation.create(ArgoPropertyKeys.EC_USER_ALREADY_PRESENT, bv, ecUserId);
            }
        }

        return bv;
    }

    /**
     * Builds an EcUser query with an equality predicate on the user ID and one on the ACTIVE
     * state. It asks HibernateApi only whether a match exists, without loading any entity.
     */
    @SuppressWarnings ({"unchecked"})
    private static boolean isActiveUserPresent(String inEcUserId) {
        DomainQuery ecUserDq = QueryUtils.createDomainQuery("EcUser").
                addDqPredicate(PredicateFactory.eq(ArgoField.ECUSER_USER_ID, inEcUserId)).
                addDqPredicate(PredicateFactory.eq(ArgoField.ECUSER_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));

        return HibernateApi.getInstance().existsByDomainQuery(ecUserDq);
    }

    private static final Logger LOGGER = Logger.getLogger(EcUser.class);
}
