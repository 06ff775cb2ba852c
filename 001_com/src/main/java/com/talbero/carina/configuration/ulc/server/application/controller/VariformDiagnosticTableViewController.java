/*
 * Shows variform diagnostics in a table whose rows are value objects from a
 * VariformDiagnosticSharedUiTableManager rather than the results of a domain query. The model is
 * sorted ascending by variform id. A reset-variforms action is added to the drop-down button pane.
 * After a reset succeeds, the action runs this controller's refresh command, which reloads the
 * rows from the manager into the existing model.
 */
package com.talbero.carina.configuration.ulc.server.application.controller;

import com.talbero.carina.configuration.presentation.VariformDiagnosticSharedUiTableManager;
import com.talbero.framework.configuration.presentation.command.ResetFormProviderCommand;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.List;

public class VariformDiagnosticTableViewController extends DefaultVariformTableViewController {
    /**
     * The first constructor creates a manager of its own. The second accepts one from the caller,
     * which lets the same manager be shared across controllers.
     */
    protected VariformDiagnosticSharedUiTableManager _variformDiagnosticSharedUiTableManager;

    public VariformDiagnosticTableViewController(String inTableVariformId) {
        super(inTableVariformId);
        _variformDiagnosticSharedUiTableManager = new VariformDiagnosticSharedUiTableManager();
    }

    public VariformDiagnosticTableViewController(String inTableVariformId, VariformDiagnosticSharedUiTableManager inVariformDiagnosticSharedUiTableManager) {
        super(inTableVariformId);
        _variformDiagnosticSharedUiTableManager = inVariformDiagnosticSharedUiTableManager;
    }

    @Override
    protected AbstractMetafieldTableModel createTableModel() {
        ITableDefinition tableDefinition = getTableDefinition();

        MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());
        AbstractMetafieldTableModel model = new ValueHolderTableModel(_variformDiagnosticSharedUiTableManager.getVariformVaos(getRequestContext()), inViewableFields, null, tableDefinition);
        model.setOrderings(new SortSequence(Ordering.asc(FrameworkGuiMetafield.VARIFORM_ID)));
        return model;
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);

        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        // The reset action is placed only in the drop-down button pane.
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

        // The ResetFormProviderCommand is extended so the table reloads once the reset reports
        // success.
        addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.RESET_VARIFORMS, DiagnosticTableActionUtils.RESET_VARIFORM_OBJECT_DESCRIPTION, tableLocations, new ResetFormProviderCommand() {
            @Override
            protected void handleSuccess(ComponentEventMessageResponse inResponse) {
                super.handleSuccess(inResponse);
                List<Serializable> sources = getSource();
                // The success handler passes the command's own sources as the key array and its
                // "entityname" attribute as the entity name. The refresh command below ignores
                // both.
                VariformDiagnosticTableViewController.this.createRefreshCommand().execute((String) getAttribute("entityname"), sources.toArray(new Serializable[sources.size()]));
            }
        });

    }
    
    @Override
    protected IEntityCommand createRefreshCommand() {
        return new AbstractEntityCommand() {
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                ValueHolderTableModel tableModel = (ValueHolderTableModel) VariformDiagnosticTableViewController.this.getTableView().getTable().getModel();
                tableModel.replaceValues(_variformDiagnosticSharedUiTableManager.getVariformVaos(VariformDiagnosticTableViewController.this.getRequestContext()));
            }

            public int getPrimaryKeySupport() {
                return 7;
            }
        };
    }
}
