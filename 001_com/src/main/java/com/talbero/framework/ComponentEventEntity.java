/*
 * Holds the entity names for component events and their log.
 */
package com.talbero.framework;

public interface ComponentEventEntity {

    public static final String COMPONENT_EVENT = "ComponentEvent";
    public static final String COMPONENT_EVENT_LOG = "ComponentEventLog";

}
