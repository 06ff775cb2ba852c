/*
 * Wraps an existing metafield id together with scope coordinates, so that a field id can be tied
 * to one scope. Each getter other than getScopeCoordinates passes straight to the wrapped id, so
 * the wrapper reports the same field id, qualified id and node parts as the id it wraps. Both
 * values are final and are set once, through the static factory, because the constructor is
 * private.
 */
package com.talbero.framework.configuration.customfields.metafields;

import com.talbero.framework.metafields.AbstractMetafieldId;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.scope.ScopeCoordinates;

public class ScopedMetafieldIdImpl extends AbstractMetafieldId implements ScopedMetafieldId {

	/**
	 * Neither argument is checked here; a null field id is accepted but makes the delegating
	 * getters throw NullPointerException when they are called.
	 */
	public static ScopedMetafieldId valueOf(MetafieldId inFieldId, ScopeCoordinates inScopeCoordinates) {
		return new ScopedMetafieldIdImpl(inFieldId, inScopeCoordinates);
	}

	private ScopedMetafieldIdImpl(MetafieldId inFieldId, ScopeCoordinates inScopeCoordinates) {
		_metafieldId = inFieldId;
		_scopeCoordinates = inScopeCoordinates;
	}

	public String getFieldId() {
		return _metafieldId.getFieldId();
	}

	public String getQualifiedId() {
		return _metafieldId.getQualifiedId();
	}

	public MetafieldId getQualifyingMetafieldId() {
		return _metafieldId.getQualifyingMetafieldId();
	}

	public MetafieldId getQualifiedMetafieldId() {
		return _metafieldId.getQualifiedMetafieldId();
	}

	public MetafieldId getMfidLeftMostNode() {
		return _metafieldId.getMfidLeftMostNode();
	}

	public MetafieldId getMfidRightMostNode() {
		return _metafieldId.getMfidRightMostNode();
	}

	public MetafieldId getMfidExcludeLeftMostNode() {
		return _metafieldId.getMfidExcludeLeftMostNode();
	}

	public MetafieldId getMfidExcludeRightMostNode() {
		return _metafieldId.getMfidExcludeRightMostNode();
	}

	public ScopeCoordinates getScopeCoordinates() {
		return _scopeCoordinates;
	}

	private final MetafieldId _metafieldId;
	private final ScopeCoordinates _scopeCoordinates;
}
