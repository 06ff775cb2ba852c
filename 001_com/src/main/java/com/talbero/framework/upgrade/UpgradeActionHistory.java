package com.talbero.framework.upgrade;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.util.scope.IGlobalScope;

/**
 * The record of one run of an upgrade action: which action, when, how long and with what outcome.
 */
public class UpgradeActionHistory extends UpgradeActionHistoryHbr implements IGlobalScope, IDataModelNotExtensible {

  public UpgradeActionHistory() {
  }
}
