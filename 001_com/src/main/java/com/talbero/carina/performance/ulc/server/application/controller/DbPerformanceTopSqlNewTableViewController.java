/*
 * Customizes a top-SQL table view in two ways: clicking a column header copies the table model's
 * current sort orderings into the shared table manager and then refreshes, and the comment column
 * can never be sorted. configureTableView runs the superclass setup first and then attaches the
 * header listener. getMetafieldTableViewConfiguration returns a variform configuration whose
 * sortability check turns off that one field and leaves every other field to the inherited rule.
 */
package com.talbero.carina.performance.ulc.server.application.controller;

import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.table.VariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.VariformUiCommandTableViewController;
import com.talbero.framework.ulc.server.application.view.table.DefaultMetafieldTableViewConfiguration;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.table.ULCTableColumn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbPerformanceTopSqlNewTableViewController extends VariformUiCommandTableViewController {
    @Override
    protected void configureTableView(final IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);
        // The orderings come from the whole table model, not from the clicked column, so every
        // active sort key is passed on, not only the one that was clicked.
        inTableView.getTable().getTableHeader().addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                // Events from any other header source are ignored, so the cast below only runs
                // when the source is a column.
                if (inEvent.getSource() instanceof ULCTableColumn) {
                    ULCTableColumn column = (ULCTableColumn) inEvent.getSource();
                    column.getIdentifier();
                    IMetafieldTableModel model = (IMetafieldTableModel) inTableView.getTable().getModel();
                    SortSequence sortings = model.getOrderings();
                    // The orderings are stored in the shared manager before refresh() is called,
                    // so the refresh starts only after the new sort order has been handed over.
                    getSharedUiTableManager().setOrderings(sortings);
                    refresh();
                }
            }
        });
    }

    @Override
    @NotNull
    protected DefaultMetafieldTableViewConfiguration getMetafieldTableViewConfiguration(ITableDefinition inTableDef) {
        DefaultMetafieldTableViewConfiguration metafieldTableViewConfiguration = new VariformTableViewController.VariformMetafieldTableViewConfiguration(inTableDef) {
            @Override
            protected boolean isColumnSortable(
                    IMetafieldTableModel inTableModel,
                    @Nullable Metafield inMetafield
            ) {
                // A null metafield skips this test and goes straight to the inherited rule. Only a
                // field whose id equals the top-SQL comment field id is forced to be unsortable.
                if (inMetafield != null && DbPerformanceBizMetafield.DB_PERF_TOP_SQL_COMMENT.getFieldId().equals(inMetafield.getFieldId())) {
                    return false;
                }
                return super.isColumnSortable(inTableModel, inMetafield);
            }
        };
        return metafieldTableViewConfiguration;
    }
}
