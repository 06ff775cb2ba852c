package com.talbero.carina.diagnostic.persistence;

import java.util.Collection;

import javax.sql.DataSource;

/**
 * A bean that holds data sources of its own (such as a reporting connector), listed in the data source
 * diagnostics.
 */
public interface IDataSourceSupplier {

	Collection<DataSource> getDataSourceCollection();
}
