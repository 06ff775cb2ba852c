package com.talbero.framework.util;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Identity of this server node in the cluster (node name, host, address) and the list of the
 * nodes of the cluster.
 */
public final class ClusterNodeUtils {

  private static final Logger LOGGER = Logger.getLogger(ClusterNodeUtils.class);

  /** system property that names the node; without it the node is named after host and process */
  private static final String NODE_NAME_PROPERTY = "environment.container.identity";

  /** system property that names the node that runs the (scheduled) work of this server */
  private static final String EXECUTION_NODE_PROPERTY = "cluster.execution.node";

  private static final String UNKNOWN_HOST = "UNKNOWN";

  /** the node name computed once for the life of this process */
  private static volatile String _constantNodeName;

  private ClusterNodeUtils() {
  }

  //~ this node ------------------------------------------------------------------------------------

  /**
   * @return the name of this node: the configured name, or host name and process id ("host~1234")
   */
  @NotNull
  public static String getUniqueNodeName() {
    String configured = System.getProperty(NODE_NAME_PROPERTY);
    if (StringUtils.isNotBlank(configured)) {
      return configured.trim();
    }
    String runtimeName = ManagementFactory.getRuntimeMXBean().getName();
    String pid = StringUtils.substringBefore(runtimeName, "@");
    return getHostName() + "~" + pid;
  }

  /**
   * @return the node name as determined at first use; it does not change while the process runs
   */
  @NotNull
  public static String getUniqueConstantNodeName() {
    String name = _constantNodeName;
    if (name == null) {
      synchronized (ClusterNodeUtils.class) {
        if (_constantNodeName == null) {
          _constantNodeName = getUniqueNodeName();
        }
        name = _constantNodeName;
      }
    }
    return name;
  }

  /**
   * @return the node configured to execute the work of this server, or this node
   */
  @NotNull
  public static String getDefinedExecutionNode() {
    String configured = System.getProperty(EXECUTION_NODE_PROPERTY);
    return StringUtils.isNotBlank(configured) ? configured.trim() : getUniqueConstantNodeName();
  }

  /**
   * @return the configuration of this node, or null if it is not registered
   */
  @Nullable
  public static NodeConfig getNodeInfo() {
    return NodeConfig.findNode(getUniqueNodeName());
  }

  //~ host -----------------------------------------------------------------------------------------

  /**
   * @return the IP address of this host, "UNKNOWN" if it cannot be determined
   */
  public static String getHostAddress() {
    try {
      return InetAddress.getLocalHost().getHostAddress();
    } catch (UnknownHostException e) {
      LOGGER.warn("getHostAddress: " + e);
      return UNKNOWN_HOST;
    }
  }

  /**
   * @return the fully qualified name of this host
   */
  public static String getHostFQName() {
    try {
      return InetAddress.getLocalHost().getCanonicalHostName();
    } catch (UnknownHostException e) {
      LOGGER.warn("getHostFQName: " + e);
      return UNKNOWN_HOST;
    }
  }

  /**
   * @return {host name, IP address} of this host
   */
  public static String[] getHostNameAndIP() {
    return new String[]{getHostName(), getHostAddress()};
  }

  /**
   * @return {host name, IP address} of the host of the given address (the address itself as name if it cannot be resolved)
   */
  public static String[] getHostNameAndIP(String inIpAddress) {
    try {
      InetAddress address = InetAddress.getByName(inIpAddress);
      return new String[]{address.getHostName(), address.getHostAddress()};
    } catch (UnknownHostException e) {
      LOGGER.warn("getHostNameAndIP: cannot resolve " + inIpAddress + ": " + e);
      return new String[]{inIpAddress, inIpAddress};
    }
  }

  /**
   * @return the hardware address of the network interface of this host's address, as "00-1A-2B-..."; null if unknown
   */
  @Nullable
  public static String getMacAddress() {
    try {
      NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
      byte[] mac = ni == null ? null : ni.getHardwareAddress();
      if (mac == null) {
        return null;
      }
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < mac.length; i++) {
        sb.append(String.format("%02X%s", Byte.valueOf(mac[i]), i < mac.length - 1 ? "-" : ""));
      }
      return sb.toString();
    } catch (Exception e) {
      LOGGER.warn("getMacAddress: " + e);
      return null;
    }
  }

  public static Long getCpuCount() {
    return Long.valueOf(Runtime.getRuntime().availableProcessors());
  }

  //~ cluster --------------------------------------------------------------------------------------

  /**
   * @return the keys of the nodes registered in the cluster (ClusterService.findClusterNode finds
   *         each), read in a transaction of its own when the thread has none
   */
  @NotNull
  public static Collection<String> getAllClusterNodes() {
    final List<String> keys = new ArrayList<String>();
    if (HibernateApi.getInstance().getCurrentSession() != null) {
      addClusterNodeKeys(keys);
    } else {
      new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
        @Override
        protected void doInTransaction() {
          addClusterNodeKeys(keys);
        }
      });
    }
    return keys;
  }

  private static void addClusterNodeKeys(List<String> inOutKeys) {
    for (ClusterService node : ClusterService.findAllClusterNodes()) {
      inOutKeys.add(node.getClusterServiceKey());
    }
  }

  /**
   * @return the nodes registered in the cluster: node name to status name, sorted by name
   */
  @NotNull
  public static Map<String, String> getAllClusterNodesWithStatuses() {
    Map<String, String> nodes = new TreeMap<String, String>();
    for (NodeConfig node : findAllNodes()) {
      nodes.put(node.getNodecfgNodeName(), node.getNodecfgStatus() == null ? null : node.getNodecfgStatus().getKey());
    }
    return nodes;
  }

  private static List<NodeConfig> findAllNodes() {
    DomainQuery dq = QueryUtils.createDomainQuery("NodeConfig");
    List<NodeConfig> nodes = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    return nodes == null ? new ArrayList<NodeConfig>() : nodes;
  }

  private static String getHostName() {
    try {
      return InetAddress.getLocalHost().getHostName();
    } catch (UnknownHostException e) {
      LOGGER.warn("getHostName: " + e);
      return UNKNOWN_HOST;
    }
  }
}
