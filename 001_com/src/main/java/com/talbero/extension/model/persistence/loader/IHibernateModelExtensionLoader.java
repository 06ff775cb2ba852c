package com.talbero.extension.model.persistence.loader;

import org.hibernate.cfg.Configuration;

/**
 * The hibernate model extension loader.
 */
public interface IHibernateModelExtensionLoader {

	void loadDynamicMappings(Configuration inConfig);
}

