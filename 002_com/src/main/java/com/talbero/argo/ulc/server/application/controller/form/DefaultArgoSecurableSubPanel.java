/*
 * Decides whether the current user may see an inspector sub-panel by pairing one privilege with
 * one entity instance. The privilege is either passed in or looked up by name on first use and
 * then cached in _privilege. Every public isAllowed overload ends in the private
 * isAllowed(privilege, keys). That method first checks the privilege against the user context of
 * the current ULC request. It then asks the "roleDecisionManager" bean for an instance-level
 * decision on the entity name, the keys and an action built from the privilege key. Name and
 * description property keys and toString give text for this panel in the UI and in log messages.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.business.entity.DefaultInstanceBasedSecurable;
import com.talbero.security.business.privilege.PrivilegeManager;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.ConfigAttributeDefinition;

public class DefaultArgoSecurableSubPanel implements IArgoSecurableSubPanel {

  /**
   * CTOR
   */
  public DefaultArgoSecurableSubPanel() {
  }

  /**
   * CTOR
   *
   * @param inPanel
   * @param inPrivName
   * @param inParentInspectorName
   * @param inEntityName
   * @param inPrimaryKey
   */
  public DefaultArgoSecurableSubPanel(AbstractInspectorPanel inPanel, String inPrivName, String inParentInspectorName, String
      inEntityName, Serializable inPrimaryKey) {
    // Only the privilege name is stored here, so getPrivlege looks the privilege up on first use.
    _panel = inPanel;
    _privName = inPrivName;
    _parentInspectorName = inParentInspectorName;
    _entityName = inEntityName;
    _primaryKey = inPrimaryKey;
  }

  /**
   * CTOR with privilege
   *
   * @param inPanel
   * @param inPrivilege
   * @param inParentInspectorName
   * @param inEntityName
   * @param inPrimaryKey
   */
  public DefaultArgoSecurableSubPanel(AbstractInspectorPanel inPanel, IPrivilege inPrivilege, String
      inParentInspectorName, String inEntityName, Serializable inPrimaryKey) {
    _panel = inPanel;
    _privilege = inPrivilege;
    // The name is taken from the privilege id key so that getPrivName, toString and getUserAction
    // match the given privilege. Setting _privilege here means getPrivlege never performs a
    // lookup. inPrivilege is dereferenced, so it must not be null.
    _privName = _privilege.getPrivilegeId().getKey();
    _parentInspectorName = inParentInspectorName;
    _entityName = inEntityName;
    _primaryKey = inPrimaryKey;
  }

  public String getEntityName() {
    return _entityName;
  }

  public Serializable[] getPrimaryKeys() {
    // Always a one-element array; a null _primaryKey gives an array holding one null.
    return new Serializable[]{_primaryKey};
  }

  public ISecurableObject getUserAction() {
    // The action is looked up by the privilege name of this panel.
    return SecurableActionElement.valueOf(UserAction.valueOf(getPrivName()), null);
  }

  /**
   * Returns the secureable user action from privilege
   *
   * @param inPrivilege
   * @return secureable user action
   */
  private ISecurableObject getUserAction(IPrivilege inPrivilege) {
    // Same lookup, but keyed by the given privilege, so a check made with another privilege uses
    // that privilege's own action.
    return SecurableActionElement.valueOf(UserAction.valueOf(inPrivilege.getPrivilegeId().getKey()), null);
  }

  public IInspectorPanel getPanel() {
    return _panel;
  }

  /**
   * Looks up the privilege by name on first use.
   */
  @Nullable
  public IPrivilege getPrivlege() {
    // The privilegeManager bean is fetched and the privilege is found by name. If the result is
    // null nothing is cached, so the lookup runs again on the next call, and isAllowed logs an
    // error and returns false.
    if (_privilege == null) {
      PrivilegeManager privMgr = (PrivilegeManager) Roastery.getBean("privilegeManager");
      IPrivilegeId privId = PrivilegeIdFactory.valueOf(getPrivName());
      _privilege = privMgr.findPrivilege(privId);
    }
    return _privilege;
  }

  @Override
  public String toString() {
    // Used in every log message of isAllowed, so the panel must be set; otherwise this call fails.
    String inspectorName = getPanel().getInspectorName();
    String privName = getPrivName();

    return inspectorName + ", privilege " + privName;
  }

  public PropertyKey getDescriptionKey() {
    String subPanelName = getPanel().getInspectorName();
    String parentInspName = getParentInspectorName();

    // The description key gets its arguments as sub-panel then parent, while getNameKey passes
    // them as parent then sub-panel.
    return PropertyKeyFactory.valueOf(ArgoPropertyKeys.INSPECTOR_SUB_PANEL_PRIVILEGE_DESC_KEY,
        new Object[]{subPanelName, parentInspName});
  }

  public PropertyKey getNameKey() {
    String subPanelName = getPanel().getInspectorName();
    String parentInspName = getParentInspectorName();

    return PropertyKeyFactory.valueOf(ArgoPropertyKeys.INSPECTOR_SUB_PANEL_PRIVILEGE_NAME_KEY,
        new Object[]{parentInspName, subPanelName});
  }

  /**
   * Returns true if allowed for current user
   *
   * @return
   */
  public boolean isAllowed() {
    // Checks the panel's own privilege against its own single primary key.
    return isAllowed(getPrimaryKeys());
  }

  /**
   * Returns true if allowed for current user and passed primary key
   *
   * @param inPrimaryKeys
   * @return
   */
  public boolean isAllowed(Serializable[] inPrimaryKeys) {
    // Uses this panel's privilege, which may trigger the lazy lookup in getPrivlege, but checks it
    // against the caller's keys.
    return isAllowed(getPrivlege(), inPrimaryKeys);
  }

  /**
   * Returns true if allowed for the given privilege
   *
   * @param inPrivilege
   * @return
   */
  public boolean isAllowed(IPrivilege inPrivilege) {
    // Checks the caller's privilege against this panel's own primary key.
    return isAllowed(inPrivilege, getPrimaryKeys());
  }

  /**
   * Returns true if allowed for the given privilege and given primary key
   *
   * @param inPrivilege
   * @param inPrimaryKeys
   * @return
   */
  private boolean isAllowed(IPrivilege inPrivilege, Serializable[] inPrimaryKeys) {
    // The request context and the decision manager are fetched before the null check, so both must
    // be available even when the privilege is null.
    UlcRequestContext uc = UlcRequestContextFactory.currentUlcRequestContext();
    IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");

    if (inPrivilege == null) {
      LOGGER.error("Invalid privilege, panel: " + this);
      return false;
    }

    // The role-level check comes first; the instance-level decision below is only asked for when
    // it passes.
    if (!inPrivilege.isAllowed(uc.getUserContext())) {
      LOGGER.debug("Panel " + this + " skipped since user does not have privilege");
      return false;
    }

    // Builds the securable from the entity name, the keys and the action of inPrivilege itself,
    // not of _privilege.
    DefaultInstanceBasedSecurable securableObj = new DefaultInstanceBasedSecurable(getEntityName(),
        inPrimaryKeys, getUserAction(inPrivilege));
    ConfigAttributeDefinition configAttribute = new ConfigAttributeDefinition(inPrivilege);

    boolean isAllowed = decisionManager.isAllowed(uc.getUserContext(), securableObj, configAttribute);
    if (!isAllowed) {
      LOGGER.debug("Panel " + this + " skipped since user does not have privilege to access this entity");
      return false;
    }

    return true;
  }

  protected String getPrivName() {
    return _privName;
  }

  protected String getParentInspectorName() {
    return _parentInspectorName;
  }

  /**
   * _privName comes from a constructor argument or from the privilege key; _privilege is the cache
   * filled by getPrivlege.
   */
  private AbstractInspectorPanel _panel;
  private String _privName;
  private String _parentInspectorName;
  private String _entityName;
  private Serializable _primaryKey;
  private IPrivilege _privilege;

  private static final Logger LOGGER = Logger.getLogger(DefaultArgoSecurableSubPanel.class);
}
