package com.talbero.framework.presentation.context;

import java.util.Locale;

/**
 * Interface for request contexts that being locale aware (and hence not all do).
 *
 */
public interface LocaleAware {

    /**
     * Sets the context's locale.
     *
     * @param inLocale The locale.
     */
    void setLocale(Locale inLocale);

    /**
     * Gets the context's locale.
     *
     * @return The locale.
     */
    Locale getLocale();

}
