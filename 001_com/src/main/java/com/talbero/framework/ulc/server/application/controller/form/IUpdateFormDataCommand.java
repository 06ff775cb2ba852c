package com.talbero.framework.ulc.server.application.controller.form;

import java.io.Serializable;

/**
 * Submits the data changed in an update form.
 */
public interface IUpdateFormDataCommand {

    /**
     * Validates the form and updates the entity of the given name and primary key with its changes.
     */
    void execute(String inEntityName, Serializable inPrimaryKey);
}
