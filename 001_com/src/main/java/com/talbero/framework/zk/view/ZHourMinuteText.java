/*
 * Text box holding a time of day typed as HHMM or HMM digits, converted to and from a Date in the
 * configured time zone.
 */
package com.talbero.framework.zk.view;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Textbox;

public class ZHourMinuteText extends Textbox
{
    /**
     * The timezone used to set Day Field - Time value.
     *
     * @param inTimeZone
     */
    public void setTimeZone(TimeZone inTimeZone)
    {
        _timeZone = inTimeZone;
    }

    /**
     * Starts from now in _timeZone and overwrites only hour and minute, so date, seconds and
     * milliseconds come from the current time. Four or more characters use the first four: "0930"
     * gives 9:30 and "1745x" gives 17:45. Exactly three take one hour digit: "930" gives 9:30.
     * Null or shorter input, or non-numeric digits, return null.
     */
    @Nullable
    public Date getTimeValue()
    {
        Calendar calendar = Calendar.getInstance(_timeZone);
        String dateStr = getValue();
        if (dateStr != null && dateStr.length() > 2)
        {
            try
            {
                if (dateStr.length() > 3)
                {
                    String hourStr = dateStr.substring(0, 2);
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourStr));
                    String minStr = dateStr.substring(2, 4);
                    calendar.set(Calendar.MINUTE, Integer.parseInt(minStr));
                }
                else if (dateStr.length() > 2)
                {
                    String hourStr = dateStr.substring(0, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourStr));
                    String minStr = dateStr.substring(1, 3);
                    calendar.set(Calendar.MINUTE, Integer.parseInt(minStr));
                }
                return calendar.getTime();
            }
            catch (NumberFormatException inE)
            {
                LOGGER.warn(inE);
                return null;
            }
        }
        return null;
    }


    /**
     * Zero-pads both parts so four digits are always written, e.g. 9:05 becomes "0905", which
     * getTimeValue reads back to the same hour and minute; a null date clears the box.
     */
    public void setTimeValue(Date inDate)
    {
        if (inDate != null)
        {
            Calendar calendar = Calendar.getInstance(_timeZone);
            calendar.setTime(inDate);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
            String minStr = min < 10 ? "0" + min : String.valueOf(min);
            setValue(hourStr + minStr);
        }
        else
        {
            setValue(null);
        }
    }

    /**
     * Used by both conversions; set it before reading or writing so both use the same zone.
     */
    private TimeZone _timeZone;
    private static final Logger LOGGER = Logger.getLogger(ZHourMinuteText.class);
}
