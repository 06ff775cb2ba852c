/*
 * Persistent component event entity: the no-argument constructor serves Hibernate, and the other
 * builds an instance identified only by an existing event gkey.
 */
package com.talbero.framework.events.business;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.event.business.ComponentEventHbr;
import com.talbero.framework.util.scope.IGlobalScope;

public class ComponentEvent extends ComponentEventHbr implements IGlobalScope, IDataModelNotExtensible {

  public ComponentEvent() {
    // Hibernate constructor
  }

  public ComponentEvent(Long inRegEventGkey) {
    setComevtGkey(inRegEventGkey);
  }

}
