/*
 * Context-menu command that opens a variform. Its single constructor forwards to
 * TopologyVariformUiCommand, taking the master reference field id as a String, and execute
 * delegates to a new framework VariformUiCommand.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TopologyFacilityQuayVariformUiCommand extends TopologyVariformUiCommand {

  public TopologyFacilityQuayVariformUiCommand(@NotNull String inVariformId, PropertyKey inLabel, String inMasterRefFieldId, Object inMasterRefFieldValue) {
    super(inVariformId, inLabel, inMasterRefFieldId, inMasterRefFieldValue);
  }

  /**
   * Execution code
   *
   * @param inArguments dialog parameters
   * @return null
   */
  public Object execute(@Nullable Map<String, Object> inArguments) {
    // inArguments is ignored. The form opens with this command's variform id, attributes and
    // entity name, and null is returned.
    VariformUiCommand vfCommandFacility = new VariformUiCommand(getVariformId());

    vfCommandFacility.setAttributes(getAttributes());
    vfCommandFacility.execute(getEntityName());
    return null;
  }
}
