package com.talbero.carina.diagnostic.portal;

import com.talbero.framework.rest.beans.TomcatDsList;
import com.talbero.framework.rest.beans.UcpDsList;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

/**
 * A facade interface for system diagnostics.
 */
public interface ISystemDiagnosticsBizFacade {

    /**
     * Spring bean id; lookups by name must use this exact string.
     */
    String BEAN_ID = "systemDiagnosticsBizFacade";

    String TEST_TABLE_NAME = "frm_carina_diag";

    /**
     * 1024 * 1024 bytes; dividing a byte count by it gives megabytes, e.g. 3145728 bytes is 3 MB.
     */
    static final int BYTES_IN_MB = 1048576;

    /**
     * Bytes per kilobyte, e.g. 2048 bytes is 2 KB.
     */
    static final int BYTES_IN_KB = 1024;

    String getSystemMetaData();

    String getThreadDiagnostics();

    /**
     * Returns thread deadlock info.
     *
     * @return thread deadlock info, or empty string when no deadlock
     */
    String getThreadDeadlocks();

    String getJvmDiagnostics();

    String getJvmMemoryDiagnostics();

    /**
     * Returns system packages and versions.
     *
     * @return package list, comma delimited
     */
    String getJvmPackages();

    String getDatabaseInfo();

    String getHibernateSettings();

    String getDatabaseServerInfo();

    String getQuartzJobSchedulerInfo();

    String getMuleESBInfo();

    /**
     * Returns name and status of current node.
     *
     * @return name:status
     */
    String getNodeStatus();

    String getVersion();

    /**
     * Starts database throughput measurements with the specified number of threads.
     *
     * @param inThreadCount set 0 to reset the thread count
     * @return whether the test was started
     */
    boolean startDbThroughputMeasurements(Integer inThreadCount);

    /**
     * Returns whether the test is started.
     *
     * @param inUcpName empty for any datasource
     * @return whether the test is started
     */
    boolean isDatabaseTestStarted(String inUcpName);

    /**
     * Starts monitoring network throughput.
     *
     * @param inTryCount
     * @param inDestinationHostname
     * @param inPort                0 default
     * @param inTimeoutThreshold    0 default
     * @return whether the test was started
     */
    boolean startNetworkTest(Integer inTryCount, String inDestinationHostname, Integer inPort,
                             Integer inTimeoutThreshold);

    /**
     * Checks if network throughput test is started.
     *
     * @param inDestinationHostname
     * @param inTestId
     * @return whether the test is started
     */
    boolean isNetworkTestStarted(String inDestinationHostname, String inTestId);

    String getDoSelfDiagnosis();

    /**
     * Delete diagnostic results.
     *
     * @param inIds
     * @return the messages collected while deleting
     */
    MessageCollector deleteDiagnosticResults(Serializable[] inIds);

    /**
     * Covers only datasources of the node handling the call, not the whole cluster.
     */
    TomcatDsList getLocalNodeTomcatDatasources();

    /**
     * Same local-node scope as the Tomcat datasource list above.
     */
    UcpDsList getLocalNodeUcpDatasources();
}
