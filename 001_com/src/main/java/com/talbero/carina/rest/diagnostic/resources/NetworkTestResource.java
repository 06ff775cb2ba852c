/*
 * Exposes two GET endpoints that ask the system diagnostics business facade to start either a
 * database throughput measurement or a network reliability test on this node. Before either test
 * starts, validate requires a test duration. It also confirms, in a transaction under the system
 * user context, that a NodeConfig row exists for this node's unique node name. A test that starts
 * yields an empty 200 response. If the facade reports that it could not start, the caller gets a
 * 500 that points to the log.
 */
package com.talbero.carina.rest.diagnostic.resources;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade;
import com.talbero.framework.SystemField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.rest.RestApplicationException;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;

@Path("diagnostics/networktest")
public class NetworkTestResource {


    @GET
    @Path("measure")
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    public Response getMeasurement(@QueryParam("testDuration") final Integer inTestDuration) {
        validate(inTestDuration);
        // The facade is looked up from the application context by bean name on every call.
        ISystemDiagnosticsBizFacade facade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
        if (facade.startDbThroughputMeasurements(inTestDuration)) {
            return Response.ok().build();
        } else {
            throw new RestApplicationException(Response.Status.INTERNAL_SERVER_ERROR,
                    "Node cannot start measurements. Please review log.");
        }
    }

    @GET
    @Path("network")
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    public Response getNetworkReliability(@QueryParam("testDuration") final Integer inTestDuration,
                                          @QueryParam("testTargetNodeName") final String inTestNode,
                                          @QueryParam("testPort") final Integer inPort,
                                          @QueryParam("testTimeout") final Integer inTimeout) {
        validate(inTestDuration);
        ISystemDiagnosticsBizFacade facade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
        // Target node, port and timeout are passed on as given, including null, because only the
        // duration is validated here.
        if (facade.startNetworkTest(inTestDuration, inTestNode, inPort, inTimeout)) {
            return Response.ok().build();
        } else {
            throw new RestApplicationException(Response.Status.INTERNAL_SERVER_ERROR,
                    "Node cannot start test. Please review log.");
        }
    }

    private static void validate(final Integer inTestDuration) {
        if (inTestDuration== null ) {
            throw new RestApplicationException(Response.Status.BAD_REQUEST, "Invalid request parameters.");
        }
        // A one-element array holds the query result because the anonymous callback can only
        // capture effectively final locals, yet it must hand the node back out.
        final NodeConfig[] nodeConfig = new NodeConfig[1];
        final String nodeName = ClusterNodeUtils.getUniqueNodeName();
        PersistenceTemplate cb = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());

        MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    DomainQuery dq = QueryUtils.createDomainQuery("NodeConfig")
                            .addDqPredicate(PredicateFactory.eq(SystemField.NODECFG_NODE_NAME, nodeName));
                    nodeConfig[0] =  (NodeConfig)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
                } catch (Exception ex) {
                    LOGGER.error("Could not find node info for " + nodeName, ex);
                }

                // A node record that is missing or could not be read is reported as
                // PRECONDITION_FAILED, with the same message LogListResource uses for that
                // condition.
                if (nodeConfig[0] == null) {
                    throw new RestApplicationException(Response.Status.PRECONDITION_FAILED,
                            "Node has not been configured or has not been registered in the database.");
                }
            }
        });

        // Any error collected by the template becomes a 500 whose message is the collected
        // messages rendered as text.
        if (messageCollector.hasError()) {
            throw new RestApplicationException(Response.Status.INTERNAL_SERVER_ERROR, messageCollector.getMessages().toString());
        }
    }

    private static final Logger LOGGER = Logger.getLogger(NetworkTestResource.class);

}
