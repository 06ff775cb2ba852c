/*
 * Looks up, by cached entity name, the scope and the reference field that scope a cached entity,
 * using a map that subclasses fill in.
 */
package com.talbero.argo.portal.cache;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.Tuple;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Supports retrieval of Scope related Entity cache configuration.
 */
public abstract class AbstractScopedEntityCacheConfiguration extends ArgoAbstractEntityCacheConfiguration implements IScopedEntityCacheConfiguration {

    /**
     * Keyed by cached entity name; it starts empty, so lookups return null until a subclass adds
     * entries.
     */
    protected Map<String, Tuple<ScopeEnum, MetafieldId>> _entityNameScopeRefFieldMap = new HashMap<>();

    /**
     * Derive from _entityNameScopeRefFieldMap
     */
    @Nullable
    @Override
    public Tuple<ScopeEnum, MetafieldId> getScopeFieldOfCachedEntity(String inCachedEntityName) {
        // Returns null for any entity name without an entry.
        return _entityNameScopeRefFieldMap.get(inCachedEntityName);
    }
}
