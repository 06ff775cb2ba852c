/*
 * Lays out the GL code form. A titled upper panel holds the code's id and description, and below
 * it a tab pane has one tab that shows the GL code split table. All three helper builders are
 * static and take the same widget map, so the layout depends only on that map. safeLayout joins
 * the upper and tab panels in a top/bottom panel and returns its component.
 */
package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ILayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class GlCodeLayoutStrategy extends NullSafeLayoutStrategy {
	/**
	 * Construct two panels and attach them to a top/bottom panel.
	 *
	 * @param inOrderedFormWidgets map of &lt;metafield id, form widget&gt;
	 * @return the main display component
	 */
	protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
		TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();
		mainPane.setTopPanel(createUpperPane(inOrderedFormWidgets));
		mainPane.setBottomPanel(createTabPane(inOrderedFormWidgets));
		return mainPane.getComponent();
	}

	/**
	 * The panel is returned typed as ILayoutPanel, which the top/bottom panel's setTopPanel
	 * accepts as it stands.
	 */
	private static ILayoutPanel createUpperPane(Map inFormWidgets) {
		MultipleFieldLayoutPanel glCodePanel = new MultipleFieldLayoutPanel(inFormWidgets);
		glCodePanel.setTitle(BillingPropertyKeys.GL_CODE_TITLE);
		glCodePanel.addFieldAndLabel(BillingField.GLCD_ID);
		glCodePanel.addFieldAndLabel(BillingField.GLCD_DESCRIPTION);
		return glCodePanel;
	}

	private static ILayoutPanel createTabPane(Map inFormWidgets) {
		TabLayoutPanel tabPane = new TabLayoutPanel();
		tabPane.addTab(new TabPanel(BillingPropertyKeys.GL_CODE_SPLIT_TITLE,createGlCodeSplitPane(inFormWidgets)));
		return tabPane;
	}

	/**
	 * The split table is the single field of its panel and is set without a label. It is keyed by
	 * a BillingBizMetafield table key rather than by a BillingField.
	 */
	private static AbstractLayoutPanel createGlCodeSplitPane(Map inFormWidgets) {
		SingleFieldLayoutPanel pane = new SingleFieldLayoutPanel(inFormWidgets);
		pane.setFieldWithoutLabel(BillingBizMetafield.GLCD_GL_CODE_SPLIT_TABLE_KEY);
		return pane;
	}
}
