package com.talbero.external.framework.eventbus;

import com.talbero.external.framework.EGeneralN4CodeExtension;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Code extension that processes event bus events in place of a configured event bus processor.
 */
public interface EEventBusProcessorOverride extends EGeneralN4CodeExtension {

    /**
     * Processes one event.
     *
     * @param inEvent the event
     * @param inProperties the properties of the processor
     * @param inOutMessageCollector gathers the messages of the processing
     */
    void process(@NotNull IBusEvent inEvent, @Nullable Map inProperties, @NotNull MessageCollector inOutMessageCollector);

    /**
     * @return the message collector of the current processing
     */
    MessageCollector getMessageCollector();
}
