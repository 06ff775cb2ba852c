/*
 * Event whose source is the form widget that raised it; getFormWidgetSource returns that source
 * cast back to IFormWidget.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.event;

import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;

import java.util.EventObject;

public class FormValueEvent extends EventObject {

	public FormValueEvent(IFormWidget inWidgetSource) {
		super(inWidgetSource);
	}

	public IFormWidget getFormWidgetSource() {
		return (IFormWidget) getSource();
	}
}
