/*
 * Replaces the labels and help texts of three predicate-widget parameter fields with translations
 * from fixed property keys: custom label, keep default value and required. Any other field falls
 * back to DefaultZComponentFactory's metafield-based lookup, and that parent's label and help flow
 * calls these overrides.
 */
package com.talbero.framework.zk.factory;

import com.talbero.framework.PredicateFormWidgetGuiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.web.FrameworkGuiMetafield;

import org.jetbrains.annotations.Nullable;

public class PredicateWidgetParameterComponentFactory extends DefaultZComponentFactory {

	/**
	 * Bean name under which this factory is looked up.
	 */
	public static final String BEAN_ID = "predicateWidgetParameterComponentFactory";

	@Override
	@Nullable
	protected String getTranslatedLabel(ICarinaWidget inCarinaWidget, boolean inUseShortLabel) {
		// Stays null for any field other than the three handled below, which sends the lookup to
		// the parent.
		String translatedLabel = null;

		// for the Custom Label field
		if (FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_CUSTOM_FIELD_LABEL.equals(inCarinaWidget.getMetafieldId())) {
			translatedLabel = FrameworkPresentationUtils.getTranslation(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_LABEL);
		} 
		// for the KEEP DEFAULT VALUE field
		else if (FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_KEEP_DEFAULT.equals(inCarinaWidget.getMetafieldId())) {
			// The keep-default label is formatted with the widget's "existingParameter" attribute
			// as its one message argument.
			Object[] params = new Object[] { inCarinaWidget.getAttribute("existingParameter")};
			translatedLabel = FrameworkPresentationUtils.getTranslation(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_PARAM_UI_KEEP_DEFAULT_VALUE_LABEL, params);
		} 
		// for the REQUIRED field
		else if (FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_REQUIRED.equals(inCarinaWidget.getMetafieldId())) {
			translatedLabel = FrameworkPresentationUtils.getTranslation(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_PARAM_UI_REQUIRED_LABEL);
		}

		// The colon is appended as in the parent. For these three fields the short-label flag is
		// ignored.
		if (translatedLabel != null) {
			return translatedLabel + ":";
		}

		return super.getTranslatedLabel(inCarinaWidget, inUseShortLabel);
	}

	@Override
	protected String getTransatedHelpText(ICarinaWidget inCarinaWidget) {
		if (FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_CUSTOM_FIELD_LABEL.equals(inCarinaWidget.getMetafieldId())) {
			return FrameworkPresentationUtils.getTranslation(PredicateFormWidgetGuiPropertyKeys.LABEL__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_TOOL_TIP);
		} else if (FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_KEEP_DEFAULT.equals(inCarinaWidget.getMetafieldId())) {
			return FrameworkPresentationUtils.getTranslation(PredicateFormWidgetGuiPropertyKeys.TOOLTIP__PREDICATE_WIDGET_PARAM_UI_KEEP_DEFAULT);
		} else if (FrameworkGuiMetafield.PREDICATE_WIDGET_PARAM_REQUIRED.equals(inCarinaWidget.getMetafieldId())) {
			return FrameworkPresentationUtils.getTranslation(PredicateFormWidgetGuiPropertyKeys.TOOLTIP__PREDICATE_WIDGET_PARAM_UI_REQUIRED);
		}
		return super.getTransatedHelpText(inCarinaWidget);
	}
}
