/*
 * Opens a text dialog with diagnostics for selected metafield keys. The text comes from an
 * injected diagnostics provider, and the dialog's title and file prefix come from the first key
 * only.
 */
package com.talbero.carina.configuration.ulc.server.application.metafield.controller;

import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.util.diagnostic.IDiagnosticsProvider;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class ShowMetafieldDiagnosticsCommand extends AbstractEntityCommand {

  /**
   * Injected through setDiagnosticsProvider. It must be set before execute shows the dialog, or
   * getTextString fails on null.
   */
  private IDiagnosticsProvider _diagnosticsProvider;


  /**
   * Only the first key names the dialog, but the whole key array is passed to the provider. For
   * example, a first key of ABC gives the title "ABC Metafield" and the file prefix
   * "Metafield_ABC".
   */
  public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {

    new AbstractTextDialogCommand() {

      @NotNull
      protected PropertyKey getDialogTitle() {
        return PropertyKeyFactory.valueOf(inPrimaryKeys[0].toString() + " Metafield");
      }

      @NotNull
      protected String getTextString() {
        String metafieldId = inPrimaryKeys[0].toString();
        // The prefix is set while the text is produced, so it is in place by the time the dialog
        // has its content.
        setFilePrefix("Metafield_" + metafieldId);
        return _diagnosticsProvider.getDiagnosticsString(inPrimaryKeys, null);
      }
    }.execute();

  }

  public void setDiagnosticsProvider(IDiagnosticsProvider inDiagnosticsProvider) {
    _diagnosticsProvider = inDiagnosticsProvider;
  }

  public IDiagnosticsProvider getDiagnosticsProvider(){
    return _diagnosticsProvider;
  }

  @Override
  public int getPrimaryKeySupport() {
    return 2;
  }
}
