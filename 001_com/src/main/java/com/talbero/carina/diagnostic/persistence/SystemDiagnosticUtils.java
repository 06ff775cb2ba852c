/*
 * Builds plain-text self-diagnosis reports about the running JVM, the configured database, archive
 * purging, connection pools and JVM memory, and copies connection pool settings into transfer
 * stubs. The JVM, DB and memory checks each start a StringBuilder with a header, append WARNING or
 * ERROR lines, and write "OK" only when nothing was added after that header. The JVM and DB checks
 * catch any exception, log it and still return the partial report. doJVMSelfDiagnosis stores the
 * detected server kind in the shared volatile _appServerType, and doDBSelfDiagnosis reads it, so
 * the DB data-source class check runs only after a JVM diagnosis has set TOMCAT. UCP pool values
 * are copied by reflection from two tables of field names, setter parameter types and category
 * bitmasks, while Tomcat pool values are copied directly through the pool's getters.
 */
package com.talbero.carina.diagnostic.persistence;

import com.talbero.carina.diagnostic.persistence.performance.DatabaseDiagnosticUtils;
import com.talbero.carina.diagnostic.portal.SelfDiagnosisParameters;
import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.DatabaseVersion;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.rest.beans.TomcatDataSourceStub;
import com.talbero.framework.rest.beans.TomcatDsList;
import com.talbero.framework.rest.beans.UcpDataSourceStub;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.unit.DataStorageUnit;
import com.talbero.framework.util.unit.UnitUtils;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.BeansException;
import org.springframework.util.StringUtils;

/**
 * Provides the means to generate system diagnostic.
 */
public class SystemDiagnosticUtils {

    /**
     * Logged together with the exception when a JVM or DB diagnosis fails, and also when a
     * memory-size string cannot be converted.
     */
    private static final String ERROR_GETTING_SELF_DIAGNOSIS_INFO = "Error getting selfDiagnosis Info";
    /**
     * Joins a required threshold to the actual value in the DB warning lines, for example "...
     * must be >= 4. Current value is 2".
     */
    private static final String CURRENT_VALUE_IS = ". Current value is ";
    /**
     * Bean name used to look up SelfDiagnosisParameters in PortalApplicationContext; the
     * connection pool checks and getExpectedUcpDsStatsClassName read their class-name constants
     * through it.
     */
    private static final String SELF_DIAGNOSIS_PARAMETERS = "selfDiagnosisParameters";
    /**
     * Prefix for every connection pool finding, followed by the bean or pool name.
     */
    private static final String DATASOURCE = "Datasource : ";

    /**
     * There are no instances; every member is static.
     */
    private SystemDiagnosticUtils() {
    }

    /**
     * Server kind detected from the JVM arguments; this class only ever assigns TOMCAT or OTHER.
     */
    public enum AppServer {
        TOMCAT,
        WEBLOGIC,
        WEBSPHERE,
        OTHER
    }
    ///////////////////////////////////////////
    // ---------- CONSTANTS SECTION -------- //
    ///////////////////////////////////////////

    private static final Logger LOGGER = Logger.getLogger(SystemDiagnosticUtils.class);
    /**
     * Single-parameter type arrays passed to getDeclaredMethod when a stub setter is looked up;
     * the primitive type must match the setter exactly, or the lookup throws NoSuchMethodException
     * and the field is reported as an error.
     */
    private static final Class<?>[] INT_PARM_TYPE = {int.class};
    private static final Class<?>[] STRING_PARM_TYPE = {String.class};
    private static final Class<?>[] BOOLEAN_PARM_TYPE = {boolean.class};
    private static final Class<?>[] LONG_PARM_TYPE = {long.class};
    /**
     * Invoked reflectively on a UCP data source to get its statistics object, both in
     * addUcpDataSourceDiagnostic and in getUcpStatsObject.
     */
    private static final String UCP_GET_STATISTICS_METHOD_NAME = "getStatistics";

    // ---- END of CONSTANTS section ------ //

    public static  final int UCPFIELDS_DIAGNOSTICS = 0x01;
    /**
     * Category bits are tested with bitwise AND in loadUcpDataSourceStub, so a field marked
     * DIAGNOSTICS | MONITORING (value 3) is loaded for a request of either 1 or 2.
     */
    public static  final int UCPFIELDS_MONITORING = 0x02;
    /**
     * All 32 bits set (-1 as an int), so ANDing it with any non-zero field mask gives a non-zero
     * result and every field in both tables is loaded.
     */
    public static  final int UCPFIELDS_ALL = 0xffffffff;

    //2-categories UCP bean field information
    private static final UcpDataSourceMethodInfo[] UCP_DSM_ROOT_INFOS = new UcpDataSourceMethodInfo[]{
        new UcpDataSourceMethodInfo("AbandonedConnectionTimeout", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("InitialPoolSize", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("MaxStatements", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),

        new UcpDataSourceMethodInfo("ConnectionWaitTimeout", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS | UCPFIELDS_MONITORING),
        new UcpDataSourceMethodInfo("InactiveConnectionTimeout", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("MinPoolSize", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("ConnectionHarvestTriggerCount", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("TimeToLiveConnectionTimeout", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("AvailableConnectionsCount", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("MaxConnectionReuseCount", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("ConnectionHarvestMaxCount", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("MaxIdleTime", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("TimeoutCheckInterval", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),

        new UcpDataSourceMethodInfo("MaxPoolSize", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS | UCPFIELDS_MONITORING),

        new UcpDataSourceMethodInfo("User", STRING_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("SQLForValidateConnection", STRING_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("ConnectionPoolName", STRING_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("URL", STRING_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("ConnectionFactoryClassName", STRING_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("ValidateConnectionOnBorrow", BOOLEAN_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("FastConnectionFailoverEnabled", BOOLEAN_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("MaxConnectionReuseTime", LONG_PARM_TYPE, UCPFIELDS_DIAGNOSTICS)
    };

    /**
     * Fields read from the object returned by getStatistics rather than from the data source
     * itself; the last three entries carry only the MONITORING bit, so a request with mask 1 skips
     * them.
     */
    private static final UcpDataSourceMethodInfo[] UCP_DSM_STATS_INFOS = new UcpDataSourceMethodInfo[]{
        new UcpDataSourceMethodInfo("AverageConnectionWaitTime", LONG_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("CumulativeFailedConnectionWaitTime", LONG_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("CumulativeConnectionWaitTime", LONG_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("PeakConnectionWaitTime", LONG_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),

        new UcpDataSourceMethodInfo("AverageBorrowedConnectionsCount", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("PeakConnectionsCount", INT_PARM_TYPE, UCPFIELDS_DIAGNOSTICS),
        new UcpDataSourceMethodInfo("BorrowedConnectionsCount", INT_PARM_TYPE,
                UCPFIELDS_DIAGNOSTICS | UCPFIELDS_MONITORING),
        new UcpDataSourceMethodInfo("CumulativeFailedConnectionWaitCount", LONG_PARM_TYPE,
                UCPFIELDS_DIAGNOSTICS | UCPFIELDS_MONITORING),
        new UcpDataSourceMethodInfo("CumulativeConnectionUseTime", LONG_PARM_TYPE,
                UCPFIELDS_DIAGNOSTICS | UCPFIELDS_MONITORING),

        // following are only for Monitoring
        new UcpDataSourceMethodInfo("CumulativeSuccessfulConnectionWaitTime", LONG_PARM_TYPE, UCPFIELDS_MONITORING),
        new UcpDataSourceMethodInfo("CumulativeSuccessfulConnectionWaitCount", LONG_PARM_TYPE, UCPFIELDS_MONITORING),
        new UcpDataSourceMethodInfo("CumulativeConnectionBorrowedCount", LONG_PARM_TYPE, UCPFIELDS_MONITORING)
    };
    /**
     * Written by doJVMSelfDiagnosis and read by doDBSelfDiagnosis; volatile so a value written on
     * one thread is visible to another. It stays null until a JVM diagnosis has run, and null
     * never equals TOMCAT.
     */
    private static volatile AppServer _appServerType;
    public static final String LINE_END = ".\n";
    /**
     * Shown in place of a setting that could not be read, and passed as the fallback argument to
     * getProcessorArchitectureSupport.
     */
    private static final String UNDEFINED = "undefined";
    public static final char LINE_FEED = '\n';


    /**
     * Checks the JVM properties and options against the configured JVM thresholds.
     */
    public static String doJVMSelfDiagnosis(SelfDiagnosisParameters inDiagParams) {
        // The report starts with the header, and every finding below is appended in the order the
        // checks run.
        StringBuilder diag = new StringBuilder(400);
        // Its length is compared with the report's length at the end to decide whether any finding
        // was appended.
        String header = "JVM SELF-DIAGNOSIS\n\n";
        diag.append(header);

        try {

            // The threshold keys read below are "mx:32bit", "mx:64bit" and "mx:64bit:concgc"; if
            // one is missing, get returns null, getMin throws, and the catch block ends the
            // remaining checks.
            Map<String, SelfDiagnosisParameters.Threshold> jvmThresholds = inDiagParams.getJvmThresholds();

            // Gather the JVM properties
            Map<String, String> props = new HashMap<>();

            // The name is collected both from the runtime bean and from java.vm.name because the
            // client-mode check below falls back from the first to the second.
            RuntimeMXBean bean = ManagementFactory.getRuntimeMXBean();
            props.put("JVM:vmName", bean.getVmName());
            props.put("JVM:java.vm.name", System.getProperty("java.vm.name"));
            props.put("JVM:sun.arch.data.model", System.getProperty("sun.arch.data.model"));
            props.put("JVM:java.version", System.getProperty("java.version"));
            List<String> jvmArgs = bean.getInputArguments();
            // DatabaseDiagnosticUtils.findProperty is called with false for the -Xms and -Xmx
            // options and true for the -XX and -D options, and its result is kept as a string for
            // later parsing.
            props.put("JVM:-Xms", DatabaseDiagnosticUtils.findProperty(jvmArgs, "-Xms", false));
            props.put("JVM:-Xmx", DatabaseDiagnosticUtils.findProperty(jvmArgs, "-Xmx", false));
            props.put("JVM:-XX:PermSize", DatabaseDiagnosticUtils.findProperty(jvmArgs, "-XX:PermSize", true));
            props.put("JVM:-XX:MaxPermSize", DatabaseDiagnosticUtils.findProperty(jvmArgs, "-XX:MaxPermSize", true));
            // TOMCAT when either catalina option yields text, otherwise OTHER; every run
            // overwrites the value left by the previous one.
            _appServerType = (StringUtils.hasText(DatabaseDiagnosticUtils.findProperty(jvmArgs, "-Dcatalina.base", true)) ||
                    StringUtils.hasText(DatabaseDiagnosticUtils.findProperty(jvmArgs, "-Dcatalina.home", true))) ? AppServer.TOMCAT : AppServer.OTHER;

            // --------------- BEGIN: THE PORTION THAT CHECKS THE 32-BIT VERSION OF THE JAVA/JDK --------------- //

            // Check whether the JVM is 64-bit
            String propValue;
            // Only the exact value "32" takes the 32-bit paths; any other value, including null
            // when the property is absent, goes through the 64-bit branches below.
            String arch = props.get("JVM:sun.arch.data.model");
            if ("32".equals(arch)) {
                diag.append("ERROR: You must be running a 64-bit Java JVM.\n");

                // Java may be running in client mode as evidenced by the value of the property
                // java.vm.name or java.vmname.
                // This alternate check is conditional on the fact that a 32-bit version of JVM is running
                propValue = props.get("JVM:vmName");

                // The runtime bean name is checked first; java.vm.name is consulted only when that
                // name has no text or already contains "Server", so at most one client-mode error
                // is appended.
                if (StringUtils.hasText(propValue) && !propValue.contains("Server")) {
                    diag.append("ERROR: Application JVM is running in client mode. Please use server mode.\n");
                } else {
                    propValue = props.get("JVM:java.vm.name");

                    if (StringUtils.hasText(propValue)) {
                        if (!propValue.contains("Server")) {
                            diag.append("ERROR: Application JVM is running in client mode. Please use server mode.\n");
                        }
                    }
                }
            }

            // Java 8 ignores the MaxPermSize option but will produce a warning stating that this option should be removed
            propValue = props.get("JVM:-XX:MaxPermSize");

            // Any non-empty value produces the warning, whatever the running Java version is.
            if (!org.apache.commons.lang.StringUtils.isEmpty(propValue)) {
                diag.append("WARNING: JVM option '-XX:MaxPermSize' can be removed as it is ignored in Java 8.\n");
            }

            // --------------- END: THE PORTION THAT CHECKS THE 32-BIT VERSION OF THE JAVA/JDK --------------- //

            // --------------- Begin: PORTION OF THE DIAGNOSTIC TO GET JVM MEMORY ALLOCATION AND GARBAGE COLLECTION OPTIONS  --------------- //

            // Now check the JVM memory size
            propValue = props.get("JVM:-Xms");  //convert the values to Megabytes
            // convertMemoryToMB returns -1 when the option has no text or cannot be converted, and
            // that -1 is tested as the "undefined" case below.
            Long msSizeInMBs = convertMemoryToMB(propValue);

            propValue = props.get("JVM:-Xmx");  //convert the values to Megabytes
            Long mxSizeInMBs = convertMemoryToMB(propValue);
            Long minMx;

            String mBytes = " MB.\n"; // message

            if ("32".equals(arch)) {
                // Minimum heap in megabytes taken from the configured thresholds; a 32-bit JVM
                // gets both the architecture error above and this memory check.
                minMx = jvmThresholds.get("mx:32bit").getMin();

                // -1 means -Xmx was absent or unreadable, so the message asks for the minimum
                // instead of quoting a value.
                if (mxSizeInMBs.longValue() == -1L) {
                    diag.append("ERROR: The maximum size of the memory allocation pool is undefined. Set JVM option '-Xmx' to a minimum of ").append(minMx).append(
                            mBytes);
                } else if ((mxSizeInMBs < minMx)) {
                    diag.append("ERROR: The maximum size of the memory allocation pool is ").
                            append(mxSizeInMBs).append(" MB, which is too small. Set JVM option '-Xmx' to a minimum of ").
                            append(minMx).append(mBytes);
                }
            } else {
                // 64-bit path: the same minimum check as for 32-bit, using the "mx:64bit"
                // threshold, followed by the garbage collector advice.
                minMx = jvmThresholds.get("mx:64bit").getMin();

                if (mxSizeInMBs.longValue() == -1L) {
                    diag.append("ERROR: The maximum size of the memory allocation pool is undefined. Set JVM option '-Xmx' to a minimum of ").append(minMx).append(
                            mBytes);
                } else {
                    // The comparison unboxes both Longs; for example, -Xmx of 2048 MB against a
                    // minimum of 4096 appends the error.
                    if (mxSizeInMBs < minMx) {
                        diag.append("ERROR: The maximum size of the memory allocation pool is \"").append(mxSizeInMBs).append(" MB. " +
                                "Set JVM option '-Xmx' to a minimum of ").append(minMx).append(mBytes);
                    }
                    // The collector options are suggested only for heaps strictly above the
                    // "mx:64bit:concgc" minimum; with a threshold of 4096, an -Xmx of 8192 MB
                    // triggers the three checks and exactly 4096 does not.
                    if (mxSizeInMBs > (jvmThresholds.get("mx:64bit:concgc").getMin())) {
                        // The local findProperty matches by prefix, so "-XX:MaxGCPauseMillis" is
                        // satisfied by an argument with any value, such as
                        // "-XX:MaxGCPauseMillis=200".
                        if (!findProperty(jvmArgs, "-XX:+UseG1GC")) {
                            diag.append("Warning: Turn on JVM option '-XX:+UseG1GC'.\n");
                        }
                        if (!findProperty(jvmArgs, "-XX:MaxGCPauseMillis")) {
                            diag.append("Warning: Turn on JVM option '-XX:MaxGCPauseMillis=750'.\n");
                        }
                        if (!findProperty(jvmArgs, "-XX:InitiatingHeapOccupancyPercent")) {
                            diag.append("Warning: Turn on JVM option '-XX:InitiatingHeapOccupancyPercent=70'.\n");
                        }                      
                    }
                }
            }

            // Long.equals compares the values, so both sizes being -1 (both options missing) gives
            // no warning, while -Xms unset (-1) with -Xmx at 4096 does.
            if (!mxSizeInMBs.equals(msSizeInMBs)) {
                diag.append("Warning: JVM options -Xms and -Xmx should be set to the same value. Make -Xms=-Xmx.\n");
            }

            // OK we have the memory bounds sized - now make sure that garbage collection stats options are turned on
            if (!findProperty(jvmArgs, "-verbose:gc") || 
                    !findProperty(jvmArgs, "-XX:+PrintGCDetails") || 
                    !findProperty(jvmArgs, "-XX:+PrintGCDateStamps") || 
                    !findProperty(jvmArgs, "-Xloggc:")) {
                
                // One warning lists all four options, even when only one of them is missing from
                // the JVM arguments.
                diag.append("Warning: Turn on garbage collection statistics, e.g.:\n").append("-verbose:gc\n")
                        .append("-XX:+PrintGCDetails\n").append("-XX:+PrintGCDateStamps\n").append("-Xloggc:c:\\gc_service_<port_number or node_name>.log\n");
            }

            // --------------- END: PORTION OF THE DIAGNOSTIC TO GET JVM MEMORY ALLOCATION AND GARBAGE COLLECTION OPTIONS  --------------- //

            // Check the JAVA version, and whether the HeapDumpOnCtrlBreak option is on for the versions that have it.
            propValue = props.get("JVM:java.version");

            // Any version string that does not start with "1.8", such as "11.0.2", gets the error;
            // a missing version adds nothing.
            if (StringUtils.hasText(propValue)) {
                if (!propValue.startsWith("1.8")) {
                    diag.append("ERROR: You must be running the latest version of Java 1.8 JDK\n");
                }
            }

            // A version starting with "1.5.0_2" also fails the 1.8 check above, so such a JVM gets
            // both the version error and, when the option is absent, this warning.
            if (StringUtils.hasText(propValue)) {
                if (propValue.startsWith("1.5.0_2")) {
                    if (!findProperty(jvmArgs, "-XX:+HeapDumpOnCtrlBreak")) {
                        diag.append("Warning: Turn on '-XX:+HeapDumpOnCtrlBreak'.\n");
                    }
                }
            }

        } catch (Exception thrw) {
            // Any exception stops the remaining checks; findings appended before it stay in the
            // report.
            LOGGER.error(ERROR_GETTING_SELF_DIAGNOSIS_INFO, thrw);
        }

        // The report is "OK" only when nothing was appended after the header.
        if (diag.length() == header.length()) {
            diag.append("OK\n");
        }

        // Two line feeds close the report, after either the findings or "OK".
        return diag.append("\n\n").toString();
    }

    /**
     * Generic checks (server architecture, collation, user preferences) run first; then either the
     * DatabaseType.ORACLE path delegated to DatabaseDiagnosticUtils, or, for other types,
     * data-source pool checks against configured thresholds, with extra server configuration
     * checks for DatabaseType.SQLSERVER. inDbPerformanceHelper is only passed on to the ORACLE
     * path.
     */
    public static String doDBSelfDiagnosis(SelfDiagnosisParameters inDiagParams, DatabaseHelper inDbHelper,
                                           DatabaseHelper inDbPerformanceHelper) {
        StringBuilder diag = new StringBuilder(400);
        // The type and version are read before the try block, so a failure here propagates to the
        // caller instead of being logged.
        DatabaseType dbType = inDbHelper.databaseType();
        DatabaseVersion dbVersion = inDbHelper.databaseVersion();
        // The version is added to the header only when it is not UNKNOWN, for example "(Configured
        // as: X, Y)" versus "(Configured as: X)".
        String header = "DB SELF-DIAGNOSIS\n(Configured as: " + dbType +
                (DatabaseVersion.UNKNOWN == dbVersion ? "" : ", " + dbVersion) + ")\n\n";
        diag.append(header);

        try {
            // Gather the DB properties
            Map<String, String> props = new HashMap<>();
            props.put("DB:version", inDbHelper.getProductName());
            props.put("DB:driver", inDbHelper.getDriverName());

            // The same "primaryDataSource" object is later read by reflection for maxActive,
            // maxWait and testOnBorrow, and its class name is compared on Tomcat.
            DataSource dataSource = (DataSource) Roastery.getBean("primaryDataSource");
            Class<? extends DataSource> dataSourceClass = dataSource.getClass();
            props.put("DB:dataSource", dataSourceClass.getName());

            // Null when the factory bean cannot be obtained or its call throws;
            // getPerformanceBizFacade logs those cases.
            IDbPerformanceBizFacade dbPerfBizfacade = getPerformanceBizFacade();

            // Returns early, so this report gets neither the "OK" line nor the two closing line
            // feeds.
            if (dbPerfBizfacade == null) {
                diag.append("FATAL: system data source is not configured.").append(" Please review and make necessary changes" +
                        " in the application context file (apex.xml, billing.xml etc.)").append('\n');

                return diag.toString();
            }

            // Check whether the DB server support the 64-bit environment
            String dbServerArch = dbPerfBizfacade.getProcessorArchitectureSupport(1, UNDEFINED);

            // No warning when the architecture has no text; otherwise any value other than exactly
            // "64-bit" is reported.
            if (StringUtils.hasText(dbServerArch)) {
                // OK, the database selected has ITS own notion of what "64-bit" means
                if (!"64-bit".equals(dbServerArch)) {
                    diag.append("Warning: DB Server architecture should support a 64-bit environment for better performance. Current DB engine is ")
                            .append(dbServerArch).append(".")
                            .append(" DBA help is required").append('\n');
                }
            }

            // Check whether the DB collation is NOT case sensitive
            String collation = inDbHelper.getDatabaseCollation().toUpperCase();

            // The collation was upper-cased, so a name such as "Latin1_General_cs_as" also matches
            // "_CS".
            if (collation.contains("_CS")) {
                diag.append("Error: DB collation should be case insensitive. Current collation is ")
                        .append(collation).append(". ").append(" DBA help is required").append('\n');
            }

            // Appends its own findings straight into this report.
            DatabaseDiagnosticUtils.checkUserPreferences(diag, inDbHelper);

            // On the ORACLE path the edition line is always appended, so the report never falls
            // back to "OK" there.
            if (inDbHelper.isDatabaseType(DatabaseType.ORACLE)) {
                if (inDbHelper.isDatabaseEnterpriseEdition()) {
                    diag.append("\nINFO: Enterprise Edition.\n");
                } else {
                    diag.append("\nINFO: Not Enterprise Edition.\n");
                }

                // Oracle self-diagnosis - continue
                DatabaseDiagnosticUtils.dbSefDiagnosisForOracle(dbPerfBizfacade, inDiagParams, diag, props, inDbHelper, inDbPerformanceHelper);
            } else
            {
                // On Tomcat, check that the default supported data source class is configured
                if (_appServerType == AppServer.TOMCAT) {
                    // Checked only when a prior JVM diagnosis set TOMCAT; the data-source class
                    // name must equal the "db:datasource:other:tomcat" constant exactly.
                    String propValue = props.get("DB:dataSource");

                    if (!inDiagParams.getConstant("db:datasource:other:tomcat").equals(propValue)) {
                        diag.append("\nERROR: Non default dataSource '").append(propValue).
                                append("'. The default supported datasource is set to '").
                                append(inDiagParams.getConstant("db:datasource:other:tomcat")).append("'").
                                append(" Please review and make necessary changes in the application context file (apex.xml, billing.xml etc.)").append(".\n");
                    }
                }

                // Check the number of CPUs available to the DB instance against the configured minimum
                Map<String, SelfDiagnosisParameters.Threshold> dbThresholds = inDiagParams.getDbThresholds();
                // A null CPU count skips the warning rather than counting as too low.
                Integer numOfCPUs = dbPerfBizfacade.getNumberOfCPUs(1);
                // The configured Long minimum is narrowed to an int for the comparison.
                Integer minNumOfCPUs = dbThresholds.get("numCPUsPerInstance").getMin().intValue();   // get the minimum value from predefined/configured thresholds

                if ((numOfCPUs != null) && (numOfCPUs < minNumOfCPUs)) {
                    diag.append("\nWARNING: DB Server instance number of CPUs must be >= ").append(minNumOfCPUs).
                            append(CURRENT_VALUE_IS).append(numOfCPUs).append(" DBA help is required").
                            append(LINE_END);
                }

                //check for the maxActive property
                String propValue = DatabaseDiagnosticUtils.getPropertyByReflection(dataSource, "getMaxActive");
                // An unreadable maxActive becomes -1, which falls below any positive error
                // threshold and is shown as "undefined".
                Integer propInt = Integer.valueOf(propValue == null ? "-1" : propValue);
                // For example, with error 20 and warn 50, a maxActive of 10 gives the ERROR line,
                // 30 gives the WARNING line and 60 adds nothing.
                Long errorThresh = dbThresholds.get("connMaxActive").getError();    // get the thresholds from the SelfDiagnosticParameters Bean
                Long warnThresh = dbThresholds.get("connMaxActive").getWarn();

                //Error condition when below errorThresh or UNDEFINED
                if (propInt.intValue() < errorThresh) {
                    diag.append("\nERROR: The db connection setting 'maxActive' must be >= ").
                            append(warnThresh).append(CURRENT_VALUE_IS).append(propInt.intValue() == -1 ? UNDEFINED : propInt).
                            append(" Please review and make necessary changes in the application context file (apex.xml, billing.xml etc.)").append(".\n");
                } else if (propInt.intValue() < warnThresh) {
                    diag.append("\nWARNING: The db connection setting 'maxActive' must be >= ").
                            append(warnThresh).append(CURRENT_VALUE_IS).append(propInt.intValue() == -1 ? UNDEFINED : propInt).
                            append(" Please review and make necessary changes in the application context file (apex.xml, billing.xml etc.)").append(".\n");
                }
                //check for the maxWait property
                propValue = DatabaseDiagnosticUtils.getPropertyByReflection(dataSource, "getMaxWait");
                propInt = Integer.valueOf(propValue == null ? "-1" : propValue);
                // The maxWait range is inclusive; for example, with bounds 5000 and 30000, an
                // undefined maxWait (-1) falls below the lower bound and is reported as
                // "undefined".
                Long lowThresh = dbThresholds.get("connMaxWait").getLow();     // get the thresholds from the SelfDiagnosticParameters Bean
                Long highThresh = dbThresholds.get("connMaxWait").getHigh();
                Long recommValue = dbThresholds.get("connMaxWait").getRecommended();

                if (propInt.intValue() < lowThresh || propInt.intValue() > highThresh) {
                    diag.append("\nWARNING: The recommended value for the db connection setting 'maxWait' is between ").
                            append(lowThresh).append(" and ").append(highThresh).append(" ms.")
                            .append(" A good value is ").append(recommValue).append(CURRENT_VALUE_IS)
                            .append(propInt.intValue() == -1 ? UNDEFINED : propInt).append(" Please review and make necessary changes" +
                                    " in the application context file (apex.xml, billing.xml etc.)").append(".\n");
                }

                //check that the 'testOnBorrow' property is set true
                propValue = DatabaseDiagnosticUtils.getPropertyByReflection(dataSource, "isTestOnBorrow");

                // parseBoolean is true only for "true" ignoring case, so a null or any other text
                // gives the warning.
                if (!Boolean.parseBoolean(propValue)) {
                    diag.append("\nWARNING: The db connection setting 'testOnBorrow' should be set to 'true'.")
                            .append(" Please review and make necessary changes in the application context file (apex.xml, billing.xml etc.)").append(".\n");
                }

                // this is MS SQL db fields checks
                if (dbType == DatabaseType.SQLSERVER) {
                    //check for maping db fields than should have non-default values
                    List<Map<String, Object>> confs = dbPerfBizfacade.fetchImportantConfigurations();

                    // Each row supplies the name and the value_in_use, which is cast to Integer
                    // and unboxed in the comparisons below.
                    for (Map<String, Object> conf : confs) {
                        String parameter = (String) conf.get("name");
                        Integer value = (Integer) conf.get("value_in_use");

                        // Names not listed here are ignored; "optimize for ad hoc workloads" is
                        // matched but not checked.
                        switch (parameter) {
                            case "priority boost":
                                if (value != 0) {
                                    diag.append("\nWARNING: 'priority boost' should be 0. ").
                                            append(" DBA help is required").append(LINE_END);
                                }
                                break;
                            case "cost threshold for parallelism":
                                // Any value other than 5 is reported, together with the value
                                // itself.
                                if (value != 5) {
                                    diag.append("\nWARNING: 'Cost threshold for parallelism' has not default value: ")
                                            .append(value).append(". ").append(" DBA help is required").append(LINE_END);
                                }
                                break;
                            case "lightweight pooling":
                                if (value != 0) {
                                    diag.append("\nWARNING: 'lightweight pooling' should be 0. Currently set to ")
                                            .append(value).append(" DBA help is required").append(LINE_END);
                                }
                                break;
                            case "max degree of parallelism":
                                // Only the value 0 is reported for max degree of parallelism.
                                if (value == 0) {
                                    diag.append("\nWARNING: 'max degree of parallelism' = 0. ").
                                            append(" DBA help is required").append(LINE_END);
                                }
                                break;
                            case "max server memory (MB)":
                                // Integer.MAX_VALUE is the value treated as "no limit".
                                if (value == Integer.MAX_VALUE) {
                                    diag.append("\nWARNING: 'max server memory (MB)' has no limit, value is: ").append(value).append(". ")
                                            .append(" DBA help is required").append(LINE_END);
                                }
                                break;
                            case "optimize for ad hoc workloads":
                                // nothing to check
                                break;
                        }
                    }

                    //collecting all required settings in bulk

                    Map<String, Object> setting = dbPerfBizfacade.fetchImportantSettings();
                    // All settings come from one call, and the Boolean values are unboxed in the
                    // if statements below.
                    String recoveryModel = (String) setting.get("Recovery Model");
                    String pageVerifyOption = (String) setting.get("Page Verify Option");
                    Boolean isAutoCreateStats = (Boolean) setting.get("is_auto_create_stats_on");
                    Boolean isAutoUpdateStats = (Boolean) setting.get("is_auto_update_stats_on");
                    Boolean isAutoUpdateStatsAsync = (Boolean) setting.get("is_auto_update_stats_async_on");
                    String snapshotIsolationLevel = (String) setting.get("snapshot_isolation_state_desc");
                    Boolean isReadCommittedOn = (Boolean) setting.get("is_read_committed_snapshot_on");
                    Boolean isAutoClose = (Boolean) setting.get("is_auto_close_on");
                    Boolean isAutoShrink = (Boolean) setting.get("is_auto_shrink_on");

                    //comparing them

                    diag.append("\nINFO: 'Recovery Model' is set to: " + recoveryModel + ". ").append('\n');

                    // A null page-verify option also differs from "CHECKSUM" and is reported.
                    if (!"CHECKSUM".equals(pageVerifyOption)) {
                        diag.append("\nWARNING: 'Page Verify Option' is not CHECKSUM: ").
                                append(pageVerifyOption).append(". ").append(" DBA help is required").append('\n');
                    }

                    if (!isAutoCreateStats) {
                        diag.append("\nERROR: 'Auto Create Statistics' is not set. ").append(" DBA help is required").append('\n');
                    }

                    if (!isAutoUpdateStats) {
                        diag.append("\nWARNING: 'Auto Update Statistics' is not set. ").append(" DBA help is required").append('\n');
                    }

                    if (!isAutoUpdateStatsAsync) {
                        diag.append("\nWARNING: 'Auto Update Statistics' is not asynchronous. ").
                                append(" DBA help is required").append('\n');
                    }

                    // A null state also differs from "OFF" and is reported as set.
                    if (!"OFF".equals(snapshotIsolationLevel)) {
                        diag.append("\nERROR: 'Snapshot Isolation Level' is set. ").append(" DBA help is required").append('\n');
                    }

                    if (!isReadCommittedOn) {
                        diag.append("\nERROR: Database option READ_COMMITTED_SNAPSHOT must be set to ON. ")
                                .append(" DBA help is required").append('\n');
                    }

                    if (isAutoClose) {
                        diag.append("\nERROR: 'Auto Close' option is set. ").append(" DBA help is required").append('\n');
                    }

                    if (isAutoShrink) {
                        diag.append("\nERROR: 'Auto Shrink' option is set. ").append(" DBA help is required").append('\n');
                    }

                    // checking memory dumps
                    String dumps = dbPerfBizfacade.fetchMemoryDumps();

                    // Memory dump text is reported only when it has text; the same text is
                    // appended again to each pressure warning below.
                    if (StringUtils.hasText(dumps)) {
                        diag.append("\nWARNING: ").append(dumps).append(" DBA help is required").append('\n');
                    }

                    // sample the task counts repeatedly and keep the maximum of each
                    Integer avgTasksCount = 0;
                    // Although these variables are named averages, the loop below keeps the
                    // highest value seen in any sample.
                    Integer avgRunnableTasksCount = 0;
                    Integer avgPendingTasksCount = 0;
                    // Fifty samples are taken and the maximum of each count is kept; for example,
                    // samples of 3, 12 and 7 keep 12, which exceeds 9 and raises the warning.
                    for (int i = 0; i < 50; i++) {
                        Map<String, Object> taskCounts = dbPerfBizfacade.fetchAverageTasksCounts();

                        Integer countProbe = (Integer) taskCounts.get("Avg Task Count");
                        // Each probe is unboxed for the comparison; the larger of the probe and
                        // the running maximum is kept.
                        avgTasksCount = countProbe > avgTasksCount ? countProbe : avgTasksCount;

                        Integer runnableCountProbe = (Integer) taskCounts.get("Avg Runnable Task Count");
                        avgRunnableTasksCount = runnableCountProbe > avgRunnableTasksCount ? runnableCountProbe : avgRunnableTasksCount;

                        Integer pendingCountProbe = (Integer) taskCounts.get("Avg Pending DiskIO Count");
                        avgPendingTasksCount = pendingCountProbe > avgPendingTasksCount ? pendingCountProbe : avgPendingTasksCount;
                    }

                    // Each pressure warning fires when its maximum sample is strictly above 9.
                    if (avgTasksCount > 9) {
                        diag.append("\nWARNING: there is an indication of blocking/deadlocking. ").append(dumps).append(" DBA help is required").append('\n');
                    }
                    if (avgRunnableTasksCount > 9) {
                        diag.append("\nWARNING: there is an indication of CPU pressure. ").append(dumps).append(" DBA help is required").append('\n');
                    }
                    if (avgPendingTasksCount > 9) {
                        diag.append("\nWARNING: there is an indication of disk pressure. ").append(dumps).append(" DBA help is required").append('\n');
                    }
                }
                // The database is not one of the ORACLE_* flavors, but a generic db, add general info about the host:
                diag.append('\n');
                // This host information is appended for every non-ORACLE type, so that path never
                // ends with the "OK" line.
                diag.append("\nINFO: ").append(dbPerfBizfacade.getPhysicalMemory(0));
                diag.append('\n');
                diag.append(dbPerfBizfacade.fetchAggreggatedLogins());
                diag.append('\n');
                diag.append(dbPerfBizfacade.fetchDatabasesGeneralInfo());
            }

        } catch (Exception thrw) {
            // The exception is logged and the findings gathered so far are returned.
            LOGGER.error(ERROR_GETTING_SELF_DIAGNOSIS_INFO, thrw);
        }

        // The report is "OK" only when nothing followed the header.
        if (diag.length() == header.length()) {
            diag.append("OK\n");
        }

        return diag.append("\n\n").toString();
    }


    /**
     * Checks if the archive purge is scheduled and have any issues
     *
     * @param inDbHelper - database helper (information about database)
     * @return text representation of the issues
     */
    @NotNull
    public static String doArchivePurgeSelfDiagnosis(DatabaseHelper inDbHelper) {
        // Every purge state row is selected; rows with zero or null TOTAL_PURGED get the
        // "never purged" line below.
        String stateQuery = "select NAME, LAST_RUN, LAST_DURATION, LAST_COUNT, TOTAL_PURGED, STATUS, COMPLEX_NAME from ARCHIVE_PURGE_STATE";
        // One row per entity, with the number of failed purge entries recorded for it.
        String failedQuery = "select count(*) as COUNTER, ENTITY_NAME from ARGO_PURGED_FAILED_ENTITIES group by ENTITY_NAME";
        // There is no try block here, so a query failure propagates to the caller.
        List<Map<String, Object>> states = inDbHelper.queryForList(stateQuery);
        List<Map<String, Object>> failures = inDbHelper.queryForList(failedQuery);
        StringBuilder purgeStatsInfo = new StringBuilder();

        // Empty when ARCHIVE_PURGE_STATE has no rows.
        if (states.isEmpty()) {
            // This line is then framed by the WARNING header inserted below.
            purgeStatsInfo.append("Purge was never scheduled\n");
        }

        //combining failed queries logs
        StringBuilder purgeFailuresInfo = new StringBuilder();
        // Each failed entity becomes one line; the count is read through Number, so any numeric
        // column type works.
        for (Map<String, Object> failure : failures) {
            String entityName = (String) failure.get("ENTITY_NAME");
            Number failuresCount = (Number) failure.get("COUNTER");
            purgeFailuresInfo.append("A purge query for " + entityName + " entity has " + failuresCount.longValue() + " failure(s).\n");
        }

        if (!purgeFailuresInfo.toString().isEmpty()) {
            // The ERROR header is inserted only once at least one failure line exists.
            purgeFailuresInfo.insert(0,"\n\nERROR:  Following purge failures occured:\n");
        }


        //combining cases when tables can't be purged
        for (Map<String, Object> state : states) {
            // Every state row is checked for two conditions independently, so one entity can add
            // two lines.
            String entityName = (String) state.get("NAME");
            String status = (String) state.get("STATUS");

            // Only the exact status "SUSPENDED" is reported.
            if ("SUSPENDED".equals(status)) {
                purgeStatsInfo.append("Entity: " + entityName + " purging status is SUSPENDED\n");
            }

            Number totalPurged = (Number) state.get("TOTAL_PURGED");
            if (totalPurged == null || totalPurged.longValue() == 0) {
                purgeStatsInfo.append("A purge query for " + entityName + " entity has never purged any records.\n");
            }
        }

        //if purgeStatsInfo contain an information then adding warning to it
        if (!purgeStatsInfo.toString().isEmpty()) {
            // The WARNING header frames both the "never scheduled" line and the per-entity lines.
            purgeStatsInfo.insert(0,"\n\nWARNING: Please review purging settings:\n");
        }

        // Failures come before warnings; the result is empty when there are no failures and every
        // state row has purged records and is not suspended.
        return purgeFailuresInfo.append(purgeStatsInfo).toString();
    }

    /**
     * Try and fetch data source bean. Suppress exception, just return null in case of any error.
     *
     * @param inDsBeanName bean name to retrieve
     * @return found data source instance or null
     */
    @Nullable
    public static DataSource tryFetchDataSource(@NotNull String inDsBeanName) {
        // Only BeansException is turned into null; other exceptions, such as a failed cast,
        // propagate.
        DataSource dataSource;
        try {
            // The bean is cast to DataSource, so a bean of another type throws ClassCastException.
            dataSource = (DataSource) Roastery.getBean(inDsBeanName);
        } catch (BeansException beansException) {
            //this is fine, we do not need to find out if it is real exception
            LOGGER.info(String.format("unable to retrieve DataSource bean(%s); message(%s)", inDsBeanName, beansException));
            dataSource = null;
        }
        return dataSource;
    }

    /**
     * Dump all known data source usage statistics.
     *
     * @return diagnostic information string
     */
    @NotNull
    protected static String doConnectionPoolSelfDiagnosis() {
        // Collects the names of all DataSource beans, including those in ancestor bean factories.
        final String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(Roastery.getBeanFactory(), DataSource.class);
        // Returns an empty string without reading the parameters bean when no data source is
        // defined.
        if (beanNames.length == 0) {
            return "";
        }

        final SelfDiagnosisParameters parameters =
                (SelfDiagnosisParameters) PortalApplicationContext.getBean(SELF_DIAGNOSIS_PARAMETERS);
        // UCP data sources are recognised only by an exact match between their class name and this
        // configured constant.
        final String oracleDsClassName = parameters.getConstant("db:datasource:oracle");

        StringBuilder diagResult = new StringBuilder();
        for (String beanName : beanNames) {
            final DataSource beanDs = tryFetchDataSource(beanName);

            if (beanDs != null) {
                // Tomcat pools are tested first with instanceof; a data source that is neither a
                // Tomcat pool nor of the configured class contributes nothing.
                if (beanDs instanceof org.apache.tomcat.jdbc.pool.DataSource) {
                    org.apache.tomcat.jdbc.pool.DataSource tomcatDs = (org.apache.tomcat.jdbc.pool.DataSource) beanDs;
                    addTomcatDataSourceDiagnostic(diagResult, tomcatDs);
                } else if (beanDs.getClass().getName().equals(oracleDsClassName)) {
                    addUcpDataSourceDiagnostic(diagResult, beanDs, beanName);
                }
            }
        }
        // Findings from all pools are concatenated in bean-name order.
        return diagResult.toString();
    }

    /**
     * Reads the maximum pool size from the data source and the usage counters from its statistics
     * object, then appends findings about abandoned connections, wait times and connection usage
     * for one UCP pool.
     */
    private static void addUcpDataSourceDiagnostic(@NotNull StringBuilder inOutDiagResult, @NotNull DataSource inDs, @NotNull String inBeanName) {
        final SelfDiagnosisParameters parameters =
                (SelfDiagnosisParameters) PortalApplicationContext.getBean(SELF_DIAGNOSIS_PARAMETERS);
        final String datasourceStatsClassName = parameters.getConstant("db:datasource:oracle:stats");
        // The maximum comes from the data source itself, while every other number below comes from
        // the statistics object.
        int maxConn = (int) invokeDsMethod(inOutDiagResult, inDs, "getMaxPoolSize");
        int abandonedCount, avrgBorrowed, peakBorrowed, borrowedNow;
        long avrgWait, peakWait;

        Class<? extends DataSource> dataSourceClass = inDs.getClass();
        try {
            // getDeclaredMethod finds only methods declared by the runtime class itself, not
            // inherited ones; a missing method lands in the catch block.
            Method dsMethod = dataSourceClass.getDeclaredMethod(UCP_GET_STATISTICS_METHOD_NAME);

            Object stats = dsMethod.invoke(inDs);
            // A null statistics object adds an error text; a statistics object of an unexpected
            // class returns silently.
            if (stats == null) {
                inOutDiagResult.append("error: no stats available");
                return;
            } else if (!datasourceStatsClassName.equals(stats.getClass().getName())) {
                // do nothing if the string do not match
                return;
            }

            // invokeDsMethod reports its own failures into the same report before the value is
            // cast.
            abandonedCount = (int) invokeDsMethod(inOutDiagResult, stats, "getAbandonedConnectionsCount");
            // Any abandoned connection is reported, with the count.
            if (abandonedCount > 0) {
                inOutDiagResult.append(DATASOURCE + inBeanName + " has " + abandonedCount + " abandoned connections.\n").
                        append("This usually indicates incompleted or long transactions in JBPM or QUARTZ frameworks.\nUse performance troubleshoting guide.");
            }

            avrgWait = (long) invokeDsMethod(inOutDiagResult, stats, "getAverageConnectionWaitTime");
            peakWait = (long) invokeDsMethod(inOutDiagResult, stats, "getPeakConnectionWaitTime");
            avrgBorrowed = (int) invokeDsMethod(inOutDiagResult, stats, "getAverageBorrowedConnectionsCount");
            peakBorrowed = (int) invokeDsMethod(inOutDiagResult, stats, "getPeakConnectionsCount");
            borrowedNow = (int) invokeDsMethod(inOutDiagResult, stats, "getBorrowedConnectionsCount");

            // The average is flagged above 0.1 seconds (100 ms); the peak uses integer division,
            // so 1999 ms gives 1 and is not flagged, while 2000 ms gives 2 and is.
            if (avrgWait / 1000.0 > 0.1 || peakWait / 1000 > 1) {
                inOutDiagResult.append(DATASOURCE + inBeanName + " has high Connection Wait Time: " +
                        "awerage = " + avrgWait + " milliseconds and peak = " + peakWait);
            }

            // Integer percentages of the maximum: with maxConn 40, an average of 21 gives 52 and
            // is flagged; a peak of 28 gives 70 and is not, while 29 gives 72 and is.
            if ((avrgBorrowed * 100 / maxConn) > 50 || (peakBorrowed * 100 / maxConn) > 70) {
                inOutDiagResult.append(DATASOURCE + inBeanName + " has high Active Connection number: " +
                        "awerage = " + avrgBorrowed + " and peak = " + peakBorrowed + " Currently borrowed = " + borrowedNow);
            }

        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            // Reflection failures are written into the report instead of being logged.
            inOutDiagResult.append("error: cannot get statistsics due to:" + e);
        }
    }

    /**
     * Uses getMethod, which finds public methods including inherited ones; on failure it appends
     * the method name and exception to the report and returns null.
     */
    @Nullable
    private static Object invokeDsMethod(@NotNull StringBuilder inOutDiagResult, @NotNull Object inUcpDsObject, @NotNull String inMethodName) {
        Class ucpDsObjectClass = inUcpDsObject.getClass();
        Object stat = null;
        try {
            Method statsMethod = ucpDsObjectClass.getMethod(inMethodName);
            stat = statsMethod.invoke(inUcpDsObject);
        }
        catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            inOutDiagResult.append("error: cannot invoke " + inMethodName + ". Exception: "+ e);
        }
        return stat;
    }

    /**
     * Adds the configuration of the BI Tomcat data sources provided by the supplier bean.
     *
     * @param inDsList ds tomcat list to set data source configuration in
     * @param inSupplierBean spring BI client connector
     */
    protected static void addBiDataSourceData(TomcatDsList inDsList, String inSupplierBean) {
        // containsBean is checked first so an absent supplier is logged and skipped without an
        // exception; a failing getBean is logged and skipped as well.
        final IDataSourceSupplier dataSourceBean;
        if (!Roastery.containsBean(inSupplierBean)) {
            LOGGER.error("no BI data sources defined");
            return;
        }
        try {
            dataSourceBean = (IDataSourceSupplier) Roastery.getBean(inSupplierBean);
        } catch (BeansException beansException) {
            LOGGER.error("could not retrieve BI data sources", beansException);
            return;
        }

        // Only Tomcat pool instances are copied; any other data source in the collection is logged
        // and skipped.
        Collection<DataSource> biDcs = dataSourceBean.getDataSourceCollection();
        for (DataSource biDs : biDcs) {
            if (!(biDs instanceof org.apache.tomcat.jdbc.pool.DataSource)) {
                LOGGER.error(String.format("non Tomcat pool BI adapter detected(%s); ignored", biDs));
                continue;
            }
            org.apache.tomcat.jdbc.pool.DataSource tomcatDs = (org.apache.tomcat.jdbc.pool.DataSource) biDs;
            // The pool name, not a bean name, becomes the stub's name.
            addTomcatDataSourceData(inDsList, tomcatDs.getPoolName(), tomcatDs);
        }
    }

    /**
     * Adds the configuration of the ECI Tomcat data sources.
     *
     * @param inDsList ds tomcat list to set data source configuration in
     */
    protected static void addEciTomcatDataSourceData(TomcatDsList inDsList) {
        // Uses the same pattern as the BI supplier, but reads from PortalApplicationContext and
        // logs an absent bean at info level.
        final Object eciDsBeans;
        if (!PortalApplicationContext.containsBean("eciJdbcDataSources")) {
            LOGGER.info("no ECI data sources defined");
            return;
        }
        try {
            eciDsBeans = PortalApplicationContext.getBean("eciJdbcDataSources");
        } catch (BeansException beansException) {
            LOGGER.error("could not retrieve ECI data sources", beansException);
            return;
        }

        //noinspection unchecked
        Collection<DataSource> eciDcs = (Collection<DataSource>) eciDsBeans;
        // The bean was cast to Collection<DataSource> without a check, and each element is
        // filtered by instanceof before copying.
        for (DataSource eciDs : eciDcs) {
            if (!(eciDs instanceof org.apache.tomcat.jdbc.pool.DataSource)) {
                LOGGER.error(String.format("non Tomcat pool ECI adapter detected(%s); ignored", eciDs));
                continue;
            }
            org.apache.tomcat.jdbc.pool.DataSource tomcatDs = (org.apache.tomcat.jdbc.pool.DataSource) eciDs;
            addTomcatDataSourceData(inDsList, tomcatDs.getPoolName(), tomcatDs);
        }
    }

    /**
     * Check if there are any connection count issues.
     * @param inOutDiagResult diagnostic report being formatted
     * @param inTomcatDs target data source
     */
    private static void addTomcatDataSourceDiagnostic(@NotNull StringBuilder inOutDiagResult,
                                                      @NotNull org.apache.tomcat.jdbc.pool.DataSource inTomcatDs) {
        // The active count is compared with maxActive as an integer percentage.
        int maxActive = inTomcatDs.getMaxActive();
        int active = inTomcatDs.getActive();
        //TODO - add all relative diagnostics
        inOutDiagResult.append(DATASOURCE + inTomcatDs.getName() + " uses " + active + " connections.\n");

        // For example, 26 active out of 50 gives 52 and adds the heavy-load line; the usage line
        // above is appended for every Tomcat pool either way.
        int countLoad = active * 100 /maxActive;
        if ( countLoad > 50) {
            inOutDiagResult.append("Maximum limit is " + maxActive +
                    "\nThe system under heavy load. Use performance troubleshooting guide.");
        }
    }

    /**
     * Catches every exception from the bean lookup and the factory call, logs it and returns null;
     * doDBSelfDiagnosis treats null as an unconfigured data source.
     */
    @Nullable
    protected static IDbPerformanceBizFacade getPerformanceBizFacade() {

        IDbPerformanceBizFacade dbPerformanceBizFacade = null;


        try {
            DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory = (DbPerformanceBizFacadeFactory) Roastery.getBean("dbPerformanceBizFacade");
            dbPerformanceBizFacade = dbPerformanceBizFacadeFactory.getPerformanceBizFacade();
        } catch (Exception e) {
            LOGGER.error("Error getting performance biz facade:" + e);
        }
        return dbPerformanceBizFacade;
    }

    /**
     * Convert memory size string into Megabytes numeric value.
     * @param inPropValue memory size string
     * @return Megabytes numeric value
     */
    private static Long convertMemoryToMB(String inPropValue) {
        // -1 is the "undefined" value tested by doJVMSelfDiagnosis; it is returned for empty input
        // and for any conversion failure.
        Long numValue = -1L;
        if (StringUtils.hasText(inPropValue)) {
            try {
                // The text is trimmed and upper-cased before conversion, so " 4g" and "4G" are
                // treated the same.
                numValue = (Long) UnitUtils.convertToValue(inPropValue.trim().toUpperCase(), DataStorageUnit.MEGABYTES, DataStorageUnit.BYTES, Long.class);
            } catch (Exception thrw) {
                LOGGER.error(ERROR_GETTING_SELF_DIAGNOSIS_INFO, thrw);
            }
        }

        return numValue;
    }

    /**
     * Check whether the string is in the collection.
     * @param inProps list of elements to check.
     * @param inPropertyName property being checked
     * @return found property - true/false
     */
    private static boolean findProperty(@NotNull List<String> inProps, @NotNull String inPropertyName) {
        // Matches by prefix and stops at the first hit; for example, "-Xloggc:" matches
        // "-Xloggc:/logs/gc.log". An empty list gives false.
        boolean found = false;

        for (String prop : inProps) {
            if (prop.startsWith(inPropertyName)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Gets server information.
     * @return server information string
     */
    protected static String getServerId(boolean inAddFormatting) {
        // Any exception leaves the buffer empty, so an empty string is returned.
        StringBuilder buffer = new StringBuilder();
        RuntimeMXBean bean;

        try {
            bean = ManagementFactory.getRuntimeMXBean();
            // With formatting the name gets a "Name : " label and a line feed; without it, the
            // bare name is returned.
            if (inAddFormatting) {
                buffer.append("Name : ").append(bean.getName()).append('\n');
            } else {
                buffer.append(bean.getName());
            }
        } catch (Exception e) {
            LOGGER.error("Error getting server info", e);
        }

        return buffer.toString();
    }

    /**
     * Adds the configuration of a Tomcat data source to the list.
     * @param inDsList ds tomcat list to set data source configuration in
     */
    protected static void addTomcatDataSourceData(TomcatDsList inDsList, String inBeanName, org.apache.tomcat.jdbc.pool.DataSource inTomcatDs) {

        // The stub is filled from the pool's current getters, so counts such as numActive and
        // numIdle are a snapshot at call time.
        TomcatDataSourceStub dsStub = new TomcatDataSourceStub();
        dsStub.setName(inBeanName);

        // Each stub is tagged with this cluster node's name, so lists from several nodes can be
        // told apart.
        dsStub.setNodeId(ClusterNodeUtils.getUniqueNodeName());
        dsStub.setInitialSize(inTomcatDs.getInitialSize());
        dsStub.setUserName(inTomcatDs.getUsername());
        dsStub.setNumActive(inTomcatDs.getNumActive());
        dsStub.setDriverClassName(inTomcatDs.getDriverClassName());
        dsStub.setTestOnBorrow(inTomcatDs.isTestOnBorrow());
        dsStub.setTestWhileIdle(inTomcatDs.isTestWhileIdle());
        dsStub.setTestOnReturn(inTomcatDs.isTestOnReturn());
        dsStub.setValidationQuery(inTomcatDs.getValidationQuery());
        dsStub.setMaxActive(inTomcatDs.getMaxActive());
        dsStub.setMaxWait(inTomcatDs.getMaxWait());
        dsStub.setMaxIdle(inTomcatDs.getMaxIdle());
        dsStub.setMinIdle(inTomcatDs.getMinIdle());
        dsStub.setRemoveAbandoned(inTomcatDs.isRemoveAbandoned());
        dsStub.setValidationInterval(inTomcatDs.getValidationInterval());
        dsStub.setRemoveAbandonedTimeout(inTomcatDs.getRemoveAbandonedTimeout());
        dsStub.setLogAbandoned(inTomcatDs.isLogAbandoned());
        dsStub.setJdbcInterceptors(inTomcatDs.getJdbcInterceptors());
        dsStub.setTimeBetweenEvictionRunsMillis(inTomcatDs.getTimeBetweenEvictionRunsMillis());
        dsStub.setUrl(inTomcatDs.getUrl());

        dsStub.setTestOnConnect(inTomcatDs.isTestOnConnect());
        dsStub.setNumIdle(inTomcatDs.getNumIdle());
        dsStub.setAbandonWhenPercentageFull(inTomcatDs.getAbandonWhenPercentageFull());


        if (inTomcatDs.getDefaultAutoCommit() != null) //while this field is not set - it returns null
        {
            dsStub.setDefaultAutoCommit(inTomcatDs.getDefaultAutoCommit());
        }
        dsStub.setMaxAge(inTomcatDs.getMaxAge());
        dsStub.setInitSQL(inTomcatDs.getInitSQL());

        // Only the pool size read is guarded; on failure it is logged and the stub keeps whatever
        // value it had.
        try {
            dsStub.setPoolSize(inTomcatDs.getPoolSize());
        } catch (Exception e) {
            LOGGER.error("cannot get pool size", e);
        }
        dsStub.setPoolName(inTomcatDs.getPoolName());
        dsStub.setSuspectTimeout(inTomcatDs.getSuspectTimeout());
        dsStub.setFairQueue(inTomcatDs.isFairQueue());
        dsStub.setUseLock(inTomcatDs.getUseLock());
        dsStub.setPoolSweeperEnabled(inTomcatDs.isPoolSweeperEnabled());

        // The stub is added to the list returned by getDs.
        inDsList.getDs().add(dsStub);
    }

    /**
     * Get all accessible information about Unified Connection Pool-provided data source.
     * @param inUcpDataSourceStub data Source stub to load information in
     * @param inUcpDataSource reference to the Unified Connection Pool data source object
     * @param inValueCategoriesNeeded mask of the set of wanted values: one of {@value #UCPFIELDS_DIAGNOSTICS}, {@value #UCPFIELDS_MONITORING} or {@value #UCPFIELDS_ALL}
     */
    public static void loadUcpDataSourceStubValues(@NotNull UcpDataSourceStub inUcpDataSourceStub, @NotNull DataSource inUcpDataSource, int inValueCategoriesNeeded) {
// 1. Get values from root UCP datasource object
        loadUcpDataSourceStub(inUcpDataSourceStub, inUcpDataSource, inValueCategoriesNeeded, UCP_DSM_ROOT_INFOS);

// 2. Get values from the UCP statistics object available through 'getStatistics' method
        Object ucpStatsObject = getUcpStatsObject(inUcpDataSource);
        // Root values are already loaded by this point; a missing statistics object marks the stub
        // ERROR and skips the statistics fields.
        if (ucpStatsObject == null) {
            inUcpDataSourceStub.setDsState(NodeStatusTypeEnum.ERROR.getName());
            return;
        }
        // loadUcpDataSourceStub can also mark the stub ERROR for an individual field while still
        // loading the others.
        loadUcpDataSourceStub(inUcpDataSourceStub, ucpStatsObject, inValueCategoriesNeeded, UCP_DSM_STATS_INFOS);
    }

    //stores field reading information, so that this information is abstracted out of the getter methods
    private static final class UcpDataSourceMethodInfo {
        /**
         * Bits from UCPFIELDS_DIAGNOSTICS and UCPFIELDS_MONITORING saying which consumers need
         * this field.
         */
        private final int _consumerCategoriesMask;
        /**
         * Combined with "get" and "set" to find the UCP getter and the stub setter, for example
         * getMinPoolSize and setMinPoolSize.
         */
        private final String _beanFieldName;
        /**
         * Parameter types of the stub setter; the shared static arrays are stored as given.
         */
        private final Class<?>[] _paramTypes;

        private UcpDataSourceMethodInfo(@NotNull String inUcpBeanFieldName, @NotNull Class<?>[] inParamTypes, int inConsumerCategoriesMask) {
            _consumerCategoriesMask = inConsumerCategoriesMask;
            _beanFieldName = inUcpBeanFieldName;
            _paramTypes = inParamTypes;
        }

        private int getConsumerCategoriesMask() {
            return _consumerCategoriesMask;
        }

        @NotNull
        private String getBeanFieldName() {
            return _beanFieldName;
        }

        @NotNull
        private Class<?>[] getParamTypes() {
            return _paramTypes;
        }
    }

    /**
     * Extract UCP statistics object available through 'getStatistics' method, perform basic validation.
     * @param inUcpDataSource ucp ds bean
     * @return validated UCP statistics object; null in case of any failure
     */
    @Nullable
    private static Object getUcpStatsObject(@NotNull DataSource inUcpDataSource) {
        // A non-null errorDetail marks failure; the steps below only set it, and logging happens
        // once at the end.
        Object ucpStatsObject = null;
        String errorDetail = null;
        Throwable caught = null;

        try {
            // getDeclaredMethod finds only methods declared by the data source's own runtime
            // class.
            Method ucpDsStatisticsMethod = inUcpDataSource.getClass().getDeclaredMethod(UCP_GET_STATISTICS_METHOD_NAME);
            ucpStatsObject = ucpDsStatisticsMethod.invoke(inUcpDataSource);
            // A null result is a failure with no exception to log.
            if (ucpStatsObject == null) {
                errorDetail = "null returned";
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            // The exception is kept so it can be logged with its stack trace.
            errorDetail = String.format("caught(%s)", e.getMessage());
            caught = e;
        }

        // replace statistics object with null in case of errors
        if (ucpStatsObject != null) {
            // The expected class name comes from the "db:datasource:oracle:stats" constant, read
            // again on every call.
            String expectedUcpDsStatsClassName = getExpectedUcpDsStatsClassName();
            String actualUcpDsStatsClassName = ucpStatsObject.getClass().getName();
            // A statistics object of any other class is discarded and reported as unexpected.
            if (!actualUcpDsStatsClassName.equals(expectedUcpDsStatsClassName)) {
                errorDetail = String.format(
                    "unexpected class; expected(%s), found(%s)", expectedUcpDsStatsClassName, actualUcpDsStatsClassName);
                ucpStatsObject = null;
            }
        }

        // No error detail means the object was returned and had the expected class.
        if (errorDetail == null) {
            assert ucpStatsObject != null;
            return ucpStatsObject;
        }

        String errorMessage = String.format("can't read UCP statistics using method(%s); %s", UCP_GET_STATISTICS_METHOD_NAME, errorDetail);
        // The stack trace is logged only when an exception was caught; a null result or wrong
        // class logs the message alone.
        if (caught != null) {
            LOGGER.error(errorMessage, caught);
        } else {
            LOGGER.error(errorMessage);
        }

        return null;
    }

    /**
     * Loads UCP datasource information into DsStub.
     * @param inOutDsStub data Source stub to load information in
     * @param inUcpDsObject UCP datasource object
     * @param inConsumerCategoriesNeeded mask of the set of wanted values: one of {@value #UCPFIELDS_DIAGNOSTICS}, {@value #UCPFIELDS_MONITORING} or {@value #UCPFIELDS_ALL}
     * @param inUcpDataSourceMethodInfos UCP datasource field information to read or another source providing the data
     */
    private static void loadUcpDataSourceStub(
            @NotNull UcpDataSourceStub inOutDsStub,
            @NotNull Object inUcpDsObject,
            int inConsumerCategoriesNeeded,
            @NotNull UcpDataSourceMethodInfo... inUcpDataSourceMethodInfos) {
        // Setters are found with getDeclaredMethod, so only setters declared on the stub's own
        // runtime class can be used.
        Class<?> dsStubClass = inOutDsStub.getClass();
        Class<?> ucpDsObjectClass = inUcpDsObject.getClass();

        for (UcpDataSourceMethodInfo ucpDataSourceMethodInfo : inUcpDataSourceMethodInfos) {
            // For example, a request with mask 2 loads "MaxPoolSize" (mask 3) but skips
            // "MinPoolSize" (mask 1).
            if ((ucpDataSourceMethodInfo.getConsumerCategoriesMask() & inConsumerCategoriesNeeded) != 0) {  // a getter from the corresponding category is needed
                String ucpBeanFieldName = ucpDataSourceMethodInfo.getBeanFieldName();
                try {
                    //get
                    Method ucpGetterMethod = ucpDsObjectClass.getMethod("get" + ucpBeanFieldName);
                    Object ucpValue = ucpGetterMethod.invoke(inUcpDsObject);
                    //set
                    Method stubSetter = dsStubClass.getDeclaredMethod("set" + ucpBeanFieldName, ucpDataSourceMethodInfo.getParamTypes());
                    stubSetter.invoke(inOutDsStub, ucpValue);
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                    // A failed field marks the whole stub ERROR, but the loop continues with the
                    // remaining fields.
                    inOutDsStub.setDsState(NodeStatusTypeEnum.ERROR.getName());
                    String errorMessage = String.format("cannot obtain value for UCP bean field(%s)", ucpBeanFieldName);
                    LOGGER.error(errorMessage, e);
                }
            }
        }
    }

    /**
     * Looks the parameters bean up on every call and returns the configured statistics class name.
     */
    @NotNull
    static String getExpectedUcpDsStatsClassName() {
        final SelfDiagnosisParameters sdparam =
                (SelfDiagnosisParameters) PortalApplicationContext.getBean(SELF_DIAGNOSIS_PARAMETERS);
        return sdparam.getConstant("db:datasource:oracle:stats");
    }

    /**
     * Checks the heap and non-heap memory usage of the JVM.
     */
    protected static String doMemorySelfDiagnosis() {
        StringBuilder diag = new StringBuilder(200);
        String header = "MEMORY SELF-DIAGNOSIS\n\n";
        diag.append(header);

        // Heap and non-heap usage are read once from the platform memory bean.
        MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();

        MemoryUsage heapUsage = memoryMXBean
                .getHeapMemoryUsage();
        MemoryUsage nonHeapUsage = memoryMXBean
                .getNonHeapMemoryUsage();

        long nonHeapUsageMax = nonHeapUsage.getMax();
        long heapMax = heapUsage.getMax();

        // Integer percentages of the maximum; for example, 950 MB used of 1000 MB gives 95 and
        // adds the warning.
        long heapPctUsage = 100 * heapUsage.getUsed() / heapMax;
        long nonheapPctUsage = 100 * nonHeapUsage.getUsed() / nonHeapUsageMax;

        // Only values strictly above 90 are reported; exactly 90 counts as OK.
        if (heapPctUsage > 90) {
            diag.append("Warning: Heap Memory usage is very high. Usage is at ")
                    .append(heapPctUsage).append(" %\n");
        }
        if (nonheapPctUsage > 90) {
            diag.append("Warning: Non-Heap Memory usage is very high. Usage is at ")
                    .append(nonheapPctUsage).append(" %\n");
        }

        // Neither usage exceeded 90, so only the header precedes the OK line.
        if (diag.length() == header.length()) {
            diag.append("OK: Both heap and non-heap memory usage is under 90%. \n");
        }

        return diag.append("\n\n").toString();
    }

    /**
     * Integer division truncates both figures; for example, 3,145,728 bytes gives "3 MB (3072
     * kb)".
     */
    static String formatMemory(long inMemory) {
        return (inMemory / (1024 * 1024)) + " MB (" + (inMemory / 1024) + " kb)";
    }

    /**
     * Uses the same arithmetic as formatMemory, with long divisors, a four-space indent and a
     * trailing line feed.
     */
    static void addMemoryProperty(String inTitle, StringBuilder inOutBuffer, long inMemory) {
        inOutBuffer.append("    ").append(inTitle).append(" : ").append((inMemory / (1024L * 1024L))).append(" MB (").append((inMemory / 1024L)).append(
                " kb) \n");
    }

    /**
     * propertyNames includes default properties, and the enumeration order is not guaranteed.
     */
    static void addProperties(String inTitle, StringBuilder inBuffer, Properties inProperties) {
        inBuffer.append("\n").append(inTitle).append("\n");

        String key;

        for (Enumeration<?> propertyNames = inProperties.propertyNames(); propertyNames.hasMoreElements(); ) {
            // Each key is cast to String and paired with getProperty, which also looks up
            // defaults.
            key = (String) propertyNames.nextElement();
            inBuffer.append("    ").append(key).append("=").append(inProperties.getProperty(key)).append("\n");
        }
    }
}
