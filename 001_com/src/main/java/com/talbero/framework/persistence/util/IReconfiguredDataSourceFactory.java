package com.talbero.framework.persistence.util;

import javax.sql.DataSource;
import java.util.Map;

/**
 * Makes a copy of a connection pool data source with some properties changed.
 */
public interface IReconfiguredDataSourceFactory {

  DataSource newDataSource(DataSource inSourceDataSource, Map<String, Object> inOverridePropertyValues) throws Exception;
}
