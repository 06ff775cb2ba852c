/*
 * Builds plain-text diagnostic reports for one server node and starts background database and
 * network tests. getSystemMetaData joins most of the report sections into one string: server id,
 * memory, database, Hibernate, JVM, threads, scheduler, ESB and, when enabled, cache. Each section
 * method catches its own failures and returns whatever it had built so far. Test runs first write
 * an in-progress result record in a transaction, then hand its key to worker tasks on a
 * short-lived executor. The isXxxTestStarted methods query those records. The application version
 * is read from classpath manifests once and then kept in an instance field.
 */
package com.talbero.carina.diagnostic.persistence;

import com.talbero.cache.portal.CacheDiagnosticsFactory;
import com.talbero.carina.diagnostic.cache.ICacheDiagnosticsFacade;
import com.talbero.carina.diagnostic.persistence.performance.DatabaseDiagnosticUtils;
import com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade;
import com.talbero.carina.diagnostic.portal.SelfDiagnosisParameters;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.NetworkTestEnum;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.persistence.CarinaDiagnosticResult;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.rest.beans.TomcatDsList;
import com.talbero.framework.rest.beans.UcpDataSourceStub;
import com.talbero.framework.rest.beans.UcpDsList;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.util.diagnostics.jvm.JvmUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.management.ClassLoadingMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadMXBean;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.classic.Session;
import org.hibernate.jdbc.Work;
import org.jetbrains.annotations.Nullable;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;
import org.springframework.util.StringUtils;

/**
 * Implementation of diagnostic system services.
 *
 */
public class SystemDiagnosticsBizFacade implements ISystemDiagnosticsBizFacade {

/* (non-Javadoc)
  * @see com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade#getSystemMetaData()
  */
  @Override
  public final String getSystemMetaData() {
    // Sections are appended in a fixed order inside one try block. An exception in any section
    // ends the report at that point, but the text already gathered is still returned.
    StringBuilder metadata = new StringBuilder();
    try {
      metadata
        .append(SystemDiagnosticUtils.getServerId(true))
        .append(LINE_FEED);

      metadata.append(getJvmMemoryDiagnostics());
      metadata.append(getDatabaseInfo());
      metadata.append(getDatabaseServerInfo());
      metadata.append(getHibernateSettings());
      metadata.append(getJvmDiagnostics());
      metadata.append(getThreadDiagnostics());
      metadata.append(QuartzHelper.getSchedulerDebugInfo());
      metadata.append(ESBServerHelper.getESBDebugInfo());

      ApplicationModuleSettings applModuleSettings =
              (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
    	  // Add cache info if ICacheDiagnosticsFacade is available from the application context
    	  if (applModuleSettings.usesCacheProvider()){
		      CacheDiagnosticsFactory cdFactory = 
		    		  (CacheDiagnosticsFactory) PortalApplicationContext.getBean("cacheDiagnostics");
		      ICacheDiagnosticsFacade diagnosticsFacade = cdFactory.getCacheDiagnosticsFacade();
		      if(diagnosticsFacade != null) {
		        metadata.append(diagnosticsFacade.getAllDebugInfo());
		      }
    	  }
    } catch (Exception e) {
      LOGGER.error("Error fetching system debug data", e);
    }
    return metadata.toString();
  }

  @Override
  public String getQuartzJobSchedulerInfo() {
    return QuartzHelper.getSchedulerDebugInfo();
  }

  @Override
  public String getMuleESBInfo() {
    return ESBServerHelper.getESBDebugInfo();
  }

  @Override
  public String getNodeStatus() {
    // Returns the key of the node status enum held by the server context bean, not its display
    // text.
    IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
    return application.getNodeStatus().getKey();
  }

  @Override
  public String getVersion() {
    String version = null;
    Manifest manifest = null;
    Attributes attributes = null;
    String vendor = null;
    String module = null;
    String specVersion = null;
    //if version is already resolved, return the cached value
    if (null != _n4AppVersion) {
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("returning the n4 build version.. Application Version : " + _n4AppVersion);
      }
      return _n4AppVersion;
    }
    try {
      Enumeration<URL> resources=fetchAllManifests();
      // Every META-INF/MANIFEST.MF visible to this class loader is read in classpath order. The
      // first manifest whose trimmed implementation vendor and title match the expected pair
      // decides the result.
      while (resources.hasMoreElements()) {
        URL url =  resources.nextElement();
        // Try-with-resources closes each manifest stream, including on the early return below.
        try(InputStream inputStream = url.openStream()) {
          manifest = new Manifest(inputStream);
          attributes = manifest.getMainAttributes();
          vendor = attributes.getValue(Attributes.Name.IMPLEMENTATION_VENDOR);
          module = attributes.getValue(Attributes.Name.IMPLEMENTATION_TITLE);
          if (vendor != null && "Navis LLC".equals(vendor.trim()) && module != null && "Navis".equals(module.trim())) {
            version = attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
            specVersion = attributes.getValue(Attributes.Name.SPECIFICATION_VERSION);
            // The specification version comes first, then the implementation version, e.g. spec
            // "3.1" and version "42" give "3.1.42". A missing attribute appears as the text
            // "null".
            _n4AppVersion = specVersion + DELIMMITER + version;
            return _n4AppVersion;
          }
        }
      }
    } catch (Exception e) {
      // Any I/O or parse failure stops the scan, and the method falls through to return null.
      LOGGER.error("Error getting application version info", e);
    }

    return null;
  }

  public Enumeration<URL> fetchAllManifests() throws IOException {
      // Public so the manifest source can be replaced, for example by overriding it.
      return getClass().getClassLoader().getResources("META-INF/MANIFEST.MF");
  }

  /**
   * Helper method to strip the optional last segment of a driver string.
   *
   * Ex: "Oracle implementation version 01.00.010000.00". Is returned as "Oracle implementation version 01.00.010000.00"
   * However, "MySQL-AB JDBC Driver mysql-connector-java-5.1.7-SNAPSHOT ( Revision: ${bzr.revision-id})" is returned as
   * "MySQL-AB JDBC Driver mysql-connector-java-5.1.7-SNAPSHOT "
   *
   * @param inVersionString who's leading segment should be returned.
   * @return the leading segment of the inVersionString - null if inVersionString is null.
   */
  @Nullable
  private static String getDriverVersionSubstring(@Nullable String inVersionString) {
    if (inVersionString != null) {
      // The pattern allows zero characters, so find() matches on any input. A string that begins
      // with "(" therefore yields an empty string rather than the input itself.
      Matcher matcher = DRIVER_VERSION_REGEX.matcher(inVersionString);
      // Example: "Driver 5.1 (Revision: x)" gives "Driver 5.1 ", keeping the trailing space; a
      // string with no "(" comes back whole.
      return matcher.find() ? matcher.group() : inVersionString;
    }
    return null;
  }

  /**
   * Anchored at the start and takes every character up to, but not including, the first opening
   * parenthesis.
   */
  private static final Pattern DRIVER_VERSION_REGEX = Pattern.compile("^[^(]*");

  public static final char LINE_FEED = '\n';
  public static final String INDENT = "    ";
  /**
   * Joins specification and implementation version in getVersion.
   */
  public static final String DELIMMITER = ".";


    /* (non-Javadoc)
    * @see com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade#getDatabaseInfo()
    */
  @Override
  public String getDatabaseInfo() {
    StringBuilder buffer = new StringBuilder();
    try {
      // The general "dbHelper" bean describes the application data source. The separate
      // "dbPerformanceHelper" bean read below describes the system data source.
      DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");

      buffer.append("DATABASE").append(LINE_FEED).append("(Configured as: ")
              .append(dbHelper.databaseType()).append(", ").append(dbHelper.databaseVersion()).append(')').append(LINE_FEED);

      // Edition information is printed only for Oracle.
      if (dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
        if (dbHelper.isDatabaseEnterpriseEdition()) {
          buffer.append(INDENT).append("Enterprise Edition.").append(LINE_FEED);
        } else {
          buffer.append(INDENT).append("Not Enterprise Edition.").append(LINE_FEED);
        }
      }

      buffer.append(INDENT).append("Version: ").append(dbHelper.getProductName())
              .append(" - ").append(dbHelper.getProductVersion()).append(LINE_FEED);

      // Only MySQL driver versions are cut at the first parenthesis; other drivers are printed as
      // reported.
      String driverVersion = dbHelper.isDatabaseType(DatabaseType.MYSQL) ?
              getDriverVersionSubstring(dbHelper.getDriverVersion()) : dbHelper.getDriverVersion();
      buffer.append(INDENT).append("Driver: ").append(dbHelper.getDriverName())
              .append(' ').append(driverVersion).append('\n');
      buffer.append(INDENT).append("URL: ").append(dbHelper.getUrl()).append('\n');
      buffer.append(INDENT).append("Connection Isolation Level: ").append(dbHelper.getTransactionIsolationLevel()).append('\n');
      // Read through a Hibernate session in its own transaction, so it reflects the connection
      // Hibernate actually hands out. That can differ from the level reported above.
      buffer.append(INDENT).append("Hibernate Isolation Level: ").append(getHibernateTransactionIsolationLevel()).append('\n');

      // Collation is listed for every database type except Oracle.
      if (!dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
        buffer.append(INDENT).append("Collation: ").append(dbHelper.getDatabaseCollation()).append('\n');
      }
      buffer.append(INDENT).append("Database Username: ").append(dbHelper.getDatasourceUserName()).append('\n');

      // Without the performance facade the privileged checks below cannot run. The report then
      // ends with a warning after the basic connection facts.
      IDbPerformanceBizFacade dbPerfBizfacade = SystemDiagnosticUtils.getPerformanceBizFacade();
      if (dbPerfBizfacade == null) {
        buffer.append("Warning: system data source is not available, internal diagnostic cannot get enough info.")
                .append(" Please review and make necessary changes in the application context file (apex.xml, billing.xml etc.)")
                .append('\n');
        return buffer.toString();
      }

      DatabaseHelper dbPerformanceHelper = (DatabaseHelper) Roastery.getBean("dbPerformanceHelper");
      String systemUserName = dbPerformanceHelper.getDatasourceUserName();

      // For Oracle the system user name is printed only when it differs from the application user,
      // and role and privilege checks are appended to the buffer. Other databases always show the
      // system user name.
      if (dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
        if (!systemUserName.equals(dbHelper.getDatasourceUserName())) {
          buffer.append(INDENT).append("Database System Username: ").append(systemUserName).append('\n');
        }

        DatabaseDiagnosticUtils.validateRolesPrivilegesInfo(dbPerfBizfacade, buffer, dbHelper);
      } else {
        buffer.append(INDENT).append("Database System Username: ").append(systemUserName).append('\n');
      }
    } catch (Exception e) {
      LOGGER.error("Error getting database info", e);
    }
    return buffer.toString();
  }

  @Override
  public String getDatabaseServerInfo() {
    try {
      IDbPerformanceBizFacade dbPerformanceBizFacade = SystemDiagnosticUtils.getPerformanceBizFacade();
      if (null == dbPerformanceBizFacade) {
        // An empty string here means no system data source is configured, so getSystemMetaData
        // adds nothing for this section.
        return "";
      }
      String serverInfo = dbPerformanceBizFacade.getDatabaseServerInfo();
      return StringUtils.hasText(INDENT + serverInfo) ?
              serverInfo : "\n    [Privileged Database Server information not available. A database system user might not have been provided.] Please review and make necessary changes in the application context file (apex.xml, billing.xml etc.)\n";
    } catch (Exception e) {
      LOGGER.error("Error getting database server info", e);
    }
    return "";
  }

  @Override
  public String getHibernateSettings() {
    StringBuilder buffer = new StringBuilder();
    // Reads the properties straight from the Spring session factory bean. There is no try block
    // here, so a failure propagates to the caller.
    LocalSessionFactoryBean factoryBean = PersistenceUtils.getLocalSessionFactoryBean();
    SystemDiagnosticUtils.addProperties("HIBERNATE PROPERTIES", buffer, factoryBean.getHibernateProperties());
    return buffer.toString();
  }

  @Override
  public boolean startDbThroughputMeasurements(final Integer inMinutes) {
    // The in-progress record is created before the test table is truncated, and its key links both
    // workers' results to this run.
    Serializable gkey = createDiagnosticInProgressRecord(inMinutes, NetworkTestEnum.DATABASE, null, null, null);
    if (gkey == null) {
      return false;
    }
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    // A failed truncate returns false before any worker starts.
    if (!dbHelper.truncateTable(TEST_TABLE_NAME)) {
      LOGGER.error("Cannot truncate network test table.");
      return false;
    }
    // One thread per worker so the read/write task and the connection task run at the same time
    // for the given minutes. shutdown() only stops new submissions; the caller returns at once
    // while both tasks go on running.
    ExecutorService executor = Executors.newFixedThreadPool(2);
    executor.submit(new NodeDatabaseWriterReader(inMinutes, gkey));
    executor.submit(new DatabaseConnectionPursuer(inMinutes, gkey));
    executor.shutdown();
    return true;
  }

  @Override
  public boolean startNetworkTest(Integer inMinutes, String inTargetHostname, Integer inPort, Integer inTimeout) {
    // Host, port and timeout are stored on the record along with the duration, so the run can be
    // looked up later by target.
    Serializable gkey = createDiagnosticInProgressRecord(inMinutes, NetworkTestEnum.NETWORK, inTargetHostname, inPort, inTimeout);
    if (gkey == null) {
      return false;
    }
    // A single worker thread. The pool winds down once its task ends because shutdown() is called
    // right after submission.
    ExecutorService executor = Executors.newFixedThreadPool(1);
    executor.submit(new NetworkConnectionPursuer(inMinutes, inTargetHostname, inPort, inTimeout, gkey));
    executor.shutdown();
    return true;
  }

  @Nullable
  private static Serializable createDiagnosticInProgressRecord(
          final Integer inMinutes,
          final NetworkTestEnum inTestType,
          final String inTargetHostname,
          final Integer inPort,
          final Integer inTimeout) {
    // The record is tagged with this node's unique cluster name. The isXxxTestStarted methods
    // query by that same name.
    final String nodeName = ClusterNodeUtils.getUniqueNodeName();

    // Runs under the system user context. The anonymous callback passes the generated key out
    // through setResult, and cb.getResult() reads it back after invoke returns.
    PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        Serializable resultGkey = CarinaDiagnosticResult.createDiagnosticResult(nodeName,
                inMinutes, inTestType, inTargetHostname, inPort, inTimeout);
        setResult(resultGkey);
      }});
    // Any transaction error is logged and turned into null. Both start methods treat null as "not
    // started".
    if (mc.hasError()) {
      LOGGER.error(mc);
      return null;
    } else {
      return (Serializable) cb.getResult();
    }
  }

  @Override
  public MessageCollector deleteDiagnosticResults(final Serializable[] inPrimaryKeys) {
    PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    // Deletion runs in its own transaction, and its messages are returned to the caller unlogged,
    // so the caller must check them for errors.
    return cb.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        CarinaDiagnosticResult.deleteDiagnosticResults(inPrimaryKeys);

      }});
  }

  @Override
  public boolean isDatabaseTestStarted(String inSourceNodeName) {
    // The lookup uses this node's own unique name, not the source node name passed in.
    final String nodeName = ClusterNodeUtils.getUniqueNodeName();
    PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        boolean isStarted = CarinaDiagnosticResult.isTestStarted(nodeName, NetworkTestEnum.DATABASE, null);
        setResult(isStarted);
      }});
    // On a persistence error it logs and reports true, so callers see a database test as already
    // running.
    if (mc.hasError()) {
      LOGGER.error(mc);
      return true;
    } else {
      return (Boolean) cb.getResult();
    }
  }

  @Override
  public boolean isNetworkTestStarted(String inSourceNodeName, final String inTargetNodeName) {
    final String nodeName = ClusterNodeUtils.getUniqueNodeName();
    PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Matches on this node's name, the network test type and the target node name.
        boolean iaStarted = CarinaDiagnosticResult.isTestStarted(nodeName, NetworkTestEnum.NETWORK, inTargetNodeName);
        setResult(iaStarted);
      }});
    // As with the database check, an error is reported as "started".
    if (mc.hasError()) {
      LOGGER.error(mc);
      return true;
    } else {
      return (Boolean) cb.getResult();
    }
  }

  @Override
  public String getJvmDiagnostics() {
    StringBuilder buffer = new StringBuilder();

    try {
      final RuntimeMXBean bean = ManagementFactory.getRuntimeMXBean();
      buffer.append("\nName : ").append(bean.getName());
      buffer.append("\nServer JVM version : ").append(System.getProperty("java.version"));
      List<String> stringList = bean.getInputArguments();
      // JVM input arguments are listed one per line, each behind a three-space indent.
      buffer.append("\n\nJVM ARGUMENTS\n   ").append(StringUtils.arrayToDelimitedString(stringList.toArray(), "\n   "));
      buffer.append("\n");
      // Full system properties and then every environment variable are dumped. Entry order follows
      // the underlying maps.
      SystemDiagnosticUtils.addProperties("\nSERVER JVM PROPERTIES", buffer, System.getProperties());
      buffer.append("\nSYSTEM ENVIRONMENT PROPERTIES").append('\n');
      Map<String, String> map = System.getenv();
      for (Map.Entry<String, String> entry : map.entrySet()) {
        buffer.append(INDENT).append(entry.getKey()).append("=").append(entry.getValue()).append('\n');
      }
    } catch (Exception e) {
      // Only the exception's text is logged, without a stack trace; sections gathered before the
      // failure stay in the result.
      LOGGER.error("Error getting jvm info:" + e);
    }
    return buffer.toString();
  }

  @Override
  public String getThreadDeadlocks() {
    StringBuilder buffer = new StringBuilder();
    try {
      buffer.append("\nTHREAD DEADLOCKS").append('\n');
      final ThreadMXBean bean = ManagementFactory.getThreadMXBean();
      List<Long> allDeadlockList = new ArrayList<>();
      // findDeadlockedThreads covers monitor and ownable-synchronizer cycles and returns null when
      // there are none. Both id arrays are merged, so an id can appear twice in the list.
      long[] deadlockIds = bean.findDeadlockedThreads();
      if (null != deadlockIds) {
        for (long id : deadlockIds) {
          allDeadlockList.add(id);
        }
      }
      // Also collect threads deadlocked waiting for object monitors
      long[] monitorDeadlockIds = bean.findMonitorDeadlockedThreads();
      if (null != monitorDeadlockIds) {
        for (long id : monitorDeadlockIds) {
          allDeadlockList.add(id);
        }
      }
      if (allDeadlockList.isEmpty()) {
        buffer.append("This node has no java thread deadlocks at this time. \n However the instance may still have threads which may be waiting indefinitely on a resource");
      } else {
        // Stack traces are taken fresh and filtered by id. A thread that ended between the two
        // calls is skipped, and a duplicated id still prints only once because each live thread is
        // visited once.
        Map<Thread, StackTraceElement[]> st = Thread.getAllStackTraces();
        for (Map.Entry<Thread, StackTraceElement[]> e : st.entrySet()) {
          final Thread t = e.getKey();
          if (allDeadlockList.contains(t.getId())) {
            buffer.append(JvmUtils.getThreadDebugString(bean, t, e.getValue()));
          }
        }
      }
    } catch (Exception e) {
      // Unlike the other sections, the error goes into the report itself rather than the log.
      buffer.append("Error getting thread info:").append(e);
    }
    return buffer.toString();
  }

  @Override
  public String getJvmMemoryDiagnostics() {
    StringBuilder inOutBuffer = new StringBuilder();
    try {
      inOutBuffer.append("MEMORY USAGE\n");
      final Runtime runtime = Runtime.getRuntime();
      final MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();
      final MemoryUsage nonHeapUsage = memoryMXBean.getNonHeapMemoryUsage();
      // MemoryUsage reports an undefined maximum as -1. In that case committed memory is used as
      // the ceiling for the free and percent figures.
      long nonHeapUsageMax = nonHeapUsage.getMax() < 0 ? nonHeapUsage.getCommitted() : nonHeapUsage.getMax();
      final MemoryUsage heapUsage = memoryMXBean.getHeapMemoryUsage();
      long heapMax = heapUsage.getMax();
      // Percent is integer arithmetic and rounds down. For example, 300 MB used of a 1024 MB max
      // gives 100*300/1024 = 29%.
      inOutBuffer.append("    Heap: Free ").append(SystemDiagnosticUtils.formatMemory(heapMax - heapUsage.getUsed())).append('\n')
              .append("        ").append("  -- Used ").append(SystemDiagnosticUtils.formatMemory(heapUsage.getUsed())).append(" of Max ")
              .append(SystemDiagnosticUtils.formatMemory(heapMax)).append(" or ").append((100 * heapUsage.getUsed() / heapMax)).append("%\n");
      inOutBuffer.append("    Non-Heap: Free ").append(SystemDiagnosticUtils.formatMemory(nonHeapUsageMax - nonHeapUsage.getUsed())).append('\n')
              .append("        ").append(" -- Used ").append(SystemDiagnosticUtils.formatMemory(nonHeapUsage.getUsed())).append(" of Max ")
              .append(SystemDiagnosticUtils.formatMemory(nonHeapUsageMax)).append(" or ").append((100 * nonHeapUsage.getUsed() / nonHeapUsageMax)).append("%\n");
      // Adds the runtime's maximum heap to the non-heap memory in use, giving an approximate
      // overall ceiling.
      inOutBuffer.append("    Heap+Perm: ").append(SystemDiagnosticUtils.formatMemory(runtime.maxMemory() + nonHeapUsage.getUsed())).append('\n');
      SystemDiagnosticUtils.addMemoryProperty("Currently Allocated Memory for JVM", inOutBuffer, runtime.totalMemory());
      SystemDiagnosticUtils.addMemoryProperty("Committed Memory for JVM", inOutBuffer, heapUsage.getCommitted());
      // Loaded Class info
      ClassLoadingMXBean classBean = ManagementFactory.getClassLoadingMXBean();
      // Classes loaded now versus all classes loaded since JVM start, unloaded ones included.
      inOutBuffer.append("    Loaded Class Count: ").append(classBean.getLoadedClassCount()).append(" of total ");
      inOutBuffer.append(classBean.getTotalLoadedClassCount()).append('\n');
      inOutBuffer.append('\n');
    } catch (Exception e) {
      LOGGER.error("Error getting memory info:" + e);
    }

    return inOutBuffer.toString();
  }

  @Override
  public String getThreadDiagnostics() {
    return JvmUtils.getThreadDiagnostics();
  }

  @Override
  public String getJvmPackages() {
    final StringBuilder buf = new StringBuilder("JVM Packages ");
    try {
      final ClassLoader loader = this.getClass().getClassLoader();
      // Packages come from the diagnostic-system JvmUtils, a class with the same simple name as
      // the imported one.
      final Package[] pks = com.talbero.carina.diagnostic.system.JvmUtils.getLoadedPackages(loader);
      buf.append("classloader = " + loader + "\n\n");
      if (pks != null) {
        final Map<String, Map<String, Package>> vendors = new HashMap<String, Map<String, Package>>();
        for (Package p : pks) {
          final String vendor = p.getImplementationVendor();
          // Packages with no vendor are written straight away, so they appear before the vendor
          // heading. The rest are grouped by vendor, keyed by package name.
          if (vendor != null) {
            Map<String, Package> vendorMap = vendors.get(vendor);
            if (vendorMap == null) {
              vendorMap = new HashMap<String, Package>();
              vendors.put(vendor, vendorMap);
            }
            vendorMap.put(p.getName(), p);
          } else {
            buf.append(p + "\n");
          }
        }
        buf.append("Packages with Vendors \n\n");
        // Both maps are HashMaps, so vendor and package order in the output is unspecified.
        for (Map.Entry<String, Map<String, Package>> vendorEntry : vendors.entrySet()) {
          buf.append(vendorEntry.getKey() + "\n");
          final Map<String, Package> vendorPackages = vendorEntry.getValue();
          for (Package vpackage : vendorPackages.values()) {
            buf.append("       ---" + vpackage + "\n");
          }
          buf.append("\n");
        }
      }
    } catch (Exception t) {
      LOGGER.error("Exception occurred", t);
      buf.append(t);
    }

    return buf.toString();
  }

  @Override
  public String getDoSelfDiagnosis() {
    final StringBuilder diag = new StringBuilder(500);
    // read the self diagnosis thresholds from the application context
    SelfDiagnosisParameters thresholds = (SelfDiagnosisParameters) PortalApplicationContext.getBean("selfDiagnosisParameters");
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    DatabaseHelper dbPerformanceHelper = (DatabaseHelper) Roastery.getBean("dbPerformanceHelper");
    final String nodeName = SystemDiagnosticUtils.getServerId(false);
    diag.append("SELF-DIAGNOSIS FOR NODE (").append(nodeName).append(")@").append(ClusterNodeUtils.getHostAddress()).append('\n');
    diag.append("\n\n\n");
    try {
      // Sections run in order JVM, memory, database, connection pool and archive purge. The first
      // exception skips the remaining sections.
      diag.append(SystemDiagnosticUtils.doJVMSelfDiagnosis(thresholds));
      diag.append(SystemDiagnosticUtils.doMemorySelfDiagnosis());
      diag.append(SystemDiagnosticUtils.doDBSelfDiagnosis(thresholds, dbHelper, dbPerformanceHelper));
      diag.append(SystemDiagnosticUtils.doConnectionPoolSelfDiagnosis());
      diag.append(SystemDiagnosticUtils.doArchivePurgeSelfDiagnosis(dbHelper));
    } catch (Exception e) {
      LOGGER.error("Error getting selfDiagnosis Info:" + e);
    }
    return diag.toString();
  }

  @Override
  public TomcatDsList getLocalNodeTomcatDatasources() {
    TomcatDsList dsList = new TomcatDsList();

    // Bean names include ancestor factories. With no DataSource beans at all the method returns an
    // empty list at once, before the supplier and ECI data are added.
    String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(Roastery.getBeanFactory(), DataSource.class);
    if(beanNames.length == 0) {
      return dsList;
    }

    DataSource beanDs;
    for(String beanName : beanNames) {
      beanDs = SystemDiagnosticUtils.tryFetchDataSource(beanName);
      // Only Tomcat JDBC pool data sources are reported here; other DataSource types are passed
      // over.
      if(beanDs instanceof org.apache.tomcat.jdbc.pool.DataSource) {
        SystemDiagnosticUtils.addTomcatDataSourceData(dsList, beanName, (org.apache.tomcat.jdbc.pool.DataSource) beanDs);
      }
    }
    // Beans that supply collections of data sources are reported separately, by bean name.
    String[] collectionBeans = BeanFactoryUtil.beanNamesIncludingAncestors(Roastery.getBeanFactory(), IDataSourceSupplier.class);
    for(String collectionBean : collectionBeans){
      SystemDiagnosticUtils.addBiDataSourceData(dsList, collectionBean);
    }
    SystemDiagnosticUtils.addEciTomcatDataSourceData(dsList);
    return dsList;
  }

  @Override
  public UcpDsList getLocalNodeUcpDatasources() {
    UcpDsList dsList = new UcpDsList();

    String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(Roastery.getBeanFactory(), DataSource.class);
    if (beanNames.length == 0) {
      return dsList;
    }

    DataSource beanDs;
    SelfDiagnosisParameters parameters =
            (SelfDiagnosisParameters) PortalApplicationContext.getBean("selfDiagnosisParameters");

    // The UCP class name comes from the self-diagnosis constants, not a compile-time type.
    // Matching is by exact class name, so subclasses are not reported.
    String ucpDsClassName = parameters.getConstant("db:datasource:oracle");
    assert ucpDsClassName != null;
    for (String beanName : beanNames) {
      beanDs = SystemDiagnosticUtils.tryFetchDataSource(beanName);
      if (beanDs != null && ucpDsClassName.equals(beanDs.getClass().getName())) {
        UcpDataSourceStub ucpDsStub = new UcpDataSourceStub();
        ucpDsStub.setDataSourceName(beanName);
        ucpDsStub.setNodeId(ClusterNodeUtils.getUniqueNodeName());

        // Each stub is tagged with the bean name and this node's unique name before the helper
        // fills in its pool figures.
        SystemDiagnosticUtils.loadUcpDataSourceStubValues(ucpDsStub, beanDs, 1);
        dsList.getDs().add(ucpDsStub);
      }
    }
    return dsList;
  }

  /**
   * Fetch the ISO level from inside a hibernate session work, reading it directly from the JDBC connection.
   */
  private static Integer getHibernateTransactionIsolationLevel() {
    // A one-element array lets the anonymous Work callback write a value that the enclosing method
    // can read after the transaction.
    final int[] level = new int[1];

    PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        try {
          Session session = getHibernateApi().getCurrentSession();
          // If there is no current session or the work fails, the slot keeps its initial 0, which
          // matches java.sql.Connection.TRANSACTION_NONE.
          if (session != null) {
            session.doWork(new Work() {

              @Override
              public void execute(Connection inConnection) throws SQLException {
                level[0] = inConnection.getTransactionIsolation();
              }
            });
          }
        } catch (Exception ex) {
          LOGGER.error("Error getting transaction isolation level", ex);
        }
      }
    });

    // Transaction errors are only logged; the caller still receives the value in the slot,
    // possibly 0.
    if (messageCollector.hasError()) {
      LOGGER.error(messageCollector);
    }
    return level[0];
  }

  /**
   * Holds the resolved application version for this facade instance. It stays null until a
   * matching manifest is found.
   */
  private String _n4AppVersion;

  private static final Logger LOGGER = Logger.getLogger(SystemDiagnosticsBizFacade.class);
}
