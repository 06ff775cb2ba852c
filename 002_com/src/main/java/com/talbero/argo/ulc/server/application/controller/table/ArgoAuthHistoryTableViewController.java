/*
 * Shows authentication history entries in a table and adds an action that asks the server to fill
 * in missing logout times. createQuery builds the domain query from the table definition and adds
 * the user uid, status, address, session type, scope, node and login and logout time fields. When
 * the user works under an operator, the rows are limited to that operator's scopes plus entries
 * with no scope. configureTableView puts the fix action in the context menu and drop-down pane.
 * Its command runs the fixMissingLogoutTimes finder and, on success, publishes an update event and
 * reports success in the status bar.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.security.SecurityField;

import java.io.Serializable;

public class ArgoAuthHistoryTableViewController extends ArgoDefaultVariformTableViewController {

  public ArgoAuthHistoryTableViewController(String inTableVariformId) {
    super(inTableVariformId);
  }

  @Override
  protected DataQuery createQuery() {
    TableQueryFactory tableQueryFactory = new TableQueryFactory();
    DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
    UlcRequestContext uc = getRequestContext();
    // Reads the operator level of the current user's scope coordinate; when it is null, the scope
    // filter below is not added and entries of all scopes are listed.
    Serializable oprGkey = uc.getUserContext().getScopeCoordinate().getScopeLevelCoord(ArgoScope.OPERATOR.intValue());
    // Put criteria for scope if we want specific scope histories to be shown
    Junction junction = PredicateFactoryBase.disjunction().add(PredicateFactory.eq(SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.ULC)).
            add(PredicateFactory.eq(SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.WEB));
    // A compound path from the history entry to its user and then to the user's uid, so the table
    // shows the login id.
    MetafieldId userId = MetafieldIdFactory.getCompoundMetafieldId(SecurityField.AUTHHIST_USER, SecurityField.BUSER_UID);
    query.addDqField(userId).
            addDqField(SecurityField.AUTHHIST_STATUS).
            addDqField(SecurityField.AUTHHIST_IP_ADDRESS).
            addDqField(SecurityField.AUTHHIST_SESSION_TYPE).
            addDqField(SecurityField.AUTHHIST_SCOPE).
            addDqField(SecurityField.AUTHHIST_NODE).
            addDqField(SecurityField.AUTHHIST_LOGIN_TIME).
            addDqField(SecurityField.AUTHHIST_LOGOUT_TIME);

    if (oprGkey != null) {
      // Fetches the operator entity's OPR_ID for the gkey. The like predicate then matches any
      // scope text that starts with that id: for id "ABC", both scope "ABC" and "ABC" followed by
      // anything match.
      String oprName = (String) ViewHelper.getEntityFieldValue("Operator", oprGkey, ArgoField.OPR_ID);
      Junction scopeSpecificAndNullScope = PredicateFactoryBase.disjunction();
      // Any session entries with null scope(failed login without scope) which has no meaning for a specific scope must display
      scopeSpecificAndNullScope.add(PredicateFactory.like(SecurityField.AUTHHIST_SCOPE, oprName + "%")).add(PredicateFactory.isNull(SecurityField.AUTHHIST_SCOPE));
      query.addDqPredicate(scopeSpecificAndNullScope);
    }
    return query;
  }


  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);

    // The same location list serves the action and its separator, so both appear in the context
    // menu and in the drop-down button pane.
    TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    TableActionDescription desc = new TableActionDescription();
    desc.setName(FrameworkUiPropertyKeys.LABEL__FIX_AUTH_LOGOUT_TIMES.getKey());
    desc.setText(FrameworkUiPropertyKeys.LABEL__FIX_AUTH_LOGOUT_TIMES);
    desc.setToolTip(FrameworkUiPropertyKeys.LABEL__FIX_AUTH_LOGOUT_TIMES_TOOL_TIP);
    // Registered under SELECT_ACTION with the FIX_LOGOUT_TIMES id; the command never reads
    // inPrimaryKeys and sends one finder query identified only by its name.
    addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.FIX_LOGOUT_TIMES, desc,
            tableLocations, new AbstractEntityCommand() {
      @Override
      public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        UlcRequestContext requestContext = ArgoAuthHistoryTableViewController.this.getRequestContext();
        UserContext userContext = requestContext.getUserContext();
        FinderQuery finderQuery = new FinderQuery();
        finderQuery.setFinderApiName("fixMissingLogoutTimes");
        // Runs the named finder through CrudDelegate under the current user context; the response
        // is checked only for failure.
        BizResponse response = CrudDelegate.doFinderQuery(userContext, finderQuery);
        // On failure an error dialog and a status bar message are shown, and the method returns
        // before any model update.
        if (response.hasRequestFailed()) {
          MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
          ControllerHelper.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__REQUEST);
          return;
        }
        // The update event carries a single null key, not the keys of particular rows.
        updateModels(inEntityName, new Serializable[]{null});
        //success
        ControllerHelper.setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL);
      }

      // Publishes an UPDATE EntityUiEvent for the entity, with this command as source, on the
      // current request's UI event manager, so listeners registered there for that entity are told
      // of the change.
      protected void updateModels(String inEntityName, Serializable[] inUpdatedKeys) {
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, inEntityName, inUpdatedKeys);
        ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
      }

      public int getPrimaryKeySupport() {
        return 7;
      }
    }
    );
    // Placed in the same locations after the fix action, separating it from the entries that
    // follow.
    addSeparator(FrameworkUserActions.FIX_LOGOUT_TIMES, tableLocations);
  }
}
