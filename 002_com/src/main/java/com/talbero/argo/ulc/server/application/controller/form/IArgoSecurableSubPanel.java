package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.business.entity.IInstanceBasedSecurable;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * An interface to build a securable sub panel of a tab panel in the Argo User Interface.
 */
public interface IArgoSecurableSubPanel extends IInstanceBasedSecurable {

  /**
   * Get the panel for this instance.
   *
   * @return The panel that this section represents.
   */
  IInspectorPanel getPanel();

  /**
   * Get the privilege required for this section.
   *
   * @return The required privelege, null if no privilege is requred.
   */
  @Nullable
  IPrivilege getPrivlege();


  /**
   * Key for this section's localized description. Unlike getPrivlege it is not marked nullable.
   */
  PropertyKey getDescriptionKey();

  /**
   * Key for this section's localized display name, used together with getDescriptionKey for the
   * same section.
   */
  PropertyKey getNameKey();

  /**
   * Returns true if the user is allowed to access this section.
   *
   * @return True if the user has the privilege for this sub section.
   */
  boolean isAllowed();

  /**
   * Returns true if the user is allowed access to this section for one or more instances
   *
   * @param inInstances The instances to check
   *
   * @return True if the user has the privilege for any one of the supplied instances
   */
  boolean isAllowed(final Serializable[] inInstances);

  /**
   * Returns true if the user is allowed to access this section for one specific instance
   *
   * @param inInstance The instance
   *
   * @return True if the user has the privilege for the given instance
   */
  boolean isAllowed(final IPrivilege inInstance);
}
