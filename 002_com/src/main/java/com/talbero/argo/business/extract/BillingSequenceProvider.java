/*
 * Supplies sequence values and sequence ids, scoping each lookup to a key taken from the current
 * thread's context. The guarantee-id sequence is scoped by the thread complex key, while getSeqId
 * and the single-argument getNextSeqValue use the thread facility key.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.model.ArgoSequenceProvider;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import org.jetbrains.annotations.Nullable;

public class BillingSequenceProvider extends ArgoSequenceProvider {

    public Long getGuaranteeIdNextSeqValue() {
        // The context key is cast to Long, so a non-Long value throws ClassCastException here.
        return super.getNextSeqValue(_GUARANTEE_ID, (Long) ContextHelper.getThreadComplexKey());
    }

    @Nullable
    public String getSeqId(Long inSeqGkey){
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoSequence")
                .addDqPredicate(PredicateFactory.eq(ArgoField.SEQ_GKEY,inSeqGkey))
                .addDqPredicate(PredicateFactory.eq(ArgoField.SEQ_TOPOLOGY_GKEY,(Long) ContextHelper.getThreadFacilityKey()));
        // Returns null when no ArgoSequence row matches both the given key and the current
        // facility key.
        ArgoSequence seq = (ArgoSequence)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
        if(seq != null){
            return seq.getSeqId();
        }
        return null;
    }

    public Long getNextSeqValue(final String inSeqId) {
        return super.getNextSeqValue(inSeqId,(Long) ContextHelper.getThreadFacilityKey());
    }

    private static String _GUARANTEE_ID = "GUARANTEE_ID";
}
