package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.ulc.server.application.model.form.IMetafieldFormModel;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

/**
 * A form that shows one widget for each field of its model, laid out by a layout strategy.
 */
public interface IMetafieldForm extends IPanel {

    /**
     * Returns the widget of the given field, or null if the form has no such field.
     */
    IFormWidget getFormWidget(MetafieldId inFieldId);

    /**
     * Returns the widgets in model field order.
     */
    IFormWidget[] getFormWidgets();

    void setModel(IMetafieldFormModel inModel);

    ILayoutStrategy getLayout();

    void setLayout(ILayoutStrategy inLayout);

    /**
     * Returns the changes of the widget values against the values set last.
     */
    FieldChanges getFieldChanges();

    /**
     * Validates every widget of the form.
     */
    void validate() throws BizViolation;

    void setValues(ValueHolder inValues);

    ValueHolder getValues();

    void addFormWidgetFactory(IFormWidgetFactory inFactory);
}
