/*
 * Opens a progress window from "zProgressBar.zul" and attaches a background task to its progress
 * meter. The task observes the observable passed under "carinaObservable" and runs all of that
 * observable's tasks. The window's title comes from the optional "title" key, or from a default
 * label when none is given. When the meter fires "onFinish", the listener restores the captured
 * request context if none is set. It then hides and detaches the window and calls the optional
 * "actionCommand" callback.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.AbstractCarinaProgressBarObservable;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.IProgressBarInternalCommand;
import com.talbero.framework.quartz.ObservableBackgroundTask;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.view.ZTaskProgressMeter;

import java.util.Map;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Window;

public class ShowProgressBarInternalCommand extends AbstractNoUiCommand implements IProgressBarInternalCommand {

	private static final String Z_PROGRESS_BAR_ZUL = "zProgressBar.zul";
	private static final String PROGRESS = "progress";
	private static final String CENTER = "center";

	@Override
	public Object createComponents(Map<String, Object> inArguments) {
		final AbstractCarinaProgressBarObservable carinaProgressBarObservable = (AbstractCarinaProgressBarObservable) inArguments.get("carinaObservable");
		PropertyKey titlePropertyKey = (PropertyKey) inArguments.get("title");
		if (titlePropertyKey == null) {
			titlePropertyKey = FrameworkUiPropertyKeys.LABEL__PROGRESS;
		}
		final String progressTitle = FrameworkPresentationUtils.getTranslation(titlePropertyKey);
		// The callback is optional; the finish listener checks it for null.
		final IDialogCallback<Object> callback = (IDialogCallback<Object>) inArguments.get("actionCommand");

		// The zul file must define a fellow with id "progress", and that fellow must be a
		// ZTaskProgressMeter, or the cast on the next line fails.
		Window progressWindow = (Window) Executions.createComponents(Z_PROGRESS_BAR_ZUL, null, null);
		final ZTaskProgressMeter progressMeter = (ZTaskProgressMeter) progressWindow.getFellow(PROGRESS);
        // Captured now, while the request that opened the window is current, so the finish
        // listener can reinstate it later.
        final RequestContext requestContext = PresentationContextUtils.getRequestContext();

		progressWindow.setTitle(progressTitle);
		progressWindow.setPosition(CENTER);
		progressMeter.setTask(new ObservableBackgroundTask() {
			@Override
			public void perform(JobExecutionContext inJobExecutionContext, UserContext inContext) {
				// The task reports the value 1 to itself before it registers with the observable
				// and starts the observable's tasks in the given user context.
				update(this, 1);
				carinaProgressBarObservable.addObserver(this);
				carinaProgressBarObservable.processAllTasks(inContext);
			}
		});
		// The meter is started before the finish listener is added on the next statement.
		progressMeter.start(FrameworkPresentationUtils.getUserContext());
		progressMeter.addEventListener("onFinish", new EventListener() {
			@Override
			public void onEvent(Event inEvnt) throws Exception {
                IRequestContextManager rcMgr = PresentationContextUtils.getRequestContextManager();
                // The listener may run with no request context set; only in that case is the
                // captured one installed, so an existing context is never replaced.
                if (rcMgr.getContext() == null) {
                    rcMgr.setContext(requestContext);
                }

				// Only a visible window is hidden and detached. A window that is already hidden
				// stays attached, but the callback still runs.
				if (progressWindow.isVisible()) {
					progressWindow.setVisible(false);
					progressWindow.detach();
				}
				if (callback != null) {
					callback.process(null);
				}
			}
		});
		// Shows the window in overlapped mode, not modal, so the rest of the page stays usable
		// while the task runs.
		progressWindow.doOverlapped();
		progressWindow.setFocus(true);
		return progressWindow;
	}

	private static final Logger LOGGER = Logger.getLogger(ShowProgressBarInternalCommand.class);
}
