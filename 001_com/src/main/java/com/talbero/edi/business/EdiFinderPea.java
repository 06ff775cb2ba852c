/*
 * Looks up EDI data with domain queries run through HibernateApi. It finds the primary mailbox of
 * a session through the session's mailbox links, and it finds the transactions of a batch in their
 * order within it.
 */
package com.talbero.edi.business;

import com.talbero.edi.EdiField;
import com.talbero.edi.business.api.EdiFinder;
import com.talbero.edi.business.entity.EdiBatch;
import com.talbero.edi.business.entity.EdiMailbox;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiSessionMailbox;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.List;

/**
 * Finds EDI configuration and batch data.
 */
public class EdiFinderPea implements EdiFinder {

    @Override
    public EdiMailbox findPrimaryMailboxBySession(EdiSession inSession) {
        DomainQuery dq = QueryUtils.createDomainQuery("EdiSessionMailbox")
                .addDqPredicate(PredicateFactory.eq(EdiField.EDISESSMLBX_SESSION, inSession.getEdisessGkey()))
                .addDqPredicate(PredicateFactory.eq(EdiField.EDISESSMLBX_IS_PRIMARY, Boolean.TRUE));
        List links = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        // A session with no primary link gives null. If several links are marked primary, the
        // first one returned is used, and the query sets no ordering.
        return links.isEmpty() ? null : ((EdiSessionMailbox) links.get(0)).getEdisessmlbxMailbox();
    }

    @Override
    public List findTxnForBatch(EdiBatch inBatch) {
        DomainQuery dq = QueryUtils.createDomainQuery("EdiTransaction")
                .addDqPredicate(PredicateFactory.eq(EdiField.EDITRAN_BATCH, inBatch.getEdibatchGkey()))
                .addDqOrdering(Ordering.asc(EdiField.EDITRAN_SEQ_WITHIN_BATCH));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }
}
