/*
 * Supplies the fixed description id and title property key for the release-hold flag dialog, which
 * createView uses for the title and help.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

class ReleaseHoldDescriptionDefinition implements IDescriptionDefinition {
  @Override
  public String getId() {
    return "ARG058";
  }

  public PropertyKey getTitle() {
    String titleKey = "variform.ARG058.title";
    return PropertyKeyFactory.valueOf(titleKey);
  }
}
