/*
 * Inspector panel base class that hands every authorization check to one
 * DefaultArgoSecurableSubPanel. That sub-panel is built from the privilege name, parent inspector
 * name, entity name and primary key that the subclass supplies.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.security.authorization.IPrivilege;

import java.io.Serializable;

/**
 * An abstract base class for inspector panels that are {@link IArgoSecurableAwareSubPanel}s.
 *
 */
public abstract class AbstractSecurableInspectorPanel extends AbstractInspectorPanel implements IArgoSecurableAwareSubPanel {

  private DefaultArgoSecurableSubPanel _securableSubPanel;

  /**
   * Built on first use and then cached. The abstract getters are read only once, so values they
   * return later are not seen.
   */
  public IArgoSecurableSubPanel getSecurableSubPanel() {
    if (_securableSubPanel == null) {
      _securableSubPanel = new DefaultArgoSecurableSubPanel(this, getPrivName(), getParentInspectorName(), getEntityName(), getPrimaryKey());
    }
    return _securableSubPanel;
  }

  protected final boolean isAllowed(Serializable[] inPrimaryKeys) {
    return getSecurableSubPanel().isAllowed(inPrimaryKeys);
  }

  protected final boolean isAllowed() {
    return getSecurableSubPanel().isAllowed();
  }

  protected final boolean isAllowed(IPrivilege inPrivilege) {
    return getSecurableSubPanel().isAllowed(inPrivilege);
  }

  protected abstract String getPrivName();

  protected final String getPrivName(IPrivilege inPrivilege) {
    // The key string of the privilege's id.
    return inPrivilege.getPrivilegeId().getKey();
  }

  protected abstract String getParentInspectorName();

  protected abstract String getEntityName();

  protected abstract Serializable getPrimaryKey();

  /**
   * Runs the code only when the privilege is allowed; otherwise it does nothing and gives no
   * signal.
   */
  protected final void executeSecurableCode(IPrivilege inPrivilege, ISecurableCode inSecurableCode) {
    if (isAllowed(inPrivilege)) {
      inSecurableCode.execute();
    }
  }

  protected interface ISecurableCode {

    void execute();

  }

}
