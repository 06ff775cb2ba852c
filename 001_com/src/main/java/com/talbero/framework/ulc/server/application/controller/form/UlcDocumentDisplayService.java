/*
 * Opens documents by URI through the client context, always in the "_blank" target. SSO documents
 * open the same way and return null, and closing one needs no action.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.presentation.command.ShowSSOUrlCommand;
import com.talbero.framework.presentation.ui.IDocumentDisplayService;
import com.solvozo.base.application.ClientContext;

public class UlcDocumentDisplayService implements IDocumentDisplayService {

  public void displayDocument(String inUri) {
    ClientContext.showDocument(inUri, "_blank");
  }

  public Object displaySSODocument(String inUri) {
    ClientContext.showDocument(inUri, "_blank");
    return null;
  }

  public void onCloseSSODocument(ShowSSOUrlCommand inCommand) {
    //No action necessary
  }
}
