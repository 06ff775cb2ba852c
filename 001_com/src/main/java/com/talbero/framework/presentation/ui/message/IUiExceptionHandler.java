package com.talbero.framework.presentation.ui.message;

import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Shows exceptions raised in the ui to the user.
 */
public interface IUiExceptionHandler {

	void handleException(Throwable inThrowable, PropertyKey inMessagePreface, PropertyKey inMessageTitle);
}
