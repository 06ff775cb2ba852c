package com.talbero.framework.persistence;

/**
 * Base of the persistence API classes; its class loader is the one of the persistence layer.
 */
public abstract class BaseHibernateApi {
}
