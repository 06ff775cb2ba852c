/*
 * Shows a dialog with a progress bar and message label and keeps it current by repeatedly querying
 * a named background job's progress through a finder query. showProgressDialog builds the
 * controller, wraps its panel in a dialog, hands the dialog over with setDialog and starts the
 * timer. Each timer tick runs getProgress, updates bar and label, and restarts the one-shot timer
 * unless the job reports completion, when dispose stops the timer and closes the dialog. setDialog
 * must come before the first completion tick so that disposal can close the dialog.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaPollingTimerActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCPollingTimer;
import com.solvozo.base.application.ULCProgressBar;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;

/**
 * Shows a dialog that polls and displays the progress of a background job.
 */
public class JobProgressViewController extends AbstractLazyPanelController {

  private static class JobProgressView extends AbstractLazyPanel {

    @Override
    protected void prepareComponent() {
      _progressBar = new ULCProgressBar();
      _messageLabel = new ULCLabel();

      ULCBoxPane pane = new ULCBoxPane(true);
      pane.add(ULCBoxPane.BOX_LEFT_CENTER, _progressBar);
      pane.add(ULCBoxPane.BOX_LEFT_CENTER, _messageLabel);
      // The same 280 by 50 size is both minimum and preferred, so the dialog opens at that size.
      Dimension minSize = new Dimension(280, 50);
      pane.setMinimumSize(minSize);
      pane.setPreferredSize(minSize);

      _component = ViewHelper.createTitledBorderPane(pane, ArgoPropertyKeys.ARGO_JOB_PROGRESS);
    }

    public ULCLabel getMessageLabel() {
      return _messageLabel;
    }

    public ULCProgressBar getProgressBar() {
      return _progressBar;
    }

    private ULCProgressBar _progressBar;
    private ULCLabel _messageLabel;
  }

  public static void showProgressDialog(String inJobName) {
    JobProgressViewController jpc = new JobProgressViewController(inJobName);
    // startTimer uses _timer, which initComponents creates during preparePanel, so the panel must
    // be prepared before the timer is started.
    ULCComponent dialogComponent = jpc.getPanel().getComponent();
    ULCDialog dialog = ViewHelper.createDialog(ControllerHelper.getMainFrame(), dialogComponent, inJobName, false);
    dialog.setVisible(true);
    jpc.setDialog(dialog);
    jpc.startTimer();
  }

  protected JobProgressViewController(String inJobName) {
    _jobName = inJobName;
  }

  @Override
  protected void preparePanel() {
    initComponents();
    attachNodeListener();
  }

  private void initComponents() {
    if (_panel == null) {
      _panel = new JobProgressView();
    }
    if (_timer == null) {
      // The timer fires once per start; polling continues only because the listener calls restart,
      // so returning without a restart ends it.
      _timer = new ULCPollingTimer(5, null);
      _timer.setRepeats(false);
    }
  }


  private void attachNodeListener() {
    _timer.addActionListener(new AbstractCarinaPollingTimerActionListener() {
      @Override
      public void safePollingTimerActionPerformed(ActionEvent inEvent) {
        ULCPollingTimer timer = (ULCPollingTimer) inEvent.getSource();
        int progress = getProgress();

        ULCProgressBar progressBar = ((JobProgressView)_panel).getProgressBar();
        ULCLabel messageLabel = ((JobProgressView)_panel).getMessageLabel();

        // Negative progress values are status codes: -2 completed, -1 running, -3 error.
        PropertyKey messageKey;
        // Completion fills the bar and disposes right away, returning before the label update.
        if (progress == -2) {
          // clean exit.
          progressBar.setValue(100);
          dispose();
          return;
        } else if (progress == -1) {
          // A running job with no percentage moves the bar one step per tick, for example 41 to
          // 42, to show activity.
          progressBar.setValue(progressBar.getValue() + 1);
          messageKey = ArgoPropertyKeys.ARGO_JOB_EXECUTING;
          timer.restart();
        } else if (progress == -3) {
          progressBar.setValue(0);
          messageKey = ArgoPropertyKeys.ARGO_JOB_ERROR;
          timer.restart();
        } else {
          // Non-negative values are taken as the percentage itself, with no message key.
          progressBar.setValue(progress);
          messageKey = null;
          timer.restart();
        }
        messageLabel.setText(ViewHelper.getTranslation(messageKey));
      }
    });

  }

  protected void startTimer() {
    _timer.start();
  }

  protected int getProgress() {
    FinderQuery query = new FinderQuery();
    query.setFinderApiName("argGetBackgroundJobProgress");
    query.setQueryParameter("JOB_NAME_KEY", _jobName);

    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    BizResponse bizResponse = CrudDelegate.doFinderQuery(requestContext.getUserContext(), query);
    QueryResult qr = bizResponse.getQueryResult();
    // Progress is the first column of the first result row.
    Integer progress = qr == null ? null : (Integer) qr.getValue(0, 0);
    // A missing result or null cell yields 0, which falls into the plain percentage branch rather
    // than a status code.
    return progress == null ? 0 : progress;
  }

  public void setDialog(ULCDialog inDialog) {
    _dialog = inDialog;
  }

  @Override
  protected void internalDispose() {
    // Stopping the timer before closing the dialog keeps a later tick from updating released
    // components; the null checks let a second dispose skip what is already released.
    if (_timer != null) {
      _timer.stop();
      _timer = null;
    }
    if (_dialog != null) {
      _dialog.setVisible(false);
      _dialog.dispose();
      _dialog = null;
    }
    super.internalDispose();
  }

  private String _jobName;
  private ULCDialog _dialog;
  private ULCPollingTimer _timer;

}
