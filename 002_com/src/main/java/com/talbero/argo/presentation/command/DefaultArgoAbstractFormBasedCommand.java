/*
 * Opens the form whose id was configured through setVariformId as a non-modal form. It ignores the
 * incoming attributes and always returns null.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

public class DefaultArgoAbstractFormBasedCommand extends AbstractBaseCommand {

  /**
   * Must be set before execute, because it is passed straight to the VariformUiCommand
   * constructor.
   */
  private String _variformId;

  public String getVariformId() {
    return _variformId;
  }

  public Object execute(Map<String, Object> inAttributes) {
    VariformUiCommand variformUiCommand = new VariformUiCommand(getVariformId());
    variformUiCommand.setAttribute("modalDialog", false);
    variformUiCommand.execute();
    return null;
  }

  public void setVariformId(String inVariformId) {
    _variformId = inVariformId;
  }
}
