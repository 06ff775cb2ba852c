package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.spatial.business.model.AbstractBin;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Settings of a block of a yard kept beside the yard model: the other yards the block is shared
 * with. A block can only be shared with a yard whose model has a block of the same id.
 */
public class YrdBlkSupplement extends YrdBlkSupplementHbr {

    public YrdBlkSupplement() {
        setYbsSharedYards(new HashSet());
    }

    public static YrdBlkSupplement findYrdBlkSupplement(Yard inYard, String inBlockId) {
        DomainQuery dq = QueryUtils.createDomainQuery("YrdBlkSupplement")
                .addDqPredicate(PredicateFactory.eq(ArgoField.YBS_YARD, inYard.getYrdGkey()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.YBS_BLOCK_ID, inBlockId));
        return (YrdBlkSupplement) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static YrdBlkSupplement findOrCreateYrdBlkSupplement(Yard inYard, String inBlockId) {
        YrdBlkSupplement ybs = findYrdBlkSupplement(inYard, inBlockId);
        return ybs != null ? ybs : createYrdBlkSupplement(inYard, inBlockId);
    }

    public static YrdBlkSupplement createYrdBlkSupplement(Yard inYard, String inBlockId) {
        YrdBlkSupplement ybs = new YrdBlkSupplement();
        ybs.setYbsYard(inYard);
        ybs.setYbsBlockId(inBlockId);
        HibernateApi.getInstance().save(ybs);
        return ybs;
    }

    public boolean isSharedWithYard(Yard inYard) {
        return findSharedYard(inYard) != null;
    }

    /**
     * Shares the block with the yard.
     *
     * @throws BizViolation when the yard has no yard model, or its model has no block of this id
     */
    public void shareWithYard(Yard inYard) throws BizViolation {
        if (isSharedWithYard(inYard)) {
            return;
        }
        AbstractBin model = inYard.getYrdBinModel();
        if (model == null) {
            throw BizViolation.create(ArgoPropertyKeys.NO_YARD_MODEL_FOR_YBY_YARD, null, inYard.getYrdId());
        }
        if (model.findDescendantBinFromInternalSlotString(getYbsBlockId(), null) == null) {
            throw BizViolation.create(ArgoPropertyKeys.BLOCK_DOES_NOT_EXIST_IN_YBY_YARD, null, getYbsBlockId(), inYard.getYrdId());
        }
        YrdBlkSharedYard shared = new YrdBlkSharedYard(this, inYard);
        HibernateApi.getInstance().save(shared);
        getYbsSharedYards().add(shared);
    }

    /**
     * Stops sharing the block with the yard.
     */
    public void undoShareWithYard(Yard inYard) {
        YrdBlkSharedYard shared = findSharedYard(inYard);
        if (shared != null) {
            getYbsSharedYards().remove(shared);
            HibernateApi.getInstance().delete(shared);
        }
    }

    private YrdBlkSharedYard findSharedYard(Yard inYard) {
        if (getYbsSharedYards() != null) {
            for (Iterator it = getYbsSharedYards().iterator(); it.hasNext(); ) {
                YrdBlkSharedYard shared = (YrdBlkSharedYard) it.next();
                if (inYard != null && inYard.equals(shared.getYbyYard())) {
                    return shared;
                }
            }
        }
        return null;
    }
}
