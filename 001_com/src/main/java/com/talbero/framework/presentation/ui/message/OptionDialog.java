/*
 * Shows option dialogs by filling an argument map and executing a command bean, by default
 * showOptionDialogCommand from the current request context. The typed helpers fix the message type
 * string (informationMessage, warningMessage, errorMessage or questionMessage). Most default to OK
 * buttons with no callback, and questions default to YES_NO with the caller's callback. Property
 * keys are translated to text before reaching the seven-argument showMessage, while
 * showMessageList builds its own map from an already prepared list of lines. Exceptions from
 * executing the command are logged and not rethrown.
 */
package com.talbero.framework.presentation.ui.message;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IOptionCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * A dialog that hosts a message with a set of option buttons such as: OK; Yes/No; Yes/No/Cancel; OK/Cancel.
 * The message may be 1) warning message, 2) error message, 3) informational message, or 4) question message
 */
public final class OptionDialog {

  private static final Logger LOGGER = Logger.getLogger(OptionDialog.class);

  // Prevent instantiation of this class
  private OptionDialog() {}

  /**
   * Show standard informative dialog
   * @param inMessage Message to be displayed
   * @param inTitle Title to be displayed
   */
  public static void showInformation(PropertyKey inMessage, PropertyKey inTitle) {

    showMessage(inMessage, inTitle, "informationMessage", ButtonTypes.OK, null);
  }

  /**
   * inParams go only to the message translation; the title is translated without them.
   */
  public static void showInformation(PropertyKey inMessage, Object[] inParams, PropertyKey inTitle) {

    showMessage(inMessage, inParams, inTitle, "informationMessage", ButtonTypes.OK, null);
  }

  /**
   * Show standard informative dialog
   * @param inParent parent component
   * @param inMessage Message to be displayed
   * @param inTitle Title to be displayed
   */
  public static void showInformation(Object inParent, PropertyKey inMessage, PropertyKey inTitle) {

    showMessage(inParent, inMessage, inTitle, "informationMessage", ButtonTypes.OK, null);
  }

  /**
   * Information dialog with the caller's choice of buttons and callback, instead of OK with none.
   */
  public static void showInformation(PropertyKey inMessage, PropertyKey inTitle, ButtonTypes inButtonTypes, IOptionCommand inCommand) {

    showMessage(inMessage, inTitle, "informationMessage", inButtonTypes, inCommand);
  }

  public static void showWarning(PropertyKey inMessage, PropertyKey inTitle) {

    showMessage(inMessage, inTitle,
        "warningMessage", ButtonTypes.OK, null);
  }

  public static void showWarning(PropertyKey inMessage, Object[] inParams, PropertyKey inTitle) {

    showMessage(inMessage, inParams, inTitle,
        "warningMessage", ButtonTypes.OK, null);
  }

  public static void showWarning(PropertyKey inMessage, PropertyKey inTitle, ButtonTypes inButtonTypes, IOptionCommand inCommand) {

    showMessage(inMessage, inTitle,
        "warningMessage", inButtonTypes, inCommand);
  }

  /**
   * Display an error dialog
   * @param inParent parent component
   * @param inMessage Message to be displayed
   * @param inTitle Title to be displayed
   */
  public static void showError(Object inParent, PropertyKey inMessage, PropertyKey inTitle) {

    showMessage(inParent, inMessage, inTitle,
        "errorMessage", ButtonTypes.OK, null);
  }

  public static void showError(PropertyKey inMessage, PropertyKey inTitle) {

    showMessage(inMessage, inTitle,
        "errorMessage", ButtonTypes.OK, null);
  }

  public static void showError(PropertyKey inMessage, Object[] inParams, PropertyKey inTitle) {

    showMessage(inMessage, inParams, inTitle,
        "errorMessage", ButtonTypes.OK, null);
  }

  public static void showError(PropertyKey inMessage, PropertyKey inTitle, ButtonTypes inButtonTypes, IOptionCommand inCommand) {

    showMessage(inMessage, inTitle,
        "errorMessage", inButtonTypes, inCommand);
  }

  /**
   * Questions default to the YES_NO set and pass the caller's command along.
   */
  public static void showQuestion(PropertyKey inMessage, PropertyKey inTitle, IOptionCommand inCommand) {

    showMessage(inMessage, inTitle,
            "questionMessage", ButtonTypes.YES_NO, inCommand);
  }

  public static void showQuestion(PropertyKey inMessage, PropertyKey inTitle, ButtonTypes inButtonTypes, IOptionCommand inCommand) {

    showMessage(inMessage, inTitle,
            "questionMessage", inButtonTypes, inCommand);
  }

  /**
   * Translates both keys before delegating. The string overload takes buttons before the message
   * type, the reverse of this one.
   */
  public static void showMessage(PropertyKey inMessage, PropertyKey inTitle, String inMessageType, ButtonTypes inButtonTypes, IOptionCommand inCommand) {

    String title = FrameworkPresentationUtils.getTranslation(inTitle);
    String message = FrameworkPresentationUtils.getTranslation(inMessage);
    showMessage(message, title, inButtonTypes, inMessageType, inCommand);
  }

  public static void showMessage(PropertyKey inMessage, Object[] inParams, PropertyKey inTitle, String inMessageType, ButtonTypes inButtonTypes, IOptionCommand inCommand) {

    String title = FrameworkPresentationUtils.getTranslation(inTitle);
    String message = FrameworkPresentationUtils.getTranslation(inMessage, inParams);
    showMessage(message, title, inButtonTypes, inMessageType, inCommand);
  }

  /**
   * Same as the key form above, but passes the parent through instead of null.
   */
  public static void showMessage(Object inParent, PropertyKey inMessage, PropertyKey inTitle, String inMessageType, ButtonTypes inButtonTypes, IOptionCommand inCommand) {

    String title = FrameworkPresentationUtils.getTranslation(inTitle);
    String message = FrameworkPresentationUtils.getTranslation(inMessage);
    showMessage(inParent, message, title, inButtonTypes, inMessageType, inCommand);
  }

  /**
   * String form with no parent; message and title must already be display text.
   */
  public static void showMessage(String inMessage, String inTitle, ButtonTypes inButtonTypes, String inMessageType, @Nullable IOptionCommand inCommand) {

    showMessage(null, inMessage, inTitle, inButtonTypes, inMessageType, inCommand);
  }

  public static void showMessage(Object inParent, String inMessage, String inTitle, ButtonTypes inButtonTypes, String inMessageType, IOptionCommand inCommand) {

    // The bean is fetched on each call and outside any try, so a failed lookup or cast reaches the
    // caller.
    IBaseCommand showOptionDialogCommand = (IBaseCommand)PresentationContextUtils.getRequestContext().getBean("showOptionDialogCommand");
    showMessage(inParent, inMessage, inTitle, inButtonTypes, inMessageType, inCommand, showOptionDialogCommand);
  }

  /**
   * Taking the command as a parameter lets callers run a command other than the request-context
   * bean with the same argument map; every key is put even when its value is null.
   */
  public static void showMessage(Object inParent, String inMessage, String inTitle, ButtonTypes inButtonTypes, String inMessageType, IOptionCommand inCommand, @NotNull IBaseCommand inShowOptionsCommand) {

    Map<String, Object> argMap = new HashMap<String, Object>();
    argMap.put("parent", inParent);
    argMap.put("message", inMessage);
    argMap.put("title", inTitle);
    argMap.put("messageType", inMessageType);
    argMap.put("buttonTypes", inButtonTypes);
    argMap.put("command", inCommand);

    try {
      // Any exception is caught and only its toString is logged, without a stack trace, so the
      // caller can't tell the dialog failed.
      inShowOptionsCommand.execute(argMap);
    } catch (Exception e) {
      LOGGER.error("Unable to display the option dialog : " + e);
    }
  }

  /**
   * Nothing is translated here, so title, preface and lines must already be display text. The
   * preface is stored under the message key, and the parent is always null.
   */
  public static void showMessageList(@Nullable String inTitle, @Nullable String inPreface, @Nullable List<String> inMessageList, @NotNull ButtonTypes inButtonTypes, @NotNull String inMessageType, @Nullable IOptionCommand inCommand) {

    Map<String, Object> argMap = new HashMap<String, Object>();
    argMap.put("parent", null);
    argMap.put("title", inTitle);
    argMap.put("message", inPreface);
    argMap.put("messageList", inMessageList);
    argMap.put("messageType", inMessageType);
    argMap.put("buttonTypes", inButtonTypes);
    argMap.put("command", inCommand);
    // The lookup happens after the map is built and outside the try, so its failures propagate,
    // while execute failures are only logged.
    IBaseCommand showOptionDialogCommand = (IBaseCommand)PresentationContextUtils.getRequestContext().getBean("showOptionDialogCommand");

    try {
      showOptionDialogCommand.execute(argMap);
    } catch (Exception e) {
      LOGGER.error("Unable to display the option dialog : " + e);
    }
  }
}
