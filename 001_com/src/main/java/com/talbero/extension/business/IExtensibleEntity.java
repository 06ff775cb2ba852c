package com.talbero.extension.business;

/**
 * Marks an entity that can carry custom (extension) fields.
 */
public interface IExtensibleEntity {
}
