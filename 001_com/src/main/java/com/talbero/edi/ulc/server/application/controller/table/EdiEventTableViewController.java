/*
 * Configures the EDI event table so that rows are sorted by event gkey in descending order, and
 * updates open an event-specific form.
 */
package com.talbero.edi.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.edi.ulc.server.application.controller.form.EdiEventShowUpdateFormCommand;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.services.ServicesField;

public class EdiEventTableViewController extends ArgoDefaultVariformTableViewController {

    public EdiEventTableViewController(final String inTableVariformId, String inFormVariformId)
    {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView)
    {
        super.configureTableView(inTableView);
        // The cast assumes the model is query-backed. The ordering is applied after the superclass
        // configuration, and descending gkey order puts the highest key at the top.
        IQueryTableModel tableModel = (IQueryTableModel) (getTableView().getTable().getMetafieldTableModel());
        SortSequence sort = new SortSequence(Ordering.desc(ServicesField.EVNT_GKEY));
        tableModel.setOrderings(sort);
    }

    @Override
    public IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
        // Only the form id is passed on; the table view argument is not used by this command.
        return new EdiEventShowUpdateFormCommand(inFormId);
    }
}
