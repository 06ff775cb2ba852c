package com.talbero.framework.ulc.server.application.view.form;

/**
 * Creates a new form view each time it is asked.
 */
public interface IMetafieldFormViewFactory {

    IMetafieldFormView createFormView();
}
