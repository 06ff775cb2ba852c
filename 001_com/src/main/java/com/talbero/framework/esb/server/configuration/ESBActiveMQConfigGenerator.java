/*
 * Builds ActiveMQ broker configuration fragments and attribute values for an ESB node, and works
 * out that node's role, ports, memory limits and log settings. The constructor reads the settings
 * tree returned by the esb.settings.file lookup and resolves the local host name and IP. It then
 * classifies the node as CENTER, N4, DEV or XPS_BRIDGE, using a system property, the presence of a
 * bridge class, the center host list and the bridge component. Callers pull XML text through
 * getXml and attribute strings through getAttributeValue; most answers depend on that node type
 * and on _amqPort. The port either comes from a center node's settings or is claimed later when
 * configNextAvailablePort binds a ServerSocket. The broker name and HTTP port are computed on
 * first use and cached, so the state at that first call fixes them.
 */
package com.talbero.framework.esb.server.configuration;

import com.talbero.cache.hazelcast.HazelcastUtils;
import com.talbero.framework.configuration.CacheProviderLibraryEnum;
import com.talbero.framework.configuration.setting.AppSetting;
import com.talbero.framework.configuration.setting.AppSettings;
import com.talbero.framework.configuration.setting.AppSettingsFactory;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.LogUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ESBActiveMQConfigGenerator implements ESBConfigSnippetGenerator {

  public static final String BEAN_ID = "amqConfigParser";

  /**
   * Wildcard listen address that injectTransport falls back to when the host address cannot be
   * resolved.
   */
  public final static String DEFAULT_LOCAL_URL = "0.0.0.0";
  public final static String ESB_ATTR_LOG_SERVER_ROOT = "log-server";
  public final static String ESB_ATTR_LOG_SERVER_URL = "logServerUrl";
  public final static String ESB_ATTR_LOG_EXPIRATION_IN_MINUTES = "expirationInMinutes";
  public final static String ESB_ATTR_LOG_MEMORY_LIMIT_IN_MB = "memoryLimitInMB";

  public final static String ESB_ATTR_LOG_MAX_BUFFER_SIZE = "maxLogBufferSize";
  public final static String ESB_ATTR_LOG_MAX_LOG_ENTRY_SIZE = "maxLogEntrySize";
  public final static String ESB_ATTR_N4_BRIDGE_ROOT = "n4-cluster";
  public final static String ESB_ATTR_CENTER = "center";
  public final static String ESB_ATTR_OVERRIDE_CENTER = "override.center";
  public final static String ESB_ATTR_IP_OVERRIDE = "com.talbero.bindtoip";
  public final static String ESB_ATTR_NO_SLOW_CONSUMER_STRATEGY = "no.slow.consumer.strategy";
  public final static String ESB_ATTR_PREFETCH_SIZE = "slow.consumer.strategy.prefetch.size";
  public final static String ESB_ATTR_CONSUMER_STRATEGY_MAX_SLOW_COUNT = "slow.consumer.strategy.max.count";
  public final static String ESB_ATTR_CONSUMER_STRATEGY_CHECK_PERIOD = "slow.consumer.strategy.check.period";
  public final static String ESB_ATTR_CONSUMER_STRATEGY_MAX_SLOW_DURATION = "slow.consumer.strategy.max.duration";
  public final static String WORKFLOW = "workflow";
  public final static String WORKFLOW_EXECUTOR_CORE_SIZE = "workflowPoolSizePerN4Node";
  public final static String ESB_ATTR_ABORT_SLOW_ACK_CONSUMER_STRATEGY_ENABLED = "com.talbero.eci.jms.slowack-abort.enabled";
  public final static String ESB_ATTR_N4_ABORT_SLOW_ACK_CONSUMER_STRATEGY_ENABLED = "com.talbero.n4.jms.slowack-abort.enabled";
  public final static String ESB_ATTR_BROADCAST_ABORT_SLOW_ACK_CONSUMER_STRATEGY_ENABLED = "com.talbero.broadcast.jms.slowack-abort.enabled";
  public final static String ESB_ATTR_ABORT_SLOW_ACK_CONSUMER_STRATEGY_ABORT_CONNECTION = "com.talbero.eci.jms.slowack-abort.connection";
  public final static String ESB_ATTR_N4_ABORT_SLOW_ACK_CONSUMER_STRATEGY_ABORT_CONNECTION = "com.talbero.n4.jms.slowack-abort.connection";
  public final static String ESB_ATTR_BROADCAST_ABORT_SLOW_ACK_CONSUMER_STRATEGY_ABORT_CONNECTION = "com.talbero.broadcast.jms.slowack-abort.connection";
  public final static String ESB_ATTR_ABORT_SLOW_ACK_CONSUMER_STRATEGY_IGNORE_IDLE_CONSUMERS = "com.talbero.eci.jms.slowack-abort.ignore-idle-consumers";
  public final static String ESB_ATTR_N4_ABORT_SLOW_ACK_CONSUMER_STRATEGY_IGNORE_IDLE_CONSUMERS = "com.talbero.n4.jms.slowack-abort.ignore-idle-consumers";
  public final static String ESB_ATTR_BROADCAST_ABORT_SLOW_ACK_CONSUMER_STRATEGY_IGNORE_IDLE_CONSUMERS = "com.talbero.broadcast.jms.slowack-abort.ignore-idle-consumers";
  public final static String ESB_ATTR_ABORT_SLOW_ACK_CONSUMER_STRATEGY_CHECK_PERIOD = "com.talbero.eci.jms.slowack-abort.check-period-millis";
  public final static String ESB_ATTR_N4_ABORT_SLOW_ACK_CONSUMER_STRATEGY_CHECK_PERIOD = "com.talbero.n4.jms.slowack-abort.check-period-millis";
  public final static String ESB_ATTR_BORADCAST_ABORT_SLOW_ACK_CONSUMER_STRATEGY_CHECK_PERIOD = "com.talbero.broadcast.jms.slowack-abort.check-period-millis";
  public final static String ESB_ATTR_ABORT_SLOW_ACK_CONSUMER_STRATEGY_MAX_SLOW_COUNT = "com.talbero.eci.jms.slowack-abort.max-slow-count";
  public final static String ESB_ATTR_N4_ABORT_SLOW_ACK_CONSUMER_STRATEGY_MAX_SLOW_COUNT = "com.talbero.n4.jms.slowack-abort.max-slow-count";
  public final static String ESB_ATTR_BROADCAST_ABORT_SLOW_ACK_CONSUMER_STRATEGY_MAX_SLOW_COUNT = "com.talbero.broadcast.jms.slowack-abort.max-slow-count";
  public final static String ESB_ATTR_ABORT_SLOW_ACK_CONSUMER_STRATEGY_MAX_SLOW_DURATION = "com.talbero.eci.jms.slowack-abort.max-slow-duration-millis";
  public final static String ESB_ATTR_N4_ABORT_SLOW_ACK_CONSUMER_STRATEGY_MAX_SLOW_DURATION = "com.talbero.n4.jms.slowack-abort.max-slow-duration-millis";
  public final static String ESB_ATTR_BROADCAST_ABORT_SLOW_ACK_CONSUMER_STRATEGY_MAX_SLOW_DURATION = "com.talbero.broadcast.jms.slowack-abort.max-slow-duration-millis";
  public final static String ESB_ATTR_ABORT_SLOW_ACK_CONSUMER_STRATEGY_MAX_TIME_SINCE_LAST_ACK = "com.talbero.eci.jms.slowack-abort.max-time-since-last-ack-millis";
  public final static String ESB_ATTR_N4_ABORT_SLOW_ACK_CONSUMER_STRATEGY_MAX_TIME_SINCE_LAST_ACK = "com.talbero.n4.jms.slowack-abort.max-time-since-last-ack-millis";
  public final static String ESB_ATTR_BROADCAST_ABORT_SLOW_ACK_CONSUMER_STRATEGY_MAX_TIME_SINCE_LAST_ACK = "com.talbero.broadcast.jms.slowack-abort.max-time-since-last-ack-millis";
  public final static String ESB_ATTR_N4_MAX_POLLING_TIME_OUT = "com.talbero.n4.jms.polling.timeout";
  public final static String ESB_ATTR_HTTP_PORT = "httpport";
  public final static String ESB_ATTR_HTTP_THREADS = "httpThreads";
  public final static String ESB_ATTR_AMQ_PORT = "amqport";
  public final static String ESB_ATTR_BRIDGE = "bridge";
  public final static String ESB_ATTR_BRIDGE_COORDINATE = "coordinate";
  public final static String ESB_ATTR_PERSISTENT_DIR = "persistentDir";
  public final static String ESB_ATTR_ENABLE_ESB_DB_LOCK = "amqEnableEsbDBLock";
  public final static String ESB_ATTR_PROCESS_POOL_SIZE = "consumerPoolSizePerN4Node";
  public final static String ESB_ATTR_RECONNECT_DELAY = "amqReconnectDelayInSec";
  public final static String ESB_ATTR_DISABLE_MULE = "replaceMuleWithSI";
  public final static String ESB_ATTR_CENTER_MEMORY_USAGE = "amqCenterMemoryUsage";
  public final static String ESB_ATTR_CENTER_DISK_USAGE = "amqCenterDiskUsage";
  public final static String ESB_ATTR_CENTER_TEMP_USAGE = "amqCenterTempUsage";
  public final static String ESB_ATTR_MEMORY_USAGE = "amqMemoryUsage";
  public final static String ESB_ATTR_DISK_USAGE = "amqDiskUsage";
  public final static String ESB_ATTR_TEMP_USAGE = "amqTempUsage";
  public final static String ESB_ATTR_ENABLE_N4_PRITORY_QUEUE = "enableN4PriorityQueueSending";
  /**
   * Starts empty; the static block at the end of the class fills it with three prefixes.
   */
  public static final List<String> N4_QUEUES_PREFIXES = new ArrayList<String>(3);

  /**
   * Base port for DEV nodes (through getAmqDevPort) and the fallback base when the node type is
   * not DEV or N4.
   */
  private final static int DEFAULT_AMQ_PORT = 61600;
  /**
   * Default base for the cache-provider port in configNextAvailablePort; after the 100-port offset
   * it yields 61400 when no cache port can be read.
   */
  private final static int STARTING_PORT_RANGE_FOR_N4_CLUSTER = 61500;
  public static final int STARTING_PORT_RANGE_FOR_N4_DEV = 61400;
  protected static final int STARTING_PORT_RANGE_FOR_BRIDGE_DEV = 61300;

  /**
   * The n4-cluster component of the settings tree; it stays null when the file has no such
   * component, and most lookups below read from it.
   */
  AppSettings _esbSettings;
  String _amqPort;
  String _httpPort;
  String _httpThreads = "5";
  int _poolSize = 4;
  int _connectDelay = 35;
  boolean _disableMule;
  /**
   * Defaults for non-center nodes; a center node without its own memory setting gets "1536 mb"
   * instead.
   */
  String _memoryUsage = "512 mb";
  String _diskUsage = "100 gb";
  String _tempUsage = "50 gb";
  String _hostname;
  String _hostip;
  ESBNodeTypeEnum _nodeType;
  String _useJmx = "true";
  String _brokerName;
  /**
   * Holds the socket bound by configNextAvailablePort; it is left open, which keeps the chosen
   * port occupied until the caller takes it over.
   */
  ServerSocket _socket;

  String _logServerUrl;
  int _maxLocalLogBufferSize = 1000;
  int _maxLogEntrySize = 7000;
  int _logExpirationInMinutes = 30;
  int _logMemoryLimitInMB = 64;

  boolean _enableN4HiLoPriorityQueues = true;
  private int _workflowExecutorCorePoolSize = 5;

  /**
   * Returns the n4-cluster component, or null when the settings have none.
   */
  protected AppSettings getAppSettings() {
    return _esbSettings;
  }

  public String getHostname() {
    return _hostname;
  }

  public String getHostip() {
    return _hostip;
  }

  public ESBNodeTypeEnum getNodeType() {
    return _nodeType;
  }

  protected void setNodeType(ESBNodeTypeEnum inType) {
    _nodeType = inType;
  }

  public String getAmqPort() {
    return _amqPort;
  }

  public void setAmqPort(String inPort) {
    _amqPort = inPort;
  }

  /**
   * Stored as the string "true" or "false" because getAttributeValue hands back strings.
   */
  public void setUseJmx(boolean inUseJmx) {
    if (inUseJmx) {
      _useJmx = TRUE;
    } else {
      _useJmx = FALSE;
    }
  }

  public ServerSocket getSocket() {
    return _socket;
  }

  public void setSocket(ServerSocket inSocket) {
    _socket = inSocket;
  }

  public int getConnectDelay() {
    return _connectDelay;
  }

  public void setConnectDelay(int inConnectDelay) {
    _connectDelay = inConnectDelay;
  }

  public boolean isDisableMule() {
    return _disableMule;
  }

  public void setDisableMule(boolean inDisableMule) {
    _disableMule = inDisableMule;
  }

  public String getDiskUsage() {
    return _diskUsage;
  }

  public void setDiskUsage(String inDiskUsage) {
    _diskUsage = inDiskUsage;
  }

  public String getMemoryUsage() {
    return _memoryUsage;
  }

  public void setMemoryUsage(String inMemoryUsage) {
    _memoryUsage = inMemoryUsage;
  }

  public String getTempUsage() {
    return _tempUsage;
  }

  public void setTempUsage(String inTempUsage) {
    _tempUsage = inTempUsage;
  }

  public int getWorkflowExecutorCorePoolSize() {
    return _workflowExecutorCorePoolSize;
  }

  public ESBActiveMQConfigGenerator() {
    // Fallback path used by the lookup when no settings file is named; a null result is handled at
    // the end of the constructor.
    AppSettings appSettings = AppSettingsFactory.lookup("esb.settings.file", "/esb/empty_settings.xml");
    // Element 0 is kept as the host name and element 1 as the IP; the whole array is also used for
    // the center-host match below.
    String[] host = resolveLocalHostNameandIP();
    _hostname = host[0];
    _hostip = host[1];
    if (appSettings != null) {
      // The node-type, HTTP-port and usage logic only runs when the n4-cluster component exists;
      // otherwise only the disable flag is read, from a system property.
      if (appSettings.getChildComponentKeys().contains(ESB_ATTR_N4_BRIDGE_ROOT)) {
        _esbSettings = appSettings.getComponent(ESB_ATTR_N4_BRIDGE_ROOT);

        String overrideCenter = System.getProperty(ESB_ATTR_OVERRIDE_CENTER);
        // With override.center=true the node is forced to N4 and the HTTP port, center lookup and
        // usage settings are all skipped; pool size, reconnect delay and disable flag are still
        // read below.
        if (overrideCenter != null && TRUE.equalsIgnoreCase(overrideCenter)) {
          if (TRUE.equalsIgnoreCase(overrideCenter)) {
            setNodeType(ESBNodeTypeEnum.N4);
          }
        } else {

          if(_esbSettings.containsSetting(ESB_ATTR_HTTP_PORT)) {
            setHttpPort(_esbSettings.getSetting(ESB_ATTR_HTTP_PORT).asString());
          }

          // The node counts as a bridge JVM only if the bridge class can be loaded by this class's
          // loader; a missing class only logs at trace level.
          ClassLoader classLoader = ESBActiveMQConfigGenerator.class.getClassLoader();
          boolean bridgeJVM = false;
          try {
            classLoader.loadClass("com.talbero.bridged.bridge2.Bridge2");
            bridgeJVM = true;
          }
          catch (ClassNotFoundException e) {
            LOGGER.trace("Cannot find bridge2 class: " + e);
            bridgeJVM = false;
          }
          //Is this a center node?
          AppSettings center = _esbSettings.getComponent("center");
          // A bridge JVM is never treated as a center node, even if its host name is listed under
          // center.
          if (bridgeJVM || !isHostNameACenterNode(host, center)) {
            if (bridgeJVM) {
              setNodeType(ESBNodeTypeEnum.XPS_BRIDGE);
            } else {
              //Use the presence/absence of the bridge component to determine
              //if this is a dev env or an N4 environment
              AppSettings xps = _esbSettings.getComponent("bridge");
              if (xps != null) {
                setNodeType(ESBNodeTypeEnum.N4);
              } else {
                setNodeType(ESBNodeTypeEnum.DEV);
              }
            }

            // Each usage limit is taken from a system property first, then from the n4-cluster
            // settings; when neither has a value the field default stays.
            String usage;
            usage = getPropertyFromSystemOrSetting(ESB_ATTR_MEMORY_USAGE);
            if (usage != null) {
              setMemoryUsage(usage);
            }
            usage = getPropertyFromSystemOrSetting(ESB_ATTR_DISK_USAGE);
            if (usage != null) {
              setDiskUsage(usage);
            }
            usage = getPropertyFromSystemOrSetting(ESB_ATTR_TEMP_USAGE);
            if (usage != null) {
              setTempUsage(usage);
            }
          } else {
            // The center component is searched again to get the matching host's own settings; if
            // that returns null the node type stays unset.
            AppSettings node = getComponentGivenHostName(host, center);
            if (node != null) {
              setNodeType(ESBNodeTypeEnum.CENTER);
              // A center node's broker port comes straight from its host entry, so
              // configNextAvailablePort later returns it without probing.
              setAmqPort(node.getSetting(ESB_ATTR_AMQ_PORT).asString());
              if(center.containsSetting(ESB_ATTR_HTTP_THREADS)) {
                setHttpThreads(center.getSetting(ESB_ATTR_HTTP_THREADS).asString());
              }
              if (center.containsSetting(ESB_ATTR_CENTER_MEMORY_USAGE)) {
                setMemoryUsage(center.getSetting(ESB_ATTR_CENTER_MEMORY_USAGE).asString());
              } else {
                //Center nodes get a larger default amq memory limit
                setMemoryUsage("1536 mb");
              }
              if (center.containsSetting(ESB_ATTR_CENTER_DISK_USAGE)) {
                setDiskUsage(center.getSetting(ESB_ATTR_CENTER_DISK_USAGE).asString());
              }
              if (center.containsSetting(ESB_ATTR_CENTER_TEMP_USAGE)) {
                setTempUsage(center.getSetting(ESB_ATTR_CENTER_TEMP_USAGE).asString());
              }
            }
          }
        }
        // Read for every node type once n4-cluster exists, including the override.center case.
        if (_esbSettings.containsSetting(ESB_ATTR_PROCESS_POOL_SIZE)) {
          setProcessPoolSize(_esbSettings.getSetting(ESB_ATTR_PROCESS_POOL_SIZE).integerValue());
        }
        if (_esbSettings.containsSetting(ESB_ATTR_RECONNECT_DELAY)) {
          setConnectDelay(_esbSettings.getSetting(ESB_ATTR_RECONNECT_DELAY).integerValue());
        }
        if (_esbSettings.containsSetting(ESB_ATTR_DISABLE_MULE)) {
          setDisableMule(_esbSettings.getSetting(ESB_ATTR_DISABLE_MULE).booleanValue());
        }
      } else {
        // Boolean.getBoolean is true only when the system property named replaceMuleWithSI equals
        // "true", ignoring case.
        setDisableMule(Boolean.getBoolean(ESB_ATTR_DISABLE_MULE));
      }

      // Log-server settings are read whether or not n4-cluster exists; each one is applied only
      // when present, so the field defaults hold otherwise.
      if (appSettings.getChildComponentKeys().contains(ESB_ATTR_LOG_SERVER_ROOT)) {
        AppSettings logSettings = appSettings.getComponent(ESB_ATTR_LOG_SERVER_ROOT);
        if (logSettings.containsSetting(ESB_ATTR_LOG_SERVER_URL)) {
          setLogServerUrl(logSettings.getSetting(ESB_ATTR_LOG_SERVER_URL).asString());
        }
        if (logSettings.containsSetting(ESB_ATTR_LOG_EXPIRATION_IN_MINUTES)) {
          setLogExpirationInMinutes(logSettings.getSetting(ESB_ATTR_LOG_EXPIRATION_IN_MINUTES).integerValue());
        }
        if (logSettings.containsSetting(ESB_ATTR_LOG_MEMORY_LIMIT_IN_MB)) {
          setLogMemoryLimitInMB(logSettings.getSetting(ESB_ATTR_LOG_MEMORY_LIMIT_IN_MB).integerValue());
        }
        if (logSettings.containsSetting(ESB_ATTR_LOG_MAX_BUFFER_SIZE)) {
          setMaxLocalLogBufferSize(logSettings.getSetting(ESB_ATTR_LOG_MAX_BUFFER_SIZE).integerValue());
        }
        if (logSettings.containsSetting(ESB_ATTR_LOG_MAX_LOG_ENTRY_SIZE)) {
          setMaxLogEntrySize(logSettings.getSetting(ESB_ATTR_LOG_MAX_LOG_ENTRY_SIZE).integerValue());
        }
      }

      // The workflow pool size keeps its default of 5 unless the workflow component sets it.
      if (appSettings.getChildComponentKeys().contains(WORKFLOW)) {
        AppSettings workflowSetting = appSettings.getComponent(WORKFLOW);
        if (workflowSetting.containsSetting(WORKFLOW_EXECUTOR_CORE_SIZE)) {
          _workflowExecutorCorePoolSize = workflowSetting.getSetting(WORKFLOW_EXECUTOR_CORE_SIZE).integerValue();
        }
      }

    } else if (System.getProperty("esb.settings.file") != null) {
      throw new RuntimeException(String.format("Invalid value for the jvm parameter %s: %s",
          "esb.settings.file", System.getProperty("esb.settings.file")));
    }
  }

  /**
  * Resolves local host name and host ip. Validates host ip against request
   * for an ip address override.
   *
  * @return host name and host ip.
  */
  protected String[] resolveLocalHostNameandIP() {
    String[] r;
    String overrideIP = System.getProperty(ESB_ATTR_IP_OVERRIDE);

    if (overrideIP != null && !overrideIP.isEmpty()) {
      LogUtils.forceLogAtInfo(LOGGER,"****************************************************");
      LogUtils.forceLogAtInfo(LOGGER,"*  Node's IP address is overridden with: " + overrideIP);
      LogUtils.forceLogAtInfo(LOGGER,"****************************************************");
      r = new String[]{overrideIP, overrideIP, "127.0.0.1"};
    } else {
      r = ClusterNodeUtils.getHostNameAndIP();
    }
    return r;
  }

  /**
   * Read property from system property or setting (in this order).
   *
   * @param inSettingName property name
   * @return property.
   */
  @Nullable
  private String getPropertyFromSystemOrSetting(String inSettingName) {
    // A system property, even an empty one, wins over the settings value; null means neither
    // source has the name.
    if (System.getProperty(inSettingName) != null) {
      return System.getProperty(inSettingName);

    } else if (_esbSettings.containsSetting(inSettingName)) {
      return _esbSettings.getSetting(inSettingName).asString();

    }
    return null;
  }

  @Override
  public String getXml(String inType) {
    String out = "";
    if ("networks".equals(inType)) {
      out = injectNetworks();
    } else if ("persistenceAdapter".equals(inType)) {
      out = injectPersistentAdapter();
    } else if ("transports".equals(inType)) {
      out = injectTransport();
    } else if ("strategy".equals(inType)) {
      out = injectStrategy();
    } else if ("a4PolicyEntry".equals(inType)) {
      out = injectPolicyEntry();
    } else if ("destinationInterceptors".equals(inType)) {
      out = injectDestinationInterceptors();
    } else if ("broadcastPolicyEntry".equals(inType)) {
      out = injectBroadcastPolicyEntry();
    }
    return out;
  }

  @Override
  public String getAttributeValue(String inAttr) {
    if ("dataDirectory".equals(inAttr)) {
      return getAmqPersistentDir();
    } else if ("useJmx".equals(inAttr)) {
      return _useJmx;
    } else if ("persistent".equals(inAttr)) {
      // The broker is persistent only when esb.settings.file is set to a non-empty value.
      return (StringUtils.isEmpty(System.getProperty("esb.settings.file")) ? FALSE : TRUE);
    } else if ("brokerName".equals(inAttr)) {
      return (getBrokerName());
    } else if ("memoryUsage".equals(inAttr)) {
      return (getMemoryUsage());
    } else if ("storeUsage".equals(inAttr)) {
      return (getDiskUsage());
    } else if ("tempUsage".equals(inAttr)) {
      return (getTempUsage());
    }
    return "";
  }

  /**
   * Built on first call from host name and port, for example "hostA" and "61600" give
   * "hostA_61600", and then cached. Call it only after the port is known, otherwise the cached
   * name ends in "null".
   */
  public String getBrokerName() {
    if (_brokerName == null) {
      _brokerName = getHostname() + "_" + getAmqPort();
    }
    return _brokerName;
  }

  public String getVmBrokerUrl() {
    return "vm://" + getBrokerName();
  }

  public void setBrokerName(String inName) {
    _brokerName = inName;
  }

  public String getHttpPort() {
    // Default chosen on first call and then cached. With the disable flag set, a DEV node gets
    // 8280 and other nodes get 9080; without the flag every node gets 8111. An explicit
    // setHttpPort or the httpport setting bypasses this.
    if (_httpPort == null) {
      _httpPort = (_disableMule ? (ESBNodeTypeEnum.DEV.equals(_nodeType) ? "8280" : "9080") : "8111");
    }
    return _httpPort;
  }

  public void setHttpPort(String inHttpPort) {
    _httpPort = inHttpPort;
  }

  public String getHttpThreads() {
    return _httpThreads;
  }

  public void setHttpThreads(String inHttpThreads) {
    _httpThreads = inHttpThreads;
  }

  public int getProcessPoolSize() {
    return _poolSize;
  }

  public void setProcessPoolSize(int inPoolSize) {
    _poolSize = inPoolSize;
  }

  protected String getAmqPersistentDir() {
    // The data directory is the persistent working directory plus esb/amq_<node>, using
    // "standalone" when no node name is available, e.g. <work>/esb/amq_standalone.
    String node = ClusterNodeUtils.getUniqueConstantNodeName();
    if (node == null) {
      node = "standalone";
    }
    return ESBServerHelper.getPersistentWorkingDirectory() + File.separator + "esb" + File.separator + "amq_" + node;
  }

  /**
   * This and the next three snippet methods return nothing here; being protected, they can be
   * overridden to supply content.
   */
  protected String injectNetworks() {
    return "";
  }

  protected String injectStrategy() {
    return "";
  }

  protected String injectPolicyEntry() {
    return "";
  }

  protected String injectBroadcastPolicyEntry() {
    return "";
  }

  protected String injectDestinationInterceptors() {
    // Only CENTER and DEV nodes get the composite queue that forwards esbAggregateClusterQueue
    // messages to esbBroadcastTopic.
    if ((ESBNodeTypeEnum.CENTER.equals(_nodeType)) || (ESBNodeTypeEnum.DEV.equals(_nodeType))) {
        return "" +
            "        <destinationInterceptors>\r\n" +
            "            <virtualDestinationInterceptor>\r\n" +
            "                <virtualDestinations>\r\n" +
            "                    <compositeQueue name=\"esbAggregateClusterQueue\">\r\n" +
            "                        <forwardTo>\r\n" +
            "                            <topic physicalName=\"esbBroadcastTopic\"/>\r\n" +
            "                        </forwardTo>\r\n" +
            "                    </compositeQueue>\r\n" +
            "                </virtualDestinations>\r\n" +
            "            </virtualDestinationInterceptor>\r\n" +
            "        </destinationInterceptors>\r\n";
    }
    return "";
  }

  protected String injectPersistentAdapter() {
    // Without a port no broker store is configured; DEV nodes also get none, since out stays
    // empty.
    if (_amqPort == null) {
      return "";
    }
    String out = "";
    if (!ESBNodeTypeEnum.DEV.equals(_nodeType)) {
      String dir = getAmqPersistentDir();
      if (ESBNodeTypeEnum.CENTER.equals(_nodeType)) {
        //Center nodes use DB locks unless disabled in the settings
        AppSettings center = _esbSettings.getComponent(ESB_ATTR_CENTER);
        // Center nodes use the DB lease lock by default; only an explicit false for
        // amqEnableEsbDBLock switches them to a file lock. N4 and bridge nodes always use the file
        // lock.
        boolean enableDBleaseLock = center.containsSetting(ESB_ATTR_ENABLE_ESB_DB_LOCK) ? center.getSetting(ESB_ATTR_ENABLE_ESB_DB_LOCK).booleanValue() : true;
        if (!enableDBleaseLock) {
          out = ActiveMqXmlConfigUtil.getPersistenceAdapterFileLock(dir);
        } else {
          out = ActiveMqXmlConfigUtil.getPersistenceAdapterDBLock(dir);
        }
      } else {
        out = ActiveMqXmlConfigUtil.getPersistenceAdapterFileLock(dir);
      }
    }
    return out;
  }

  protected String injectTransport() {
    // No port means no transport connector, so ports must be assigned before this snippet is
    // requested.
    if (_amqPort == null) {
      return "";
    }
    String ipaddr = ClusterNodeUtils.getHostAddress();

    if (ipaddr == null) {
      //If we can't resolve the host for some reason, just listen to everything
      ipaddr = DEFAULT_LOCAL_URL;
    }
    String uri = "tcp://" + ipaddr + ":" + _amqPort;
    return "<transportConnectors>\r\n" +
          "            <transportConnector name=\"openwire\" uri=\"" + uri + "\"/>\r\n" +
          "        </transportConnectors>\r\n";
  }

  public String getN4DevAmqUrl() {
    // The system property wins; when it is unset or empty the wildcard address is returned.
    String n4DevUrl = System.getProperty("com.talbero.esb.n4.dev.amq.url");
    if (StringUtils.isEmpty(n4DevUrl)) {
      n4DevUrl = "0.0.0.0";
    }
    return n4DevUrl;
  }

  public String getBridgeDevAmqUrl() {
    // Same rule as the N4 dev URL: property value if non-empty, else the wildcard address.
    String bridgeUrl = System.getProperty("com.talbero.esb.bridge.dev.amq.url");
    if (StringUtils.isEmpty(bridgeUrl)) {
      bridgeUrl = "0.0.0.0";
    }
    return bridgeUrl;
  }

  public String getTranslationServiceThreadCount() {
    String threads = System.getProperty("com.talbero.esb.translation.service.threads");
    // Accepted only when the property is set and all digits; anything else gives the default of
    // "2".
    if (threads != null && !StringUtils.isEmpty(threads) && StringUtils.isNumeric(threads)) {
      return threads;
    }
    return "2";
  }

  public String getSiteCoordinate() {
    // Returns null here; being public and non-final it can be overridden.
    return null;
  }

  public String convertBrokerUrlToQueue(String inBrokerUrl, String inBrokerName) {
    String hostName = inBrokerUrl;
    if (hostName.contains("//")) {
      hostName = hostName.substring(hostName.indexOf("//") + 2);
    }
    if (hostName.indexOf(':') > -1) {
      hostName = hostName.substring(0, hostName.indexOf(':'));
    }

    List<AddressInfo> list = getXpsNodesSettings();
    try {
      // Every address the host resolves to is compared with each bridge entry's resolved address.
      // Failing to resolve either the broker host or a bridge address jumps to the name-based
      // match in the catch block.
      InetAddress[] inetAddresses = InetAddress.getAllByName(hostName);
      for (int j = 0; j < inetAddresses.length; j++) {
        String ip = inetAddresses[j].getHostAddress();
        for (int i = 0; i < list.size(); i++) {
          String addr = list.get(i).getAddress();
          addr = InetAddress.getByName(addr).getHostAddress();
          // The match is by equality of the resolved bridge address, and the first
          // bridge entry that matches wins.
          if (addr.equals(ip)) {
            return list.get(i).getQueueName();
          }
        }
      }
    } catch (UnknownHostException ignore) {
      LOGGER.trace("Cannot resolve the hostname: " + ignore);
      // Fallback match: the broker name, minus its first 15 characters, is compared
      // case-insensitively with each bridge queue name after slashes become dashes and spaces
      // become underscores, so "AB/C D" is compared as "AB-C_D".
      if (inBrokerName != null) {
        String name = inBrokerName.substring(15);
        for (int i = 0; i < list.size(); i++) {
          String queueName = list.get(i).getQueueName();
          queueName = queueName.replace("/", "-").replace(" ", "_");
          if (queueName.equalsIgnoreCase(name)) {
            return list.get(i).getQueueName();
          }
        }
      }
    }
    // Reached when neither address nor name matches, or when a name match is not possible; the
    // caller gets an empty string rather than null.
    LOGGER.error("Cannot match the broker URL to a bridge node.  URL: " + inBrokerUrl);
    return "";
  }

  /**
   * One cluster member: its settings key as address, its broker port, and a queue name that holds
   * the upper-cased coordinate for bridge entries and null for center entries.
   */
  public class AddressInfo {
    private String _addr;
    private String _inPort;
    private String _queueName;

    AddressInfo(String inAddr, String inPort, String inQueue) {
      _addr = inAddr;
      _inPort = inPort;
      _queueName = inQueue;
    }

    public String getAddress() {
      return _addr;
    }

    public String getIpPort() {
      return _inPort;
    }

    public String getQueueName() {
      return _queueName;
    }
  }

  public List<AddressInfo> getCenterNodesSettings() {
    // Lists center hosts in key order with their amqport values; the first host whose settings
    // cannot be read ends the loop, so only the entries before it are returned.
    AppSettings center = _esbSettings.getComponent(ESB_ATTR_CENTER);
    List<AddressInfo> info = new ArrayList<AddressInfo>();
    for (String hostName : center.getChildComponentKeys()) {
      AppSettings node = null;
      String amqPort = null;

      try {
        node = center.getComponentAllowDotInName(hostName);
        amqPort = node.getSetting(ESB_ATTR_AMQ_PORT).asString();
      } catch (Exception e) {
        LOGGER.info("Cannot get center node settings: " + e);
        break;
      }
      AddressInfo nodeInfo = new AddressInfo(hostName, amqPort, null);
      info.add(nodeInfo);
    }
    return info;
  }

  public List<AddressInfo> getXpsNodesSettings() {
    // Returns an empty list when there is no n4-cluster component.
    List<AddressInfo> info = new ArrayList<AddressInfo>();
    if (_esbSettings != null) {
      AppSettings xps = _esbSettings.getComponent(ESB_ATTR_BRIDGE);
      for (String hostName : xps.getChildComponentKeys()) {
        AppSettings node = xps.getComponentAllowDotInName(hostName);
        AppSetting portSetting = node.getSetting(ESB_ATTR_AMQ_PORT);
        // A bridge host is listed only when it has both an amqport and a coordinate; the
        // coordinate is upper-cased and becomes the queue name.
        if (portSetting.getValue() != null) {
          String amqPort = portSetting.asString();

          AppSetting coordSetting = node.getSetting(ESB_ATTR_BRIDGE_COORDINATE);
          if (coordSetting.getValue() != null) {
            String coordinate = coordSetting.asString().toUpperCase();
            AddressInfo nodeInfo = new AddressInfo(hostName, amqPort, coordinate);
            info.add(nodeInfo);
          }
        }
      }
    }
    return info;
  }

  /**
   * Base port for DEV nodes; being protected it can be overridden.
   */
  protected int getAmqDevPort() {
    return DEFAULT_AMQ_PORT;
  }

  public void setLogServerUrl(String inLogServerUrl) {
    _logServerUrl = inLogServerUrl;
  }

  public String getLogServerUrl() {
    return _logServerUrl;
  }

  public int getMaxLocalLogBufferSize() {
    return _maxLocalLogBufferSize;
  }

  public void setMaxLocalLogBufferSize(int inMaxLocalLogBufferSize) {
    this._maxLocalLogBufferSize = inMaxLocalLogBufferSize;
  }

  public int getMaxLogEntrySize() {
    return _maxLogEntrySize;
  }

  public void setMaxLogEntrySize(int inMaxLogEntrySize) {
    this._maxLogEntrySize = inMaxLogEntrySize;
  }

  public int getLogExpirationInMinutes() {
    return _logExpirationInMinutes;
  }

  public void setLogExpirationInMinutes(int inLogExpirationInMinutes) {
    this._logExpirationInMinutes = inLogExpirationInMinutes;
  }

  public int getLogMemoryLimitInMB() {
    return _logMemoryLimitInMB;
  }

  public void setLogMemoryLimitInMB(int inLogMemoryLimitInMB) {
    this._logMemoryLimitInMB = inLogMemoryLimitInMB;
  }

  /**
   * True when any center key, trimmed, equals any of the given host strings, ignoring case; the
   * host strings themselves are not trimmed.
   */
  public static boolean isHostNameACenterNode(String[] inHostname, AppSettings inNodeType) {
    List<String> keys = inNodeType.getChildComponentKeys();
    for (int i = 0; i < keys.size(); i++) {
      for (int j = 0; j < inHostname.length; j++) {
        if (keys.get(i).trim().compareToIgnoreCase(inHostname[j]) == 0) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Same matching as isHostNameACenterNode, but it returns the settings of the first matching key,
   * in key order, or null.
   */
  public static AppSettings getComponentGivenHostName(String[] inHostname, AppSettings inNode) {
    List<String> keys = inNode.getChildComponentKeys();
    for (int i = 0; i < keys.size(); i++) {
      for (int j = 0; j < inHostname.length; j++) {
        if (keys.get(i).trim().compareToIgnoreCase(inHostname[j]) == 0) {
          return inNode.getComponentAllowDotInName(keys.get(i));
        }
      }
    }
    return null;
  }

  /**
   * Returns an already known port unchanged, so a center node's configured port is never probed.
   * Otherwise it picks a base port, tries to bind up to 10 consecutive ports on the host name, and
   * keeps the first one that binds. If none does, the port stays null.
   */
  protected String configNextAvailablePort() {
    if (_amqPort != null) {
      return _amqPort;
    }
    int port;
    int maxLoops = 10;

    //Optionally override the port using a system parameter
    String devPort = System.getProperty("com.talbero.esb.amq.port");
    // An explicit port property allows a single attempt at exactly that port, with no stepping to
    // the next one.
    if (StringUtils.isNotEmpty(devPort)) {
      maxLoops = 1;
      port = Integer.valueOf(devPort);
    } else {
      if (ESBNodeTypeEnum.DEV.equals(_nodeType)) {
        port = getAmqDevPort();
      } else if (ESBNodeTypeEnum.N4.equals(_nodeType)) {
        // For N4 nodes the base is 100 below the cache member's port. For example, a member port
        // of 5701 gives base 5601 and attempts 5601 to 5610. If the port cannot be read, or the
        // provider is not Hazelcast, the default 61500 stays, giving 61400.
        ApplicationModuleSettings applModuleSettings = ((ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings"));
        CacheProviderLibraryEnum cacheProviderEnum = applModuleSettings.getCacheProviderLibrary();

        int cacheProviderPort = STARTING_PORT_RANGE_FOR_N4_CLUSTER;
        try {
          if (CacheProviderLibraryEnum.HAZELCAST == cacheProviderEnum) {
            cacheProviderPort = HazelcastUtils.getCluster().getLocalMember().getInetSocketAddress().getPort();
          } else if (CacheProviderLibraryEnum.EHCACHE == cacheProviderEnum) {
          }
        }
        catch (Exception ignore) {
          LOGGER.trace("Cannot get port: " + ignore);
        }

        //Start 100 ports below the cache provider port
        port = (cacheProviderPort > 100) ? (cacheProviderPort - 100) : STARTING_PORT_RANGE_FOR_N4_CLUSTER;
      } else {
        LOGGER.error("Invalid node type for getting next open port: " + _nodeType);
        port = DEFAULT_AMQ_PORT;
      }
    }

    //Attempt to find an open port starting at base port until success
    //Maximum loop attempts is N.  Attempted 10 times by default; if -Dcom.navis.esb.amq.port=XXXX override, then just one time loop.
    for (int i = 0; i < maxLoops; i++) {
      try {
        _socket = new ServerSocket();
        // Address reuse is set before bind, since it has no effect once the socket is bound.
        _socket.setReuseAddress(true);
        _socket.bind(new InetSocketAddress(_hostname, port), 0);
        // On success the socket stays open in _socket, holding the port, and the loop ends.
        _amqPort = String.valueOf(port);
        break;
      } catch (Exception ignore) {
        LOGGER.trace("Cannot get port: " + ignore);
        // The next attempt tries the following port; the failed socket is closed and cleared so
        // getSocket never returns it.
        port++;
        if (_socket != null) {
          try {
            _socket.close();
          } catch (Exception closeIgnore) {
            LOGGER.trace("Cannot close socket: " + closeIgnore);
          }
        }
        _socket = null;
      }
    }
    return _amqPort;
  }

  public boolean isN4HiLoPriorityQueuesEnabled() {
    return _enableN4HiLoPriorityQueues;
  }

  public void setN4HiLoPriorityQueuesEnabled(Boolean inEnabled) {
    // Unboxed on assignment, so passing null throws NullPointerException.
    _enableN4HiLoPriorityQueues = inEnabled;
  }

  /**
   * String forms used for the JMX and persistence attribute values.
   */
  private final static String FALSE = "false";
  private final static String TRUE = "true";

  private static final Logger LOGGER = Logger.getLogger(ESBActiveMQConfigGenerator.class);

  static {
    // Filled in this order, with "n4.tasks." ahead of the shorter "n4." prefix it begins with.
    N4_QUEUES_PREFIXES.add("n4.tasks.");
    N4_QUEUES_PREFIXES.add("n4.");
    N4_QUEUES_PREFIXES.add("bridge.");
  }
}
