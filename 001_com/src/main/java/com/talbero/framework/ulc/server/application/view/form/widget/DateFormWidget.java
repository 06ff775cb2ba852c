package com.talbero.framework.ulc.server.application.view.form.widget;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaValueChangedListener;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.extension.date.ULCCarinaDateDataType;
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
 * DateWidget is a form widget that contains a ULCTextField used to enter and display a date. <br>
 * The ULCTextField is also used for ignoring time defined by date data value.
 */
public final class DateFormWidget extends AbstractFormWidget {

  /**
   * Constructs an instance for the specified field usage.
   *
   * @param inFieldUsage The field usage
   * @param inCountryFormat The country format code
   */
	public DateFormWidget(FieldUsage inFieldUsage, String inCountryFormat) {
    super(inFieldUsage);
    _countryFormat = inCountryFormat;
  }

  /**
   * {@inheritDoc}
   */
  public Class[] getSupportedValueClasses() {
    return new Class[]{Date.class};
  }

	@Override
	protected ULCComponent createComponent() {
		// Ten columns fit a date only; the time part of a value is never shown in this field.
		_dateTextField = new ULCSelectOnFocusTextField(10);

		// format
		Date referenceDate = new Date();
		// The user's zone is used both to display the date and, in removeTime and attachTime, to
		// find local midnight; all three must agree or the shown day can differ from the stored
		// one.
		TimeZone timeZone = getUlcRequestContext().getUserContext().getTimeZone();
		ULCCarinaDateDataType dateDataType = new ULCCarinaDateDataType(referenceDate, timeZone, _countryFormat);
		_dateTextField.setDataType(dateDataType);

		// Disable textfield on ViewOnly mode.
		DisplayMode mode = getFieldUsage().getDisplayMode();

		// Only VIEW_ONLY disables the field; every other display mode leaves it editable.
		if (mode == DisplayMode.VIEW_ONLY) {
			_dateTextField.setEnabled(false);
		}
		// A new component starts with no stored time, so a date typed before any value is set is
		// read back at 00:00:00.000.
		resetTime();
		return _dateTextField;
  }

	/**
	 * Clears the time kept from the last value so that attachTime yields local midnight.
	 */
	private void resetTime() {
		_hour = 0;
		_minute = 0;
        _second = 0;
        _milliSecond = 0;
	}
  /**
   * Sets a date value.
   *
   * @param inValue A date value. All time-related data will be ignored. The value can be null.
   */
  public void internalSetValue(Object inValue) {
    if (inValue instanceof Date) {
      // removeTime stores the hour, minute, second and millisecond before zeroing them, so
      // internalGetValue can give back the original instant.
      Date dateWithZeroTime = removeTime((Date) inValue);
			_dateTextField.setValue(dateWithZeroTime);
    } else {
      if (inValue != null) {
          LOGGER.log(Level.ERROR, "date form value must be of type Date: " + inValue.getClass());
      }
	    // Null or a wrong type clears the stored time too, so a date typed later is not given the
	    // time of an earlier value.
	    resetTime();
			_dateTextField.setValue(null);
    }
  }

	/**
	 * Removes time data from a date value.
	 *
	 * @param inDate a date data
	 * @return a new date value without time data (00:00:00.000). Refer to the user time zone defined in user context.
	 * @throws IllegalArgumentException if date that does not exist due to removing time.
	 */
	private Date removeTime(Date inDate) {
		TimeZone timeZone = getUlcRequestContext().getUserContext().getTimeZone();

		Calendar calendar = Calendar.getInstance(timeZone);
		// Non-lenient mode makes getTime throw when local midnight does not exist on that day in
		// the user's zone, instead of silently moving to another hour.
		calendar.setLenient(false);
		calendar.setTimeInMillis(inDate.getTime());
        // These reads must come before the sets below, which overwrite the same fields.
        _hour = calendar.get(Calendar.HOUR_OF_DAY);
        _minute = calendar.get(Calendar.MINUTE);
        _second = calendar.get(Calendar.SECOND);
        _milliSecond = calendar.get(Calendar.MILLISECOND);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
		Date dateWithTime = null;
		try {
			// The catch relies on the exception message naming the field that failed; only an
			// HOUR_OF_DAY failure gets the 01:00 retry, and any other failure, or a failed retry,
			// becomes IllegalArgumentException.
			dateWithTime = calendar.getTime();
		}
		catch (Exception e) {
			// Not realistic: asked calendar.getTime() to return 00:00:00.000, but when DST applied
			// the time becomes 00:59:59.999 (last millisecond of the previous hour) while the correct value
			// should be 01:00:00.000.
			if (e.getMessage().contains("HOUR_OF_DAY")) {
				// catch the one thrown by DST rule set in Time Zone
                calendar.set(Calendar.HOUR_OF_DAY, 1);
                try {
                    dateWithTime = calendar.getTime();
                }
                catch (Exception e1) {
                    throw new IllegalArgumentException("Illegal date", e);
                }
			}
            else {
                throw new IllegalArgumentException("Illegal date", e);
            }
		}
		return dateWithTime;
	}

	/**
	 * Returns a date value.
	 *
	 * @return a date value with the time data that was removed when the value was set restored
	 */
	@Nullable
	public Object internalGetValue() {
		Date date = (Date) _dateTextField.getValue();
		if (date == null) {
			return null;
		}
		// The field holds only the local date; the time stored by the last set is put back on it.
		Date dateWithRestoredTime = attachTime(date);
		return dateWithRestoredTime;
    }

    /**
     * Attaches the time data that was removed when the value was set to a date value.
     *
     * @return a date value with the stored time data. Refer to the user time zone defined in user context.
     */
    private Date attachTime(Date inDate) {
        TimeZone timeZone = getUlcRequestContext().getUserContext().getTimeZone();

        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setLenient(false);

        calendar.setTimeInMillis(inDate.getTime());
        // Puts the stored time on the edited date. If the stored hour falls in a DST gap, for
        // example 02:30 on a day where 02:00 to 03:00 is skipped, the retry below gives 03:30. If
        // the hour plus one is no longer valid, an IllegalArgumentException is thrown.
        calendar.set(Calendar.HOUR_OF_DAY, _hour);
        calendar.set(Calendar.MINUTE, _minute);
        calendar.set(Calendar.SECOND, _second);
        calendar.set(Calendar.MILLISECOND, _milliSecond);

        Date dateWithTime;
        try {
            dateWithTime = calendar.getTime();
        }
        catch (Exception e) {
            if (e.getMessage().contains("HOUR_OF_DAY")) {
                // catch the one thrown by DST rule set in Time Zone
                calendar.set(Calendar.HOUR_OF_DAY, _hour+1);
                try {
                    dateWithTime = calendar.getTime();
                }
                catch (Exception e1) {
                    throw new IllegalArgumentException("Illegal date", e1);
                }
            }
            else {
                throw new IllegalArgumentException("Illegal date", e);
            }
        }
        return dateWithTime;
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    public String getUiValue() {
      initComponentIfNeeded();
      // The pattern is fixed and does not follow _countryFormat.
      SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
      TimeZone zone = getUlcRequestContext().getUserContext().getTimeZone();
      dateFormatter.setTimeZone(zone);

      // getValue includes the restored time; formatting in the user's zone keeps the displayed day
      // equal to the one in the field.
      Date gmtDate = (Date) getValue();
      String formattedDate = gmtDate != null ? dateFormatter.format(gmtDate) : null;
      return formattedDate;
    }

    /**
     * {@inheritDoc}
     */
    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
      initComponentIfNeeded();
      // Only the inner text field is tracked, so only edits to the date text count as changes.
      inHasChangedEnabler.add(_dateTextField);
    }

    /**
     * {@inheritDoc}
     */
    public void accept(IFormWidgetVisitor inVisitor) {
      inVisitor.visit(this);
    }

    /**
     * {@inheritDoc}
     */
    protected void addListenerSupportIfNeeded() {
      // The listener is created once; add and remove keep it attached to the text field exactly
      // while _listener is non-null.
      if (_listener == null) {
        _listener =
              new AbstractCarinaValueChangedListener() {
                  protected void safeValueChanged(ValueChangedEvent inEvent) {
                    // Every text-field change is reported as a FormValueEvent whose source is this
                    // widget, not the text field.
                    DateFormWidget.this.notifyListeners(new FormValueEvent(DateFormWidget.this));
                  }
                };
        _dateTextField.addValueChangedListener(_listener);
      }
    }

    /**
     * {@inheritDoc}
     */
    protected void removeListenerSupportIfNeeded() {
      if (_listener != null) {
        _dateTextField.removeValueChangedListener(_listener);
        _listener = null;
      }
    }

  private ULCTextField _dateTextField;
  private IValueChangedListener _listener;

	/**
	 * Time of day of the last Date set, in the user's zone; attachTime restores it onto the date
	 * read from the field.
	 */
	private int _hour;
	private int _minute;
    private int _second;
    private int _milliSecond;
  private final String _countryFormat;

	/**
   * Set date format based on country format code.
   */
  public static final String EURO = "EUROPEAN";
  /**
   * Country format codes passed on to ULCCarinaDateDataType.
   */
  public static final String US = "US";
  public static final String ISO = "ISO";

  private static final Logger LOGGER = Logger.getLogger(DateFormWidget.class);
}
