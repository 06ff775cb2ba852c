/*
 * Event bus processor whose filter passes an event only when it carries a user context with
 * extension caching switched on.
 */
package com.talbero.framework.eventbus;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.portal.UserContext;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractExtensionCacheInEventBusProcessor extends AbstractEventBusProcessor
{

  @Override
  public boolean filter(@NotNull IBusEvent inEvent, Map inProperties)
  {
    // The parent result is discarded.
    super.filter(inEvent, inProperties);
    UserContext userContext = inEvent.getUserContext();
    return userContext != null && FrameworkConfig.ENABLE_EXTENSION_CACHING.isOn(userContext);
  }
}
