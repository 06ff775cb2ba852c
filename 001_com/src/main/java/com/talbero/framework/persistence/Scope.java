package com.talbero.framework.persistence;

import java.io.Serializable;

/**
 * A set of entities that scopes what a user sees of an entity type.
 */
public interface Scope {

  Serializable getScopeKey();
}
