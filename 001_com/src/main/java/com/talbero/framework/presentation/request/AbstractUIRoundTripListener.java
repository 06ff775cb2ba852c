/*
 * Base listener whose context-update callback does nothing, so subclasses need supply only the
 * start and end callbacks.
 */
package com.talbero.framework.presentation.request;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.presentation.context.RequestContext;

public abstract class AbstractUIRoundTripListener implements IUIRoundTripListener {
  @Override
  public void roundTripDidUpdateContext(SessionTypeEnum inSessionType, RequestContext inContext) {
    // do nothing
  }
}
