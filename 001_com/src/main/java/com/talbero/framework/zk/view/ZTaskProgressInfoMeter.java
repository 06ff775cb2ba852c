/*
 * Progress meter that also writes a status title on its parent Window, taking the title from each
 * progress event and prefixing the window's original title, which setTask captures.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.quartz.ObservableBackgroundTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Window;

public class ZTaskProgressInfoMeter extends ZTaskProgressMeter {

	/**
	 * The window title read in setTask; it stays null until then, and no prefix is added while it
	 * is null.
	 */
	private String _mainTitle; //yard progression process title

	private class YardProgressMeterEventAction implements IProgressMeterEventAction {

		public void doMoreOnFinish(Event inEvent) {
			updateTitle("done");
		}

		public void doMoreOnEvent(Event inEvent) {
			if (!(inEvent.getData() instanceof Map)) {
				return;
			}
			Map<String, Object> eventData = (HashMap) inEvent.getData();
			String title = (String) eventData.get("title");
			if (StringUtils.isEmpty(title)) {
				return;
			}
			updateTitle(title);
		}

		/**
		 * With a main title "Import" and an event title "Step 2", the window shows "Import: Step
		 * 2"; a title that already starts with "Import" is shown as it is. Nothing happens unless
		 * the parent is a Window.
		 */
		private void updateTitle(String inTitle) {
			Component thisMeter = ZTaskProgressInfoMeter.this;
			if (StringUtils.isNotEmpty(inTitle) && thisMeter.getParent() instanceof Window) {
				Window progressWindow = (Window) thisMeter.getParent();
				if (_mainTitle != null && !inTitle.startsWith(_mainTitle)) {
					inTitle = _mainTitle + ": " + inTitle;
				}
				progressWindow.setTitle(inTitle);
			}
		}

		/**
		 * Integer data is used as the value; other non-map data keeps the current value. A map without the progress key yields null, which
		 * leaves the meter unchanged.
		 */
		public Integer getProgressValue(Event inEvent) {
			if (!(inEvent.getData() instanceof Map)) {
				return inEvent.getData() instanceof Integer ? (Integer) inEvent.getData() : getValue();
			}
			Map<String, Object> eventData = (HashMap) inEvent.getData();
			Integer progressValue = (Integer) eventData.get(EVENT_PROGRESS_MAPKEY);
			return progressValue;
		}

	}

	/**
	 * This is called from the superclass constructor and returns a fresh action bound to this
	 * meter.
	 */
	@Override
	protected final IProgressMeterEventAction getProgressMeterEventAction() {
		return new YardProgressMeterEventAction();
	}

	/**
	 * The parent must already be a Window when this is called, because its current title is cast
	 * and read here.
	 */
	@Override
	public void setTask(ObservableBackgroundTask inTask) {
		super.setTask(inTask);
		Window progressWindow = (Window) getParent();
		_mainTitle = progressWindow.getTitle();
	}

}
