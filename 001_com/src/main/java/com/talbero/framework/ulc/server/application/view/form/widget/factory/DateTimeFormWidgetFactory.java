/*
 * Builds a DateTimeFormWidget with a region code taken from the current user's
 * DATE_TIME_REGION_FORMAT setting.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.DateTimeFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

public class DateTimeFormWidgetFactory extends AbstractFormWidgetFactory {
	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		DateTimeFormWidget rv;
		rv = new DateTimeFormWidget(inFieldUsage, getConfigSettingCountry());
		return rv;
	}

	/**
	 * Only the first setting counts: it must equal "US" or "EUROPEAN" exactly to be used. Any
	 * other value, a null array or an empty array falls back to "ISO", so {"us"} also yields
	 * "ISO".
	 */
	private String getConfigSettingCountry() {
		UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
		String[] settings = FrameworkConfig.DATE_TIME_REGION_FORMAT.getSettings(userContext);
		String country = "ISO";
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
