/*
 * Defines a reference entity for a status keyed by a string id, with static helpers that look it
 * up by that id through a domain query and create and save it when absent. findOrCreateMnrStatus
 * chains findMnrStatus then createMnrStatus, while findMnrStatusProxy resolves primary keys first
 * and loads one by key. Field storage, equality and the primary key come from MnrStatusHbr; this
 * class adds defaults, the natural key and scope field ids, and lifecycle-state access.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;

public class MnrStatus extends MnrStatusHbr implements IObsoleteable {

    public MnrStatus(EntitySet inMnrstatRefSet, String inMnrstatId, EquipClassEnum inEqtypClass) {
        // Runs the no-arg defaults first, so the class passed in here replaces the CONTAINER
        // default while the persist flag FALSE and ACTIVE state are kept.
        this();
        setMnrstatScope(inMnrstatRefSet);
        setMnrstatId(inMnrstatId);
        setMnrstatEqClass(inEqtypClass);
    }

    /**
     * Public constructor of a MnrStatus entity.
     */

    public MnrStatus() {
        setMnrstatEqClass(EquipClassEnum.CONTAINER);
        setMnrstatIsPersist(Boolean.FALSE);
        setMnrstatLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }



    public static MnrStatus findMnrStatus(String inMnrstatId) {
            DomainQuery dq = QueryUtils.createDomainQuery("MnrStatus")
                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.MNRSTAT_ID, inMnrstatId));
            MnrStatus mnr = (MnrStatus) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
        return mnr;

    }

    public static MnrStatus findMnrStatusProxy(String inMnrstatId) {
        DomainQuery dq = QueryUtils.createDomainQuery("MnrStatus")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.MNRSTAT_ID, inMnrstatId));
        // Fetches only primary keys first so the count is checked before anything loads: no key
        // gives null, one key is loaded, and two or more raise a BizFailure carrying the count and
        // the query, e.g. count 2.
        Serializable[] mnrstatGkey = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        if (mnrstatGkey != null && mnrstatGkey.length != 0) {
            if (mnrstatGkey.length == 1) {
                return HibernateApi.getInstance().load(MnrStatus.class, mnrstatGkey[0]);
            } else {
                throw BizFailure.create(FrameworkPropertyKeys.FRAMEWORK__NON_UNIQUE_RESULT, null, new Long(mnrstatGkey.length), dq);
            }
        }

        return null;
    }

    public static MnrStatus createMnrStatus(String inMnrstatId) {
        MnrStatus mnrstat = new MnrStatus();
        mnrstat.setMnrstatId(inMnrstatId);
        // The id doubles as the description, so an id "DMG" yields the human-readable key
        // "DMG:DMG".
        mnrstat.setMnrstatDescription(inMnrstatId);
        HibernateApi.getInstance().saveOrUpdate(mnrstat);
        return mnrstat;
    }

    public static MnrStatus findOrCreateMnrStatus(String inMnrstatId) {
        // Lookup always runs first; a new row is saved only when the query finds nothing.
        MnrStatus mnrstat = findMnrStatus(inMnrstatId);
        if (mnrstat == null) {
            mnrstat = createMnrStatus(inMnrstatId);
        }
        return mnrstat;
    }

    @Override
    public String toString() {
        return "MnrStatus Id:" + getMnrstatId();
    }



    /**
     * Gets the human readable key.
     *
     *
     */
    @Override
    public String getHumanReadableKey() {
        final String desc = getMnrstatDescription();
        // A null description gives the bare id; id "A1" with description "Damaged" gives
        // "A1:Damaged".
        return desc == null ? getMnrstatId() : (getMnrstatId() + ":" + desc);
    }

    @Override
    public MetafieldId getScopeFieldId() {
        return ArgoRefField.MNRSTAT_SCOPE;
    }



    @Override
    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.MNRSTAT_ID;
    }

    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setMnrstatLifeCycleState(inLifeCycleState);
    }

    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return (getMnrstatLifeCycleState());
    }

    public ScopeEnum getMinimumScope() {
        // Returns COMPLEX whatever value mnrstatScope holds.
        return ScopeEnum.COMPLEX;
    }



}
