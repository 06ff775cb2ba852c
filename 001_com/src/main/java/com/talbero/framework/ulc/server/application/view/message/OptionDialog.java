package com.talbero.framework.ulc.server.application.view.message;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.command.IOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCCarinaAlert;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCAlert;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.WindowEvent;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This class is a substitute for {@link com.solvozo.base.application.ULCAlert} that automatically
 * translates text and sets the message type of the alert.
 *
 */
@Deprecated
public final class OptionDialog {

  /**
   * Only static methods are offered; no instances are created.
   */
  private OptionDialog() {
  }


  /**
   * @param inMessage - the message key
   * @param inTitle   - the title key
   */
  public static void showInformation(final PropertyKey inMessage, final PropertyKey inTitle) {
    // A single OK button and no command, so dismissing the alert triggers nothing.
    showMessage(inMessage, inTitle, MessageType.INFORMATION_MESSAGE, ButtonTypes.OK, null);
  }

  public static void showInformation(final PropertyKey inMessage, Object[] inParams, final PropertyKey inTitle) {
    showMessage(inMessage, inParams, inTitle, MessageType.INFORMATION_MESSAGE, ButtonTypes.OK, null);
  }

  /**
   * @param inParent  - the parent dialog
   * @param inMessage - the message key
   * @param inTitle   - the title key
   */
  public static void showInformation(final ULCWindow inParent, final PropertyKey inMessage, final PropertyKey inTitle) {
    showMessage(inParent, inMessage, inTitle, MessageType.INFORMATION_MESSAGE, ButtonTypes.OK, null);
  }

  /**
   * @param inMessage     - the message key
   * @param inTitle       - the title key
   * @param inButtonTypes - the buttons to show
   * @param inCommand     - executed with the button that was chosen
   */
  public static void showInformation(final PropertyKey inMessage,
                                     final PropertyKey inTitle,
                                     final ButtonTypes inButtonTypes,
                                     final IOptionCommand inCommand) {
    showMessage(inMessage, inTitle, MessageType.INFORMATION_MESSAGE, inButtonTypes, inCommand);
  }

  /**
   * @param inMessage - the message key
   * @param inTitle   - the title key
   */
  public static void showWarning(final PropertyKey inMessage,
                                 final PropertyKey inTitle) {
    showMessage(inMessage, inTitle, MessageType.WARNING_MESSAGE, ButtonTypes.OK, null);
  }

  public static void showWarning(final PropertyKey inMessage,
                                 final Object[] inParams,
                                 final PropertyKey inTitle) {
    showMessage(inMessage, inParams, inTitle, MessageType.WARNING_MESSAGE, ButtonTypes.OK, null);
  }

  /**
   * @param inMessage     - the message key
   * @param inTitle       - the title key
   * @param inButtonTypes - the buttons to show
   * @param inCommand     - executed with the button that was chosen
   */
  public static void showWarning(final PropertyKey inMessage,
                                 final PropertyKey inTitle,
                                 final ButtonTypes inButtonTypes,
                                 final IOptionCommand inCommand) {
    showMessage(inMessage, inTitle, MessageType.WARNING_MESSAGE, inButtonTypes, inCommand);
  }


  /**
   * @param inParent  - the parent dialog
   * @param inMessage - the message
   * @param inTitle   - the title key
   */
  public static void showError(final ULCWindow inParent, final PropertyKey inMessage, final PropertyKey inTitle) {
    showMessage(inParent, inMessage, inTitle, MessageType.ERROR_MESSAGE, ButtonTypes.OK, null);
  }

  /**
   * @param inMessage - the message
   * @param inTitle   - the title key
   */
  public static void showError(final PropertyKey inMessage, final PropertyKey inTitle) {
    showMessage(inMessage, inTitle, MessageType.ERROR_MESSAGE, ButtonTypes.OK, null);
  }

  public static void showError(final PropertyKey inMessage, Object[] inParams, final PropertyKey inTitle) {
    showMessage(inMessage, inParams, inTitle, MessageType.ERROR_MESSAGE, ButtonTypes.OK, null);
  }

  /**
   * @param inMessage     - the message
   * @param inTitle       - the title key
   * @param inButtonTypes - the buttons to show
   * @param inCommand     - executed with the button that was chosen
   */
  public static void showError(final PropertyKey inMessage,
                               final PropertyKey inTitle,
                               final ButtonTypes inButtonTypes,
                               final IOptionCommand inCommand) {
    showMessage(inMessage, inTitle, MessageType.ERROR_MESSAGE, inButtonTypes, inCommand);
  }

  /**
   * @param inMessage - the message
   * @param inTitle   - the title key
   * @param inCommand - executed with the button that was chosen
   */
  public static void showQuestion(final PropertyKey inMessage,
                                  final PropertyKey inTitle,
                                  final IOptionCommand inCommand) {
    // Questions default to Yes and No buttons. The command receives whichever ButtonType was
    // chosen.
    showMessage(inMessage, inTitle, MessageType.QUESTION_MESSAGE, ButtonTypes.YES_NO, inCommand);
  }

  /**
   * @param inMessage     - the message
   * @param inTitle       - the title key
   * @param inButtonTypes - the buttons to show
   * @param inCommand     - executed with the button that was chosen
   */
  public static void showQuestion(final PropertyKey inMessage,
                                  final PropertyKey inTitle,
                                  final ButtonTypes inButtonTypes,
                                  final IOptionCommand inCommand) {
    showMessage(inMessage, inTitle, MessageType.QUESTION_MESSAGE, inButtonTypes, inCommand);
  }


  /**
   * Both keys are translated before delegating, so the String overloads always receive display
   * text, never keys.
   */
  public static void showMessage(
          final PropertyKey inMessage,
          final PropertyKey inTitle,
          final MessageType inMessageType,
          final ButtonTypes inButtonTypes,
          final IOptionCommand inCommand) {
    String title = ViewHelper.getTranslation(inTitle);
    String message = ViewHelper.getTranslation(inMessage);

    showMessage(message, title, inButtonTypes, inMessageType, inCommand);
  }

  public static void showMessage(
          final PropertyKey inMessage,
          final Object[] inParams,
          final PropertyKey inTitle,
          final MessageType inMessageType,
          final ButtonTypes inButtonTypes,
          final IOptionCommand inCommand) {
    String title = ViewHelper.getTranslation(inTitle);
    // The parameters are handed to the translation together with the message key. The title is
    // translated without parameters.
    String message = ViewHelper.getTranslation(inMessage, inParams);

    showMessage(message, title, inButtonTypes, inMessageType, inCommand);
  }


  public static void showMessage(
          final ULCWindow inParent,
          final PropertyKey inMessage,
          final PropertyKey inTitle,
          final MessageType inMessageType,
          final ButtonTypes inButtonTypes,
          final IOptionCommand inCommand) {
    String title = ViewHelper.getTranslation(inTitle);
    String message = ViewHelper.getTranslation(inMessage);

    showMessage(inParent, message, title, inButtonTypes, inMessageType, inCommand);
  }

  /**
   * No parent is set here, so the alert stays owned by the main frame.
   */
  public static void showMessage(
          final String inMessage,
          final String inTitle,
          final ButtonTypes inButtonTypes,
          final MessageType inMessageType,
          final IOptionCommand inCommand) {
    ULCAlert dialog = createAlert(inButtonTypes, inTitle, inMessage, inMessageType, inCommand);

    dialog.show();
  }

  public static void showMessage(
          final ULCWindow inParent,
          final String inMessage,
          final String inTitle,
          final ButtonTypes inButtonTypes,
          final MessageType inMessageType,
          @Nullable final IOptionCommand inCommand) {
    ULCAlert dialog = createAlert(inButtonTypes, inTitle, inMessage, inMessageType, inCommand);
    // The parent is set after construction, which overrides the main frame passed in createAlert.
    dialog.setParent(inParent);

    dialog.show();
  }

  /**
   * Builds the alert but does not show it. The caller sets the parent, if any, and calls show().
   */
  private static ULCAlert createAlert(final ButtonTypes inButtonTypes,
                                      final String inTitle,
                                      final String inMessage,
                                      final MessageType inMessageType,
                                      final IOptionCommand inCommand) {
    // Every alert is first created with the main frame as its owner; the overload that takes a
    // parent replaces it afterwards.
    final ULCRootPane parentFrame = ControllerHelper.getMainFrame();
    final ButtonType[] buttonTypes = inButtonTypes.getButtonTypes();
    ULCCarinaAlert dialog;

    // More than three button types are only logged, not rejected; the last branch shows the first
    // three and drops the rest.
    if (buttonTypes.length > 3) {
      LOGGER.error("A maximum of 3 buttons is supported.");
    }

    // An empty button list still gets a single OK button, so the alert can always be closed by a
    // button.
    if (buttonTypes.length == 0) {
      String firstLabel = ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_OK);
      dialog = new ULCCarinaAlert(parentFrame, inTitle, inMessage, firstLabel);
      // Button names are the untranslated property keys, while the visible labels are the
      // translations. The names therefore stay the same in every locale.
      dialog.setButtonNames(new String[]{FrameworkPropertyKeys.LABEL_ACTION_OK.getKey()});
    } else if (buttonTypes.length == 1) {
      String firstLabel = ViewHelper.getTranslation(buttonTypes[0].getLabel());
      dialog = new ULCCarinaAlert(parentFrame, inTitle, inMessage, firstLabel);
      dialog.setButtonNames(new String[]{buttonTypes[0].getLabel().getKey()});
    } else if (buttonTypes.length == 2) {
      String firstLabel = ViewHelper.getTranslation(buttonTypes[0].getLabel());
      String secondLabel = ViewHelper.getTranslation(buttonTypes[1].getLabel());
      dialog = new ULCCarinaAlert(parentFrame, inTitle, inMessage, firstLabel, secondLabel);
      dialog.setButtonNames(new String[]{buttonTypes[0].getLabel().getKey(), buttonTypes[1].getLabel().getKey()});
    } else {
      String firstLabel = ViewHelper.getTranslation(buttonTypes[0].getLabel());
      String secondLabel = ViewHelper.getTranslation(buttonTypes[1].getLabel());
      String thirdLabel = ViewHelper.getTranslation(buttonTypes[2].getLabel());
      dialog = new ULCCarinaAlert(parentFrame, inTitle, inMessage, firstLabel, secondLabel, thirdLabel);
      dialog.setButtonNames(new String[]{buttonTypes[0].getLabel().getKey(), buttonTypes[1].getLabel().getKey(), buttonTypes[2].getLabel().getKey()});
    }

    // Every alert from this class gets the same dialog name, whatever its buttons or message type.
    dialog.setDialogName("optionDialog");

    // The MessageType must not be null, because it is converted here with no check.
    int messageType = inMessageType.asUlcAlertConstant();
    dialog.setMessageType(messageType);

    // Without a command no listener is attached, so closing the alert reports no choice to anyone.
    if (inCommand != null) {
      dialog.addWindowListener(new AbstractCarinaWindowListener() {

        protected void safeWindowClosing(final WindowEvent inEvent) {
          String selectedValue = dialog.getValue();

          // run the command for the button whose translated label was selected; an empty list
          // was shown with the default OK button
          ButtonType[] shownTypes = buttonTypes.length == 0 ? ButtonTypes.OK.getButtonTypes() : buttonTypes;
          for (int i = 0; i < shownTypes.length; i++) {
            ButtonType buttonType = shownTypes[i];
            PropertyKey label = buttonType.getLabel();
            String translation = ViewHelper.getTranslation(label);
            // The chosen button is found by its translated label, so labels must translate the
            // same way here as when the buttons were built. If two buttons translate to the same
            // text, the command runs once for each of them.
            if (translation.equals(selectedValue)) {
              inCommand.execute(buttonType);
            }
          }
        }

        // Nothing to do once closed; the choice is already handled while the window is closing.
        protected void safeWindowClosed(WindowEvent inEvent) {
        }
      });
    }


    return dialog;
  }


  private static final Logger LOGGER = Logger.getLogger(OptionDialog.class);

}
