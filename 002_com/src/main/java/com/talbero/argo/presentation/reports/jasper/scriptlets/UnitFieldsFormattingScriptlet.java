package com.talbero.argo.presentation.reports.jasper.scriptlets;

import com.talbero.argo.portal.reports.jasper.QueryResultBackedDataSource;
import com.talbero.framework.util.BizFailure;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class UnitFieldsFormattingScriptlet extends JRDefaultScriptlet {

    private static final Logger LOGGER = Logger.getLogger(UnitFieldsFormattingScriptlet.class);
    /**
     * 60 * 60 * 24 * 1000 = 86,400,000 milliseconds.
     */
    private static final int MILLIS_PER_DAY = (60 * 60) * 24 * 1000;

    /**
     * This is a method to help sort the dataset.
     * Sorts the report data source by the given field.
     * @param inSortFieldTagName the field to sort by
     * @return always null
     */
    public String sortDataSet(String inSortFieldTagName) {
        // The sort field name is required; a null name fails the report instead of silently
        // skipping the sort.
        if(inSortFieldTagName == null) {
            throw BizFailure.create("Invalid Report Design: The paramter 'ParamterToInvokeSortCall' " +
                                    "in the report design is called with null as sort field name");
        }

        QueryResultBackedDataSource dataSource = null;

        try {
            // A data source of another type throws ClassCastException here, which is logged, and
            // the sort is then skipped.
            dataSource = (QueryResultBackedDataSource)getParameterValue("REPORT_DATA_SOURCE");
        } catch (Exception ex) {
            //continue
            LOGGER.warn("Accessing DataSource threw an exception!", ex);
        }
        if(dataSource != null) {
            dataSource.sortByField(inSortFieldTagName);
        }

        // Called only for the side effect of sorting; the expression value is always null.
        return null;
    }

    /**
     * This is a method to help implement the "Free Time" rule for Storage Days.
     * For the storage days billing.
     * dates will have to be passed in to the report that will be name using the following
     * labels exactly as they appear below :
     * "Billing Period Start Date"
     * "Billing Period End Date"
     * "TimeZone"
     * "Date"
     */
    public void beforeDetailEval() throws JRScriptletException {

        // Runs before each detail row; both day-count variables are set only when in time, billing
        // start, report date and time zone are all present.
        Date timeIn = null;
        Date billingStartDate = null;
        Date billingEndDate = null;
        Date lastFreeDay = null;
        Date reportDate = null;
        TimeZone userTZ = null;
        
        // its ok if these do not exist
        try {
            // we need field InTime value
            timeIn = (Date)getFieldValue("InTime");
            // we need parameter Billing Start Date
            billingStartDate = (Date)getParameterValue("Billing Period Start Date");
            // get report date so that we do not use current host date instead
            reportDate = (Date)getParameterValue("Date");
            // we need user timezone
            userTZ = (TimeZone)getParameterValue("TimeZone");
        }
        catch(JRScriptletException ignoreEx) {
            // will be null
        }
        
        // only continue if we have these parameters
        if(timeIn != null && billingStartDate != null &&
           userTZ != null && reportDate != null) {
            
            // A missing billing end parameter is allowed; the report date is used in its place.
            try {
                // we need parameter Billing End Date
                billingEndDate = (Date)getParameterValue("Billing Period End Date");
            }
            catch(JRScriptletException ignoreEx) {
                // this is ok
            }
            try {
                // we need field LastFreeDayDate value also
                lastFreeDay = (Date)getFieldValue("LastFreeDayDate");
            }
            catch(JRScriptletException ignoreEx) {
                // this is ok
            }

            Long diffDaysLong = null;
            Long diffDaysMinusFreeDaysLong = null;

            // time in always included
            Date calculationStartDate = getDateNoTimeForReportDate(timeIn, userTZ);
            // Both dates are cut to midnight in the user time zone before comparing, so the time
            // of day never changes the day count.
            billingStartDate = getDateNoTimeForReportDate(billingStartDate, userTZ);
            // decide which is later to use as calculcationStartDate
            if(calculationStartDate.getTime() < billingStartDate.getTime()) {
                // time in is before billing start date so we want to use calculationStartDate as billingStartDate
                calculationStartDate = billingStartDate;
            }

            // compute the billing end date which depend on the outtime and parameter billing end date
            if(billingEndDate == null) {
                // parameter not set so use report date as billingEndDate
                billingEndDate = reportDate;
            }
            // convert this to simple date
            billingEndDate = getDateNoTimeForReportDate(billingEndDate, userTZ);
            
            // get the outTime if set
            Date outDate = null;
            try {
                outDate = (Date)getFieldValue("OutTime");
                if(outDate != null) {
                    outDate = getDateNoTimeForReportDate(outDate, userTZ);
                }
            }
            catch(JRScriptletException ignoreEx) {
                // this is ok
            }

            // The billed period ends at whichever is earlier, the out date or the billing end
            // date.
            if(outDate != null) {
                // use whichever is earlier as the billled end date i.e. out date or billed end date
                if(billingEndDate.getTime() > outDate.getTime()) {
                    billingEndDate = outDate;
                }
            }

            // Both ends are counted, so start day 10 and end day 12 give 3 days.
            diffDaysLong = daysDiffOfTwoDates(calculationStartDate , billingEndDate);

            try {
                // What ever happened earlier these days should be enough to put in the report
                setVariableValue("amountOfYardDaysWithStartEndDate", diffDaysLong);
            }
            catch(JRScriptletException ignoreEx2) {
                // report does not have the variable
            }

            // add one days so that its true free days (i.e. not just last free day but first day that has to be charged)
            if (lastFreeDay != null) {
                // first normalize it
                lastFreeDay = getDateNoTimeForReportDate(lastFreeDay, userTZ);
                // Now offset it for last free day
                lastFreeDay = new Date(lastFreeDay.getTime() + MILLIS_PER_DAY);
            }

            // Last free day was moved one day later, so free days end before this start. For
            // example, with last free day 5, start day 3 and end day 10, the charged days are 6
            // through 10, which gives 5, against 8 yard days.
            Date calculationStartDateIncludingFreeDays = null;
            if(lastFreeDay != null) {
                // use the last free day as start day if its later than the actual start date
                calculationStartDateIncludingFreeDays = lastFreeDay;
                // The free-day start never goes before the real start, so the free-day count never
                // exceeds the total.
                if(calculationStartDateIncludingFreeDays.getTime() < calculationStartDate.getTime()) {
                    // yep last free day is earlier, so use the actual start date
                    calculationStartDateIncludingFreeDays = calculationStartDate;
                }
            }
            else {
                calculationStartDateIncludingFreeDays = calculationStartDate;
            }

            diffDaysMinusFreeDaysLong = daysDiffOfTwoDates(calculationStartDateIncludingFreeDays , billingEndDate);

            try {
                // What ever happened earlier these days should be enough to put in the report
                setVariableValue("amountOfYardDaysWithStartEndDateMinusFreeDays", diffDaysMinusFreeDaysLong);
            }
            catch(JRScriptletException ignoreEx2) {
                // report does not have the variable
            }
        }
    }

    /**
     * This method gives back the number of days from startDate to endDate, both days included,
     * or 0 if endDate is before startDate
     * @param inStartDate
     * @param inEndDate
     * @return the number of days
     */
    private Long daysDiffOfTwoDates(Date inStartDate, Date inEndDate) {
        
        // Both inputs are midnights in the same zone, so the integer division gives day numbers
        // that differ by whole days.
        long dayIn = inStartDate.getTime() / MILLIS_PER_DAY;
        long dayEnd = inEndDate.getTime() / MILLIS_PER_DAY;
        long diff =  dayEnd - dayIn;
        // An end date before the start date gives 0, never a negative count.
        if (diff < 0) {
            return new Long(0);
        } else {
            // need to add 1, because end day will also be chargeable.
            return new Long(diff + 1);
        }
    }

     /**
     * This method accepts a date
     * and strip out the time from it. The date is then localized to the inUserTZ.  
     * @param inReportDate  a date
     * @param inUserTZ the timezone of the current user
     * @return Date localized to the inUserTZ timezone with date hour, minute second, and milliseconds all 0
     */
    private static Date getDateNoTimeForReportDate(Date inReportDate, TimeZone inUserTZ) {

        // The Calendar uses the user time zone, so the fields cleared below are the user's local
        // hour, minute, second and millisecond.
        Calendar c = Calendar.getInstance(inUserTZ);
        // first revert date to default time zone
        Date userTZdate = revertDateOffsetForReport(inReportDate, inUserTZ);

        c.setTime(userTZdate);

        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);

        return c.getTime();
    }
    /**
     * Revert the dateOffset for the report in UTC to host TZ
     * @param inReportDate date
     * @param inUserTimeZone the timezone of the current user
     * @return date shifted by the difference between the host and user timezone offsets
     */
    private static Date revertDateOffsetForReport (Date inReportDate, TimeZone inUserTimeZone) {

        TimeZone hostTimeZone = TimeZone.getDefault();
        int hostOffset = 0;
        int userOffset = 0;
        int totalOffset = 0;

        // Offsets are taken at the date's own instant, so daylight saving is applied as of that
        // moment. For example, with a host offset of 0 and a user offset of +2h, the date moves
        // two hours earlier.
        hostOffset = hostTimeZone.getOffset(inReportDate.getTime());
        userOffset = inUserTimeZone.getOffset(inReportDate.getTime());
        totalOffset = hostOffset - userOffset;

        return new Date (inReportDate.getTime() + totalOffset);
    }
}
