/*
 * Lays out the report design form as one list of fields in a single MultipleFieldLayoutPanel, with
 * no nesting, tabs or title, and returns its component.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoReportsField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Layout strategy of the report design form.
 */

@SuppressWarnings("serial")
public class ReportDesignLayoutStrategy extends NullSafeLayoutStrategy {

	public ReportDesignLayoutStrategy() {
		super();
	}

	@Override
	public ULCComponent safeLayout(Map inOrderedFormWidgets) {
		// Seven fields get labels, in call order from the name down to the XML content. The filter
		// widget goes last without a label, and the panel's component is returned directly instead
		// of being wrapped in another panel.
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
		panel.addFieldAndLabel(ArgoReportsField.REPDES_NAME);
		panel.addFieldAndLabel(ArgoReportsField.REPDES_ENTITY);
		panel.addFieldAndLabel(ArgoReportsField.REPDES_DESCRIPTION);
		panel.addFieldAndLabel(ArgoReportsField.REPDES_VISIBILITY_SCOPE);
		panel.addFieldAndLabel(ArgoBizMetafield.REP_DESIGN_MIN_SCOPE);
		panel.addFieldAndLabel(ArgoBizMetafield.REP_DESIGN_MAX_SCOPE);
		panel.addFieldAndLabel(ArgoReportsField.REPDES_XML_CONTENT);
		panel.addFieldWithoutLabel(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
		return panel.getComponent();
	}
}
