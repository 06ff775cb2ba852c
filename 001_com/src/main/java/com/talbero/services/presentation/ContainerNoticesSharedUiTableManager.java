/*
 * Limits the inherited domain query to the current user's own notices on units. Each notice must
 * have a natural id and an email address, and must have neither a business-unit email path nor a
 * filter.
 */
package com.talbero.services.presentation;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.services.ServicesField;

public class ContainerNoticesSharedUiTableManager extends AbstractSharedUiTableManager
{
    public DataQuery createQuery()
    {
        DomainQuery dq = (DomainQuery) super.createQuery();
        // The user id comes from the request context, so each user's query is limited to the
        // notices that user created.
        String userId = getRequestContext().getUserContext().getUserId();
        // Each predicate is added in turn to the query built by the superclass; the creator check
        // uses the id read above.
        dq
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT))
                .addDqPredicate(PredicateFactory.isNotNull(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID))
                .addDqPredicate(PredicateFactory.isNotNull(ServicesField.NOTICE_EMAIL_ADDRESS))
                .addDqPredicate(PredicateFactory.isNull(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT))
                .addDqPredicate(PredicateFactory.isNull(ServicesField.NOTICE_FILTER))
                .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_CREATOR, userId));
        return dq;
    }
}
