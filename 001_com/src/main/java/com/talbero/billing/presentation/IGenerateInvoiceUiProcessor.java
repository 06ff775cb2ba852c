/*
 * Extends the Argo custom UI processor contract with two calls. One builds a list of widgets from
 * a form model and field value holders. The other returns widgets in a map keyed by string.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.presentation.view.IArgoCustomUiProcessor;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.model.IMetafieldFormModel;
import com.talbero.framework.util.ValueHolder;

import java.util.List;
import java.util.Map;

public interface IGenerateInvoiceUiProcessor extends IArgoCustomUiProcessor{
    List<ICarinaWidget> createWidgets(IMetafieldFormModel inFormModel, ValueHolder[] inFieldValueHolders);

    Map<String, ICarinaWidget> getParameterWidgets();

}
