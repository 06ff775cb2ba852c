/*
 * Lazy panel whose component is the component of a saved-filter widget supplied by the caller. No
 * extra layout is added. The getter calls initIfNeeded before returning the widget.
 */
package com.talbero.framework.ulc.server.application.view.search;

import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;

public class SavedFilterChooserView extends AbstractLazyPanel {

	private final IFormWidget _savedFiltersWidget;

	public SavedFilterChooserView(IFormWidget inSavedQueriesWidget) {
		_savedFiltersWidget = inSavedQueriesWidget;
	}

	@Override
	protected void prepareComponent() {
		// The widget's own component is used directly as this panel's component.
		_component = _savedFiltersWidget.getComponent();
	}

	public IFormWidget getSavedFiltersWidget() {
		initIfNeeded();
		return _savedFiltersWidget;
	}
}
