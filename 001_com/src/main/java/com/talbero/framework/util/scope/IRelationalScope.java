package com.talbero.framework.util.scope;

/**
 * Marker interface - to identify entity as a relationally scoped entity
 */
public interface IRelationalScope {

}
