/*
 * Form widget factory that builds a new SerialRangeFormWidget for each FieldUsage it is given.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;

public class SerialRangeFormWidgetFactory extends AbstractFormWidgetFactory {

    public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
        // Every call creates a new widget with its own rows.
        return new SerialRangeFormWidget(inFieldUsage);
    }
}
