/*
 * Round-trip listener that passes the start and end of each round trip to the
 * compositeUIRoundTripListener bean of the current request context, marking both calls with the
 * ULC session type.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.presentation.request.IUIRoundTripListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaRoundTripListener;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.event.RoundTripEvent;

public class SecureContextRoundTripListener extends AbstractCarinaRoundTripListener {

  @Override
  protected void safeRoundTripDidStart(final RoundTripEvent inEvent) {
    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    // The bean is looked up by name on each call rather than kept in a field, so every round trip
    // reaches the bean of the request context current at that moment; the cast fails if the bean
    // is not an IUIRoundTripListener.
    IUIRoundTripListener listener = (IUIRoundTripListener) requestContext.getBean("compositeUIRoundTripListener");
    listener.roundTripDidStart(SessionTypeEnum.ULC, requestContext);
  }

  @Override
  protected void safeRoundTripWillEnd(final RoundTripEvent inEvent) {
    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    IUIRoundTripListener listener = (IUIRoundTripListener) requestContext.getBean("compositeUIRoundTripListener");
    listener.roundTripWillEnd(SessionTypeEnum.ULC, requestContext);
  }
}
