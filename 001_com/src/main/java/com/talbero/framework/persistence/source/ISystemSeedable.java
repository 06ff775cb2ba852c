package com.talbero.framework.persistence.source;

/**
 * An entity that may be seeded by the system rather than made by users.
 */
public interface ISystemSeedable {

  boolean isSystemSeeded();
}
