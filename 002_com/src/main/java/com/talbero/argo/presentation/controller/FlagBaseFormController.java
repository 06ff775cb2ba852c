/*
 * Takes the first row selected in the source table's shared UI manager as the impediment, returns
 * it as the form's current values, fills empty widgets from its fields and works out from its
 * status which flag action applies. initForm must run first, because every field lookup reads the
 * stored impediment, and the form initialises only when a row was selected. Subclasses read the
 * stored action and the impediment fields while they configure the form.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.ui.command.FlagHistorySubmitFormCommand;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.List;

/**
 * Base form controller for flag (impediment) forms. Reads the impediment selected in the source table
 * and derives the flag action that applies to it.
 */
public class FlagBaseFormController extends FormController {

    /**
     * Impediment row shown by the form; set in initForm and read by every field lookup.
     */
    private ValueObject _impedimentVao;
    /**
     * Action offered for the impediment, or null when none applies; it is public and subclasses
     * may assign it.
     */
    public FlagActionEnum _flagAction;
    private LogicalEntityIdentifier _affectedEntityIdentifier;

    /**
     * When there is no table manager attribute, the impediment is left unchanged. An empty
     * selection sets it to null. Because of the short-circuit, the inherited initialisation runs
     * only when an impediment is held; otherwise the method returns false.
     */
    @Override
    public boolean initForm() {
        if (getAttribute("sourceTableSharedUiManager") != null) {
            ISharedUiTableManager tableManager = (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
            if (tableManager != null) {
                List<ValueHolder> selectedVaoList = tableManager.getCurrentSelection();
                _impedimentVao = selectedVaoList == null || selectedVaoList.isEmpty() ? null : (ValueObject) selectedVaoList.get(0);
                // calculateFlagAction reads impediment fields, so it is only called once a row
                // exists.
                _flagAction = _impedimentVao == null ? null : calculateFlagAction();
            }
        }
        return _impedimentVao != null && super.initForm();
    }

    @Override
    public ISubmitFormCommand getCreateUpdateDataCommand() {
        return new FlagHistorySubmitFormCommand(this, createSubmitFormListener());
    }

    /**
     * A null value means nothing was supplied for this widget, so it is filled from the impediment
     * field with the widget's metafield id; non-null values and a null widget go to the inherited
     * handling.
     */
    @Override
    public void setWidgetValue(final ICarinaWidget inWidget, final Object inValue) {
        if (inWidget != null && inValue == null) {
            inWidget.setValue(getImpedimentFieldValue(inWidget.getMetafieldId()));
        } else {
            super.setWidgetValue(inWidget, inValue);
        }
    }

    /**
     * The key is ignored: the framework's current values are the row picked in initForm, not a
     * fresh fetch.
     */
    @Override
    public ValueHolder fetchCurrentValues(final Serializable inEntityGkey) throws BizViolation {
        return _impedimentVao;
    }

    public ValueObject getImpedimentValues() {
        return _impedimentVao;
    }

    public Object getImpedimentFieldValue(final MetafieldId inMetaId) {
        return _impedimentVao.getFieldValue(inMetaId);
    }

    /**
     * Maps status to action: ACTIVE gives RELEASE_HOLD and GRANTED gives CANCEL_PERMISSION.
     * REQUIRED gives GRANT_PERMISSION only when the flag is applied to the entity it affects; any
     * other status gives null.
     */
    public FlagActionEnum calculateFlagAction() {
        FlagStatusEnum status = (FlagStatusEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
        if (FlagStatusEnum.ACTIVE.equals(status)) {
            return FlagActionEnum.RELEASE_HOLD;
        } else if (FlagStatusEnum.REQUIRED.equals(status)) {
            Serializable flagEntityKey = (Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
            LogicalEntityEnum flagEntityEnum = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
            Serializable affectedGkey = (Serializable) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
            LogicalEntityEnum affectedEntityType = (LogicalEntityEnum) getImpedimentFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
            // Example: applied-to key 42 of class A with affected key 42 of class A gives
            // GRANT_PERMISSION, while affected key 43 or class B falls through to null. A null
            // applied-to key also gives null.
            if (flagEntityKey != null && flagEntityKey.equals(affectedGkey) && flagEntityEnum.equals(affectedEntityType)) {
                return FlagActionEnum.GRANT_PERMISSION;
            }
        } else if (FlagStatusEnum.GRANTED.equals(status)) {
            return FlagActionEnum.CANCEL_PERMISSION;
        }
        return null;
    }

    public FlagActionEnum getFlagAction() {
        return _flagAction;
    }

    /**
     * Widgets not present on the form are ignored.
     */
    protected void hideWidget(final MetafieldId inFieldId) {
        ICarinaWidget widget = getFormWidget(inFieldId);
        if (widget != null) {
            widget.setVisible(false);
        }
    }
}
