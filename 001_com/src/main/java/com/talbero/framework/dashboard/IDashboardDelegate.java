package com.talbero.framework.dashboard;

import com.talbero.framework.configuration.dashboard.GadgetWndView;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

/**
 * Creates, reads and deletes dashboards and their gadgets for the user.
 */
public interface IDashboardDelegate {

  BizResponse createDashboard(ValueHolder inValueHolder, UserContext inUserContext);

  /**
   * The dashboards the user may see (own ones and those of the user's roles).
   */
  BizResponse retrieveAllDashboards(UserContext inUserContext);

  BizResponse retrieveDashboard(Serializable inGkey, UserContext inUserContext);

  MessageCollector deleteDashboard(UserContext inUserContext, Serializable inDashboardGkey);

  MessageCollector deleteGadget(UserContext inUserContext, Serializable inDashboardGkey, Serializable inGadgetGkey);

  /**
   * Stores the window settings of the dashboard's gadgets, keyed by gadget gkey.
   */
  void updateDashboardLayout(UserContext inUserContext, MessageCollector inOutMc, Serializable inDashboardGkey,
                             Map<Serializable, GadgetWndView> inGadgetWndProps);

  /**
   * The query of the dashboards the user may see.
   */
  DomainQuery createDashboardDomainQuery(UserContext inUserContext);

  void addPredicateMatchingUserOrUserRoles(DomainQuery inOutDomainQuery, UserContext inUserContext);

  void addUserFacilityScopeToFieldChanges(FieldChanges inFieldChanges, UserContext inUserContext);

  boolean isUserScopeGrantedBySecurity(UserContext inUserContext);
}
