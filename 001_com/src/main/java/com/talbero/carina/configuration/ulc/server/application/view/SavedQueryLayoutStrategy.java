package com.talbero.carina.configuration.ulc.server.application.view;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Lays out the saved query form: the entity and the name side by side, the description across both
 * columns, and the predicate editor across both columns below them.
 */
public class SavedQueryLayoutStrategy extends NullSafeLayoutStrategy {

	@SuppressWarnings("unchecked")
	@Override
	protected ULCComponent safeLayout(Map inWidgets) {
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
		panel.addLeftFieldAndLabel(SimpleSavedQueryField.QUERY_ENTITY_NAME);
		panel.addRightFieldAndLabel(SimpleSavedQueryField.QUERY_NAME);
		panel.addSpanBothColumnsFieldAndLabel(SimpleSavedQueryField.QUERY_DESCRIPTION);
		panel.addSpanBothColumnsFieldWithoutLabel(FrameworkBizMetafield.QUERY_PREDICATE_VAO);
		return panel.getComponent();
	}
}
