/*
 * Bridges ZK request round trips to the framework's composite round-trip listener. At the start
 * and at the end of each round trip it takes the current ZK request context, looks up the
 * "compositeUIRoundTripListener" bean from it and forwards the event tagged as a WEB_ZK session
 * along with that context.
 */
package com.talbero.framework.zk.security;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.presentation.request.IUIRoundTripListener;
import com.talbero.framework.zk.event.IZkRoundTripListener;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

public class ZRoundTripListener implements IZkRoundTripListener {

	@Override
	public void roundTripDidStart() {
		ZkRequestContext requestContext = ZkRequestContextFactory.currentZkRequestContext();
		IUIRoundTripListener listener = (IUIRoundTripListener) requestContext.getBean("compositeUIRoundTripListener");
		listener.roundTripDidStart(SessionTypeEnum.WEB_ZK, requestContext);
	}

	@Override
	public void roundTripWillEnd() {
		ZkRequestContext requestContext = ZkRequestContextFactory.currentZkRequestContext();
		IUIRoundTripListener listener = (IUIRoundTripListener) requestContext.getBean("compositeUIRoundTripListener");
		listener.roundTripWillEnd(SessionTypeEnum.WEB_ZK, requestContext);
	}
}
