package com.talbero.framework.ulc.server.application.view.form;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Layout strategy that returns an empty label when no widgets are provided and otherwise delegates to
 * {@link #safeLayout(Map)}.
 */
abstract public class NullSafeLayoutStrategy extends AbstractLayoutStrategy {
    @Override
    public final ULCComponent layout(final Map inOrderedFormWidgets) {
        // The map must not be null. An empty map gives an empty label and logs an error, so
        // safeLayout never receives an empty map.
        if (inOrderedFormWidgets.isEmpty()) {
            LOGGER.error("layout: no widgets provided");
            return new ULCLabel();
        }

        return safeLayout(inOrderedFormWidgets);
    }

    /**
     * Receives a non-empty map of metafield ID to widget, in display order.
     */
    protected abstract ULCComponent safeLayout(final Map inOrderedFormWidgets);

    // constants
    private static final Logger LOGGER = Logger.getLogger(NullSafeLayoutStrategy.class);
}
