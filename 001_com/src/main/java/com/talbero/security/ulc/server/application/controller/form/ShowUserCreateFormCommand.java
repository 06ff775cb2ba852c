/*
 * Shows a user create form whose save command runs a UserCreateSubmitter in place of the default
 * submitter, so the password and expiry-date fields are checked before the create.
 */
package com.talbero.security.ulc.server.application.controller.form;

import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.solvozo.base.application.ULCRootPane;

public class ShowUserCreateFormCommand extends ShowCreateFormCommand {


  public ShowUserCreateFormCommand(String inFormId) {
    super(inFormId);
  }


  /**
   * Create submitter for create form command.Return custom submitter.
   * @param inFormWindow  form window
   * @param inMetafieldFormView  meta form view
   * @return save command
   */
  @Override
  protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
    final CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow);
    final UserCreateSubmitter submitter = new UserCreateSubmitter();
    // A new submitter is made for each command, so no submitter is shared between forms, and every
    // save from this form goes through its password and expiry-date checks.
    createCommand.setSubmitter(submitter);
    return createCommand;
  }

}
