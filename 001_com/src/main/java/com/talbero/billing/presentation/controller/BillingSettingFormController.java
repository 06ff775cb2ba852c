/*
 * Controls a billing settings form in which the language list follows the chosen country and the
 * payment prefix is editable only while a payment sequence is set. configure attaches the country
 * listener, which rebuilds the language field's LOV from the JVM's available locales.
 * afterValuesAssigned sets the prefix field's initial state and attaches a listener to the
 * sequence field that keeps the prefix in step with it.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.CustomValuesLovKey;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class BillingSettingFormController extends FormController {

	@Override
	protected void configure() {
		super.configure();
		setLangLov();
	}

	private void setLangLov() {
		// The country field is cast to an LOV widget, and the listener is skipped if the form
		// lacks this field.
		final ICarinaLovWidget countryWidget = (ICarinaLovWidget) getFormWidget(BillingGuiMetafield.BILSTNG_COUNTRY_ID);
		if (countryWidget != null) {
			countryWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					ICarinaLovWidget langWidget =
							(ICarinaLovWidget) getFormWidget(BillingGuiMetafield.BILSTNG_LANG_ID);
					if (countryWidget.getValue() != null) {
						String selectedCountry = countryWidget.getValue().
								toString();
						if (langWidget != null) {
							List<String> lang = new ArrayList<String>();
							Locale[] locales = Locale.getAvailableLocales();
							for (Locale locale : locales) {
								String country = locale.getCountry();
								// Locales are matched on country code ignoring case. Each match
								// becomes the upper-case language code plus its display language
								// in the default locale, e.g. locale fr_CA gives "FR (French)"
								// when "ca" is selected.
								if (country.equalsIgnoreCase(selectedCountry)){
									lang.add(locale.getLanguage().toUpperCase() +" ("+locale.getDisplayLanguage()+")");
								}

							}
							// Each entry is wrapped as an OfficialLanguage value object under
							// LANGUAGE_CODE_LOV. A country with no matching locale yields an empty
							// custom list.
							ValueObject[] valueObject = new ValueObject[lang.size()];
							for (int i = 0; i < lang.size(); i++) {
								ValueObject valueObj = new ValueObject("OfficialLanguage");
								valueObj.setFieldIfNotPresent(BillingBizMetafield.LANGUAGE_CODE_LOV, lang.get(i));
								valueObject[i] = valueObj;
							}
							CustomValuesLovKey lovKey = new CustomValuesLovKey("argoLov.customLovValues", valueObject);
							langWidget.setLovKey(lovKey);
						}
					} else if (langWidget != null) {
						// Clearing the country empties the language choices.
						langWidget.setLovKey(ArgoLovFactory.EMPTY_LOV);
					}
				}
			});
		}
	}

	@Override
	protected void afterValuesAssigned() {
		// Both the sequence and prefix widgets are used without null checks, so this form must
		// contain both fields.
		final ICarinaWidget paymentSeqWidget = getFormWidget(BillingGuiMetafield.BILSTNG_PAYMENT_SEQ_GKEY);
		final ICarinaWidget paymentPrefixWidget = getFormWidget(BillingGuiMetafield.BILSTNG_PAYMENT_PREFIX);
		String preVal = null;
		if (paymentSeqWidget.getValue() == null) {
			paymentPrefixWidget.setEnabled(Boolean.FALSE);
			paymentPrefixWidget.setValue("");
		}
		else {
			// The prefix is captured only when a sequence is set at load time. With no sequence at
			// load, the prefix is cleared and disabled and the snapshot stays null.
			preVal = (String) paymentPrefixWidget.getValue();
		}

		final String finalPreVal = preVal;
		paymentSeqWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			protected void safeValueChanged(CarinaFormValueEvent inCarinaFormValueEvent) {
				if (paymentSeqWidget.getValue() == null) {
					paymentPrefixWidget.setValue("");
					paymentPrefixWidget.setEnabled(Boolean.FALSE);
				} else {
					// Re-selecting a sequence restores the prefix that was loaded, not one typed
					// later, and that value is null if the form opened without a sequence.
					paymentPrefixWidget.setValue(finalPreVal);
					paymentPrefixWidget.setEnabled(Boolean.TRUE);
				}
			}
		});
	}
}
