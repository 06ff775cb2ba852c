/*
 * Catalogue of cluster event type ids. Each id is a ComponentEventTypeIdFactory.DefaultEventId
 * built from a string equal to the constant's own name. The banner comments split them into four
 * groups. An AbstractClusterableComponent subclass passes one of these ids to its constructor,
 * which registers it. Its handlers are later looked up by the same id for diagnostics.
 */
package com.talbero.framework.events.cluster;

import com.talbero.framework.events.type.ComponentEventTypeIdFactory;
import com.talbero.framework.events.type.IEventTypeId;

/**
 * Fields of an interface are implicitly public, static and final. They are created once, when the
 * interface is first initialized, and every class that refers to a constant shares that one
 * instance.
 */
public interface ClusterableEvents {

  /*********************************
   * Clusterable Events (Part-One):*
   *********************************/
  static final IEventTypeId CLUSTERABLE_LICENSE_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_LICENSE_REFRESH");

  static final IEventTypeId CLUSTERABLE_VARIFORM_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_VARIFORM_REFRESH");

  static final IEventTypeId CLUSTERABLE_LOGGING_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_LOGGING_REFRESH");

  /**
   * Adding, removing and updating a cached extension each get their own id, so each kind of change
   * is a separate event type with its own set of handlers.
   */
  static final IEventTypeId CLUSTERABLE_CACHED_EXTENSION_ADD_HANDLER = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_CACHED_EXTENSION_ADD_HANDLER");

  static final IEventTypeId CLUSTERABLE_CACHED_EXTENSION_REMOVE_HANDLER = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_CACHED_EXTENSION_REMOVE_HANDLER");

  static final IEventTypeId CLUSTERABLE_CACHED_EXTENSION_UPDATE_HANDLER = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_CACHED_EXTENSION_UPDATE_HANDLER");

  static final IEventTypeId CLUSTERABLE_METAFIELD_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_METAFIELD_REFRESH");

  static final IEventTypeId CLUSTERABLE_ESB_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_ESB_REFRESH");

  /**
   * The job group id and the job id below are separate types, so a handler registered for one is
   * not found by a lookup of the other.
   */
  static final IEventTypeId CLUSTERABLE_JOB_GROUP_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_JOB_GROUP_REFRESH");

  static final IEventTypeId CLUSTERABLE_JOB_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_JOB_REFRESH");

  static final IEventTypeId CLUSTERABLE_MSG_PROCESSING_GROUP_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_MSG_PROCESSING_GROUP_REFRESH");


  /************************************
   * Clusterable Events (Part-Two):    *
   ***********************************/
  static final IEventTypeId CLUSTERABLE_CACHE_SHUTDOWN_STRATEGY_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_CACHE_SHUTDOWN_STRATEGY_REFRESH");

  /**
   * Like every constant here, the string passed in is the constant's own name.
   */
  static final IEventTypeId CLUSTERABLE_MSG_BROADCAST = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_MSG_BROADCAST");

  static final IEventTypeId CLUSTERABLE_LDAP_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_LDAP_REFRESH");


  /***********************************
   * Clusterable Events (Part-Three): *
   ***********************************/
  static final IEventTypeId CLUSTERABLE_INSTRUMENT_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_INSTRUMENT_REFRESH");

  static final IEventTypeId CLUSTERABLE_SQL_COMMENT_TOGGLE = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_SQL_COMMENT_TOGGLE");


  /**********************************
   * Clusterable Events (Part-Four): *
   *********************************/
  static final IEventTypeId CLUSTERABLE_ECI_SQL_QUERY_UPDATE_HANDLER = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_ECI_SQL_QUERY_UPDATE_HANDLER");

  /**
   * The explicit public modifier changes nothing, since interface fields are public static final
   * with or without it. This constant behaves exactly like the ones above it.
   */
  public static final IEventTypeId CLUSTERABLE_CACHE_CONFIGURATION_EXTENSION_UPDATE_HANDLER = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_CACHE_CONFIGURATION_EXTENSION_UPDATE_HANDLER");

}
