/*
 * Logs a throwable and turns it into a message dialog, choosing what to show from the throwable's
 * type and cause. handleException first unwraps a BizFailure whose cause is a BizViolation. It
 * then shows one of four things: a MessageCollectorWrapperException's collected messages, a
 * BizFailure cause, a UserMessage itself, or a new BizFailure built around any other throwable.
 * Display goes through the showMessage overloads to MessageDialog, with the verbose
 * request-failure preface and the application-error title as the usual keys.
 */
package com.talbero.framework.presentation.ui.message;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UiExceptionHandler implements IUiExceptionHandler {

  // ----------------------------------------------------------------------
  // Exception detection
  // ----------------------------------------------------------------------
  public void handleException(Throwable inThrowable) {
    // With both keys null, the collector branch falls back to the default preface and title; the
    // other branches ignore these arguments anyway.
    handleException(inThrowable, null, null);
  }


  public void handleException(Throwable inThrowable, @Nullable PropertyKey inMessagePreface, @Nullable PropertyKey inMessageTitle) {
    // Logged before any unwrapping, so the log keeps the original throwable even when the dialog
    // shows only a cause.
    LOGGER.error("Execution Failed: ", inThrowable);
    // A BizFailure wrapping a BizViolation is reported as the violation itself
    if (inThrowable instanceof BizFailure && inThrowable.getCause() instanceof BizViolation) {
      inThrowable = inThrowable.getCause();
    }
    // Only this branch uses the caller's preface and title; each later branch picks its own keys.
    if (inThrowable instanceof MessageCollectorWrapperException) {
      MessageCollectorWrapperException wrapperException = (MessageCollectorWrapperException)inThrowable;
      showMessage(wrapperException.getMessages(), inMessagePreface, inMessageTitle);
    } else {
      // Checked before the throwable's own type, so a UserMessage whose cause is a BizFailure
      // shows the cause, not itself.
      if (inThrowable.getCause() instanceof BizFailure) {
        BizFailure message = (BizFailure)inThrowable.getCause();
        showMessage(message, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, message.getMessageTitle() == null ? FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR : message.getMessageTitle());
      } else if (inThrowable instanceof UserMessage) {
        // A BizFailure that carries its own title keeps it; one with a null title drops to the
        // branch below with the default title.
        if(inThrowable instanceof BizFailure && (((BizFailure) inThrowable).getMessageTitle() != null)){
          showMessage((BizFailure) inThrowable, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, ((BizFailure) inThrowable).getMessageTitle());
        }
        else{
          UserMessage message = (UserMessage)inThrowable;
          showMessage(message, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }
      } else {
        // Any other throwable, such as a plain runtime exception, is wrapped in a BizFailure under
        // the generic request-failure key, with the throwable passed along, so that it can be
        // shown as a user message.
        BizFailure failure = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, inThrowable);
        showMessage(failure, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
      }
    }
  }


  // ----------------------------------------------------------------------
  // Display helper routines
  // ----------------------------------------------------------------------
  protected static void showMessage(MessageCollector inMessages) {
    MessageDialog.showMessageDialog(inMessages, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
  }

  protected void showMessage(@NotNull MessageCollector inMessages, @Nullable PropertyKey inMessagePreface, @Nullable PropertyKey inMessageTitle) {
    // Giving just one of the two keys is not enough; if either is null, the call goes to the
    // default-keys overload.
    if (inMessagePreface == null || inMessageTitle == null) {
      showMessage(inMessages);
    }
    else {
      MessageDialog.showMessageDialog(inMessages, inMessagePreface, inMessageTitle);
    }
  }

  protected void showMessage(UserMessage inMessage, PropertyKey inMessageKey, PropertyKey inMessageTitle) {
    MessageDialog.showMessageDialog(inMessage, inMessageKey, inMessageTitle);
  }

  // ----------------------------------------------------------------------
  // Constants
  // ----------------------------------------------------------------------
  private static final Logger LOGGER = Logger.getLogger(UiExceptionHandler.class);
}
