/*
 * Declares metafield ids for cluster services, ESB and integration configs, message processing
 * groups and node configuration as interface constants. Each is built by passing a camel-case
 * string derived from the constant name to MetafieldIdFactory.valueOf. Groups are sorted by
 * prefix, and names are sorted within each group.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the system (cluster node and service) entity metafields.
 */
public interface SystemField {
	/**
	 * The CLUSTER_SERVICE ids describe one service record: timing, CPU and memory figures, network
	 * identity, scope, status and version, all under the clusterService prefix.
	 */
	public static final MetafieldId CLUSTER_SERVICE_ACTIVITY_TIME = MetafieldIdFactory.valueOf("clusterServiceActivityTime");
	public static final MetafieldId CLUSTER_SERVICE_CPU_COUNT = MetafieldIdFactory.valueOf("clusterServiceCpuCount");
	/**
	 * CPU_COUNT and CPU_LOAD map to clusterServiceCpuCount and clusterServiceCpuLoad, with the
	 * abbreviation written as Cpu.
	 */
	public static final MetafieldId CLUSTER_SERVICE_CPU_LOAD = MetafieldIdFactory.valueOf("clusterServiceCpuLoad");
	public static final MetafieldId CLUSTER_SERVICE_GKEY = MetafieldIdFactory.valueOf("clusterServiceGkey");
	public static final MetafieldId CLUSTER_SERVICE_HEART_BEAT_TIME = MetafieldIdFactory.valueOf("clusterServiceHeartBeatTime");
	public static final MetafieldId CLUSTER_SERVICE_INFO = MetafieldIdFactory.valueOf("clusterServiceInfo");
	/**
	 * Splitting IP into I_P in the constant name makes each letter its own word, so the string
	 * keeps both capitals: clusterServiceIPAddress rather than clusterServiceIpAddress.
	 */
	public static final MetafieldId CLUSTER_SERVICE_I_P_ADDRESS = MetafieldIdFactory.valueOf("clusterServiceIPAddress");
	public static final MetafieldId CLUSTER_SERVICE_KEY = MetafieldIdFactory.valueOf("clusterServiceKey");
	public static final MetafieldId CLUSTER_SERVICE_MAC_ADDRESS = MetafieldIdFactory.valueOf("clusterServiceMacAddress");
	/**
	 * MEMORY_MAX and MEMORY_USED are separate ids, one per figure.
	 */
	public static final MetafieldId CLUSTER_SERVICE_MEMORY_MAX = MetafieldIdFactory.valueOf("clusterServiceMemoryMax");
	public static final MetafieldId CLUSTER_SERVICE_MEMORY_USED = MetafieldIdFactory.valueOf("clusterServiceMemoryUsed");
	public static final MetafieldId CLUSTER_SERVICE_NAME = MetafieldIdFactory.valueOf("clusterServiceName");
	public static final MetafieldId CLUSTER_SERVICE_PORT = MetafieldIdFactory.valueOf("clusterServicePort");
	/**
	 * SCOPE_GKEY and SCOPE_LEVEL form a pair under clusterServiceScope.
	 */
	public static final MetafieldId CLUSTER_SERVICE_SCOPE_GKEY = MetafieldIdFactory.valueOf("clusterServiceScopeGkey");
	public static final MetafieldId CLUSTER_SERVICE_SCOPE_LEVEL = MetafieldIdFactory.valueOf("clusterServiceScopeLevel");
	public static final MetafieldId CLUSTER_SERVICE_SHUTDOWN_TIME = MetafieldIdFactory.valueOf("clusterServiceShutdownTime");
	public static final MetafieldId CLUSTER_SERVICE_STARTUP_TIME = MetafieldIdFactory.valueOf("clusterServiceStartupTime");
	public static final MetafieldId CLUSTER_SERVICE_STATUS = MetafieldIdFactory.valueOf("clusterServiceStatus");
	public static final MetafieldId CLUSTER_SERVICE_TYPE = MetafieldIdFactory.valueOf("clusterServiceType");
	public static final MetafieldId CLUSTER_SERVICE_USER_NAME = MetafieldIdFactory.valueOf("clusterServiceUserName");
	public static final MetafieldId CLUSTER_SERVICE_VERSION = MetafieldIdFactory.valueOf("clusterServiceVersion");
	/**
	 * The ESB and INT groups have the same eight suffixes (changed, changer, config name, config
	 * type, config XML, created, creator and enabled) and differ only by prefix, so ESB_CONFIG_XML
	 * and INT_CONFIG_XML become esbConfigXml and intConfigXml.
	 */
	public static final MetafieldId ESB_CHANGED = MetafieldIdFactory.valueOf("esbChanged");
	public static final MetafieldId ESB_CHANGER = MetafieldIdFactory.valueOf("esbChanger");
	public static final MetafieldId ESB_CONFIG_NAME = MetafieldIdFactory.valueOf("esbConfigName");
	public static final MetafieldId ESB_CONFIG_TYPE = MetafieldIdFactory.valueOf("esbConfigType");
	public static final MetafieldId ESB_CONFIG_XML = MetafieldIdFactory.valueOf("esbConfigXml");
	public static final MetafieldId ESB_CREATED = MetafieldIdFactory.valueOf("esbCreated");
	public static final MetafieldId ESB_CREATOR = MetafieldIdFactory.valueOf("esbCreator");
	public static final MetafieldId ESB_ENABLED = MetafieldIdFactory.valueOf("esbEnabled");
	/**
	 * Adding a suffix to the ESB or INT group leaves the other group unchanged, since the ids are
	 * independent constants.
	 */
	public static final MetafieldId INT_CHANGED = MetafieldIdFactory.valueOf("intChanged");
	public static final MetafieldId INT_CHANGER = MetafieldIdFactory.valueOf("intChanger");
	public static final MetafieldId INT_CONFIG_NAME = MetafieldIdFactory.valueOf("intConfigName");
	public static final MetafieldId INT_CONFIG_TYPE = MetafieldIdFactory.valueOf("intConfigType");
	public static final MetafieldId INT_CONFIG_XML = MetafieldIdFactory.valueOf("intConfigXml");
	public static final MetafieldId INT_CREATED = MetafieldIdFactory.valueOf("intCreated");
	public static final MetafieldId INT_CREATOR = MetafieldIdFactory.valueOf("intCreator");
	public static final MetafieldId INT_ENABLED = MetafieldIdFactory.valueOf("intEnabled");
	/**
	 * MSGGRPCLS and MSGPROCGRP keep their abbreviations as single lower-case words, so
	 * MSGPROCGRP_MESSAGE_GROUP_CLUSTERS becomes msgprocgrpMessageGroupClusters.
	 */
	public static final MetafieldId MSGGRPCLS_CLUSTER_SERVICE = MetafieldIdFactory.valueOf("msggrpclsClusterService");
	public static final MetafieldId MSGGRPCLS_GKEY = MetafieldIdFactory.valueOf("msggrpclsGkey");
	/**
	 * MSGPROCGRP has description, gkey, message group clusters, message type and name ids;
	 * MSGGRPCLS has only cluster service and gkey.
	 */
	public static final MetafieldId MSGPROCGRP_DESCRIPTION = MetafieldIdFactory.valueOf("msgprocgrpDescription");
	public static final MetafieldId MSGPROCGRP_GKEY = MetafieldIdFactory.valueOf("msgprocgrpGkey");
	public static final MetafieldId MSGPROCGRP_MESSAGE_GROUP_CLUSTERS = MetafieldIdFactory.valueOf("msgprocgrpMessageGroupClusters");
	public static final MetafieldId MSGPROCGRP_MESSAGE_TYPE = MetafieldIdFactory.valueOf("msgprocgrpMessageType");
	public static final MetafieldId MSGPROCGRP_NAME = MetafieldIdFactory.valueOf("msgprocgrpName");
	/**
	 * The NODECFG ids cover the last failed access errors and time, startup time and errors, log
	 * location, node identity, server mode and status.
	 */
	public static final MetafieldId NODECFG_LAST_FAILED_ACCESS_ERRORS = MetafieldIdFactory.valueOf("nodecfgLastFailedAccessErrors");
	public static final MetafieldId NODECFG_LAST_FAILED_ACCESS_TIME = MetafieldIdFactory.valueOf("nodecfgLastFailedAccessTime");
	public static final MetafieldId NODECFG_LAST_STARTUP_TIME = MetafieldIdFactory.valueOf("nodecfgLastStartupTime");
	/**
	 * LOG_DIR_PATH and LOG_FILE_NAME_PATTERN map to nodecfgLogDirPath and
	 * nodecfgLogFileNamePattern.
	 */
	public static final MetafieldId NODECFG_LOG_DIR_PATH = MetafieldIdFactory.valueOf("nodecfgLogDirPath");
	public static final MetafieldId NODECFG_LOG_FILE_NAME_PATTERN = MetafieldIdFactory.valueOf("nodecfgLogFileNamePattern");
	/**
	 * NODE_I_P_ADDRESS and NODE_U_R_L use the same letter-by-letter split as the cluster service
	 * address, giving nodecfgNodeIPAddress and nodecfgNodeURL.
	 */
	public static final MetafieldId NODECFG_NODE_I_P_ADDRESS = MetafieldIdFactory.valueOf("nodecfgNodeIPAddress");
	public static final MetafieldId NODECFG_NODE_NAME = MetafieldIdFactory.valueOf("nodecfgNodeName");
	public static final MetafieldId NODECFG_NODE_U_R_L = MetafieldIdFactory.valueOf("nodecfgNodeURL");
	public static final MetafieldId NODECFG_SERVER_MODE = MetafieldIdFactory.valueOf("nodecfgServerMode");
	public static final MetafieldId NODECFG_STARTUP_ERRORS = MetafieldIdFactory.valueOf("nodecfgStartupErrors");
	public static final MetafieldId NODECFG_STATUS = MetafieldIdFactory.valueOf("nodecfgStatus");
}
