package com.talbero.extension.model.util.naming;

/**
 * Supplies the entity alias that the naming rules of dynamic columns and metafields are built from.
 */
public interface INamingContext {

	String getEntityAlias();
}
