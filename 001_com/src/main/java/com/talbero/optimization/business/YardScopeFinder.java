package com.talbero.optimization.business;

import com.talbero.framework.util.scope.ScopeCoordinates;
import java.io.Serializable;
import java.util.List;

/**
 * Finds the yard scope the optimization runs in.
 */
public interface YardScopeFinder {

	List<ScopeCoordinates> findActiveYardScope(int inScopeLevel, Serializable inScopeGkey);

	List<String> getReadyOperationalYardScopes(int inScopeLevel, Serializable inScopeGkey);
}

