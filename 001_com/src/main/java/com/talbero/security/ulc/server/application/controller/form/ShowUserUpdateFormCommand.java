package com.talbero.security.ulc.server.application.controller.form;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.solvozo.base.application.ULCRootPane;

/**
 * Update-form command for user records. It installs the user update submitter and keeps the
 * password fields out of the record fetch.
 */
public class ShowUserUpdateFormCommand extends ShowUpdateFormCommand {

  public ShowUserUpdateFormCommand(final String inFormId) {
    super(inFormId);
  }

  /**
   * Create submitter for update form command.Return custom submitter
   *
   * @param inFormWindow         form window
   * @param inMetafieldFormView  meta form view
   * @return save command
   */
  @Override
  @SuppressWarnings("deprecation")
  protected IUpdateFormDataCommand createCommand(final ULCRootPane inFormWindow,
                                                 final IMetafieldFormView inMetafieldFormView) {
    final UpdateFormDataCommand updateCommand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);
    // This submitter validates the password and expiry date. When users save their own record, it
    // also refreshes their session settings.
    updateCommand.setSubmitter(new UserUpdateSubmitter());
    return updateCommand;
  }

  /**
   * Overrides base method to leave the password fields out of the fetch.
   *
   * @param inForm form whose fields are fetched
   * @return meta field list
   */
  @Override
  protected MetafieldIdList getMetafieldsToFetch(Form inForm) {
    // The base list is trimmed before it is returned. Each password field is removed only if
    // present, so forms without them pass through unchanged.
    MetafieldIdList metafieldsToFetch = super.getMetafieldsToFetch(inForm);
    if (metafieldsToFetch.contains(SecurityGuiMetafield.BUSER_PASSWORD)) {
      metafieldsToFetch.remove(SecurityGuiMetafield.BUSER_PASSWORD);
    }
    if (metafieldsToFetch.contains(SecurityGuiMetafield.BUSER_CURRENT_PASSWORD)) {
      metafieldsToFetch.remove(SecurityGuiMetafield.BUSER_CURRENT_PASSWORD);
    }
    if (metafieldsToFetch.contains(SecurityBizMetafield.BUSER_NEW_PASSWORD)) {
      metafieldsToFetch.remove(SecurityBizMetafield.BUSER_NEW_PASSWORD);
    }
    return metafieldsToFetch;
  }

}
