/*
 * Registers Spring beans that implement ICarinaMBean with the platform MBean server at start-up,
 * then registers the simple beans and the util cache MBean through JMXUtils. Bean names are
 * collected from the portal bean factory and its ancestors, and the inactive ones are dropped
 * before anything is logged or registered. Each bean supplies its own JMX object name. A failure
 * on one bean is logged and skipped, so the remaining beans are still registered.
 */
package com.talbero.framework.portal.context.server.service;

import com.talbero.carina.diagnostic.management.DiagnosticsMBeanUtils;
import com.talbero.carina.diagnostic.management.ICarinaMBean;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.LogUtils;
import com.talbero.util.diagnostics.jmx.JMXUtils;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

public class MbeanLifecycleService extends AbstractLifecycleService {

    public MbeanLifecycleService() {
        super();
    }

    @Override
    public void initialize(IServerConfig inConfig) {

        MBeanServer server = ManagementFactory.getPlatformMBeanServer();

        // Initialize JMX mBeans
        String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), ICarinaMBean.class);
        // Filtering happens before the log line, so the logged list names only the beans that the
        // loop will try to register.
        beanNames = DiagnosticsMBeanUtils.removeInactiveMBeans(beanNames);

        LogUtils.forceLogAtInfo(LOGGER, "Following mbeans will be initialized : " + StringUtils.arrayToCommaDelimitedString(beanNames));

        for (String bean : beanNames) {
            try {
                ICarinaMBean service = (ICarinaMBean)PortalApplicationContext.getBean(bean);
                String mbeanName = service.getMBeanName();
                // ObjectName.getInstance throws on a malformed name, and registerMBean throws if
                // the name is already registered, for example when initialize runs twice in one
                // JVM. Catching Throwable keeps either case from stopping the loop.
                ObjectName mbeanObjectName = ObjectName.getInstance(mbeanName);
                server.registerMBean(service, mbeanObjectName);
            } catch (Throwable e) {
                LOGGER.error("FAILED initializing mbean for " + bean + ". Exception: " + e, e);
            }
        }

        // SimpleBeans can be registered using generic JMX viewer
        JMXUtils.registerAllSimpleBeans();

        JMXUtils.registerUtilCacheMBean();
    }

    @Override
    public boolean abortOnInitError() {
        // Returns false, so a failure in this service is not meant to stop the server from
        // starting.
        return false;
    }

    private static final Logger LOGGER = Logger.getLogger(MbeanLifecycleService.class);
}
