/*
 * Persists a named group of business units and links units to it through BizGroupBizUnit entries
 * kept in bizgrpBusinessUnits. Groups are looked up by their id with a domain query, and
 * findOrCreate builds and saves one only when that lookup finds nothing. addBizUnit hands the
 * linking to BizGroupBizUnit.findOrCreate, and getAllBizUnits reads the units back from the links.
 * Equality and hashing rest on the gkey, so two loaded copies of the same row compare equal.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A named group of business units. Users assigned to the group are affiliated with all of its units.
 */
public class BizGroup extends HibernatingEntity implements IObsoleteable, Serializable {

    private Long bizgrpGkey;
    private String bizgrpId;
    private String bizgrpName;
    private LifeCycleStateEnum bizgrpLifeCycleState;
    private Set bizgrpBusinessUnits;

    public BizGroup() {
        // A new group starts ACTIVE; getLifeCycleState and setLifeCycleState read and write this
        // same field, which is how IObsoleteable callers mark the group obsolete.
        setBizgrpLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    @Override
    public Serializable getPrimaryKey() {
        return getBizgrpGkey();
    }

    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        // A group with no gkey yet equals only itself, since the identity check above is the only
        // way it can return true.
        if (bizgrpGkey == null || !(inOther instanceof BizGroup)) {
            return false;
        }
        return bizgrpGkey.equals(((BizGroup) inOther).getBizgrpGkey());
    }

    public int hashCode() {
        // Matches equals: groups without a gkey fall back to the identity hash, and keyed groups
        // hash by gkey so equal copies share a bucket.
        return bizgrpGkey == null ? System.identityHashCode(this) : bizgrpGkey.hashCode();
    }

    public static BizGroup find(String inId) {
        // Matches on BIZGRP_ID equal to the given id; findOrCreate treats a null result as "no
        // such group".
        DomainQuery dq = QueryUtils.createDomainQuery("BizGroup")
                .addDqPredicate(PredicateFactory.eq(UserArgoField.BIZGRP_ID, inId));
        return (BizGroup) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Finds the group by id, creating it with the given name if there is none.
     */
    public static BizGroup findOrCreate(String inId, String inName) {
        BizGroup group = find(inId);
        if (group == null) {
            group = new BizGroup();
            group.setBizgrpId(inId);
            // A null name falls back to the id, so findOrCreate("G1", null) creates a group named
            // "G1".
            group.setBizgrpName(inName == null ? inId : inName);
            // Only a newly built group is saved; an existing group is returned as found, and a
            // different name passed in does not rename it.
            Roastery.getHibernateApi().save(group);
        }
        return group;
    }

    public static BizGroup loadByPrimaryKey(Serializable inGkey) {
        return Roastery.getHibernateApi().load(BizGroup.class, inGkey);
    }

    /**
     * Links the business unit to this group, unless it already is.
     */
    public BizGroupBizUnit addBizUnit(ScopedBizUnit inBizUnit) {
        return BizGroupBizUnit.findOrCreate(this, inBizUnit);
    }

    /**
     * @return the business units of the active links of this group
     */
    public Set getAllBizUnits() {
        Set units = new HashSet();
        if (bizgrpBusinessUnits != null) {
            for (Iterator it = bizgrpBusinessUnits.iterator(); it.hasNext();) {
                BizGroupBizUnit link = (BizGroupBizUnit) it.next();
                // Links in state OBSOLETE and links without a unit are skipped, so a group with
                // three links, one obsolete, yields two units. The result is a new set, so
                // changing it does not touch the mapped links.
                if (!LifeCycleStateEnum.OBSOLETE.equals(link.getLifeCycleState()) && link.getBizgrpbzuBizUnit() != null) {
                    units.add(link.getBizgrpbzuBizUnit());
                }
            }
        }
        return units;
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setBizgrpLifeCycleState(inLifeCycleState);
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getBizgrpLifeCycleState();
    }

    public Long getBizgrpGkey() {
        return bizgrpGkey;
    }

    /**
     * The key of the group's business units table in its form: the group itself.
     */
    public Object getBizgrpBizunitTableKey() {
        return getBizgrpGkey();
    }

    protected void setBizgrpGkey(Long inBizgrpGkey) {
        bizgrpGkey = inBizgrpGkey;
    }

    public String getBizgrpId() {
        return bizgrpId;
    }

    public void setBizgrpId(String inBizgrpId) {
        bizgrpId = inBizgrpId;
    }

    public String getBizgrpName() {
        return bizgrpName;
    }

    public void setBizgrpName(String inBizgrpName) {
        bizgrpName = inBizgrpName;
    }

    public LifeCycleStateEnum getBizgrpLifeCycleState() {
        return bizgrpLifeCycleState;
    }

    public void setBizgrpLifeCycleState(LifeCycleStateEnum inBizgrpLifeCycleState) {
        bizgrpLifeCycleState = inBizgrpLifeCycleState;
    }

    public Set getBizgrpBusinessUnits() {
        return bizgrpBusinessUnits;
    }

    public void setBizgrpBusinessUnits(Set inBizgrpBusinessUnits) {
        bizgrpBusinessUnits = inBizgrpBusinessUnits;
    }
}
