/*
 * Keeps one process-wide set of consumer callbacks and passes two kinds of events to them:
 * dispatched message data through reportDispatch and acknowledgements through reportAck. Listeners
 * may be added or removed from any thread while a report is looping over them, because the list is
 * copy-on-write. It also reports this node's type name from the config generator, falling back to
 * DEV.
 */
package com.talbero.framework.esb.server;

import com.talbero.framework.esb.listeners.callback.INavisActiveMQConsumerCallback;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.esb.server.configuration.ESBNodeTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.activemq.command.MessageId;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ESBStatisticsMonitor {
  /**
   * Copy-on-write, so each report iterates a snapshot. An add or remove during a loop takes effect
   * on the next report and never throws ConcurrentModificationException.
   */
  private List<INavisActiveMQConsumerCallback>  _listeners = new CopyOnWriteArrayList<INavisActiveMQConsumerCallback>();
  private ESBActiveMQConfigGenerator _generator = new ESBActiveMQConfigGenerator();

  /**
   * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call, under its
   * class-initialization lock, so no explicit synchronization is needed.
   */
  private static class SingletonHolder {
    private static final ESBStatisticsMonitor INSTANCE = new ESBStatisticsMonitor();
  }

  /**
   * Constructor
   */
  private ESBStatisticsMonitor()
  {
  }

  /**
   * Get the instance
   *
   * @return ESBStatisticsMonitor
   */
  public static ESBStatisticsMonitor getInstance() {
    return ESBStatisticsMonitor.SingletonHolder.INSTANCE;
  }

  public void addListener(@Nullable INavisActiveMQConsumerCallback inListener) {
    // Null listeners are dropped, so the list never holds null.
    if (inListener != null) {
      _listeners.add(inListener);
    }
  }

  public void removeListener(@Nullable INavisActiveMQConsumerCallback inListener) {
    if (inListener != null) {
      _listeners.remove(inListener);
    }
  }


  public static final String ESB_DATA_MESSAGE_ID = "msgId";
  public static final String ESB_CLIENT_ID ="clientId";
  public static final String ESB_DATA_TIMESTAMP = "timestamp";
  public static final String ESB_DATA_GROUP_ID= "groupId";
  public static final String ESB_DATA_PAY_LOAD="payload";

  public static final String ESB_QUEUE_NAME="queueName";
  public static final String ESB_TARGET_MULE_ENDPOINT ="toMuleEndpoint";


  /**
   * This needs to be lightweight method.
   * @param inMessage the dispatched message data
   */
  public void reportDispatch(Map<String, Object> inMessage) {
     if (_listeners != null) {
        for (INavisActiveMQConsumerCallback callback : _listeners) {
           if (callback != null) {
              try {
                // A failing callback is logged together with its identity and the loop goes on, so
                // one bad listener does not keep the others from being called.
                callback.dispatchMessage(inMessage);
              } catch (Exception inE) {
                LOGGER.error(inE);
                LOGGER.error("callback is: " + callback);
              }
           }
        }
     }
  }

  public void reportAck(MessageId inMessageId, Long inDate) {
    if (_listeners != null) {
      for (INavisActiveMQConsumerCallback callback: _listeners) {
        try {
          // Listeners receive only the producer id of the message id, as a string, plus the given
          // time.
          callback.ackMessage(inMessageId.getProducerId().toString(), inDate);
        } catch (Exception inE) {
          LOGGER.error(inE);
        }


      }

    }
  }

  public String getN4NodeType() {
    try {
      // A null node type and any exception from the generator both end in the DEV name.
      ESBNodeTypeEnum nodeType = _generator.getNodeType();
      if (nodeType == null) {
        return ESBNodeTypeEnum.DEV.name();
      } else {
        return nodeType.name();
      }
    } catch (Exception e) {
    }
    return ESBNodeTypeEnum.DEV.name();
  }

  private static final Logger LOGGER = Logger.getLogger(ESBStatisticsMonitor.class);
}
