/*
 * Specialises the subclass-driven show/edit command for the modification registry. The variform is
 * chosen by the entity sub-type field, and reusable copies open in a dialog.
 */
package com.talbero.extension.model.presentation.command;

import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ModificationRegistryShowEditCommand extends AbstractSubclassShowEditCommand {

  public ModificationRegistryShowEditCommand(@NotNull String inVariformId, @NotNull Map<String, String> inVariforms) {
    super(inVariformId, inVariforms);
  }

  @Override
  protected MetafieldId getSubclassTypeFieldId() {
    // Values of this field are the keys looked up in the variform map.
    return ExtensionDataModelField.MEXTME_ENTITY_SUB_TYPE;
  }

  @Override
  public VariformUiCommand makeReusable() {
    super.makeReusable();
    // The copy keeps the same default variform id and map, shows as a dialog and takes over this
    // command's attributes.
    ModificationRegistryShowEditCommand command1 = new ModificationRegistryShowEditCommand(getVariformId(), getVariforms());
    command1.setDestination(DestinationEnum.DIALOG);
    command1.mergeAttributes(getAttributes());
    return command1;
  }
}
