/*
 * Base class for DAO-backed platform component managers. Its constructor passes the component type
 * and backing entity name to the generic superclass and registers "SNX" as the supported export
 * type. Its two helpers let subclasses set a component's scope from its owning complex or
 * operator. When that owner is null, the component falls back to global scope.
 */
package com.talbero.argo.business.platform;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Operator;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.platform.business.AbstractGenericDAOBackedPlatformComponentManager;
import com.talbero.platform.business.IPlatformComponentMutator;

public abstract class AbstractArgoPlatformComponentManager<E extends Entity> extends AbstractGenericDAOBackedPlatformComponentManager<E> {

  protected AbstractArgoPlatformComponentManager(String inComponentType, String inBackingEntity) {
    super(inComponentType, inBackingEntity);
    setSupportedExportType("SNX");
  }

  protected void setComplexScope(IPlatformComponentMutator inComponent, Complex inComplex) {
    if (inComplex == null) {
      setScope(inComponent, ScopeCoordinates.GLOBAL_LEVEL.intValue(), null);
    }
    else {
      // A complex maps to scope level 2 and an operator to scope level 1. In both cases the scope
      // is keyed by the owner's primary key; only the global case passes a null key.
      setScope(inComponent, ScopeCoordinates.SCOPE_LEVEL_2.intValue(), inComplex.getPrimaryKey());
    }
  }

  protected void setOperatorScope(IPlatformComponentMutator inComponent, Operator inOperator) {
    if (inOperator == null) {
      setScope(inComponent, ScopeCoordinates.GLOBAL_LEVEL.intValue(), null);
    }
    else {
      setScope(inComponent, ScopeCoordinates.SCOPE_LEVEL_1.intValue(), inOperator.getPrimaryKey());
    }
  }

}
