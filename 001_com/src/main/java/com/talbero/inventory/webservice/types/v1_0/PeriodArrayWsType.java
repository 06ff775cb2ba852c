/*
 * Wraps the array of period entries that a paid-thru-day response carries, stored as the caller
 * gives it.
 */
package com.talbero.inventory.webservice.types.v1_0;

import java.io.Serializable;

/**
 * The periods of a paid-thru-day calculation, in order.
 */
@SuppressWarnings("serial")
public class PeriodArrayWsType implements Serializable {

    private PeriodEntryWsType[] periodEntry;

    public PeriodArrayWsType() {
    }

    public PeriodArrayWsType(PeriodEntryWsType[] periodEntry) {
        this.periodEntry = periodEntry;
    }

    /**
     * Hands back the stored array, not a copy; an unset field yields null.
     */
    public PeriodEntryWsType[] getPeriodEntry() {
        return periodEntry;
    }

    public void setPeriodEntry(PeriodEntryWsType[] periodEntry) {
        this.periodEntry = periodEntry;
    }
}

