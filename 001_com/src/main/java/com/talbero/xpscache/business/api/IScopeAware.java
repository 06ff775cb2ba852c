package com.talbero.xpscache.business.api;

import com.talbero.argo.business.model.Yard;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;

import java.io.Serializable;

/**
 * Resolves the scopes (yards) the message layer serves from their coordinates.
 */
public interface IScopeAware {

	ScopeCoordinates buildScopeCoordinates(String inOpr, String inCpx, String inFcy, String inYrd);

	/**
	 * The scope name of the scope with the gkey at the level, or "" when there is none.
	 */
	String getScope(Serializable inScopeGkey, Serializable inScopeLevel);

	/**
	 * The yard of the site coordinates (OPR/CPX/FCY/YRD), or null.
	 */
	Yard findYard(String inSiteCoordinate);

	/**
	 * The message context of the yard of the site coordinates, or null.
	 */
	IXpsMessageContext getXpsMessageContext(String inSiteCoordinate);

	/**
	 * (Re)loads the coordinates of the active yards.
	 */
	void loadCoordinates();
}
