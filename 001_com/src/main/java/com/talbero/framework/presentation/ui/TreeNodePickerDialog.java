package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.TreeUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.util.ITreeObject;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Helper class for creating and displaying tree node picker dialogs.
 */
public class TreeNodePickerDialog {

  /**
   * Static helper only; never instantiated.
   */
  private TreeNodePickerDialog() {
  }

  /**
   * Show a tree node picker dialog with the given arguments.  This method wraps the given root tree object in a tree
   * widget.
   *
   * @param inRootTreeObject   The root tree object for this tree
   * @param inDefaultSelection The default tree node to be selected
   * @param inPrefaceDescription The description shown with the tree
   * @param inTitle            The title for the dialog
   * @param inButtonTypes      Which standard buttons to display based on the type of dialog.
   * @param inDialogCallback   The callback method for the dialog
   */
  public static void show(ITreeObject inRootTreeObject, Object inDefaultSelection, PropertyKey inPrefaceDescription,
            PropertyKey inTitle, ButtonTypes inButtonTypes, IDialogCallback<Map<String, Object>> inDialogCallback) {
    // Wraps the tree object in a root node and delegates to the node overload.
    show(TreeUtils.createRootNode(inRootTreeObject), inDefaultSelection, inPrefaceDescription, inTitle,
      inButtonTypes, inDialogCallback);
  }

  /**
   * Create a tree node picker dialog with the given arguments.  This method wraps the given root tree object in a tree
   * widget.
   *
   * @param inRootTreeObject   The root tree object for this tree
   * @param inDefaultSelection The default tree node to be selected
   * @param inPrefaceDescription The description shown with the tree
   * @param inTitle            The title for the dialog
   * @param inButtonTypes      Which standard buttons to display based on the type of dialog.
   * @param inDialogCallback   The callback method for the dialog
   */
  @Nullable
  public static Object create(ITreeObject inRootTreeObject, Object inDefaultSelection, PropertyKey inPrefaceDescription,
            PropertyKey inTitle, ButtonTypes inButtonTypes, IDialogCallback<Map<String, Object>> inDialogCallback) {
    // Wraps the tree object in a root node and delegates, returning null if creation fails.
    return create(TreeUtils.createRootNode(inRootTreeObject), inDefaultSelection, inPrefaceDescription, inTitle,
      inButtonTypes, inDialogCallback);
  }


  /**
   * Show a tree node picker dialog with the given arguments.  This method wraps the given root tree node in a tree
   * widget.
   *
   * @param inRootNode         The root tree node for this tree.
   * @param inDefaultSelection The default tree node to be selected
   * @param inPrefaceDescription The description shown with the tree
   * @param inTitle            The title for the dialog
   * @param inButtonTypes      Which standard buttons to display based on the type of dialog.
   * @param inDialogCallback   The callback method for the dialog
   */
  public static void show(ITreeNode inRootNode, Object inDefaultSelection, PropertyKey inPrefaceDescription,
            PropertyKey inTitle, ButtonTypes inButtonTypes, IDialogCallback<Map<String, Object>> inDialogCallback) {
    Map<String, Object> argMap = new HashMap<String, Object>();
    // The default selection is applied when the tree widget is built. The callback travels under
    // "actionCommand".
    argMap.put(TREE_WIDGET, TreeUtils.createTreeWidget(inRootNode, inDefaultSelection));
    argMap.put("prefaceDescriptionKey", inPrefaceDescription);
    argMap.put("buttonTypes", inButtonTypes);
    argMap.put("actionCommand", inDialogCallback);

    IBaseCommand showTreeNodePickerDialogCommand = (IBaseCommand) PresentationContextUtils.getRequestContext().getBean("showTreeNodePickerDialogCommand");
    // The title is translated here, so the command receives display text rather than a property
    // key.
    showTreeNodePickerDialogCommand.setTitle(FrameworkPresentationUtils.getTranslation(inTitle));
    showTreeNodePickerDialogCommand.setDestination(DestinationEnum.DIALOG);

    // A failure is logged using only the exception's string form, with no stack trace, and is not
    // rethrown.
    try {
      showTreeNodePickerDialogCommand.execute(argMap);
    } catch (Exception e) {
      LOGGER.error("Unable to display tree node picker dialog : " + e);
    }
  }


  /**
   * Create a tree node picker dialog with the given arguments.  This method wraps the given root tree node in a tree
   * widget.
   *
   * @param inRootNode         The root tree node for this tree.
   * @param inDefaultSelection The default tree node to be selected
   * @param inPrefaceDescription The description shown with the tree
   * @param inTitle            The title for the dialog
   * @param inButtonTypes      Which standard buttons to display based on the type of dialog.
   * @param inDialogCallback   The callback method for the dialog
   */
  @Nullable
  public static Object create(ITreeNode inRootNode, Object inDefaultSelection, PropertyKey inPrefaceDescription,
            PropertyKey inTitle, ButtonTypes inButtonTypes, IDialogCallback<Map<String, Object>> inDialogCallback) {

    // Builds the same map as show(ITreeNode, ...); the two must be changed together.
    Map<String, Object> argMap = new HashMap<String, Object>();
    argMap.put(TREE_WIDGET, TreeUtils.createTreeWidget(inRootNode, inDefaultSelection));
    argMap.put("prefaceDescriptionKey", inPrefaceDescription);
    argMap.put("buttonTypes", inButtonTypes);
    argMap.put("actionCommand", inDialogCallback);

    IBaseCommand showTreeNodePickerDialogCommand = (IBaseCommand) PresentationContextUtils.getRequestContext().getBean("showTreeNodePickerDialogCommand");
    // No destination is set; createComponents returns the components to the caller instead of
    // displaying them.
    showTreeNodePickerDialogCommand.setTitle(FrameworkPresentationUtils.getTranslation(inTitle));

    try {
      return showTreeNodePickerDialogCommand.createComponents(argMap);
    } catch (Exception e) {
      LOGGER.error("Unable to create tree node picker dialog : " + e);
    }
    // Reached only when createComponents throws, hence @Nullable.
    return null;

  }

  public static final String TREE_WIDGET = "treeWidget";
  private static final Logger LOGGER = Logger.getLogger(TreeNodePickerDialog.class);
}
