/*
 * Backs the table of database-stored variforms. Its query is built entirely by the
 * dbBackedVariformDelegate for the current request. It narrows the base security check so that
 * edit actions are refused when the user's scope does not support variform editing.
 */
package com.talbero.carina.configuration.presentation;

import com.talbero.carina.configuration.portal.IDbBackedVariformDelegate;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class DbBackedSharedUiTableManager extends AbstractSharedUiTableManager {

    public DbBackedSharedUiTableManager() {
    }

    /**
     * Create the DQ for the table.
     * @return DataQuery
     */
    @Override
    public DataQuery createQuery() {
        IDbBackedVariformDelegate variformDelegate =
                (IDbBackedVariformDelegate) PortalApplicationContext.getBean("dbBackedVariformDelegate");
        // The delegate builds the whole query; this class adds no predicates or ordering.
        return variformDelegate.createDbBackedVariformDomainQuery(PresentationContextUtils.getRequestContext());
    }

    @Override
    public boolean isGrantedBySecurity(UserAction inAction) {
        boolean allowedBySecurity = super.isGrantedBySecurity(inAction);

        if (allowedBySecurity) {
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            // When the base check allows the action but the scope is not supported for editing,
            // CREATE, UPDATE, DELETE and OVERRIDE_VARIFORM_OBJECT are denied. Any other action
            // keeps the base result.
            if (!VariformUtils.isUserScopeSupportedForEdit(getRequestContext(), mc)) {
                if (FrameworkUserActions.CREATE == inAction || FrameworkUserActions.UPDATE == inAction
                    || FrameworkUserActions.DELETE == inAction || FrameworkUserActions.OVERRIDE_VARIFORM_OBJECT == inAction) {
                    allowedBySecurity = false;
                }
            }
        }
        return allowedBySecurity;
    }
}
