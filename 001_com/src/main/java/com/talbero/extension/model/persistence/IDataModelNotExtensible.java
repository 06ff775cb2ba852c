package com.talbero.extension.model.persistence;

/**
 * Marks an entity whose data model cannot be extended with custom fields.
 */
public interface IDataModelNotExtensible {
}
