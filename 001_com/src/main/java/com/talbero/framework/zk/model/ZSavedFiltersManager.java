/*
 * Gives the shared saved-filters logic the user context of the current ZK request, looked up
 * through ZkRequestContextFactory on each call.
 */
package com.talbero.framework.zk.model;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.predicates.AbstractSavedFiltersManager;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import org.jetbrains.annotations.Nullable;

public class ZSavedFiltersManager extends AbstractSavedFiltersManager {

	@Override
	@Nullable
	protected UserContext getUserContext() {
		return ZkRequestContextFactory.currentZkRequestContext().getUserContext();
	}
}
