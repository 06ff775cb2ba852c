package com.talbero.framework.events.business;

import com.talbero.cache.portal.CacheContextFactory;
import com.talbero.framework.ComponentEventField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.events.ComponentEventBeanUtils;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.events.handler.EventMessageTransportTypeEnum;
import com.talbero.framework.events.handler.IComponentEventManager;
import com.talbero.framework.events.util.IComponentEventLogger;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.InitializingBean;

public class ComponentEventRouter implements IComponentEventRouter, InitializingBean {
  @Override
  public void afterPropertiesSet() throws BizFailure {
    if (_transports == null || _transports.isEmpty() || _eventLogger == null) {
      throw BizFailure.create(FrameworkPropertyKeys.CCEVENT_CONFIGURATION_ERROR, null, "componentEventRouter");
    }
  }

  /** @param inOutMc Collects messages as actions are taken
   @param inComponentEventMsg Component event message to be delivered within the cluster
   @return ComponentEventMessageResponse containing the collector with responses from handlers Routes
   events to peer nodes
   using the supplied transport.
   * */

  public ComponentEventMessageResponse sendMessage(@NotNull final UserContext inUserContext,
                                                   @NotNull final MessageCollector inOutMc,
                                                   @NotNull final ComponentEventMessage inComponentEventMsg) {
    // Peers are only contacted after the event record is saved and local delivery has succeeded.
    // The final status is the peer status, which replaces the local status.
    ComponentEvent event = inComponentEventMsg.getEvent();
    ComponentEventStatusEnum status = ComponentEventStatusEnum.FAILURE;
    ComponentEventMessageResponse resp = new ComponentEventMessageResponse(status);
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    resp.setInitiatorNodeName(event.getComevtInitiatorNodeName());
    // Set before saving so the stored record holds the transport type.
    event.setComevtPeerTransportType(inComponentEventMsg.getTransport().toString());
    // Null if the save failed. Peers load the event by this gkey, so without it nothing is sent to
    // them.
    Long eventGkey = createEventRecord(inUserContext, event);
    event.setComevtGkey(eventGkey);
    // Set the event id
    resp.setEventId(eventGkey);

    //Execute the message locally
    status = executeEventMessage(mc, inComponentEventMsg, true);

    // Local handlers ran, but there is no record for peers to fetch. This status also skips peer
    // delivery.
    if (eventGkey == null && (status == ComponentEventStatusEnum.SUCCESS)) {
      status = ComponentEventStatusEnum.SUCCESS_BUT_EVENT_NOT_GENERATED;
    }

    //Log the event after executing it
    _eventLogger.updateEventLog(inUserContext, mc, status, event);
    // Local messages are copied into the response before peer delivery. A fresh collector is then
    // used, so the peer log entry holds only peer messages.
    MessageCollectorUtils.appendMessages(resp.getMessageCollector(), mc);

    //Now, Deliver locally would have returned in failure so no need to try other nodes
    if(status != ComponentEventStatusEnum.FAILURE && status != ComponentEventStatusEnum.SUCCESS_BUT_EVENT_NOT_GENERATED){
      mc  = MessageCollectorFactory.createMessageCollector();
      //Send the event to peers using the transport in the event
      EventMessageTransportTypeEnum transportType = inComponentEventMsg.getTransport();
      IComponentEventRouterTransport transport;
      // Clustered-cache transport comes from the cache context bean. Every other type must have an
      // entry in the injected transport map.
      if(EventMessageTransportTypeEnum.CLUSTERED_CACHE == transportType){
        CacheContextFactory ccFactory = (CacheContextFactory)PortalApplicationContext.getBean("cacheContext");
        transport = ccFactory.getCCComponentEventRouterTransport();
      }else{
        transport = _transports.get(transportType);
      }
      status = transport.sendMessageToPeerNodes(inUserContext, mc, eventGkey, inComponentEventMsg.getParams());
      //Log the event after executing it
      _eventLogger.updateEventLog(inUserContext, mc, status, event);
      MessageCollectorUtils.appendMessages(resp.getMessageCollector(), mc);
    }
    resp.setStatus(status);
    return resp;
  }

  /** @param inUserContext Current user context
   * @param inOutMc Collects message during execution
   * @param inEventGkey Event gkey
   * @param inEventParams Event parameters
   * Fetches the event from the table based on the gkey and executes the message.
   */
  public void onMessage(final @NotNull UserContext inUserContext,
                        final @NotNull MessageCollector inOutMc,
                        final @NotNull Long inEventGkey,
                        final Map<String, Serializable> inEventParams) {
    //Check if app is not started, ignore
    IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
    // Events that arrive before startup has finished are dropped without any event log entry.
    if (!application.isServerActive()) {
      LOGGER.info("Event recieved before app startup completed and will be ignored: gkey=" + inEventGkey);
      return;
    }

    ComponentEvent componentEvent = getEventRecord(inUserContext, inOutMc, inEventGkey);
    // Covers both a missing row and a failed query. Both are logged as FAILURE.
    if (componentEvent == null) {
      _eventLogger.updateEventLog(inUserContext, inOutMc, ComponentEventStatusEnum.FAILURE,
                                  "Could not locate event record for event " + inEventGkey.toString());
    } else {
      ComponentEventMessage msg = new ComponentEventMessage(componentEvent, inEventParams);
      ComponentEventStatusEnum status = executeEventMessage(inOutMc, msg, false);
      _eventLogger.updateEventLog(inUserContext, inOutMc, status, componentEvent);
    }
  }

  /** @param inOutMc Collects errors during execution
   @param inComponentEventMsg Message to be executed
   @param inIsLocal Indicates if being executed locally or remote
   @return ComponentEventStatusEnum Status of the event execution based on responses from handlers
   Executes the event message by fetching all handlers that would be interested in responding to the event.
   */
  protected ComponentEventStatusEnum executeEventMessage(MessageCollector inOutMc,
                                                         @NotNull ComponentEventMessage inComponentEventMsg,
                                                         boolean inIsLocal) {
    // Stays FAILURE when the event is null, when any handler reports errors, or when notifying
    // throws.
    ComponentEventStatusEnum status = ComponentEventStatusEnum.FAILURE;
    ComponentEvent event = inComponentEventMsg.getEvent();
    if (event != null) {
      Long eventGkey = event.getComevtGkey();
      try {
        //Notify all event handlers that they have an event to receive
        IComponentEventManager eventManager = ComponentEventBeanUtils.getComponentEventManager();
        List<MessageCollector> errors = eventManager.notifyEventHandlers(inComponentEventMsg);
        //Check if any error was reported from handlers
        if (errors.isEmpty()) {
          status = ComponentEventStatusEnum.SUCCESS;
          LOGGER.info("Component event [" + eventGkey + ":" + event.getComevtType()
                      + "] succeeded for " + (inIsLocal ? "local" : "") + " node.");
        } else {
          //Get all error messages and append to the result message collector
          for (MessageCollector consumerErrors : errors) {
            MessageCollectorUtils.appendMessages(inOutMc, consumerErrors);
          }
        }
      } catch (Throwable thrw) {
        String msg = "Component event [" + eventGkey + ":" + event.getComevtType() + "] failed " +
                     (inIsLocal ? "local" : "") + " execution. Exception: " + thrw.getMessage();
        LOGGER.error(msg);
        inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_EXCEPTION, null, new Object[]{msg});
      }
    }
    return status;
  }

  public Boolean isNodeLocal(String inNodeName) {
    // A null-safe comparison with this node's unique name.
    return StringUtils.equals(inNodeName, ClusterNodeUtils.getUniqueNodeName());
  }

  /**
   * @return The gkey of the newly created event
   * This will return null if an exception occurs
   */
  @Nullable
  protected Long createEventRecord(@NotNull final UserContext inUserContext, @NotNull final ComponentEvent inEvent) {
    Long gkey = null;
    final PersistenceTemplate cb = new PersistenceTemplate(inUserContext);
    MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        // Saving is expected to fill in the event's gkey, which is read back below.
        getHibernateApi().save(inEvent);
      }
    });
    if (mc.hasError()) {
      // On failure the event's gkey becomes 0 but the method returns null. Callers use the
      // returned value.
      inEvent.setComevtGkey(0L);
      LOGGER.warn("Component event execution failed to create event record.");
    } else {
      gkey = inEvent.getComevtGkey();
    }
    return gkey;
  }

  /**
   * @return The ComponentEvent instance
   * This will return null if it cannot retireve the record or error occurs
   */
  @Nullable
  protected ComponentEvent getEventRecord(UserContext inUserContext, MessageCollector inOutMc, final Long inEventGkey) {
    final Object[] value = new Object[1];
    PersistenceTemplate cb = new PersistenceTemplate(inUserContext);
    final MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery("ComponentEvent");
        dq.addDqPredicate(PredicateFactory.eq(ComponentEventField.COMEVT_GKEY, inEventGkey));
        // Throws inside the transaction if the gkey matches more than one row. The error is then
        // reported through mc.
        value[0] = getHibernateApi().getUniqueEntityByDomainQuery(dq);
      }
    });

    if (mc.hasError()) {
      MessageCollectorUtils.appendMessages(inOutMc, mc);
      LOGGER.error("Could not retrieve component event [" + inEventGkey + "]. Exception: " + mc.getMessages(MessageLevel.SEVERE).get(0));
      return null;
    }
    return (ComponentEvent)value[0];
  }

  public void setTransports(Map<EventMessageTransportTypeEnum, IComponentEventRouterTransport> inTransports) {
    _transports = inTransports;
  }

  public void setEventLogger(IComponentEventLogger inEventLogger) {
    _eventLogger = inEventLogger;
  }

  private static final Logger LOGGER = Logger.getLogger(ComponentEventRouter.class);
  private Map<EventMessageTransportTypeEnum, IComponentEventRouterTransport> _transports;
  private IComponentEventLogger _eventLogger;

}
