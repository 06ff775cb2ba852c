/*
 * Registers and unregisters diagnostics MBeans on the platform MBean server under the
 * com.talbero.util domain. The bulk methods register the JVM, Groovy and extension-cache beans,
 * plus the Hazelcast cache bean when the application module settings name Hazelcast as the cache
 * provider. Object names are built from a bean's service name and, for an ITypedMBean, its service
 * type. Failures such as a malformed name or a duplicate registration are logged and swallowed, so
 * startup carries on.
 */
package com.talbero.util.diagnostics.jmx;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.util.LogUtils;
import com.talbero.util.cache.hazelcast.diagnostics.HazelcastDebugUtils;
import com.talbero.util.diagnostics.extension.ExtensionCacheDiagnosticsUtils;
import com.talbero.util.diagnostics.groovy.GroovyUtils;
import com.talbero.util.diagnostics.jvm.JvmUtils;

import java.lang.management.ManagementFactory;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class registers/unregisters {@link ISimpleMBean} instances.
 */
public final class JMXUtils {

    private JMXUtils() {
    }

    /**
     * The three beans register in order inside one try, so a throw from an earlier one skips the
     * later ones and is only logged at warn.
     */
    public static void registerAllSimpleBeans() {
        try {
            JvmUtils.registerJvmMBean();
            GroovyUtils.registerGroovyMBean();
            ExtensionCacheDiagnosticsUtils.registerCacheMBean();
        } catch (Throwable t) {
            LOGGER.warn("Error registering mbeans. You may not be able to" +
                    "access certain diagnostics for your application. \n" + t);
        }
    }


    public static void registerUtilCacheMBean() {
        try {
            ApplicationModuleSettings amSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
            if (amSettings.usesCacheProvider()) {
                // Only Hazelcast has a diagnostics bean here; any other provider library, or no
                // cache provider at all, registers nothing.
                switch (amSettings.getCacheProviderLibrary()) {
                    case HAZELCAST:
                        HazelcastDebugUtils.registerCacheMBean();
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable t) {
            LOGGER.warn("Error registering mbeans. You may not be able to" +
                    "access certain diagnostics for your application. \n" + t);
        }
    }

    public static void registerMBean(@NotNull ISimpleMBean inService) {
        registerMBean(getMbeanObjectName(inService), inService);
    }

    public static void unregisterMBean(@NotNull ISimpleMBean inService) {
        unregisterMBean(getMbeanObjectName(inService));
    }

    /**
     * Accepts any object; the platform server checks MBean compliance, and a
     * NotCompliantMBeanException is logged rather than thrown.
     */
    public static void registerMBean(@NotNull String inMbeanObjectNameStr, @NotNull Object inMbeanInstance) {
        ObjectName mbeanObjectName = getObjectName(inMbeanObjectNameStr);
        if (mbeanObjectName == null) {
            return;
        }
        MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
        // An existing registration under the same name is kept and the new instance is dropped
        // with an error log, so running registration twice neither replaces nor fails.
        if (mbeanServer.isRegistered(mbeanObjectName)) {
            LOGGER.error(String.format("MBean(%s) not re-registered", inMbeanObjectNameStr));
            return;
        }
        try {
            mbeanServer.registerMBean(inMbeanInstance, mbeanObjectName);
            LogUtils.forceLogAtInfo(LOGGER, String.format("MBean(%s) registered", inMbeanObjectNameStr));
        } catch (InstanceAlreadyExistsException | MBeanRegistrationException | NotCompliantMBeanException e) {
            LOGGER.error(String.format("error registering MBean(%s)", inMbeanObjectNameStr), e);
        }
    }

    /**
     * Mirrors registerMBean: a bad name or a failure from the server is logged and the call
     * returns normally.
     */
    public static void unregisterMBean(@NotNull String inMbeanObjectNameStr) {
        ObjectName mbeanObjectName = getObjectName(inMbeanObjectNameStr);
        if (mbeanObjectName == null) {
            return;
        }
        MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
        // Unregistering a name that is not registered logs an error and returns without calling
        // the server.
        if (!mbeanServer.isRegistered(mbeanObjectName)) {
            LOGGER.error(String.format("MBean(%s) not unregistered", inMbeanObjectNameStr));
            return;
        }
        try {
            mbeanServer.unregisterMBean(mbeanObjectName);
            LogUtils.forceLogAtInfo(LOGGER, String.format("MBean(%s) unregistered", inMbeanObjectNameStr));
        } catch (MBeanRegistrationException | InstanceNotFoundException e) {
            LOGGER.error(String.format("error unregistering MBean(%s)", inMbeanObjectNameStr), e);
        }
    }

    @NotNull
    public static String getMbeanObjectName(@NotNull ISimpleMBean inService) {
        String typeComponent;
        if (inService instanceof ITypedMBean) {
            String serviceType = ((ITypedMBean) inService).getServiceType();
            typeComponent = "type=" + serviceType + ",";
        } else {
            typeComponent = "";
        }
        String nameComponent = "name=" + inService.getServiceName();
        return "com.talbero.util:" + typeComponent + nameComponent;
    }

    @Nullable
    private static ObjectName getObjectName(@NotNull String inMbeanObjectNameStr) {
        try {
            return ObjectName.getInstance(inMbeanObjectNameStr);
        } catch (MalformedObjectNameException e) {
            LOGGER.error(String.format("error unregistering MBean(%s)", inMbeanObjectNameStr), e);
            return null;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(JMXUtils.class);
}
