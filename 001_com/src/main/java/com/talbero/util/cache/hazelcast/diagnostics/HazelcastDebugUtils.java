/*
 * Builds plain-text Hazelcast diagnostics for the MBean and the logs. getClusterDebugProlog
 * produces a header with version, cluster time and JVM memory data. getBasicDebugInfo adds the
 * cluster's string form, getMapDebugInfo lists distributed and replicated maps with their sizes,
 * and getClusterConfigurationDebugInfo dumps the node configuration as XML. getAllDebugInfo chains
 * these calls. Each public method catches any exception, logs it and returns the text built before
 * the failure, so callers get a string rather than an exception.
 */
package com.talbero.util.cache.hazelcast.diagnostics;

import com.hazelcast.config.ConfigXmlGenerator;
import com.hazelcast.core.Cluster;
import com.hazelcast.core.DistributedObject;
import com.hazelcast.core.IMap;
import com.hazelcast.core.ReplicatedMap;
import com.talbero.cache.hazelcast.HazelcastUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.util.diagnostics.jmx.JMXUtils;

import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.Collection;
import java.util.Properties;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Logger;

/**
 * Utility class for emitting Hazelcast cache debugging info
 */
@SuppressWarnings("UnusedDeclaration")
public class HazelcastDebugUtils {

    /**
     * Private constructor: all members are static.
     */
    private HazelcastDebugUtils() {
    }

    /**
     * Register the cache MBean.
     */
    public static void registerCacheMBean() {
        // The message is forced out at info level before a new diagnostics bean is handed to
        // JMXUtils for registration; each call registers a fresh instance.
        LogUtils.forceLogAtInfo(LOGGER, "Initializing Hazelcast Mbean");
        JMXUtils.registerMBean(new HazelcastCacheDiagnostics());
    }

    /**
     * Fetch basic debug info for Hazelcast as a String, i.e. the list of members in the cluster.
     *
     * @return Basic debug info for Hazelcast
     */
    public static String getBasicDebugInfo() {
        StringBuilder buf = new StringBuilder(getClusterDebugProlog());
        try {
            final Cluster cluster = HazelcastUtils.getCluster();
            // Appends the cluster's string form after the prolog; if the lookup fails, only the
            // prolog is returned.
            buf.append('\n').append(cluster);
        } catch (Exception e) {
            LOGGER.error("Error getting Hazelcast debug info: " + e);
        }
        return buf.toString();
    }//getBasicDebugInfo()

    /**
     * Fetch full cluster configuration debug info for Hazelcast as a String.
     *
     * @return Full Cluster config debug info as String
     */
    public static String getClusterConfigurationDebugInfo() {
        StringBuilder buf = new StringBuilder(getClusterDebugProlog());
        try {
            buf.append("\n Cluster Configuration \n\n");

            buf.append("\n Cluster Time \n");
            // Cluster time is formatted with DateFormatUtils in the JVM's default time zone and
            // then shown again as raw milliseconds in brackets.
            final Long clusterTime = HazelcastUtils.getCluster().getClusterTime();
            buf.append(DateFormatUtils.format(clusterTime.longValue(), "EEE, yyyy-MMM-dd HH:mm:ss zzzz z Z"))
                    .append(" ( ").append(clusterTime).append(" )\n\n");

            buf.append("--- Current Node Runtime Configuration ---\n");
            // ConfigXmlGenerator(true) produces indented XML of the configuration returned by
            // HazelcastUtils.getConfig.
            buf.append(new ConfigXmlGenerator(true).generate(HazelcastUtils.getConfig()));

        } catch (Exception e) {
            LOGGER.error("Error getting Hazelcast cluster debug configuration: ", e);
        }
        return buf.toString();
    }//getClusterConfigurationDebugInfo()

    /**
     * Fetch all debug info for Hazelcast as a String.
     *
     * @return All debug info for Hazelcast
     */
    public static String getAllDebugInfo() {
        // Starts from the basic info, then appends the map and configuration reports. Each of
        // those adds its own prolog, so the header appears three times in the result.
        StringBuilder buf = new StringBuilder(getBasicDebugInfo());
        try {
            buf.append("\n\n Cluster Maps \n");
            buf.append(getMapDebugInfo());

            buf.append("\n\n Cluster Configuration \n\n");

            buf.append(getClusterConfigurationDebugInfo());

            buf.append("\n\n Hazelcast Instance class \n");
            // The service objects are appended in their string form; a failure here keeps the
            // sections already written.
            buf.append(HazelcastUtils.getHazelcastInstance());

            buf.append("\n\n Lifecycle Service class \n");
            buf.append(HazelcastUtils.getLifecycleService());

            buf.append("\n\n Executor Service class \n");
            buf.append(HazelcastUtils.getExecutorService());

            buf.append("\n\n Logging Service class \n");
            buf.append(HazelcastUtils.getLoggingService());
        } catch (Exception e) {
            LOGGER.error("Error getting Hazelcast cluster debug configuration: " + e);
        }
        return buf.toString();
    }//getAllDebugInfo()

    /**
     * Fetch debug info for maps maintained on Hazelcast as a String.
     *
     * @return Debug info for Hazelcast maps
     */
    public static String getMapDebugInfo() {
        StringBuilder buf = new StringBuilder(500);
        try {
            buf.append(getClusterDebugProlog());
            //IMap
            buf.append("\n\nCluster Distributed Maps\n");
            // Both listings come from getInstanceInfo, which filters all distributed objects by
            // type; the stats loop below fetches the same object collection again.
            buf.append(getInstanceInfo(IMap.class)).append('\n');
            //ReplicatedMap
            buf.append("\n\nCluster Replicated Maps\n");
            buf.append(getInstanceInfo(ReplicatedMap.class)).append('\n');
            Collection<DistributedObject> distributedObjects = HazelcastUtils.getDistributedObjects();
            // A null collection skips the stats section and leaves the type listings in place.
            if (distributedObjects != null) {
                buf.append("Map Stats\n");
                for (DistributedObject distributedObject : distributedObjects) {
                    if (distributedObject instanceof IMap) {
                        IMap map = (IMap) distributedObject;
                        String mapName = map.getName();

                        //total entries
                        buf.append("\n[Map name: '").append(mapName).append("']'");
                        // For an IMap, size counts entries across the cluster, while the local
                        // stats cover only entries held on this member; replicated maps get a size
                        // only.
                        buf.append("  ( total entries = " + map.size()).append(" )\n");

                        //local entries
                        buf.append("  ( local entries stats = ").append(map.getLocalMapStats()).append(" )\n");
                    } else if (distributedObject instanceof ReplicatedMap){
                        final ReplicatedMap replicatedMap = (ReplicatedMap) distributedObject;
                        final String mapName = replicatedMap.getName();
                        buf.append("\n[Map name: '").append(mapName).append("']'");
                        buf.append("  ( total entries = " + replicatedMap.size()).append(" )\n");
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error getting Hazelcast debug info: " + e);
        }
        return buf.toString();
    }//getMapDebugInfo()

    /**
     * Fetch the common prolog for Hazelcast debug output: version, cluster time and runtime properties.
     *
     * @return Prolog debug info for Hazelcast
     */
    public static String getClusterDebugProlog() {

        final StringBuilder buf = new StringBuilder(500);

        try {
            buf.append("\nHAZELCAST\n");

            final Runtime runtime = Runtime.getRuntime();
            final RuntimeMXBean runtimeMxBean = ManagementFactory.getRuntimeMXBean();
            final Properties props = new Properties();
            // The properties file is read from the class path. When it is missing, version and
            // build are set to the placeholder "---" so the header still has those keys.
            final InputStream hzProps = HazelcastDebugUtils.class.getClassLoader().getResourceAsStream("hazelcast-runtime.properties");

            try {
                if (hzProps != null) {
                    props.load(hzProps);
                } else {
                    props.put("hazelcast.version", "---");
                    props.put("hazelcast.build", "---");
                }

                // Values of mixed type go into one Properties object, and appending it uses its
                // map string form, so the key order in the output is not fixed.
                final long clusterTime = HazelcastUtils.getCluster().getClusterTime();
                props.put("cluster.time", DateFormatUtils.format(clusterTime, "EEE, yyyy-MMM-dd HH:mm:ss zzzz z Z") + "( " + clusterTime + " )");

                props.put("runtime.startTime", DateFormatUtils.format(runtimeMxBean.getStartTime(), "EEE, yyyy-MMM-dd HH:mm:ss zzzz z Z"));
                props.put("runtime.upTime", runtimeMxBean.getUptime());
                props.put("runtime.freeMemory", runtime.freeMemory());
                props.put("runtime.totalMemory", runtime.totalMemory());
                props.put("runtime.maxMemory", runtime.maxMemory());

                buf.append(props);
                buf.append('\n');
            } finally {
                // The stream is closed in finally so it is released even when a cluster call above
                // throws; a close failure is caught by the outer handler.
                if (hzProps != null) {
                    hzProps.close();
                }
            }

        } catch (Exception e) {
            LOGGER.error("Error getting Hazelcast debug info: " + e);
        }
        return buf.toString();
    }//getClusterDebugProlog()



    /**
     * Fetch details for all distributed objects of the specified {@code inClass} type.
     *
     * @param inClass map class to match
     * @return list of matching instances
     */
    private static String getInstanceInfo(Class<?> inClass) {
        StringBuilder buf = new StringBuilder(400);
        try {
            // Brackets frame the listing; each match adds its name, partition key and service name
            // separated by semicolons.
            buf.append("[\n");
            for (DistributedObject distributedObject : HazelcastUtils.getDistributedObjects()) {
                // Matches when the object's runtime class is inClass or a subtype of it, so
                // passing IMap picks every object whose class implements IMap.
                if (inClass.isAssignableFrom(distributedObject.getClass())) {
                    buf.append(distributedObject.getName()).append("; ")
                            .append(distributedObject.getPartitionKey()).append("; ").
                            append(distributedObject.getServiceName()).append("\n");
                }
            }
            buf.append("]\n");
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
        }
        return buf.toString();
    }

    /**
     * The logger is initialised when the class loads, before any static method here can run, so
     * its position at the end of the class does not matter.
     */
    private static final Logger LOGGER = Logger.getLogger(HazelcastDebugUtils.class);
}
