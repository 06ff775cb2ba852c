/*
 * Cluster event component that, when an instrument-refresh broadcast arrives, registers health
 * instruments again on this node. onEvent hands the event parameters to reloadInstruments. That
 * method opens a transaction as the system user, finds every bean implementing IInstrLifecycleMgr
 * in the Roastery bean factory and its ancestors, and calls registerInstruments on each one. Any
 * failure, including errors collected by the transaction, ends as a SEVERE message in the caller's
 * collector rather than a thrown exception.
 */
package com.talbero.services.ulc.server.application.controller;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.health.IInstrLifecycleMgr;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

public class ClusterableInstrumentBroadcastHandler extends AbstractClusterableComponent {
	public ClusterableInstrumentBroadcastHandler() {
		// Binds this component to the CLUSTERABLE_INSTRUMENT_REFRESH event type.
		super(ClusterableEvents.CLUSTERABLE_INSTRUMENT_REFRESH);
	}
	@Override
	public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {
		try {
			reloadInstruments(inEventMsg.getParams());
		} catch (Throwable thrw) {
			LOGGER.error("Should not have got this exception:"+thrw.getMessage());
			inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_FAILED, null, new Object[]{BeanFactoryKeyEnum.ROASTERY.toString(),
					inEventMsg.getEvent().getComevtGkey(), this.getEventTypeId().toString(), ClusterNodeUtils.getUniqueNodeName()});
		}
	}

	private void reloadInstruments(@Nullable final Map<String, Serializable> inInstrumentGkeyMap){
		PersistenceTemplate template = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
		MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {

				ListableBeanFactory factory = Roastery.getBeanFactory();
				String[] strings = BeanFactoryUtil.beanNamesIncludingAncestors(factory, IInstrLifecycleMgr.class);
				// Beans are registered in the order their names are listed. If one bean throws,
				// the loop stops and the remaining beans are not registered in this pass.
				for(String beanName:strings) {
					IInstrLifecycleMgr monitorable = (IInstrLifecycleMgr)factory.getBean(beanName);
					monitorable.registerInstruments();
				}
			}
		});
		if(mc.hasError()) {
			// Reported as a failed refresh by onEvent.
			throw new IllegalStateException("Registering instruments failed: " + mc);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ClusterableInstrumentBroadcastHandler.class);

}
