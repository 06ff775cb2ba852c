/*
 * Rejects a value entered for the DFIELD_ID field when the same value already appears in any row
 * of the collector table's model. The rejection is a duplicate-natural-key violation on the label
 * field. Other fields pass without checks.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoFormsField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.model.table.MutableValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ULCValueHolderCollectorFormWidget;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

public class ArgoULCValueHolderCollectorFormWidget extends ULCValueHolderCollectorFormWidget {

    public ArgoULCValueHolderCollectorFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    protected void validateFieldValue(IFormWidget inWidget) throws BizViolation {

        MutableValueHolderTableModel model = (MutableValueHolderTableModel) getTable().getMetafieldTableModel();

        // A null entry is not checked, so an empty value never counts as a duplicate.
        if (ArgoFormsField.DFIELD_ID.equals(inWidget.getMetafieldId()) && inWidget.getValue() != null) {

            for (int rowIndx = 0; rowIndx < model.getRowCount(); rowIndx++) {

                ValueObject vao = (ValueObject) model.getCompleteValues(rowIndx);
                Object obj = vao.getFieldValue(ArgoFormsField.DFIELD_ID);

                // equals is called on the new value, so a row storing null never matches. The
                // first matching row ends the scan, and its label is named in the violation.
                if (inWidget.getValue().equals(obj)) {

                    throw BizViolation.createFieldViolation(FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY, null,
                            ArgoBizMetafield.DFIELD_LABEL, vao.getFieldValue(ArgoBizMetafield.DFIELD_LABEL));

                }

            }

        }
    }
}
