/*
 * Shows the reportable fields of a reportable entity as a child table under its parent entity
 * record. Instead of querying storage, fetchTableData asks the report facade for the fields of the
 * entity whose name is read from the master record. It then wraps that list in a query result.
 * Editing a row opens the update form filled from the selected table row rather than reloading the
 * record by primary key.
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

public class ReportableConfigFieldChildTableViewController extends AbstractCustomQueryResultChildTableViewController implements IParentMetafieldFormAware {

    /**
     * Parent form given through setParentForm; null until that is called.
     */
    private IMetafieldForm _parentForm;

    public ReportableConfigFieldChildTableViewController(String inTableVariformId, String inFormId) {
        // The reportable entity field serves as the parent field of this child table
        super(inTableVariformId, inFormId, ArgoReportsField.REPFLD_REPORTABLE_ENTITY, "ReportableField");
    }

    @Override
    protected BizResponse fetchTableData() {
        final BizResponse bizResponse = new BizResponse();
        final QueryResultImpl queryImpl = getFakeQueryResult();
        bizResponse.setQueryResult(queryImpl);
        return bizResponse;
    }

    @Override
    public void setParentForm(final IMetafieldForm inForm) {
        _parentForm = inForm;
    }

    @Override
    public IMetafieldForm getParentForm() {
        return _parentForm;
    }

    /**
     * Copying a row to the clipboard uses the field's external tag.
     */
    @Nullable
    @Override
    protected MetafieldId getClipboardCopyMetafieldId() {
        return ArgoReportsField.REPFLD_EXTERNAL_TAG;
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {

            @Nullable
            @Override
            protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
                // Pull the values from the selected table row
                int rowIndex = inTableView.getTable().getSelectedRow();
                // Values come from the model row at the selected index; the primary key argument
                // plays no part.
                return inTableView.getTable().getMetafieldTableModel().getValues(rowIndex);
            }
        };
    }

    private QueryResultImpl getFakeQueryResult() {
        Serializable masterPrimaryKey = getMasterPrimaryKey();
        // The master key identifies the parent reportable entity record, and its name field is
        // what the facade expects.
        String entityName = (String) ViewHelper.getEntityFieldValue("ReportableEntity", masterPrimaryKey, ArgoReportsField.REPENT_NAME);
        final IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
        // The facade's field list is wrapped directly as the table's query result.
        return new QueryResultImpl(reportBizFacade.getReportableFieldsVao(getUserContext(), MessageCollectorFactory.createMessageCollector(), entityName));
    }
}
