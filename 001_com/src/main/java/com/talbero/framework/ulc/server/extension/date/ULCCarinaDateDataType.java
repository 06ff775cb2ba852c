/*
 * Date data type proxy that holds a reference date, a time zone and a country format string. It
 * rejects a null date or zone when built and uploads all three values, sending the zone by its ID.
 */
package com.talbero.framework.ulc.server.extension.date;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.datatype.IDataType;

import java.util.Date;
import java.util.TimeZone;

public class ULCCarinaDateDataType extends ULCProxy implements IDataType  {
	private final Date _reference;
	private final TimeZone _timeZone;
	private final String _countryFormat;

	public ULCCarinaDateDataType() {
		// Defaults are the current moment, the JVM default time zone and "ISO".
		this(new Date(), TimeZone.getDefault(), "ISO");
	}

	public ULCCarinaDateDataType(
			Date inReference,
			TimeZone inTimeZone,
			String inCountryFormat) {
		// Checks run before any field is set, so a null date or zone throws
		// IllegalArgumentException; the country format is not checked.
		assertReferenceDate(inReference);
		assertTimeZone(inTimeZone);

		_reference = inReference;
		_timeZone = inTimeZone;
		_countryFormat = inCountryFormat;
	}

	private void assertReferenceDate(Date inReference) {
		if (inReference == null) {
			throw new IllegalArgumentException(
					"reference date must not be null");
		}
	}

	private void assertTimeZone(TimeZone inTimeZone) {
		if (inTimeZone == null) {
			throw new IllegalArgumentException("time zone must not be null");
		}
	}

	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();
		setStateUI("referenceDate", _reference);
		// The zone is sent as its ID string, e.g. "UTC".
		setStateUI("timeZoneId", _timeZone.getID());
		setStateUI("countryFormat", _countryFormat);
	}

	protected String typeString() {
		return "com.talbero.framework.ulc.client.extension.date.UICarinaDateDataType";
	}
}
