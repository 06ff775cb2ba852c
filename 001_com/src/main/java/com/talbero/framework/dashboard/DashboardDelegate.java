/*
 * Creates, reads, deletes and re-lays out dashboards and their gadgets for a user, through
 * CrudDelegate requests and PersistenceTemplate transactions. Both dashboard reads start from
 * createDashboardDomainQuery. That method builds a query limited to the broadest scope the user
 * may view. Unless the user is a super user, it also keeps only dashboards tied to the user or to
 * one of the user's roles. Creation stamps the current user onto the new record, and for
 * non-global users also the scope level and scope key. updateDashboardLayout rewrites the window
 * properties of gadgets kept on the layout and deletes the rest in one transaction. Beans are
 * looked up by name on each call.
 */
package com.talbero.framework.dashboard;

import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.dashboard.Gadget;
import com.talbero.framework.configuration.dashboard.GadgetWndView;
import com.talbero.framework.configuration.dashboard.UserDashboardLayout;
import com.talbero.framework.dashboard.business.IGadgetBizFacade;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.ISuperUserManager;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DashboardDelegate implements IDashboardDelegate {

  @Override
  public BizResponse createDashboard(ValueHolder inValueHolder, UserContext inUserContext) {
    // Only name, description and role come from the value holder; the owner is always the current
    // user, whatever the holder contains.
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(DashboardField.DASHBOARD_NAME, inValueHolder.getFieldValue(DashboardField.DASHBOARD_NAME));
    changes.setFieldChange(DashboardField.DASHBOARD_DESCRIPTION, inValueHolder.getFieldValue(DashboardField.DASHBOARD_DESCRIPTION));
    changes.setFieldChange(DashboardField.DASHBOARD_USER_GKEY, inUserContext.getUserGkey());
    changes.setFieldChange(DashboardField.DASHBOARD_ROLE_GKEY, inValueHolder.getFieldValue(DashboardField.DASHBOARD_ROLE_GKEY));

    // Scope fields are added before the create request is sent; a user at global level gets none.
    addUserFacilityScopeToFieldChanges(changes, inUserContext);

    return CrudDelegate.requestCreate(inUserContext, "Dashboard", null, changes);
  }

  @Override
  public BizResponse retrieveAllDashboards(UserContext inUserContext) {
      // Uses the same scoped and role-filtered query as retrieveDashboard, so a user sees only the
      // dashboards that query allows.
      DomainQuery domainQuery = createDashboardDomainQuery(inUserContext);
      BizResponse response = CrudDelegate.doDomainQuery(inUserContext, domainQuery);
    if (response.hasError()) {
      LOGGER.log(Level.ERROR, "Unable to retrieve all of the dashboards.");
    }
    return response;
  }

  @Override
  public BizResponse retrieveDashboard(Serializable inGkey, UserContext inUserContext) {
    DomainQuery domainQuery = createDashboardDomainQuery(inUserContext);
    // The key is added on top of the scope and user/role restrictions, so a key alone cannot reach
    // a dashboard outside them.
    domainQuery.addDqPredicate(PredicateFactory.pkEq(inGkey));
    BizResponse response = CrudDelegate.doDomainQuery(inUserContext, domainQuery);
    if (response.hasError()) {
      LOGGER.log(Level.ERROR, "Unable to retrieve the dashboard " + inGkey + ".");
    } else {
      IGadgetBizFacade bizFacade = (IGadgetBizFacade) PortalApplicationContext.getBean("gadgetBizFacade");
      // The layout lookup writes to the response's own collector, so the second hasError check
      // catches its failures; the layout is attached only when neither the query nor the lookup
      // reported an error.
      UserDashboardLayout udLayout = bizFacade.getUserDashboardLayout(inUserContext, response.getMessageCollector(), inGkey);
      if (!response.hasError()) {
        response.setAttribute("UserDashboardLayout", udLayout);
      }
    }
    return response;
  }

  @Override
  public MessageCollector deleteDashboard(UserContext inUserContext, Serializable inDashboardGkey) {
    // The same operation code and crudFacade/processCrud target are used by deleteGadget.
    // Returning the BizResponse as a MessageCollector gives callers only its messages.
    CrudOperation deleteOperation = new CrudOperation(null, 3, "Dashboard", null, new Serializable[]{inDashboardGkey});
    BizRequest request = new BizRequest(inUserContext);
    request.setUpdateTarget("crudFacade", "processCrud");
    request.addCrudOperation(deleteOperation);
    BizResponse response = CrudDelegate.processBizRequest(request);
    return response;
  }

  @Override
  public MessageCollector deleteGadget(UserContext inUserContext, Serializable inDashboardGkey, Serializable inGadgetGkey) {
    // inDashboardGkey is not used; only the gadget key selects the record to delete.
    CrudOperation deleteOperation = new CrudOperation(null, 3, "Gadget", null, new Serializable[]{inGadgetGkey});
    BizRequest request = new BizRequest(inUserContext);
    request.setUpdateTarget("crudFacade", "processCrud");
    request.addCrudOperation(deleteOperation);
    BizResponse response = CrudDelegate.processBizRequest(request);
    return response;
  }

  @Override
  public void updateDashboardLayout(UserContext inUserContext, final MessageCollector inOutMc, Serializable inDashboardGkey,
                                    final Map<Serializable, GadgetWndView> inGadgetWndProps) {
    // Every gadget of the dashboard is loaded, not only those named in the map, so gadgets left
    // out of the map can be found and removed.
    final DomainQuery dq = QueryUtils.createDomainQuery("Gadget");
    dq.addDqPredicate(PredicateFactory.eq(DashboardField.GADGET_DASHBOARD, inDashboardGkey));

    PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inUserContext);
    MessageCollector mc = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Loading, updating and deleting all happen inside the one transaction callback, so the
        // whole layout change runs in a single invoke.
        List<Gadget> gadgets = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        for (Gadget gadget : gadgets) {
          Serializable gadgetGkey = gadget.getGadgetGkey();
          // Map keys must equal the gadget gkey values. For example, gadgets A, B and C with map
          // keys {A, C} leave A and C updated and B deleted. A key of a different type would not
          // match, and that gadget would be deleted.
          if (inGadgetWndProps.containsKey(gadgetGkey)) {
            gadget.setFieldValue(DashboardField.GADGET_WND_PROPERTIES, inGadgetWndProps.get(gadgetGkey));
          } else {
            HibernateApi.getInstance().delete(gadget);
          }
        }
      }
    });
    // Messages from the transaction are merged into the caller's collector, because the method
    // returns nothing.
    MessageCollectorUtils.appendMessages(inOutMc, mc);
  }

  @Override
  public DomainQuery createDashboardDomainQuery(final UserContext inUserContext) {
    // The one-element array lets the anonymous callback pass the built query back out, since
    // captured locals must be effectively final.
    final Object[] returnValue = new Object[1];
    PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inUserContext);
    persistenceTemplate.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        DomainQuery domainQuery = ScopedQueryUtils.getEntityQueryForBroadestViewableScope(inUserContext, "Dashboard", DashboardField.DASHBOARD_SCOPE_LEVEL, DashboardField.DASHBOARD_SCOPE_GKEY);
        domainQuery.addDqField(DashboardField.DASHBOARD_GKEY);
        domainQuery.addDqField(DashboardField.DASHBOARD_NAME);
        domainQuery.addDqField(DashboardField.DASHBOARD_DESCRIPTION);
        domainQuery.addDqField(DashboardField.DASHBOARD_LAYOUT);
        domainQuery.addDqField(DashboardField.DASHBOARD_CREATOR);
        domainQuery.addDqField(DashboardField.DASHBOARD_CREATED);
        domainQuery.addDqField(DashboardField.DASHBOARD_CHANGED);
        domainQuery.addDqField(DashboardField.DASHBOARD_CHANGER);
        domainQuery.addDqField(FrameworkBizMetafield.DASHBOARD_GADGET_MAP);
        returnValue[0] = domainQuery;
      }
    });
    // If the callback never set the query, null is returned without the user/role predicate.
    if (returnValue[0] != null) {
      DomainQuery dq = (DomainQuery)returnValue[0];
      // The user/role predicate is added after the transaction, on the query object it returned.
      addPredicateMatchingUserOrUserRoles(dq, inUserContext);
      returnValue[0] = dq;
    }
    return (DomainQuery)returnValue[0];
  }

  @Override
  public void addPredicateMatchingUserOrUserRoles(DomainQuery inOutDomainQuery, UserContext inUserContext) {
    ISuperUserManager superUser = (ISuperUserManager) PortalApplicationContext.getBean("superAdminRoleVoter");
    // Super users see every dashboard in their viewable scope; other users see only dashboards
    // whose user gkey or role gkey matches them.
    if (!superUser.isSuperUser(inUserContext.getUserId())) {
      inOutDomainQuery.addDqPredicate(SecurityAdministratorDelegate.getPredicateMatchingUserOrUserRoles(inUserContext,
              DashboardField.DASHBOARD_USER_GKEY, DashboardField.DASHBOARD_ROLE_GKEY));
    }
  }

  @Override
  public void addUserFacilityScopeToFieldChanges(FieldChanges inFieldChanges, UserContext inUserContext) {
    // At global level the method returns early, so no scope fields are set.
    int userScopeLevel = inUserContext.getScopeCoordinate().getMostSpecificScopeLevel();
    if (userScopeLevel == ScopeCoordinates.GLOBAL_LEVEL) {
      return;
    }
    EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
    ScopeCoordinates scopeCoordinate = inUserContext.getScopeCoordinate();
    // The user's level is clamped to the most specific level the scoper supports. For example,
    // user level 4 with supported level 3 gives 3, and the coordinate for level 3 is stored.
    int scopeLevel = Math.min(scopeCoordinate.getMostSpecificScopeLevel(), scoper.getMostSpecificSupportedScopeEnum().getScopeLevel().intValue());
    Serializable gKey = scopeCoordinate.getScopeLevelCoord(scopeLevel);
    // The key is stored as a string; a missing coordinate stays null.
    String gKeyAsString = (gKey == null) ? null : gKey.toString();
    inFieldChanges.setFieldChange(DashboardField.DASHBOARD_SCOPE_LEVEL, Long.valueOf(scopeLevel));
    inFieldChanges.setFieldChange(DashboardField.DASHBOARD_SCOPE_GKEY, gKeyAsString);
  }

  @Override
  public boolean isUserScopeGrantedBySecurity(UserContext inUserContext) {
    EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
    // True when the user's broadest allowed level is numerically at or below the scoper's most
    // specific supported level; for example, 2 against 3 is true and 4 against 3 is false.
    return inUserContext.getBroadestAllowedScope().getMostSpecificScopeLevel() <= scoper.getMostSpecificSupportedScopeEnum().getScopeLevel();
  }

  private static final Logger LOGGER = Logger.getLogger(DashboardDelegate.class);

}
