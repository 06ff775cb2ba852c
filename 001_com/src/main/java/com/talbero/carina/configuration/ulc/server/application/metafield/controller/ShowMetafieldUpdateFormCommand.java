/*
 * Opens the field override editor for one metafield: the first primary key is cast to String, and
 * a FieldOverrideFormViewController is built from it and shown; a key of any other type throws
 * ClassCastException.
 */
package com.talbero.carina.configuration.ulc.server.application.metafield.controller;

import com.talbero.carina.configuration.ulc.server.application.controller.AbstractScopeTreeUpdateCommand;

import java.io.Serializable;

public class ShowMetafieldUpdateFormCommand extends AbstractScopeTreeUpdateCommand {

  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
    Serializable primaryKey = inPrimaryKeys[0];
    FieldOverrideFormViewController controller = new FieldOverrideFormViewController((String) primaryKey);
    controller.show();
  }
}
