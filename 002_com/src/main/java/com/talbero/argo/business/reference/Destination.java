/*
 * Destination reference entity that starts ACTIVE and exposes its stored life cycle state through
 * the obsoleteable and auditable contracts.
 */
package com.talbero.argo.business.reference;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.IObsoleteable;

/**
 * Class Destination
 *
 */
public class Destination	extends DestinationHbr 	implements Auditable, IObsoleteable {


  public Destination() {
    super();
    setDestLifeCycleState(LifeCycleStateEnum.ACTIVE);
  }


  @Override
  public void setLifeCycleState(final LifeCycleStateEnum inLifeCycleState) {
    // Any state, OBSOLETE included, is stored without a deletion check.
    setDestLifeCycleState(inLifeCycleState);
  }

  @Override
  public LifeCycleStateEnum getLifeCycleState() {
    return getDestLifeCycleState();
  }

  /**
   * Audit events pass through unchanged.
   */
  public AuditEvent vetAuditEvent(AuditEvent inAuditEvent) {
    return inAuditEvent;
  }

}
