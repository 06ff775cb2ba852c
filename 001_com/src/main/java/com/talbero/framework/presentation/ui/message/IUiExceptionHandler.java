package com.talbero.framework.presentation.ui.message;

import com.talbero.framework.util.internationalization.PropertyKey;

public interface IUiExceptionHandler {

	void handleException(Throwable inThrowable, PropertyKey inMessagePreface, PropertyKey inMessageTitle);
}
