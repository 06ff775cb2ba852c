/*
 * Shows information about a gadget in a text dialog and holds a parent window so that it satisfies
 * IParentWindowAware. On execute it builds an anonymous text-dialog command whose title and text
 * come from the inherited getDialogTitle and getInfoMessageString, and it runs that command at
 * once.
 */
package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.dashboard.presentation.AbstractShowGadgetInfoCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCWindow;

import org.jetbrains.annotations.NotNull;

public class ShowGadgetInfoCommand extends AbstractShowGadgetInfoCommand implements IParentWindowAware {

  public ShowGadgetInfoCommand(ULCWindow inWindow, @NotNull final Object inSource, final Object inControllerView) {
    super(inSource, inControllerView);
    // The parent window set here can be replaced later through setParentWindow.
    this._parentWindow = inWindow;
  }

  private ULCWindow _parentWindow;

  public ULCWindow getParentWindow() {
    return _parentWindow;
  }

  public void setParentWindow(ULCWindow inParent) {
    _parentWindow = inParent;
  }

  @Override
  public void execute() {

    // A new dialog command is created on every execution and is not kept afterwards.
    new AbstractTextDialogCommand() {

      /**
       * Returns the dialog title.
       *
       * @return dialog title resource key
       */
      @NotNull
      @Override
      protected PropertyKey getDialogTitle() {
        return ShowGadgetInfoCommand.this.getDialogTitle();
      }

      /**
       * Returns information message string
       *
       * @return message string
       */
      @NotNull
      @Override
      protected String getTextString() {
        return ShowGadgetInfoCommand.this.getInfoMessageString();
      }
    }.execute();


  }
}
