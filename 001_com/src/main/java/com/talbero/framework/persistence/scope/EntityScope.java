/*
 * Reports an entity's scope as three parts: the id of its scope field, its scope level and its
 * scope key.
 */
package com.talbero.framework.persistence.scope;

import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;

public interface EntityScope {
    MetafieldId getScopeFieldId();
    IScopeEnum getScopeLevel();
    Serializable getScopeKey();
}
