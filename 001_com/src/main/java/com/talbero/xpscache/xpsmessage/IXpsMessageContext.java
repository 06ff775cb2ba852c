package com.talbero.xpscache.xpsmessage;

import java.io.Serializable;

/**
 * The message context of a yard: its scope, its mediators and how its cache runs.
 */
public interface IXpsMessageContext {

	/**
	 * The scope coordinates of the yard, e.g. "OPR/CPX/FCY/YRD".
	 */
	String getScopeCoordinates();

	Serializable getYardPrimaryKey();

	/**
	 * The mediators, indexed by table id (null where a table has none).
	 */
	IXpsMediator[] getMediators();

	/**
	 * Whether the data base cache is on or shadows the cache of the planning system.
	 */
	boolean isDbCacheOnOrShadowing();

	/**
	 * The message of the category, marked with the scope of the context.
	 */
	String formMessage(String inCategory, String inMessage);
}
