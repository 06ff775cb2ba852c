package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoJobField;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;

/**
 * Layout of the form of a groovy job definition: its target is the groovy plug-in or code extension it runs,
 * and the user and scope it runs them for.
 */
public class GroovyJobDefinitionLayoutStrategy extends AbstractJobDefinitionLayoutStrategy {

	@Override
	protected AbstractLayoutPanel createJobTargetPaneContent() {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(_formWidgets);
		panel.addFieldAndLabel(ArgoJobField.GRVJOB_CODE_TYPE);
		panel.addFieldAndLabel(ArgoJobField.GRVJOB_GROOVY_PLUGINS);
		panel.addFieldAndLabel(ArgoGuiMetafield.GRVJOB_CODE_EXTENSIONS);
		panel.addFieldAndLabel(ArgoJobField.GRVJOB_BASE_USER);
		panel.addFieldAndLabel(ArgoJobField.AGRVJOB_OPERATOR);
		panel.addFieldAndLabel(ArgoJobField.AGRVJOB_COMPLEX);
		panel.addFieldAndLabel(ArgoJobField.AGRVJOB_FACILITY);
		panel.addFieldAndLabel(ArgoJobField.AGRVJOB_YARD);
		return panel;
	}
}
