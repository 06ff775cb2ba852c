/*
 * Sends one XMLRDT text message to the XMLRDT service of a yard. The three sendXmlRdtMessage
 * overloads feed into each other: a yard gkey is loaded and checked, the yard's scope name is
 * resolved to a socket address, and the message is sent at that address. Each send opens a new
 * XmlRdtClient, sends one envelope and closes the client. The address lookup goes through a
 * NetworkNodeCacheManager that is held in a static field, so all instances share it; it is created
 * on the first lookup.
 */
package com.talbero.argo.xmlrdt;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Ecn4MessageProcessor {
    public static final String  BEAN_ID                  = "ecn4MessageProcessor";

    private static final Logger LOGGER                   = Logger.getLogger( Ecn4MessageProcessor.class );
    /**
     * Values of the che action attribute that XmlRdtCommand writes: L for a lift, D for a drop.
     */
    public static final String  ACTION_CODE_CHE_LIFT     = "L";
    public static final String  ACTION_CODE_CHE_DROP     = "D";

    public static final String XMLRDT_SERVICE = "XMLRDTService";

    private static NetworkNodeCacheManager _nodeCacheManager;

    /**
     * Each call builds its own client and runs connect, then send, then close. The finally block
     * closes the client even when send fails. A BizViolation from connect or send is rethrown as
     * it is. Any other exception is logged and rethrown as a BizFailure that carries the exception
     * class and message.
     */
    public void sendXmlRdtMessage(@NotNull String inMessage, @NotNull InetSocketAddress inSocketAddress) throws BizViolation {
        LOGGER.info("Sending XMLRDT message:" + inMessage);
        try {
            XmlRdtClient xmlRdtClient = new XmlRdtClient();
            // getHostString gives the host as it was supplied, and getByName resolves it to the
            // address the client needs.
            xmlRdtClient.connect(InetAddress.getByName(inSocketAddress.getHostString()), inSocketAddress.getPort());
            try {
                XmlRdtEnvelope envelope = new XmlRdtEnvelope();
                envelope.setMessage(inMessage);
                xmlRdtClient.send(envelope);
            } finally {
                xmlRdtClient.close();
            }
        } catch (BizViolation bv) {
            throw bv;
        } catch (Exception ex) {
            LOGGER.error("Error sending XML RDT message :" + ex.getClass() + ":" + ex.getMessage());
            throw BizFailure.create("Error sending XML RDT message :" + ex.getClass() + ":" + ex.getMessage());
        }
    }

    /**
     * A yard with no registered XMLRDTService address ends in UNABLE_TO_FIND_RDT_SOCKET, and
     * nothing is sent.
     */
    public void sendXmlRdtMessage(@NotNull String inMessage, @NotNull Yard inYard) throws BizViolation {
        LOGGER.info("Sending XMLRDT message:" + inMessage + " .. for yard:" + inYard.getId());

        final InetSocketAddress socketAddress = getXmlRdtServiceAddressForYard(inYard);
        if (socketAddress != null) {
            sendXmlRdtMessage(inMessage, socketAddress);
        } else {
            LOGGER.error("Could not find XMLRDTService address from node manager");
            throw BizViolation.create(ArgoPropertyKeys.UNABLE_TO_FIND_RDT_SOCKET, null);
        }
    }

    /**
     * A gkey that loads no yard, or a yard that is not ready, ends in
     * UNABLE_TO_SEND_RDT_MSG_INVALID_YARD. The violation carries the yard id, or an empty string
     * when no yard was found.
     */
    public void sendXmlRdtMessage(@NotNull String inMessage, @NotNull Long inYardGkey) throws BizViolation {
        final Yard yard = getYard(inYardGkey);
        if (yard == null || !yard.isReady()) {
            final String yardId = yard != null ? yard.getId() : "";
            throw BizViolation.create(ArgoPropertyKeys.UNABLE_TO_SEND_RDT_MSG_INVALID_YARD, null, yardId);
        }
        sendXmlRdtMessage(inMessage, yard);
    }

    public Yard getYard(@NotNull Long inYardGkey) {
        return Yard.hydrate(inYardGkey);
    }

    /**
     * Looks up the address by the yard's scope name and the XMLRDTService service name. It returns
     * null when the cache manager has no address for that pair.
     */
    @Nullable
    public InetSocketAddress getXmlRdtServiceAddressForYard(@NotNull Yard inYard) throws BizViolation {
        LOGGER.debug("XMLRDTService addres lookup for yard:" + inYard.getId());
        String scopeCoordinates = inYard.getScopeName();

        initNodeCacheManager();
        InetSocketAddress xmlRdtServiceAddress = _nodeCacheManager.getServiceAddress(scopeCoordinates, XMLRDT_SERVICE);
        if (xmlRdtServiceAddress != null) {
            LOGGER.debug("XMLRDTService addres found as:" + xmlRdtServiceAddress.getHostName() +":"+xmlRdtServiceAddress.getPort()+ "  for yard:" + inYard.getId());
            return xmlRdtServiceAddress;
        }
        return null;
    }
    /**
     * Lazy creation: the first lookup creates the shared manager, and later lookups reuse it.
     */
    private static void initNodeCacheManager() {
        if (_nodeCacheManager == null) {
            _nodeCacheManager = NetworkNodeCacheManager.init();
        }
    }
}
