package com.talbero.framework.web.util;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.web.context.DefaultServletConfig;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

public class DefaultServletContextListener implements ServletContextListener {

    /**
     * This is called soon enough that if you need injected resources you cannot count on them.
     * Because the services you might want are still initializing in a really low-level way before we're
     * ready to do great things with the application.
     */
    @Override
    public void contextInitialized(ServletContextEvent inEvent) {
        // The "serverContext" bean is looked up from the portal context on each event rather than
        // held, and contextDestroyed uses the same name.
        IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
        // Wraps the servlet context so the server context can read its configuration during
        // initialize.
        DefaultServletConfig config = new DefaultServletConfig(inEvent.getServletContext());
        application.initialize(config);
    }

    /**
     * When the servlet is torn down.
     */
    @Override
    public void contextDestroyed(ServletContextEvent inEvent) {
        IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
        // Runs at undeploy or shutdown, on the same bean that was initialized.
        application.destroy();
    }

    private static final Logger LOGGER = Logger.getLogger(DefaultServletContextListener.class);
}
