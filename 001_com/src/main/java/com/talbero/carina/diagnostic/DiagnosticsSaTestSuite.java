/*
 * Runs JUnit 3 tests against the system-diagnostics features: in-process thread dumps, the Groovy
 * script executor, database metadata and self-diagnosis reports, database throughput and network
 * measurements, diagnostics MBean attributes, and finder queries over loaded packages and threads.
 * Before each test, setUp deletes every CarinaDiagnosticResult row in a system-user transaction.
 * The throughput and network tests start a measurement, sleep, then read the newest result row, so
 * they rely on that cleared table. Finder-query tests go through executeApi, which runs a named
 * query as the system user and turns the rows into a map keyed by each row's primary key.
 */
package com.talbero.carina.diagnostic;

import com.talbero.carina.diagnostic.management.CarinaSystemDiagnosticsMBean;
import com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade;
import com.talbero.carina.diagnostic.system.IJvmDiagnostics;
import com.talbero.carina.diagnostic.system.JvmUtils;
import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.DiagnosticsField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.NetworkTestResEnum;
import com.talbero.framework.persistence.CarinaDiagnosticResult;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.util.diagnostics.groovy.GroovyDiagnosticsExecutor;
import com.talbero.util.diagnostics.groovy.GroovyDiagnosticsExecutorMBean;
import com.talbero.util.diagnostics.groovy.IDebugGroovy;
import com.talbero.util.diagnostics.jmx.JMXUtils;
import com.talbero.util.diagnostics.jvm.JvmDiagnostics;

import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.springframework.util.StringUtils;

/**
 * System Administration Tests.
 */
public class DiagnosticsSaTestSuite extends BaseTestCase {
  /**
   * JUnit 3 passes the test method name here, and BaseTestCase receives it unchanged.
   */
  public DiagnosticsSaTestSuite(String inS) {
    super(inS);
  }

  public static Test suite() {
    // TestSuite finds every public void test method of this class by reflection and makes one
    // instance per method, so setUp runs before each of them.
    return new TestSuite(DiagnosticsSaTestSuite.class);
  }

  @Override
  protected void setUp() throws Exception { //NOSONAR
    super.setUp();
    // The callback runs inside a transaction under the system user context, and problems are
    // reported through the returned MessageCollector rather than thrown.
    PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());//NOSONAR
    MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        //First lets clean out the Diagnostic Results tables
        DomainQuery query = QueryUtils.createDomainQuery("CarinaDiagnosticResult");
        // The query has no filter, so every diagnostic result row is deleted and results.get(0) in
        // the later tests can only be a row written during that test.
        HibernateApi.getInstance().deleteByDomainQuery(query);
      }
    });
    // If the cleanup reported an error, the test stops here instead of running against a table
    // that may still hold old rows.
    if (mc.hasError()) {
      fail("Cannot initiate test" + mc.getMessages());//NOSONAR
    }

  }

  /**
   * Check  to ensure a simple JVM Mbean can be invoked.
   */
  public void testSimpleJvmMbean() {
    // The diagnostics object is built directly, with no JMX registration, so this checks the plain
    // Java behaviour.
    JvmDiagnostics diagnostics = new JvmDiagnostics();
    // The dump includes the calling thread, whose stack is running inside JvmDiagnostics at that
    // moment, so the class name must appear in the text.
    String allThreads = diagnostics.fetchFormattedThreadDump();
    assertTrue(allThreads.contains("com.talbero.util.diagnostics.jvm.JvmDiagnostics"));

    // Filtering on the "com.talbero" prefix must still keep the calling frame, since
    // searchThreadDump itself lives in that package.
    String navisThreads = diagnostics.searchThreadDump("com.talbero");
    assertTrue(navisThreads.contains("com.talbero.util.diagnostics.jvm.JvmDiagnostics.searchThreadDump"));
  }

  /**
   * A weak test but at least assure that the groovy interpreter is working
   * as expected.
   */
  public void testGroovyMbean() {

    // The JMX beans are registered before the executor is created and used.
    JMXUtils.registerAllSimpleBeans(); //NOSONAR

    GroovyDiagnosticsExecutorMBean executor = new GroovyDiagnosticsExecutor();

    // The current date string is placed in the script's return value, so finding it in the
    // response shows that the script really ran in this call.
    String dateTime = new Date().toString();
    // The script imports IDebugGroovy and implements its execute method, and it returns "hello
    // world -" followed by the date.
    String groovy = "import " + IDebugGroovy.class.getName() + ";\n" +
            "public class ExampleDebugGroovy implements IDebugGroovy {\n" +
            "    public String execute() {\n" +
            "        return \"hello world -\" + \"" + dateTime + "\"" +
            "    }\n" +
            "}";

    String response = executor.executeGroovy(groovy);

    // The response must end with the date, so the value returned by execute is expected at the end
    // of the executor's text.
    assertTrue(response.endsWith(dateTime));

    // Check with an invalid groovy script. Mainly the executor should not throw an exception.
    String errorgroovy = "public class ExampleDebugGroovy " + " {\n" +
            "    public String execute() {\n" +
            "        return \"hello world -\" + \"" + dateTime + "\"" +
            "    }\n" +
            "}";

    String errorresponse = executor.executeGroovy(errorgroovy);
    // The executor is expected to return text that names the required interface instead of
    // throwing.
    assertTrue(errorresponse.contains(IDebugGroovy.class.getName()));

    // Check with a compilation error: the class body is missing a closing brace.
    String errorgroovy1 = "public class ExampleDebugGroovy " + " {\n" +
            "    public String execute() {\n" +
            "        return \"hello world -\" + \"" + dateTime + "\"" +
            "}";

    // A compile failure is expected to come back as text that contains the Groovy exception class
    // name.
    String errorresponse1 = executor.executeGroovy(errorgroovy1);
    assertTrue(errorresponse1.contains("MultipleCompilationErrorsException"));

  }

  public void testDatabaseAndSystemInfo() {
    ISystemDiagnosticsBizFacade facade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");

    // Starts as an empty string so the variable has a value if the call throws, though fail ends
    // the test in that case.
    String metaData = "";
    try {
      metaData = facade.getSystemMetaData();
    } catch (Exception e) {
      fail("ISystemDiagnosticsBizFacade should always return gracefully without error.: " + e);//NOSONAR
    }

    // Chooses which vendor-specific checks below apply.
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");

    //All 3 database should say 2 regarding hibernate isolation level
    assertTrue(metaData.contains("Hibernate Isolation Level: 2"));

    //Some extra testing on Oracle
    if (dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
      // The dialect check and the server-info, memory, uptime, role, privilege and edition
      // sections apply only to Oracle.
      assertTrue(metaData.contains("hibernate.dialect=org.hibernatespatial.oracle.OracleSpatial10gDialect"));
      assertTrue(metaData.contains("DATABASE SERVER INFO"));
      assertTrue(metaData.contains("Memory allocation"));
      assertTrue(metaData.contains("Running since"));

      assertTrue(metaData.contains("Database user roles"));
      // The Oracle metadata must not contain a system-user-roles section at all.
      assertFalse(metaData.contains("Database system user roles"));
      assertTrue(metaData.contains("Database user has select privileges on"));
      assertTrue(metaData.contains("Enterprise"));
    }

    // SQL Server and PostgreSQL are checked only for the server-info and uptime sections.
    if (dbHelper.isDatabaseType(DatabaseType.SQLSERVER) || dbHelper.isDatabaseType(DatabaseType.POSTGRES)) {
      assertTrue(metaData.contains("DATABASE SERVER INFO"));
      assertTrue(metaData.contains("Running since"));
    }
  }

  public void testDatabaseDiagnostic() {
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    ISystemDiagnosticsBizFacade facade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
    // Each assertion passes the whole report as its message, so a failure prints the full
    // self-diagnosis text.
    String diagnosticData = facade.getDoSelfDiagnosis();
    assertFalse(diagnosticData, diagnosticData.contains("WARNING: User preference 'Max Table Rows'"));
    assertFalse(diagnosticData, diagnosticData.contains("WARNING: User preference 'Fetch Row Limit'"));
    assertFalse(diagnosticData, diagnosticData.contains("WARNING: User preference 'Fetch Row Limit'"));
    assertFalse(diagnosticData, diagnosticData.contains("WARNING: Database connection pool has problem"));

    // Oracle reports are expected to contain the word ORACLE, and any other database's report is
    // expected to contain OK.
    if (dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
      assertTrue(diagnosticData, diagnosticData.contains("ORACLE"));
    } else {
      assertTrue(diagnosticData, diagnosticData.contains("OK"));
    }

  }

  public void testDbThroughputDiagnostic() {
    ISystemDiagnosticsBizFacade facade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
    // The 120000 ms sleep (two minutes) gives the measurement time to write its result row before
    // the table is read.
    facade.startDbThroughputMeasurements(1);
    try {
      Thread.sleep(120000);
    } catch (InterruptedException e) {
      //Do nothing
    }

    PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());//NOSONAR
    MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() { //NOSONAR
      @Override
      protected void doInTransaction() {
        // Sorting by the changed timestamp in descending order puts the most recent result at
        // index 0.
        DomainQuery query = QueryUtils.createDomainQuery("CarinaDiagnosticResult")
                .addDqOrdering(Ordering.desc(DiagnosticsField.DIAGRES_CHANGED));
        List results = HibernateApi.getInstance().findEntitiesByDomainQuery(query);
        Assert.assertNotNull(results);
        // This throws if the list is empty, which happens when no measurement result was written
        // in time.
        CarinaDiagnosticResult result = (CarinaDiagnosticResult) results.get(0);
        Assert.assertEquals("not equals", NetworkTestResEnum.SUCCESS, result.getDiagresComment());//NOSONAR
      }
    });
    // Problems raised inside the transaction appear here and fail the test with their messages.
    if (mc.hasError()) {
      fail(mc.getMessages().toString());//NOSONAR
    }

  }


  public void testUrlParsing() {
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    // Hostname and port come from dbHelper, and the test only requires a non-null host and a port
    // greater than zero.
    String databaseHostname = dbHelper.getDatabaseHostname();
    int databasePort = dbHelper.getDatabasePort();
    assertNotNull(databaseHostname);
    assertTrue(databasePort > 0);
  }

  public void testNetwork() {
    DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    String databaseHostname = dbHelper.getDatabaseHostname();
    int databasePort = dbHelper.getDatabasePort();
    // Only a negative port fails here, so a port of 0 passes this check even though testUrlParsing
    // would reject it.
    if (databasePort < 0) {
      fail("cannot parse URL"); //NOSONAR
    }
    // Skip the network test when the database runs on the local host.
    if ("localhost".equalsIgnoreCase(databaseHostname)) {
      return;
    }


    ISystemDiagnosticsBizFacade facade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
    facade.startNetworkTest(1, databaseHostname, databasePort, 200);
    try {
      // The 65000 ms sleep (65 seconds) waits for the network test to store its result row.
      Thread.sleep(65000);
    } catch (InterruptedException e) {
      //Do nothing
    }

    PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());//NOSONAR
    MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() { //NOSONAR
      @Override
      protected void doInTransaction() {
        // As in the throughput test, the newest result row sorts first.
        DomainQuery query = QueryUtils.createDomainQuery("CarinaDiagnosticResult")
                .addDqOrdering(Ordering.desc(DiagnosticsField.DIAGRES_CHANGED));
        List results = HibernateApi.getInstance().findEntitiesByDomainQuery(query);
        Assert.assertNotNull(results);
        CarinaDiagnosticResult result = (CarinaDiagnosticResult) results.get(0);
        Assert.assertEquals("not equals", NetworkTestResEnum.SUCCESS, result.getDiagresComment());//NOSONAR
      }
    });
    if (mc.hasError()) {
      fail(mc.getMessages().toString());//NOSONAR
    }

  }

  public void testCarinaSystemDiagnosticsMBean() {
    CarinaSystemDiagnosticsMBean bean = (CarinaSystemDiagnosticsMBean) PortalApplicationContext.getBean("systemDiagnosticMBean");
    // The attribute is fetched by its name as a string and must include the JVM memory allocation
    // heading.
    String asString = bean.getAttributeAsString("jvmMemoryDiagnostics");
    assertTrue(asString.contains("Currently Allocated Memory for JVM"));

    String[] attributeNames = bean.getAttributeNames();
    // At least eight attribute names must be exposed.
    assertTrue(attributeNames.length > 7);
    // Joining the names with commas lets one substring check search the whole array.
    String allNames = StringUtils.arrayToCommaDelimitedString(attributeNames);
    assertTrue(allNames.contains("databaseServerInfo"));

  }

  public void testPackages() {
    CarinaSystemDiagnosticsMBean bean = (CarinaSystemDiagnosticsMBean) PortalApplicationContext.getBean("systemDiagnosticMBean");
    String pkgs = bean.getAttributeAsString("jvmPackages");
    assertTrue(pkgs.contains("org.apache.commons.logging"));
    assertTrue(pkgs.contains("org.apache.commons.lang"));
    // The leading space is part of the expected text, so the vendor must follow a space in the
    // formatted package list.
    assertTrue(pkgs.contains(" Apache Software Foundation"));

    // Rows are looked up by package name, which shows that this query keys each package row by its
    // name.
    Map<Serializable, ValueObject> voMap = executeApi("getJvmLoadedPackages");

    ValueObject loggingVo = voMap.get("org.apache.commons.logging");
    assertEquals("Apache Software Foundation", loggingVo.getFieldString(DiagnosticBizMetafield.PACKAGE_VENDOR));

    // The exact version values depend on the library jars on the test classpath.
    assertEquals("1.1.1", loggingVo.getFieldString(DiagnosticBizMetafield.PACKAGE_VERSION));

    assertEquals("1.0", loggingVo.getFieldString(DiagnosticBizMetafield.PACKAGE_SPEC_VERSION));

    assertEquals("org.apache.commons.logging", loggingVo.getFieldString(DiagnosticBizMetafield.PACKAGE_NAME));

    assertEquals("Jakarta Commons Logging", loggingVo.getFieldString(DiagnosticBizMetafield.PACKAGE_IMPLEMENTATION_TITLE));

    // The Spring beans package is looked up the same way, and only its version is checked.
    ValueObject springVo = voMap.get("org.springframework.beans.factory");

    assertEquals("3.1.2.RELEASE", springVo.getFieldString(DiagnosticBizMetafield.PACKAGE_VERSION));

  }

  /**
   * Builds a finder query from the API name, runs it as the system user, and requires a successful
   * response with at least one row before converting it.
   */
  private Map<Serializable, ValueObject> executeApi(String inApi) {
    FinderQuery query = FinderQuery.valueOf(inApi);
    BizResponse bizResponse = CrudDelegate.doFinderQuery(UserContextUtils.getSystemUserContext(), query);
    assertTrueResponseSuccess(bizResponse);
    QueryResult queryResult = bizResponse.getQueryResult();
    assertTrue(queryResult.getCurrentResultCount() > 0);
    return convertToVHMap(queryResult);
  }

  /**
   * Each row goes in under its entity primary key, so a duplicate key keeps only the last row, and
   * an empty result gives an empty map.
   */
  private static Map<Serializable, ValueObject> convertToVHMap(QueryResult inQueryResult) {
    Map<Serializable, ValueObject> voMap = new HashMap<Serializable, ValueObject>();
    for (Iterator<ValueObject> iterator = inQueryResult.getIterator(); iterator.hasNext(); ) {
      ValueObject vo = iterator.next();
      voMap.put(vo.getEntityPrimaryKey(), vo);
    }
    return voMap;
  }

  public void testThreadDump() {
    // The session factory is requested only for its side effect of starting persistence before the
    // finder query runs.
    PersistenceUtils.getSessionFactory();  // init

    IJvmDiagnostics diagnostics = (IJvmDiagnostics) Roastery.getBean("jvmDiagnosticsFacade");

    Map<Serializable, ValueObject> voMap = executeApi("getThreadDumpVao");


    ThreadMXBean bean = ManagementFactory.getThreadMXBean();
    // Equality with the map size holds only if no thread starts or ends between the finder query
    // and this snapshot.
    long[] threadIds = bean.getAllThreadIds();
    // The first and last ids are the two threads whose dump is produced below.
    long[] targetThreads = new long[]{threadIds[0], threadIds[threadIds.length - 1]};
    // The long id is boxed to Long for the lookup, so this finds the row only when the thread rows
    // use Long primary keys.
    ValueObject firstThread = voMap.get(threadIds[0]);
    assertEquals(voMap.size(), threadIds.length);


    // The dump for the two threads must match the first thread's name, searchable stack and state,
    // as stored in its row.
    String threadDumpDiagnostics = JvmUtils.getThreadDumpDiagnostics(targetThreads);
    assertMatches(threadDumpDiagnostics, new String[]{
            (String) firstThread.getFieldValue(DiagnosticBizMetafield.THREAD_NAME),
            (String) firstThread.getFieldValue(DiagnosticBizMetafield.THREAD_SEARCHABLE_STACK),
            (String) firstThread.getFieldValue(DiagnosticBizMetafield.THREAD_STATE)});


  }

  public static void main(String[] inArgs) {
    // Runs the whole suite through the JUnit text runner when the class is started directly.
    TestRunner.run(suite());
  }

}
