package com.talbero.framework.persistence.lifecycle;

/**
 * Generic interface to allow passing of various types of builders - like Map, PrimaryKey, etc to
 * provide default values for a created entity.
 */
public interface IDefaultCreateValuesContext {
}
