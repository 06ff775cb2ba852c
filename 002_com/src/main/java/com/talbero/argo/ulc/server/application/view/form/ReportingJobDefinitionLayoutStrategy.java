package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoReportsField;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;

/**
 * Layout of the form of a reporting job definition: its target is the report definitions it runs, for a user,
 * in a language and at a scope and its node.
 */
public class ReportingJobDefinitionLayoutStrategy extends AbstractJobDefinitionLayoutStrategy {

	@Override
	protected AbstractLayoutPanel createJobTargetPaneContent() {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(_formWidgets);
		panel.addFieldAndLabel(ArgoReportsField.REPJOB_REPORT_DEFINITIONS);
		panel.addFieldAndLabel(ArgoReportsField.REPJOB_USER);
		panel.addFieldAndLabel(ArgoReportsField.REPJOB_LANGUAGE);
		panel.addFieldAndLabel(ArgoBizMetafield.REPJOB_SCOPE);
		panel.addFieldAndLabel(ArgoBizMetafield.REPJOB_SCOPE_GKEY);
		return panel;
	}
}
