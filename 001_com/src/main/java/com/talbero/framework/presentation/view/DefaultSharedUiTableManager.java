/*
 * Concrete Shared UI table manager that adds no behaviour of its own. Both constructors only reach
 * AbstractSharedUiTableManager, so all query, table and ordering logic comes from that superclass.
 */
package com.talbero.framework.presentation.view;

import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;

import org.jetbrains.annotations.NotNull;

/**
 * This is the simplest implementation of Shared Ui Table Manager.
 */
public class DefaultSharedUiTableManager extends AbstractSharedUiTableManager
{
	public static final String BEAN_ID = "defaultSharedUiTableManager";

	/**
	 * Passes nothing upward, so request context and presentation helper depend only on what the
	 * superclass no-argument constructor does.
	 */
	public DefaultSharedUiTableManager( )
	{
	}

	public DefaultSharedUiTableManager(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper ) {
		super( inRequestContext, inPresentationHelper );
	}
}
