/*
 * Gives reportable entity forms access to the table UI manager of the source table, passed in as
 * the "sourceTableSharedUiManager" attribute, and to its current selection. It also lets
 * subclasses close their own window.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.presentation.ReportableConfigFieldUiManager;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.List;

public class DefaultReportableEntityFormController extends FormController {

    protected ValueObject _valueObject;

    @Override
    public void configure() {
        super.configure();
    }

    public ValueObject getValueObject() {
        return _valueObject;
    }

    protected void hideFormController() {
        getFormUiProcessor().hideWindow(this);
    }

    /**
     * Reads the selection from the shared manager each time it is called, so it reflects the
     * table's state at that moment.
     */
    protected List<ValueHolder> getSelectedistVaoList() {
        ReportableConfigFieldUiManager parentTableManager = (ReportableConfigFieldUiManager) getAttribute("sourceTableSharedUiManager");
        return parentTableManager.getCurrentSelection();
    }

    /**
     * Returns the same attribute object that getSelectedistVaoList reads.
     */
    public ReportableConfigFieldUiManager getParentTableManager() {
        return (ReportableConfigFieldUiManager) getAttribute("sourceTableSharedUiManager");
    }

}
