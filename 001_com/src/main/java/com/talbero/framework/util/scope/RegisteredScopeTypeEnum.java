package com.talbero.framework.util.scope;

/**
 * The single constant names the scopeKey and scopeLevel attributes that IFlexibleScope exposes as
 * field ids.
 */
public enum RegisteredScopeTypeEnum {

	/**
	 * Scope implemented with FLEXIBLE_SCOPE should have the "scopeKey" and "scopeLevel" attribute defined in the entity.
	 */
	FLEXIBLE_SCOPE


}
