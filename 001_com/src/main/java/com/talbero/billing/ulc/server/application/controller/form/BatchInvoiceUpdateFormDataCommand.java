/*
 * The update command for the batch invoice form. It combines the form's widget values with extra
 * named parameter widgets registered through addParameter and cleared with clearParameters.
 * getFieldChanges validates the form and all parameter widgets in a single pass. It then writes
 * each form widget's value under its metafield ID and puts a key-to-value map of the parameters
 * under PREDICATE_PARM_VALUES.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.MetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCRootPane;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BatchInvoiceUpdateFormDataCommand extends UpdateFormDataCommand implements IBatchInvoiceCommand {

    public BatchInvoiceUpdateFormDataCommand(IMetafieldFormView inFormView, ULCRootPane inFormWindow) {
        super(inFormView, inFormWindow);
    }

    protected FieldChanges getFieldChanges() throws BizViolation {
        // If any validation fails, the chained violation propagates and no field changes are
        // returned.
        validateFormAndParameters();
        FieldChanges fieldChanges = new FieldChanges();
        MetafieldForm form = (MetafieldForm) getFormView().getForm();
        IFormWidget[] formWidgets = form.getFormWidgets();
        // Each form widget's value, null included, is set under that widget's metafield ID.
        for (IFormWidget widget : formWidgets) {
            MetafieldId metafieldId = widget.getMetafieldId();
            Object value = widget.getValue();
            fieldChanges.setFieldChange(metafieldId, value);
        }
        // The parameter values are gathered by key into one map. If nothing is registered, the map
        // is empty but is still set as a field change.
        Map<Object, Object> outParms = new HashMap<>();
        Set<String> keys = _additionalParametersMap.keySet();
        Iterator<String> iterator = keys.iterator();
        // The loop counts up to the key set size while stepping the iterator, so each key is read
        // once.
        for (int i = 0; i < keys.size(); i++) {
            String key = iterator.next();
            IFormWidget widget = _additionalParametersMap.get(key);
            outParms.put(key, widget.getValue());
        }
        fieldChanges.setFieldChange(BillingBizMetafield.PREDICATE_PARM_VALUES, outParms);
        return fieldChanges;
    }

    /**
     * Gathers all failures before throwing: first the form's violation, then each failing
     * parameter widget's violation added through appendToChain. For example, one form failure plus
     * one widget failure is thrown as a single chain of two.
     */
    private void validateFormAndParameters() throws BizViolation {
        BizViolation biz = null;
        IMetafieldFormView view = this.getFormView();
        MetafieldForm form = (MetafieldForm) view.getForm();
        try {
            form.validate();
        } catch (BizViolation inBizViolation) {
            biz = inBizViolation;
        }
        Collection<IFormWidget> widgets = _additionalParametersMap.values();
        Iterator<IFormWidget> iterator = widgets.iterator();
        while (iterator.hasNext()) {
            IFormWidget widget = iterator.next();
            try {
                widget.validate();
            } catch (BizViolation inBizViolation) {
                biz = inBizViolation.appendToChain(biz);
            }
        }
        if (biz != null) {
            throw biz;
        }
    }


    @Override
    public void clearParameters() {
        // Clears the entries but keeps the same map instance.
        if(_additionalParametersMap != null) {
        _additionalParametersMap.clear();
        }
    }

    /**
     * Adds a parameter / form widget pair to chain for additional retrieve field changes.
     *
     * @param inKey String key
     * @param inFormWidget IFormWidget component.
     */
    public void addParameter(String inKey, IFormWidget inFormWidget) {
        // A null map is replaced with a new one before the put.
        if(_additionalParametersMap == null) {
            _additionalParametersMap = new HashMap<>();
        }
        // A repeated key overwrites the earlier widget, so one widget is held per key.
        _additionalParametersMap.put(inKey, inFormWidget);
    }

    /**
     * HashMap iteration order is unspecified, so parameters are validated and copied in no fixed
     * order.
     */
    private Map<String, IFormWidget> _additionalParametersMap = new HashMap<>();
}
