/*
 * Edits the scan code and transit hours of the node selected in a route widget, updating the
 * widget without saving anything itself. initForm refuses to open when no node is selected, and
 * fetchCurrentValues returns that node so the widgets load from it. getFieldChanges builds a new
 * PointCall value from the node and the edited values, and the submit command passes it to the
 * route widget's setPort. getFieldChanges has to run before submit, because _portNode is only set
 * there.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.CarrierField;
import com.talbero.argo.presentation.annotation.RemoveButton;
import com.talbero.argo.util.ArgoUiHelper;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * processAnnotations in configure reads this annotation.
 */
@RemoveButton("HELP")
public class EnterScanCodeFormController extends NextNodeAwareFormController {
    /**
     * Check if a node is selected in the Route Manager, if not error
     */
    @Override
    public boolean initForm() {
        // A missing route widget counts as no node selected.
        _nodeVao = (getRouteWidget() == null) ? null : getRouteWidget().getSelectedNodeVao();
        if (_nodeVao == null) {
            MessageDialog.showMessageDialog(
                    BizViolation.create(ArgoPropertyKeys.SELECTED_NODE_EMPTY, null), null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
            return false;
        }
        return super.initForm();
    }

    @Override
    protected void configure() {
        super.configure();
        ArgoUiHelper.processAnnotations(this);
    }

    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();
        // The Execute button is relabeled OK.
        CarinaButton okBtn = getFormButtonView().getButton(FrameworkUserActions.EXECUTE);
        if (okBtn != null) {
            okBtn.setLabelPropertyKey(FrameworkUiPropertyKeys.LABEL__OK);
        }

    }

    @Override
    public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
        // Don't set values from the GKey, use the "selected node" value instead.
        return _nodeVao;
    }

    @Override
    public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
        // The port code, scan code and transit hours widgets get their values from the selected
        // node's call fields, and the parent then sets them.
        if (ArgoGuiMetafield.PORT_CODE.equals(inWidget.getMetafieldId())) {
            inValue = _nodeVao.getFieldValue(CarrierField.CALL_POINT_ID);
        } else if (ArgoGuiMetafield.SCAN_CODE.equals(inWidget.getMetafieldId())) {
            inValue = _nodeVao.getFieldValue(CarrierField.CALL_SCAN_CODE);
        } else if (ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS.equals(inWidget.getMetafieldId())) {
            inValue = _nodeVao.getFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS);
        }
        super.setWidgetValue(inWidget, inValue);
    }


    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        FieldChanges fcs = super.getFieldChanges(inValidate);

        // Get the transit duration value
        Double transitDurationDays = null;
        // The transit value comes straight from the widget, not from the field changes, so an
        // unedited value is still copied.
        ICarinaWidget transitDurHrsWidget = getFormWidget(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS);
        if (transitDurHrsWidget != null) {
            transitDurationDays = (Double) transitDurHrsWidget.getValue();
        }

        String scanCode = (String) _nodeVao.getFieldValue(CarrierField.CALL_SCAN_CODE);
        // The scan code is taken only if it was edited; otherwise the node keeps its current one.
        if (fcs.hasFieldChange(ArgoGuiMetafield.SCAN_CODE)) {
            scanCode = (String) fcs.getFieldChange(ArgoGuiMetafield.SCAN_CODE).getNewValue();
        }

        // A new PointCall value is built on each call; point id and place name are copied
        // unchanged from the node.
        _portNode = new ValueObject("PointCall");
        _portNode.setFieldValue(CarrierField.CALL_POINT_ID, _nodeVao.getFieldValue(CarrierField.CALL_POINT_ID));
        _portNode.setFieldValue(CarrierField.CALL_PLACE_NAME, _nodeVao.getFieldValue(CarrierField.CALL_PLACE_NAME));
        _portNode.setFieldValue(CarrierField.CALL_SCAN_CODE, scanCode);

        // add the transit hours as well
        if (transitDurationDays != null)
            _portNode.setFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS, transitDurationDays);

        // The changes are returned unaltered; the port node is what submit uses.
        return fcs;
    }

    @Override
    protected SubmitFormCommand createSubmitFormCommand() {
        return new SubmitFormCommand(this, createSubmitFormListener()) {
            @Override
            @NotNull
            public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
                // Only the route widget is updated, and an empty BizResponse is returned without
                // any business request.
                getRouteWidget().setPort(_portNode);
                return new BizResponse();
            }
        };
    }


    /**
     * The selected node, read in initForm and used as the source of all widget values and the new
     * port node.
     */
    private ValueHolder _nodeVao;
    private ValueObject _portNode;
}
