/*
 * Child table controller for nested tables. Its filter command shows the filter inside the table
 * view and offers the table definition's complex-queryable fields.
 */
package com.talbero.edi.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoVariformUiCommandChildTableViewController;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.ulc.server.application.controller.search.ShowFilterInTableViewEntityCommand;

/**
 * The <code>EdiBatchProcessErrChildTableViewController</code> class is used to add child table
 * to Nested tables
 *
 */
public class EdiBatchProcessErrChildTableViewController extends ArgoVariformUiCommandChildTableViewController {
    @Override
    protected IEntityCommand createFilterCommand() {
        ITableDefinition tableDefinition = getTableDefinition();
        // The filterable set is worked out on each call from the current request context. It is
        // not cached on the controller, so it always matches the request that asked for it.
        MetafieldIdList filterableFields = tableDefinition.getComplexQueryableFields(getRequestContext());

        return new ShowFilterInTableViewEntityCommand(this, filterableFields);
    }
}
