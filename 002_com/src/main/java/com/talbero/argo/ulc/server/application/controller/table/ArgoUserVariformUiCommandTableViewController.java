package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.ulc.server.application.controller.search.ExecuteQueryFilterEntityCommand;
import com.talbero.security.SecurityField;

/**
 * Table view controller for users whose "show active" filter loads only active users.
 */
public class ArgoUserVariformUiCommandTableViewController extends ArgoVariformUiCommandTableViewController {

    /**
     * This is the same active-user filter as in ArgoUserTableViewController, so change both
     * together.
     */
    @Override
    protected IEntityCommand createShowActiveQueryFilterCommand() {
        //Active users are those flagged "Y" or with no flag at all
        return new ExecuteQueryFilterEntityCommand(this, ObsoletableFilterFactory.createShowActiveFilter()) {
            @Override
            public DomainQuery getBaseQuery() {
                DomainQuery baseQuery = super.getBaseQuery();
                // A user flagged with any value other than "Y" is left out.
                baseQuery.addDqPredicate(PredicateFactory.disjunction()
                        .add(PredicateFactory.eq(SecurityField.BUSER_ACTIVE, "Y"))
                        .add(PredicateFactory.isNull(SecurityField.BUSER_ACTIVE)));
                return baseQuery;
            }
        };
    }
}
