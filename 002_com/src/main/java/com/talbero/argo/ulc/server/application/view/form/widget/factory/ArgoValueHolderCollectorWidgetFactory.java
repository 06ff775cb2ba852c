/*
 * Swaps the widget that the base value-holder collector factory creates for the Argo variant,
 * passing the overridden field usage through unchanged.
 */
package com.talbero.argo.ulc.server.application.view.form.widget.factory;

import com.talbero.argo.ulc.server.application.view.form.ArgoULCValueHolderCollectorFormWidget;
import com.talbero.framework.presentation.metafields.OverriddenFieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.ValueHolderCollectorWidgetFactory;

public class ArgoValueHolderCollectorWidgetFactory extends ValueHolderCollectorWidgetFactory {

	/**
	 * A new widget is built on every call; none is cached.
	 */
	@Override
	protected IFormWidget getValueHolderWidget(OverriddenFieldUsage inOverridenFieldUsage) {
		return new ArgoULCValueHolderCollectorFormWidget(inOverridenFieldUsage);
	}

}
