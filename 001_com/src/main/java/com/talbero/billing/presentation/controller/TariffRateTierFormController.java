/*
 * Adapts the rate-tier form to the rate that opened it. The rate type comes from the source
 * controller stored in the "sourceFormController" attribute, but only when that controller is a
 * contract tariff rate form. The rate type selects the help topic and replaces "Tiered" in the
 * form title with its translation. During configure the form also asks the billing facade whether
 * the master rate already appears on an invoice. If it does, every widget is disabled so the tiers
 * cannot be edited.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("serial")
public class TariffRateTierFormController extends FormController {

	/**
	 * Text searched for in the base title; replaceAll treats it as a regular expression, and with
	 * no special characters it matches the literal word.
	 */
	private static final String TIERED = "Tiered";

	public void configure() {
		super.configure();
		setHelp();
		disableFields();
	}

	/**
	 * Only banded, volume and tiered rate types set a help id. Any other type, or no source
	 * controller, leaves the default help in place.
	 */
	private void setHelp() {
		PropertyKey tariffRateTypePropertyKey = getTariffRatePropertyKey();

		if (BillingPropertyKeys.BANDED_RATE.equals(tariffRateTypePropertyKey)) {
			getFormUiProcessor().setHelpId("BIL030");
		} else if (BillingPropertyKeys.VOLUME_RATE.equals(tariffRateTypePropertyKey)) {
			getFormUiProcessor().setHelpId("BIL012");
		} else if (BillingPropertyKeys.TIERED_RATE.equals(tariffRateTypePropertyKey)) {
			getFormUiProcessor().setHelpId("BIL141");
			//help for tiered rate
		}
	}

	public String createFormViewTitle() {
		String title = super.createFormViewTitle();
		PropertyKey tariffRateTypePropertyKey = getTariffRatePropertyKey();
		// Example: a base title "Tiered Rate Tiers" with the volume rate key becomes the volume
		// translation followed by " Rate Tiers". A null title or rate key returns the base title
		// unchanged.
		if (title != null && tariffRateTypePropertyKey != null) {
			title = title.replaceAll(TIERED, FrameworkPresentationUtils.getTranslation(tariffRateTypePropertyKey));
		}
		return title;
	}

	@Nullable
	private PropertyKey getTariffRatePropertyKey() {
		// Stays null when the form was not opened from a contract tariff rate form.
		PropertyKey tariffRateTypePropertyKey = null;
		IFormController sourceFormController = getSourceFormController();
		if (sourceFormController instanceof ContractTariffRateFormController) {
			tariffRateTypePropertyKey = ((ContractTariffRateFormController) sourceFormController).getTariffRateTypePropertyKey();
		}
		return tariffRateTypePropertyKey;
	}

	@Nullable
	private IFormController getSourceFormController() {
		return (IFormController) getAttribute("sourceFormController");
	}

	private void disableFields() {
		List<ICarinaWidget> widgetsList = getFormWidgetsList();
		IBillingBizFacade bilBizFacade =
				(IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// The rate being checked is the master record from the "masterRefFieldValue" attribute.
		boolean isRateUsedInInvoice = bilBizFacade.isRateUsedInInvoice(PresentationContextUtils.getRequestContext().getUserContext(), messageCollector,
		                                                               (Serializable) getAttribute("masterRefFieldValue"));
		// When the rate is not on any invoice, the widgets keep their current enabled state.
		if (isRateUsedInInvoice) {
			for (ICarinaWidget widget : widgetsList) {
				widget.setEnabled(false);
			}
		}
	}
}
