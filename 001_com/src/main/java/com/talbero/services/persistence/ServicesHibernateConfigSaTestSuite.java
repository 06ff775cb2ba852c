/*
 * Runs the shared Hibernate mapping checks as a JUnit 3 suite, limited to the services module by
 * the two skip hooks below.
 */
package com.talbero.services.persistence;

import com.talbero.framework.persistence.HibernateMappingSaCommonTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ServicesHibernateConfigSaTestSuite extends HibernateMappingSaCommonTestSuite
{
	public ServicesHibernateConfigSaTestSuite( String inName )
	{
		super( inName );
	}

	public static Test suite()
	{
		return new TestSuite( ServicesHibernateConfigSaTestSuite.class );
	}

	@Override
	protected boolean isClassHasToBeSkipped(String inClassName)
	{
		// A class is checked only if its name contains ".services.", so "com.talbero.services.X"
		// runs and "com.talbero.argo.Y" is skipped.
		return !inClassName.contains(".services.");
	}

	@Override
	protected boolean isTableHasToBeSkipped(String inTableName)
	{
		// A table is checked only if its name starts with "srv_"; any other prefix is skipped.
		return !inTableName.startsWith("srv_");
	}
}
