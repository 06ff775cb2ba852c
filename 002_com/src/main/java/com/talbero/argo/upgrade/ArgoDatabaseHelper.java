/*
 * Database helper that only passes its data source up to DatabaseHelper and exposes argoDbHelper
 * as its bean id.
 */
package com.talbero.argo.upgrade;

import com.talbero.framework.persistence.DatabaseHelper;

import javax.sql.DataSource;

public class ArgoDatabaseHelper extends DatabaseHelper
{

	/**
	 * Constructor for Spring.
	 *
	 * @param inDataSource datasource
	 */
	public ArgoDatabaseHelper(DataSource inDataSource)
	{
		super(inDataSource);
	}

	public static final String BEAN_ID = "argoDbHelper";

}
