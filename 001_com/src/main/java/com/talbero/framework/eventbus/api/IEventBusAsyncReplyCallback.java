package com.talbero.framework.eventbus.api;

import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.NotNull;

/**
 * Sends the reply of an asynchronously processed bus event, with the messages of its processing.
 */
public interface IEventBusAsyncReplyCallback {

  void onCall(@NotNull MessageCollector inMessageCollector);
}
