/*
 * Converts dates for ZK data binding in one direction only. A Date becomes display text through
 * the current request context's date converter as a date-time string. Converting text back to a
 * Date always throws UnsupportedOperationException.
 */
package com.talbero.argo.zk.util;

import com.talbero.framework.presentation.context.PresentationContextUtils;

import java.util.Date;

import org.zkoss.bind.BindContext;
import org.zkoss.bind.Converter;
import org.zkoss.zk.ui.Component;

/**
 * A custom converter to format the date using the request context's date converter.
 *
 */
public class DateTypeConverter implements Converter<String, Date, org.zkoss.zk.ui.Component> {
	@Override
	public String coerceToUi(Date inDate, Component inComponent, BindContext inBindContext) {
		// A null date shows as null and never reaches the request context's converter.
		if (inDate == null){
			return null;
		}

		return PresentationContextUtils.getRequestContext().getDateConverter().getDateTimeString(inDate);
	}

	@Override
	public Date coerceToBean(String s, Component inComponent, BindContext inBindContext) {
		throw new UnsupportedOperationException("Date type conversion to bean isn't currently supported");
	}
}
