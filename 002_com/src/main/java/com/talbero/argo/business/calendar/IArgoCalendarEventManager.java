package com.talbero.argo.business.calendar;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Finds and updates the events of the argo calendars.
 */
public interface IArgoCalendarEventManager {

    void postInitialize(ListableBeanFactory inBeanFactory);
}
