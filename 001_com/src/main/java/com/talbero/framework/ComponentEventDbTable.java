/*
 * Holds the table names for component events and their log.
 */
package com.talbero.framework;

public interface ComponentEventDbTable {

    public static final String FRM_COMPONENT_EVENT = "ComponentEvent";
    public static final String FRM_COMPONENT_EVENT_LOG = "ComponentEventLog";

}
