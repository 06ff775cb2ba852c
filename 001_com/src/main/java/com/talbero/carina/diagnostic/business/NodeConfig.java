/*
 * Stores one cluster node's settings as a persistent entity and adds lookups, validation and
 * reachability checks on top of the generated field holder it extends. The static finders build a
 * DomainQuery on NodeConfig and run it through HibernateApi. The finders select by node name, by
 * server mode, or by URL, ACTIVE status and mode. validateChanges and validateDeletion pass a
 * BizViolation along a chain of checks, each of which returns the prior violation or a new one
 * built on it. findNodeAndValidate pings the stored IP address and the URL host, and deletes the
 * row when either check fails. isNodeConnectable instead tries a short TCP connection to the URL's
 * host and port.
 */
package com.talbero.carina.diagnostic.business;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.scope.IGlobalScope;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;

import javax.net.SocketFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NodeConfig extends NodeConfigHbr implements IGlobalScope, IDataModelNotExtensible {

    /**
     * Goes through the overridden setter below, so a new entity starts with the placeholder rather
     * than null.
     */
    public NodeConfig() {

        setNodecfgNodeIPAddress("UNKNOWN"); // NON-NLS
    }



    /**
     * Only delegates to the superclass and does not change the lookup.
     */
    @Override
    public Object getField(MetafieldId inMetafieldId) {
        return super.getField(inMetafieldId);
    }



    @Override // Replace an empty IP address with "UNKNOWN"
    public void setNodecfgNodeIPAddress(String inNodecfgNodeIPAddress) {
        // isNotEmpty treats both null and "" as empty, but a blank string such as " " is stored
        // unchanged.
        String hostAddress =  StringUtils.isNotEmpty(inNodecfgNodeIPAddress) ?  inNodecfgNodeIPAddress : "UNKNOWN";
        super.setNodecfgNodeIPAddress(hostAddress);
    }



    /**
     * Matches the name exactly and returns null when no row has it. validateChanges checks that
     * names are unique, which this unique-entity lookup relies on.
     */
    @Nullable
    public static NodeConfig findNode(final String inNodeName) {
        DomainQuery dq = QueryUtils.createDomainQuery("NodeConfig")
                .addDqPredicate(PredicateFactory.eq(SystemField.NODECFG_NODE_NAME, inNodeName));
        return (NodeConfig) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }



    /**
     * Calling this can delete the found row as a side effect, so a null result means either no
     * such node or a node that was just removed.
     */
    @Nullable
    public static NodeConfig findNodeAndValidate(final String inNodeName) {
        NodeConfig node = findNode(inNodeName);
        return validateNodeFields(node);
    }



    /**
     * Tries a TCP connection to the URL's host and port with a 300 ms limit. A URL without an
     * explicit port uses the scheme's default port. A null or malformed URL falls into the catch
     * and returns false.
     */
    public boolean isNodeConnectable() {
        final String urlString = getNodecfgNodeURL();
        try {
            final URL url = new URL(urlString);
            if (!isNodeConnectable(url.getHost(), url.getPort() != -1 ? url.getPort() : url.getDefaultPort(), getNodecfgNodeName())) {
                return false;
            }
        }
        catch (Exception e) {
            LOGGER.warn("node info is invalid", e);
            return false;
        }
        return true;
    }



    /**
     * Returns every row with that server mode, whatever its status.
     */
    @NotNull
    public static List<NodeConfig> findNodesOfType(final ServerModeEnum inNodeType) {
        DomainQuery dq = QueryUtils.createDomainQuery("NodeConfig")
                .addDqPredicate(PredicateFactory.eq(SystemField.NODECFG_SERVER_MODE, inNodeType));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }



    public Boolean getNodeIsLocal() {
        // The comparison ignores case, so "Node1" and "node1" count as local. Commons Lang treats
        // two nulls as equal.
        return StringUtils.equalsIgnoreCase(getNodecfgNodeName(), ClusterNodeUtils.getUniqueNodeName());
    }



    /**
     * Get a list of <b>all</b> active nodes
     * @return list of active Nodes
     */
    @Deprecated
    public static List<NodeConfig> getAllActiveNodes() {
        // Besides requiring a URL and ACTIVE status, the query keeps only the three listed server
        // modes, so an active node in any other mode is left out.
        DomainQuery dq = QueryUtils.createDomainQuery("NodeConfig")
                .addDqPredicate(PredicateFactory.isNotNull(SystemField.NODECFG_NODE_U_R_L))
                .addDqPredicate(PredicateFactory.eq(SystemField.NODECFG_STATUS, NodeStatusTypeEnum.ACTIVE))
                .addDqPredicate(PredicateFactory.in(SystemField.NODECFG_SERVER_MODE, new ServerModeEnum[]{
                        ServerModeEnum.SERVLET, ServerModeEnum.STANDALONE_ULC, ServerModeEnum.STANDALONE_FACELESS
                }));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }



    @Override
    public BizViolation validateDeletion() {

        BizViolation bizViolation = super.validateDeletion();

        // A node that is ACTIVE or STARTING cannot be deleted. The superclass result goes in as
        // the prior violation, so it is kept rather than overwritten.
        if (NodeStatusTypeEnum.ACTIVE.equals(getNodecfgStatus())
                || NodeStatusTypeEnum.STARTING.equals(getNodecfgStatus())) {
            bizViolation = BizViolation.createFieldViolation(
                    FrameworkUiPropertyKeys.ERROR__NODEINFO_NODE_DELETE,
                    bizViolation,
                    SystemField.NODECFG_STATUS,
                    null,
                    null);
        }

        return bizViolation;
    }



    @Override
    @Nullable
    public BizViolation validateChanges(FieldChanges inChanges) {

        // Each step takes the violation so far and returns it or a new one built on it, so the
        // superclass result comes first, then the checks for name, URL and status.
        BizViolation bizViolation = super.validateChanges(inChanges);

        // NODECFG_NODE_NAME value must be unique
        bizViolation = checkUniqueFieldViolation(bizViolation, inChanges, SystemField.NODECFG_NODE_NAME);

        // NODECFG_NODE_U_R_L value must be a URL
        bizViolation = validateURL(inChanges.getFieldChange(SystemField.NODECFG_NODE_U_R_L), bizViolation);

        // Change status of node may be with restrictions
        bizViolation = validateNodeStatus(inChanges.getFieldChange(SystemField.NODECFG_STATUS), bizViolation);

        return bizViolation;
    }



    /**
     * Runs only when the change touches the URL field and the new value is not empty, so clearing
     * the URL passes.
     */
    private static BizViolation validateURL(FieldChange inChange, BizViolation inPriorViolation) {
        BizViolation bizViolation = inPriorViolation;
        if (inChange != null) {
            String urlStr = (String) inChange.getNewValue();
            if (StringUtils.isNotEmpty(urlStr)) {
                URL url;
                try {
                    url = new URL(urlStr);
                    if (!url.getProtocol().toLowerCase().startsWith("http")) {
                        bizViolation = BizViolation.createFieldViolation(
                                AllOtherFrameworkPropertyKeys.ERROR__NODEINFO_INVALID_URL,
                                inPriorViolation,
                                inChange.getMetafieldId(),
                                urlStr);
                    }
                    if ("localhost".equals(url.getHost())) {
                        bizViolation = BizViolation.createFieldViolation(
                                AllOtherFrameworkPropertyKeys.ERROR__NODEINFO_LOCALHOST_URL,
                                inPriorViolation,
                                inChange.getMetafieldId(),
                                null);
                    }
                }
                catch (MalformedURLException mfue) {
                    bizViolation = BizViolation.createFieldViolation(
                            AllOtherFrameworkPropertyKeys.ERROR__NODEINFO_INVALID_URL,
                            inPriorViolation,
                            inChange.getMetafieldId(),
                            urlStr);
                }
            }
        }

        return bizViolation;
    }



    /**
     * A null prior value, as on a new record, skips the check. Only a move from ACTIVE or STARTING
     * to DEACTIVATED is refused. For example, STARTING to DEACTIVATED fails, while ACTIVE to
     * STARTING passes.
     */
    @Nullable
    private static BizViolation validateNodeStatus(FieldChange inChange, @Nullable BizViolation inPriorViolation) {
        BizViolation bizViolation = inPriorViolation;
        if (inChange != null) {
            NodeStatusTypeEnum priorValue = (NodeStatusTypeEnum) inChange.getPriorValue();
            if (priorValue != null) {
                NodeStatusTypeEnum newValue = (NodeStatusTypeEnum) inChange.getNewValue();
                if ((priorValue == NodeStatusTypeEnum.ACTIVE || priorValue == NodeStatusTypeEnum.STARTING)
                        && newValue == NodeStatusTypeEnum.DEACTIVATED) {
                    bizViolation = BizViolation.createFieldViolation(
                            FrameworkUiPropertyKeys.ERROR__NODEINFO_NODE_STATUS_CHANGE,
                            inPriorViolation,
                            inChange.getMetafieldId(),
                            null,
                            null);
                }
            }
        }

        return bizViolation;
    }



    @Nullable
    private static NodeConfig validateNodeFields(@Nullable NodeConfig inNode) {
        // A null input passes straight through to the final return.
        if (inNode != null) {
            final String urlString = inNode.getNodecfgNodeURL();
            try {
                final URL url = new URL(urlString);
                final String ipAddress = inNode.getNodecfgNodeIPAddress();
                // The IP address is pinged first and the URL host second, so a healthy node costs
                // two pings, each up to the configured timeout.
                if (isNodeNotReachable(ipAddress)) {
                    // Node IP address not reachable
                    deleteNode(inNode);
                    return null;
                } else if (!isNodeNotReachable(url.getHost())) {
                    // All ok now
                    return inNode;
                } else {
                    // URL host not reachable
                    deleteNode(inNode);
                    return null;
                }

            }
            catch (Exception e) {
                LOGGER.warn("node info is invalid", e);
                deleteNode(inNode);
                return null;
            }
        }
        return inNode;
    }



    /**
     * The status is set before the delete, and flush pushes the delete to the database at once
     * instead of waiting for the session to end.
     */
    private static void deleteNode(NodeConfig inNode) {
        LOGGER.warn("Replacing node... " + inNode.getNodecfgNodeURL());
        inNode.setNodecfgStatus(NodeStatusTypeEnum.DEACTIVATED);
        HibernateApi.getInstance().delete(inNode, true);
        HibernateApi.getInstance().flush();
    }



    private static boolean isNodeNotReachable(final String inAddress) throws IOException {
        // Defaults to 5000 ms. Starting the JVM with -DpingHostTimeoutInMs=1000 gives a one-second
        // ping.
        int timeout = 5000;
        try {
            String pingTimeout = System.getProperty("pingHostTimeoutInMs");
            if (pingTimeout != null) {
                timeout = Integer.parseInt(pingTimeout);
            }
        }
        catch (Throwable e) {
            LOGGER.info("Invalid system property value for pingHostTimeoutInMs");
        }
        // An unknown host throws UnknownHostException here, which propagates to the caller's
        // catch.
        final InetAddress inet = InetAddress.getByName(inAddress);
        return !inet.isReachable(timeout);
    }



    private static boolean isNodeConnectable(@NotNull final String inHostName,
                                             final int inPort,
                                             @NotNull final String inNodeName) {
        Socket socket = null;
        try {
            final InetSocketAddress address = new InetSocketAddress(inHostName, inPort);
            socket = SocketFactory.getDefault().createSocket();
            // The connect timeout is 300 ms. The method returns true only when connect completes.
            socket.connect(address, 300);
        }
        catch (SocketTimeoutException inE) {
            LOGGER.error(String.format("Failed to connect to node %s (%s) with port %s", inNodeName, inHostName, inPort), inE);
            return false;
        }
        catch (IOException inE) {
            LOGGER.error(String.format("Error trying to connect to the node %s (%s) with port %s", inNodeName, inHostName, inPort), inE);
            return false;
        }
        finally {
            // Closes the test socket on every path, including after a successful connect, since
            // the connection exists only to prove the port is open.
            try {
                if (socket != null) {
                    socket.close();
                }
            }
            catch (IOException e) {
                LOGGER.error("Unable to close test socket:", e);
            }
        }
        return true;
    }

    /**
     * Shared by the static and instance methods.
     */
    private static final Logger LOGGER =  Logger.getLogger(NodeConfig.class);
}
