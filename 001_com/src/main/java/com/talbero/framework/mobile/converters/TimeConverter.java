/*
 * Converts between time-of-day strings and Date values, using the current user's locale and time
 * zone. Parsing tries each pattern in _possibleTimeFormates in order. Formatting always uses the
 * first pattern and then drops a ":00" seconds suffix.
 */
package com.talbero.framework.mobile.converters;

import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.portal.UserContext;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class TimeConverter implements Converter {

	public Object getAsObject(FacesContext inFacesContext, UIComponent inUIComponent, String inS) throws ConverterException {
		// Locale and zone come from the current request's user context, and any failure while
		// reading them is rethrown as a ConverterException.
		UserContext uc = N4Mobile.getInstance().getRequestContext().getUserContext();
		Locale userLocal;
		TimeZone zone;
		try {
			userLocal = uc.getUserLocale();
			zone = uc.getTimeZone();
		} catch (Exception e) {
			throw new ConverterException(e);
		}
		Date date = null;
		// The loop stops at the first pattern that parses. "09:30" fails "HH:mm:ss" because it has
		// no seconds part, then parses with "HH:mm".
		for (int i = 0; i < _possibleTimeFormates.length && date == null; i++) {
			DateFormat df = new SimpleDateFormat(_possibleTimeFormates[i], userLocal);
			df.setTimeZone(zone);
			try {
				date = df.parse(inS);
			} catch (ParseException e) {
				// try the next format
			}
		}
		// An empty string fails every pattern and returns null without an error; only non-empty
		// text that no pattern accepts throws.
		if (date == null && !StringUtils.isEmpty(inS)) {
			throw new ConverterException("Invalide time string.");
		}
		return date;
	}

	@Nullable
	public String getAsString(FacesContext inFacesContext, UIComponent inUIComponent, Object inO) throws ConverterException {
		if (inO == null) {
			return null;
		}

		UserContext uc = N4Mobile.getInstance().getRequestContext().getUserContext();
		try {
			Locale userLocal = uc.getUserLocale();
			TimeZone zone = uc.getTimeZone();

			// Index 0 ("HH:mm:ss") is the only output pattern, so reordering the array changes the
			// displayed format.
			DateFormat df = new SimpleDateFormat(_possibleTimeFormates[0], userLocal);
			df.setTimeZone(zone);
			String value = df.format((Date) inO);
			// "14:05:00" is shown as "14:05", while "14:05:30" keeps its seconds.
			if (value.endsWith(":00")) {
				value = value.substring(0, value.length() - 3);
			}
			return value;
		} catch (Exception e) {
			throw new ConverterException(e);
		}
	}

	private final String[] _possibleTimeFormates = {"HH:mm:ss", "HH:mm", "HHmmss", "HHmm"};

}
