/*
 * Runs a divisible user task in chunks while a progress dialog shows how many operations are done.
 * showProgressDialog builds the controller and its panel, opens a non-modal dialog on the main
 * frame, starts the task and then starts a polling timer. Each timer tick processes one chunk and
 * restarts the timer until the completed count reaches the total. At that point the task is ended,
 * and the controller disposes itself, which stops the timer and closes the dialog.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaPollingTimerActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCPollingTimer;
import com.solvozo.base.application.ULCProgressBar;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;

public class UserTaskProgressViewController extends AbstractLazyPanelController {

	/**
	 * Show a progress dialog view on incrementing the progress bar.
	 *
	 * @param inUserTask IDivisibleUserTask
	 */
	public static void showProgressDialog(final IDivisibleUserTask inUserTask) {
		UserTaskProgressViewController progressViewController = new UserTaskProgressViewController(inUserTask);
		ULCComponent dialogComponent = progressViewController.getPanel().getComponent();
		ULCDialog dialog =
				ViewHelper.createDialog(ControllerHelper.getMainFrame(), dialogComponent, ViewHelper.getTranslation(ArgoPropertyKeys.UITASK), false);
		inUserTask.startTask();
		dialog.setVisible(true);
		// The dialog is handed over before the timer starts, so the dispose on the final tick can
		// find and close it.
		progressViewController.setDialog(dialog);
		progressViewController.startTimer();
	}

	/**
	 * Build the progress dialog controller
	 *
	 * @param inUserTask IDivisibleUserTask
	 */
	protected UserTaskProgressViewController(final IDivisibleUserTask inUserTask) {
		_userTask = inUserTask;
	}

	/**
	 * Create the panel and initialize ancillary components and timer
	 */
	protected void preparePanel() {
		initComponents();
		// attachNodeListener uses the timer created by initComponents, so the two must run in this
		// order.
		attachNodeListener();
	}

	/**
	 * Initialize panel and polling timer
	 */
	private void initComponents() {
		if (_panel == null) {
			_panel = new UserTaskProgressView();
		}

		if (_timer == null) {
			// The timer does not repeat on its own; the listener restarts it after each chunk, so
			// the next tick is scheduled only once the previous chunk has finished.
			_timer = new ULCPollingTimer(5, null);
			_timer.setRepeats(false);
		}
	}

	private void attachNodeListener() {
		_timer.addActionListener(new AbstractCarinaPollingTimerActionListener() {
			public void safePollingTimerActionPerformed(final ActionEvent inEvent) {
				ULCPollingTimer timer = (ULCPollingTimer)inEvent.getSource();
				ULCProgressBar progressBar = ((UserTaskProgressView)_panel).getProgressBar();
				ULCLabel messageLabel = ((UserTaskProgressView)_panel).getMessageLabel();

				// If the total is zero, or the completed count has already reached it, the task
				// ends on the first tick without processing a chunk.
				if (_userTask.getCompletedOperationCount() < _userTask.getTotalOperationCount()) {
					_userTask.processOneChunk();
					messageLabel.setText(ViewHelper.getTranslation(ArgoPropertyKeys.UITASK_RUNNING));
					// The bar's range runs from 0 to the total count, so with 10 operations in
					// total and 4 completed, the bar shows 4 of 10.
					progressBar.setValue(_userTask.getCompletedOperationCount());
					timer.restart();
				} else {
					messageLabel.setText(ViewHelper.getTranslation(ArgoPropertyKeys.UITASK_DONE));
					_userTask.endTask();
					dispose();
				}
			}
		});
	}

	protected void startTimer() {
		_timer.start();
	}

	public void setDialog(final ULCDialog inDialog) {
		_dialog = inDialog;
	}

	private class UserTaskProgressView extends AbstractLazyPanel {
		private ULCProgressBar _progressBar;
		private ULCLabel _messageLabel;

		protected void prepareComponent() {
			// The maximum is read once, when the view is built, so later changes to the total
			// count do not change the bar's range.
			_progressBar = new ULCProgressBar(0, _userTask.getTotalOperationCount());
			_messageLabel = new ULCLabel();
			ULCBoxPane pane = new ULCBoxPane(1, 2);
			pane.add(ULCBoxPane.BOX_LEFT_CENTER, _progressBar);
			pane.add(ULCBoxPane.BOX_LEFT_CENTER, _messageLabel);

			Dimension minSize = new Dimension(280, 50);
			pane.setMinimumSize(minSize);
			pane.setPreferredSize(minSize);

			// The pane, fixed at 280 by 50 as both its minimum and preferred size, is wrapped in a
			// titled border and kept as the panel's component.
			_component = ViewHelper.createTitledBorderPane(pane, ArgoPropertyKeys.ARGO_JOB_PROGRESS);
		}

		public ULCLabel getMessageLabel() {
			return _messageLabel;
		}

		public ULCProgressBar getProgressBar() {
			return _progressBar;
		}
	}

	@Override
	protected void internalDispose() {
		// Each resource is set to null after release, so a second dispose skips it.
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

	private IDivisibleUserTask _userTask;
	private ULCDialog _dialog;
	private ULCPollingTimer _timer;
}
