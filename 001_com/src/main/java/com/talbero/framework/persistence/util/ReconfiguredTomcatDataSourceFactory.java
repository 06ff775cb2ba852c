/*
 * Builds a new Tomcat JDBC pool DataSource from an existing one. It copies the source's pool
 * configuration into a fresh PoolProperties, then applies the non-null overrides by property name.
 * The source's db properties and connection properties string are carried over when present. The
 * source data source itself is not modified.
 */
package com.talbero.framework.persistence.util;

import com.google.common.base.Preconditions;

import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;
import org.apache.tomcat.jdbc.pool.PoolConfiguration;
import org.apache.tomcat.jdbc.pool.PoolProperties;
import org.jetbrains.annotations.NotNull;

/**
 * A specialization for reconfiguring a {@link DataSource} for
 * {@code org.apache.tomcat.jdbc.pool.DataSource} that
 * ignores elements with null values from an override {@link Map}
 *
 */
public final class ReconfiguredTomcatDataSourceFactory implements
		IReconfiguredDataSourceFactory {
	/**
	 * @return a {@code DataSource} factory
	 */
	@NotNull
	public static IReconfiguredDataSourceFactory getInstance() {
		// Each call returns a new factory, and the factory holds no state.
		return new ReconfiguredTomcatDataSourceFactory();
	}

	@Override
	public DataSource newDataSource(@NotNull final DataSource inSourceTomcatDataSource,
			@NotNull final Map<String, Object> inOverridePropertyValues)
			throws Exception {
		// Rejects any other DataSource type with an IllegalArgumentException before the cast
		// below.
		Preconditions.checkArgument(
				inSourceTomcatDataSource instanceof org.apache.tomcat.jdbc.pool.DataSource,
				"wrong type of data source");
		assert (inSourceTomcatDataSource instanceof org.apache.tomcat.jdbc.pool.DataSource);
		final org.apache.tomcat.jdbc.pool.DataSource sourceTomcatDataSource = (org.apache.tomcat.jdbc.pool.DataSource) inSourceTomcatDataSource;
		final PoolConfiguration oldPoolProperties = sourceTomcatDataSource
				.getPoolProperties();
		// A new PoolProperties is filled in, so overrides never touch the source pool's
		// configuration object.
		final PoolProperties poolProperties = new PoolProperties();
		if (oldPoolProperties != null) {
			BeanUtils.copyProperties(poolProperties,
					sourceTomcatDataSource.getPoolProperties());
		}
		for (final Map.Entry<String, Object> overridePropertyValuesEntry : inOverridePropertyValues
				.entrySet()) {
			final Object overridePropertyValue = overridePropertyValuesEntry
					.getValue();
			// A null override keeps the copied value. For example, {maxActive=50, url=null}
			// changes only maxActive.
			if (overridePropertyValue == null) {
				continue;
			}
			final String overridePropertyName = overridePropertyValuesEntry
					.getKey();
			// BeanUtils converts the value to the property's type, so a String "50" can set an int
			// property. An unknown property name is not checked here.
			BeanUtils.setProperty(poolProperties, overridePropertyName,
					overridePropertyValue);
		}
		final org.apache.tomcat.jdbc.pool.DataSource newDataSource = new org.apache.tomcat.jdbc.pool.DataSource(
				poolProperties);
		final Properties dbProperties = sourceTomcatDataSource
				.getDbProperties();
		if (dbProperties != null) {
			newDataSource.setDbProperties(dbProperties);
		}
		final String connectionProperties = sourceTomcatDataSource
				.getConnectionProperties();
		if (connectionProperties != null) {
			newDataSource.setConnectionProperties(connectionProperties);
		}
		return newDataSource;
	}

	private ReconfiguredTomcatDataSourceFactory() {
	}

	private static final Logger LOGGER = Logger
			.getLogger(ReconfiguredTomcatDataSourceFactory.class);
}
