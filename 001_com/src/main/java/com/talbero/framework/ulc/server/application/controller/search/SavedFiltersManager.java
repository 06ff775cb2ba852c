package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.predicates.AbstractSavedFiltersManager;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

/**
 * Saved filters manager of the ULC session: it works for the user of the current ULC request.
 */
public class SavedFiltersManager extends AbstractSavedFiltersManager {

    public SavedFiltersManager() {
    }

    @Override
    protected UserContext getUserContext() {
        return UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
    }
}
