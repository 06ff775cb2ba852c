/*
 * Shows a business update form whose execute action merges invoice items into a target invoice,
 * leaving the form flow to the parent command. It changes two things: how the primary key for the
 * update request is chosen, and the labels on the execute and cancel buttons.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.form.ShowBusinessUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.solvozo.base.application.ULCButton;

import java.io.Serializable;

public class MergeInvoiceItemsToTargetInvoiceFormCommand extends ShowBusinessUpdateFormCommand {

  public MergeInvoiceItemsToTargetInvoiceFormCommand(String inFormId, String inPostingLogicApiName) {
    super(inFormId, inPostingLogicApiName);
  }

  public MergeInvoiceItemsToTargetInvoiceFormCommand(String inFormId, String inPostingLogicApiName,
                                                     boolean inIsModal) {
    super(inFormId, inPostingLogicApiName, inIsModal);
  }

  /**
   * When two or more records were most recently selected, the whole array of their keys is sent as
   * the update request's key. For example, three selected keys yield a three-element array, while
   * zero or one key falls back to the parent's single-key handling.
   */
  protected Serializable processPrimaryKeyForUpdateRequest(Serializable inPrimaryKey,
                                                           IMetafieldFormView inFormView) {
    Serializable[] ppk = getMostRecentPrimaryKeys();
    if (ppk.length < 2) {
      return super.processPrimaryKeyForUpdateRequest(inPrimaryKey, inFormView);
    }
    return ppk;
  }

  protected void configureView(IMetafieldFormView inFormView) {
    super.configureView(inFormView);
    ULCButton button = inFormView.getButton(FrameworkUserActions.EXECUTE);
    if (button != null) {
      button.setText(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_OK));
    }

    button = inFormView.getButton(FrameworkUserActions.CANCEL);
    if (button != null) {
      button.setText(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_CANCEL));
    }
  }
}
