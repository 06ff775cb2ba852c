package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.util.diagnostic.IDiagnosticsProvider;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Show detailed debug information about a privilege.
 */
@Deprecated
public class ShowPrivilegeDebugCommand extends AbstractEntityCommand {

  private IDiagnosticsProvider _diagnosticsProvider;

  public ShowPrivilegeDebugCommand() {
    super();
  }

  /**  Override in order to capture primary keys.
   * @param inEntityName Identifies the entity related to this action (eg. Hardware).
   * @param inPrimaryKeys The primary keys of the clicked entities.
   */
  @Override
  public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {

    // Requires at least one primary key: the first one names the title and the file prefix, while
    // all keys go to the provider.
    new AbstractTextDialogCommand() {
      @Override
      @NotNull
      protected PropertyKey getDialogTitle() {
        return PropertyKeyFactory.valueOf(inPrimaryKeys[0].toString() + " Privilege ");
      }

      @Override
      @NotNull
      protected String getTextString() {
        String name = inPrimaryKeys[0].toString();

        // The file prefix is set each time the text is built, so saved files carry the privilege
        // name.
        setFilePrefix("Privilege " + name);
        // setDiagnosticsProvider must have been called before execute.
        return ShowPrivilegeDebugCommand.this._diagnosticsProvider.getDiagnosticsString(inPrimaryKeys, null);
      }
    }.execute();
  }

  public void setDiagnosticsProvider(IDiagnosticsProvider inDiagnosticsProvider) {
    _diagnosticsProvider = inDiagnosticsProvider;
  }

  @Override
  public int getPrimaryKeySupport() {
    return 2;
  }

}
