/*
 * Form used when customising a table: after a save it mirrors the changed entity into a table
 * model held by the form controller, instead of reloading. The save's field changes become a
 * ValueHolder row through a request-scoped helper bean. That row is appended on CREATE and
 * replaces the existing row on UPDATE. The controller's "sourceTableController" attribute, when
 * present, is then told to refresh its value holder list.
 */
package com.talbero.framework.ulc.server.application.ui;

import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.table.CustomizeTableViewController;
import com.talbero.framework.ulc.server.application.model.table.MutableValueHolderTableModel;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Map;

public class CustomizeTableUlcForm extends UlcForm {

    public CustomizeTableUlcForm() {
    }

    public CustomizeTableUlcForm(String inVariformId, FormAction inFormAction, Serializable[] inSources, Map<String, Object> inAttributes) {
        super(inVariformId, inFormAction, inSources, inAttributes);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateModels(BizResponse inBizResponse, String inEntityName, Serializable[] inPrimaryKeys, FieldChanges inOutFieldChanges) {
        MutableValueHolderTableModel tableModel =
                (MutableValueHolderTableModel) getFormController().getAttribute( "tableModel");

        FormAction formAction = getFormController().getFormAction();
        // Without a "tableModel" attribute on the controller, nothing is updated.
        if (tableModel != null) {
            IDbBackedVariformFormHelper variformHelper = (IDbBackedVariformFormHelper) PresentationContextUtils.getRequestContext().getBean("dbBackedVariformHelper");
            // Build the row value from the field changes.
            ValueHolder modifiedItem = variformHelper.createMenuItemVao(inOutFieldChanges, false);
            if (FormAction.CREATE == formAction) {
                tableModel.addRow(modifiedItem);
            } else if (FormAction.UPDATE == formAction) {
                // On UPDATE, the first primary key locates the row, so inPrimaryKeys must be
                // non-empty.
                int rowIdx = tableModel.getRowIndex(inPrimaryKeys[0]);
                tableModel.setValuesAt(modifiedItem, rowIdx);
            }
            // The source controller is refreshed for any form action, including actions other than
            // CREATE and UPDATE, as long as a table model exists.
            CustomizeTableViewController sourceTableController = (CustomizeTableViewController)getFormController().getAttribute("sourceTableController");
            if (sourceTableController != null) {
                sourceTableController.updateValueHolderListAttribute();
            }
        }
    }
}
