package com.talbero.framework.configuration.variform.security;

import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.securable.ISecurableObject;

import java.util.Map;

/**
 * Maps each securable object created in the UI to the scope whose definition declared it.
 */
public interface ICustomUISecurableObjectSource {

  String BEAN_ID = "customUISecurableObjectSource";

  /**
   * Returns a map of SecurableActions that are created custom at the UI and
   * the scope coordinates in which they are defined.
   *
   * @return map of securable actions
   */
  Map<ISecurableObject, ScopeCoordinates> getCustomSecurableObjects();
}
