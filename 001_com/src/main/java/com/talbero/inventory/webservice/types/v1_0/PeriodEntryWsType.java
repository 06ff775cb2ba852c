/*
 * Describes one period of a paid-thru-day calculation as a bean whose five fields are set together
 * by the constructor or one at a time by the setters; nothing here ties the fields to each other.
 */
package com.talbero.inventory.webservice.types.v1_0;

import java.io.Serializable;

/**
 * One period of a paid-thru-day calculation: name, start and end dates, number of days and whether it is charged.
 */
@SuppressWarnings("serial")
public class PeriodEntryWsType implements Serializable {

    private String name;
    /**
     * The Date objects are stored by reference, so a caller changing a passed date afterwards also
     * changes this entry.
     */
    private java.util.Date startDate;
    private java.util.Date endDate;
    /**
     * Wrapper types let the day count and charge flag be null for unset; unboxing a null into long
     * or boolean throws NullPointerException.
     */
    private Long dayCount;
    private Boolean chargeable;

    public PeriodEntryWsType() {
    }

    public PeriodEntryWsType(String name, java.util.Date startDate, java.util.Date endDate, Long dayCount, Boolean chargeable) {
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.dayCount = dayCount;
        this.chargeable = chargeable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.Date getStartDate() {
        return startDate;
    }

    public void setStartDate(java.util.Date startDate) {
        this.startDate = startDate;
    }

    public java.util.Date getEndDate() {
        return endDate;
    }

    public void setEndDate(java.util.Date endDate) {
        this.endDate = endDate;
    }

    public Long getDayCount() {
        return dayCount;
    }

    public void setDayCount(Long dayCount) {
        this.dayCount = dayCount;
    }

    public Boolean getChargeable() {
        return chargeable;
    }

    public void setChargeable(Boolean chargeable) {
        this.chargeable = chargeable;
    }
}

