/*
 * Records this cluster node's start-up and shutdown in its persisted NodeConfig row. On
 * initialize, and only when persistence is ready, it finds or creates the node record in a
 * transaction run as the system user. It marks the record STARTING with the current time, clears
 * old start-up errors and refreshes the server mode and host address. In servlet mode it also
 * builds or refreshes the node URL from the container port system property, the host name and the
 * servlet context path. On dispose it marks the node SHUTDOWN through the system node facade and
 * publishes a ShutdownEvent through the injected application context. Errors are logged and not
 * thrown.
 */
package com.talbero.framework.portal.context.server.service;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.carina.diagnostic.portal.ISystemNodeBizFacade;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.context.server.servlet.IServletConfig;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.context.modules.ModulesDependency;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.authentication.event.ShutdownEvent;

import java.io.File;
import java.net.URL;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class NodeLifecycleService extends AbstractLifecycleService implements ApplicationContextAware {

    private static final Logger LOGGER = Logger.getLogger(NodeLifecycleService.class);
    /**
     * Fallback port used when the port property is unset or not numeric. updateNodeURLPort reads
     * it as "port unknown" and keeps the stored URL. A newly created node gets this port in its
     * URL.
     */
    private static final int DUMMY_PORT = 9999;
    private static final String COM_NAVIS_SERVLET_SERVER_PORT = "com.talbero.servlet.container.port";

    /**
     * Injected by Spring through setApplicationContext. dispose needs it to publish the
     * ShutdownEvent, so it must be set before dispose runs.
     */
    private ApplicationContext _applicationContext;

    public NodeLifecycleService() {
    }

    @Override
    public void initialize(IServerConfig inConfig) {

        // Node updates can be performed only when persistence is properly setup
        if (inConfig.isPersistenceReadyForUse()) {
            registerNode(inConfig);
        }

    }

    @Override
    public void dispose(IServerConfig inConfig) {
        final ISystemNodeBizFacade systemNodeBizDelegate =
                (ISystemNodeBizFacade)PortalApplicationContext.getBean("systemNodeBizFacade");
        final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // The status update reports problems into mc instead of failing. The ShutdownEvent below
        // is therefore published whatever the outcome, and errors are only logged afterwards.
        systemNodeBizDelegate.findNodeAndUpdateStatus(UserContextUtils.getSystemUserContext(), mc, inConfig.getNodeName(),
                NodeStatusTypeEnum.SHUTDOWN);

        _applicationContext.publishEvent(new ShutdownEvent(inConfig.getNodeName()));

        if (mc.hasError()) {
            LOGGER.error("ERROR changing server state to SHUTDOWN:" + mc);

        }
    }

    @Override
    public boolean abortOnInitError() {
        return false;
    }

    public void setApplicationContext(ApplicationContext inApplicationContext) throws BeansException {
        _applicationContext = inApplicationContext;
    }


    private static void registerNode(final IServerConfig inConfig) {
        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        PersistenceTemplate<Object> template = new PersistenceTemplate<Object>(systemUserContext);
        // The callback body runs inside the template's transaction as the system user. Failures
        // come back as messages in the returned collector rather than as exceptions.
        MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                final HibernateApi hibernateApi = HibernateApi.getInstance();
                String nodeName = inConfig.getNodeName();
                NodeConfig node = NodeConfig.findNodeAndValidate(nodeName);

                boolean isNewNode = false;
                // A null result means no record exists for this node name yet, so a new NodeConfig
                // is built for it.
                if (node == null) {
                    isNewNode = true;

                    node = new NodeConfig();
                    node.setNodecfgNodeName(nodeName);

                    // The cast to IServletConfig is done only in SERVLET mode, where the config is
                    // expected to carry a ServletContext.
                    if (ServerModeEnum.SERVLET == inConfig.getServerMode()) {
                        setDefaultApplNodeFields(node, (IServletConfig)inConfig);
                    }
                } else {
                    // refresh server url/port info for the node
                    if (ServerModeEnum.SERVLET == inConfig.getServerMode()) {
                        updateNodeURLPort(node, (IServletConfig)inConfig);
                    }
                }
                // In case of restart with different server mode
                node.setNodecfgServerMode(inConfig.getServerMode());
                node.setNodecfgLastStartupTime(new Date(System.currentTimeMillis()));
                node.setNodecfgStartupErrors(null);
                node.setNodecfgStatus(NodeStatusTypeEnum.STARTING);
                // Keep the host address up-to-date in the node configuration
                node.setNodecfgNodeIPAddress(inConfig.getHostAddress());

                // Only a newly created node is passed to save. A node that was found is only
                // modified here.
                if (isNewNode) {
                    hibernateApi.save(node);
                }
            }
        });
        if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
            LOGGER.error("Failed recording of successful node startup.");
        }
    }

    /**
     * Fills in the log directory, log file name pattern and URL for a node seen for the first
     * time. The log directory is set only when the servlet context class name contains "catalina",
     * and it is left unset otherwise. The file name uses the last configured module, so module "x"
     * gives "navis-x.log" and no module gives "navis-.log".
     */
    private static void setDefaultApplNodeFields(@NotNull final NodeConfig inNode, @NotNull final IServletConfig inServletConfig) {
        final ServletContext servletContext = inServletConfig.getServletContext();
        int applServerPort = getApplServerPort();

        String srvltCtxtClassName = servletContext.getClass().getName();
        if (srvltCtxtClassName.contains("catalina")) {
            String applServerPath = System.getProperty("catalina.base");
            // catalina.base is preferred over catalina.home. For example, catalina.base=/srv/app
            // on a '/' separator system gives /srv/app/logs.
            String logDirPath = ((applServerPath == null) ? System.getProperty("catalina.home") : applServerPath) + File.separator +
                    "logs";

            inNode.setNodecfgLogDirPath(logDirPath);
        }

        final String driverModule = getDriverModule();
        inNode.setNodecfgLogFileNamePattern("navis-" + driverModule + ".log");

        String applInstanceURL = createLocalServerURL(servletContext, applServerPort);
        inNode.setNodecfgNodeURL(applInstanceURL);
    }

    /**
     * Keeps an existing node's stored URL in line with the current container port. An unparseable
     * or empty stored URL is replaced by a freshly built local URL. When the port is unknown, or
     * equal to the stored one, nothing is changed.
     */
    private static void updateNodeURLPort(@NotNull final NodeConfig inNode, @NotNull final IServletConfig inServletConfig) {
        boolean isUpdateNeeded = true;
        final ServletContext servletContext = inServletConfig.getServletContext();
        String currentURL = inNode.getNodecfgNodeURL();
        String applInstanceURL = null;
        int applServerPort = getApplServerPort();

        if (StringUtils.isNotEmpty(currentURL)) {
            try {
                URL url = new URL(currentURL);
                int currentPort = url.getPort();
                if ((currentPort == -1) && (applServerPort != DUMMY_PORT)) {
                    applInstanceURL = url.getProtocol() + "://" + url.getHost() + ':' + applServerPort + url.getPath();
                } else if ((applServerPort == DUMMY_PORT) || (currentPort == applServerPort)) {
                    isUpdateNeeded = false;
                } else {
                    applInstanceURL = url.toString().replace(':' + Integer.toString(currentPort), ':' + Integer.toString(applServerPort));
                }
            } catch (Throwable thrw) {
                LOGGER.error("Node " + inServletConfig.getNodeName() + " has an invalid URL. Exception: " + thrw);
                applInstanceURL = createLocalServerURL(servletContext, applServerPort);
            }
        } else {
            applInstanceURL = createLocalServerURL(servletContext, applServerPort);
        }

        if (isUpdateNeeded) {
            inNode.setNodecfgNodeURL(applInstanceURL);
        }
    }

    private static String createLocalServerURL(@NotNull final ServletContext inServletContext, final int inApplServerPort) {
        return "http://" + ClusterNodeUtils.getHostFQName() + ':' + inApplServerPort + inServletContext.getContextPath();
    }

    private static int getApplServerPort() {
        int applServerPort = DUMMY_PORT;
        String applPortProperty = System.getProperty(COM_NAVIS_SERVLET_SERVER_PORT);

        // isNumeric accepts digits only, so values like "-1" or " 8080" fall back to DUMMY_PORT. A
        // digit string beyond int range makes parseInt throw NumberFormatException.
        if (StringUtils.isNotEmpty(applPortProperty) && StringUtils.isNumeric(applPortProperty)) {
            applServerPort = Integer.parseInt(applPortProperty);
        }
        return applServerPort;
    }


    @NotNull
    private static String getDriverModule() {
        String driverModule = "";
        ModulesDependency mods = (ModulesDependency)Roastery.getBean("moduleDependency");
        if (mods != null) {
            List<String> modules = mods.getModules();
            if (modules != null) {
                // The last entry of the module list is taken as the driver module. The result
                // stays "" when the bean or its list is null.
                driverModule = modules.get(modules.size() - 1);
            }
        }
        return driverModule;
    }
}
