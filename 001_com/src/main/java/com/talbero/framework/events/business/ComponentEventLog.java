package com.talbero.framework.events.business;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.event.business.ComponentEventLogHbr;
import com.talbero.framework.util.scope.IGlobalScope;

/**
 * The status of one component event on one cluster node, with the errors reported there.
 */
public class ComponentEventLog extends ComponentEventLogHbr implements IGlobalScope, IDataModelNotExtensible {

  /**
   * Hibernate needs a no-argument constructor.
   */
  public ComponentEventLog() {
    // Hibernate constructor
  }

}
