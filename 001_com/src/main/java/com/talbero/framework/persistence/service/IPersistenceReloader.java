package com.talbero.framework.persistence.service;

import com.talbero.framework.portal.UserContext;

/**
 * Rebuilds the persistence layer (session factory and mappings) at run time.
 */
public interface IPersistenceReloader {

  void reloadPersistence(UserContext inContext);
}
