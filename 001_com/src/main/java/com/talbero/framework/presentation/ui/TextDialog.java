package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.text.DefaultTextDialogConfig;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Helper class for creating and displaying text dialogs.
 */
public class TextDialog {

  /**
   * Static helper only; never instantiated.
   */
  private TextDialog() {
  }


  /**
   * Show a text dialog with the given arguments using the default refresh option
   *
   * @param inTitle The title property key for the dialog
   * @param inText  The text to display
   */
  public static void show(@NotNull PropertyKey inTitle, @NotNull String inText) {
    // Defaults: refresh allowed, no file prefix, not modal, no refresh command.
    show(inTitle, inText, true, null, false, null);
  }


  /**
   * Show a text dialog with the given arguments. It is good practice to include a refresh option
   * in case new text is available while viewing. Controls for refresh thresholding can be added if needed.
   *
   * @param inTitle        The title property key for the dialog
   * @param inText         The text to display
   * @param inAllowRefresh Whether to allow the user to refresh the text display
   */
  public static void show(@NotNull PropertyKey inTitle, @NotNull String inText, boolean inAllowRefresh) {
    // Same defaults as above, except that refresh follows the caller.
    show(inTitle, inText, inAllowRefresh, null, false, null);
  }


  /**
   * Show a text dialog with the given arguments. It is good practice to include a refresh option
   * in case new text is available while viewing. Controls for refresh thresholding can be added if needed.
   *
   * @param inTitle      The title property key for the dialog
   * @param inText       The text to display
   * @param inFilePrefix Allows specifying a prefix for any file downloaded from this dialog.
   */
  public static void show(@NotNull PropertyKey inTitle, @NotNull String inText, String inFilePrefix) {
    // Refresh allowed, not modal, no refresh command.
    show(inTitle, inText, true, inFilePrefix, false, null);
  }

  /**
   * Show a text dialog with the given arguments. It is good practice to include a refresh option
   * in case new text is available while viewing. Controls for refresh thresholding can be added if needed.
   *
   * @param inTitle        The title property key for the dialog
   * @param inText         The text to display
   * @param inAllowRefresh Whether to allow the user to refresh the text display
   * @param inFilePrefix   Allows specifying a prefix for any file downloaded from this dialog.
   */
  public static void show(@NotNull PropertyKey inTitle, @NotNull String inText, boolean inAllowRefresh, String inFilePrefix) {
    show(inTitle, inText, inAllowRefresh, inFilePrefix, false, null);
  }


  /**
   * Show a text dialog with the given arguments. It is good practice to include a refresh option
   * in case new text is available while viewing. Controls for refresh thresholding can be added if needed.
   *
   * @param inTitle        The title property key for the dialog
   * @param inText         The text to display
   * @param inAllowRefresh Whether to allow the user to refresh the text display
   * @param inFilePrefix   Allows specifying a prefix for any file downloaded from this dialog.
   */
  public static void show(@NotNull PropertyKey inTitle, @NotNull String inText, boolean inAllowRefresh,
                          String inFilePrefix, boolean inModal, ITextDialogConfig.IRefreshCommand inRefreshCommand) {
    // The capture context is not appended unless the longer overload is used.
    show(inTitle, inText, inAllowRefresh, inFilePrefix, inModal, false,inRefreshCommand);
  }

  /**
   * Show a text dialog with the given arguments. It is good practice to include a refresh option
   * in case new text is available while viewing. Controls for refresh thresholding can be added if needed.
   *
   * @param inTitle        The title property key for the dialog
   * @param inText         The text to display
   * @param inAllowRefresh Whether to allow the user to refresh the text display
   * @param inFilePrefix   Allows specifying a prefix for any file downloaded from this dialog.
   */
  public static void show(@NotNull PropertyKey inTitle, @NotNull String inText, boolean inAllowRefresh,
                          String inFilePrefix, boolean inModal, boolean inAppendCaptureContext, ITextDialogConfig.IRefreshCommand inRefreshCommand) {

    // Only TITLE, TEXT and CONFIG go into the map. Modal, refresh, file prefix and refresh command
    // all travel inside the config object.
    Map<String, Object> argMap = new HashMap<String, Object>();
    argMap.put(TITLE, inTitle);
    argMap.put(TEXT, inText);
    ITextDialogConfig config = new DefaultTextDialogConfig();
    config.setModal(inModal);
    config.setAllowsRefresh(inAllowRefresh);
    config.setFilePrefix(inFilePrefix);
    config.setRefreshCommand(inRefreshCommand);
    config.setAppendCaptureContext(inAppendCaptureContext);
    argMap.put(CONFIG, config);

    executeBaseCommand(argMap);

  }


  /**
   * Show a text dialog with the given arguments. It is good practice to include a refresh option
   * in case new text is available while viewing. Controls for refresh thresholding can be added if needed.
   *
   * @param inTitle  The title property key for the dialog
   * @param inText   The text to display
   * @param inConfig a text dialog config
   */
  public static void show(@NotNull PropertyKey inTitle, @NotNull String inText, ITextDialogConfig inConfig) {

    // The caller's config is passed on as given; none of the defaults used by the other overloads
    // apply.
    Map<String, Object> argMap = new HashMap<String, Object>();
    argMap.put(TITLE, inTitle);
    argMap.put(TEXT, inText);
    argMap.put(CONFIG, inConfig);
    executeBaseCommand(argMap);

  }


  /**
   * Every show variant ends here. The command bean is fetched from the current request context on
   * each call.
   */
  private static void executeBaseCommand(Map<String, Object> inArgMap) {
    IBaseCommand showTextDialogCommand = (IBaseCommand) PresentationContextUtils.getRequestContext().getBean("showTextDialogCommand");
    showTextDialogCommand.setDestination(DestinationEnum.DIALOG);

    // Any failure is logged with its stack trace and swallowed. The caller gets no exception and
    // sees no dialog.
    try {
      showTextDialogCommand.execute(inArgMap);
    } catch (Exception e) {
      LOGGER.error("Unable to display the text dialog : " + CarinaUtils.getStackTrace(e));
    }
  }


  /**
   * Show a text dialog for the given command.
   *
   * @param inCommand The command representing the current content.
   */
  public static void show(@NotNull Object inCommand) {

    // The map carries only COMMAND: no title, text or config.
    Map<String, Object> argMap = new HashMap<String, Object>();
    argMap.put(COMMAND, inCommand);
    executeBaseCommand(argMap);

  }

  private static final Logger LOGGER = Logger.getLogger(TextDialog.class);

  /**
   * Text Dialog argument
   */
  public static final String TITLE = "textDialogTitle";
  public static final String TEXT = "textDialogText";
  public static final String FILE_PREFIX = "textDialogFilePrefix";
  public static final String ALLOW_REFRESH = "textDialogAllowRefresh";
  public static final String MODAL = "textDialogIsModal";
  public static final String COMMAND = "textDialogCommand";
  public static final String CONFIG = "textDialogConfig";
  public static final String REFRESH_COMMAND = "textDialogRefreshCommand";
}
