package com.talbero.framework.util.scope;

/**
 * Marker interface to identify entity as a global scope entity.
 *
 */
public interface IGlobalScope {

}
