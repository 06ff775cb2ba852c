package com.talbero.framework.eventbus.api;

/**
 * A processor that sends its reply later: instead of the reply being sent when process returns, it
 * finds an {@link IEventBusAsyncReplyCallback} in its properties under
 * {@link #ASYNC_REPLY_CALLBACK_PROPERTY} and calls it when done.
 */
public interface IEventBusAsyncReplyProcessor extends IEventBusProcessor {

  String ASYNC_REPLY_CALLBACK_PROPERTY = "eventBusAsyncReplyCallback";
}
