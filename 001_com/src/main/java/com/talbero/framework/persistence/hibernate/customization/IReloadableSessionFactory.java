package com.talbero.framework.persistence.hibernate.customization;

import com.talbero.framework.persistence.ddl.IExecutedDDL;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * A session factory whose mappings can be rebuilt at run time (for example after model
 * extensions change).
 */
public interface IReloadableSessionFactory {

  /**
   * A new configuration with the mappings of the system, as loaded at start.
   */
  Configuration createSystemLoadedConfiguration();

  /**
   * Builds a new session factory from the system mappings and the schema extensions the
   * extension loader applies, and keeps its configuration as the current one.
   */
  SessionFactory rebuildSessionFactory() throws Exception;

  /**
   * Runs on the database the schema update statements of the configuration last rebuilt.
   */
  IExecutedDDL executeSchemaExtensionDDL();
}
