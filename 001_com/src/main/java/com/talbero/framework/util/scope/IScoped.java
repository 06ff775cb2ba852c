package com.talbero.framework.util.scope;

/**
 * An interface for scoped classes, which must provide their scope coordinates.
 */

public interface IScoped {

	/**
	 * Each scoped class supplies its own coordinates.
	 */
	public ScopeCoordinates getScopeCoordinates();

}
