/*
 * Lazily built panel that shows a query-predicate widget inside a titled border pane. The widget
 * is configured with an apply button and with parameter support. prepareComponent creates the pane
 * and widget and then places the widget. Both getters call initIfNeeded before returning, and
 * dispose releases the widget before the base class clean-up.
 */
package com.talbero.framework.ulc.server.application.view.search;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;

public class EmbeddedFilterView extends AbstractLazyPanel {

	/**
	 * Stays null until prepareComponent runs, and is reset to null by dispose.
	 */
	private PredicateFormWidget _predicateWidget;


	@Override
	protected void prepareComponent() {
		initComponents();
		layoutComponents();
	}

	private void initComponents() {
		_component = new ULCBorderLayoutPane();
		// The title key is null, so the border is attached without a title key.
		ViewHelper.attachTitledBorder((ULCBorderLayoutPane) _component, (PropertyKey) null);
		// The predicate widget shows an apply button and accepts parameters.
		_predicateWidget = new PredicateFormWidget(new FieldUsageImp(FrameworkBizMetafield.QUERY_PREDICATE_VAO, getUlcRequestContext()));
		_predicateWidget.setShowApplyButton(true);
		_predicateWidget.setParameterizable(true);
	}


	private void layoutComponents() {
		// The widget's component goes into CENTER so it fills the bordered pane.
		ULCComponent predicatePane = _predicateWidget.getComponent();
		((ULCBorderLayoutPane) _component).add(predicatePane, ULCBorderLayoutPane.CENTER);
	}


	public PredicateFormWidget getPredicateWidget() {
		initIfNeeded();
		return _predicateWidget;
	}

	/**
	 * The apply button exists only because setShowApplyButton(true) was set during initialisation.
	 */
	public ULCButton getApplyFilterButton() {
		initIfNeeded();
		return _predicateWidget.getApplyButton();
	}

	@Override
	public void dispose() {
		// The null check covers a panel that was never built; resetting to null stops a second
		// dispose call from disposing the widget again.
		if (_predicateWidget != null) {
			_predicateWidget.dispose();
			_predicateWidget = null;
		}
		super.dispose();
	}
}
