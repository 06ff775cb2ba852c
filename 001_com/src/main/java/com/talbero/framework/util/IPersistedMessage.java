package com.talbero.framework.util;

/**
 * The marker interface to mark all 'persistent' message objects.
 *
  */
public interface IPersistedMessage {
    // marker interface.
}
