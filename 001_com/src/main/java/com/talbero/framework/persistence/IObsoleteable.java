package com.talbero.framework.persistence;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;

/**
 * An entity that is made obsolete instead of being deleted.
 */
public interface IObsoleteable {

  LifeCycleStateEnum getLifeCycleState();

  void setLifeCycleState(LifeCycleStateEnum inLifeCycleState);
}
