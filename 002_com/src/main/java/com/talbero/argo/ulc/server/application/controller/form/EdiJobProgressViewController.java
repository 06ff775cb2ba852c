/*
 * Shows a progress dialog for a named EDI job and starts a timer on its controller. Both the
 * closing and the closed window events send a CustomQueryResultUiEvent, so one close can send it
 * twice. On dispose, a completion message is shown when the job reports it has finished, and then
 * the base disposal runs.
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

  /**
   * Constructor for the given EDI job
   *
   * @param inEdiJobName
   */

  public EdiJobProgressViewController(final String inEdiJobName) {
    super(inEdiJobName);
  }

  /**
   * Order matters: the dialog is built around the controller's panel, given its listener and
   * shown, then handed back to the controller, and only then is the timer started.
   */
  public static void showProgressDialog(String inEdiJobName) {
    EdiJobProgressViewController jpc = new EdiJobProgressViewController(inEdiJobName);
    ULCComponent dialogComponent = jpc.getPanel().getComponent();
    ULCCarinaDialog dialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(), dialogComponent, inEdiJobName, false);
    dialog.addWindowListener(new AbstractCarinaWindowListener() {

      protected void safeWindowClosing(WindowEvent inEvent) {
        CustomQueryResultUiEvent.sendEvent(this);
      }

      protected void safeWindowClosed(WindowEvent inEvent) {
        CustomQueryResultUiEvent.sendEvent(this);
      }
    });
    dialog.setVisible(true);
    // The dialog is attached only after it has been made visible, and before the timer starts.
    jpc.setDialog(dialog);
    jpc.startTimer();
  }

    @Override
    protected void internalDispose(){
        // Any other progress value skips the message; in both cases the message, if any, comes
        // before the base disposal.
        int progress = getProgress();
        // a progress of -2 means the job has completed
        if((progress == -2)) {
            OptionDialog.showInformation(ArgoPropertyKeys.JOB_COMPLETED, ArgoPropertyKeys.ARGO_JOB_COMPLETE);
        }
        super.internalDispose();
    }

}
