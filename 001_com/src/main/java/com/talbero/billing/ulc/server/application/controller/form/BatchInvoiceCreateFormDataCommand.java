/*
 * The create command for the batch invoice form. It sends the form's own widget values plus extra
 * named parameter widgets. Callers register widgets with addParameter and reset them with
 * clearParameters. getFieldChanges first validates the form and every parameter widget together.
 * It then records each form widget's value under its metafield ID and bundles the parameter values
 * into one map stored under PREDICATE_PARM_VALUES.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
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

public class BatchInvoiceCreateFormDataCommand extends CreateFormDataCommand implements IBatchInvoiceCommand {


    public BatchInvoiceCreateFormDataCommand(IMetafieldFormView inFormView, ULCRootPane inFormWindow) {
        super(inFormView, inFormWindow);
    }

    protected FieldChanges getFieldChanges() throws BizViolation {
        // Validation runs first, so if it throws, no FieldChanges object is built.
        validateFormAndParameters();
        FieldChanges fieldChanges = new FieldChanges();

        MetafieldForm form = (MetafieldForm) getFormView().getForm();
        IFormWidget[] formWidgets = form.getFormWidgets();

        // Every form widget's value is recorded, null values included, keyed by that widget's
        // metafield ID.
        for (IFormWidget widget : formWidgets) {
            MetafieldId metafieldId = widget.getMetafieldId();
            Object value = widget.getValue();
            fieldChanges.setFieldChange(metafieldId, value);
        }
        // The map is keyed by parameter key and holds each widget's current value. With no
        // parameters registered, an empty map is still stored under PREDICATE_PARM_VALUES.
        Map<Object, Object> outParms = new HashMap<>();
        Set<String> keys = _additionalParametersMap.keySet();
        Iterator<String> iterator = keys.iterator();
        // The loop is bounded by the key count and advances the key set's iterator once per pass,
        // which visits each key exactly once.
        for (int i = 0; i < keys.size(); i++) {
            String key = iterator.next();
            IFormWidget widget = _additionalParametersMap.get(key);
            outParms.put(key, widget.getValue());
        }
        fieldChanges.setFieldChange(BillingBizMetafield.PREDICATE_PARM_VALUES, outParms);
        return fieldChanges;
    }

    /**
     * Collects every violation before throwing. The form's violation comes first, and each failing
     * parameter widget is chained on with appendToChain. For example, if the form and two widgets
     * all fail, one chain of three violations is thrown at the end.
     */
    private void validateFormAndParameters() throws BizViolation {
        BizViolation biz = null;
        IMetafieldFormView view = getFormView();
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
        if(_additionalParametersMap != null) {
        // The existing map instance is emptied and kept.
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
        // If the map is null, a new one is created before the put.
        if(_additionalParametersMap == null) {
            _additionalParametersMap = new HashMap<>();
        }
        // put replaces any widget already held under the same key, so each key maps to at most one
        // widget.
        _additionalParametersMap.put(inKey, inFormWidget);
    }

    /**
     * A HashMap, so the order in which parameters are validated and copied into the output map is
     * not defined.
     */
    private Map<String, IFormWidget> _additionalParametersMap = new HashMap<>();


}
