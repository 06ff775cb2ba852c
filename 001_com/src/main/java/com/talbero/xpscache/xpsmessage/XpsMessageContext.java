/*
 * Holds the scope coordinates, yard key, data base cache mode and mediators of one yard. The
 * mediators sit in an array indexed by their table id, and formMessage prefixes log text with the
 * scope coordinates.
 */
package com.talbero.xpscache.xpsmessage;

import java.io.Serializable;
import java.util.Collection;

/**
 * The message context of one yard.
 */
public class XpsMessageContext implements IXpsMessageContext {

	private final String _scopeCoordinates;
	private final Serializable _yardPrimaryKey;
	private final IXpsMediator[] _mediators;
	private final boolean _dbCacheOnOrShadowing;

	public XpsMessageContext(String inScopeCoordinates, Serializable inYardPrimaryKey, Collection<? extends IXpsMediator> inMediators,
							 boolean inDbCacheOnOrShadowing) {
		_scopeCoordinates = inScopeCoordinates;
		_yardPrimaryKey = inYardPrimaryKey;
		_dbCacheOnOrShadowing = inDbCacheOnOrShadowing;
		// The array is one longer than the highest table id: ids 0 and 3 give length 4, with slots
		// 1 and 2 null, and no mediators give an empty array.
		int size = 0;
		for (IXpsMediator mediator : inMediators) {
			size = Math.max(size, mediator.getTableId() + 1);
		}
		_mediators = new IXpsMediator[size];
		for (IXpsMediator mediator : inMediators) {
			// When two mediators share a table id, the later one keeps the slot.
			_mediators[mediator.getTableId()] = mediator;
		}
	}

	@Override
	public String getScopeCoordinates() {
		return _scopeCoordinates;
	}

	@Override
	public Serializable getYardPrimaryKey() {
		return _yardPrimaryKey;
	}

	@Override
	public IXpsMediator[] getMediators() {
		// Callers get a copy, so they cannot change the slots of this context.
		return _mediators.clone();
	}

	@Override
	public boolean isDbCacheOnOrShadowing() {
		return _dbCacheOnOrShadowing;
	}

	@Override
	public String formMessage(String inCategory, String inMessage) {
		return "[" + _scopeCoordinates + "] " + inCategory + ": " + inMessage;
	}

	@Override
	public String toString() {
		return "XpsMessageContext[" + _scopeCoordinates + ", yard " + _yardPrimaryKey + "]";
	}
}
