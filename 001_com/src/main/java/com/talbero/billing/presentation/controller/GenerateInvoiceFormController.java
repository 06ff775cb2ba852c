/*
 * Drives the invoice generation form, part of which is built at run time. Choosing an invoice type
 * sends a bilGetParametersForInvoiceType request and repaints a dynamic panel with widgets for the
 * returned parameters through the injected IGenerateInvoiceUiProcessor. Other listeners keep the
 * discount type list and the currency in step with the payee, and enable the effective date only
 * when the selection is not USE_EVENT_DATE. getFieldChanges gathers the processor's parameter
 * widgets, validates them together with the form widgets, and sends their values under
 * PREDICATE_PARM_VALUES.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.InvoiceEffectiveDateSelectionEnum;
import com.talbero.billing.presentation.IGenerateInvoiceUiProcessor;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormUiProcessor;
import com.talbero.framework.presentation.ui.event.CarinaFormModelEvent;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class GenerateInvoiceFormController extends FormController {
    
    /**
     * After the framework assigns values, the dynamic panel is repainted with no fields. The
     * effective date selection is then defaulted from the BILLING_INVOICE_EFFECTIVE_DATE setting:
     * CONTRACT_EFFECTIVE_DATE when the setting names it, USE_EVENT_DATE otherwise.
     */
    public void afterValuesAssigned() {
        super.afterValuesAssigned();
        ValueHolder[] updateFields = {};
        //Start with no dynamic fields
        repaintDynamicFieldPanel(updateFields);
        //set the invoice effective date selection default value
        ICarinaLovWidget wdgt = (ICarinaLovWidget) getFormWidget(BillingGuiMetafield.INVOICE_EFFECTIVE_DATE_SELECTION);
        if(wdgt != null) {
          boolean isToSetContractEffectiveDateAsDefault = BillingConfig.BILLING_INVOICE_EFFECTIVE_DATE.isSetTo("CONTRACT_EFFECTIVE_DATE", PresentationContextUtils.getRequestContext().getUserContext());
          if(isToSetContractEffectiveDateAsDefault) {
            wdgt.setValue(InvoiceEffectiveDateSelectionEnum.CONTRACT_EFFECTIVE_DATE);
          }else{
            wdgt.setValue(InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE);
          }
        }
    }

    @Nullable
    @Override
    public String createFormViewTitle() {
        // The title comes from the BIL006 form definition's title key, translated through the
        // framework.
        Form form = FrameworkPresentationUtils.findForm("BIL006");
        PropertyKey titleKey = form.getTitle();
        String formTitle =  FrameworkPresentationUtils.getTranslation(titleKey);
        return formTitle;
    }

    /**
     * Every model change is handed to the framework's reconcileWidgets.
     */
    public void formModelChanged(CarinaFormModelEvent inEvent) {
        reconcileWidgets(inEvent);
    }

    @Override
    public FieldChanges getFieldChanges(final boolean inValidate) throws BizViolation {
        // The parameter map is rebuilt from the processor on each call, so widgets from an earlier
        // invoice type do not linger and validation sees the current set.
        clearParameters();
        _additionalParametersMap.putAll(getGenerateInvoiceUiProcessor().getParameterWidgets());
        // Throws one chained BizViolation for all failures, so nothing below runs when any widget
        // is invalid.
        validateFormAndParameters();

        FieldChanges fieldChanges = super.getFieldChanges(false);
        ICarinaWidget[] formWidgets = getFormWidgets();

        if(formWidgets != null && formWidgets.length > 0) {
            // Each form widget's current value is written over the framework's change set, so
            // every field is sent even if unchanged, null values included.
            for (ICarinaWidget widget : formWidgets) {
                MetafieldId metafieldId =  widget.getMetafieldId();
                Object value =  widget.getValue();
                fieldChanges.setFieldChange(metafieldId, value);
            }
        }
        //Adding the parameters widget to field changes
        Map<Object, Object> outParms = new HashMap<Object, Object>();
        // Parameter values go into one map keyed by parameter name; for example, parameters A and
        // B yield {A=valueA, B=valueB} under PREDICATE_PARM_VALUES.
        Set<String> keys = _additionalParametersMap.keySet();
        for (Iterator<String> iterator =  keys.iterator(); iterator.hasNext();) {
            String key = iterator.next();
            ICarinaWidget widget = _additionalParametersMap.get(key);
            outParms.put(key,widget.getValue());
        }
        fieldChanges.setFieldChange(BillingBizMetafield.PREDICATE_PARM_VALUES, outParms);
        return fieldChanges;
    }

    /**
     * Collects every violation instead of stopping at the first one, chaining each onto the
     * previous with appendToChain and throwing the whole chain once at the end.
     */
    private void validateFormAndParameters() throws BizViolation {
        BizViolation biz = null;
        Collection<ICarinaWidget> paramWidgets = _additionalParametersMap.values();
        // Metafield ids of the parameter widgets. A form widget sharing one of these ids is
        // skipped in the first loop, so it is validated once, as a parameter.
        Set<MetafieldId> paramFieldWidgets = new HashSet<MetafieldId>(paramWidgets.size());
        for (ICarinaWidget paramWidget : paramWidgets) {
            paramFieldWidgets.add(paramWidget.getMetafieldId());
        }
        // Validating the Generate Invoice Form widgets
        for (ICarinaWidget formField : getFormWidgetsList()) {
            try {
                if (!paramFieldWidgets.contains(formField.getMetafieldId())){
                    formField.validate(); 
                }
            } catch (BizViolation inBizViolation) {
                biz =  inBizViolation.appendToChain(biz);
            }
        }
        // Validating the widgets added as parameters into the map
        for (Iterator<ICarinaWidget> iterator =  paramWidgets.iterator(); iterator.hasNext();) {
            ICarinaWidget widget = iterator.next();
          try {
              widget.validate();
          } catch (BizViolation inBizViolation) {
              biz =  inBizViolation.appendToChain(biz);
          }
        }
        if(biz != null) {
            // Throw all collected violations together
            throw biz;
        }
    }

    /**
     * The null check is needed because addParameter creates the map lazily.
     */
    public void clearParameters() {
        if(_additionalParametersMap != null) {
            _additionalParametersMap.clear();
        }
    }

    /**
     * A widget already stored under the same key is replaced.
     */
    public void addParameter(String inKey, ICarinaWidget inFormWidget) {
        if(_additionalParametersMap == null) {
            _additionalParametersMap = new HashMap<String, ICarinaWidget>();
        }
        _additionalParametersMap.put(inKey, inFormWidget);
    }

    /**
     * Wires listeners once the framework has built the widgets: the invoice type drives the
     * dynamic panel, the payee drives discount type and currency, and the effective date selection
     * drives the date field. The execute button is relabelled OK.
     */
    @Override
    protected void configure() {
        super.configure();
        createExtractTypeListener();
        getFormButtonView().getButton(FrameworkUserActions.EXECUTE).setLabel("OK");
        final ICarinaWidget payeeWidget = getFormWidget(BillingField.INVOICE_PAYEE_CUSTOMER);
        final ICarinaLovWidget discountTypeWidget = (ICarinaLovWidget)getFormWidget(BillingField.INVDIS_DISCOUNT_TYPE);
        final ICarinaLovWidget currencyWidget = (ICarinaLovWidget)getFormWidget(BillingField.INVOICE_CURRENCY);
        if(payeeWidget !=null) {
          payeeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                if(discountTypeWidget != null){
                   // The discount type list is re-keyed on the payee gkey. The current selection
                   // is read before the key change and set back afterwards, so the same value is
                   // applied against the new list.
                   final ParentDependentLovKey lovKey = new ParentDependentLovKey("billingLov.discountType",(Serializable) payeeWidget.getValue());
                   final Object o = discountTypeWidget.getValue();
                    discountTypeWidget.setLovKey(lovKey);
                    discountTypeWidget.setValue(o);
                }
                if(currencyWidget != null){
                   // A cleared payee leaves the currency as it was; a chosen payee sets it to that
                   // customer's preferred currency.
                   final Serializable customerGkey = (Serializable)payeeWidget.getValue();
                   if(customerGkey != null){
                      final Serializable currencyGkey = (Serializable) FrameworkPresentationUtils
                         .getEntityFieldValue("Customer", customerGkey, BillingField.CUST_PREFERRED_CURRENCY);
                      currencyWidget.setValue(currencyGkey);
                   }
                }
            }
          });
        }
        final ICarinaLovWidget wdgt = (ICarinaLovWidget) getFormWidget(BillingGuiMetafield.INVOICE_EFFECTIVE_DATE_SELECTION);
        final ICarinaWidget dateWdgt = getFormWidget(BillingGuiMetafield.INVOICE_EFFECTIVE_DATE);
        final ICarinaWidget invoiceDiscountWdgt = getFormWidget(BillingGuiMetafield.INVDIS_DISCOUNT_TYPE);
        if(invoiceDiscountWdgt !=null) {
          // Shown only to users holding INVOICE_DISCOUNT_MANAGE.
          invoiceDiscountWdgt.setVisible(BillingPrivs.INVOICE_DISCOUNT_MANAGE.isAllowed(FrameworkPresentationUtils.getUserContext()));
          invoiceDiscountWdgt.setWidgetLabelText("Discounts");
        }
        if(wdgt != null) {
          // The starting state matches the USE_EVENT_DATE branch below: disabled, optional and
          // empty until the selection changes.
          dateWdgt.setEnabled(false);
          dateWdgt.setRequired(false);
          dateWdgt.setValue(null);
          wdgt.addFormValueListener(new AbstractCarinaFormValueListener() {

          @Override
          public void safeValueChanged(CarinaFormValueEvent inEvent) {
            // The selection value is compared with the key of USE_EVENT_DATE. On a match the date
            // is disabled, optional and cleared; otherwise it is enabled and required.
            if(InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE.getKey().equals(wdgt.getValue())){
              dateWdgt.setEnabled(false);
              dateWdgt.setRequired(false);
              dateWdgt.setValue(null);
            }else{
              dateWdgt.setEnabled(true);
              dateWdgt.setRequired(true);
            }
          }
        });
      }
    }

    /**
     * When the invoice type changes, fetches the parameters for the selected invoice type
     * and repaints the dynamic field panel with widgets for them.
     */
    private void createExtractTypeListener() {
        final ICarinaWidget invoiceTypeWidget = getFormWidget(BillingField.INVOICE_INVOICE_TYPE);
        if (invoiceTypeWidget != null) {
            invoiceTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    // Sends the selected gkey, possibly null, as INVTYPE_GKEY to the named biz
                    // request.
                    Long invoiceTypeGkey = (Long) invoiceTypeWidget.getValue();
                    BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
                    req.setParameter(BillingField.INVTYPE_GKEY.getFieldId(), invoiceTypeGkey);
                    BizResponse response = CrudDelegate.executeBizRequest(req, "bilGetParametersForInvoiceType");
                    QueryResult result = response.getQueryResult();
                    // A null result leaves the panel and its visibility untouched.
                    if (result != null) {
                        // The array is sized by the total count and filled by row index from first
                        // to last. For example, three rows 0..2 fill slots 0, 1 and 2 and show the
                        // panel, while a total of zero hides it and the repaint leaves it empty.
                        ValueHolder[] valueHolders = new ValueHolder[result.getTotalResultCount()];
                        for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
                            valueHolders[i] = result.getValueHolder(i);
                        }
                        IFormUiProcessor formProcessor = getFormUiProcessor();
                        if (formProcessor != null) {
                            formProcessor.showComponent(FIELD_UPDATES_PANEL, valueHolders.length > 0);
                        }
                        repaintDynamicFieldPanel(valueHolders);
                    }

                }
            });
        }
    }

    /**
     * This method creates widgets based on the meta-fields passed.
     */
    protected void repaintDynamicFieldPanel(ValueHolder[] inDynamicFieldsVh) {
        // New widgets are built from the parameter rows against the form model and kept in
        // _updateFieldWidgets. The panel is cleared before they are added, so old widgets never
        // remain beside new ones.
        _updateFieldWidgets = getGenerateInvoiceUiProcessor().createWidgets(getModel(), inDynamicFieldsVh);
        getGenerateInvoiceUiProcessor().clearConfiguredPanelWidgets();
        getGenerateInvoiceUiProcessor().addComponentsToConfiguredPanel(_updateFieldWidgets);
    }

    public void setGenerateInvoiceUiProcessor(IGenerateInvoiceUiProcessor inGenerateInvoiceUiProcessor) {
        // Must be set before afterValuesAssigned or getFieldChanges runs, since both call the
        // processor without a null check.
        _generateInvoiceUiProcessor = inGenerateInvoiceUiProcessor;
    }

    public IGenerateInvoiceUiProcessor getGenerateInvoiceUiProcessor() {
        return _generateInvoiceUiProcessor;
    }


    protected IGenerateInvoiceUiProcessor _generateInvoiceUiProcessor;
    /**
     * Widgets produced by the latest repaint of the dynamic panel.
     */
    protected List<ICarinaWidget> _updateFieldWidgets = new ArrayList<ICarinaWidget>();
    //field group panel grid
    protected static final String FIELD_UPDATES_PANEL = "fieldUpdatesPanelGrid";
    /**
     * Maps parameter name to widget; refilled from the processor on every getFieldChanges call.
     */
    private Map<String, ICarinaWidget> _additionalParametersMap = new HashMap<String, ICarinaWidget>();

}
