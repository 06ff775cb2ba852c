/*
 * Builds the rows of a child table that lists the reportable fields of the entity selected in a
 * master form, taking them from a report facade bean instead of running a query. fetchTableData
 * calls the private helper, which reads the master primary key, looks up that record's entity
 * name, asks the facade for the field values under that name and wraps them in a query result. The
 * update command fills the form from the values of the table's selected row, not by loading the
 * record through its primary key. The parent form is only stored and returned here.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Carina child table view controller for entity 'ReportableField'. Showing fields defined for an entity -
 * ReportableEntity
 *
 */
public class ReportableConfigFieldChildTableViewController extends AbstractCustomQueryResultChildTableViewController implements IParentMetafieldFormAware {


    /**
     * Stays null until setParentForm is called; in this class only the getter reads it.
     */
    private IMetafieldForm _parentForm;

    public ReportableConfigFieldChildTableViewController(String inTableVariformId, String inFormId) {
        // Child rows are tied to the master ReportableEntity through REPFLD_REPORTABLE_ENTITY, and
        // the base class is told the child entity is "ReportableField".
        super(inTableVariformId, inFormId, ArgoReportsField.REPFLD_REPORTABLE_ENTITY, "ReportableField");
    }

    @Override
    protected BizResponse fetchTableData() {
        // The response is built locally and only its query result is set, so the table shows
        // exactly what the helper returns.
        BizResponse bizResponse = new BizResponse();
        QueryResultImpl queryImpl = getFakeQueryResult();
        bizResponse.setQueryResult(queryImpl);
        return bizResponse;
    }

    @Override
    public void setParentForm(IMetafieldForm inForm) {
        _parentForm = inForm;
    }

    @Override
    public IMetafieldForm getParentForm() {
        return _parentForm;
    }

    @Override
    @Nullable
    protected MetafieldId getClipboardCopyMetafieldId() {
        // The external tag is the field returned for clipboard copy.
        return  ArgoReportsField.REPFLD_EXTERNAL_TAG;
    }

    /**
     * Create "Update" command for fetching selected record from
     * @inTableView table
     * and loading data to @inFormId ULC form.
     * @param inFormId
     * @param inTableView
     * @return
     */
    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId){
            @Override
            @Nullable
            protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey){
                // The primary key argument is ignored; the values are read from the table model at
                // the selected row, so the form shows the same data as that row.
                int rowIndex = inTableView.getTable().getSelectedRow();
                return inTableView.getTable().getMetafieldTableModel().getValues(rowIndex);
            }
        };
    }

    private QueryResultImpl getFakeQueryResult() {
        Serializable masterPrimaryKey = getMasterPrimaryKey();
        // The facade is keyed by the entity's name, so the name is first read from the master
        // record's REPENT_NAME field.
        String entityName = (String) ViewHelper.getEntityFieldValue("ReportableEntity", masterPrimaryKey, ArgoReportsField.REPENT_NAME);
        // The bean is looked up by name on every fetch.
        IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
        // A new message collector is created for each call, and nothing here reads what it
        // gathers.
        return new QueryResultImpl(reportBizFacade.getReportableFieldsVao(getUserContext(), MessageCollectorFactory.createMessageCollector(), entityName));
    }
}
