/*
 * Links a session to a mailbox, either creating the link or updating the flag that marks it
 * primary.
 */
package com.talbero.edi.business;

import com.talbero.edi.EdiField;
import com.talbero.edi.business.api.EdiManager;
import com.talbero.edi.business.entity.EdiMailbox;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiSessionMailbox;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.List;

/**
 * Maintains the EDI configuration.
 */
public class EdiManagerPea implements EdiManager {

    @Override
    public void addSessionToMailbox(EdiSession inSession, EdiMailbox inMailbox, Boolean inIsPrimary) {
        HibernateApi hibernateApi = HibernateApi.getInstance();
        // A null flag counts as not primary.
        boolean primary = Boolean.TRUE.equals(inIsPrimary);
        DomainQuery dq = QueryUtils.createDomainQuery("EdiSessionMailbox")
                .addDqPredicate(PredicateFactory.eq(EdiField.EDISESSMLBX_SESSION, inSession.getEdisessGkey()));
        List<EdiSessionMailbox> links = hibernateApi.findEntitiesByDomainQuery(dq);
        EdiSessionMailbox link = null;
        // The loop keeps the link to this mailbox for updating. When the new link is primary, it
        // clears the flag on every other link of the session. Example: the session has links to A
        // (primary) and B; adding B as primary sets A false and B true.
        for (EdiSessionMailbox existing : links) {
            if (existing.getEdisessmlbxMailbox().getEdimlbxGkey().equals(inMailbox.getEdimlbxGkey())) {
                link = existing;
            } else if (primary) {
                // a session has one primary mailbox
                existing.setEdisessmlbxIsPrimary(Boolean.FALSE);
            }
        }
        // Only a new link is passed to save. Flags on links that already exist are changed on the
        // loaded entities in place.
        if (link == null) {
            hibernateApi.save(new EdiSessionMailbox(inSession, inMailbox, Boolean.valueOf(primary)));
        } else {
            link.setEdisessmlbxIsPrimary(Boolean.valueOf(primary));
        }
    }
}
