/*
 * Opens a ConfigFormViewController for the first primary key passed in; the entity name and any
 * further keys are ignored.
 */
package com.talbero.carina.configuration.ulc.server.application.controller;

import java.io.Serializable;

public class ShowConfigSettingUpdateCommand extends AbstractScopeTreeUpdateCommand {

    @Override
    public void execute(String entityName, Serializable[] primaryKeys) {
        Serializable primaryKey = primaryKeys[0];

        ConfigFormViewController controller = new ConfigFormViewController(primaryKey);

        controller.show();
    }

}
