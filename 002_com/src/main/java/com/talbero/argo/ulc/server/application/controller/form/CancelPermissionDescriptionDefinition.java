/*
 * Describes one fixed variform: getId returns its form id, and getTitle resolves a title property
 * key that embeds that same id.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

class CancelPermissionDescriptionDefinition implements IDescriptionDefinition  {

  /**
   * {@inheritDoc}
   *
   */
  public String getId() {
    return "ARG060";        //TODO get rid of magic string
  }

  public PropertyKey getTitle(){
    // The key repeats the id from getId, so a change to either must be made in both.
    String titleKey = "variform.ARG060.title";
    return PropertyKeyFactory.valueOf(titleKey);
  }
}
