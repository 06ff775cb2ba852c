/*
 * Finds every bean in the portal bean factory and its ancestors that listens for Mule context
 * availability, records it in a shared list, and later tells each listener whether the context is
 * up or down. preInitialize must run first, because postInitialize and dispose only notify the
 * listeners it registered. Startup fails with a BizFailure unless at least one listener is also an
 * offline queue manager.
 */
package com.talbero.framework.esb.eventbus.configuration;

import com.talbero.framework.esb.eventbus.IMuleEventBusContextAvailableListener;
import com.talbero.framework.esb.eventbus.IMuleEventBusQueueManager;
import com.talbero.framework.esb.server.configuration.DefaultESBConfigContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class MuleEventBusESBConfigContext extends DefaultESBConfigContext {

    @Override
    public void preInitialize() {
        //look for any MuleEventBusContextAvailableListeners & register them here
        boolean queueManagerBeanFound = false;
        //get list of all relevant bean names, including parents
        String[] listenerBeanNames = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(),
                                                                                 IMuleEventBusContextAvailableListener.class);
        // Every listener bean is registered, whether or not it is a queue manager; the flag only
        // records whether at least one of them is.
        for (String beanName : listenerBeanNames ) {
            IMuleEventBusContextAvailableListener bean = (IMuleEventBusContextAvailableListener) PortalApplicationContext.getBean(beanName);
            if (bean instanceof IMuleEventBusQueueManager)
                queueManagerBeanFound = true;
            registerMuleEventBusContextAvailableListener(bean);
            LOGGER.info("Discovered & added listener for Mule context change events");
        }

        // fail if none of the registered listeners is a queue manager
        if (!queueManagerBeanFound) {
           String error = "Unable to initialize offline publishing queue - no listener for Mule context events found - please check the Mule config to ensure there is a bean of type IMuleEventBusQueueManager implementing IMuleEventBusContextAvailableListener";
           LOGGER.error(error);
           throw BizFailure.create(error);
        }
    }

    /**
     * Sends false to each listener in registration order; a queue manager told this stops draining
     * its offline queue on accept and keeps buffering events.
     */
    @Override
    public void dispose() {
        LOGGER.debug("About to notifiy registered listeners of of Mule Context shutdown");
        for (IMuleEventBusContextAvailableListener listener : _muleEventBusContextAvailableListeners) {
            listener.onMuleContextAvailable(false);
        }
    }

    /**
     * Sending true lets queue managers dispatch the events they buffered while Mule was down.
     */
    @Override
    public void postInitialize() {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("About to notifiy registered listeners of Mule Context startup");
        }
        for (IMuleEventBusContextAvailableListener listener : _muleEventBusContextAvailableListeners) {
            listener.onMuleContextAvailable(true);
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Done notifiying registered listeners of Mule Context startup");
        }
    }

    /**
     * Nothing checks for duplicates, so a listener registered twice is notified twice.
     */
    protected void registerMuleEventBusContextAvailableListener(@NotNull IMuleEventBusContextAvailableListener inListener) {
        _muleEventBusContextAvailableListeners.add(inListener);
    }

    protected List<IMuleEventBusContextAvailableListener> _muleEventBusContextAvailableListeners = new ArrayList<IMuleEventBusContextAvailableListener>();
    private static final Logger LOGGER = Logger.getLogger(MuleEventBusESBConfigContext.class);
}
