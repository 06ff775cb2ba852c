/*
 * Builds a command that filters a ZK table's query to show only active users. An anonymous
 * subclass of ZkExecuteQueryFilterEntityCommand starts from the obsoletable show-active filter and
 * adds a check on the user's active field to the base query. The command is then wrapped so it can
 * be returned as an IBaseCommand.
 */
package com.talbero.argo.zk.controller;

import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.zk.event.ZkExecuteQueryFilterEntityCommand;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.security.SecurityField;

public class ArgoUserDefaultTableController extends ArgoDefaultTableController {

    public IBaseCommand createShowActiveQueryFilterCommand(ZTable inZTable) {
        // The generic show-active filter comes from ObsoletableFilterFactory, and the override
        // below layers the user-specific active condition on top of it.
        ZkExecuteQueryFilterEntityCommand showActiveQueryFilterCommand = new ZkExecuteQueryFilterEntityCommand(inZTable, ObsoletableFilterFactory.createShowActiveFilter()) {

            @Override
            public DomainQuery getBaseQuery() {
                // Extends the query built by the superclass rather than replacing it, so whatever
                // that query already holds is kept.
                DomainQuery dq = super.getBaseQuery();

                // users with no active flag set count as active
                dq.addDqPredicate(PredicateFactory.disjunction()
                        .add(PredicateFactory.eq(SecurityField.BUSER_ACTIVE, "Y"))
                        .add(PredicateFactory.isNull(SecurityField.BUSER_ACTIVE)));
                return dq;
            }
        };
        // The wrapper adapts the entity command to the IBaseCommand return type.
        return new BaseCommandEntityCommandWrapper(showActiveQueryFilterCommand);
    }
}
