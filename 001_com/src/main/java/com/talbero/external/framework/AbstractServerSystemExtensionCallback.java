/*
 * Extension callback base that runs as the system user and overrides both getters. It gives each
 * instance a message collector of its own.
 */
package com.talbero.external.framework;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public abstract class AbstractServerSystemExtensionCallback extends AbstractExtensionCallback
{
  /**
   * get the user context
   * @return
   */
  @Override
  protected UserContext getUserContext(){
    return UserContextUtils.getSystemUserContext();
  }

  /**
   * get the message collector
   * @return
   */
  @Override
  protected MessageCollector getMessageCollector(){
    return _collector;
  }

  /**
   * Created once per instance when the instance is built, so messages appended across calls on one
   * callback build up here.
   */
  private MessageCollector _collector = MessageCollectorFactory.createMessageCollector();
}
