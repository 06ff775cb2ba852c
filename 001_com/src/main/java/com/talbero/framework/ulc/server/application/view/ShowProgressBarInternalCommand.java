/*
 * Shows a non-modal progress dialog that runs the tasks of a progress-bar observable taken from
 * the argument map, and can call back when they finish. createComponents wraps the observable in a
 * private ITaskList, gives that list to a ULCProgressPane inside a dialog, and registers a
 * listener that hides the dialog on completion, cancellation or error before starting the pane.
 * The pane then pulls work from the list: next wraps one processTask step of the observable, and
 * hasMore asks the observable whether tasks remain. A failed step whose observable asks to exit on
 * error sets a flag that ends the run early.
 */
package com.talbero.framework.ulc.server.application.view;

import com.valnevo.ulc.community.progresspane.application.AbstractSynchronousTask;
import com.valnevo.ulc.community.progresspane.application.ITask;
import com.valnevo.ulc.community.progresspane.application.ITaskList;
import com.valnevo.ulc.community.progresspane.application.TaskControllerAdapter;
import com.valnevo.ulc.community.progresspane.application.ULCProgressPane;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.AbstractCarinaProgressBarObservable;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.IProgressBarInternalCommand;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.util.Dimension;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * This class extends {@link AbstractNoUiCommand} and
 * implements {@link IProgressBarInternalCommand}; it shows a progress dialog for the tasks of an observable.
 */
public class ShowProgressBarInternalCommand extends AbstractNoUiCommand implements IProgressBarInternalCommand {
	@Override
	public Object createComponents(Map<String, Object> inArguments) {

		// The map must hold the observable under "carinaObservable"; a value of another type fails
		// this cast with a ClassCastException.
		AbstractCarinaProgressBarObservable carinaProgressBarObservable = (AbstractCarinaProgressBarObservable) inArguments
				.get("carinaObservable");

		// Initialize the progress bar task list.  This will provide the models
		ULCProgressBarTaskList taskList = new ULCProgressBarTaskList(carinaProgressBarObservable);

		ULCProgressPane progressPane = new ULCProgressPane(taskList, 1000L);
		progressPane.setShowCancelButton(false);
		progressPane.setShowPercentLabel(true);
		progressPane.setShowStatusLabel(true);

		PropertyKey titlePropertyKey = (PropertyKey) inArguments.get("title");

		if(titlePropertyKey == null) {
			titlePropertyKey = FrameworkUiPropertyKeys.LABEL__PROGRESS;
		}

		String progressTitle = FrameworkPresentationUtils.getTranslation(titlePropertyKey);

		// The optional "actionCommand" entry is run after completion; it is final so the anonymous
		// listener below can read it.
		@SuppressWarnings("unchecked")
		final IDialogCallback<Object> callback =
				(IDialogCallback<Object>) inArguments.get("actionCommand");

		// The dialog is shown before the tasks start, so the pane is visible from zero progress;
		// being non-modal, it does not block other windows while it runs.
		final ULCDialog dialog = ViewHelper.createDialog(progressPane, progressTitle, true);
		dialog.setSize(new Dimension(500, 100));
		dialog.setModal(false);
		dialog.setVisible(true);
		dialog.setAlwaysOnTop(true);

		//Listener for ProgressPane actions.
		progressPane.addTaskControllerListener(new TaskControllerAdapter() {
			// Only a normal completion runs the callback, always with a null argument;
			// cancellation and errors just hide the dialog.
			public void completed() {
				dialog.setVisible(false);
				if (callback != null) {
					callback.process(null);
				}
			}

			public void cancelled() {
				dialog.setVisible(false);
			}

			public void error(Exception inException) {
				dialog.setVisible(false);
			}
		});
		//Start the task.
		progressPane.start();
		return null;
	}

	/**
	 * An implementation of Ulc ProgressBar task model that
	 * provides the values for the progress bar.
	 */
	private static class ULCProgressBarTaskList implements ITaskList {
		/**
		 * Set by a task whose step reported an error that the observable treats as fatal; once
		 * true, hasMore returns false so the pane asks for no further tasks.
		 */
		private boolean _failed;
		
		private AbstractCarinaProgressBarObservable _carinaProgressBarObservable;

		/**
		 * Initialize the Progress Pane Task List
		 */
		ULCProgressBarTaskList(@NotNull AbstractCarinaProgressBarObservable inCarinaProgressBarObservable) {
			_carinaProgressBarObservable = inCarinaProgressBarObservable;
			_failed = false;
		}

		/**
		 * Provides the Task to Execute
		 * @return	The task to execute
		 */
	public ITask next() {

		return new AbstractSynchronousTask() {
			protected void synchronousExecute() throws Exception {
				boolean exitOnError = true;

				UserContext userContext = FrameworkPresentationUtils.getUserContext();

				MessageCollector messageCollector =
						_carinaProgressBarObservable.getMessageCollector();

				_carinaProgressBarObservable.processTask(userContext, messageCollector);

				// An error is only logged unless the observable's exitOnError says to stop; even
				// then nothing is thrown, so the current task ends normally and only later tasks
				// are prevented.
				if (messageCollector.hasError()) {
					LOGGER.error("The processTask returned with error " +
					             messageCollector.toCompactString());
					exitOnError = _carinaProgressBarObservable.exitOnError();
					if (exitOnError) {
						_failed = true;
					}
				}
			}

			public String getStatus() {
				return _carinaProgressBarObservable.getStatus();
			}
		};

	}

		/**
		 * Identifies if any tasks remain to perform.
		 * @return	Any remaining tasks flag.
		 */
		public boolean hasMore() {
			if (_failed) {
				return false;
			} else {
				return _carinaProgressBarObservable.tasksRemain();
			}
		}

		/**
		 * Gets the percent completed.
		 * @return	The percent completed.
		 */
		public double getPercentCompleted() {
			// The result is a fraction of the total, not a percentage: 4 total tasks with 1
			// remaining give (4 - 1) / 4 = 0.75. Before the observable has started it reports 0,
			// and with a total of zero the double division yields NaN.
			double percentCompleted = 0;
			if(_carinaProgressBarObservable.hasStarted()) {
				long totalKeyCount = _carinaProgressBarObservable.getTotalTasksCount();
				percentCompleted = new Long(totalKeyCount - _carinaProgressBarObservable.getRemainingTasksCount()).doubleValue() / totalKeyCount;
			}
			return percentCompleted;
		}

		/**
		 * Does nothing; the cancel button is not shown.
		 */
		public void cancel() {
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ShowProgressBarInternalCommand.class);
}
