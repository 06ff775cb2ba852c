/*
 * Defines the inspector controller's contract: an attribute holder that also registers fields per
 * entity, caches their values, resolves the title and clipboard text, decides which inspections
 * may be added, and can be disposed. It also holds shared bean ids and a static helper that finds
 * the controller tied to a command's parent.
 */
package com.talbero.framework.presentation.ui.inspector;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.security.authorization.IPrivilege;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Attribute access comes from IAttributeHolder, and cleanup goes through dispose from IDisposable.
 */
public interface ICarinaInspectorController extends IAttributeHolder<String, Object>, IDisposable {

  String COPY_COMMAND_BEAN_ID = "inspectorCopyToClipboardCommand";
  String REFRESH_COMMAND_BEAN_ID = "inspectorRefreshCommand";
  String CLOSE_COMMAND_BEAN_ID = "inspectorDialogCloseCommand";
  String HELP_COMMAND_BEAN_ID = "displayHelpCommand";
  String INFO_COMMAND_BEAIN_ID = "inspectorInfoCommand";

  String COPY_BUTTON_NAME = "COPY";

  String BEAN_ID = "inspectorController";

  /**
   * Retrieves the {@link IInspectorVariformUiCommandLayoutStrategy} currently used by the Inspector.
   *
   * @return the layout strategy
   */
  @NotNull
  IInspectorVariformUiCommandLayoutStrategy getLayoutStrategy();

  /**
   * The shown implementation hands this to the layout strategy's layout method and returns its
   * result.
   */
  Object createComponent(@NotNull String inVariformId, @Nullable Map<String, Object> inArguments);

  void configureTitle();

  boolean shouldInspectionBeAdded(@NotNull String inVariformId);

  boolean shouldInspectionBeAdded(@NotNull String inVariformId, @NotNull IPrivilege inPrivilege);

  @NotNull
  MetafieldIdList getFieldsBelongingToEntity(@NotNull String inEntityName);

  void addFieldBelongingToEntity(@NotNull String inEntityName, @NotNull MetafieldId inMetafieldId);

  void addFieldsBelongingToEntity(@NotNull String inEntityName, @NotNull MetafieldIdList inFields);

  /**
   * The shown implementation returns the first entry of the "source" attribute, or null when it is
   * missing or empty.
   */
  Serializable getPrimaryKeyBelongingToEntity(@NotNull String inEntityName);

  void refreshValues();

  @Nullable
  ValueHolder getFieldValuesBelongingToEntity(@NotNull String inEntityName);


  Object getFieldValueBelongingToEntity(@NotNull String inEntityName, @NotNull MetafieldId inMetafieldId);

  String getClipboardCopyString();

  void setClipboardFieldBelongingToEntity(@NotNull String inEntityName, @NotNull MetafieldId inClipboardField);

  @Override
  Object getAttribute(@NotNull String inAttribute);


  @Override
  void setAttribute(@NotNull String inKey, @NotNull Object inValue);

  boolean containsAttribute(@NotNull String inKey);

  void mergeAttributes(@NotNull Map<String, Object> inAttributes);

  void refresh();

  @Override
  void dispose();

  //Retrieves the controller held by the parent command, or the parent itself when it is a controller.
  static ICarinaInspectorController getParentInspectorController(IBaseCommand inBaseCommand) {
    ICarinaInspectorController controller = null;
    // The parent is read from the command's "parent" attribute; a null or unrelated parent leaves
    // the result null.
    Object parent = inBaseCommand.getAttribute("parent");
    if (parent instanceof VariformUiCommand) {
      // Only a "controller" attribute that actually implements this interface is used.
      Object controllerAttr = ((VariformUiCommand) parent).getAttribute("controller");
      if (controllerAttr instanceof ICarinaInspectorController) {
        controller = (ICarinaInspectorController) controllerAttr;
      }
    }
    //A parent that is itself a controller takes precedence.
    if (parent instanceof ICarinaInspectorController) {
      controller = (ICarinaInspectorController) parent;
    }

    // Returns null when neither the parent nor its "controller" attribute is a controller.
    return controller;
  }
}
