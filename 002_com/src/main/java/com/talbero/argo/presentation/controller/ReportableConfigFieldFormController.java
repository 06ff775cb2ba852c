/*
 * Loads the first row selected in the parent table manager into the inherited _valueObject before
 * the base form opens. After the framework assigns values, each form widget is overwritten with
 * that row's value for the widget's metafield. A null or empty selection leaves _valueObject null
 * and skips the copy.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.presentation.ReportableConfigFieldUiManager;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.List;

@SuppressWarnings("serial")
public class ReportableConfigFieldFormController extends DefaultReportableEntityFormController {

    /**
     * Determine whether to open the given dialog.
     *
     * @return boolean
     */
    public boolean initForm() {
        ReportableConfigFieldUiManager parentTableManager = getParentTableManager();
        List<ValueHolder> selectedVaoList = parentTableManager.getCurrentSelection();
        _valueObject = (selectedVaoList == null || selectedVaoList.isEmpty() ? null : (ValueObject) selectedVaoList.get(0));
        return super.initForm();
    }

    /**
     * {@inheritDoc}
     */
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        if (_valueObject != null) {
            ICarinaWidget[] formWdgs = getFormWidgets();
            if (formWdgs != null && formWdgs.length > 0) {
                for (ICarinaWidget w : formWdgs) {
                    // Because this runs after super.afterValuesAssigned, the row's values take
                    // priority over whatever the framework assigned.
                    w.setValue(_valueObject.getFieldValue(w.getMetafieldId()));
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void configure() {
        super.configure();
    }
}
