package com.talbero.framework.util.scope;

import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Interface to identify flexible scope nature of entities
 */
public interface IFlexibleScope extends IScopeLevelAware {

	public Serializable getScopeKey();

	@NotNull
	public MetafieldId getScopeKeyFieldId();

	@NotNull
	public MetafieldId getScopeLevelFieldId();

}
