/*
 * Replaces each of the four event-rule privileges a security role holds with five finer-grained
 * privileges of the same kind (add, edit, delete or view). The constructor builds a map from each
 * old privilege id to its five replacements. doUpgrade then, in one system-user transaction, finds
 * every role-privilege mapping whose id is one of the old ones, saves a new mapping for each
 * replacement and removes the old privilege from the role. For example, a role holding
 * EVENT_RULES_ADD and EVENT_RULES_VIEW gains ten new mappings and loses both old privileges.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.security.ArgoPrivs;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.security.SecurityField;
import com.talbero.security.authorization.PrivilegeFactory;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.business.user.SecRolePrivilegeMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * This Upgrade action is to Replace the privileges of Event Rules
 */

public class ArgoUpgradeAction380002 extends AbstractArgoUpgradeAction {
  public static final String BEAN_ID = "argoUpgradeAction380002";

  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction380002.class);

  private static final String EVENT_RULES_ADD = "EVENT_RULES_ADD";
  private static final String EVENT_RULES_EDIT = "EVENT_RULES_EDIT";
  private static final String EVENT_RULES_DELETE = "EVENT_RULES_DELETE";
  private static final String EVENT_RULES_VIEW = "EVENT_RULES_VIEW";
  /**
   * Serves as the query filter; each entry is also a key of _privilgeMap, and addPrivilegeToRole
   * relies on that.
   */
  private static final String[] OLD_PRIVILEGES = {EVENT_RULES_ADD, EVENT_RULES_DELETE, EVENT_RULES_EDIT, EVENT_RULES_VIEW};

  @NotNull
  private Integer _buildNumber = new Integer(380002);

  /**
   * Keyed by old privilege id; each value is one of the four five-element lists below, filled once
   * in the constructor and only read afterwards.
   */
  private Map<String, List<String>> _privilgeMap;
  private List<String> _eventAddPrivList = new ArrayList<>(5);
  private List<String> _eventEditPrivList = new ArrayList<>(5);
  private List<String> _eventDeletePrivList = new ArrayList<>(5);
  private List<String> _eventViewPrivList = new ArrayList<>(5);

  /**
   * Each list takes the attribute strings of the same five privilege groups in the same order, so
   * the lists differ only in the action suffix.
   */
  public ArgoUpgradeAction380002() {
    _privilgeMap = new HashMap<>();

    //Event rules Add privilege
    _eventAddPrivList.add(ArgoPrivs.EVENT_TYPES_ADD.getAttribute());
    _eventAddPrivList.add(ArgoPrivs.SERVICE_BUSINESS_RULES_ADD.getAttribute());
    _eventAddPrivList.add(ArgoPrivs.GENERAL_NOTICES_ADD.getAttribute());
    _eventAddPrivList.add(ArgoPrivs.HOLD_PERM_ADD.getAttribute());
    _eventAddPrivList.add(ArgoPrivs.AUTO_UPDATE_RULES_ADD.getAttribute());

    _privilgeMap.put(EVENT_RULES_ADD, _eventAddPrivList);

    //Event rules Edit privilege
    _eventEditPrivList.add(ArgoPrivs.EVENT_TYPES_EDIT.getAttribute());
    _eventEditPrivList.add(ArgoPrivs.SERVICE_BUSINESS_RULES_EDIT.getAttribute());
    _eventEditPrivList.add(ArgoPrivs.GENERAL_NOTICES_EDIT.getAttribute());
    _eventEditPrivList.add(ArgoPrivs.HOLD_PERM_EDIT.getAttribute());
    _eventEditPrivList.add(ArgoPrivs.AUTO_UPDATE_RULES_EDIT.getAttribute());

    _privilgeMap.put(EVENT_RULES_EDIT, _eventEditPrivList);

    //Event rules Delete privilege
    _eventDeletePrivList.add(ArgoPrivs.EVENT_TYPES_DELETE.getAttribute());
    _eventDeletePrivList.add(ArgoPrivs.SERVICE_BUSINESS_RULES_DELETE.getAttribute());
    _eventDeletePrivList.add(ArgoPrivs.GENERAL_NOTICES_DELETE.getAttribute());
    _eventDeletePrivList.add(ArgoPrivs.HOLD_PERM_DELETE.getAttribute());
    _eventDeletePrivList.add(ArgoPrivs.AUTO_UPDATE_RULES_DELETE.getAttribute());

    _privilgeMap.put(EVENT_RULES_DELETE, _eventDeletePrivList);

    //Event rules View privilege
    _eventViewPrivList.add(ArgoPrivs.EVENT_TYPES_VIEW.getAttribute());
    _eventViewPrivList.add(ArgoPrivs.SERVICE_BUSINESS_RULES_VIEW.getAttribute());
    _eventViewPrivList.add(ArgoPrivs.GENERAL_NOTICES_VIEW.getAttribute());
    _eventViewPrivList.add(ArgoPrivs.HOLD_PERM_VIEW.getAttribute());
    _eventViewPrivList.add(ArgoPrivs.AUTO_UPDATE_RULES_VIEW.getAttribute());

    _privilgeMap.put(EVENT_RULES_VIEW, _eventViewPrivList);
  }

  @Override
  public Logger getLogger() {
    return LOGGER;
  }

  @Override
  public void doUpgrade() throws Exception {
    PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    pt.invoke(new CarinaPersistenceCallback() {
        protected void doInTransaction() {
          DomainQuery dq = QueryUtils.createDomainQuery("SecRolePrivilegeMapping");
          // Loads only mappings whose privilege id is in OLD_PRIVILEGES, so each loaded row has a
          // non-null entry in _privilgeMap.
          dq.addDqPredicate(PredicateFactory.in(SecurityField.RLPRIVM_PRIV_ID, OLD_PRIVILEGES));
          ((List<SecRolePrivilegeMapping>) getHibernateApi().findEntitiesByDomainQuery(dq)).forEach(inSecRolePriv -> {
            SecRole secRole = inSecRolePriv.getRlprivmRoleGkey();
            String privId = inSecRolePriv.getRlprivmPrivId();
            // The replacements are saved before the old privilege is removed from the role, and
            // both steps happen in the same transaction.
            addPrivilegeToRole(secRole, privId);
            deleteDeprecatedPriv(secRole, privId);
          });
        }

        private void deleteDeprecatedPriv(SecRole inSecRole, String inPrivId) {
          // The old privilege is removed through the role by its privilege value rather than by
          // deleting the loaded mapping row directly.
          inSecRole.removePrivilege(PrivilegeFactory.valueOf(inPrivId));
        }

        private void addPrivilegeToRole(SecRole inSecRole, String inPrivId) {
          List<String> eventPrivList = _privilgeMap.get(inPrivId);
          //Getting the list of event rules which has to be added for the role
          for (String privId : eventPrivList) {
            addNewPrivToRole(inSecRole, privId);
          }
        }

        private void addNewPrivToRole(SecRole inSecRole, String inPrivId) {
          SecRolePrivilegeMapping secRolePrivMapping = new SecRolePrivilegeMapping();
          secRolePrivMapping.setRlprivmPrivId(inPrivId);
          secRolePrivMapping.setRlprivmRoleGkey(inSecRole);
          // Saves a fresh mapping row for each replacement id, pointing at the same role.
          HibernateApi.getInstance().save(secRolePrivMapping);
        }
      });

  }

  @Override
  public Integer getBuildNumber() {
    // Returns the fixed value 380002 set when the field is initialized.
    return _buildNumber;
  }

}
