package com.talbero.framework.presentation.form;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SimpleWidgetValueCollectorController extends FormController {
    /**
     * Name for controller attribute to remove help button, default is false.
     */
    public static final String REMOVE_HELP_BUTTON = "removeHelpButton";

    /**
     * Name for controller attribute to remove cancel button, default is true.
     */
    public static final String REMOVE_CANCEL_BUTTON = "removeCancelButton";

    /**
     * Name for controller attribute to remove info button, default is false.
     */
    public static final String REMOVE_INFO_BUTTON = "removeInfoButton";

    /**
     * Removes the optional buttons and sets up the ok button.
     */
    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();

        // remove cancel button by default, unless configured otherwise.
        if (AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute(REMOVE_CANCEL_BUTTON), true)) {
            getFormButtonView().removeButton(FrameworkUserActions.CANCEL);
        }

        if (AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute(REMOVE_HELP_BUTTON), false)) {
            getFormButtonView().removeButton(FrameworkUserActions.HELP);
        }

        if (AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute(REMOVE_INFO_BUTTON), false)) {
            getFormButtonView().removeButton(FrameworkUserActions.INFO);
        }

        // Reset the Ok button.
        CarinaButton executeButton = getButton(FrameworkUserActions.EXECUTE);
        if (executeButton != null) {
            // Clear any listeners already attached to the Ok button
            executeButton.removeAllListeners();
            executeButton.setLabelPropertyKey(FrameworkPropertyKeys.LABEL_ACTION_OK);
        }
    }

    @Override
    protected void configure() {
        super.configure();
        CarinaButton executeButton = getButton(FrameworkUserActions.EXECUTE);
        if (executeButton != null) {
            executeButton.addListener(new AbstractCarinaEventListener() {
                protected void safeActionPerformed(CarinaUIEvent inCarinaEvent) {
                    submit();
                }

            });
        }
    }

    @Override
    public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
        Object originalValues = getAttribute("formOriginalValues");
        if (originalValues instanceof ValueHolder) {
            return (ValueHolder) originalValues;
        } else {
            return null;
        }
    }

    /**
     * Collects the original values that were used to initialize the form, builds a map with those values and the ones from the collector and delegates
     * to processSubmit to do the actual processing.
     */
    protected void submit() {

        Map<String, Object> dataMap = new HashMap<String, Object>();

        // Stuff the original values into the map with a known key
        dataMap.put("formOriginalValues", getValues());

        // Stuff the values from the collector into the map with a known key
        ICarinaWidget[] formWidgets = getFormWidgets();
        ValueObject widgetValues = new ValueObject(null);
        for (ICarinaWidget formWidget : formWidgets) {
            widgetValues.setFieldValue(formWidget.getMetafieldId(), formWidget.getValue());
        }
        dataMap.put("formWidgetValues", widgetValues);

        // turn the composite change object into a list of metafields
        FieldChanges fcs;
        try {
            fcs = getFieldChanges(true);
        } catch (BizViolation inBizViolation) {
            // Get the biz violations out of this container and display them
            BizViolation[] violationArray = FrameworkPresentationUtils.unChainBizViolation(inBizViolation);
            MessageDialog.showMessageDialog(
                    getParentWindow(),
                    violationArray,
                    null,
                    FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
            return;
        }
        dataMap.put("formMetafieldList", fcs);

        // Pass the data to the subclass for processing
        processSubmit(dataMap);

        boolean setByCallbackToHide = AttributeUtils.getAttributeAsBooleanOrDefault(dataMap.get("closeOnSubmit"), Boolean.TRUE);
        boolean setByCommandAttrsToHide = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("closeOnSubmit"), Boolean.TRUE);
        if (setByCallbackToHide && setByCommandAttrsToHide) {
            getFormUiProcessor().hideWindow(this);
        } else {
            boolean clearOnSubmit = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("clearValuesOnSubmit"), Boolean.TRUE);
            if (clearOnSubmit) {
                try {
                    populateData(null);
                } catch (BizViolation inBizViolation) {
                    MessageDialog.showMessageDialog(inBizViolation, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
                }
            }
        }
    }

    protected void processSubmit(Map<String, Object> inOutDataMap) {
        invokeCallback(inOutDataMap);
    }

    private void invokeCallback(Map<String, Object> inOutDataMap) {

        @SuppressWarnings("unchecked")
        IDialogCallback<Map<String, Object>> callback =
                (IDialogCallback<Map<String, Object>>) getAttribute("actionCommand");
        if (callback != null) {
            callback.process(inOutDataMap);
        }
    }
}
