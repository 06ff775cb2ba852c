/*
 * Opens a variform from a tree-node context menu. TopologyComplexTreeNode builds one with form
 * ARG053, the complex facility field and the complex's key. Each constructor only forwards its
 * arguments to TopologyVariformUiCommand, so all state lives in the superclass, and execute reads
 * it back from there.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TopologyComplexFacilityVariformUiCommand extends TopologyVariformUiCommand {

  public TopologyComplexFacilityVariformUiCommand(@NotNull String inVariformId, String inLabel, String inUserActionName, Object inMasterRefFieldId, Object inMasterRefFieldValue) {
    super(inVariformId, inLabel, inUserActionName,inMasterRefFieldId,inMasterRefFieldValue  );
  }

  public TopologyComplexFacilityVariformUiCommand(@NotNull String inVariformId, PropertyKey inLabel, Object inMasterRefFieldId, Object inMasterRefFieldValue) {
    super(inVariformId, inLabel, inMasterRefFieldId, inMasterRefFieldValue);
  }

  public TopologyComplexFacilityVariformUiCommand(@NotNull String inVariformId, PropertyKey inLabel, Object inMasterRefFieldValue) {
    super(inVariformId, inLabel, inMasterRefFieldValue);
  }

  /**
   * Opens the variform for this command's entity
   * @param inArguments dialog parameters
   * @return null
   */
  public Object execute(@Nullable Map<String, Object> inArguments) {
    // A fresh framework command is built on every call. inArguments is never read, so dialog
    // parameters have no effect on what opens.
    VariformUiCommand vfCommandFacility = new VariformUiCommand(getVariformId());

    // Attributes are copied onto the delegate before execute, so it runs with this command's
    // attributes.
    vfCommandFacility.setAttributes(getAttributes());
    vfCommandFacility.execute(getEntityName());
    // Always returns null, whatever the delegate's execute returns.
    return null;
  }
}
