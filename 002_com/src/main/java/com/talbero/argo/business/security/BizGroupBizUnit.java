/*
 * Links one BizGroup to one ScopedBizUnit as a persisted join entity with its own life-cycle
 * state, building on the fields held in BizGroupBizUnitHbr. findOrCreate runs find first and calls
 * create only when no row matches, so callers get the stored link when there is one. create saves
 * the new link through the Hibernate API and also adds it to the group's in-memory business-unit
 * set, so the group sees the link in the same session without reloading.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.HashSet;

/**
 *
 * A class providing public accessors for BizGroupBizUnitHbr.
 *
 */
public class BizGroupBizUnit extends BizGroupBizUnitHbr implements IObsoleteable {

    /**
     * New links start ACTIVE, so a link is in force from creation until its state is changed
     * through setLifeCycleState.
     */
    public BizGroupBizUnit() {
        setBizgrpbzuLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }


    /**
     * The generic life-cycle accessors read and write the bizgrpbzu life-cycle field, so both
     * names always see the same value.
     */
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setBizgrpbzuLifeCycleState(inLifeCycleState);
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getBizgrpbzuLifeCycleState();
    }

    /**
     * Find a BizGroupBizUnit for IDs, adding one if it can't be found
     *
     * @param inBizGroup
     * @param inBizUnit
     * @return
     */
    public static BizGroupBizUnit findOrCreate(BizGroup inBizGroup,
                                               ScopedBizUnit inBizUnit){

        // Both arguments must be non-null, since find reads their gkeys before any query runs.
        BizGroupBizUnit bgBu = find(inBizGroup, inBizUnit);
        if (bgBu == null) {
            bgBu = create(inBizGroup, inBizUnit);
        }

        return bgBu;
    }

    /**
     * Find a BizGroupBizUnit for IDs
     *
     * @param inBizGroup
     * @param inBizUnit
     * @return
     */
    public static BizGroupBizUnit find(BizGroup inBizGroup,
                                       ScopedBizUnit inBizUnit) {

        // Matches on the gkeys of both sides rather than on the objects, so the group and unit
        // must carry gkeys for a stored link to be found; getUniqueEntityByDomainQuery expects at
        // most one link per pair.
        final DomainQuery dq = QueryUtils.createDomainQuery("BizGroupBizUnit")
                .addDqPredicate(PredicateFactory.eq(UserArgoField.BIZGRPBZU_BIZ_GROUP, inBizGroup.getBizgrpGkey()))
                .addDqPredicate(PredicateFactory.eq(UserArgoField.BIZGRPBZU_BIZ_UNIT, inBizUnit.getBzuGkey()));
        return (BizGroupBizUnit) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Create a new BizGroupBizUnit for IDs
     *
     * @param inBizGroup
     * @param inBizUnit
     * @return
     */
    public static BizGroupBizUnit create(BizGroup inBizGroup,
                                         ScopedBizUnit inBizUnit) {

        BizGroupBizUnit grpBizu = new BizGroupBizUnit();
        grpBizu.setBizgrpbzuBizGroup(inBizGroup);
        grpBizu.setBizgrpbzuBizUnit(inBizUnit);
        Roastery.getHibernateApi().save(grpBizu);

        // The group's set can be null on a group that has never had a link, so it is created
        // before the new link is added.
        if (inBizGroup.getBizgrpBusinessUnits() == null){
            inBizGroup.setBizgrpBusinessUnits(new HashSet());
        }
        inBizGroup.getBizgrpBusinessUnits().add(grpBizu);

        return grpBizu;

    }
}
