/*
 * JUnit 3 tests that run against a live database to check the database performance facade, the
 * connection pool settings and a small date helper. Most tests read the "dbHelper" bean's
 * DatabaseType and branch per vendor, so each database checks its own set of facts.
 * testDatasourcePools reads each pool's attributes through PropertyUtils in checkBeanValues and
 * compares them with expected values given in the same order. It gathers every mismatch before it
 * fails once. Several methods do not start with "test", so the generated suite skips them. Two
 * static connections opened by one of them are closed in tearDown, which also resets the Tomcat
 * pool's maxActive.
 */
package com.talbero.carina.performance.persistence;

import com.google.common.collect.ImmutableList;
import com.talbero.carina.diagnostic.persistence.performance.DatabaseDiagnosticUtils;
import com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade;
import com.talbero.carina.performance.PerformanceBaseTestCase;
import com.talbero.carina.performance.presentation.DbPerformanceTopSqlSharedUiTableManager;
import com.talbero.carina.performance.utils.CarinaIndexFactory;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.carina.performance.utils.ICarinaIndexFactory;
import com.talbero.carina.performance.utils.IndexLoader;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.PresentationHelper;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.rest.beans.TomcatDataSourceStub;
import com.talbero.framework.rest.beans.TomcatDsList;
import com.talbero.framework.rest.beans.UcpDataSourceStub;
import com.talbero.framework.rest.beans.UcpDsList;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.DbPerformanceGuiMetafield;
import com.talbero.security.business.user.BaseUser;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sql.DataSource;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Helpers such as getPerformanceBizFacade, getTestUser and assertTrueResponseSuccess are not
 * declared here, so they come from PerformanceBaseTestCase.
 */
@SuppressWarnings( {"OverlyBroadCatchBlock", "HardcodedFileSeparator", "OverlyComplexMethod"} )
public class DatabasePerformanceSaTestSuite extends PerformanceBaseTestCase {


	private static final String EXPENSIVE_QUERY =
			"SELECT 'ABRACADABRA' FROM base_user a " +
			"join base_user b on a.buser_lastname = b.buser_lastname " +
			"join base_user c on b.buser_lastname = c.buser_lastname " +
			"join base_user d on c.buser_lastname = d.buser_lastname " +
			"join base_user e on d.buser_lastname = e.buser_lastname " +
			"join base_user bb on e.buser_lastname = bb.buser_lastname " +
			"join base_user cc on bb.buser_lastname = cc.buser_lastname " +
			"where UPPER(d.buser_lastName) like UPPER ('%e%') or a.buser_lastName is null " +
			"or UPPER(b.buser_userid) like UPPER ('%a%') or UPPER(c.buser_firstname) like UPPER ('%i%') " +
			"or a.buser_change_time is null order by a.buser_change_time, " +
			"d.buser_lastname, c.buser_password desc LIMIT 10";

	private static final String CONNECT_PRIV = "CONNECT";
	private static final String RESOURCE_PRIV = "RESOURCE";


	// JUnit 3 builds one instance per test method through this String constructor and passes the
	// method name to the superclass.
	public DatabasePerformanceSaTestSuite( String inS )
	{
		super( inS );
	}


	// TestSuite(Class) collects the public no-argument void methods whose names start with "test".
	// manualTestTopSql and the doNotTest/doNotest methods are therefore left out and run only when
	// called directly.
	@SuppressWarnings("JUnitTestCaseWithNoTests")
	public static Test suite()
	{
		return new TestSuite( DatabasePerformanceSaTestSuite.class );
	}


	public void testTwoDatasources() {

		// Both helpers are looked up by bean name and must each report a non-empty datasource user
		// name. The primary name must also be the same when read a second time.
		DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean( "dbHelper" );
		String primaryUser = dbHelper.getDatasourceUserName();
		assertFalse( "primary user is not available", StringUtils.isEmpty( primaryUser ) );

		DatabaseHelper dbPerformanceHelper = (DatabaseHelper) Roastery.getBean( "dbPerformanceHelper" );
		String systemUser = dbPerformanceHelper.getDatasourceUserName();
		assertFalse( "system user is not available", StringUtils.isEmpty( systemUser ) );

		String primaryUserNextTime = dbHelper.getDatasourceUserName();
		assertEquals( "unstable db user name", primaryUser, primaryUserNextTime );

	}


	public void testDbPerformanceIndexes() {
		// Only name, column and usage fields are requested. The loop below reads usage through
		// ICarinaIndex.INDEX_USAGE_MFID.
		MetafieldIdList fields = new MetafieldIdList();
		fields.add( DbPerformanceBizMetafield.DB_PERF_INDEX_NAME );
		fields.add( DbPerformanceBizMetafield.DB_PERF_INDEX_COLUMN_NAME );
		fields.add( DbPerformanceBizMetafield.DB_PERFORMANCE_INDEX_USAGE_ENUM );

		// A failed assert throws an Error, not an Exception, so it passes through the catch below.
		// Only exceptions from the facade are turned into fail() with the exception text.
		IDbPerformanceBizFacade dbPerformanceBizFacade = getPerformanceBizFacade();
		try {
			List<ValueObject> indexes = dbPerformanceBizFacade.getDatabaseIndexes( fields );
			//noinspection MagicNumber
			assertTrue( "There were no enough indexes fetched", indexes.size() > 20 );

			//noinspection WeakerAccess
			for ( ValueObject index : indexes ) {
				String indexUsage = index.getFieldAsString(ICarinaIndex.INDEX_USAGE_MFID );
				// Every index must have a resolved usage. A value of "UNKNOWN" in any letter case
				// fails the test.
				assertFalse( "UNKNOWN".equalsIgnoreCase( indexUsage ) );
			}
		}
		catch ( Exception e ) {
			fail( "DbPerformanceBizFacade cannot fetch indexes. " + e );
		}
	}


	/**
	 * A declared index that is absent from the database and declared twice is reported once missed and once
	 * duplicated.
	 */
	public void testTwiceDeclaredMissedIndex() throws Exception {
		// The factory is built for the live database type, so the fake index objects match what
		// the facade compares against.
		ICarinaIndexFactory indexFactory = new CarinaIndexFactory( ( (DatabaseHelper) Roastery.getBean( "dbHelper" ) ).databaseType() );
		List<ICarinaIndex> declared = new ArrayList<>();
		// The same table, column and index name are declared twice. This index is both absent from
		// the database and declared more than once.
		declared.add( indexFactory.getCarinaIndexObject( "no_such_table", Collections.singletonList( "no_column" ), "no_index" ) );
		declared.add( indexFactory.getCarinaIndexObject( "no_such_table", Collections.singletonList( "no_column" ), "no_index" ) );
		// The dynamic proxy answers getHbmDeclaredIndexes with the two declarations and every
		// other method with an empty ArrayList. A method with a primitive or non-collection return
		// type would fail with a ClassCastException if the facade called it.
		IndexLoader loader = (IndexLoader) Proxy.newProxyInstance( IndexLoader.class.getClassLoader(), new Class[]{IndexLoader.class},
				( proxy, method, args ) -> "getHbmDeclaredIndexes".equals( method.getName() ) ? declared : new ArrayList<>() );
		// A fresh instance is made from the runtime class of the facade bean, so the shared bean
		// keeps its own loader. That class needs a public no-argument constructor and must extend
		// AbstractDbPerformanceBizFacade.
		AbstractDbPerformanceBizFacade facade = (AbstractDbPerformanceBizFacade) getPerformanceBizFacade().getClass().newInstance();
		// The private field "_loader" is replaced by reflection. Renaming that field makes this
		// line throw NoSuchFieldException.
		Field loaderField = AbstractDbPerformanceBizFacade.class.getDeclaredField( "_loader" );
		loaderField.setAccessible( true );
		loaderField.set( facade, loader );

		// The result is copied so that removeIf also works when the facade returns an unmodifiable
		// collection.
		List<ICarinaIndex> reported = new ArrayList<>( facade.getCarinaIndexes() );
		// Real indexes from the database are dropped, which leaves only entries for the fake
		// table.
		reported.removeIf( index -> !"no_such_table".equals( index.getTableName() ) );
		// Two entries are expected, one missed and one duplicated. The list's toString becomes the
		// failure message.
		assertEquals( reported.toString(), 2, reported.size() );
		// The duplicate flag is expected on the second entry, so the report must keep the order of
		// the declarations.
		assertTrue( reported.get( 1 ).isDuplicated() );
	}


	@SuppressWarnings( "UnusedAssignment" )
	public void testDbPerformanceServerInfo() {
		DatabaseHelper dbHelper =
				(DatabaseHelper)Roastery.getBean( "dbHelper" );
		DatabaseType databaseType = dbHelper.databaseType();
		IDbPerformanceBizFacade dbPerformanceBizFacade = getPerformanceBizFacade();
		try {

			// Only Oracle, SQL Server and Postgres have checks. Any other type passes without
			// assertions.
			if ( databaseType == DatabaseType.ORACLE ) {
				String serverInfo = dbPerformanceBizFacade.getDatabaseServerInfo();
				assertFalse ( "most likely second user has no appropriate permissions", serverInfo.indexOf( "UNKNOWN" ) > 0 );
				// The text from the start of "Memory = " up to " Mb" must exceed 6 characters. If
				// either marker is missing, indexOf returns -1 and substring throws, which the
				// catch reports through fail().
				assertTrue( "Actual Server Info: " + serverInfo, serverInfo.substring(serverInfo.indexOf( "Memory = " ), serverInfo.indexOf( " Mb" ) ).length() > 6 );

				StringBuilder sb = new StringBuilder( 20 );

				// The KEY of each role row is appended in the order returned. The assert then
				// needs exactly CONNECT and RESOURCE in either order, so any third role makes the
				// joined string differ.
				List<Map<String, Object>> roles = dbPerformanceBizFacade.getUserRoles( dbHelper.getDatasourceUserName() );
				//noinspection WeakerAccess
				for ( Map role : roles ) {
					sb.append( role.get( "KEY" ) );
				}

				assertTrue( "Actual roles: " + sb, "CONNECTRESOURCE".equalsIgnoreCase( sb.toString() ) ||
						   "RESOURCECONNECT".equalsIgnoreCase( sb.toString() ) );

				sb = new StringBuilder( 100 );

				// The roles are queried again into a new builder, and this time the only
				// requirement is that CONNECT appears somewhere in the joined keys.
				roles = dbPerformanceBizFacade.getUserRoles( dbHelper.getDatasourceUserName() );
				for ( Map role : roles ) {
					sb.append( role.get( "KEY" ) );
				}

				assertTrue( "Actual roles: " + sb, sb.indexOf( "CONNECT" ) >= 0 );
				
				List<Map<String, Object>> privileges =
						dbPerformanceBizFacade.getUserPrivileges( dbHelper.getDatasourceUserName() );

				//noinspection MagicNumber
				assertTrue( "Actual number of select privileges: ", privileges.size() >= 17 );

				// The expected privilege names come from DatabaseDiagnosticUtils for this helper,
				// and verifyPrivileges requires all of them among the actual ones.
				List<String> expectedPrivs = DatabaseDiagnosticUtils.getExpectedPrivileges( dbHelper );


				verifyPrivileges( privileges, expectedPrivs );

				//noinspection MagicNumber
				assertEquals( 5,  dbPerformanceBizFacade.getMemoryAllocationInfo( 1 ).size() );

				assertTrue( !dbPerformanceBizFacade.getPhysicalMemory( 1 ).isEmpty() );

			}
			else if ( databaseType == DatabaseType.SQLSERVER ) {
				// SQL Server physical memory text is requested with argument 0 and must contain
				// the "Available Memory" label.
				assertTrue( dbPerformanceBizFacade.getPhysicalMemory( 0 ).contains( "Available Memory" ) );
				String serverInfo = dbPerformanceBizFacade.getDatabaseServerInfo();
				// The labels must appear in the order Database Version, Service Pack, Database
				// Edition, CPU Count. Each measured segment includes its own label. For example,
				// "Database Version" is 16 characters, so a length over 18 needs at least three
				// more characters before "Service Pack".
				assertTrue( "Actual Server Info: " + serverInfo, serverInfo.substring(serverInfo.indexOf( "Database Version" ), serverInfo.indexOf( "Service Pack" ) ).length() > 18 );
				assertTrue( "Actual Server Info: " + serverInfo, serverInfo.substring(serverInfo.indexOf( "Service Pack" ), serverInfo.indexOf( "Database Edition" ) ).length() > 18 );
				assertTrue( "Actual Server Info: " + serverInfo, serverInfo.substring(serverInfo.indexOf( "Database Edition" ), serverInfo.indexOf( "CPU Count" ) ).length() > 10 );
				assertTrue ( serverInfo.contains( "Snapshot Isolation Level" ) );
				String logins = dbPerformanceBizFacade.fetchAggreggatedLogins();
				assertTrue( "Actual login info" + logins, logins.contains( "Login Name" ) );

				Map<String, Object> tasks = dbPerformanceBizFacade.fetchAverageTasksCounts();
				assertTrue ( tasks.containsKey( "Avg Task Count" ) );

				List<Map<String, Object>> confs = dbPerformanceBizFacade.fetchImportantConfigurations();
				//noinspection MagicNumber
				assertTrue( confs.size() == 7 );

				Map<String, Object> settings = dbPerformanceBizFacade.fetchImportantSettings();
				// The read-committed-snapshot setting must equal Boolean TRUE. A missing key gives
				// null, and the resulting NullPointerException is caught and reported through
				// fail().
				assertTrue( String.valueOf( settings.get( "is_read_committed_snapshot_on" ) ),
									settings.get( "is_read_committed_snapshot_on" ).equals( Boolean.valueOf( true ) ) );

				//there may be no dumps or no memory dumps, that's ok
				assertTrue ( dbPerformanceBizFacade.fetchMemoryDumps(),
							 StringUtils.isEmpty ( dbPerformanceBizFacade.fetchMemoryDumps() ) || dbPerformanceBizFacade.fetchMemoryDumps().contains( "Memory Dump Occurred" ) );

				// General database info must include a "Log Used" column label. The info is
				// fetched once for the message and once for the check.
				assertTrue ( dbPerformanceBizFacade.fetchDatabasesGeneralInfo(),
							 dbPerformanceBizFacade.fetchDatabasesGeneralInfo().contains( "Log Used" ) );

			} else if (databaseType == DatabaseType.POSTGRES ) {
				// Postgres server info must contain the three labels at a position after the first
				// character.
				String serverInfo = dbPerformanceBizFacade.getDatabaseServerInfo();
				assertTrue( "Actual Info: " + serverInfo, serverInfo.indexOf( "Disk space used" ) > 0 );
				assertTrue( "Actual Info: " + serverInfo, serverInfo.indexOf( "since" ) > 0 );
				assertTrue( "Actual Info: " + serverInfo, serverInfo.indexOf( "Deadlocks detected" ) > 0 );

			}

		}
		catch ( Exception e ) {
			fail( "DbPerformanceBizFacade cannot fetch server info. " + e );
		}
	}


	// Compares privilege names without regard to letter case on the actual side only. Each KEY is
	// lowercased, so the expected names must already be lowercase. A row with a null KEY throws
	// NullPointerException.
	private static void verifyPrivileges( List<Map<String, Object>> inPrivileges, List<String> inExpectedPrivs ) {
		List<String> actualPrivs = new ArrayList<>();

		for ( Map privilege : inPrivileges ) {
			actualPrivs.add( ( (String) privilege.get( "KEY" ) ).toLowerCase() );
		}

		// retainAll returns a new collection holding the actual names that also appear in the
		// expected list. For example, expected [a, b] and actual [A, B, C] become [a, b, c], which
		// retains [a, b], and size 2 equals 2, so the check passes.
		Collection commonPrives = CollectionUtils.retainAll( actualPrivs, inExpectedPrivs );
		assertTrue( "Expected: " + inExpectedPrivs + " Actual: " + actualPrivs, commonPrives.size() == inExpectedPrivs.size() );

	}


	/**
	 * Looks up the datasource beans by name via {@link Roastery#getBean(String)}.
	 */
	public void testDatasourceBeanAccessibility() {

		// There is no assertion, so the test fails only if one of these lookups throws. The jbpm
		// datasource is not looked up here.
		Roastery.getBean( DSNAME_PRIMARY_DATA_SOURCE );
		Roastery.getBean( DSNAME_QUARTZ_DATA_SOURCE );
		Roastery.getBean( DSNAME_SYSTEM_DATA_SOURCE );
	}


	// The first %s takes the datasource name and the second the interceptor string, which may be
	// null.
	private static final String MSGT_INTERCEPTOR_PROBLEMS = "expected interceptor(s) not found for(%s) in(%s)";


	public void testDatasourcePools() {

		// getSessionFactory() is called before the diagnostics facade is obtained.
		PersistenceUtils.getSessionFactory();
		ISystemDiagnosticsBizFacade diagFacade =
				(ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean( "systemDiagnosticsBizFacade" );

		// Both pool lists are always read. The database type then decides which kind is checked
		// attribute by attribute and which is only recorded by name.
		TomcatDsList dsTomcatList = diagFacade.getLocalNodeTomcatDatasources();
		UcpDsList dsUcpList = diagFacade.getLocalNodeUcpDatasources();

		List<TomcatDataSourceStub> tomcatDsStubs = dsTomcatList.getDs();
		List<UcpDataSourceStub> ucpDsStubs = dsUcpList.getDs();

		DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean( "dbHelper" );
		DatabaseType databaseType = dbHelper.databaseType();

		LogUtils.forceLogAtInfo( LOGGER, String.format( "databaseType(%s)",databaseType ) );

		Collection<String> problems = new LinkedList<>();
		Collection<String> foundDataSources = new LinkedList<>();

		// On Oracle the UCP stubs are checked. Tomcat stubs are only added to the found names.
		if ( databaseType == DatabaseType.ORACLE ) {
			// The order of these names must match the order of the expected values passed to
			// checkBeanValues.
			String[] basicAttributes =
					{
							"connectionWaitTimeout",
							"inactiveConnectionTimeout",
							"maxIdleTime",
							"initialPoolSize",
							"minPoolSize",
							"maxStatements",
							"maxPoolSize"
					};

			String[] extraAttributes =
					{
							"abandonedConnectionTimeout",
							"timeoutCheckInterval"
					};

			for ( UcpDataSourceStub datasource :ucpDsStubs ) {
				String dsName = datasource.getDataSourceName();
				foundDataSources.add( dsName );

				if ( DSNAME_PRIMARY_DATA_SOURCE.equals( dsName ) )
					{
						// For the primary datasource this means connectionWaitTimeout 120,
						// inactiveConnectionTimeout 1800, maxIdleTime 1800, initialPoolSize 6,
						// minPoolSize 6, maxStatements 50 and maxPoolSize 25. These are boxed as
						// Integer, so an equal value of another numeric type would not match.
						checkBeanValues( problems, dsName, datasource, basicAttributes, 120, 1800, 1800, 6, 6, 50, 25 );
					}
				else if ( DSNAME_QUARTZ_DATA_SOURCE.equals( dsName ) )
					{
						checkBeanValues( problems, dsName, datasource, basicAttributes, 120, 600, 600, 1, 1, 10, 25 );
						// Quartz and jbpm also get abandonedConnectionTimeout 120 and
						// timeoutCheckInterval 30. UCP datasources with other names are recorded
						// but not checked.
						checkBeanValues( problems, dsName, datasource, extraAttributes, 120, 30 );
					}
				else if ( DSNAME_JBPM_DATA_SOURCE.equals( dsName ) )
					{
						checkBeanValues( problems, dsName, datasource, basicAttributes, 120, 600, 600, 1, 1, 10, 20 );
						checkBeanValues( problems, dsName, datasource, extraAttributes, 120, 30 );
					}
				else if ( DSNAME_SYSTEM_DATA_SOURCE.equals( dsName ) )
					{
						checkBeanValues( problems, dsName, datasource, basicAttributes, 120, 600, 600, 1, 1, 5, 3 );
					}
			}

			for ( TomcatDataSourceStub tomcatDsStub : tomcatDsStubs ) {
				foundDataSources.add( tomcatDsStub.getName() );
			}

		}
		else if ( databaseType == DatabaseType.SQLSERVER || databaseType == DatabaseType.MYSQL ||
				  databaseType == DatabaseType.POSTGRES )
			{
				// The Tomcat attribute names pair by position with the Long and Boolean values
				// passed below.
				String[] basicAttributes =
						{
								"initialSize",
								"maxActive",
								"maxIdle",
								"minIdle",
								"maxWait"
						};

				String[] extraAttributes =
						{
								"removeAbandoned",
								"logAbandoned",
								"validationInterval",
								"removeAbandonedTimeout",
								"timeBetweenEvictionRunsMillis"
						};

				for ( TomcatDataSourceStub tomcatDsStub : tomcatDsStubs ) {
					String dsName = tomcatDsStub.getName();
					foundDataSources.add( dsName );

					if ( DSNAME_PRIMARY_DATA_SOURCE.equals( dsName ) )
						{
							// For the primary datasource: initialSize 6, maxActive 25, maxIdle 10,
							// minIdle 10, maxWait 12000. These are Long literals, and
							// Objects.equals is type-sensitive, so the stub must return Long
							// values for them to match.
							checkBeanValues( problems, dsName, tomcatDsStub, basicAttributes, 6L, 25L, 10L, 10L, 12000L );
						}
					else if ( DSNAME_QUARTZ_DATA_SOURCE.equals( dsName ) )
						{
							checkBeanValues( problems, dsName, tomcatDsStub, basicAttributes, 1L, 25L, 10L, 1L, 30000L );
							// The extra attributes pair as removeAbandoned true, logAbandoned
							// true, validationInterval 3000, removeAbandonedTimeout 120 and
							// timeBetweenEvictionRunsMillis 30000.
							checkBeanValues( problems, dsName, tomcatDsStub, extraAttributes, true, true, 3000L, 120L, 30000L );
							String interceptors = tomcatDsStub.getJdbcInterceptors();
							// Both interceptor names must be present in the configured string. A
							// null string is also recorded as a problem.
							if ( interceptors != null &&
								 interceptors.contains( "ConnectionState" ) &&
								 interceptors.contains( "StatementFinalizer" ) )
								{
									//all ok, nothing to do
								}
							else
							{
								problems.add( String.format( MSGT_INTERCEPTOR_PROBLEMS, dsName, interceptors ) );

							}
						}
					else if ( DSNAME_JBPM_DATA_SOURCE.equals( dsName ) )
						{
							checkBeanValues( problems, dsName, tomcatDsStub, basicAttributes, 1L, 20L, 10L, 1L, 30000L );
							checkBeanValues( problems, dsName, tomcatDsStub, extraAttributes, true, true, 3000L, 120L, 30000L );
							String interceptors = tomcatDsStub.getJdbcInterceptors();
							if ( interceptors != null &&
								 interceptors.contains( "ConnectionState" ) &&
								 interceptors.contains( "StatementFinalizer" ) )
								{
									//all ok, nothing to do
								}
							else
							{
								problems.add( String.format( MSGT_INTERCEPTOR_PROBLEMS, dsName, interceptors ) );

							}
						}
					else if ( DSNAME_SYSTEM_DATA_SOURCE.equals( dsName ) ) 
						{
							// The system datasource expects initialSize 1, maxActive 3, maxIdle 3,
							// minIdle 3 and maxWait 12000.
							checkBeanValues( problems, dsName, tomcatDsStub, basicAttributes, 1L, 3L, 3L, 3L, 12000L );
						}
				}
				// UCP stubs are only recorded by name here so that they still count toward the
				// expected set.
				for ( UcpDataSourceStub ucpDsStub : ucpDsStubs ) {
					foundDataSources.add( ucpDsStub.getDataSourceName() );
				}
			}
		else
		{
			// An unknown type is recorded but does not stop the method, so the expected-datasource
			// check below still runs.
			problems.add( "unrecognized database type: " + dbHelper.databaseType() );
		}

		LogUtils.forceLogAtInfo( LOGGER, String.format( "EXPECTED_DATA_SOURCES(%s), foundDataSources(%s)",
														EXPECTED_DATA_SOURCES, foundDataSources ) );

			// Only primary, system and quartz are required. Jbpm is checked when present but may
			// be absent.
			if ( !foundDataSources.containsAll( EXPECTED_DATA_SOURCES ) ) {
		problems.add( String.format( "not all expected datasources(%s) were detected(%s)",
									 EXPECTED_DATA_SOURCES, foundDataSources ) );
		}


		// Problems from every datasource are reported together in one failure instead of stopping
		// at the first mismatch.
		if ( !problems.isEmpty() ) {
			fail( String.format( "problem(s) found(%s)", problems ) );
		}

	}


	public void manualTestTopSql() {
		DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean( "dbHelper" );
		DatabaseHelper dbPerformanceHelper = (DatabaseHelper) Roastery.getBean( "dbPerformanceHelper" );


		// MySQL and Postgres return early, so the rest runs only on Oracle and SQL Server.
		if ( DatabaseType.MYSQL.equals( dbHelper.databaseType() ) ||
		     DatabaseType.POSTGRES.equals( dbHelper.databaseType() ) ) {
			return;
		}

		MetafieldIdList fields = new MetafieldIdList();
		fields.add( DbPerformanceBizMetafield.DB_PERF_TOP_ELAPSED_TIME );
		fields.add( DbPerformanceBizMetafield.DB_PERF_TOP_EXECUTIONS );
		fields.add( DbPerformanceBizMetafield.DB_PERF_TOP_SQL_QUERY_TEXT );
		fields.add( DbPerformanceBizMetafield.DB_PERF_TOP_FIRST_LOAD_TIME );

		// Oracle statements are identified by SQL id and SQL Server ones by handle. That
		// identifier is used below to evict the test statement.
		if ( dbHelper.isDatabaseType( DatabaseType.ORACLE ) ) {
			fields.add( DbPerformanceBizMetafield.DB_PERF_TOP_SQL_ID );
		}
		else {
			fields.add( DbPerformanceBizMetafield.DB_PERF_TOP_SQL_HANDLE );
		}

		DbPerformanceTopSqlSharedUiTableManager manager =
				new DbPerformanceTopSqlSharedUiTableManager( new TestRequestContext(), new PresentationHelper() );

		// The assert needs the window left after clearing both bounds to round to 28 to 31 days.
		manager.setTopSqlFromTime( null );
		manager.setTopSqlToTime( null );

		@SuppressWarnings("MagicNumber") long days =
				Math.round( DateUtil.differenceInDays( manager.getTopSqlFromTime(), manager.getTopSqlToTime(), TimeZone.getDefault() ) );

		//noinspection MagicNumber
		assertTrue( days > 27 && days < 32  );

		IDbPerformanceBizFacade facade = getPerformanceBizFacade();

		if ( dbHelper.isDatabaseType( DatabaseType.SQLSERVER ) ) {
			// The SQL Server plan cache is cleared through the performance helper before the test
			// query is run.
			dbPerformanceHelper.execute( "DBCC FREEPROCCACHE WITH NO_INFOMSGS" );
		}

		// A date-stamped literal is placed inside the SQL text, so this statement's row can be
		// found among the top SQL by text search.
		String randomName = DateUtil.addDateToFileName( "RAND", TimeZone.getDefault() );
		String query = "select '" + randomName + "' from frm_carina_dual where dummy = '1'";

		// The query runs ONE_THOUSAND times so that it ranks by execution count within the top
		// 2000 rows of the last ten minutes.
		for ( int i = 0; i < ONE_THOUSAND; i++ ) {
			dbHelper.queryForList( query );
		}

		try {
			// Pauses two seconds before the statistics are read. An interruption is ignored.
			Thread.sleep( 2000 );
		}
		catch ( InterruptedException ignored ) {
			//yes, we are swallowing the exception
		}


		facade.setNumberOfTopSql( 2000 );
		//noinspection MagicNumber
		Date minusTenMinutes = addToDate( new Date(), CalendarField.MINUTE, -10 );
		List<ValueObject> result =
				facade.getTopSql( fields, DbPerformanceGuiMetafield.DB_PERF_TOP_EXECUTIONS, false,
								  minusTenMinutes, new Date() );

		String sqlId = null;
		//noinspection MagicNumber
		assertTrue( "Not enough info were fetched: " + result.size(), result.size() > 0 );

		//noinspection WeakerAccess
		boolean found = false;
		// Stops at the first row whose text contains the literal, ignoring case. found is
		// reassigned on every row, so after the loop it is true only if the loop broke on a match.
		for ( ValueHolder topSql : result ) {
			String sqlText = (String)topSql.getFieldValue( DbPerformanceBizMetafield.DB_PERF_TOP_SQL_QUERY_TEXT );
			found = sqlText != null && sqlText.toUpperCase().contains( randomName.toUpperCase() );
			if ( !found ) {
				continue;
			}

			if ( dbHelper.isDatabaseType( DatabaseType.ORACLE ) ) {
				sqlId = ( (ValueObject) topSql ).getFieldAsString( DbPerformanceBizMetafield.DB_PERF_TOP_SQL_ID );
			}
			else {
				sqlId = ( (ValueObject) topSql ).getFieldAsString( DbPerformanceBizMetafield.DB_PERF_TOP_SQL_HANDLE );
			}

			break;
		}

		assertTrue( "testTopSql have not found test query in DB ", found );

		if ( dbHelper.isDatabaseType( DatabaseType.ORACLE ) ) {
			// Looks up the cursor's address and hash so that only this statement is purged from
			// the Oracle shared pool. The else branch below can only be SQL Server and flushes its
			// whole plan cache.
			String getQueryDetails = "select address, hash_value from v$sqlarea where sql_id like '" + sqlId + "'";

			List<Map<String, Object>> details = dbHelper.queryForList( getQueryDetails );

			for ( Map detail : details ) {
				String address = (String)detail.get( "address");
				String hash = (String)detail.get( "hash_value");
				dbPerformanceHelper.execute( "exec dbms_shared_pool.purge('" + address + ", " + hash +"','C');");
			}
		}
		else {
			dbPerformanceHelper.execute( "DBCC FREEPROCCACHE WITH NO_INFOMSGS" );
		}

	}


	/**
	 * Tomcat eliminates abandoned DB connections only when they are requested by other threads. If no
	 * other thread requires a (new) connection than an abandoned connection will remain opened.
	 * This test verifies the current DS pull setting by executing number of jobs simultaneously.
	 */
	@SuppressWarnings( "UnconditionalMethodCall" )
	public void doNotTestAbandonedConnections() {

		DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean( "dbHelper" );
		DataSource ds =  dbHelper.getDataSource();
		// The cast happens outside the try, so a pool that is not a Tomcat pool errors the test
		// with ClassCastException.
		final org.apache.tomcat.jdbc.pool.DataSource tomcatDs = (org.apache.tomcat.jdbc.pool.DataSource) ds;

		try {
			// With 3 slots and a 5000 ms wait, seven of the ten callers must wait. The first
			// holders keep their connections for 6000 ms, so all ten succeed only if the pool
			// frees connections within those 5 seconds.
			tomcatDs.setMaxActive( 3 );
			tomcatDs.setMaxWait( 5000 );
			tomcatDs.setLogAbandoned( true);
			final int numberOfThreads = 10;
			final int connectionHolderThreadSleepTime = 6000;
			List<Future<MessageCollector>> resultsOfAllConnectionHolderThreads = new ArrayList<>();
			ExecutorService executor = Executors.newFixedThreadPool( numberOfThreads );

			for ( int i = 0; i < numberOfThreads; i++ ) {
				class DatabaseConnectionHolder implements Callable<MessageCollector> {

					@Override
					public MessageCollector call() throws Exception {

						CarinaPersistenceCallback persistenceCallback = new CarinaPersistenceCallback() {
							@Override
							@SuppressWarnings( {"ConstantConditions", "TryWithIdenticalCatches"} )
							protected void doInTransaction() {
								try ( Connection conn = tomcatDs.getConnection() ) {
									Thread.sleep( connectionHolderThreadSleepTime );
								} catch (InterruptedException | SQLException e) {
									throw new RuntimeException(e);
								}
							}
						};

						// Each callable runs its callback through a PersistenceTemplate for the
						// test user and returns the resulting MessageCollector.
						return new PersistenceTemplate<>( getTestUser() ).invoke( persistenceCallback );
					}
				}
				resultsOfAllConnectionHolderThreads.add( executor.submit( new DatabaseConnectionHolder() ) );
			}

			// shutdown accepts no new tasks but lets the submitted ones finish. get() below blocks
			// until each one is done.
			executor.shutdown();
			Thread.sleep( 3000 );
			// -------------------------------------------------Assert----------------------------------------------------------

			for ( Future<MessageCollector> connectionHolderResult : resultsOfAllConnectionHolderThreads ) {
				assertTrueResponseSuccess( connectionHolderResult.get() );
			}
		}
		catch ( Exception e ) {
			fail( "abandoned connections check failed. " + e );
		} finally {
			// maxActive is set to 50 whether the checks pass or fail.
			tomcatDs.setMaxActive( 50 );
		}
	}


	public void doNotTestAbandonedJbpmConnection() {
		DataSource ds = (DataSource) Roastery.getBean( DSNAME_JBPM_DATA_SOURCE );


		try {
			final int connectionSleepTime = 60000;
			// The update stays uncommitted while the connection is held for 60 seconds. The test
			// expects the pool to close the connection in that time.
			try (Connection conn = ds.getConnection() ) {
				conn.setAutoCommit( false );
				PreparedStatement ps = conn.prepareStatement( "update frm_carina_dual set dummy = 3" );
				ps.execute();
				Thread.sleep( connectionSleepTime );
				conn.commit();
			} catch (InterruptedException | SQLException e) {
				// The wrapper's message is the cause's toString, which contains the original
				// message, so the "closed" check below still sees it.
				throw new RuntimeException(e);
			}
		}
		catch ( Exception e ) {
			//the connection is expected to have been closed
			assertTrue( e.getMessage(), e.getMessage().toLowerCase().contains( "closed" ) );
			return;
		}
		fail( "no exception" );

	}



	// Kept static so that tearDown can close them even though the loop that opens them never
	// returns normally.
	private static Connection INFINITE_CONN = null;
	private static Connection INFINITE_CONN2 = null;
	/**
	 * This test intends to create a infinite connection (one that doesnt get closed) using tomcat connection and to see what it does
	 */

	public void doNotestInfiniteConnection() {

		DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean( "dbHelper" );

		// Runs only on SQL Server, and only when called directly, since the name does not start
		// with "test".
		if ( !dbHelper.isDatabaseType( DatabaseType.SQLSERVER ) ) {
			return;
		}

		DataSource ds =  dbHelper.getDataSource();
		final org.apache.tomcat.jdbc.pool.DataSource tomcatDs = (org.apache.tomcat.jdbc.pool.DataSource) ds;
		try {
			int connectionHolderThreadSleepTime = 1000;
			//noinspection UnusedDeclaration
			List<Future<MessageCollector>> resultsOfAllConnectionHolderThreads = new ArrayList<>();

			PersistenceTemplate cb = new PersistenceTemplate<>( UserContextUtils.getSystemUserContext() );
			cb.invoke( new CarinaPersistenceCallback() {
				@Override
				protected void doInTransaction() {
					try {
						// Two autocommit connections are taken from the pool directly. One keeps
						// updating and the other counts, and neither is returned to the pool
						// inside the loop.
						INFINITE_CONN = tomcatDs.getConnection();
						INFINITE_CONN.setAutoCommit( true );
						INFINITE_CONN2 = tomcatDs.getConnection();
						INFINITE_CONN2.setAutoCommit( true );
						JdbcTemplate jdbc = new JdbcTemplate( tomcatDs );
						String initialQuery = "update top (100) infConnTest set c1=c1-1";

						// The loop never ends on its own. Each pass decrements or increments rows,
						// then counts rows below zero and switches direction: above 10000 it
						// switches to incrementing all rows, and at 0 it switches back to
						// decrementing the first 100 rows.
						while ( true ) {
							DomainQuery query = QueryUtils.createDomainQuery( "BaseUser" );
							query.addDqPredicate( PredicateFactory.eq( SecurityField.BUSER_UID, "admin" ) );
							// Each pass also runs a Hibernate query for the admin user. An empty
							// result makes get(0) throw, which ends the loop.
							List<BaseUser> adminUsers = HibernateApi.getInstance().findEntitiesByDomainQuery( query  );
							BaseUser adminUser = adminUsers.get( 0 );
							adminUser.getBuserGkey();

							PreparedStatement ps = INFINITE_CONN.prepareStatement( initialQuery );

							ps.execute();
							ps.close();

							PreparedStatement ps2 =
									INFINITE_CONN2.prepareStatement( "select count(*) from infConnTest where c1 < 0" );
							ResultSet rs = ps2.executeQuery();
							rs.next();
							Integer count = rs.getInt( 1 );
							ps2.close();
							if ( count > 10000 ) {
								initialQuery = "update infConnTest set c1=c1+1";
							}
							if ( count == 0 ) {
								initialQuery = "update infConnTest set c1=c1-1";
							}
							Thread.sleep( 1000 );
						}
					}
					catch ( SQLException | InterruptedException e ) {
						throw new RuntimeException(e);
					}
				}
			} );

		}
		catch ( Exception ignored ) {
			//yes, we are swallowing the exception
		} finally {
			tomcatDs.setMaxActive( 50 );
		}

	}


	public void doNotestInfiniteConnectionHibernateLevel() {

		DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean( "dbHelper" );

		if ( !dbHelper.isDatabaseType( DatabaseType.SQLSERVER ) ) {
			return;
		}

		try {
			int connectionHolderThreadSleepTime = 1000;

			PersistenceTemplate cb = new PersistenceTemplate<>( UserContextUtils.getSystemUserContext() );
			cb.invoke( new CarinaPersistenceCallback() {
				@Override
				protected void doInTransaction() {
					try {
						// Each pass opens a nested PersistenceTemplate and writes System.nanoTime
						// into the admin user's pager field, so every pass changes the stored
						// value. Only an exception ends the loop.
						while ( true ) {
							PersistenceTemplate innerTemplate =
									new PersistenceTemplate<>( UserContextUtils.getSystemUserContext());
							MessageCollector innerMc =
									innerTemplate.invoke( new CarinaPersistenceCallback() {
								@Override
								protected void doInTransaction() {
									DomainQuery query = QueryUtils.createDomainQuery( "BaseUser" );
									query.addDqPredicate( PredicateFactory.eq( SecurityField.BUSER_UID, "admin" ) );
									List<BaseUser> adminUsers =
											HibernateApi.getInstance().findEntitiesByDomainQuery( query  );
									BaseUser adminUser = adminUsers.get( 0 );
									adminUser.setBuserPager( String.valueOf( System.nanoTime() ) );

								}
							} );

							assertTrueResponseSuccess( innerMc );
							Thread.sleep( 1000 );
						}
					}
					catch ( InterruptedException e ) {
						throw new RuntimeException(e);
					}
				}
			} );

		}
		catch ( Exception ignored ) {
			//yes, we are swallowing the exception
		}

	}



	@SuppressWarnings( {"MagicNumber", "OverlyLongMethod"} )
	public void testDateSubstractionAddition() {
		// Each check compares a fresh new Date with the shifted date, so a few milliseconds may
		// pass between them. Math.round absorbs that. A negative shift is expected to give a
		// negative difference.
		Date result =  addToDate( new Date(), CalendarField.HOUR, -1 );
		assertTrue( Math.round( DateUtil.differenceInHours( new Date(), result ) ) == -1 );
		result =  addToDate( new Date(), CalendarField.DAY, -2 );
		assertTrue( Math.round( DateUtil.differenceInDays( new Date(), result, TimeZone.getDefault() ) )  == -2 );
		result =  addToDate( new Date(), CalendarField.MINUTE, 3 );
		assertTrue( Math.round( DateUtil.differenceInMinutesMinusDaysAndHours( new Date(), result, TimeZone.getDefault() ) ) == 3 );
		result =  addToDate( new Date(), CalendarField.MINUTE, -1 );
		assertTrue( Math.round( DateUtil.differenceInMinutesMinusDaysAndHours( new Date(), result, TimeZone.getDefault() ) ) == -1 );
		result =  addToDate( new Date(), CalendarField.YEAR, 1 );
		// Adding one year covers at least 365 days, and subtracting one month covers at least 28
		// days, the shortest month.
		assertTrue( Math.round( DateUtil.differenceInDays( new Date(), result, TimeZone.getDefault() ) ) >= 365 );
		result =  addToDate( new Date(), CalendarField.MONTH, -1 );
		assertTrue( Math.round( DateUtil.differenceInDays( new Date(), result, TimeZone.getDefault() ) ) <= -28 );
		// Subtracting 60 seconds must read as -1 in the minutes part of the difference.
		result =  addToDate( new Date(), CalendarField.SECOND, -60 );
		assertTrue( Math.round( DateUtil.differenceInMinutesMinusDaysAndHours( new Date(), result, TimeZone.getDefault() ) ) == -1 );

	}

	// Maps each unit to the Calendar field that Calendar.add receives. For add, DAY_OF_YEAR moves
	// by whole days and HOUR by whole hours.
	public enum  CalendarField {
		YEAR( Calendar.YEAR ),
		MONTH( Calendar.MONTH ),
		DAY( Calendar.DAY_OF_YEAR ),
		HOUR( Calendar.HOUR ),
		MINUTE( Calendar.MINUTE ),
		SECOND( Calendar.SECOND );

		private int _value;

		CalendarField( final int inValue ) {
			_value = inValue;
		}
	}


	// Works in the default time zone. Calendar.add carries into larger fields and clamps the day.
	// For example, adding -1 month to March 31 gives the last day of February.
	private static Date addToDate( Date inDate, CalendarField inCalendarField, int inValue ) {
		Calendar cal = Calendar.getInstance();
		cal.setTime( inDate );
		cal.add( inCalendarField._value, inValue );
		return cal.getTime();
	}



	private void checkBeanValues(
			@NotNull Collection<String> inOutProblems,
			@NotNull final String inBeanName, @NotNull Object inBean,
			@NotNull String[] inAttributeNames, @NotNull Object... inExpectedAttributeValues ) {

		// The two arrays are paired by position, so their lengths must match. A mismatch fails the
		// test at once rather than being recorded as a problem.
		assertEquals( inAttributeNames.length, inExpectedAttributeValues.length );

		for ( int i = 0; i < inAttributeNames.length; i++ ) {
			String attributeName = inAttributeNames[i];

			Object actualAttributeValue;
			try {
				// A missing or failing getter throws a ReflectiveOperationException. It is
				// recorded as a problem and checking moves on to the next attribute.
				actualAttributeValue = PropertyUtils.getProperty( inBean, attributeName );
			}
			catch ( ReflectiveOperationException roe ) {
				String errorMessage = String.format( "can't obtain value for(%s.%s)", inBean, attributeName );
				inOutProblems.add( errorMessage );
				LOGGER.error( errorMessage, roe );
				continue;
			}

			Object expectedValue = inExpectedAttributeValues[i];

			LogUtils.forceLogAtInfo( LOGGER, String.format( "%s.%s=%s/%s",
															inBeanName, attributeName, actualAttributeValue, expectedValue ));

			// Objects.equals treats two nulls as equal but Integer 6 and Long 6 as different, so
			// the expected value's type must match the property's type.
			if ( !Objects.equals( expectedValue, actualAttributeValue ) )
				{
					inOutProblems.add(
							String.format(
									"unexpected value for(%s.%s); expected(%s), found(%s)",
									inBeanName, attributeName, expectedValue, actualAttributeValue ) );
				}
		}

	}


	private static final Logger LOGGER = Logger.getLogger( DatabasePerformanceSaTestSuite.class );


	private static final String DSNAME_PRIMARY_DATA_SOURCE = "primaryDataSource";
	private static final String DSNAME_QUARTZ_DATA_SOURCE = "quartzDataSource";
	private static final String DSNAME_JBPM_DATA_SOURCE = "jbpmDataSource";
	private static final String DSNAME_SYSTEM_DATA_SOURCE = "systemDataSource";

	// The set that testDatasourcePools requires to be found. Jbpm is not included.
	private static final Collection<String> EXPECTED_DATA_SOURCES =
			ImmutableList.of( DSNAME_PRIMARY_DATA_SOURCE, DSNAME_SYSTEM_DATA_SOURCE, DSNAME_QUARTZ_DATA_SOURCE );

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void tearDown() {
		try {
			super.tearDown();
			if ( INFINITE_CONN != null ) {
				try {
					INFINITE_CONN.close();
				}
				catch ( Throwable ignored ) {
					//yes, we are swallowing the exception
				}
			}
			if ( INFINITE_CONN2 != null ) {
				try {
					INFINITE_CONN2.close();
				}
				catch ( Throwable ignored ) {
					//yes, we are swallowing the exception
				}
			}

			DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean( "dbHelper" );
			DataSource ds =  dbHelper.getDataSource();
			final org.apache.tomcat.jdbc.pool.DataSource tomcatDs = (org.apache.tomcat.jdbc.pool.DataSource) ds;
			tomcatDs.setMaxActive( 25 );
		}
		catch ( Exception ignored ) {
			//yes, we are swallowing the exception
		}
	}


	// The number of times manualTestTopSql runs its tagged query.
	private static int ONE_THOUSAND = 1000;

    // Runs the generated suite with the JUnit text runner, so only methods whose names start with
    // "test" run.
    @SuppressWarnings( "MethodDoesntCallSuperMethod" )
	public static void main( String[] inArgs ) {
		TestRunner.run( suite() );
	}
}
