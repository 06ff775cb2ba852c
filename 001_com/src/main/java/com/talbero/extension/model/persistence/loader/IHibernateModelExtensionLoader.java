package com.talbero.extension.model.persistence.loader;

import org.hibernate.cfg.Configuration;

/**
 * Operations of this component.
 */
public interface IHibernateModelExtensionLoader {

	void loadDynamicMappings(Configuration inConfig);
}

