package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;

/**
 * Use this class when you really do need a simple, plain, *time* widget.
 * Do not use this class to let the user edit full dates!
 * <p/>
 * The time field is placed at the left of a box pane, followed by a filler.
 */

public final class TimeOnlyFormWidget extends TimeFormWidget {
	public TimeOnlyFormWidget(FieldUsage inFieldUsage) {
		super(inFieldUsage);
	}

	protected ULCComponent createComponent() {
		// The superclass builds the time field and already disables it when view-only.
		ULCComponent component = super.createComponent();
		ULCBoxPane pane = new ULCBoxPane(false);
		pane.add(ULCBoxPane.BOX_LEFT_CENTER, component);
		// The filler takes the spare width, so the five-column time field keeps its size at the
		// left.
		pane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());

		DisplayMode mode = getFieldUsage().getDisplayMode();
		if (mode == DisplayMode.VIEW_ONLY) {
			// The whole pane is disabled in view-only mode, not just the time field.
			ViewHelper.setEnabled(pane, false);
		}
		return pane;
	}
}
