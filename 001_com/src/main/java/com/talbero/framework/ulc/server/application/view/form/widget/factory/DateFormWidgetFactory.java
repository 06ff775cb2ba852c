/*
 * Builds a DateFormWidget and passes it a region code read from the user's DATE_TIME_REGION_FORMAT
 * setting.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.DateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

/**
 * Creates the UI component for the DATE GUI widget type, using the configured date/time region format.
 */

public class DateFormWidgetFactory extends AbstractFormWidgetFactory {

	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		DateFormWidget rv;
		rv = new DateFormWidget(inFieldUsage, getConfigSettingCountry());
		return rv;
	}

	/**
	 * Maps the first configured setting to one of three codes. "US" and "EUROPEAN" pass through
	 * unchanged. Anything else, a null array or an empty array gives "ISO". For example,
	 * {"EUROPEAN"} yields "EUROPEAN" and {"OTHER"} yields "ISO".
	 */
	private String getConfigSettingCountry() {
		UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
		String[] settings = FrameworkConfig.DATE_TIME_REGION_FORMAT.getSettings(userContext);
		String country = "ISO";
		// The length check keeps settings[0] from being read on an empty array.
		if (settings != null && settings.length > 0) {
			if (settings[0].equals("US")) {
				country = "US";
			} else if (settings[0].equals("EUROPEAN")) {
				country = "EUROPEAN";
			}
		}
		return country;
	}

}
