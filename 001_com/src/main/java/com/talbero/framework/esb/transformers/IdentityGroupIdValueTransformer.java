package com.talbero.framework.esb.transformers;

import org.jetbrains.annotations.Nullable;

/**
 * The {@code IdentityGroupIdValueTransformer} class represents the default transformer that does not modify the passed in
 * object but rather passes it as-is.
 *
 */
public class IdentityGroupIdValueTransformer implements IGroupIdValueTransformer {
	/**
	 * Returns the group id unchanged, including null. This is the default used by
	 * JmsGroupIdTransformer's no-argument constructor.
	 */
	@Override
	public Object transform(@Nullable final Object inGroupId) {
		return inGroupId;
	}
}
