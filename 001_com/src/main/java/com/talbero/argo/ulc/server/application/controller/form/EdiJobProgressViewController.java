/*
 * Shows an EDI job's progress in a dialog titled with the job name and reports a finished job when
 * the controller is disposed. The static entry point builds the controller, puts its panel into a
 * dialog over the main frame and shows it. It then hands the dialog to the controller and starts
 * the polling timer. Closing the dialog fires a custom-query-result UI event.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ulc.server.application.controller.table.CustomQueryResultUiEvent;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.WindowEvent;

public class EdiJobProgressViewController extends JobProgressViewController {

  public EdiJobProgressViewController(String inEdiJobName) {
    super(inEdiJobName);
  }

  public static void showProgressDialog(String inEdiJobName) {
    EdiJobProgressViewController jpc = new EdiJobProgressViewController(inEdiJobName);
    ULCComponent dialogComponent = jpc.getPanel().getComponent();
    ULCCarinaDialog dialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(), dialogComponent, inEdiJobName, false);

    // The event is sent on both closing and closed, so one close by the user can send it twice.
    dialog.addWindowListener(new AbstractCarinaWindowListener() {
      protected void safeWindowClosing(WindowEvent inEvent) {
        CustomQueryResultUiEvent.sendEvent(this);
      }
      protected void safeWindowClosed(WindowEvent inEvent) {
        CustomQueryResultUiEvent.sendEvent(this);
      }

    });
    dialog.setVisible(true);

    // The dialog is handed over and the timer started only after the dialog is shown, so progress
    // updates begin against a visible dialog.
    jpc.setDialog(dialog);
    jpc.startTimer();
  }

  /**
   * Reads the progress before the superclass disposes, so the completion check sees the final
   * state.
   */
  protected void internalDispose() {
    int progress = getProgress();
    if (progress == -2) {// a progress of -2 means the job has completed
      OptionDialog.showInformation(ArgoPropertyKeys.JOB_COMPLETED, ArgoPropertyKeys.ARGO_JOB_COMPLETE);
    }
    super.internalDispose();
  }
}
