/*
 * Drives a batch invoice form that allows updates only on queued batches, rebuilds a panel of
 * dynamic parameter widgets when the invoice type changes, and gathers form and parameter values
 * on submit. When the invoice type widget fires, parameter rows are fetched for either the saved
 * batch's filter or the chosen invoice type. Those rows go to the generate-invoice UI processor,
 * which draws the widgets. On submit, getFieldChanges reloads the processor's parameter widgets
 * into _additionalParametersMap, validates all widgets into one chained violation, then copies
 * form values and a key-to-value parameter map into the field changes. The UI processor must be
 * set through setGenerateBatchInvoiceUiProcessor before a repaint or submit, since both call it
 * without a null check.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.InvoiceBatchStatusEnum;
import com.talbero.billing.business.atoms.InvoiceEffectiveDateSelectionEnum;
import com.talbero.billing.presentation.IGenerateInvoiceUiProcessor;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormUiProcessor;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BatchInvoiceFormController extends FormController {

	/*
	* Batches that are no longer queued can only be viewed, not updated.
	*/
	@Override
	public void setFormAction(FormAction inFormAction) {
		Serializable gkey = this.getEntityGkey();
		// A null gkey means an unsaved entity with no status to read, so the requested action
		// passes through unchanged, as does any action other than UPDATE.
		if(FormAction.UPDATE.equals(inFormAction) && gkey != null) {
			final InvoiceBatchStatusEnum batchStatus = (InvoiceBatchStatusEnum)FrameworkPresentationUtils.getEntityFieldValue("BatchInvoice", gkey, BillingField.BATCH_STATUS);
			// A null status also fails this check, so a saved batch whose status cannot be read
			// opens in VIEW.
			if(InvoiceBatchStatusEnum.QUEUED.equals(batchStatus)) {
				super.setFormAction(inFormAction);
			} else {
				super.setFormAction(FormAction.VIEW);
			}
		}else{
			super.setFormAction(inFormAction);
		}
	}

	@Override
	protected void configure() {
		super.configure();
		final ICarinaWidget invoiceTypeWidget = this.getFormWidget(BillingField.BATCH_INVOICE_TYPE);
		// When the invoice type field is not on the form, no listener is attached and the dynamic
		// parameter panel is never repainted.
		if (invoiceTypeWidget != null) {
			invoiceTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inCarinaFormValueEvent) {
					Serializable invoiceTypeGkey = (Serializable)invoiceTypeWidget.getValue();
					Serializable entityFilterGkey = null;
					// Only a saved batch can have a stored filter, read from its BATCH_FILTER
					// field.
					if(BatchInvoiceFormController.this.getEntityGkey() != null) {
						entityFilterGkey = (Serializable)FrameworkPresentationUtils.getEntityFieldValue(BatchInvoiceFormController.this.getEntityName(),
							BatchInvoiceFormController.this.getEntityGkey(),BillingField.BATCH_FILTER);
					}

					BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
					BizResponse response = null;
					boolean isBatchInvoiceFilter = (entityFilterGkey != null) ? true : false;
					// A stored filter wins: parameters are fetched by batch gkey and the selected
					// invoice type is ignored. With neither a filter nor an invoice type, no
					// request is sent, the response stays null and the panel is left as it was.
					if (isBatchInvoiceFilter) {
						request.setParameter(BillingField.BATCH_GKEY.getFieldId(), BatchInvoiceFormController.this.getEntityGkey());
						response = CrudDelegate.executeBizRequest(request, "bilGetParametersForBatchInvoice");
					} else {
						if(invoiceTypeGkey != null){
							request.setParameter(BillingField.INVTYPE_GKEY.getFieldId(), invoiceTypeGkey);
							response = CrudDelegate.executeBizRequest(request, "bilGetParametersForInvoiceType");
						}
					}
					QueryResult result = response == null ? null : response.getQueryResult();
					if (result != null) {
						// The array is sized by the total count but filled at the result's own
						// positions, e.g. first 0, last 2 and total 3 fill indexes 0 to 2.
						ValueHolder[] valueHolders = new ValueHolder[result.getTotalResultCount()];
						for (int i = result.getFirstResult() ; i <= result.getLastResult() ; i++) {
							valueHolders[i] = result.getValueHolder(i);
						}
						IFormUiProcessor formProcessor = getFormUiProcessor();
						if(formProcessor != null){
							// The panel is shown only when at least one parameter row came back.
							// The repaint still runs for zero rows, so widgets from the previous
							// invoice type are removed.
							formProcessor.showComponent(FIELD_UPDATES_PANEL, valueHolders.length > 0);
						}
						repaintDynamicFieldPanel(valueHolders);
					}
				}
			});
		}
	}

	protected void repaintDynamicFieldPanel(final ValueHolder[] inDynamicFieldsVh) {
		// The processor builds widgets from the model and the rows, and the configured panel is
		// cleared before they are added so that earlier parameter widgets do not stay next to the
		// new ones.
		_updateFieldWidgets = getGenerateBatchInvoiceUiProcessor().createWidgets(getModel(), inDynamicFieldsVh);
		getGenerateBatchInvoiceUiProcessor().clearConfiguredPanelWidgets();
		getGenerateBatchInvoiceUiProcessor().addComponentsToConfiguredPanel(_updateFieldWidgets);
	}

	@Override
	protected void reassignValuesAndRedrawFormIfNeeded() {
		// While the invoice type flag is set, the form is only redrawn and values are not
		// reassigned. Otherwise the base behaviour applies.
		if (_isInvoiceTypeChanged) {
			if(getFormUiProcessor() != null) {
				getFormUiProcessor().redrawForm();
			}
		} else {
			super.reassignValuesAndRedrawFormIfNeeded();
		}
	}

	protected void createParameterWidgets(final ValueHolder[] inValueHolders) {
		// A null or empty row array, or a missing request context, adds no fields and leaves the
		// ignore list unchanged.
		if (inValueHolders != null && inValueHolders.length > 0) {
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			if (requestContext != null) {
				for (ValueHolder valueHolder : inValueHolders) {
					MetafieldId metafieldId = getCompoundPredicateMetafieldId(valueHolder);
					// Rows without a usable compound metafield id are skipped, so they get no
					// widget and are not treated as parameter fields.
					if (metafieldId == null) {
						continue;
					}
					IMetafieldDictionary mfd = requestContext.getIMetafieldDictionary();
					FieldUsageImp fieldUsage = new FieldUsageImp(metafieldId, requestContext);
					Boolean req = (Boolean)valueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_IS_REQUIRED);
					// A missing required flag counts as not required.
					boolean isRequired = req != null && req;
					fieldUsage.setRequired(isRequired);

					// Build the form field item for this field
					DisplayMode mode = DisplayMode.EDITABLE;
					// A form downgraded to VIEW, for example a batch that is no longer queued,
					// shows its parameter fields read-only.
					if (FormAction.VIEW.equals(this.getFormAction())) {
						mode = DisplayMode.VIEW_ONLY;
					}
					FormFieldItem ffi = new FormFieldItem(metafieldId, mfd, mode);
					this.getModel().addFieldUsage(ffi);
					// The widget is looked up only after the field usage is added to the model,
					// because the form is expected to supply a widget for that new field.
					ICarinaWidget widget = getFormWidget(ffi.getMetafieldId());
					widget.setRequired(isRequired);
					StringBuilder label = new StringBuilder();
					label.append((String)valueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL));
					// Required parameters get a marker, so a label of "Region" is shown as "Region
					// (*)".
					if (isRequired) {
						label.append(" (*)");
					}
					widget.setWidgetLabelText(label.toString());

					Object defaultValue = valueHolder.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE);
					// A null or empty-string default leaves the widget's value untouched.
					if (defaultValue != null && !"".equals(defaultValue)) {
						widget.setValue(defaultValue);
					}
					_parameterFields.add(metafieldId);
				}
				// The collected ids are registered as fields to ignore, and setWidgetValue also
				// checks the same list.
				this.setFieldsToIgnore(_parameterFields);
			}
		}		
	}

	/**
	 * Builds one compound id from two parts of the row: the id made from its internal name and its
	 * metafield id.
	 */
	private static MetafieldId getCompoundPredicateMetafieldId(final ValueHolder inPredicateParamVh) {
		MetafieldId metafieldId = (MetafieldId)inPredicateParamVh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
		String internalName = (String)inPredicateParamVh.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
		MetafieldId internalNameMetafieldId = MetafieldIdFactory.valueOf(internalName);
		return MetafieldIdFactory.getCompoundMetafieldId(internalNameMetafieldId, metafieldId);
	}


	@Override
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
		// Widgets bound to parameter fields keep their own values instead of being overwritten
		// when the form assigns values.
		for (MetafieldId parameterField : _parameterFields) {
			if (inWidget.getMetafieldId().equals(parameterField)) {
				return;
			}
		}
		super.setWidgetValue(inWidget, inValue);

	}

	/**
	 * Returns a FieldChanges container with the values of all form widgets and the
	 * additional parameter values. The form and parameters are always validated.
	 * @param inValidate not used
	 * @return FieldChanges
	 *
	 * @throws com.talbero.framework.util.BizViolation Validation failure
	 */
	@Override
	public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
		// The map is emptied and refilled from the processor on each call, so parameters from a
		// previously selected invoice type do not carry over.
		clearParameters();
		_additionalParametersMap.putAll((Map) getGenerateBatchInvoiceUiProcessor().getParameterWidgets());
		// Validation runs here, before the super call, which is passed false, so inValidate has no
		// effect and nothing is validated twice.
		validateFormAndParameters();
		FieldChanges fieldChanges = super.getFieldChanges(false);
		ICarinaWidget[] formWidgets = getFormWidgets();
		if (formWidgets != null && formWidgets.length > 0) {
			// Every form widget's current value is written over whatever the super call collected
			// for that field.
			for (ICarinaWidget widget : formWidgets) {
				MetafieldId metafieldId = widget.getMetafieldId();
				Object value = widget.getValue();
				fieldChanges.setFieldChange(metafieldId, value);
			}
		}

		// All parameters travel as one map under PREDICATE_PARM_VALUES, with each key mapped to
		// its widget's current value.
		Map outParms = new HashMap();
		Set<String> keys = _additionalParametersMap.keySet();
		for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			String key = (String)iterator.next();
			ICarinaWidget widget = _additionalParametersMap.get(key);
			outParms.put(key, widget.getValue());
		}
		fieldChanges.setFieldChange(BillingBizMetafield.PREDICATE_PARM_VALUES, outParms);
		return fieldChanges;
	}

	public void clearParameters(){
		if(_additionalParametersMap != null){
			_additionalParametersMap.clear();
		}
	}

	public void addParameter(String inKey, ICarinaWidget inFormWidget){
		// The map is created lazily here, although the field initializer already creates one.
		if(_additionalParametersMap == null){
			_additionalParametersMap = new HashMap<String, ICarinaWidget>();
		}
		_additionalParametersMap.put(inKey,inFormWidget);
	}

	/**
	 * Collects every failure into one chained BizViolation instead of stopping at the first. Form
	 * widgets bound to a parameter's metafield id are skipped in the first loop, so each parameter
	 * widget is validated exactly once, in the second loop.
	 */
	private void validateFormAndParameters() throws BizViolation {
		BizViolation biz = null;
		Collection<ICarinaWidget> paramWidgets = _additionalParametersMap.values();
		Set<MetafieldId> paramFieldWidgets = new HashSet<MetafieldId>(paramWidgets.size());
		for (ICarinaWidget paramWidget : paramWidgets) {
			paramFieldWidgets.add(paramWidget.getMetafieldId());
		}
		for (ICarinaWidget formField : getFormWidgetsList()) {
			try {
				if (!paramFieldWidgets.contains(formField.getMetafieldId())) {
					formField.validate();
				}
			} catch (BizViolation inBizViolation) {
				biz = inBizViolation.appendToChain(biz);
			}
		}
		for (final ICarinaWidget widget : paramWidgets) {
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
	protected void afterValuesAssigned() {
		// The date selection is derived from the stored date: no date gives USE_EVENT_DATE, with
		// the date field disabled, optional and cleared. A date gives CONTRACT_EFFECTIVE_DATE,
		// with the date field enabled and required.
		final ICarinaWidget selectionWidget =
				getFormWidget(BillingBizMetafield.INVOICE_EFFECTIVE_DATE_SELECTION);
		final ICarinaWidget dateWidget =
				getFormWidget(com.talbero.billing.web.BillingGuiMetafield.BATCH_EFFECTIVE_DATE);

		if (selectionWidget != null && dateWidget != null) {
			if (dateWidget.getValue() == null) {
				selectionWidget.setValue(InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE);
				dateWidget.setEnabled(false);
				dateWidget.setRequired(false);
				dateWidget.setValue(null);
			} else {
				selectionWidget.setValue(InvoiceEffectiveDateSelectionEnum.CONTRACT_EFFECTIVE_DATE);
				dateWidget.setEnabled(true);
				dateWidget.setRequired(true);
			}
			selectionWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inCarinaFormValueEvent) {
					// Later changes follow the same rule. Any selection other than USE_EVENT_DATE,
					// including null, enables the date field and makes it required.
					if (InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE.equals(selectionWidget.getValue())) {
						dateWidget.setEnabled(false);
						dateWidget.setRequired(false);
						dateWidget.setValue(null);
					} else {
						dateWidget.setEnabled(true);
						dateWidget.setRequired(true);
					}
				}
			});
		}
	}

	public void setGenerateBatchInvoiceUiProcessor(IGenerateInvoiceUiProcessor inGenerateBatchInvoiceUiProcessor) {
		_generateBatchInvoiceUiProcessor = inGenerateBatchInvoiceUiProcessor;
	}

	/**
	 * Retrieves a GenerateBatchInvoiceUiProcessor instance.
	 *
	 * @return a instance of GenerateBatchInvoiceUiProcessor.
	 */
	public IGenerateInvoiceUiProcessor getGenerateBatchInvoiceUiProcessor() {
		return _generateBatchInvoiceUiProcessor;
	}

	/**
	 * When true, reassignValuesAndRedrawFormIfNeeded only redraws the form.
	 */
	private boolean _isInvoiceTypeChanged = false;
	/**
	 * Compound ids of parameter fields, filled by createParameterWidgets and checked by
	 * setWidgetValue.
	 */
	private MetafieldIdList _parameterFields = new MetafieldIdList();
	protected IGenerateInvoiceUiProcessor _generateBatchInvoiceUiProcessor;
	/**
	 * Widgets most recently built for the dynamic parameter panel.
	 */
	protected List<ICarinaWidget> _updateFieldWidgets = new ArrayList<ICarinaWidget>();
	/**
	 * Name of the parameter panel that is shown or hidden depending on whether any parameter rows
	 * exist.
	 */
	protected static final String FIELD_UPDATES_PANEL = "fieldUpdatesPanelGrid";
	/**
	 * Parameter widgets keyed by parameter name. getFieldChanges reloads the map from the UI
	 * processor, and addParameter adds to it.
	 */
	private Map<String, ICarinaWidget> _additionalParametersMap = new HashMap<String, ICarinaWidget>();

}
