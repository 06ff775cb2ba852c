/*
 * Creates a form widget for a field by fetching the formWidgetFactoryFinder bean from the current
 * ULC request context and delegating to the factory that finder picks for the field usage.
 */
package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.finder.IFormWidgetFactoryFinder;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

public class DefaultFormWidgetFactory
        extends AbstractFormWidgetFactory {
    public IFormWidget createFormWidget(final FieldUsage inFieldUsage) {
        // The finder is fetched on every call rather than cached, so each widget uses whatever
        // bean the current request context holds.
        UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
        IFormWidgetFactoryFinder finder = (IFormWidgetFactoryFinder) context.getBean("formWidgetFactoryFinder");

        IFormWidgetFactory factory = finder.findFactory(inFieldUsage);
        IFormWidget widget = factory.createFormWidget(inFieldUsage);
        return widget;
    }
}
