package com.talbero.framework.upgrade;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.util.scope.IGlobalScope;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Encapsulation of module's version+build previous and current (after upgrade).
 *
 */
public class ModuleVersion extends ModuleVersionHbr implements IGlobalScope, IDataModelNotExtensible {
  /**
   * Gets the key for the upgrade action history.
   * @return
   */
  public Serializable getModverUpgradeActionHistoryKey() {
    // Same value as the primary key, so it is null until the entity is saved.
    return getModverGkey();
  }

  /**
   * Adds the UpgradeActionHistory to history.
   * @param inUpgradeActionHistory
   */
  public void addModverHistory(UpgradeActionHistory inUpgradeActionHistory) {
     // The list is created on the first add, so getModverHistory may return null before that.
     if (null == getModverHistory()) {
       setModverHistory(new ArrayList<UpgradeActionHistory>());
     }
    getModverHistory().add(inUpgradeActionHistory);
  }
}
