/*
 * Holds the state shared by bus events: the user context, the event type string and a GUID. The
 * GUID is drawn once, at construction, from a generator; a default EventBusGuidGeneratorImpl is
 * used when the caller gives none. getEventId returns that stored GUID. toCompactString relies on
 * the subclass for the entity primary key.
 */
package com.talbero.framework.events.eventbus;

import com.talbero.framework.esb.eventbus.EventBusGuidGeneratorImpl;
import com.talbero.framework.esb.eventbus.IEventBusGuidGenerator;
import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractBusEvent implements IBusEvent {

  public AbstractBusEvent(@NotNull UserContext inUserContext,
                          @NotNull String inEventType,
                          @NotNull IEventBusGuidGenerator inGuidGenerator) {
    _userContext = inUserContext;
    _eventType = inEventType;
    // The GUID is read only here, so getEventId and toString keep returning the same value for the
    // life of the event.
    _guid = inGuidGenerator.getGuid();
  }

  public AbstractBusEvent(@NotNull UserContext inUserContext, @NotNull String inEventType) {
    // Convenience form that supplies a new default generator for each event.
    this(inUserContext,
         inEventType,
         new EventBusGuidGeneratorImpl());
  }

  @Override
  public UserContext getUserContext() {
    return _userContext;
  }

  @Override
  public String getEventType() {
    return _eventType;
  }

  public String getEventId() {
    return getGuid();
  }

  @Override
  public String toCompactString() {
    // The key comes from the subclass's getEntityPrimaryKey. For example, type "TEST_EVENT_TYPE"
    // with key 42 gives "TEST_EVENT_TYPE(42)", and a missing key prints "null" inside the
    // parentheses.
    return getEventType() + '(' + getEntityPrimaryKey() + ')';
  }

  protected String getGuid() {
    return _guid;
  }

  @Override
  public String toString() {
    // This calls toString on the user context directly, so a null context throws a
    // NullPointerException here.
    return "[ " + getClass().getName() + ", GUID = " + getGuid() + ", User Context = " + getUserContext().toString() + ", Event Type = " + getEventType() + " ]";
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////////////////////

  private UserContext _userContext;
  /**
   * Event type.
   */
  private String _eventType;

  private String _guid;
}
