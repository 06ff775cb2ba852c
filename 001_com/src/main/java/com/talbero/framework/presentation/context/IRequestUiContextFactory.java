package com.talbero.framework.presentation.context;

import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;

/**
 * This interface provides the ability to set relevant RequestContext variables for particular users when testing server features from the client side.
 *
 */
public interface IRequestUiContextFactory {
   /**
     * Returns the current RequestUiContext parameters.
     * @return UserContext
     */
    UserContext getRequestContextInitParameters();

    /**
     * Sets the current RequestUiContextParameters.
     * @param inUserContext Current context.
     */
    void setRequestContextInitParameters(UserContext inUserContext);

    /**
     * Switches the current request/thread local context to another context.
     * @param inUserContext user context
     */
    void switchToChildContext(@NotNull UserContext inUserContext);

    /**
     * Reset to current request/thread local context back to the original context.  This method should unwind only one layer of the user context.
     */
    void resetToOriginalContext();
}
