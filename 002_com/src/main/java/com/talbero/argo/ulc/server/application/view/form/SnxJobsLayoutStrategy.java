package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoJobField;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;

/**
 * Layout of the form of an SNX job definition: its target is the mailbox whose documents the job processes.
 */
public class SnxJobsLayoutStrategy extends AbstractJobDefinitionLayoutStrategy {

	@Override
	protected AbstractLayoutPanel createJobTargetPaneContent() {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(_formWidgets);
		panel.addFieldAndLabel(ArgoJobField.SNXJOB_MAILBOX);
		return panel;
	}
}
