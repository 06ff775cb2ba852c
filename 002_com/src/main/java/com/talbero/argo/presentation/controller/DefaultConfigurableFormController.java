package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.view.IArgoCustomUiProcessor;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Default form controller that brings reusable logic for handling business logic configurable fields in Business forms.
 */
public class DefaultConfigurableFormController extends ArgoDefaultFormController {

	public DefaultConfigurableFormController() {
		super();
	}

	public DefaultConfigurableFormController(@NotNull RequestContext inRequestContext,
	                                         @NotNull IPresentationHelper inPresentationHelper) {
		super(inRequestContext, inPresentationHelper);
	}

	/**
	 * No field restriction is verified for configurable forms.
	 */
	@Override
	protected void verifyFieldRestriction() {
	}

	/**
	 * Centralised method that shall contain all code that is required to repaint the dynamic field panel
	 * according to new values of inDynamicFieldsVh.
	 *
	 * @param inDynamicFieldsVh values of dynamic fields as per user selection
	 * @param inAllConfigurableFields ids of all configurable fields; can be null
	*/
	public void repaintDynamicFieldPanel(ValueHolder[] inDynamicFieldsVh, MetafieldIdList inAllConfigurableFields) {
		// Drop the previous dynamic field usages from the model before new ones are built, so
		// fields from the last selection do not stay on the form.
		boolean removedWidgets = false;
		if (!_updateFieldWidgets.isEmpty()) {
			//Remove field usages for existing widgets
			for (ICarinaWidget widget : _updateFieldWidgets) {
				if (widget != null) {
					getModel().removeFieldUsage(widget.getFieldUsage());
				}
			}
			_updateFieldWidgets.clear();
			removedWidgets = true;
		}
		// Returns an empty list, not null, when inDynamicFieldsVh is null or empty. The null check
		// below still guards overrides.
		_updateFieldWidgets = createWidgets(inDynamicFieldsVh);

		// With no new widgets the form is still redrawn when old usages were removed above.
		if (removedWidgets || (_updateFieldWidgets != null && !_updateFieldWidgets.isEmpty())) {
			//Repaint if any widgets were removed or created
			repaintCustomController();
		}
	}

	/**
	 * Reload the underlying variform model with current edited changes, redraw the form and populate the fields.
	 */
	protected void repaintCustomController() {
		// Stored values become the baseline, and the redraw then puts the user's edits back on top
		// of them. If the fetch fails, an error dialog is shown and the form is left undrawn.
		try {
			//Read the current values from db as default original values and later populate field values with userchange
			setOriginalValues(fetchCurrentValues(getEntityGkey()));
		} catch (BizViolation inBizViolation) {
			MessageDialog.showMessageDialog(inBizViolation,
					FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR,
					FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
			return;
		}
		reassignValuesAndRedrawFormIfNeeded();
	}

	/**
	 * Load the configured update fields for the event type id.
	 */
	@Override
	protected void afterValuesAssigned() {
		// Call super first so entity values are assigned before the dynamic fields are built from
		// the update-field query.
		super.afterValuesAssigned();
		ValueHolder[] updateFields = getUpdateFields();
		repaintDynamicFieldPanel(updateFields, null);
	}

	/**
	 * Fetch the Event Type Update fields.
	 *
	 * @return ValueHolder array of update fields names.
	 */
	protected ValueHolder[] getUpdateFields() {
		// Computed lazily. This base version sets nothing and returns null, so
		// _verifiedServiceables is filled only by subclasses that override it.
		if (_verifiedServiceables == null) {
			setInternalVerifiedServiceables();
		}
		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
		req.setParameter(ArgoBizMetafield.EVENT_TYPE_ID.getFieldId(), _eventTypeId);
		req.setParameter(ArgoBizMetafield.SERVICEABLES.getFieldId(), _verifiedServiceables);
		BizResponse response = CrudDelegate.executeBizRequest(req, "argGetEventTypeUpdateFields");

		QueryResult result;
		ValueHolder[] valueHolders;

		// Returns null when severe messages were shown. createWidgets treats null as "no widgets".
		if (!FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null,
				ArgoPropertyKeys.EVENT_TYPE_UPDATE_FIELDS_CANT_BE_LOADED)) {
			result = response.getQueryResult();
			// Slots are indexed by absolute row number from getFirstResult to getLastResult. For
			// example, total 5 with first 0 and last 4 fills every slot, while rows outside that
			// range stay null.
			valueHolders = new ValueHolder[result.getTotalResultCount()];

			for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
				valueHolders[i] = result.getValueHolder(i);
			}
			return valueHolders;
		}
		return null;
	}

	/**
	 * This is used by extended controller. Internally update verified serviceables.
	 */
	protected BizResponse setInternalVerifiedServiceables() {
		return null;
	}

	/**
	 * Creates List of Widgets according to businessForm fields
	 *
	 * @param inValueHolders list of fields as value holders
	 */
	protected List<ICarinaWidget> createWidgets(ValueHolder[] inValueHolders) {
		List<ICarinaWidget> widgets = new ArrayList<>();
		if (inValueHolders != null && inValueHolders.length > 0) {
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			for (ValueHolder valueHolder : inValueHolders) {
				// getFormWidget may find no widget, so the list can hold null entries.
				widgets.add(createSingleWidget(valueHolder, requestContext));
			}
		}
		return widgets;
	}

	/**
	 * Sets the default value to widget if its value is not null or empty.
	 */
	protected void setDefaultValue(ICarinaWidget inWidget, ValueHolder inVao) {
		if (inWidget != null) {
			// An empty string counts as "no default". Widgets that do get a default are recorded
			// so getMetafieldsToFetch skips them.
			Object defaultValue = inVao.getFieldValue(this.getDynamicFieldMetafieldValue());
			if (defaultValue != null && !"".equals(defaultValue)) {
				inWidget.setValue(defaultValue);
				_autoUpdateFieldWidgets.put(inWidget, defaultValue);
			}
		}
	}

	/**
	 * This will create a widget pertaining to the field and returns it.
	 */
	private ICarinaWidget createSingleWidget(ValueHolder inVao, RequestContext inRequestContext) {
		MetafieldId metafieldId = (MetafieldId)inVao.getFieldValue(getDynamicFieldMetafieldId());
		IMetafieldDictionary mfd = inRequestContext.getIMetafieldDictionary();
		// Subclasses switch this through isDynamicFieldEditable, for example to make the fields
		// view only.
		DisplayMode mode = isDynamicFieldEditable() ? DisplayMode.EDITABLE : DisplayMode.VIEW_ONLY;
		FormFieldItem ffi = new FormFieldItem(metafieldId, mfd, mode);

		// If no is-required field is configured, the field is not required.
		Boolean eventEffectIsRequired = (getDynamicFieldMetafieldIsRequired() == null) ? Boolean.FALSE : Boolean.TRUE.equals(inVao.getFieldValue(getDynamicFieldMetafieldIsRequired()));
		ffi.setRequired(eventEffectIsRequired);

		if (GuiWidgetType.LOV.equals(ffi.getWidgetType()) && ffi.getLovKey() != null) {
			// Lists with a key get no extra entry added to their choices.
			ffi.setLovExtraEntry(LovExtraEntry.EXTRA_ENTRY_NONE);
		}
		// The usage is registered in the model before getFormWidget looks up the widget by the
		// same metafield id.
		getModel().addFieldUsage(ffi);
		_dynamicFieldUsages.add(ffi);

		ICarinaWidget widget = getFormWidget(ffi.getMetafieldId());
		setDefaultValue(widget, inVao);
		return widget;
	}

	/**
	 * Whether the dynamic fields are created editable or view only.
	 */
	protected boolean isDynamicFieldEditable() {
		return true;
	}

	/**
	 * Hook so subclasses can read the field id, default value and required flag from a different
	 * result shape.
	 */
	protected MetafieldId getDynamicFieldMetafieldId() {
		return ArgoBizMetafield.EVENT_EFFECT_METAFIELD_ID;
	}

	protected MetafieldId getDynamicFieldMetafieldValue() {
		return ArgoBizMetafield.EVENT_EFFECT_VALUE;
	}

	protected MetafieldId getDynamicFieldMetafieldIsRequired() {
		return ArgoBizMetafield.EVENT_EFFECT_IS_REQUIRED;
	}

	/**
	 * Creates List of Widgets according to businessForm fields
	 *
	 * @param inValueHolders list of fields as value holders
	 * @return List<ICarinaWidget>
	 */
	@SuppressWarnings("UnusedDeclaration")
	protected List<ICarinaWidget> createWidgets(ValueHolder[] inValueHolders, ICarinaHasChangedEnabler inCarinaHasChangedEnabler) {
		// Unlike the single-argument version, this one always uses the EVENT_EFFECT fields and
		// EDITABLE mode and ignores the hooks. It also attaches the change enabler when one is
		// given.
		List<ICarinaWidget> widgets = new ArrayList<ICarinaWidget>();
		if (inValueHolders != null && inValueHolders.length > 0) {
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			for (ValueHolder valueHolder : inValueHolders) {
				MetafieldId metafieldId = (MetafieldId) valueHolder.getFieldValue(ArgoBizMetafield.EVENT_EFFECT_METAFIELD_ID);
				IMetafieldDictionary mfd = requestContext.getIMetafieldDictionary();
				FormFieldItem ffi = new FormFieldItem(metafieldId, mfd, DisplayMode.EDITABLE);
				boolean isRequired = false;
				Boolean eventEffectIsRequired = (Boolean) valueHolder.getFieldValue(ArgoBizMetafield.EVENT_EFFECT_IS_REQUIRED);
				if (eventEffectIsRequired != null) {
					isRequired = eventEffectIsRequired;
				}
				if (isRequired) {
					ffi.setRequired(true);
				}

				if (GuiWidgetType.LOV.equals(ffi.getWidgetType()) && ffi.getLovKey() != null) {
					ffi.setLovExtraEntry(LovExtraEntry.EXTRA_ENTRY_NONE);
				}
				getModel().addFieldUsage(ffi);
				_dynamicFieldUsages.add(ffi);

				ICarinaWidget widget = getFormWidget(ffi.getMetafieldId());
				Object defaultValue = valueHolder.getFieldValue(ArgoBizMetafield.EVENT_EFFECT_VALUE);
				// Null widgets are skipped here but are still added to the returned list.
				if (defaultValue != null && !defaultValue.equals("") && widget != null) {
					widget.setValue(defaultValue);
					_autoUpdateFieldWidgets.put(widget, defaultValue);
				}
				if (inCarinaHasChangedEnabler != null) {
					if (widget != null) {
						widget.attachChangeEnabler(inCarinaHasChangedEnabler);
					}
				}
				widgets.add(widget);
			}
		}
		return widgets;
	}

	@Override
	public MetafieldIdList getMetafieldsToFetch() {
		MetafieldIdList fieldsToFetch = super.getMetafieldsToFetch();
		// Widgets that received a configured default are not fetched from the entity; only fields
		// without a default are added.
		if (_updateFieldWidgets != null && !_updateFieldWidgets.isEmpty()) {
			for (ICarinaWidget w : _updateFieldWidgets) {
				if (w != null && !_autoUpdateFieldWidgets.containsKey(w)) {
					fieldsToFetch.add(w.getMetafieldId());
				}
			}
		}
		return fieldsToFetch;
	}

	public void setCustomUiProcessor(IArgoCustomUiProcessor inUiProcessor) {
		_customUiProcessor = inUiProcessor;
	}

	public IArgoCustomUiProcessor getCustomUiProcessor() {
		return _customUiProcessor;
	}

	protected List<FieldUsage> _dynamicFieldUsages = new ArrayList<FieldUsage>();
	protected boolean          _isEventTypeIdChanged;
	protected String           _eventTypeId;
	protected LogicalEntityIdentifier[] _verifiedServiceables;
	private IArgoCustomUiProcessor _customUiProcessor;
	protected List<ICarinaWidget> _updateFieldWidgets             = new ArrayList<ICarinaWidget>();
	/**
	 * Widgets with their applied default values; used as a membership test in
	 * getMetafieldsToFetch.
	 */
	protected Map<ICarinaWidget, Object> _autoUpdateFieldWidgets = new HashMap<ICarinaWidget, Object>();
}
