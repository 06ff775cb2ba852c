/*
 * Gets the executable schema extension, applies it to a Hibernate configuration when needed,
 * processes schema extensions against a reloadable session factory, optionally as a system
 * upgrade, can restart persistence without extensions, and reports the last executed extension and
 * diagnostics.
 */
package com.talbero.extension.model.schema;

import com.talbero.framework.persistence.hibernate.customization.IReloadableSessionFactory;
import com.talbero.framework.portal.UserContext;
import org.hibernate.cfg.Configuration;

/**
 * The schema extension loader.
 */
public interface ISchemaExtensionLoader {

	IExecutableSchemaExtension getExecutableSchemaExtension();

	void applySchemaExtensionToConfigurationIfRequired(Configuration inConfig);

	void restartPersistenceWithoutExtensions(UserContext inContext, IReloadableSessionFactory inFactory);

	boolean processSchemaExtensions(UserContext inContext, IReloadableSessionFactory inFactory, Boolean inSystemUpgrade);

	IExecutedSchemaExtension getLastExecutedSchemaExtension();

	String getDetailedDiagnostics();
}

