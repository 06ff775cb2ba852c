/*
 * Lays out a lock type form as a top and bottom pair. The top section shows the id, description,
 * unique-by-scope, database wait seconds and built-in fields, each with its label. The bottom
 * section is a tab pane with a single locks tab, which shows the locks table field without a
 * label. safeLayout passes the same widget map to every panel it creates.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Layout strategy showing properties of LockType entity
 *
 */
public class LockTypeLayoutStrategy extends NullSafeLayoutStrategy {


	/**
	 * Builds the upper field panel and the tab pane from the same map, then returns the component
	 * of the panel that holds both.
	 */
	public ULCComponent safeLayout(final Map inOrderedFormWidgets) {
		TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
		panel.setTopPanel(createUpperPane(inOrderedFormWidgets));
		panel.setBottomPanel(createTabPane(inOrderedFormWidgets));

		return panel.getComponent();
	}

	private AbstractLayoutPanel createUpperPane(final Map inOrderedFormWidgets) {
		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);
		panel.addFieldAndLabel(ArgoField.LOCKTYPE_ID);
		panel.addFieldAndLabel(ArgoField.LOCKTYPE_DESCRIPTION);
		panel.addFieldAndLabel(ArgoField.LOCKTYPE_UNIQUE_BY_SCOPE);
		panel.addFieldAndLabel(ArgoField.LOCKTYPE_DB_WAIT_SECS);
		panel.addFieldAndLabel(ArgoField.LOCKTYPE_IS_BUILT_IN);
		return panel;
	}

	private AbstractLayoutPanel createTabPane(final Map inWidgets) {
		TabLayoutPanel tabPane = new TabLayoutPanel();
		tabPane.addTab(new TabPanel(ArgoPropertyKeys.LOCKS,createLockPane(inWidgets)));
		return tabPane;
	}

	private AbstractLayoutPanel createLockPane(final Map inOrderedFormWidgets) {
		SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(inOrderedFormWidgets);
		// The table key is an ArgoBizMetafield, unlike the ArgoField keys of the upper pane. It is
		// placed without a label as the whole content of the tab.
		panel.setFieldWithoutLabel(ArgoBizMetafield.LOCKTYPE_LOCKS_TABLE_KEY);
		return panel;
	}

}
