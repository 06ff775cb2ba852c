/*
 * Creates a new Oracle UCP pool data source through PoolDataSourceFactory, loaded by reflection.
 * It copies every writable bean property the source and target share, skipping logWriter and empty
 * connectionFactoryProperties, then applies the overrides on top. Both the source and the new
 * instance must have the exact class name configured as the "db:datasource:oracle" self-diagnosis
 * constant. Without an explicit pool name override, a derived name is set.
 */
package com.talbero.framework.persistence.util;

import com.google.common.base.Preconditions;
import com.talbero.carina.diagnostic.portal.SelfDiagnosisParameters;
import com.talbero.framework.portal.context.PortalApplicationContext;

import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.beanutils.BeanMap;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.MethodUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * A specialization for reconfiguring a {@link DataSource} for the
 * Oracle UCP pool data source created by
 * {@code oracle.ucp.jdbc.PoolDataSourceFactory}
 *
 */
public final class ReconfiguredUcpDataSourceFactory implements
		IReconfiguredDataSourceFactory {
	/**
	 * @return a {@link DataSource} factory
	 */
	@NotNull
	public static IReconfiguredDataSourceFactory getInstance() {
		// Each call returns a new, stateless factory.
		return new ReconfiguredUcpDataSourceFactory();
	}

	@Override
	@NotNull
	public DataSource newDataSource(@NotNull final DataSource inSourceUcpDataSource,
			@NotNull final Map<String, Object> inOverridePropertyValues)
			throws Exception {
		// Fails with IllegalArgumentException unless the source's runtime class name exactly
		// matches the configured Oracle data source class.
		assertIsUcpDriver(inSourceUcpDataSource);
		// The factory class is resolved by name at runtime, so a ClassNotFoundException is thrown
		// when UCP is not on the classpath.
		final Class<?> ucpDriverFactoryClass = Class
				.forName(ORACLE_UCP_JDBC_DRIVER_FACTORY_CLASS_NAME);
		// oracle.ucp.jdbc.PoolDataSourceFactory.newInstance()
		final Object ucpDriverFactory = Preconditions.checkNotNull(
				MethodUtils.invokeExactMethod(ucpDriverFactoryClass,
						"newInstance", BeanMap.NULL_ARGUMENTS),
				"can't create factory");
		// ucpPoolDataSourceFactory.getPoolDataSource()
		final DataSource newUcpDriverInstance = (DataSource) Preconditions
				.checkNotNull(
						MethodUtils.invokeExactMethod(ucpDriverFactory,
								"getPoolDataSource", BeanMap.NULL_ARGUMENTS),
						"can't create instance");
		// Confirms that the factory produced the same class the source must have.
		assertIsUcpDriver(newUcpDriverInstance);
		// BeanMap exposes bean getters and setters as map entries, so copying becomes a loop over
		// property names.
		final BeanMap sourceBeanMap = new BeanMap(inSourceUcpDataSource);
		final BeanMap targetBeanMap = new BeanMap(newUcpDriverInstance);
		for (final Object key : sourceBeanMap.keySet()) {
			if (!(key instanceof String)) {
				continue;
			}
			final String propertyName = (String) key;
			if (!targetBeanMap.containsKey(propertyName)) {
				// skip properties the target data source doesn't have
				continue;
			}
			// never copy the 'logWriter'
			if ("logWriter".equals(propertyName)
					|| (targetBeanMap.getWriteMethod(propertyName) == null)) {
				// don't touch constant writer properties
				continue;
			}
			final Object value = sourceBeanMap.get(propertyName);
			// The value is cast to Properties, so this property must hold a Properties object. An
			// empty one is not copied.
			if ("connectionFactoryProperties".equalsIgnoreCase(propertyName)
					&& ((Properties) value).isEmpty()) {
				// don't pass empty connection factory properties
				continue;
			}
			targetBeanMap.put(key, value);
		}
		// Overrides are applied after the copy, so they win over copied values. They are put as
		// given, including null values.
		targetBeanMap.putAll(inOverridePropertyValues);
		if (!inOverridePropertyValues.containsKey(UCPDRIVERPROPERTY_CONNECTIONPOOLNAME)) {
			// set connection pool name dynamically
			final Object existingPoolName = BeanUtils.getProperty(
					newUcpDriverInstance,
					UCPDRIVERPROPERTY_CONNECTIONPOOLNAME);
			// Reads the name already on the new instance, which is the copied source name if one
			// was set. For example, "main" becomes "testmain", and no name gives
			// "testUcpDataSource".
			final String newPoolName = (existingPoolName != null) ? String
					.format("test%s", existingPoolName)
					: "testUcpDataSource";
			targetBeanMap.put(UCPDRIVERPROPERTY_CONNECTIONPOOLNAME,
					newPoolName);
		}
		return newUcpDriverInstance;
	}

	private ReconfiguredUcpDataSourceFactory() {
	}

	private static void assertIsUcpDriver(@NotNull final DataSource inUcpDriverInstance) {
		// checkNotNull throws a NullPointerException if the "db:datasource:oracle" constant is not
		// configured.
		final String oracleDataSourceClassName = Preconditions
				.checkNotNull(((SelfDiagnosisParameters) PortalApplicationContext
						.getBean("selfDiagnosisParameters"))
						.getConstant("db:datasource:oracle"));
		final String ucpDriverInstanceClassName = inUcpDriverInstance
				.getClass().getName();
		Preconditions.checkArgument(
				oracleDataSourceClassName.equals(ucpDriverInstanceClassName),
				"target class(%s) is not an instance of(%s)",
				ucpDriverInstanceClassName, oracleDataSourceClassName);
	}

	private static final Logger LOGGER = Logger
			.getLogger(ReconfiguredUcpDataSourceFactory.class);
	private static final String ORACLE_UCP_JDBC_DRIVER_FACTORY_CLASS_NAME = "oracle.ucp.jdbc.PoolDataSourceFactory";
	private static final String UCPDRIVERPROPERTY_CONNECTIONPOOLNAME = "connectionPoolName";
}
