package com.talbero.framework.persistence;

import java.io.Serializable;

/**
 * Base of the value objects Hibernate maps as components of entities (composite keys, embedded
 * groups of fields); they are compared by value.
 */
public abstract class HibernatingComponent implements Serializable {

  private static final long serialVersionUID = 1L;
}
