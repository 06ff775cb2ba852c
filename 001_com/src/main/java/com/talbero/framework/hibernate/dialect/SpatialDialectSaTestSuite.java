/*
 * Checks the Hibernate dialect class name reported by the database helper against the configured
 * database type, once with spatial support off and once with it on. Each test saves the
 * usesSpatial flag of the shared module settings bean, forces its own value, reads the dialect and
 * compares it with the name expected for that database. It then writes the saved flag back.
 */
package com.talbero.framework.hibernate.dialect;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.test.BaseTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class SpatialDialectSaTestSuite extends BaseTestCase
{
	public SpatialDialectSaTestSuite(String inS)
	{
		super(inS);
	}

	/**
	 * 
	 * @trace_scenario Invoking the test suite
	 * @return the test suite
	 */
	public static Test suite()
	{
		return new TestSuite(SpatialDialectSaTestSuite.class);
	}

	/**
	 * @trace_scenario Invoking the test to verify the working of the dialect factory. This test is dependent on the
	 *                 configured database, the results vary depending on the database the server is currently running
	 *                 on
	 */
	public void testDialectFactory()
	{
		// This bean comes from the application context, so changing its flag affects any other
		// code that reads it until the flag is restored.
		ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings)PortalApplicationContext.getBean("appModuleSettings");
		boolean usesSpatial = applModuleSettings.usesSpatial();
		applModuleSettings.setUsesSpatial(false);
		DatabaseHelper dh = (DatabaseHelper) Roastery.getBean("dbHelper");
		// The dialect is read after the flag is set, because the test expects the flag to decide
		// which class name is returned.
		String dialect = dh.getDbHibernateDialect();
		if (dialect == null)
		{
			fail("Dialect is null");
		}
		else
		{
			// The branches check only Oracle, MySQL, SQL Server and Postgres in that order. Any
			// other type fails and reports the dialect name.
			if (dh.isDatabaseType(DatabaseType.ORACLE))
				assertTrue("com.talbero.framework.hibernate.dialect.OracleDialect".equals(dialect));
			else if (dh.isDatabaseType(DatabaseType.MYSQL))
				assertTrue("org.hibernate.dialect.MySQL5InnoDBDialect".equals(dialect));
			else if (dh.isDatabaseType(DatabaseType.SQLSERVER))
				assertTrue("com.talbero.framework.hibernate.dialect.SQLServerUnicodeDialect".equals(dialect));
			else if (dh.isDatabaseType(DatabaseType.POSTGRES))
				assertTrue("com.talbero.framework.hibernate.dialect.PostgresCarinaDialect".equals(dialect));
			else
				fail("Dialect not correctly selected:" + dialect);
		}
		// Writes back the flag value saved before the test so that later tests see the original
		// setting.
		applModuleSettings.setUsesSpatial(usesSpatial);

	}

	public void testSpatialDialectFactory()
	{
		ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings)PortalApplicationContext.getBean("appModuleSettings");
		boolean usesSpatial = applModuleSettings.usesSpatial();
		// With spatial support on, the expected names are the spatial dialect classes for each
		// database.
		applModuleSettings.setUsesSpatial(true);
		DatabaseHelper dh = (DatabaseHelper) Roastery.getBean("dbHelper");
		String dialect = dh.getDbHibernateDialect();
		if (dialect == null)
		{
			fail("Dialect is null");
		}
		else
		{
			if (dh.isDatabaseType(DatabaseType.ORACLE))
				assertTrue("org.hibernatespatial.oracle.OracleSpatial10gDialect".equals(dialect));
			else if (dh.isDatabaseType(DatabaseType.MYSQL))
				assertTrue("org.hibernatespatial.mysql.MySQLSpatialDialect".equals(dialect));
			else if (dh.isDatabaseType(DatabaseType.SQLSERVER))
				assertTrue("org.hibernatespatial.sqlserver.SQLServerSpatialDialect".equals(dialect));
			else if (dh.isDatabaseType(DatabaseType.POSTGRES))
				assertTrue("org.hibernatespatial.postgis.PostgisDialect".equals(dialect));
			else
				fail("Dialect not correctly selected");			
		}
		applModuleSettings.setUsesSpatial(usesSpatial);
	}

	public static void main(String[] inArgs)
	{
		// Runs the suite through the JUnit text runner when the class is started directly.
		TestRunner.run(suite());
	}
}
