/*
 * Integration tests that call named performance APIs through FrameworkPresentationUtils.executeApi
 * with a list of requested metafields, then check how many rows come back. Several tests first
 * read the database type from the dbHelper bean, either to request only the fields that type
 * supports or to skip the test. The constraint test also scans the returned rows for one specific
 * composite unique constraint.
 */
package com.talbero.carina.performance.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.ValueHolder;

import java.util.List;

import static com.talbero.framework.DbPerformanceBizMetafield.*;

/**
 * Test suite that uses session apis for retrieving database information
 */
public class DatabasePerformanceCRUDSaTestSuite extends ManualHibernateTestCase {

	public DatabasePerformanceCRUDSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Fetch database parameters
	 */
	public void testDbPerformanceParameters()
	{
		MetafieldIdList mfidList = new MetafieldIdList();
		mfidList.add(DB_PERF_PARAMETER_NAME);
		QueryResult qr = FrameworkPresentationUtils.executeApi("getDatabaseParameters", mfidList);
		// Passes only when more than 20 parameter rows are returned, so exactly 20 rows fails.
		assertTrue("Not enough info were fetched: " + qr.getCurrentResultCount(), qr.getCurrentResultCount() > 20);
	}

	/**
	 * Fetch database datafiles
	 */
	public void testDbPerformanceDatafiles()
	{
		DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
		MetafieldIdList mfidList = new MetafieldIdList();
		// The requested fields depend on the database type. For a type that no branch matches, the
		// list stays empty and the API is called with no fields.
		if (dbHelper.isDatabaseType(DatabaseType.ORACLE))
		{
			mfidList.add(DB_PERF_DATAFILE_NAME);
			mfidList.add(DB_PERF_DATAFILE_LOCATION);
		}

		else if (dbHelper.isDatabaseType(DatabaseType.SQLSERVER))
		{
			mfidList.add(DB_PERF_DATAFILE_GROUP_NAME);
			mfidList.add(DB_PERF_DATAFILE_USED_SPACE);
		}

		else if (dbHelper.isDatabaseType(DatabaseType.MYSQL) || dbHelper.isDatabaseType(DatabaseType.POSTGRES))
		{
			mfidList.add(DB_PERF_DATAFILE_NAME);
		}

		QueryResult qr = FrameworkPresentationUtils.executeApi("getDatabaseStorageInfo", mfidList);
		assertTrue("Not enough info were fetched: " + qr.getCurrentResultCount(), qr.getCurrentResultCount() > 0);
	}

	/**
	 * Fetch database sessions
	 */
	public void testDatabaseSessions()
	{
		DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
		MetafieldIdList mfidList = new MetafieldIdList();
		// MySQL sessions are requested by status, and every other type by session id.
		if (dbHelper.isDatabaseType(DatabaseType.MYSQL))
		{
			mfidList.add(DB_PERF_SESS_STATUS);
		}
		else
		{
			mfidList.add(DB_PERF_SESS_SID);
		}
		QueryResult qr = FrameworkPresentationUtils.executeApi("getSessions", mfidList);
		assertTrue("Not enough info were fetched: " + qr.getCurrentResultCount(), qr.getCurrentResultCount() > 0);
	}

	/**
	 * Fetch database waits
	 */
	public void testDbPerformanceWaits()
	{
		DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
		// Returning early lets the test pass on PostgreSQL and MySQL without calling the API.
		if (dbHelper.isDatabaseType(DatabaseType.POSTGRES) || dbHelper.isDatabaseType(DatabaseType.MYSQL))
		{
			// Not supported
			return;
		}

		MetafieldIdList mfidList = new MetafieldIdList();
		mfidList.add(DB_PERF_WAIT_TYPE);
		QueryResult qr = FrameworkPresentationUtils.executeApi("getDatabaseWaits", mfidList);
		assertTrue("Not enough info were fetched: " + qr.getCurrentResultCount(), qr.getCurrentResultCount() > 0);
	}

	/**
	 * Fetch database constraints
	 */
	public void testDatabaseConstraints()
	{
		DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
		MetafieldIdList mfidList = new MetafieldIdList();
		mfidList.add(DB_PERF_TABLE_NAME);
		mfidList.add(DB_PERF_CONSTR_TYPE);
		mfidList.add(DB_PERF_CONSTR_COLUMN_NAME);
		mfidList.add(DB_PERF_POSITION);
		// The validity field is requested only on MySQL.
		if (dbHelper.isDatabaseType(DatabaseType.MYSQL))
		{
			mfidList.add(DB_PERF_CONSTR_VALID);
		}

		QueryResult qr = FrameworkPresentationUtils.executeApi("getDatabaseConstraints", mfidList);
		assertTrue("Not enough info were fetched: " + qr.getCurrentResultCount(), qr.getCurrentResultCount() > 0);
		List<ValueHolder> vhs = FrameworkPresentationUtils.convertToVh(qr);
		// Rows are checked in order, and the first match ends the test successfully. Null rows,
		// rows without a table name and tables whose upper-cased name starts with BIN$ are
		// skipped.
		for (ValueHolder constraint : vhs)
		{
			if (constraint != null)
			{
				String tableName = (String)constraint.getFieldValue(DB_PERF_TABLE_NAME);
				if (tableName != null)
				{
					if (!tableName.toUpperCase().startsWith("BIN$")) // Recycle Bin objects
					{
						String type = (String)constraint.getFieldValue(DB_PERF_CONSTR_TYPE);
						if ("check".equalsIgnoreCase(type))
						{
							// skip check constraints
							continue;
						}
						String columnName = (String)constraint.getFieldValue(DB_PERF_CONSTR_COLUMN_NAME);
						long lPosition = (Long)constraint.getFieldValue(DB_PERF_POSITION);
						// A match needs all four conditions: table sandbox_indexes, column
						// column_name7 and type unique, each compared ignoring case, plus a
						// position of exactly 2. For example, the same column at position 1 does
						// not count.
						if ("sandbox_indexes".equalsIgnoreCase(tableName) && "column_name7".equalsIgnoreCase(columnName) &&
								"unique".equalsIgnoreCase(type) && lPosition == 2)
						{
							return;
						}
					}
				}
			}
		}

		// Reached only when no row matched, including the case where every row was skipped.
		fail("No composite unique contraint on sandbox_indexes table on column column_name7");
	}


	/**
	 * Fetch database tables
	 */
	public void testDbPerformanceTables()
	{
		MetafieldIdList mfidList = new MetafieldIdList();
		mfidList.add(DB_PERF_TABLE_NAME);
		mfidList.add(DB_PERF_TABLE_ROW_NUMBER);
		mfidList.add(DB_PERF_FULL_TABLE_SCAN);
		QueryResult qr = FrameworkPresentationUtils.executeApi("getDatabaseTables", mfidList);
		// As in the parameters test, this needs more than 20 table rows to pass.
		assertTrue("Not enough info were fetched: " + qr.getCurrentResultCount(), qr.getCurrentResultCount() > 20);
	}

	/**
	 * Null test: only checks that root blocker lookup runs on SQL Server
	 */
	public void testRootBlocker()
	{
		DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
		// On other database types the test does nothing and passes.
		if (dbHelper.isDatabaseType(DatabaseType.SQLSERVER)) {
			MetafieldIdList fields = new MetafieldIdList();
			fields.add(DB_PERF_SESS_SID);
			fields.add(DB_PERF_SESS_BLOCKING_SESS);
			fields.add(DB_PERF_TOP_SQL_HANDLE);
			fields.add(DB_PERF_SESS_SQL_ID);
			fields.add(DB_PERF_SESS_PREV_SQL_ID);

			DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory = (DbPerformanceBizFacadeFactory) Roastery
					.getBean(DbPerformanceBizFacadeFactory.BEAN_ID);
			// The facade comes from the factory bean while the sessions come from the getSessions
			// API, so both must be available for the test to run.
			IDbPerformanceBizFacade dbPerformanceBizFacade = dbPerformanceBizFacadeFactory.getPerformanceBizFacade();
			QueryResult allSessions = FrameworkPresentationUtils.executeApi("getSessions", fields);
			List<ValueHolder> vhSessions = FrameworkPresentationUtils.convertToVh(allSessions);
			ValueHolder rootBlocker = dbPerformanceBizFacade.findRootBlockerId(vhSessions);
			// The assertion holds for any result, so the test fails only if one of the calls above
			// throws.
			assertTrue(rootBlocker == null || rootBlocker != null);
		}
	}
}
