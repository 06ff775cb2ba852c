package com.talbero.framework.ulc.server.application.view.form.widget;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaValueChangedListener;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.extension.time.ULCCarinaTimeDataType;
import com.talbero.framework.util.DateUtil;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.IValueChangedListener;
import com.solvozo.base.application.event.ValueChangedEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * The field shows only HH:mm in the user's time zone. The date part, seconds and milliseconds of
 * the last value are held in fields and put back on read.
 */
public class TimeFormWidget extends AbstractFormWidget {
	public TimeFormWidget(FieldUsage inFieldUsage) {
		super(inFieldUsage);
	}

	public Class[] getSupportedValueClasses() {
		return new Class[] { Date.class };
	}

	protected ULCComponent createComponent() {
		// Values in the field already hold the user's wall-clock time in GMT form.
		TimeZone timeZone = TimeZone.getTimeZone("GMT");
		// Five columns fit an "HH:mm" entry.
		_timeTextField = new ULCSelectOnFocusTextField(5);
		_timeTextField.setDataType(new ULCCarinaTimeDataType(timeZone));

		DisplayMode mode = getFieldUsage().getDisplayMode();
		if (mode == DisplayMode.VIEW_ONLY) {
			_timeTextField.setEnabled(false);
		}

		// Until a value or date is set, a typed time is placed on 1 January 1970.
		resetDate();

		return _timeTextField;
	}

	private void resetDate() {
		_year = 1970;
		_month = 0;
		_day = 1;
		_second = 0;
		_milliSecond = 0;
	}

	/**
	 * Convert the given UTC date to the user's time zone, keep its date part aside
	 * and show only the hours and minutes.  A null or non-Date value clears the field.
	 *
	 * @param inValue the new value, expected to be a Date
	 */
	public void internalSetValue(Object inValue) {
		if (inValue instanceof Date) {
			TimeZone timeZone = getUlcRequestContext().getUserContext().getTimeZone();
			// The UTC value is shifted to the user's wall-clock time. removeDate() then reads it
			// with a GMT calendar, so the GMT fields equal the local ones.
			Date userDateTime = DateUtil.getLocalTimestampFromUTC(timeZone, (Date) inValue);
			Date timeWithoutDate = removeDate(userDateTime);
			_timeTextField.setValue(timeWithoutDate);
		}
		else {
			if (inValue != null) {
				LOGGER.log(Level.ERROR, "time form value must be of type Date: " + inValue.getClass());
			}
			// Clearing the value also resets the held date to 1 January 1970.
			resetDate();
			_timeTextField.setValue(null);
		}
	}

	private Date removeDate(Date inDate) {
		// extract the date values - careful that the Calendar is set to the same zone!
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		calendar.setLenient(false);
		calendar.setTimeInMillis(inDate.getTime());
		_year = calendar.get(Calendar.YEAR);
		_month = calendar.get(Calendar.MONTH);
		// The day is kept as day of year. attachDate() sets DAY_OF_YEAR after MONTH, so the day of
		// year decides the date.
		_day = calendar.get(Calendar.DAY_OF_YEAR);
		_second = calendar.get(Calendar.SECOND);
		_milliSecond = calendar.get(Calendar.MILLISECOND);

		// extract the time values from original date
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);

		// clear the calendar (this is still in the same zone) and absorb the time values
		calendar.setTimeInMillis(0);
		calendar.set(Calendar.HOUR_OF_DAY, hours);
		calendar.set(Calendar.MINUTE, minutes);

		Date timeWithoutDate = calendar.getTime();
		return timeWithoutDate;
	}

	/**
	 * Set a new date to associate with the time.  This date is presumed to be at 0:00 midnight
	 * local.
	 * @param inDate a date (absent the time)
	 */
	public void setNewDate(Date inDate) {
		// A null date throws a NullPointerException here. Fields are read in the user's zone, so
		// local midnight maps to its own calendar date.
		TimeZone zone = getUlcRequestContext().getUserContext().getTimeZone();
		Calendar calendar = Calendar.getInstance(zone);
		calendar.setLenient(false);
		calendar.setTimeInMillis(inDate.getTime());
		_year = calendar.get(Calendar.YEAR);
		_month = calendar.get(Calendar.MONTH);
		_day = calendar.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * We get the time made relative to the date of midnight January 1, 1970, GMT.
	 * The date attribute is never really available.  We need to impose the original date
	 * at 0:00 midnight to achieve an absolute time.
	 *
	 * @return Date absolute time
	 */
	@Nullable
	public Object internalGetValue() {
		Date time = (Date) _timeTextField.getValue();
		if (time == null) {
			return null;
		}

		// the day and the date are only as good as in the last visit to the metafield
		Date userTimeWithDate = attachDate(time);
		TimeZone zone = getUlcRequestContext().getUserContext().getTimeZone();
		// This is the inverse of the UTC-to-local shift done in internalSetValue().
		Date gmtDateTime = DateUtil.getUTCTimestampFromLocal(zone, userTimeWithDate);
		return gmtDateTime;
	}

	private Date attachDate(Date inTime) {
		// the calendar must use the same zone as removeDate() so the stored date values
		// are re-applied unchanged
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		calendar.setLenient(false);
		calendar.setTimeInMillis(inTime.getTime());
		calendar.set(Calendar.YEAR, _year);
		calendar.set(Calendar.MONTH, _month);
		calendar.set(Calendar.DAY_OF_YEAR, _day);
		calendar.set(Calendar.SECOND, _second);
		calendar.set(Calendar.MILLISECOND, _milliSecond);
		// The calendar is not lenient, so getTime() throws if the held fields do not form a valid
		// date, such as day 366 in a non-leap year.
		Date timeWithDate = calendar.getTime();
		return timeWithDate;
	}

	/**
	 * Format the value (hour of the day and minute) in the user's time zone.
	 * @return the time, represented by the date object, as a string
	 */
	@Nullable
	public String getUiValue() {
		initComponentIfNeeded();
		SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm");
		TimeZone zone = getUlcRequestContext().getUserContext().getTimeZone();
		dateFormatter.setTimeZone(zone);
		// getValue() returns UTC, and the formatter shifts it to the user's zone. The result
		// matches what the field shows.
		Date gmtDate = (Date) getValue();
		String formattedDate = (gmtDate != null) ? dateFormatter.format(gmtDate) : null;
		return formattedDate;
	}

	public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
		initComponentIfNeeded();
		inHasChangedEnabler.add(_timeTextField);
	}

	public void accept(IFormWidgetVisitor inVisitor) {
		inVisitor.visit(this);
	}

	protected void addListenerSupportIfNeeded() {
		// This guard keeps repeated calls from adding a second value-changed listener.
		if (_listener == null) {
			_listener =
				new AbstractCarinaValueChangedListener() {
					protected void safeValueChanged(ValueChangedEvent inEvent) {
						notifyListeners(new FormValueEvent(TimeFormWidget.this));
					}
				};
			_timeTextField.addValueChangedListener(_listener);
		}
	}

	protected void removeListenerSupportIfNeeded() {
		if (_listener != null) {
			_timeTextField.removeValueChangedListener(_listener);
			_listener = null;
		}
	}

	private ULCTextField _timeTextField;
	private IValueChangedListener _listener;

	private int _year;
	private int _month;
	private int _day;

	/**
	 * Seconds and milliseconds are kept because the field shows only hours and minutes. This lets
	 * a set value read back exactly.
	 */
	private int _second;
	private int _milliSecond;

	private static final Logger LOGGER = Logger.getLogger(TimeFormWidget.class);
}
