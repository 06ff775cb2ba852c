/*
 * Command that opens the user update form for the logged-in user, whose key comes from the current
 * request context. It reuses ShowUserUpdateFormCommand but replaces two hooks. The form view
 * factory gets its layout from createLayoutStrategy. The update command submits through
 * createUpdateSubmitter. Subclasses can change the form ID through the constructor and override
 * either hook without touching execute.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.security.view.UserPreferencesLayoutStrategy;
import com.talbero.security.ulc.server.application.controller.form.ShowUserUpdateFormCommand;
import com.talbero.security.ulc.server.application.controller.form.UserUpdateSubmitter;
import com.solvozo.base.application.ULCRootPane;

public class ShowUserPreferencesCommand implements ICommand{

  /**
   * Form ID passed to the update form command; it is set once, at construction.
   */
  private final String _formId;

  public ShowUserPreferencesCommand() {
    // The no-argument constructor uses the default preferences form.
    this("FORM_SEC_USER_PREFERENCES");
  }

  /**
   * Although the default implementation of show user preferences uses the FORM_SEC_USER_PREFERENCES form, form id can
   * be entirely overwritten by subclasses. This is useful when overriding subclasses create their own form and hence form id.
   *
   * @param inFormId Preference form id
   */
  public ShowUserPreferencesCommand(String inFormId) {
    _formId = inFormId;
  }

  @Override
  public void execute() {
    // Get Context
    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    UserContext userContext = requestContext.getUserContext();

    // Update the current user
    ShowUserUpdateFormCommand showUpdate = new ShowUserUpdateFormCommand(_formId) {

      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new DefaultMetafieldFormViewFactory(inForm, inFormAction) {
          @Override
          protected ILayoutStrategy createLayout() {
            // Delegates to the outer command, so a subclass override of createLayoutStrategy takes
            // effect inside the anonymous factory.
            return ShowUserPreferencesCommand.this.createLayoutStrategy();
          }
        };
      }

      @Override
      protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        UpdateFormDataCommand updateCommand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);
        // The submitter from the outer command's overridable hook replaces the update command's
        // default one.
        updateCommand.setSubmitter(ShowUserPreferencesCommand.this.createUpdateSubmitter());
        return updateCommand;

      }

    };
    // The user key is cast to Long; a key of another type throws ClassCastException here, before
    // any form opens.
    Long userGkey = (Long) userContext.getUserKey();
    // A null entity name and a one-element key array open the form for exactly this user.
    showUpdate.execute(null, new Long[]{userGkey});
  }


  protected ILayoutStrategy createLayoutStrategy() {
    return new UserPreferencesLayoutStrategy();
  }


  protected UpdateFormDataCommand.IUpdateSubmitter createUpdateSubmitter() {
    // The default submitter is built with the BUSER_NEW_PASSWORD metafield.
    return new UserUpdateSubmitter(SecurityBizMetafield.BUSER_NEW_PASSWORD);

  }
}
