package com.talbero.framework.persistence.service;

/**
 * A bean told about the life cycle of the persistence layer through application events.
 */
public interface IPersistenceLifecycleListener extends org.springframework.context.ApplicationListener {
}
