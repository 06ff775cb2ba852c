/*
 * Wires event-bus listeners into the ESB context lifecycle. preInitialize looks up every bean
 * implementing IEventBusContextAvailableListener in the portal bean factory and its ancestors and
 * adds each one to a shared list. postInitialize then tells each listed listener that the context
 * is available, and dispose tells each one that it is not. The list is filled only through
 * registerMuleEventBusContextAvailableListener, so notifications reach only listeners registered
 * before they run.
 */
package com.talbero.framework.esb.eventbus.configuration;

import com.talbero.framework.esb.eventbus.IEventBusContextAvailableListener;
import com.talbero.framework.esb.eventbus.IEventBusQueueManager;
import com.talbero.framework.esb.server.configuration.DefaultESBConfigContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class EventBusESBConfigContext extends DefaultESBConfigContext {

    @Override
	public void preInitialize() {
		//register all listeners
		boolean firedOnce = false;
		String[] listenerBeanNames = BeanFactoryUtil.beanNamesIncludingAncestors(
				PortalApplicationContext.getBeanFactory(), IEventBusContextAvailableListener.class);


		for (String beanName : listenerBeanNames) {
			IEventBusContextAvailableListener bean = (IEventBusContextAvailableListener) PortalApplicationContext
					.getBean(beanName);
			if (bean instanceof IEventBusQueueManager) {
				firedOnce = true;
			}
			// Every bean is registered whether or not it is a queue manager. A repeated
			// preInitialize adds the same beans again, since the list keeps duplicates.
			registerMuleEventBusContextAvailableListener(bean);
			LOGGER.info("Discovered & added listener for Mule context change events");
		}
		// Reached after all beans are registered, so the failure is thrown with the list already
		// filled. With no matching beans at all the loop is skipped and this fails too.
		if(!firedOnce){
			String error = "Unable to initialize offline publishing queue - no listener for Mule context events found - please check the Mule config to ensure there is a bean of type IEventBusQueueManager implementing IEventBusContextAvailableListener";
			LOGGER.error(error);
			throw BizFailure.create(error);
		}

	}

	@Override
	public void dispose() {
		LOGGER.debug("About to notify registered listeners of of Mule Context shutdown");
		// Listeners are told in registration order, the same order postInitialize used.
		for (IEventBusContextAvailableListener listener : _muleEventBusContextAvailableListeners) {
			listener.onESBContextAvailable(false);
		}
	}

	@Override
	public void postInitialize() {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("About to notify registered listeners of Mule Context startup");
		}

		for (IEventBusContextAvailableListener listener : _muleEventBusContextAvailableListeners) {
			listener.onESBContextAvailable(true);
		}

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Done notifying registered listeners of Mule Context startup");
		}
	}

    protected void registerMuleEventBusContextAvailableListener(@NotNull IEventBusContextAvailableListener inListener) {
        _muleEventBusContextAvailableListeners.add(inListener);
    }

    protected List<IEventBusContextAvailableListener> _muleEventBusContextAvailableListeners = new ArrayList<IEventBusContextAvailableListener>();

    private static final Logger LOGGER = Logger.getLogger(EventBusESBConfigContext.class);

}
