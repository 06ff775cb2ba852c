/*
 * Logs a failure with its stack trace at error level, then passes it, with optional preface and
 * title keys, to the UIExceptionHandler bean taken from the current request context.
 */
package com.talbero.framework.presentation.ui.message;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MessageUtils {

  private static final Logger LOGGER = Logger.getLogger(MessageUtils.class);

  private MessageUtils() {
  }

  public static void handleException(Throwable inThrowable) {

    // No preface or title keys are given, so the handler receives null for both.
    handleException(inThrowable, null, null);
  }
  
  public static void handleException(@NotNull Throwable inThrowable, @Nullable PropertyKey inMessagePreface, @Nullable PropertyKey inMessageTitle) {

    LOGGER.error("Execution Failed: ", inThrowable);
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    // A missing bean is only logged at fatal level; execution still goes on to the getBean call
    // below.
    if (!requestContext.getListableBeanFactory().containsBean("UIExceptionHandler")) {

      LOGGER.fatal("No bean name 'UIExceptionHandler' defined");
    }

    IUiExceptionHandler uiExceptionHandler =
        (IUiExceptionHandler)PresentationContextUtils.getRequestContext().getBean("UIExceptionHandler");

    uiExceptionHandler.handleException(inThrowable, inMessagePreface, inMessageTitle);
  }
}
