/*
 * Handles a form where the user picks a console and records the choice in the shared
 * ArgoUserContext. Before rendering, it marks the console window as shown. Submitting copies the
 * console field's new value into the context as the console gkey. After submit, the window is
 * hidden, an optional follow-up command is run, and a ConsoleSelectionUIEvent is sent. On dispose,
 * the shown flag is cleared only if no console gkey is set.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.argo.presentation.ui.event.ConsoleSelectionUIEvent;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class SelectConsoleFormController extends FormController {

  @Override
  public void beforeRender() {
    super.beforeRender();

    ArgoUserContext uc = (ArgoUserContext)
        FrameworkPresentationUtils.getUserContext();
    uc.setConsoleWindowShown(true);
  }

  @Override
  protected void configureButtonPane() {
    super.configureButtonPane();
    // The execute button may be absent from the button pane, so it is relabelled to the OK label
    // only when found.
    CarinaButton executeButton = getButton(FrameworkUserActions.EXECUTE);
    if (executeButton != null) {
      executeButton.setLabelPropertyKey(FrameworkPropertyKeys.LABEL_ACTION_OK);
    }
  }

  @Override
  public ISubmitFormCommand getCreateUpdateDataCommand() {
    return new ConsoleSelectionFormSubmitCommand(this);
  }

  @Override
  public void dispose() {
    super.dispose();
    ArgoUserContext uc = (ArgoUserContext)
        FrameworkPresentationUtils.getUserContext();
    // If submit already stored a gkey, the shown flag stays true. Closing the form without a
    // selection leaves the gkey null and resets the flag.
    if (uc.getConsoleGkey() == null) {
      uc.setConsoleWindowShown(false);
    }
  }

  private class ConsoleSelectionFormSubmitCommand extends SubmitFormCommand {

    ConsoleSelectionFormSubmitCommand(final IFormController inFormController) {
      super(inFormController);
    }

    @Override
    @NotNull
    public BizResponse submit(final String inEntityName,
                              final Serializable inEntityGkey,
                              final FieldChanges inOutFieldChanges) {
      ArgoUserContext userContext = (ArgoUserContext)
          FrameworkPresentationUtils.getUserContext();

      // Reads whichever field getConsoleId names, so a subclass that overrides it selects a
      // console from a different field. The value goes into the context unchanged.
      Serializable consoleGkey = (Serializable)
          inOutFieldChanges.getFieldChange(getConsoleId()).getNewValue();

      userContext.setConsoleGkey(consoleGkey);

      // Nothing is persisted here; the empty BizResponse only lets the submit flow continue to
      // doAfterSubmit.
      return (new BizResponse());
    }

    @Override
    public void doAfterSubmit(final BizResponse inOutBizResponse,
                              final String inEntityName,
                              final Serializable inEntityGkey,
                              final FieldChanges inOutFieldChanges) {
      // The steps run in order: hide the window, run the command stored in the "actionCommand"
      // attribute if it is an AbstractBaseCommand, then broadcast the selection event.
      getFormController().getFormUiProcessor().hideWindow(getFormController());

      Object command = getAttribute("actionCommand");
      if (command instanceof AbstractBaseCommand) {
        ((AbstractBaseCommand) command).execute();
      }

      ConsoleSelectionUIEvent.sendEvent(this);
    }
  }

  /**
   * Overridable hook that supplies the metafield holding the chosen console gkey.
   */
  protected MetafieldId getConsoleId() {
    return ArgoGuiMetafield.CONSOLE_ID_ARGO;
  }
}
