/*
 * Describes a fixed form, giving the identifier ARG059 and a title property key built from a
 * constant string through PropertyKeyFactory.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.presentation.view.IDescriptionDefinition;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

class GrantPermissionDescriptionDefinition implements IDescriptionDefinition {
  /**
   * {@inheritDoc}
   */
  public String getId() {
    return "ARG059";
  }

  /**
   * {@inheritDoc}
   */
  public PropertyKey getTitle() {
    // The key repeats the identifier that getId returns.
    final String titleKey = "variform.ARG059.title";
    return PropertyKeyFactory.valueOf(titleKey);
  }
}
