package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZValidationUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Datebox;

/**
 * Datebox that shows only the day of a full instant. setValue() strips the time of day in the user
 * timezone and remembers it, and getValue() puts it back, so a value read after a change of day
 * keeps its original time.
 */
public class ZDatebox extends Datebox implements AfterCompose, IAdapterWidget {

    @SuppressWarnings("unchecked")
    public static ZDatebox newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Date inInitValue) {

        ZDatebox zd = new ZDatebox();

        //Attaching FIELD_USAGE to component will be used while processing default field values
        zd.setAttribute("FIELD_USAGE", inFieldUsage);
        zd.setMetafieldId(inFieldUsage.getFieldId());
        zd.setId(inFieldUsage.getFieldId());

        // The timezone is set before the initial value; a failed lookup is logged, and the value
        // is then set without a user timezone on the box.
        try{
            TimeZone timeZone =  ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();
            zd.setTimeZone( timeZone);
        }catch(Exception e){
            LOGGER.error("ZDatebox:Could not get timezone from user context "+e.getMessage());
        }

        // A null initial value is skipped, so the remembered time keeps its default of
        // 00:00:00.000.
        if(inInitValue!=null){
           zd.setValue(inInitValue); 
        }

        zd.setFormat(FrameworkPresentationUtils.getConfigSettingCountry());
        return zd;
    }

    @Override
    public Date getValue() throws WrongValueException {

        //restore the time part removed in setValue()
        Date date = super.getValue();

        // Empty text returns null and leaves the remembered time untouched.
        if(date == null){
            return null;
        }

        
        // Example: after setValue(14:30:05.120) the box shows only the day; if the user picks
        // another day, this returns that day at 14:30:05.120.
        Date dateWithRestoredTime = attachTime(date);
        return dateWithRestoredTime;
  
    }

    @Override
    public void setValue(Date inValue) throws WrongValueException {
    	//Only the date part is shown; the time part is reset here and remembered for getValue()
        Date dateWithZeroTime = removeTime(inValue);  
        super.setValue(dateWithZeroTime);
    }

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

    public String getCreateLabel() {
        return _createLabel;
    }

    public void setCreateLabel(String inCreateLabel) {
        _createLabel = inCreateLabel;
    }

    /* Invoked when ZDatebox component is created*/
    public void onCreate(Event inEvent){
    }

    public void afterCompose() {
        // Only a component with a metafield id takes that id, the user format and the timezone
        // here. Others keep what they were given.
        if (getMetafieldId() != null) {
            setId(getMetafieldId());

            if ("force".equals(_createLabel)) {
                ZFrameworkUtils.processLabel(this, null, true);
            }

            //set format and timezone from user context
            try{
                // One catch covers both steps, so if setFormat() fails, the timezone is not set
                // either.
                setFormat(FrameworkPresentationUtils.getConfigSettingCountry());
                TimeZone timeZone =  ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();
                setTimeZone( timeZone);
            }catch(Exception e){
                LOGGER.error("ZDatebox:Could not get timezone from user context "+e.getMessage());
            }
        }

    }

    @Override
    public void setTheToolTipText(String inText) {
        ZFrameworkUtils.addHelpPopup(this, inText);
    }

    /**
     * Removes time from the date and sets time parts to zero.
     * It remember original time parts into local vars.
     *
     * @param inDate
     * @return date without time
     */
    private Date removeTime(Date inDate) {
    
        //If the date is null, it should be reset here to avoid remembering wrong dates
        if(inDate==null){
           resetTime();
           return null;
        }

        //get the user timezone
        TimeZone timeZone = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();

        // Midnight is taken in the user timezone from the request context, independent of
        // getTimeZone(). A missing request context throws here.
        Calendar calendar = Calendar.getInstance(timeZone);
        // Lenient: a midnight skipped by a daylight-saving change moves forward instead of throwing.
        calendar.setLenient(true);
        calendar.setTimeInMillis(inDate.getTime());

        _hour = calendar.get(Calendar.HOUR_OF_DAY);
        _minute = calendar.get(Calendar.MINUTE);
        _second = calendar.get(Calendar.SECOND);
        _milliSecond = calendar.get(Calendar.MILLISECOND);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date dateWithoutTime = calendar.getTime();
        return dateWithoutTime;
    }

    private void resetTime(){
        _hour = 0;
        _minute = 0;
        _second = 0;
        _milliSecond = 0;
    }

    /**
     * Sets time parts from previously remembered temp variables (removeTime()) to given date.
     *
     * @param inDate date which will receive time.
     * @return Date with re-attached time.
     */
    private Date attachTime(Date inDate) {
        TimeZone timeZone = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getTimeZone();
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setLenient(true);
        calendar.setTimeInMillis(inDate.getTime());

        // Hour stays within 0..23, minute and second within 0..59, and millisecond within 0..999,
        // since all come from Calendar.get() or resetTime(). A time skipped by a daylight-saving
        // change moves forward.
        calendar.set(Calendar.HOUR_OF_DAY, _hour);
        calendar.set(Calendar.MINUTE, _minute);
        calendar.set(Calendar.SECOND, _second);
        calendar.set(Calendar.MILLISECOND, _milliSecond);
        Date dateWithTime = calendar.getTime();

        return dateWithTime;
    }

    //################ IAdapterWidget ####################

    @Override
    public Object getConvertedValue() {
        return getValue();
    }

    @Override
    public String getUiValue() {
        // Format in the component's TimeZone.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        dateFormatter.setTimeZone(getTimeZone());
        // getValue() includes the restored time, but this pattern shows only the day, in the
        // component timezone.
        Date gmtDate = getValue();
        String formattedDate = (gmtDate != null ? dateFormatter.format(gmtDate) : null);
        return formattedDate;
    }

    @Override
    public void setValue(Object inValue, boolean inSuppressNotification) {
        try {
            // A value that is not a Date is logged and leaves the box unchanged. ON_CHANGE is sent
            // synchronously, and only when notification is not suppressed.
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
        setDisabled(!inEnable);
    }

    @Override
    public void setRequired(boolean inRequired) {
        ZValidationUtils.setRequired(this, inRequired);
    }

    @Override
    public void validate() throws BizViolation {
        try {
            // Only a parse error fails here. An empty box passes, and required checks are left to
            // setRequired().
            getValue();
        } catch (WrongValueException inE) {
            LOGGER.error("validate: " + inE.getMessage());

            String fieldLongLabel = FrameworkPresentationUtils.getFieldLongLabel(MetafieldIdFactory.valueOf(getMetafieldId()));
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__INVALID_DATE_STRING, null, fieldLongLabel, getFormat());
        }
    }

    @Override
    public void addFormValueListener(ICarinaFormValueListener inListener) {
        addEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
    }

    @Override
    public void addEnterKeyListener(ICarinaEventListener inListener) {
        addEventListener(Events.ON_OK, (EventListener) inListener.getNativeListener());
    }

    @Override
    public void removeFormValueListener(ICarinaFormValueListener inListener) {
        removeEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
    }

    @Override
    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _carinaWidget = inCarinaWidget;
    }

    /**
     * Converts the Carina event type to a ZK event name and adds the native listener to this component.
     *
     * @param inCarinaEventListener provided by engine.
     */
    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
            if (convertedEventName != null) {
                addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    /**
     * Converts the Carina event type to a ZK event name and removes the native listener from this component.
     *
     * @param inCarinaEventListener provided by engine.
     */
    @Override
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
        if (convertedEventName != null) {
            removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        }
    }

    @Override
    public boolean isEnabled() {
        // Derived from the Datebox disabled state; unlike ZDateTime, no separate flag is kept.
        return isDisabled() == false;
    }

    @Override
    public boolean requestFocus() {
        setFocus(true);
        return true;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void handleEvent(String inEventName) {
        String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
        if (convertedEventName == null) {
            convertedEventName = Events.ON_CHANGE;
        }
        Event event = new Event(convertedEventName, this, null);
        // Sent to this component only. An unmapped name becomes ON_CHANGE.
        Events.sendEvent(event);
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
        // Has no effect until setParentCarinaWidget() has set a CarinaWidget.
        if (_carinaWidget instanceof CarinaWidget) {
            EventListener listener = ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget);
            addEventListener(Events.ON_CHANGING, listener);
            addEventListener(Events.ON_CHANGE, listener);
        }
    }

/** Fields **/

    private static final Logger LOGGER = Logger.getLogger(ZDatebox.class);

    private ICarinaWidget _carinaWidget;

    private String _metafieldId;

    //"force" makes afterCompose() create the label
    private String _createLabel;

    //Time parts kept aside while the component shows the date only
    private int _hour;
    private int _minute;
    private int _second;
    private int _milliSecond;
}
