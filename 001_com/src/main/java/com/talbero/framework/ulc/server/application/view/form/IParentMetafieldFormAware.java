package com.talbero.framework.ulc.server.application.view.form;

/**
 * Implemented by parts that need to know the form they are placed in.
 */
public interface IParentMetafieldFormAware {

    IMetafieldForm getParentForm();

    void setParentForm(IMetafieldForm inForm);
}
