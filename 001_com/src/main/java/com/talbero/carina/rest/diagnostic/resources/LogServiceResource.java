/*
 * Records the startup and shutdown of a log collector service in the node configuration table
 * through two POST endpoints. Both run their database work in a transaction under the system user
 * context, passing an anonymous callback to PersistenceTemplate. Each then turns the returned
 * message collector into a plain-text OK or ERROR body instead of an HTTP error status. Startup
 * creates or updates the node row with its log location, URL, microservice mode and ACTIVE status.
 * Shutdown requires the node to exist already and only marks it SHUTDOWN.
 */
package com.talbero.carina.rest.diagnostic.resources;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Date;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

@Path("diagnostics/logservice")
public class LogServiceResource {


    @Path("/recordStartup")
    @POST
    @Produces(MediaType.TEXT_PLAIN)
    public String recordLogServiceDetails(@QueryParam("componentName") final String inComponentName, @QueryParam("hostName") final String inHostName,
                                          @QueryParam("port") final Integer inPort, @QueryParam("logDirPath") final String inLogDirPath,
                                          @QueryParam("logFileName") final String inLogFileName) {

        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        PersistenceTemplate template = new PersistenceTemplate(systemUserContext);
        MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                HibernateApi hibernateApi = HibernateApi.getInstance();
                // The component name serves as the node name, so a service that restarts under the
                // same name reuses its row rather than adding another.
                NodeConfig node = NodeConfig.findNodeAndValidate(inComponentName);
                boolean isNewNode = false;
                // if valid node with component name doesn't exist, then it should be created
                if (node == null) {
                    isNewNode = true;
                    node = new NodeConfig();
                    node.setNodecfgNodeName(inComponentName);
                }

                node.setNodecfgLogDirPath(inLogDirPath);
                node.setNodecfgLogFileNamePattern(inLogFileName);
                String applInstanceURL = "http://" + inHostName + ':' + inPort;
                node.setNodecfgNodeURL(applInstanceURL);
                node.setNodecfgServerMode(ServerModeEnum.MICROSERVICE);

                // Each startup overwrites the last startup time and clears any startup errors
                // recorded earlier.
                node.setNodecfgLastStartupTime(new Date(System.currentTimeMillis()));
                node.setNodecfgStartupErrors(null);
                node.setNodecfgStatus(NodeStatusTypeEnum.ACTIVE);
                node.setNodecfgNodeIPAddress(inHostName);
                // Only a newly built node is passed to save; an existing node is just modified in
                // place within the transaction.
                if (isNewNode) {
                    hibernateApi.save(node);
                }
            }
        });

        // A failure is reported as the body text ERROR, not as an HTTP error status, so callers
        // must read the text to detect it.
        if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
            LOGGER.error("Failed recording startup of log collector service.");
            return ResponseCode.ERROR.name();
        }
        return ResponseCode.OK.name();
    }

    @Path("/recordShutdown")
    @POST
    @Produces(MediaType.TEXT_PLAIN)
    public String shutdownLogService(@QueryParam("componentName") final String inComponentName) {

        UserContext systemUserContext = UserContextUtils.getSystemUserContext();
        PersistenceTemplate template = new PersistenceTemplate(systemUserContext);
        MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                NodeConfig node = NodeConfig.findNodeAndValidate(inComponentName);
                if (node == null) {
                    LOGGER.error("No node found by name <" + inComponentName + ">");
                    // An unknown name aborts the callback with an exception instead of creating a
                    // node, unlike the startup path.
                    throw new IllegalArgumentException("Invalid node name <" + inComponentName + ">");
                }
                node.setNodecfgStatus(NodeStatusTypeEnum.SHUTDOWN);
            }
        });

        if (messageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
            LOGGER.error("Failed recording termination of log collector service.");
            return ResponseCode.ERROR.name();
        }
        return ResponseCode.OK.name();
    }

    /**
     * Only the constant names are sent, so clients receive the literal text OK or ERROR.
     */
    private enum ResponseCode {
        OK, ERROR;
    }

    private static final Logger LOGGER = Logger.getLogger(LogServiceResource.class);
}
