/*
 * Drives a tariff rate entry form, enabling, disabling and clearing the amount, limit, flat-rate,
 * custom-extension and tier-table widgets according to the chosen rate type. configure attaches
 * listeners to the rate type and flat-rate widgets and fills the custom extension list from the
 * effective tariff rate calculator extensions. Each rate type change runs initWidgetValue, which
 * ends by asking the billing facade whether the rate is used in an invoice; if it is, every widget
 * except GL code and customer tariff id is disabled. After loading values and after a successful
 * create, the tier table's state is set from the rate type already on the form. After submit, a
 * regular rate with an empty, zero or negative amount raises a warning dialog, and before
 * rendering the flex field section is hidden unless a listed flex metafield is in use.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.extension.BillingExtensionTypes;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.lovs.factory.FrameworkLovFactory;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ICarinaWidgetFactory;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ContractTariffRateFormController extends FormController {

	@Override
	protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
		// For the custom rate extension field, the widget type is forced to LOV so the factory
		// builds a list widget regardless of the metafield's own widget type; every other field
		// gets the default widget.
		if (BillingCompoundField.RATE_CUSTOM_RATE_EXTENSION_NAME.equals(inFieldUsage.getMetafieldId())) {
			ICarinaWidgetFactory carinaWidgetFactory = (ICarinaWidgetFactory) PresentationContextUtils.getRequestContext()
					.getBean("carinaWidgetFactory");
			FieldUsageImp fieldUsage = new FieldUsageImp(inFieldUsage.getMetafieldId(), PresentationContextUtils.getRequestContext()) {
				@Override
				public GuiWidgetType getWidgetType() {
					return GuiWidgetType.LOV;
				}
			};
			return carinaWidgetFactory.createCarinaWidget(fieldUsage);
		} else {
			return super.createFormWidget(inFieldUsage);
		}
	}

	@Override
	public void configure() {
		super.configure();
		// These helpers look widgets up with getFormWidget, so they run after the base
		// configuration; each one does nothing when its widget is absent.
		createRateTypeListener();
		createFlatRateListener();
		setDynamicLov();
	}

	@Override
	public void beforeRender() {
		super.beforeRender();
		// Hides the whole flex field section when none of the fifteen flex metafields counts as
		// used.
		if (!isFlexFieldUsed()) {
			getFormUiProcessor().showComponent(BillingPropertyKeys.TARIFF_RATE_FLEX_FIELDS.getKey(), false);
		}
	}

	private void enableRateTierTab(boolean inIsEnabled) {
		// The table is enabled only when enabling is requested and the entity already has a gkey,
		// so a new, unsaved rate keeps it disabled; for example, choosing BAND on a new form gives
		// true && false, which is false.
		inIsEnabled = inIsEnabled && (getEntityGkey() != null);
		ICarinaWidget tierWidget = getFormWidget(BillingGuiMetafield.RATE_TIER_TABLE_KEY);
		if (tierWidget != null) {
			tierWidget.setEnabled(inIsEnabled);
			// Disabling also detaches every event listener from the table widget.
			if (!inIsEnabled) {
				tierWidget.removeAllEventListeners();
			}
		}
	}

	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		ICarinaWidget rateTypeWidget = getFormWidget(BillingField.RATE_TYPE);
		if (rateTypeWidget != null) {
			RateTypeEnum rateTypeEnum = (RateTypeEnum)rateTypeWidget.getValue();
			// Only the tier table is set here. CUSTOM_RATE and REGULAR disable it; any other
			// value, null included, asks for it to be enabled, subject to the gkey check.
			if (RateTypeEnum.CUSTOM_RATE.equals(rateTypeEnum) || RateTypeEnum.REGULAR.equals(rateTypeEnum)) {
				enableRateTierTab(false);
			} else {
				enableRateTierTab(true);
			}
		}
	}

	private void createRateTypeListener() {
		final ICarinaWidget rateTypeWidget = getFormWidget(BillingField.RATE_TYPE);
		if (rateTypeWidget != null) {
			rateTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					// Reads the widget's current value at event time and reapplies the full
					// per-type layout for it.
					RateTypeEnum rateTypeEnum = (RateTypeEnum)rateTypeWidget.getValue();

					initWidgetValue(rateTypeEnum);
				}
			});
		}
	}

	private void createFlatRateListener() {
		ICarinaWidget isFlatRateWidget = getFormWidget(BillingField.RATE_IS_FLAT_RATE);
		if (isFlatRateWidget != null) {
			isFlatRateWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					// The rate type is read fresh from its widget on each flat-rate change, so the
					// limit widgets follow the current type.
					disableAmount((RateTypeEnum)ContractTariffRateFormController.this.getFormWidget(BillingField.RATE_TYPE).getValue());
				}
			});
		}
	}

	private void disableAmount(RateTypeEnum inRateTypeEnum) {
		ICarinaWidget minAmtWidget = getFormWidget(BillingField.RATE_MIN_AMOUNT);
		ICarinaWidget maxAmtWidget = getFormWidget(BillingField.RATE_MAX_AMOUNT);
		ICarinaWidget isFlatWidget = getFormWidget(BillingField.RATE_IS_FLAT_RATE);
		// Only REGULAR and CUSTOM_RATE are handled; for the tiered types initWidgetValue has
		// already disabled and cleared both limits, and they are left alone.
		if (RateTypeEnum.REGULAR.equals(inRateTypeEnum) || RateTypeEnum.CUSTOM_RATE.equals(inRateTypeEnum)) {
			// Flat rate checked disables and clears both limits; unchecked enables them and keeps
			// their values.
			if ((Boolean)isFlatWidget.getValue()) {
				enableWidget(minAmtWidget, false);
				enableWidget(maxAmtWidget, false);
			} else {
				enableWidget(minAmtWidget, true);
				enableWidget(maxAmtWidget, true);
			}
		}
	}

	private void initWidgetValue(RateTypeEnum inRateTypeEnum) {
		ICarinaWidget amountWidget = getFormWidget(BillingField.RATE_AMOUNT);
		ICarinaWidget descrpWidget = getFormWidget(BillingField.RATE_DESCRIPTION);
		ICarinaWidget glCodeWidget = getFormWidget(BillingField.RATE_GL_CODE);
		ICarinaWidget minAmtWidget = getFormWidget(BillingField.RATE_MIN_AMOUNT);
		ICarinaWidget maxAmtWidget = getFormWidget(BillingField.RATE_MAX_AMOUNT);
		ICarinaWidget isFlatWidget = getFormWidget(BillingField.RATE_IS_FLAT_RATE);
		ICarinaWidget customRateExtensionWidget = getFormWidget(BillingField.RATE_CUSTOM_RATE_EXTENSION_NAME);
		ICarinaWidget rateTierChildTableWidget = getFormWidget(BillingGuiMetafield.RATE_TIER_TABLE_KEY);
		if (rateTierChildTableWidget != null) {
			// Reset tiered table tab title to Tiered Rates before acting on transition
			getFormUiProcessor().setTabTitle(BillingPropertyKeys.TIERED_RATES.getKey(), BillingPropertyKeys.TIERED_RATES);
		}
		// REGULAR and CUSTOM_RATE enable amount, limits and flat flag and disable the tier table,
		// differing only in the extension widget; BAND, TIER and VOLUME clear amount, limits and
		// flat flag and enable the tier table. Description and GL code are enabled in all five
		// branches. A value matching none of them leaves the widgets as they were. Because
		// disabling clears, switching from REGULAR to BAND discards an entered amount.
		if (RateTypeEnum.REGULAR.equals(inRateTypeEnum)) {
			enableWidget(amountWidget, true);
			enableWidget(descrpWidget, true);
			enableWidget(glCodeWidget, true);
			enableWidget(minAmtWidget, true);
			enableWidget(maxAmtWidget, true);
			enableWidget(isFlatWidget, true);
			enableWidget(customRateExtensionWidget, false);
			enableRateTierTab(false);
		} else if (RateTypeEnum.BAND.equals(inRateTypeEnum)) {
			enableWidget(amountWidget, false);
			enableWidget(descrpWidget, true);
			enableWidget(glCodeWidget, true);
			enableWidget(minAmtWidget, false);
			enableWidget(maxAmtWidget, false);
			enableWidget(isFlatWidget, false);
			enableWidget(customRateExtensionWidget, false);
			enableRateTierTab(true);
			if (rateTierChildTableWidget != null) {
				// The stored key is readable through getTariffRateTypePropertyKey and is set only
				// in the three tiered branches.
				setTariffRateTypePropertyKey(BillingPropertyKeys.BANDED_RATE);
				getFormUiProcessor().setTabTitle(BillingPropertyKeys.TIERED_RATES.getKey(), BillingPropertyKeys.BANDED_RATES);
			}
		} else if (RateTypeEnum.CUSTOM_RATE.equals(inRateTypeEnum)) {
			enableWidget(amountWidget, true);
			enableWidget(descrpWidget, true);
			enableWidget(glCodeWidget, true);
			enableWidget(minAmtWidget, true);
			enableWidget(maxAmtWidget, true);
			enableWidget(isFlatWidget, true);
			enableWidget(customRateExtensionWidget, true);
			enableRateTierTab(false);
		} else if (RateTypeEnum.TIER.equals(inRateTypeEnum)) {
			enableWidget(amountWidget, false);
			enableWidget(descrpWidget, true);
			enableWidget(glCodeWidget, true);
			enableWidget(minAmtWidget, false);
			enableWidget(maxAmtWidget, false);
			enableWidget(isFlatWidget, false);
			enableWidget(customRateExtensionWidget, false);
			enableRateTierTab(true);
			if (rateTierChildTableWidget != null) {
				setTariffRateTypePropertyKey(BillingPropertyKeys.TIERED_RATE);
			}
		} else if (RateTypeEnum.VOLUME.equals(inRateTypeEnum)) {
			enableWidget(amountWidget, false);
			enableWidget(descrpWidget, true);
			enableWidget(glCodeWidget, true);
			enableWidget(minAmtWidget, false);
			enableWidget(maxAmtWidget, false);
			enableWidget(isFlatWidget, false);
			enableWidget(customRateExtensionWidget, false);
			enableRateTierTab(true);
			if (rateTierChildTableWidget != null) {
				setTariffRateTypePropertyKey(BillingPropertyKeys.VOLUME_RATE);
			}
			getFormUiProcessor().setTabTitle(BillingPropertyKeys.TIERED_RATES.getKey(), BillingPropertyKeys.VOLUME_RATE);
		}
		// Runs after the branch so the flat flag has the last word on the limits: switching to
		// REGULAR with flat checked first enables min and max, then disables and clears them here.
		disableAmount(inRateTypeEnum);
		IBillingBizFacade bilBizFacade = (IBillingBizFacade)PortalApplicationContext.getBean("billingBizFacade");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// The invoice check runs after every transition, so for a rate already invoiced it
		// overrides whatever the branch above enabled.
		boolean isRateUsedInInvoice = bilBizFacade.isRateUsedInInvoice(PresentationContextUtils.getRequestContext().getUserContext(), messageCollector, getEntityGkey());
		if (isRateUsedInInvoice) {
			disableFormFieldsAndChildTableActions();
		}
	}

	/**
	 * This method is to disable all the widgets except gl code and customer tariff id if the rate is used in invoice.
	 */
	private void disableFormFieldsAndChildTableActions() {
		// Unlike enableWidget, this only disables and leaves the current values in place.
		List<ICarinaWidget> widgets = getFormWidgetsList();
		for (ICarinaWidget widget : widgets) {
			if (!(BillingField.RATE_GL_CODE.equals(widget.getMetafieldId()) || BillingField.RATE_CUSTOMER_TARIFF_ID.equals(widget.getMetafieldId()))) {
				widget.setEnabled(false);
			}
		}
	}

	/**
	 * Disabling also clears the value with setValue(null, true); enabling keeps whatever value the
	 * widget holds.
	 */
	private static void enableWidget(final ICarinaWidget inOutWidget, final boolean inIsEnabled) {
		inOutWidget.setEnabled(inIsEnabled);
		if (!inIsEnabled) {
			inOutWidget.setValue(null, true);
		}
	}

	@Override
	public ISubmitFormCommand getCreateUpdateDataCommand() {
		// The command uses createSubmitFormListener, so a successful create also reapplies the
		// tier table rule.
		return new SubmitFormCommand(this, createSubmitFormListener()) {
			@Override
			public void doAfterSubmit(final BizResponse inOutBizResponse, final String inEntityName, final Serializable inEntityGkey, final FieldChanges inOutFieldChanges) {
				// The amount warning runs before the default post-submit handling; submission has
				// already happened, so the dialog only warns.
				rateAmountFieldCheck(inEntityName, inEntityGkey, inOutFieldChanges);
				super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
			}
		};
	}

	/**
	 * Checks only when the rate type or amount changed, taking each value from the submitted
	 * change if present, otherwise from the stored entity when a gkey exists. Example: editing a
	 * saved REGULAR rate and changing only the amount to 0.0 reads the type REGULAR from the
	 * entity, then 0.0 <= 0.0 gives the zero-or-negative warning.
	 */
	private void rateAmountFieldCheck(final String inEntityName, final Serializable inEntityGkey, final FieldChanges inOutFieldChanges) {
		RateTypeEnum rateTypeEnum = null;
		// Starting at 0.0 rather than null means a new rate whose type changed to REGULAR without
		// an amount change gets the zero warning, not the empty one.
		Double rateAmount = 0.0;
		Boolean hasRateTypeFieldChange = (inOutFieldChanges != null) && inOutFieldChanges.hasFieldChange(BillingField.RATE_TYPE);
		Boolean hasRateAmountFieldChange = (inOutFieldChanges != null) && inOutFieldChanges.hasFieldChange(BillingField.RATE_AMOUNT);
		if (hasRateTypeFieldChange || hasRateAmountFieldChange) {
			if (hasRateAmountFieldChange) {
				rateAmount = (Double)inOutFieldChanges.getFieldChange(BillingField.RATE_AMOUNT).getNewValue();
			} else if (inEntityGkey != null) {
				rateAmount = (Double)FrameworkPresentationUtils.getEntityFieldValue(inEntityName, inEntityGkey, BillingField.RATE_AMOUNT);
			}

			if (hasRateTypeFieldChange) {
				rateTypeEnum = (RateTypeEnum)inOutFieldChanges.getFieldChange(BillingField.RATE_TYPE).getNewValue();
			} else if (inEntityGkey != null) {
				rateTypeEnum = (RateTypeEnum)FrameworkPresentationUtils.getEntityFieldValue(inEntityName, inEntityGkey, BillingField.RATE_TYPE);
			}

			// Only REGULAR rates are checked; a null amount means the changed value was cleared or
			// the stored one is empty.
			if ((rateTypeEnum != null) && RateTypeEnum.REGULAR.equals(rateTypeEnum)) {
				if (rateAmount == null) {
					OptionDialog.showMessage(null, BillingPropertyKeys.TARIFF_AMOUNT_IS_EMPTY, FrameworkPropertyKeys.LABEL_FRAME_WARNING, "warningMessage", ButtonTypes.OK, null);
				} else if (rateAmount <= 0.0) {
					OptionDialog.showMessage(null, BillingPropertyKeys.TARIFF_AMOUNT_IS_ZERO_OR_NEGATIVE, FrameworkPropertyKeys.LABEL_FRAME_WARNING, "warningMessage", ButtonTypes.OK, null);
				}
			}
		}
	}

	private void setDynamicLov() {
		LinkedHashMap extensionValueList = null;
		try {
			// A BizViolation leaves the list null, and the widget then keeps its default LOV and
			// enabled state.
			extensionValueList  = ExtensionUtils.getEffectiveExtensionList(FrameworkPresentationUtils.getUserContext(), BillingExtensionTypes.TARIFF_RATE_CALCULATOR);
		} catch (BizViolation v) {
			//do nothing.
		}
		ICarinaLovWidget extensionIDWidget = (ICarinaLovWidget)getFormWidget(BillingGuiMetafield.RATE_CUSTOM_RATE_EXTENSION_NAME);
		if ((extensionIDWidget != null ) && (extensionValueList != null)) {
			// The list offers only the extension entries, with no extra entry.
			extensionIDWidget.setLovExtraEntry(LovExtraEntry.EXTRA_ENTRY_NONE);
			extensionIDWidget.setLovKey(new DynamicLovKey(FrameworkLovFactory.DYNAMIC.getKey(), extensionValueList));
			// Enabled here, but the rate type layout applied later can disable it again.
			extensionIDWidget.setEnabled(true);
		}
	}

	public PropertyKey getTariffRateTypePropertyKey() {
		// Null until a BAND, TIER or VOLUME transition with the tier table present; switching back
		// to another type does not reset it.
		return _tariffRateTypePropertyKey;
	}

	public void setTariffRateTypePropertyKey(PropertyKey inTariffRateTypePropertyKey) {
		this._tariffRateTypePropertyKey = inTariffRateTypePropertyKey;
	}

	private boolean isFlexFieldUsed() {
		IMetafieldDictionary mfd = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();
		// Returns at the first match. A metafield missing from the dictionary is skipped; a
		// non-custom one counts as used; a custom one counts unless its importance is NOT_USED.
		for (MetafieldId flexFieldId : TARIFF_RATE_FLEX_FIELDS) {
			Metafield tariffFlexField = mfd.findMetafield(flexFieldId);
			if (tariffFlexField != null) {
				if (!tariffFlexField.isCustomField()) {
					return true;
				}
				if (!FieldImportanceEnum.NOT_USED.equals(tariffFlexField.getImportance())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public ISubmitFormListener createSubmitFormListener() {
		return new DefaultCreateAndUpdateListener() {
			@Override
			public void createSuccessful(final IFormController inSource, final BizResponse inResponse) {
				// After a create the entity has a gkey, so enableRateTierTab's gkey check no
				// longer blocks the table.
				super.createSuccessful(inSource, inResponse);
				// Disable the tier tab for custom and regular rates once the rate has been created
				enableDisableTab();
			}
		};
	}

	private void enableDisableTab() {
		ICarinaWidget rateTypeWidget = getFormWidget(BillingField.RATE_TYPE);
		if (rateTypeWidget != null) {
			RateTypeEnum rateTypeEnum = (RateTypeEnum)rateTypeWidget.getValue();
			// Only disables, for CUSTOM_RATE and REGULAR; other types keep the table's current
			// state.
			if (RateTypeEnum.CUSTOM_RATE.equals(rateTypeEnum) || RateTypeEnum.REGULAR.equals(rateTypeEnum)) {
				enableRateTierTab(false);
			}
		}
	}

	/**
	 * Tab-title key for the current tiered rate type, written only by initWidgetValue.
	 */
	private PropertyKey _tariffRateTypePropertyKey;

	/**
	 * Fifteen flex field ids checked by isFlexFieldUsed: string, date and double, each numbered 01
	 * to 05.
	 */
	private static final List<MetafieldId> TARIFF_RATE_FLEX_FIELDS = new ArrayList<MetafieldId>();

	static {
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING01);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING02);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING03);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING04);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_STRING05);

		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE01);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE02);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE03);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE04);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DATE05);

		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE01);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE02);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE03);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE04);
		TARIFF_RATE_FLEX_FIELDS.add(BillingField.RATE_FLEX_DOUBLE05);
	}
}
