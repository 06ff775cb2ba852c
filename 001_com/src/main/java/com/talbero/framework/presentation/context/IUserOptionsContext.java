package com.talbero.framework.presentation.context;

/**
 * Provides a minimum set of methods necessary with the presentation layers.  Does not expose what options are loaded.
 *
 */
public interface IUserOptionsContext {
    /** Loads all user options for the current user, based on user login Id from the request context.
     */
    void loadUserOptions();
}
