/*
 * Exposes an alert interval as a read-only count, plus a time unit that can be changed.
 */
package com.talbero.services.business.event;

import java.time.temporal.ChronoUnit;

public interface ApplicationHealthInstrumentMBean {



	public int getAlertInterval();
	public ChronoUnit getAlertIntervalUnit();
	public void setAlertIntervalUnit(ChronoUnit inAlertIntervalUnit);

}
