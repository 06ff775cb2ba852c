package com.talbero.framework.health;

/**
 * 
 * Marker interface. Keys all implement this interface.
 * This is strictly to differentiate between keys for different message types,
 * to provide "type safety" when sending messages.
 */

public interface InstrumentKey {

}
