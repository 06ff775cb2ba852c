/*
 * Generates ActiveMQ broker configuration fragments as XML strings. It chooses network connectors
 * and policy entries by node type (N4, CENTER, or any other type handled like development) and by
 * system properties. The constructor turns JMX on, takes the port and the priority-queue flag from
 * app settings when present, and copies the plugin array that later contributes extra network
 * connector fragments. injectNetworks dispatches to one of three private builders; each writes its
 * own connectors and then calls injectPluginNetworks before closing networkConnectors, so plugin
 * XML lands inside that element in array order. The policy and strategy hooks return an empty or
 * simpler fragment whenever app settings are absent.
 */
package com.talbero.argo.business.integration.jms;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.setting.AppSetting;
import com.talbero.framework.configuration.setting.AppSettings;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.esb.server.configuration.ESBNodeTypeEnum;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.xpscache.esb.message.ClientHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ESBActiveMQN4 extends ESBActiveMQConfigGenerator {

  /**
   * Finds the name of every bean of type IActiveMqConfigPlugin in the Roastery bean factory and
   * its ancestors, then resolves each bean by name. The order in which the names come back becomes
   * the order of plugin fragments in the generated XML.
   */
  @NotNull
  public static ESBActiveMQN4 createInstanceUsingRoasteryPlugins() {
    final String[] roasteryMqConfigPluginBeans = BeanFactoryUtil.beanNamesIncludingAncestors(Roastery.getBeanFactory(),
                                                                                             IActiveMqConfigPlugin.class);
    final IActiveMqConfigPlugin[] roasteryMqConfigPlugins = new IActiveMqConfigPlugin[roasteryMqConfigPluginBeans.length];
    for (int i = 0; i < roasteryMqConfigPluginBeans.length; i++) {
      roasteryMqConfigPlugins[i] = (IActiveMqConfigPlugin) Roastery.getBean(roasteryMqConfigPluginBeans[i]);
    }
    return new ESBActiveMQN4(roasteryMqConfigPlugins);
  }

  /**
   * Builds a generator with no plugins, the same as passing null to the array constructor.
   */
  public ESBActiveMQN4() {
    this(null);
  }

  /**
   * @param inActiveMqConfigPlugins may be null (which is equivalent to an empty array);
   *                                A non-null value must not contain any null elements.
   */
  public ESBActiveMQN4(@Nullable final IActiveMqConfigPlugin[] inActiveMqConfigPlugins) {
    // JMX is switched on for every node type, before any app-setting lookup.
    setUseJmx(true);
    if (getAppSettings() != null) {
      // A port that is already configured is kept; only a missing one is replaced by the next
      // available port.
      if (getAmqPort() == null) {
        setAmqPort(configNextAvailablePort());
      }
      // The priority-queue flag is touched only when the setting exists; its string value is
      // parsed as a boolean with Boolean.TRUE passed as the fallback.
      if (getAppSettings().containsSetting("enableN4PriorityQueueSending")) {
        setN4HiLoPriorityQueuesEnabled(
              AttributeUtils.getAttributeAsBooleanOrDefault(getAppSettings().getSetting("enableN4PriorityQueueSending").asString(),
                                                            Boolean.TRUE));
      }
    } else {
      // Without app settings the node is treated as a development node, which later makes
      // injectNetworks pick devNetworks.
      setNodeType(ESBNodeTypeEnum.DEV);
      configNextAvailablePort();
    }
    // The array is cloned so later writes to the caller's array do not change the plugin list; the
    // clone is shallow, so the plugin objects themselves are shared.
    if (inActiveMqConfigPlugins != null) {
      _activeMqConfigPlugins = inActiveMqConfigPlugins.clone();
    } else {
      _activeMqConfigPlugins = NO_ACTIVEMQ_CONFIG_PLUGINS;
    }
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("plugins(%s)",
                                 Arrays.asList(_activeMqConfigPlugins)));
    }
  }

  protected int getAmqDevPort() {
    return 61400;
  }

  /**
   * CENTER and N4 get their own builders, and any other type, including DEV or an unset type,
   * falls through to devNetworks. Calling equals on the enum constant means a null node type does
   * not throw.
   */
  protected String injectNetworks() {
    String out = "";
    if (ESBNodeTypeEnum.N4.equals(getNodeType())) {
      out = n4Networks();
    } else if (ESBNodeTypeEnum.CENTER.equals(getNodeType())) {
      out = centerNetworks();
    } else {
      out = devNetworks();
    }
    return out;
  }

  /**
   * Returns a slowConsumerStrategy element only on a CENTER node with app settings and the n4
   * slow-ack abort property on (true passed as the fallback). Otherwise it returns an empty
   * string, so the caller inserts nothing. Each attribute reads its own system property with a
   * default: checkPeriod 30 s gives 30000, maxSlowCount 1, maxSlowDuration one minute plus one
   * gives 60001, and maxTimeSinceLastAck 60000.
   */
  protected String injectStrategy() {
    if (getAppSettings() != null) {
      if (ESBNodeTypeEnum.CENTER.equals(getNodeType()) &&
          (AttributeUtils.getAttributeAsBooleanOrDefault(System.getProperty("com.talbero.n4.jms.slowack-abort.enabled"), true))) {
        StringBuilder sb = new StringBuilder();
        sb.append("<slowConsumerStrategy>").append("\r\n");
        sb.append("                        <abortSlowAckConsumerStrategy abortConnection=\"")
          .append(AttributeUtils.getAttributeAsBooleanOrDefault(System.getProperty("com.talbero.n4.jms.slowack-abort.connection"), true))
          .append("\" checkPeriod=\"")
          .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.n4.jms.slowack-abort.check-period-millis"), TimeUnit.SECONDS.toMillis(30)))
          .append("\" maxSlowCount=\"")
          .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.n4.jms.slowack-abort.max-slow-count"), (long) 1))
          .append("\" maxSlowDuration=\"")
          .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.n4.jms.slowack-abort.max-slow-duration-millis"), TimeUnit.MINUTES.toMillis(1) + 1))
          .append("\" maxTimeSinceLastAck=\"")
          .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.n4.jms.slowack-abort.max-time-since-last-ack-millis"), TimeUnit.MINUTES.toMillis(1)))
          .append("\" ignoreIdleConsumers=\"")
          .append(AttributeUtils.getAttributeAsBooleanOrDefault(System.getProperty("com.talbero.n4.jms.slowack-abort.ignore-idle-consumers"), true))
          .append("\"/>").append("\r\n");
        sb.append("                    </slowConsumerStrategy>");
        return sb.toString();
      } else {
        return "";
      }
    } else {
      return "";
    }
  }

  /**
   * Builds one networkConnector from this N4 node to the center nodes, with every center address
   * listed in a single comma-separated static:(...) URI. The forwarded destinations are fixed:
   * four priority queues per XPS node, plus the aggregate cluster queue and two cluster topics.
   */
  private String n4Networks() {
    List<ESBActiveMQConfigGenerator.AddressInfo> addresses = getCenterNodesSettings();
    StringBuilder buffer = new StringBuilder();
    buffer.append("<networkConnectors>\r\n");

    // The connector name embeds the broker name; for example, broker n4a gives to-center-from-n4a.
    buffer.append("            <networkConnector name=\"to-center-from-" +  getBrokerName()  + "\" uri=\"static:(");
    // With no center nodes the list comes out as static:().
    for (int i = 0; i < addresses.size(); i++) {
      if (i > 0) buffer.append(",");
      String address = (addresses.get(i)).getAddress();
      // A loopback center address is swapped for this host's own address from ClusterNodeUtils;
      // other addresses pass through unchanged.
      if ("127.0.0.1".equals(address)) {
        address = ClusterNodeUtils.getHostAddress();
      }
      buffer.append("tcp://");
      buffer.append(address);
      buffer.append(":");
      buffer.append((addresses.get(i)).getIpPort());
      // Inside an XML attribute, '&' must be written as "&amp;", or the generated config will not
      // parse.
      buffer.append("?keepAlive=true&amp;wireFormat.tightEncodingEnabled=false&amp;wireFormat.cacheEnabled=false");
    }
    // The reconnect delay is the connect delay times 1000; for example, a delay of 5 writes
    // initialReconnectDelay=5000.
    buffer.append(")?initialReconnectDelay=");
    buffer.append(getConnectDelay() * 1000);
    buffer.append("&amp;useExponentialBackOff=false\">\r\n");

    buffer.append("                <staticallyIncludedDestinations>\r\n");

    Collection<ESBActiveMQConfigGenerator.AddressInfo> bridges = getXpsNodesSettings();

    // Each XPS node adds four queues, high and low priority for plain and tasks traffic. For
    // example, queue name q1 yields n4.<high>.q1, n4.<low>.q1, n4.tasks.<high>.q1 and
    // n4.tasks.<low>.q1, with the priority parts taken from ClientHelper.
    for (ESBActiveMQConfigGenerator.AddressInfo bridge : bridges) {
      buffer.append("                    <queue physicalName=\"n4." + ClientHelper.PRIORITY_HIGH + "." + bridge.getQueueName() +
                    "\"/>\r\n");
      buffer.append("                    <queue physicalName=\"n4." + ClientHelper.PRIORITY_LOW + "." + bridge.getQueueName() +
                    "\"/>\r\n");
      buffer.append("                    <queue physicalName=\"n4.tasks." + ClientHelper.PRIORITY_HIGH + "." + bridge.getQueueName() +
                    "\"/>\r\n");
      buffer.append("                    <queue physicalName=\"n4.tasks." + ClientHelper.PRIORITY_LOW + "." + bridge.getQueueName() +
                    "\"/>\r\n");

    }

    // add cluster queue and topics
    buffer.append("                    <queue physicalName=\"esbAggregateClusterQueue\"/>\r\n");
    buffer.append("                    <topic physicalName=\"generalClusterTopic\"/>\r\n");
    buffer.append("                    <topic physicalName=\"a4ClusterTopic\"/>\r\n");
    buffer.append("                </staticallyIncludedDestinations>\r\n");
    buffer.append("            </networkConnector>\r\n");

    // Plugin fragments go after the built-in connector and before the closing tag, which keeps
    // them inside networkConnectors.
    injectPluginNetworks(buffer);

    buffer.append("        </networkConnectors>\r\n");
    return buffer.toString();
  }

  /**
   * Builds one networkConnector per XPS node, each pointing at a single address, with networkTTL 2
   * and only generalClusterTopic included dynamically. Unlike n4Networks, a loopback address is
   * not replaced here. With no XPS nodes, only plugin fragments appear between the tags.
   */
  private String centerNetworks() {
    List<ESBActiveMQConfigGenerator.AddressInfo> addresses = getXpsNodesSettings();
    StringBuilder buffer = new StringBuilder();
    buffer.append("<networkConnectors>\r\n");

    for (int i = 0; i < addresses.size(); i++) {
      buffer.append("            <networkConnector name=\"center-to-xps-");
      // Slashes and spaces in the queue name are replaced so the connector name contains neither;
      // for example, a/b c becomes center-to-xps-a-b_c.
      buffer.append(addresses.get(i).getQueueName().replace('/', '-').replace(' ', '_'));
      buffer.append("\" uri=\"static:(tcp://");
      buffer.append((addresses.get(i)).getAddress());
      buffer.append(":");
      buffer.append((addresses.get(i)).getIpPort());
      buffer.append("?keepAlive=true&amp;wireFormat.tightEncodingEnabled=false&amp;wireFormat.cacheEnabled=false");
      buffer.append(")?initialReconnectDelay=");
      buffer.append(getConnectDelay() * 1000);
      buffer.append("&amp;useExponentialBackOff=false\" networkTTL=\"2\">\r\n");
      buffer.append("                <dynamicallyIncludedDestinations>\r\n");
      buffer.append("                    <topic physicalName=\"generalClusterTopic\"/>\r\n");
      buffer.append("                </dynamicallyIncludedDestinations>\r\n");
      buffer.append("            </networkConnector>\r\n");
    }

    injectPluginNetworks(buffer);

    buffer.append("        </networkConnectors>\r\n");
    return buffer.toString();
  }

  /**
   * On a CENTER node with app settings, a persistentDir setting under the center component wins.
   * An empty value is returned as an empty string instead of falling back. In every other case,
   * including a missing persistentDir setting, the superclass directory is used.
   */
  @Override
  protected String getAmqPersistentDir() {
    if (getAppSettings() != null) {
      if (ESBNodeTypeEnum.CENTER.equals(getNodeType())) {
        String val = "";
        AppSettings center = getAppSettings().getComponent("center");
        AppSetting as = center.getSetting("persistentDir");
        if (as != null) {
          String value = as.getValue();
          if (StringUtils.isEmpty(value)) {
            val = "";
          } else {
            val = value;
          }
          return val;
        }
      }
    }
    return super.getAmqPersistentDir();
  }

  /**
   * Builds the a4.> queue policy; only CENTER nodes with app settings vary. With the eci slow-ack
   * abort property off they get a 30000 ms dispatch delay. With it on (true passed as the
   * fallback) they get an abortSlowAckConsumerStrategy, plus a topic policy for a4.> with
   * slow-consumer advisories. Other nodes, and a missing app settings object, get the plain entry
   * with producer flow control and cache off.
   */
  protected String injectPolicyEntry() {
    if (getAppSettings() != null) {
      if (ESBNodeTypeEnum.CENTER.equals(getNodeType())) {
        if (!AttributeUtils.getAttributeAsBooleanOrDefault(System.getProperty("com.talbero.eci.jms.slowack-abort.enabled"), true)) {
          return "<policyEntry queue=\"a4.>\" timeBeforeDispatchStarts=\"30000\" producerFlowControl=\"false\" useCache=\"false\"/>";
        } else {
          StringBuilder sb = new StringBuilder();
          sb.append("<policyEntry producerFlowControl=\"false\" queue=\"a4.>\" useCache=\"false\" advisoryForSlowConsumers=\"true\">").append("\r\n");
          sb.append("                    <slowConsumerStrategy>").append("\r\n");
          // The defaults here match injectStrategy except maxSlowDuration, which is exactly one
          // minute, 60000.
          sb.append("                        <abortSlowAckConsumerStrategy abortConnection=\"")
            .append(AttributeUtils.getAttributeAsBooleanOrDefault(System.getProperty("com.talbero.eci.jms.slowack-abort.connection"), true))
            .append("\" checkPeriod=\"")
            .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.eci.jms.slowack-abort.check-period-millis"), TimeUnit.SECONDS.toMillis(30)))
            .append("\" maxSlowCount=\"")
            .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.eci.jms.slowack-abort.max-slow-count"), (long) 1))
            .append("\" maxSlowDuration=\"")
            .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.eci.jms.slowack-abort.max-slow-duration-millis"), TimeUnit.MINUTES.toMillis(1)))
            .append("\" maxTimeSinceLastAck=\"")
            .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.eci.jms.slowack-abort.max-time-since-last-ack-millis"), TimeUnit.MINUTES.toMillis(1)))
            .append("\" ignoreIdleConsumers=\"")
            .append(AttributeUtils.getAttributeAsBooleanOrDefault(System.getProperty("com.talbero.eci.jms.slowack-abort.ignore-idle-consumers"), true))
            .append("\"/>").append("\r\n");
          sb.append("                    </slowConsumerStrategy>").append("\r\n");
          sb.append("                </policyEntry>");
          sb.append("<policyEntry topic=\"a4.>\" advisoryForSlowConsumers=\"true\"/>");
          return sb.toString();
        }
      } else {
        return "<policyEntry queue=\"a4.>\" producerFlowControl=\"false\" useCache=\"false\"/>";
      }
    }
    return "<policyEntry queue=\"a4.>\" producerFlowControl=\"false\" useCache=\"false\"/>";
  }

  /**
   * Returns one of two mutually exclusive policy entries. On a CENTER node with app settings and
   * the broadcast slow-ack abort property on, it returns a topic policy for esbBroadcastTopic with
   * a slow-ack abort strategy and a shared dead letter strategy. Otherwise it returns a queue
   * policy for esbAggregateClusterQueue with only the shared dead letter strategy, so the center
   * case does not emit the cluster-queue entry.
   */
  public String injectBroadcastPolicyEntry() {
    StringBuilder sb = new StringBuilder();

    if (getAppSettings() != null) {
      if (ESBNodeTypeEnum.CENTER.equals(getNodeType()) && AttributeUtils.getAttributeAsBooleanOrDefault(System.getProperty("com.talbero.broadcast.jms.slowack-abort.enabled"), true)) {
        sb.append("<policyEntry producerFlowControl=\"false\" topic=\"esbBroadcastTopic\" useCache=\"false\" cursorMemoryHighWaterMark=\"50\" advisoryForSlowConsumers=\"true\" ").append(">\r\n");
        sb.append("                    <slowConsumerStrategy>").append("\r\n");
        // checkPeriod is read from the same eci property that injectPolicyEntry uses, so one
        // setting drives both; maxSlowDuration defaults to one minute plus two, 60002.
        sb.append("                        <abortSlowAckConsumerStrategy abortConnection=\"")
          .append(AttributeUtils.getAttributeAsBooleanOrDefault(System.getProperty("com.talbero.broadcast.jms.slowack-abort.connection"), true))
          .append("\" checkPeriod=\"")
          .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.eci.jms.slowack-abort.check-period-millis"), TimeUnit.SECONDS.toMillis(30)))
          .append("\" maxSlowCount=\"")
          .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.broadcast.jms.slowack-abort.max-slow-count"), (long) 1))
          .append("\" maxSlowDuration=\"")
          .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.broadcast.jms.slowack-abort.max-slow-duration-millis"), TimeUnit.MINUTES.toMillis(1) + 2))
          .append("\" maxTimeSinceLastAck=\"")
          .append(AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.broadcast.jms.slowack-abort.max-time-since-last-ack-millis"), TimeUnit.MINUTES.toMillis(1)))
          .append("\" ignoreIdleConsumers=\"")
          .append(AttributeUtils.getAttributeAsBooleanOrDefault(System.getProperty("com.talbero.broadcast.jms.slowack-abort.ignore-idle-consumers"), true))
          .append("\"/>").append("\r\n");
        sb.append("                    </slowConsumerStrategy>");
        sb.append("                    <deadLetterStrategy>\r\n");
        sb.append("                        <sharedDeadLetterStrategy processExpired=\"false\" />\r\n");
        sb.append("                    </deadLetterStrategy>\r\n");
        sb.append("\r\n");
        sb.append("                </policyEntry>");
        return sb.toString();
      }
    }
    // Reached without app settings, on non-CENTER nodes, or when the broadcast abort property is
    // off.
    sb.append("<policyEntry queue=\"esbAggregateClusterQueue\">\r\n");
    sb.append("                    <deadLetterStrategy>\r\n");
    sb.append("                        <sharedDeadLetterStrategy processExpired=\"false\" />\r\n");
    sb.append("                    </deadLetterStrategy>\r\n");
    sb.append("                </policyEntry>");
    return sb.toString();
  }

  /**
   * Builds one development connector to the bridge dev broker on port 61300, with no reconnect
   * delay and an empty dynamicallyIncludedDestinations. Its lines end with a bare newline, where
   * the other builders use CRLF.
   */
  @NotNull
  private String devNetworks() {
    StringBuilder sb = new StringBuilder();

    String uri = "static:" +
                 "(tcp://" + getBridgeDevAmqUrl() + ":" + 61300 + "?keepAlive=true&amp;wireFormat.tightEncodingEnabled=false&amp;wireFormat.cacheEnabled=false)" +
                 "?useExponentialBackOff=false";

    sb.append("<networkConnectors>\n");
    sb.append("    <networkConnector name=\"n4-to-xps-dev\" uri=\"" + uri + "\">\n");
    sb.append("        <dynamicallyIncludedDestinations/>\n");
    sb.append("    </networkConnector>\n");

    injectPluginNetworks(sb);

    sb.append("</networkConnectors>\n");
    return sb.toString();
  }

  /**
   * Appends each plugin's fragment in array order with no separator, calling each plugin once per
   * invocation, so placement inside the element depends entirely on where the builder calls this.
   */
  private void injectPluginNetworks(@NotNull final StringBuilder inOutStringBuilder) {
    for (IActiveMqConfigPlugin activeMqConfigPlugin : _activeMqConfigPlugins) {
      inOutStringBuilder.append(activeMqConfigPlugin.getNetworkConnectorsXmlFragment());
    }
  }

  private static final Logger LOGGER = Logger.getLogger(ESBActiveMQN4.class);

  /**
   * Shared empty array used when no plugins are given, so the loop in injectPluginNetworks never
   * sees null.
   */
  private static final IActiveMqConfigPlugin[] NO_ACTIVEMQ_CONFIG_PLUGINS = new IActiveMqConfigPlugin[0];

  /**
   * Fixed at construction; read by injectPluginNetworks and by the constructor's debug log.
   */
  private final IActiveMqConfigPlugin[] _activeMqConfigPlugins;
}
