/*
 * Shows the business update form used to unmerge an invoice. It chooses the primary key for the
 * update request the same way as the merge command and relabels the execute and cancel buttons.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.form.ShowBusinessUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.solvozo.base.application.ULCButton;

import java.io.Serializable;

public class UnMergeInvoiceFormCommand extends ShowBusinessUpdateFormCommand {

  public UnMergeInvoiceFormCommand(String inFormId, String inPostingLogicApiName) {
    super(inFormId, inPostingLogicApiName);
  }

  public UnMergeInvoiceFormCommand(String inFormId, String inPostingLogicApiName,
                                                     boolean inIsModal) {
    super(inFormId, inPostingLogicApiName, inIsModal);
  }

  /**
   * Two or more recent selections are sent together as one key array; zero or one selection falls
   * back to the parent's single-key handling.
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
      // The enabler is removed before the button is enabled, so the execute button is left enabled
      // when the form opens instead of being governed by an enabler.
      button.setEnabler(null);
      button.setEnabled(true);
    }

    button = inFormView.getButton(FrameworkUserActions.CANCEL);
    if (button != null) {
      button.setText(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_CANCEL));
    }
  }

}
