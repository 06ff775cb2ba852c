package com.talbero.external.framework.eventbus;

import com.talbero.external.framework.AbstractGeneralN4CodeExtension;
import com.talbero.framework.eventbus.api.IEventBusProcessor;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The method runs within transaction context.
 *
 * <b>IEventBusProcessor:</b><br>
 * An <code>IEventBusProcessor</code> implementation is used by the Navis Event Bus Mediator to
 * Create/Merge an implemented <code>RoutingRule</code> based on the source event bus.<br>
 *
 *
 * This partial replacement <code>IEventBusProcessor</code> implementation uses a delegation PATTERN.
 * It uses the source <code>IEventBusProcessor</code> IF all the following are true:<br>
 * <ul>
 *     <li>The <code>IBusEvent</code> entity <emp>should</emp> be filtered out of processing</li>
 *     <li>The dispatcher should NOT stop processing IBusEvent, should it return true on this extended processor</li>
 * </ul>
 * Caveat:<br>
 * <ul>The selection criteria to extract the correct <code>RoutingRule.class</code> from the source is assumed to be equivalent to the selection of the
 * extended override <code>RoutingRule.class</code>.</ul>
 *
 */
@SuppressWarnings("UnusedDeclaration")
public class AbstractEventBusProcessorOverride extends AbstractGeneralN4CodeExtension implements EEventBusProcessorOverride {
  /**
   * Example: type T, entity E, key 42 and id 7 format as "event(T[E:42]) id(7)".
   */
  private static final String LOG_BUSEVENT_TYPE_KEY_VALUE_ID_TEMPLATE = "event(%s[%s:%s]) id(%s)";
  /**
   * Both fields are overwritten on every executeInternal call, so a concurrent call on the same
   * instance replaces them.
   */
  private MessageCollector _messageCollector;
  private IEventBusProcessor _sourceEventBusProcessor;
  /**
   * Replace the source <code>IEventBusProcessor's</code> implementation of the 'process' method.
   *
   * @param inEvent      the <code>IBusEvent</code> to be processed
   * @param inProperties map of properties and their values, dependent on the event type
   * @param inOutMessageCollector the message collector from which error message and reason data can be created.
   */
  @Override
  public void process(@NotNull IBusEvent inEvent, @Nullable Map inProperties, @NotNull MessageCollector inOutMessageCollector) {}

   /**
    * Final, so subclasses put their logic in process. The four parameters are checked in order,
    * and the first one missing throws a programming failure before process runs. Always returns
    * null.
    */
   @Override
    public final Object executeInternal(Map<String, Object> inParams) {

      IBusEvent busEvent =  (IBusEvent) inParams.get("PARAM_BUS_EVENT");

       if(busEvent == null){
        throw BizFailure.createProgrammingFailure("The EventBusProcessorOverride Code Extension was called without the required IBusEvent parameter");
      }

       Map propertyMap = (Map) inParams.get("PARAM_PROPERTIES");

      if(propertyMap == null){
        throw BizFailure.createProgrammingFailure("The EventBusProcessorOverride Code Extension was called without the required Property map parameter");
      }

      // Stored before the source processor check. If that check throws, getMessageCollector
      // already returns this collector.
      _messageCollector =  (MessageCollector) inParams.get("PARAM_MESSAGE_COLLECTOR");

      if(_messageCollector == null){
        throw BizFailure.createProgrammingFailure("The EventBusProcessorOverride Code Extension was called without the required MessageCollector parameter");
      }

    _sourceEventBusProcessor =  (IEventBusProcessor) inParams.get("PARAM_SOURCE_EVENT_BUS_PROCESSOR");

      if (_sourceEventBusProcessor == null) {
          throw BizFailure.createProgrammingFailure("The EventBusProcessorOverride Code Extension was called without the required source event bus processor parameter");
      }

      // process receives the same collector that getMessageCollector returns.
      process(busEvent, propertyMap, _messageCollector);

      return null;
    }

  @NotNull
  protected static String getFormattedEvent(@NotNull IBusEvent inBusEvent) {
    return String.format(LOG_BUSEVENT_TYPE_KEY_VALUE_ID_TEMPLATE,
      inBusEvent.getEventType(),
      inBusEvent.getPrimaryEntityName(),
      inBusEvent.getEntityPrimaryKey(),
      inBusEvent.getEventId());
  }



  /**
   * Public and returns null until executeInternal has stored a collector.
   */
  @Override
  public MessageCollector getMessageCollector() {
    return _messageCollector;
  }

    /**
     * Source processor available for delegation. It is null before the first executeInternal call.
     */
    protected IEventBusProcessor getSourceEventBusProcessor() {
        return _sourceEventBusProcessor;
    }
}
