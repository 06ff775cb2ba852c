/*
 * Serves privileges derived from stored business-role privilege records. getAllPrivileges rebuilds
 * the list on every call by running refreshMap in a transaction under the system user context.
 * refreshMap reads each record's role and privilege id, finds the base privilege through the
 * "privilegeManager" bean, and wraps it in an ArgoPrivilege with an English name and description
 * built from the base privilege name and the role. The findPrivilege methods scan the cached
 * _privileges list and match on attribute and operator gkey, so they see only what the last load,
 * addPrivilege or removePrivilege left there.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.ArgoBizRolePrivilege;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.business.privilege.AbstractPrivilegeManager;
import com.talbero.security.business.privilege.PrivilegeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Manages the privileges that are constrained by business roles.
 */
public class ArgoBizRolePrivilegeManager extends AbstractPrivilegeManager {
  @Override
  public Collection getAllPrivileges() {
    // Runs the reload under the system user context rather than the caller's, so the query does
    // not depend on who asks.
    PersistenceTemplatePropagationRequired<Object> pt = new PersistenceTemplatePropagationRequired<Object>(UserContextUtils.getSystemUserContext());
    MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        refreshMap();
      }
    });
    // Errors raised inside the callback show up in the collector and are turned into a programming
    // failure; the previous list is then not returned.
    if (collector.hasError()) {
      throw BizFailure.createProgrammingFailure("Loading privileges for ArgoBizRolePrivilegeManager failed with  " + collector);
    }
    return _privileges;
  }

  @Override
  public Collection getScopedPrivileges(UserContext inContext) {
    // The context is ignored, so every caller gets the full, freshly reloaded list.
    return getAllPrivileges();
  }

  //TODO: Review implementation
  @Override
  public IPrivilege findPrivilege(final IPrivilegeId inPrivilegeId) {
    // A one-element array lets the anonymous callback in the else branch store the match, because
    // captured locals must be final.
    final ArgoPrivilege[] argoPriv = new ArgoPrivilege[1];
    // An ArgoPrivilege carries its own operator gkey, which is compared directly to each cached
    // entry. The loop has no break, so when several entries match, the last one in the list is
    // returned.
    if (inPrivilegeId instanceof ArgoPrivilege) {
      ArgoPrivilege parm = (ArgoPrivilege) inPrivilegeId;
      for (Iterator it = _privileges.iterator(); it.hasNext();) {
        String pId = inPrivilegeId.getKey();
        ArgoPrivilege argoPrivilege = (ArgoPrivilege) it.next();

        if (argoPrivilege.getAttribute().compareTo(pId) == 0
            && (argoPrivilege.getOperatorGkey() == null ? parm.getOperatorGkey() == null
                : argoPrivilege.getOperatorGkey().equals(parm.getOperatorGkey()))) {
          argoPriv[0] = argoPrivilege;
        }
      }
    } else {
      // Any other id is first looked up as an ArgoBizRolePrivilege record by its key. When no
      // record exists, the result stays null. Otherwise the record operator's gkey is compared
      // with each cached entry's gkey.
      PersistenceTemplatePropagationRequired<Object> pt = new PersistenceTemplatePropagationRequired<Object>(UserContextUtils.getSystemUserContext());
      MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
        @Override
        protected void doInTransaction() {
          ArgoBizRolePrivilege parm = ArgoBizRolePrivilege.findArgoRolePrivilegeById(inPrivilegeId.getKey());
          String pId = inPrivilegeId.getKey();
          if (parm != null) {
            for (Iterator it = _privileges.iterator(); it.hasNext();) {
              ArgoPrivilege argoPrivilege = (ArgoPrivilege) it.next();

              Serializable bizPrivOprGkey = parm.getRoprvOperator() == null ? null : parm.getRoprvOperator()
                  .getOprGkey();
              Serializable argoPrivOprGkey = argoPrivilege == null ? null : argoPrivilege.getOperatorGkey();
              // Null-safe equality: a record without an operator matches only cached entries whose
              // operator gkey is also null.
              boolean isOprEqual = bizPrivOprGkey == null ? argoPrivOprGkey == null
                  : bizPrivOprGkey.equals(argoPrivOprGkey);
              if (argoPrivilege != null
                  && argoPrivilege.getAttribute().compareTo(pId) == 0
                  && isOprEqual) {
                argoPriv[0] = argoPrivilege;
              }
            }
          }
        }
      });
      if (collector.hasError()) {
        throw BizFailure.createProgrammingFailure("Loading privileges for ArgoBizRolePrivilegeManager failed with  " + collector);
      }
    }
    return argoPriv[0] != null ? argoPriv[0] : null;
  }

  /**
   * Works on the cached list only, with no transaction, and returns the first match. A null
   * inOprGkey matches only entries whose operator gkey is null.
   */
  public IPrivilege findPrivilege(final String inPrivilegeId, final Long inOprGkey) {
    for (Iterator it = _privileges.iterator(); it.hasNext();) {
      ArgoPrivilege argoPriv = (ArgoPrivilege) it.next();
      if (argoPriv.getAttribute().compareTo(inPrivilegeId) == 0
          && (argoPriv.getOperatorGkey() == null ? inOprGkey == null : argoPriv.getOperatorGkey().equals(inOprGkey))) {
        return argoPriv;
      }
    }
    return null;
  }

  public void addPrivilege(ArgoPrivilege inPrivilege) {
    _privileges.add(inPrivilege);
  }

  public void removePrivilege(IPrivilege inPrivilege) {
    _privileges.remove(inPrivilege);
  }

  private void refreshMap() {
    // Fetches only the role and privilege id values, not whole entities.
    DomainQuery dq = QueryUtils.createDomainQuery("ArgoBizRolePrivilege").addDqField(ArgoField.ROPRV_ROLE).addDqField(ArgoField.ROPRV_PRIV_ID);
    QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
    PrivilegeManager privMgr = (PrivilegeManager) Roastery.getBean("privilegeManager");
    List<ArgoPrivilege> privileges = new ArrayList<ArgoPrivilege>();
    for (int i = 0; i < result.getTotalResultCount(); i++) {
      BizRoleEnum roprvRole = (BizRoleEnum) result.getValue(i, ArgoField.ROPRV_ROLE);
      // The role description is translated to English text. A null role leaves entityRole null, so
      // the generated name reads, for example, "View constrained by null".
      String entityRole = roprvRole == null ? null : ArgoUtils.getEnglishMessageTranslator().getMessage(roprvRole.getDescriptionPropertyKey());
      String newPriv = (String) result.getValue(i, ArgoField.ROPRV_PRIV_ID);
      // Keeps the text before the suffix. For example, "ABC_CONSTRAINED_BY_XYZ" gives "ABC", which
      // is looked up as the base privilege.
      String orgPriv = newPriv == null ? null : newPriv.substring(0, newPriv.indexOf("_CONSTRAINED_BY_"));
      IPrivilege orgIPriv = privMgr.findPrivilege(PrivilegeIdFactory.valueOf(orgPriv));
      // A record whose base privilege is unknown is logged and skipped, so the rebuilt list can
      // hold fewer entries than the query returned.
      if (orgIPriv == null) {
        LOGGER.error(orgPriv + " not in the privilege manager.");
      } else {
        String privName = ArgoUtils.getEnglishMessageTranslator().getMessage(orgIPriv.getNameKey());
        // Every rebuilt privilege takes the operator key of the current thread rather than a value
        // from the record.
        ArgoPrivilege privilege = new ArgoPrivilege(newPriv, ContextHelper.getThreadOperatorKey(), null, null, null);
        PropertyKey desc = HardCodedResourceKey.valueOf(privilege.getNameKey(), privName + " constrained by " + entityRole);//TODO LOCALIZATION
        privilege.setNameKey(desc);
        desc = HardCodedResourceKey.valueOf(privilege.getDescriptionKey(), "Constrained by the business role " + entityRole);
        privilege.setDescriptionKey(desc);
        privileges.add(privilege);
      }
    }
    // The new list is built completely and then assigned in a single write to the volatile field,
    // so concurrent readers see either the old list or the new one.
    _privileges = privileges;
  }
  /**
   * Id under which this manager is looked up as a bean.
   */
  public static final String BEAN_ID = "argoBizRolePrivilegeManager";
  private static final Logger LOGGER = Logger.getLogger(ArgoBizRolePrivilegeManager.class);
  /**
   * Replaced as a whole by refreshMap, while addPrivilege and removePrivilege change the list that
   * is current at the time of the call.
   */
  private volatile List _privileges = new ArrayList();
}
