package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.SimpleConstraint;

/**
 * Hbox that edits one instant through a Datebox for the day and a ZHourMinuteText for the time of
 * day. The parts work at minute precision, so the seconds and milliseconds of the last value set
 * are held in this class and put back on read.
 */
public class ZDateTime  extends Hbox implements IAdapterWidget {

    @SuppressWarnings("unchecked")
    public static ZDateTime newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue) {

        // The order below matters: the timezone is set before setValue(), since setValue() uses
        // getTimeZone() to split the date into day and time.
        ZDateTime zdt = new ZDateTime();

        //Attaching FIELD_USAGE to component will be used while processing default field values
        zdt.setAttribute("FIELD_USAGE", inFieldUsage);
        zdt.setMetafieldId(inFieldUsage.getFieldId());
        zdt.setId(inFieldUsage.getFieldId());
         // Create date part
        final Datebox datebox = new Datebox();

        // Clears a stale error message as soon as the user empties the date text, without waiting
        // for a change event.
        datebox.addEventListener(
                "onChanging", new EventListener<InputEvent>() {
                    public void onEvent(InputEvent inInputEvent) throws Exception {
                        if (StringUtils.isEmpty(inInputEvent.getValue())) {
                            datebox.clearErrorMessage();
                        }
                    }
                }
        );

        zdt.setDatebox(datebox);
        // The date part is attached first, so the time part, created next with this component as
        // parent, follows it.
        zdt.getDatebox().setParent(zdt);
        
        // Create time part
        ZHourMinuteText timeText = (ZHourMinuteText) Executions.createComponents("zHourMinuteText.zul", zdt, null);
        timeText.setHflex("1");
        zdt.setTimebox(timeText);

        zdt.getDatebox().setId(inFieldUsage.getFieldId() + "_date");
        zdt.getDatebox().setFormat(FrameworkPresentationUtils.getConfigSettingCountry());
        zdt.getTimebox().setId(inFieldUsage.getFieldId() + "_time");

        // A configured width applies to the time part only. The attribute must be a String, or the
        // cast fails.
        if(inFieldUsage.getAttributes().containsKey("width")){
            zdt.getTimebox().setHflex("min");        	
        	String width= (String)inFieldUsage.getAttribute("width");
        	zdt.getTimebox().setWidth(width);
        }

        //Set TimeZone
        try {
            // A failed lookup is only logged. The component then has no timezone, and setValue()
            // uses the JVM default calendar for the day part.
            zdt.setTimeZone(ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone());
        } catch (Exception e) {
            LOGGER.error(
                    "ZDateTime: Exception while getting timezone from getUserContext().getTimeZone() = " + e.getMessage()
            );
        }

        //Apply the user timezone to the Datebox and TimeBox
        if (zdt.getTimeZone() != null) {
            zdt.getDatebox().setTimeZone(zdt.getTimeZone());
            zdt.getTimebox().setTimeZone(zdt.getTimeZone());
        }

        // The initial value must be a Date or null; any other type throws ClassCastException here.
        zdt.setValue((Date)inInitValue);

        // Visual layout
        zdt.setSclass("zebra_date_time");

        // Clear the error message when the date box loses focus
        zdt.getDatebox().setWidgetListener("onBlur", "this.clearErrorMessage(true);");
        return zdt;
    }

    /**
     * Gets value from Datebox and Timebox and returns them as one Date.
     *
     * @return Date or null if failed to parse any of values.
     */
    @Nullable
    private Date getValue() {
        // An empty date part gives null even when a time has been entered; validate() reports that
        // case as incomplete.
        try {
            if(_datebox.getValue() == null){
                return null;
            }
            
            Calendar cal = ZkComponentHelper.getCalendar(_datebox, _timebox);
            
            // The seconds and milliseconds remembered by the last setValue() are put back.
            // Example: after setValue(10:15:42.250) the parts show 10:15; if the user changes the
            // time to 11:30, this returns 11:30:42.250.
            return attachSecsAndMillis(cal.getTime());

        } catch (WrongValueException inException) {
            LOGGER.error("ZDateTime: WrongValueException while getting Date Value. " + inException.getMessage());
        }

        return null;
    }

    /**
     * Sets value to the Datebox and Timebox.
     *
     * @param inDate value as a Date. Can be null.
     */
    public void setValue(Date inDate) {
        if(inDate != null){
            // This must run before the parts are filled, because it stores the seconds and
            // milliseconds that getValue() later re-attaches.
            Date dateWithoutSecsAndMillis = removeSecsAndMillis(inDate);
            
            Calendar cal, dboxCal;
            if(getTimeZone() != null){
                cal = Calendar.getInstance(getTimeZone());
                dboxCal = Calendar.getInstance(getTimeZone());
            }else{
                //Without a timezone the default calendar is used
                cal = Calendar.getInstance();
                dboxCal = Calendar.getInstance();                
            }
            
            cal.setTime(dateWithoutSecsAndMillis);
            
            // Copies the calendar day in the component timezone onto hour 0 and minute 0. MONTH is
            // zero-based on both calendars, so no offset is needed.
            dboxCal.set(cal.get(Calendar.YEAR), 
                    cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0);
            
            getDatebox().setValue(dboxCal.getTime());
            // The time part receives the unstripped date; the stripped copy is used only to work
            // out the day.
            getTimebox().setTimeValue(inDate);
        }else{
            resetSecsAndMillis();
            getDatebox().setValue(null);
            getTimebox().setTimeValue(null);
        }
    }

    public void setDisabled(boolean inDisabled) {

        // The guards allow this call before the parts have been set.
        if (_datebox != null) {
            _datebox.setDisabled(inDisabled);
        }

        if (_timebox != null) {
          _timebox.setDisabled(inDisabled);
        } 
    }

    /**
     * @return MetafieldId of the field for which this date component was rendered.
     */
    public String getMetafieldId() {
        return _metafieldId;
    }

    /**
     * Sets metafieldId which will be used by various utility functions to create label for this date component.
     *
     * @param inMetafieldId id of the field for which this datebox should be rendered. Passed id is not necessarily valid(known).
     */
    public void setMetafieldId(String inMetafieldId) {
        _metafieldId = inMetafieldId;
    }

    public Datebox getDatebox() {
        return _datebox;
    }

    public void setDatebox(Datebox inDatebox) {
        _datebox = inDatebox;
    }

    public ZHourMinuteText getTimebox() {
        return _timebox;
    }

    public void setTimebox(ZHourMinuteText inTimebox) {
        _timebox = inTimebox;
    }

    /**
     * @return timezone which should be used by both Datebox and Timebox components.
     */
    public TimeZone getTimeZone() {
        return _timeZone;
    }

    public void setTimeZone(TimeZone inTimeZone) {
        _timeZone = inTimeZone;
    }

    /**
     * Removes seconds and milliseconds from the date and sets them to zero.
     * It remembers original seconds and milliseconds into private temp variables.
     *
     * @param inDate date with seconds and milliseconds.
     * @return date without seconds and milliseconds.
     */
    private Date removeSecsAndMillis(Date inDate) {
    
        // A null date clears the remembered values, so the seconds of an older value are not
        // re-attached.
        if (inDate == null) {
            resetSecsAndMillis();
            return null;
        }
        //get the user timezone
        TimeZone timeZone = PresentationContextUtils.getRequestContext().getUserContext().getTimeZone();

        Calendar calendar = Calendar.getInstance(timeZone);
        // Non-lenient: an out-of-range field throws on getTime() instead of rolling over into the
        // next minute.
        calendar.setLenient(false);
        calendar.setTimeInMillis(inDate.getTime());
        _second = calendar.get(Calendar.SECOND);
        _milliSecond = calendar.get(Calendar.MILLISECOND);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date dateWithoutSecsAndMillis = calendar.getTime();    
        return dateWithoutSecsAndMillis;
    }

    private void resetSecsAndMillis() {
        _second = 0;
        _milliSecond = 0;
    }

    /**
     * Sets seconds and milliseconds from previously remembered temp variables (removeSecsAndMillis()) to given date.
     *
     * @param inDate date which will receive seconds and milliseconds.
     * @return Date with re-attached seconds and milliseconds.
     */
    private Date attachSecsAndMillis(Date inDate) {

        // Nothing is caught here, so a failure to reach the request context propagates out of
        // getValue(), which only catches WrongValueException.
        TimeZone timeZone = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();

        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setLenient(false);
        calendar.setTimeInMillis(inDate.getTime());
        // _second stays within 0..59 and _milliSecond within 0..999 because both come from
        // Calendar.get() or resetSecsAndMillis(). The non-lenient calendar would reject anything
        // else on getTime().
        calendar.set(Calendar.SECOND, _second);
        calendar.set(Calendar.MILLISECOND, _milliSecond);

        Date dateWithSecondsAndMillis = calendar.getTime();
        return dateWithSecondsAndMillis;
    }

    @Override
    public void setRequired(boolean inRequired) {
        if (inRequired) {
            // The constraint is stored as a component attribute rather than set as the Datebox
            // constraint. The time part only gets the required style.
            _datebox.setAttribute("constraints", new SimpleConstraint(SimpleConstraint.NO_EMPTY));
            _datebox.setSclass("zebra-field-required");
            _timebox.setSclass("zebra-field-required");
        }
        else {
            _datebox.removeAttribute("constraints");
            _datebox.setSclass("zebra-field");
            _timebox.setSclass("zebra-field");
        }
    }

    //################ IAdapterWidget ####################

    @Override
    public Object getConvertedValue() {
        return getValue();
    }

    @Override
    public String getUiValue() {
        // Format in the component's TimeZone.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormatter.setTimeZone(getTimeZone());
        Date gmtDate = getValue();
        String formattedDate = (gmtDate != null ? dateFormatter.format(gmtDate) : null);
        return formattedDate;
    }

    @Override
    public void setValue(Object inValue, boolean inSuppressNotification) {
        try {
            // A value that is not a Date is logged, and the parts keep their previous value.
            // ON_CHANGE is sent synchronously to this Hbox only, not to the parts.
            setValue((Date) inValue);
            if (! inSuppressNotification) {
                Event event = new Event(Events.ON_CHANGE, this, null);
                Events.sendEvent(event);
            }
        }
        catch(ClassCastException cce) {
            LOGGER.error("Unable to set value for " + getMetafieldId() + " " + cce.getMessage());
        }
    }

    @Override
    public void setCssClass(String inCssClass) {
        setSclass(inCssClass);
    }

    @Override
    public void setEnabled(boolean inEnable) {
        // Kept separately because isEnabled() reads this flag, not the state of the parts.
        _enabled = inEnable;
        setDisabled(!inEnable);
    }

    /**
     * Checks that the date part can be parsed and that a time is not given without a date.
     * @throws BizViolation
     */
    @Override
    public void validate() throws BizViolation {

        Date date = null;
        try {
            date = _datebox.getValue();
        }
        catch (WrongValueException inE) {
            LOGGER.error("validate: " + inE.getMessage());

            String fieldLongLabel = FrameworkPresentationUtils.getFieldLongLabel(MetafieldIdFactory.valueOf(getMetafieldId()));
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_DATE_STRING, null, fieldLongLabel, _datebox.getFormat());
        }

        Date time = _timebox.getTimeValue();
        MetafieldId metafieldId = MetafieldIdFactory.valueOf(getMetafieldId());

        // A date without a time passes; only a time without a date is incomplete. A date parse
        // error is reported first, before the time is looked at.
        if (time != null && date == null) {
            throw BizViolation.createFieldViolation(FrameworkPropertyKeys.VALIDATION__DATE_TIME_FIELD_INCOMPLETE, null, metafieldId);
        }
    }

    @Override
    public void addFormValueListener(ICarinaFormValueListener inListener) {
        // The listener goes on this component and on both parts, so an edit in either part and a
        // programmatic ON_CHANGE on this component all reach it.
        addEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
        _datebox.addEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
        _timebox.addEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
    }

    @Override
    public void addEnterKeyListener(ICarinaEventListener inListener) {
        // Added to this component only, not to the date and time parts
        addEventListener(Events.ON_OK, (EventListener) inListener.getNativeListener());
    }

    @Override
    public void removeFormValueListener(ICarinaFormValueListener inListener) {
        removeEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
        _datebox.removeEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
        _timebox.removeEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
    }

    @Override
    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _carinaWidget = inCarinaWidget;
    }

    /**
     * Converts the Carina event type to a ZK event name and adds the native listener
     * to this component and to the date and time parts.
     *
     * @param inCarinaEventListener provided by engine.
     */
    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
            if (convertedEventName != null) {
                // The listener is registered on all three components. handleEvent() sends to all
                // three, so such a listener runs three times for each handleEvent() call.
                addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
                _datebox.addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
                _timebox.addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    /**
     * Converts the Carina event type to a ZK event name and removes the native listener
     * from this component and from the date and time parts.
     *
     * @param inCarinaEventListener provided by engine.
     */
    @Override
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
        if (convertedEventName != null) {
            // Mirrors addEventListener(): the listener is removed from all three components.
            removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
            _datebox.removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
            _timebox.removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        }
    }

    @Override
    public boolean isEnabled() {
        return _enabled;
    }

    @Override
    public boolean requestFocus() {
        // Focuses this Hbox and always reports success.
        setFocus(true);
        return true;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void handleEvent(String inEventName) {
        // An unmapped event name falls back to ON_CHANGE.
        String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
        if (convertedEventName == null) {
            convertedEventName = Events.ON_CHANGE;
        }
        Event event = new Event(convertedEventName, this, null);
        Events.sendEvent(event);
        Events.sendEvent(convertedEventName, _datebox, null);
        Events.sendEvent(convertedEventName, _timebox, null);
    }

    @Override
    public ICarinaWidget getParentCarinaWidget() {
        return _carinaWidget;
    }

    /**
     * Adds key listener related to modifying form value, and redirects mechanics to engines helper.
     */
    @Override
    public void addChangeEnablerFunctionality() {
        // Does nothing unless setParentCarinaWidget() was first given a CarinaWidget. The time
        // part reacts to ON_CLICK where the date part reacts to ON_CHANGE.
        if (_carinaWidget instanceof CarinaWidget) {
            EventListener listener = ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget);
            _datebox.addEventListener(Events.ON_CHANGING, listener);
            _datebox.addEventListener(Events.ON_CHANGE, listener);
            _timebox.addEventListener(Events.ON_CHANGING, listener);
            _timebox.addEventListener(Events.ON_CLICK, listener);
        }
    }

    @Override
    public void setTheToolTipText(String inText) {
        ZFrameworkUtils.addHelpPopup(this, inText);
    }


    /** Fields **/

    private static final Logger LOGGER = Logger.getLogger(ZDateTime.class);

    private Datebox _datebox;
    private ZHourMinuteText _timebox;
    private TimeZone _timeZone;
    private ICarinaWidget _carinaWidget;
    private boolean _enabled = true;

    //Seconds and milliseconds kept aside while the components show minute precision.
    private int _second;
    private int _milliSecond;

    private String _metafieldId;

}
