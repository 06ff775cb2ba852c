/*
 * Narrows the inherited domain query to notice requests on units that have a natural id and have
 * neither a business-unit email path nor a filter. A notice is kept when it has either an email or
 * an SMS address, and the rows are sorted newest first by creation time.
 */
package com.talbero.services.presentation;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.services.ServicesField;

public class CtrNoticeRequestUiTableManager extends AbstractSharedUiTableManager
{
  public DataQuery createQuery()
  {
    DomainQuery dq = (DomainQuery) super.createQuery();
    // A one-element ordering array, filled in after the predicates have been added.
    Ordering[] ordering= new Ordering[1];
    dq
        .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT))
        .addDqPredicate(PredicateFactory.isNotNull(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID))
        .addDqPredicate(PredicateFactory.isNull(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT))
        .addDqPredicate(PredicateFactory.isNull(ServicesField.NOTICE_FILTER));
    // The two address checks are combined in a disjunction, so a notice with only an SMS address
    // still matches.
    Disjunction disjunction = (Disjunction) PredicateFactory.disjunction()
        .add(PredicateFactory.isNotNull(ServicesField.NOTICE_EMAIL_ADDRESS))
        .add(PredicateFactory.isNotNull(ServicesField.NOTICE_SMS_ADDRESS));
    dq.addDqPredicate(disjunction);
    // Sorting descending on the creation field puts the most recent requests at the top.
    ordering[0] = Ordering.desc(ServicesField.NOTICE_CREATED);
    dq.setOrderings(ordering);
    return dq;
  }
}
