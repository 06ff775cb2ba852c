package com.talbero.edi;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import org.jetbrains.annotations.Nullable;

/**
 * Domain queries of EDI configuration, used for the choice lists of the EDI forms.
 */
public class EdiQueryUtils {

    private EdiQueryUtils() {
    }

    /**
     * Filters of the direction, by name.
     */
    public static DomainQuery getFiltersForDirection(EdiMessageDirectionEnum inDirection) {
        return QueryUtils.createDomainQuery("EdiFilter")
                .addDqField(EdiField.EDIFLTR_NAME)
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIFLTR_DIRECTION, inDirection))
                .addDqOrdering(Ordering.asc(EdiField.EDIFLTR_NAME));
    }

    /**
     * All mailboxes, by name.
     */
    public static DomainQuery getMailboxes() {
        return QueryUtils.createDomainQuery("EdiMailbox")
                .addDqField(EdiField.EDIMLBX_NAME)
                .addDqOrdering(Ordering.asc(EdiField.EDIMLBX_NAME));
    }

    /**
     * Mailboxes of the trading partner, of the direction when one is given, by name.
     */
    public static DomainQuery getMailboxesForPartner(Object inPartnerGkey, @Nullable EdiMessageDirectionEnum inDirection) {
        DomainQuery dq = QueryUtils.createDomainQuery("EdiMailbox")
                .addDqField(EdiField.EDIMLBX_NAME)
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIMLBX_TRADING_PARTNER, inPartnerGkey))
                .addDqOrdering(Ordering.asc(EdiField.EDIMLBX_NAME));
        if (inDirection != null) {
            dq.addDqPredicate(PredicateFactory.eq(EdiField.EDIMLBX_DIRECTION, inDirection));
        }
        return dq;
    }

    /**
     * Message maps of the direction whose message type carries the message class, by id.
     */
    public static DomainQuery getMessageMapsForMessageClass(EdiMessageClassEnum inMessageClass, EdiMessageDirectionEnum inDirection) {
        return QueryUtils.createDomainQuery("EdiMessageMap")
                .addDqField(EdiField.EDIMAP_ID)
                .addDqPredicate(PredicateFactory.eq(
                        MetafieldIdFactory.getCompoundMetafieldId(EdiField.EDIMAP_MSG_TYPE, EdiField.EDIMSG_CLASS), inMessageClass))
                .addDqPredicate(PredicateFactory.eq(EdiField.EDIMAP_DIRECTION, inDirection))
                .addDqOrdering(Ordering.asc(EdiField.EDIMAP_ID));
    }

    /**
     * Sessions of the direction, by name.
     */
    public static DomainQuery getSessions(EdiMessageDirectionEnum inDirection) {
        return QueryUtils.createDomainQuery("EdiSession")
                .addDqField(EdiField.EDISESS_NAME)
                .addDqPredicate(PredicateFactory.eq(EdiField.EDISESS_DIRECTION, inDirection))
                .addDqOrdering(Ordering.asc(EdiField.EDISESS_NAME));
    }
}
