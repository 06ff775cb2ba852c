package com.talbero.framework.events.business;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.rest.IJNDIClientConfigFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.rest.RESTUtils;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class RESTComponentEventRouterTransport extends AbstractEventRouterTransport {
  /** This method tries to find other registered
   peer nodes other than this node and route the message to the node
   Failure from one node should not prevent in delivery of the message to other nodes.
   User ID is included in the header as an extra mechanism to authenticate the message on receiving end.
   The "msg" parameter, if present, is added as a query parameter.
   */
  public ComponentEventStatusEnum sendMessageToPeerNodes(@NotNull UserContext inUserContext,
                                                         @NotNull MessageCollector inOutMc,
                                                         @NotNull Long inEventGkey,
                                                         Map<String, Serializable> inParams) {
    // Starts as SUCCESS and only ever drops to SUCCESS_BUT_PEER_NODE_FAILURE. One failing node
    // never stops delivery to the rest.
    ComponentEventStatusEnum status = ComponentEventStatusEnum.SUCCESS;
    List<NodeConfig> peerNodes = getActivePeerNodes(inUserContext, inOutMc);
    // With no peers, or if the peer query fails, the result is SUCCESS.
    if (!peerNodes.isEmpty()) {
      //Create configuration params. Read by RESTUtils
      IJNDIClientConfigFactory clientConfig = (IJNDIClientConfigFactory) Roastery.getBean("jndiClientConfigFactory");
      // These time parameters are built once and shared by every peer call in this loop.
      Map<String, Object> configProperties = clientConfig.registerNewTimeParameters(700, 2000);
      for (NodeConfig server : peerNodes) {
        String nodeURL = server.getNodecfgNodeURL();
        // A node with no URL is skipped with a warning and does not change the status.
        if (StringUtils.isNotEmpty(nodeURL)) {
          try {
            // Resource will be /rest/componentEvent/peer/{eventGkey}
            WebResource res = RESTUtils.prepareWebResource(nodeURL, "rest/componentEvent/peer", configProperties).
                path(inEventGkey.toString());
            //Check if parameters need to be added
            if (inParams != null && inParams.containsKey("msg")) {
              // The value must be a String; any other type throws here and is counted as a peer
              // failure.
              res = res.queryParam("msg", (String) inParams.get("msg"));
            }
            //Set some additional headers.
            ClientResponse resp = res.type(MediaType.TEXT_PLAIN).
                accept(MediaType.APPLICATION_OCTET_STREAM_TYPE).
                header("x-user-id", inUserContext.getUserId()).
                get(ClientResponse.class);
            //If status of peer node call is not 200, then flag success of peers but with node failure.
            if (resp.getClientResponseStatus() != ClientResponse.Status.OK) {
              status = ComponentEventStatusEnum.SUCCESS_BUT_PEER_NODE_FAILURE;
            }
            if (LOGGER.isDebugEnabled()) {
              LOGGER.debug("Processed component event [" + inEventGkey + "] for peer " + nodeURL + ". Result= " + resp.getStatus());
            }
            resp.close();
          } catch (Throwable thrw) {
            status = ComponentEventStatusEnum.SUCCESS_BUT_PEER_NODE_FAILURE;
            // Only Jersey interface and client-handler exceptions add a message. Any other
            // throwable affects only the returned status.
            handleException(inOutMc, thrw, inEventGkey, server);
          }
        } else {
          LOGGER.warn("Node [" + nodeURL + "] appears inactive.");
        }
      }
    }
    return status;
  }

  public void handleException(@NotNull MessageCollector inOutMc, @NotNull Throwable inThrw, @NotNull Long inEventGkey, NodeConfig inNodeConfig) {
    // inNodeConfig must not be null here. The calling loop always passes the current node.
    String nodeURL = inNodeConfig.getNodecfgNodeURL();
    String nodeName = inNodeConfig.getNodecfgNodeName();
    if (inThrw instanceof UniformInterfaceException) {
      UniformInterfaceException uie = (UniformInterfaceException) inThrw;
      // A 401 adds only the auth-failed message and is not logged.
      if (Response.Status.UNAUTHORIZED.getStatusCode() == uie.getResponse().getStatus()) {                // Service authentication failed.
        inOutMc.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.ERROR__SERVICE_AUTH_FAILED, null, null);
      } else {
        LOGGER.error("REST service [Component Event:" + inEventGkey + "] failed for peer node " + nodeName + " at " +
                     nodeURL + " . REST status (" + uie.getResponse().getStatus() + "). Exception: " + uie.getMessage());
        inOutMc.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, null, new Object[]{uie});
      }
    } else if (inThrw instanceof ClientHandlerException) {
      ClientHandlerException che = (ClientHandlerException) inThrw;
      LOGGER.error("REST service [Component Event:" + inEventGkey + "] failed for peer node " + nodeName + " at " +
                   nodeURL + ". Exception: " + che.getMessage());
      inOutMc.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.ERROR__SERVICE_NOT_AVAILABLE, null,
                            new Object[]{"Component Event", nodeName, che.getMessage()});
    }
  }

  private static final Logger LOGGER = Logger.getLogger(RESTComponentEventRouterTransport.class);
}
