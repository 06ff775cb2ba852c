/*
 * Edits one Date value as two child widgets side by side: a DateFormWidget for the calendar day
 * and a TimeFormWidget for the time of day, both built in createComponent from this widget's field
 * usage. Setting a value passes the same Date to both children. Reading takes the day from the
 * date child, hands it to the time child with setNewDate, and copies the time child's hour,
 * minute, second and millisecond onto that day in the user's time zone. Has-changed tracking and
 * value-change listeners are delegated to the children, and createComponent must run before
 * anything touches the child fields.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.event.IFormValueListener;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * DateTimeFormWidget is a form widget that contains a date widget and a time widget; the date widget is used to enter and
 * display date and the time widget is used to enter and display time.
 */
public final class DateTimeFormWidget extends AbstractFormWidget {

  /**
   * Constructs an instance for the specified field usage.
   *
   * @param inFieldUsage The field usage
   * @param inCountryFormat The country format code
   */
  public DateTimeFormWidget(FieldUsage inFieldUsage, String inCountryFormat) {
    super(inFieldUsage);
    _countryFormat = inCountryFormat;
  }

  /**
   * {@inheritDoc}
   */
  public Class[] getSupportedValueClasses() {
    return new Class[]{Date.class};
  }

  /**
   * {@inheritDoc}
   */
  protected ULCComponent createComponent() {
    _dateFormWidget = new DateFormWidget(getFieldUsage(), _countryFormat);
    _timeFormWidget = new TimeFormWidget(getFieldUsage());

    ULCBoxPane pane = new ULCBoxPane(false);
    pane.add(ULCBoxPane.BOX_LEFT_CENTER, _dateFormWidget.getComponent());
    pane.add(ULCBoxPane.BOX_LEFT_CENTER, _timeFormWidget.getComponent());
    pane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

    //Make the date and time views enabled or disabled based on the display mode
    DisplayMode mode = getFieldUsage().getDisplayMode();

    if (mode == DisplayMode.VIEW_ONLY) {
      ViewHelper.setEnabled(pane, false);
    }
    return pane;
  }

  /**
   * {@inheritDoc}
   */
  protected void configureComponent() {
    super.configureComponent();
    // Child names are derived from the compound name, e.g. a compound named "birth" gives
    // "birth.date" and "birth.time"; the child fields are assigned in createComponent, so this
    // must run after it.
    String compoundName = getBasicComponent().getName();
    _dateFormWidget.getBasicComponent().setName(compoundName + ".date");
    _timeFormWidget.getBasicComponent().setName(compoundName + ".time");
  }

  /**
   * {@inheritDoc}
   */
  public void internalSetValue(Object inValue) {
    if (inValue instanceof Date) {
      // The date child keeps only the day, recording the stripped time in its own fields, while
      // the time child receives the full value.
      _dateFormWidget.internalSetValue(inValue);
      _timeFormWidget.internalSetValue(inValue);
    } else {
      if (inValue != null) {
          // A non-Date value is logged at ERROR and treated like null, clearing both children
          // instead of throwing.
          LOGGER.log(Level.ERROR, "date/time form value must be of type Date: " + inValue.getClass());
      }
      _dateFormWidget.internalSetValue(null);
      _timeFormWidget.internalSetValue(null);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Nullable
  public Object internalGetValue() {
    Date date = (Date) _dateFormWidget.internalGetValue();
    // An empty date yields null overall even if a time was typed; internalValidate reports that
    // combination as incomplete.
    if (date == null) {
      return null;
    }

    _timeFormWidget.setNewDate(date);
    Date time = (Date) _timeFormWidget.internalGetValue();
    // With no time entered, an epoch calendar in the user's zone with hour and minute set to 0
    // supplies midnight, so the result is the chosen day at 00:00 in that zone.
    if (time == null) {
      TimeZone timeZone = getUlcRequestContext().getUserContext().getTimeZone();

      Calendar calendar = Calendar.getInstance(timeZone);
      calendar.setTimeInMillis(0);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      time = calendar.getTime();
    }
    Date mergedDateAndTime = mergeDateAndTime(date, time);
    return mergedDateAndTime;
  }

  /**
   * Merges a date and a time together.
   *
   * @param inDate A date
   * @param inTime A time of the specified date
   * @return A date representing merged date and time
   */
  private Date mergeDateAndTime(Date inDate, Date inTime) {
    // Both calendars use the user's zone, so wall-clock fields are copied: a time showing
    // 14:30:05.250 there puts 14, 30, 5 and 250 onto the date's day.
    TimeZone timeZone = getUlcRequestContext().getUserContext().getTimeZone();

    // Create calendar and require strict parsing
    Calendar dateCalendar = Calendar.getInstance(timeZone);
    dateCalendar.setTimeInMillis(inDate.getTime());
      // Non-lenient calendars make getTime() throw rather than roll a nonexistent wall-clock time
      // into a different instant.
      dateCalendar.setLenient(false);

    Calendar timeCalendar = Calendar.getInstance(timeZone);
    timeCalendar.setTimeInMillis(inTime.getTime());
      timeCalendar.setLenient(false);

    // Extract time information from the time calendar
    int hour = timeCalendar.get(Calendar.HOUR_OF_DAY);
    int minute = timeCalendar.get(Calendar.MINUTE);
      int second = timeCalendar.get(Calendar.SECOND);
      int milli = timeCalendar.get(Calendar.MILLISECOND);

      Date dateWithTime = null;
    try {
      // Set the extracted time data to the date calendar
      dateCalendar.set(Calendar.HOUR_OF_DAY, hour);
      dateCalendar.set(Calendar.MINUTE, minute);
        dateCalendar.set(Calendar.SECOND, second);
        dateCalendar.set(Calendar.MILLISECOND, milli);

        dateWithTime = dateCalendar.getTime();
    }
    catch (Exception e) {
        // A non-lenient calendar names the rejected field in its message; when HOUR_OF_DAY is
        // named, as for a local hour skipped by a daylight-saving change, the hour is retried one
        // later, so 02:15 on such a night becomes 03:15. Any other failure becomes a BizFailure
        // carrying the field's metafield id.
        if (e.getMessage().contains("HOUR_OF_DAY")) {
            // catch the one thrown by DST rule set in Time Zone
            dateCalendar.set(Calendar.HOUR_OF_DAY, hour+1);
            try {
                dateWithTime = dateCalendar.getTime();
            }
            catch (Exception e1) {
                throw new IllegalArgumentException("Illegal date", e);
            }
        } else {
            throw BizFailure.create(FrameworkPropertyKeys.VALIDATION__INVALID_DATETIME, e, getFieldUsage()
                                    .getMetafieldId());
        }
    }
      return dateWithTime;
  }

  /**
   * {@inheritDoc}
   */
  public void internalValidate() throws BizViolation {
    // Only a time without a date is rejected; a date without a time passes and is later merged
    // with midnight.
    Date date = (Date) _dateFormWidget.getValue();
    Date time = (Date) _timeFormWidget.getValue();
    if (time != null && date == null) {
      throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__DATE_TIME_FIELD_INCOMPLETE,
                                              null,
                                              getFieldUsage().getMetafieldId());
    }
    super.internalValidate();
  }

  /**
   * {@inheritDoc}
   */
  @Nullable
  public String getUiValue() {
    initComponentIfNeeded();
    // Uses a fixed 24-hour pattern in the user's zone regardless of country format, e.g.
    // 2014-10-06 09:05; a null value yields null.
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    TimeZone zone = getUlcRequestContext().getUserContext().getTimeZone();
    dateFormatter.setTimeZone(zone);
    Date gmtDate = (Date) getValue();
    String formattedDate = gmtDate != null ? dateFormatter.format(gmtDate) : null;
    return formattedDate;
  }

  /**
   * {@inheritDoc}
   */
  public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
    initComponentIfNeeded();
    _dateFormWidget.attachHasChangedSource(inHasChangedEnabler);
    _timeFormWidget.attachHasChangedSource(inHasChangedEnabler);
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
    // The null check keeps a single listener; that one instance goes on both children and forwards
    // each child's FormValueEvent as received, without building a new event.
    if (_listener == null) {
      _listener =
            new AbstractCarinaFormValueListener() {
                protected void safeValueChanged(FormValueEvent inEvent) {
                  DateTimeFormWidget.this.notifyListeners(inEvent);
                }
              };

      _dateFormWidget.addFormValueListener(_listener);
      _timeFormWidget.addFormValueListener(_listener);
    }
  }

  /**
   * {@inheritDoc}
   */
  protected void removeListenerSupportIfNeeded() {
    // Clearing the field lets a later addListenerSupportIfNeeded register afresh on both children.
    if (_listener != null) {
      _dateFormWidget.removeFormValueListener(_listener);
      _timeFormWidget.removeFormValueListener(_listener);
      _listener = null;
    }
  }

  private DateFormWidget _dateFormWidget;
  private TimeFormWidget _timeFormWidget;
  private IFormValueListener _listener;
  private final String _countryFormat;

  private static final Logger LOGGER = Logger.getLogger(DateTimeFormWidget.class);
}
