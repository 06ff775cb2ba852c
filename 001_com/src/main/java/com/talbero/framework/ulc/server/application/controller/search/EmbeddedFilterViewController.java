/*
 * Lazily builds an EmbeddedFilterView, the first time the panel is requested, and hands it out as
 * the panel, typed as that view.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.search.EmbeddedFilterView;

/**
 * This Panel Controller integrates the {@link EmbeddedFilterView}.
 */
public final class EmbeddedFilterViewController extends AbstractLazyPanelController {


    /**
     * {@inheritDoc}
     */
    @Override
    protected void preparePanel() {
       EmbeddedFilterView filterView = new EmbeddedFilterView();
        // The predicate widget starts with a null value before the view is stored as the panel.
        filterView.getPredicateWidget().setValue(null);
       _panel = filterView;
    }

    public EmbeddedFilterView getFilterView() {
        return (EmbeddedFilterView)getPanel();
    }
}
