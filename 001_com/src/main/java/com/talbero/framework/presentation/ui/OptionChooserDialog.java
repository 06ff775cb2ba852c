package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Dialog that lets the user choose one of the values of an atomized enum.
 */
public class OptionChooserDialog {
  //~ Static fields/initializers ---------------------------------------------

  private static final Logger LOGGER = Logger.getLogger(OptionChooserDialog.class);

  /**
   * Argument-map key for the default choice. It is public so other code can read the same entry.
   */
  public static final String ATOMIZED_ENUM_DEFAULT_VALUE = "atomizedEnumDefaultValue";

  //~ Constructors -----------------------------------------------------------

  /**
   * Constructor.
   */
  private OptionChooserDialog() {
  }


  //~ Methods ----------------------------------------------------------------

  /**
   * Creates the form containing a choices.
   *
   * @param inAtomizedEnumClass AtomizedEnum class which consists of choices to be displayed
   * @param inDefaultValue AtomizedEnum which consists of default value to be displayed
   * @param inPrefaceDescription Preface Description to be displayed above the choices displayed
   * @param inTitle Title of the Dialog
   * @param inButtonTypes OK/Cancel, Yes/No, Yes/No/Cancel buttons to be displayed
   * @param inDialogCallback callback to be executed after dialog is closed
   */
  public static void show(Class inAtomizedEnumClass, AtomizedEnum inDefaultValue, PropertyKey inPrefaceDescription, PropertyKey inTitle,
                          ButtonTypes inButtonTypes, IDialogCallback<Map<String, Object>> inDialogCallback) {
    // The command bean gets its inputs only through this map, so these key names must match the
    // ones it reads.
    Map<String, Object> argMap = new HashMap<String, Object>();
    argMap.put("atomizedEnum", inAtomizedEnumClass);
    argMap.put(ATOMIZED_ENUM_DEFAULT_VALUE, inDefaultValue);
    argMap.put("prefaceDescriptionKey", inPrefaceDescription);
    argMap.put("buttonTypes", inButtonTypes);
    // The callback travels in the map under "actionCommand", to be run once the dialog closes.
    argMap.put("actionCommand", inDialogCallback);
    // The bean is fetched from the current request context on each call.
    IBaseCommand showOptionChooserDialogCommand =
        (IBaseCommand) PresentationContextUtils.getRequestContext().getBean("showOptionChooserDialogCommand");
    showOptionChooserDialogCommand.setTitle(FrameworkPresentationUtils.getTranslation(inTitle));
    // Only show sets the DIALOG destination; create builds the components without showing them.
    showOptionChooserDialogCommand.setDestination(DestinationEnum.DIALOG);

    try {
      showOptionChooserDialogCommand.execute(argMap);
    } catch (Exception exception) {
      LOGGER.error("Unable to display option dialog : " + exception);
    }
  }

  /**
   * Just the same as {@link #show} except that it creates the components of the dialog but does not display it.
   * @param inAtomizedEnumClass AtomizedEnum Class which consists of the values to be displayed
   * @param inDefaultValue AtomizedEnum which consists of the default value to be displayed
   * @param inPrefaceDescription Preface Message which is displayed above the choices
   * @param inTitle Title of the Dialog
   * @param inButtonTypes OK/Cancel, Yes/No, Yes/No/Cancel Buttons to be displayed
   * @param inDialogCallback Callback to be executed after dialog is closed
   * @return Components of the option chooser dialog.
   */
  @Nullable
  public static Object create(Class inAtomizedEnumClass, AtomizedEnum inDefaultValue, PropertyKey inPrefaceDescription, PropertyKey inTitle,
                              ButtonTypes inButtonTypes, IDialogCallback<Map<String, Object>> inDialogCallback) {
    // Stays null when component creation throws, which is why the method is marked Nullable.
    Object oDialog = null;
    Map<String, Object> argMap = new HashMap<String, Object>();
    argMap.put("atomizedEnum", inAtomizedEnumClass);
    argMap.put(ATOMIZED_ENUM_DEFAULT_VALUE, inDefaultValue);
    argMap.put("prefaceDescriptionKey", inPrefaceDescription);
    argMap.put("buttonTypes", inButtonTypes);
    argMap.put("actionCommand", inDialogCallback);
    IBaseCommand showOptionChooserDialogCommand =
        (IBaseCommand) PresentationContextUtils.getRequestContext().getBean("showOptionChooserDialogCommand");
    showOptionChooserDialogCommand.setTitle(FrameworkPresentationUtils.getTranslation(inTitle));

    try {
      oDialog = showOptionChooserDialogCommand.createComponents(argMap);
    } catch (Exception exception) {
      LOGGER.error("Unable to create option dialog : " + exception);
    }

    return oDialog;
  }
}
