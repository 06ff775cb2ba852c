package com.talbero.framework.ulc.server.application.controller.form;

/**
 * Submits the data entered in a create form.
 */
public interface ICreateFormDataCommand {

    /**
     * Validates the form and creates an entity of the given name from its changes.
     */
    void execute(String inEntityName);
}
