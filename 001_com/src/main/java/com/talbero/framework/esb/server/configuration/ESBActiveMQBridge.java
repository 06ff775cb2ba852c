/*
 * Configures the broker of a bridge node and is held as a lazily created singleton. The
 * constructor names the broker after the site coordinate. It then reads the "bridge" component of
 * the ESB settings for the HTTP timeout and queue consumer counts, and finds the node entry
 * matching this host to take its amq port. With no ESB settings it falls back to the DEV node type
 * and picks the next free port. injectNetworks then emits networkConnectors XML. An XPS_BRIDGE
 * node gets a static connector to the center nodes that forwards only the bridge.<coordinate>
 * queue, and every other node type gets a connector to the dev broker.
 */
package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.configuration.setting.AppSettings;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.util.ClusterNodeUtils;

import java.util.List;

public class ESBActiveMQBridge extends ESBActiveMQConfigGenerator {

    /**
     * These are the setting keys looked up inside the "bridge" component of the ESB settings.
     */
    public static final String ESB_ATTR_BRIDGE_HTTP_TIMEOUT = "httpTimeout";
    public static final String ESB_ATTR_BRIDGE_NUM_LOW_PRIORITY_QUEUE_CONSUMERS = "numberOfLowPriorityQueueConsumers";
    public static final String ESB_ATTR_BRIDGE_NUM_HIGH_PRIORITY_QUEUE_CONSUMERS = "numberOfHighPriorityQueueConsumers";

    /**
     * The node entry matched by host name, IP or loopback. It stays null when no entry matches or
     * when there are no ESB settings.
     */
    AppSettings _node;
    String _httpTimeout = "2100000"; // 35min
    int _numberOfLowPriorityQueueConsumers = 1;
    int _numberOfHighPriorityQueueConsumers = 1;

    /**
     * The instance is built on the first call, and later calls return that same instance.
     */
    public final static ESBActiveMQBridge getInstance() {
        if (_instance == null) {
            _instance = new ESBActiveMQBridge();
        }
        return _instance;
    }

    private ESBActiveMQBridge() {
        ESBActiveMQBridge amq = this;
        // In the coordinate, '/' becomes '-' and ' ' becomes '_'. For example, "A/B 1" gives the
        // broker name "xps-amq-broker_A-B_1".
        amq.setBrokerName("xps-amq-broker_" + getSiteCoordinate().replace("/", "-").replace(" ", "_"));
        amq.setUseJmx(true);
        amq.setMemoryUsage("256 mb");
        if (_esbSettings != null) {
            AppSettings xps = _esbSettings.getComponent("bridge");
            if (xps != null) {
                if (xps.containsSetting(ESB_ATTR_BRIDGE_HTTP_TIMEOUT)) {
                    setHttpTimeout(xps.getSetting(ESB_ATTR_BRIDGE_HTTP_TIMEOUT).asString());
                }
                if (xps.containsSetting(ESB_ATTR_BRIDGE_NUM_LOW_PRIORITY_QUEUE_CONSUMERS)) {
                    // The current count, 1 unless already changed, is passed as the fallback
                    // argument to getAttributeAsInteger.
                    int num = AttributeUtils.getAttributeAsInteger(xps.getSetting(ESB_ATTR_BRIDGE_NUM_LOW_PRIORITY_QUEUE_CONSUMERS).asString(), _numberOfLowPriorityQueueConsumers);
                    setNumberOfLowPriorityQueueConsumers(num);
                }
                if (xps.containsSetting(ESB_ATTR_BRIDGE_NUM_HIGH_PRIORITY_QUEUE_CONSUMERS)) {
                    int num = AttributeUtils.getAttributeAsInteger(xps.getSetting(ESB_ATTR_BRIDGE_NUM_HIGH_PRIORITY_QUEUE_CONSUMERS).asString(), _numberOfHighPriorityQueueConsumers);
                    setNumberOfHighPriorityQueueConsumers(num);
                }
                // Candidates are tried as host name, then host IP, then loopback.
                _node = getComponentGivenHostName(new String[]{_hostname, _hostip, "127.0.0.1"}, xps);
                if (_node != null) {
                    _amqPort = _node.getSetting("amqport").asString();
                    // The configured coordinate is upper-cased before the comparison, so a setting
                    // of "a/b" matches a runtime coordinate of "A/B". A mismatch throws, which
                    // stops the broker from starting with another site's entry.
                    String coord = _node.getSetting("coordinate").asString().toUpperCase();
                    if (!getSiteCoordinate().equals(coord)) {
                        throw new RuntimeException("esb settings says this bridge is " + coord + " but the bridge runtime is assigned with " + getSiteCoordinate());
                    }
                }
            }
        } else {
            // Without ESB settings the node is DEV. Its port is chosen from the range that starts
            // at getAmqDevPort().
            _nodeType = ESBNodeTypeEnum.DEV;
            configNextAvailablePort();
        }
    }

    protected int getAmqDevPort() {
        return STARTING_PORT_RANGE_FOR_BRIDGE_DEV;
    }

    protected String injectNetworks() {
        String out = "";
        // Only XPS_BRIDGE gets the center connector. DEV and all other types get the dev
        // connector.
        if (ESBNodeTypeEnum.XPS_BRIDGE.equals(_nodeType)) {
            out = centerNetworks();
        } else {
            out = devNetworks();
        }
        return out;
    }

    public String getSiteCoordinate(){
        return ESBServerHelper.getCoordinateFromEnvironment();
    }

    public String centerURLs(String inSeparator) {
        List<AddressInfo> xpsAddresses = getCenterNodesSettings();
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < xpsAddresses.size(); i++) {
            if (i > 0) buffer.append(",");
            buffer.append("tcp://");
            String address = xpsAddresses.get(i).getAddress();
            // scrub out the 127.0.0.1 loop-back substitute.
            if ("127.0.0.1".equals(address)) {
                address = ClusterNodeUtils.getHostAddress();
                if (address == null) // fall back to any address if the network is down.
                    address = "0.0.0.0";
            }
            buffer.append(address);
            buffer.append(":");
            buffer.append(xpsAddresses.get(i).getIpPort());
            buffer.append("?keepAlive=true");
            buffer.append(inSeparator);
            buffer.append("wireFormat.cacheEnabled=false");
            buffer.append(inSeparator);
            buffer.append("wireFormat.tightEncodingEnabled=false");
        }
        return buffer.toString();
    }

    private String centerNetworks() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<networkConnectors>\r\n");
        buffer.append("            <networkConnector name=\"xps-to-center\" uri=\"static:(");
        buffer.append(centerURLs("&amp;"));
        buffer.append(")?initialReconnectDelay=");
        // The connect delay is multiplied by 1000 before being written as initialReconnectDelay.
        // For example, 5 becomes 5000.
        buffer.append(getConnectDelay() * 1000);
        buffer.append("&amp;useExponentialBackOff=false\" ");
        buffer.append("networkTTL=\"2\">\r\n");
        // Only the queue named bridge.<site coordinate> is listed for forwarding, and the
        // connector sets networkTTL to 2.
        buffer.append("                <staticallyIncludedDestinations>\r\n");
        buffer.append("                    <queue physicalName=\"bridge." + getSiteCoordinate() + "\"/>\r\n");
        buffer.append("                </staticallyIncludedDestinations>\r\n");
        buffer.append("            </networkConnector>\r\n");
        buffer.append("        </networkConnectors>\r\n");
        return buffer.toString();
    }

    private String devNetworks() {
        // A single fixed dev port is used, and the destinations are left to dynamic inclusion with
        // an empty list.
        String uri = "static:(tcp://" + getN4DevAmqUrl() + ":" + STARTING_PORT_RANGE_FOR_N4_DEV
                + "?keepAlive=true&amp;wireFormat.cacheEnabled=false&amp;wireFormat.tightEncodingEnabled=false)?useExponentialBackOff=false";
        return "<networkConnectors>\r\n            <networkConnector name=\"xps-to-n4-dev\" uri=\"" + uri + "\">\r\n                <dynamicallyIncludedDestinations/>\r\n            </networkConnector>\r\n        </networkConnectors>\r\n";
    }

    public AppSettings getNode() {
        return _node;
    }

    public String getHttpTimeout() {
        return _httpTimeout;
    }

    /**
     * This overrides the default and is also called by the constructor when the setting is
     * present.
     */
    public void setHttpTimeout(String inHttpTimeout) {
        _httpTimeout = inHttpTimeout;
    }

    public int getNumberOfLowPriorityQueueConsumers() {
        return _numberOfLowPriorityQueueConsumers;
    }

    public void setNumberOfLowPriorityQueueConsumers(int inNumberOfLowPriorityQueueConsumers) {
        _numberOfLowPriorityQueueConsumers = inNumberOfLowPriorityQueueConsumers;
    }

    public int getNumberOfHighPriorityQueueConsumers() {
        return _numberOfHighPriorityQueueConsumers;
    }

    public void setNumberOfHighPriorityQueueConsumers(int inNumberOfHighPriorityQueueConsumers) {
        _numberOfHighPriorityQueueConsumers = inNumberOfHighPriorityQueueConsumers;
    }

    private static ESBActiveMQBridge _instance;
}
