package com.talbero.argo.business.api;

/**
 * A change an event type makes to a field of the entity the event is recorded against.
 */
public interface IEventEffect {

    String getMetafieldName();

    String getAutoValue();

    boolean isUpdatable();

    boolean isAutoUpdate();

    boolean isRequired();
}
