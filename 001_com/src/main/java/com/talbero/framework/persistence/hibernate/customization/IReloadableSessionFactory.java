package com.talbero.framework.persistence.hibernate.customization;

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
}
