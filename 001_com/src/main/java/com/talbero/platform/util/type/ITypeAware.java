package com.talbero.platform.util.type;

/**
 * Something registered under a type id.
 */
public interface ITypeAware {

	String getTypeId();
}
