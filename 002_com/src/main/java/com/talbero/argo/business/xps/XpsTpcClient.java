/*
 * Sends a Message for a yard to the XPS server over a TpcClient socket and returns whatever reply
 * the client gives back. Most entry points delegate to sendSynchronousMessage. They differ only in
 * whether a reply is awaited. createTpcClient finds the address through the xpsLocator bean, falls
 * back to a local default, and applies a fixed connect timeout and a configured read timeout. Rail
 * auto-stow requests go instead to the one RAS node registered for the yard's scope in the network
 * node cache and are not sent when zero or several are found. Callers must handle a null return.
 */
package com.talbero.argo.business.xps;

import com.google.common.collect.Iterables;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.XpsLocator;
import com.talbero.argo.business.model.Yard;
import com.talbero.community.message.Message;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;
import com.talbero.xpscache.constants.MessageIds;

import java.net.InetSocketAddress;
import java.util.Collection;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XpsTpcClient {

    /**
     * Waits for a reply, bounded by the socket read timeout that createTpcClient sets; every
     * method below that passes HAS_RESPONSE behaves the same way.
     */
    public static Message processAssignPosition(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    public static Message processXdMessage(@NotNull Message inMsg, @NotNull Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    public static Message processAdviseUnit(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    public static Message processEquipmentSelection(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    public static Message processPlanDelivery(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    /**
     * Passes DOES_NOT_HAVE_RESPONSE, so no reply is awaited; the returned value is whatever the
     * client gives back and may be null.
     */
    public static Message processWorkInstructionUpdate(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, DOES_NOT_HAVE_RESPONSE);
    }

    public static Message processConfirmDelivery(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, DOES_NOT_HAVE_RESPONSE);
    }

    public static Message processExchangeLaneUpdate(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, DOES_NOT_HAVE_RESPONSE);
    }

    public static Message processAnnounceEquipment(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, DOES_NOT_HAVE_RESPONSE);
    }

    public static Message processVesselDischarge(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    public static Message processVesselLoad(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    public static Message processRailLoad(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    public static Message processPlanIFTUnitToYard(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    public static Message processStartingNewCraneActivity(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    public static Message processStoppingCurrentCraneActivity(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    public static Message processRailDischarge(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    public static Message processNotifyEquipmentDelivery(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, DOES_NOT_HAVE_RESPONSE);
    }

    public static Message processLoadPositionRequest(Message inMsg, Yard inYard) {
        return sendSynchronousMessage(inMsg, inYard, HAS_RESPONSE);
    }

    @Nullable
    public static Message processRailAutoStowRequest(@NotNull Message inMsg, @NotNull Yard inYard)
    {
        // Read once and reused for both debug checks below.
        boolean debugEnabled = LOGGER.isDebugEnabled();
        if (debugEnabled) {
            LOGGER.debug("Trying to send RAS Bento request " + inMsg.getMessageID() + " for yard " + inYard);
        }

        Message response;
        NetworkNodeCacheManager nodeManager = NetworkNodeCacheManager.initPassive();
        // Looks up nodes of type "RAS" within the yard's scope name; the request goes out only
        // when exactly one is found, so zero or two nodes log a warning and return null.
        Collection<NetworkNode> nodeCollection = nodeManager.getNodesOfType(inYard.getScopeName(), "RAS");
        if (nodeCollection.size() == 1)
        {
            NetworkNode rasNode = Iterables.get(nodeCollection, 0);
            if (debugEnabled) {
                LOGGER.debug("Found RAS node " + rasNode);
            }
            // createUnresolved skips DNS resolution, so getHostString returns the node's
            // configured address text unchanged.
            InetSocketAddress destinationAddress = InetSocketAddress.createUnresolved(rasNode._ipAddress, rasNode._port);
            // Unlike clients built by createTpcClient, this one gets no connect or read timeout
            // set here.
            TpcClient client = new TpcClient(destinationAddress.getHostString(), destinationAddress.getPort());

            // Always waits for a reply; a null response is logged at info level and returned
            // rather than raised as an error.
            response = client.sendMessageAndSwallowErrors(inMsg, HAS_RESPONSE);

            if (response != null) {
                LOGGER.debug("Response to RAS request: " + response.getMessageID());
            } else {
                LOGGER.info("Response to RAS request: null, most likely due to the request being processed");
            }
        }
        else
        {
            LOGGER.warn("Number of  RAS nodes is not 1, but " + nodeCollection.size() + ", will not send request");
            response = null;
        }
        return response;
    }

    private static Message sendSynchronousMessage(@NotNull Message inMessage, @NotNull Yard inYard, boolean inWaitForResponse) {
        // A null port lets createTpcClient take the port from the locator, or its default.
        TpcClient client = createTpcClient(inYard, null);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Request  (" + MessageIds.toString(inMessage.getMessageID()) + ")");
        }

        Message response = client.sendMessageAndSwallowErrors(inMessage, inWaitForResponse);

        // The response may be null, so it is logged only when present and is returned as is either
        // way.
        if (LOGGER.isDebugEnabled() && response != null) {
            LOGGER.debug("Response (" + MessageIds.toString(response.getMessageID()) + ")");
        }
        return response;
    }

    private static TpcClient createTpcClient(Yard inYard, Integer inServerPort) {
        XpsLocator xps = (XpsLocator) Roastery.getBean("xpsLocator");

        InetSocketAddress socket = xps.getXpsSocketAddressForYard(inYard);
        String serverAddress = socket == null ? "127.0.0.1" : socket.getHostName();
        // An explicit port wins over the locator's. For example, a null port with a located port
        // of 9000 gives 9000, and a null port with no socket gives 8888.
        int serverPort = inServerPort != null ? inServerPort : socket == null ? 8888 : socket.getPort();

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Creating XPS TPC client: Yard=" + inYard.getId() + " host=" + serverAddress + ":" + serverPort);
        }

        TpcClient client = new TpcClient(serverAddress, serverPort);
        
        // Connection attempts give up after 3 seconds whatever the configuration says.
        client.setConnectTimeOut(3000); // ms
        UserContext uc = ContextHelper.getThreadUserContext();
        // The configured value is read for the thread user's context and multiplied by 1000, so a
        // setting of 30 becomes a 30000 ms read timeout.
        int timeout = (int) ArgoConfig.XPS_SOCKET_TIMEOUT.getValue(uc) * 1000;
        client.setSoTimeOut(timeout); // ms

        return client;
    }

    private static final Logger LOGGER = Logger.getLogger(XpsTpcClient.class);

    /**
     * Named values for the inWaitForResponse argument of sendSynchronousMessage and the client
     * call.
     */
    private static final boolean HAS_RESPONSE = true;
    private static final boolean DOES_NOT_HAVE_RESPONSE = false;

}
