/*
 * Reacts to the clusterable metafield refresh event by resetting the metafield dictionary provider
 * held in each registered UI-tier bean factory, then the one obtained through Roastery. Each reset
 * runs in its own try block, so a failure in one tier is recorded as a severe message in the
 * collector and the remaining tiers are still reset.
 */
package com.talbero.framework.configuration.metafield.providers;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

public class ClusterableMetafieldDictionaryProviderHandler extends AbstractClusterableComponent {
	private static final Logger LOGGER = Logger.getLogger(ClusterableMetafieldDictionaryProviderHandler.class);
	
	public ClusterableMetafieldDictionaryProviderHandler() {
		// Binds this component to CLUSTERABLE_METAFIELD_REFRESH, so onEvent runs for that event
		// type.
		super(ClusterableEvents.CLUSTERABLE_METAFIELD_REFRESH);
	}

	public void onEvent(@NotNull final ComponentEventMessage inEventMsg, @NotNull final MessageCollector inOutMc) {
		Map<BeanFactoryKeyEnum, ListableBeanFactory> listableBeanFactoryMap = BeanFactoryBootstrap.getRegisteredBeanFactoryKeys();  
		for(BeanFactoryKeyEnum key: BeanFactoryKeyEnum.UI_TIERS){
			// UI tiers not registered on this node are skipped without any message.
			if (listableBeanFactoryMap.containsKey(key)) {
				try {
					IMetafieldDictionaryScopedProvider mfldProvider = (IMetafieldDictionaryScopedProvider) listableBeanFactoryMap.get(key).getBean(
							"MetafieldDictionaryProvider"
					);
					mfldProvider.reset();
				} catch (Throwable thw) {
					LOGGER.error("Should not have got this exception:" + thw.getMessage());
					// The message arguments are the tier key, the event gkey, the event type id
					// and this node's unique name.
					inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_FAILED, null,
							new Object[]{
									key.toString(), inEventMsg.getEvent().getComevtGkey(), getEventTypeId().toString(),
									ClusterNodeUtils.getUniqueNodeName()
							}
					);
				}
			}
		}
		
		try {
			// The Roastery provider is reset after the UI-tier loop, whether or not any UI tier
			// failed.
			IMetafieldDictionaryScopedProvider mfldProvider = (IMetafieldDictionaryScopedProvider)  Roastery.getBean("MetafieldDictionaryProvider");
			mfldProvider.reset();
			LOGGER.info("The Metafield Provider has been refreshed via the IClusterableComponent.");
		}catch(Throwable thw){
			// Unlike the UI-tier loop, a failure here is only added to the collector and is not
			// logged.
			inOutMc.appendMessage(MessageLevel.SEVERE,FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_FAILED,null,
                    new Object[]{
                            BeanFactoryKeyEnum.ROASTERY.toString(),
                            inEventMsg.getEvent().getComevtGkey(),
                            getEventTypeId().toString(),
                            ClusterNodeUtils.getUniqueNodeName()
                    }
            );
		}
	}
}
