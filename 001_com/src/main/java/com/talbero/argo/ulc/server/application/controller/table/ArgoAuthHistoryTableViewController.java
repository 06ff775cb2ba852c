/*
 * Table controller for authentication history that builds its own domain query. The query adds a
 * fixed set of columns: the user's uid, status, IP address, session type, scope, node, and login
 * and logout times. If the user is scoped to an operator, rows are limited to scopes that start
 * with that operator's id or have no scope. configureTableView adds a fix-logout-times action to
 * the context menu and the drop-down button pane. That action runs the fixMissingLogoutTimes
 * finder and, on success, publishes an entity update event.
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

/**
 * This class implements a metafield variform table view controller for
 * the Authentication History table.
 */


public class ArgoAuthHistoryTableViewController extends ArgoDefaultVariformTableViewController {
	/**
	 * Only a table variform id is taken, and no form id.
	 */
	public ArgoAuthHistoryTableViewController(String inTableVariformId) {
		super(inTableVariformId);
	}

	/**
	 * The query starts from what the table definition gives through TableQueryFactory, and then
	 * the history fields are added to it.
	 */
	protected DataQuery createQuery() {
		TableQueryFactory tableQueryFactory = new TableQueryFactory();
		DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());

		// This is the operator-level coordinate of the user's scope; it is null when the user is
		// not tied to an operator, and then no scope filter is added.
		Serializable oprGkey = getRequestContext().getUserContext().getScopeCoordinate()
				.getScopeLevelCoord(ArgoScope.OPERATOR.intValue());

		PredicateFactoryBase.disjunction()
				.add(PredicateFactory.eq(SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.ULC))
				.add(PredicateFactory.eq(SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.WEB));

		// The compound id goes from AUTHHIST_USER to BUSER_UID, so the column shows the user's uid
		// rather than the user reference.
		MetafieldId userId = MetafieldIdFactory.getCompoundMetafieldId(SecurityField.AUTHHIST_USER, SecurityField.BUSER_UID);
		query.addDqField(userId).addDqField(SecurityField.AUTHHIST_STATUS).addDqField(SecurityField.AUTHHIST_IP_ADDRESS)
				.addDqField(SecurityField.AUTHHIST_SESSION_TYPE).addDqField(SecurityField.AUTHHIST_SCOPE)
				.addDqField(SecurityField.AUTHHIST_NODE).addDqField(SecurityField.AUTHHIST_LOGIN_TIME)
				.addDqField(SecurityField.AUTHHIST_LOGOUT_TIME);

		if (oprGkey != null) {
			//Restrict results to users belonging to the operator that the logged in user belongs to
			String oprName = (String) ViewHelper.getEntityFieldValue("Operator", oprGkey, ArgoField.OPR_ID);
			Junction scopeSpecificAndNullScope = PredicateFactoryBase.disjunction()
					.add(PredicateFactory.like(SecurityField.AUTHHIST_SCOPE, oprName + "%"))
					.add(PredicateFactory.isNull(SecurityField.AUTHHIST_SCOPE));
			query.addDqPredicate(scopeSpecificAndNullScope);

		}

		return query;
	}

	/**
	 * The parent's table setup runs first, and then the action and a separator are added to the
	 * same two locations.
	 */
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		TableActionDescription desc = new TableActionDescription();
		// The action's name is the label's key, and its text and tooltip come from the label and
		// tooltip properties.
		desc.setName(FrameworkUiPropertyKeys.LABEL__FIX_AUTH_LOGOUT_TIMES.getKey());
		desc.setText(FrameworkUiPropertyKeys.LABEL__FIX_AUTH_LOGOUT_TIMES);
		desc.setToolTip(FrameworkUiPropertyKeys.LABEL__FIX_AUTH_LOGOUT_TIMES_TOOL_TIP);
		addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.FIX_LOGOUT_TIMES, desc, tableLocations,
				new AbstractEntityCommand() {
					// The selected keys are not passed to the server; the finder query carries
					// only the API name fixMissingLogoutTimes, run with the current user's
					// context.
					public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
						UlcRequestContext requestContext = ArgoAuthHistoryTableViewController.this.getRequestContext();
						UserContext userContext = requestContext.getUserContext();
						FinderQuery finderQuery = new FinderQuery();
						finderQuery.setFinderApiName("fixMissingLogoutTimes");
						BizResponse response = CrudDelegate.doFinderQuery(userContext, finderQuery);
						// On failure the response is shown in a message dialog and the status bar
						// shows a failure message; on success the table's models are told of an
						// update.
						if (response.hasRequestFailed()) {
							MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST,
									FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
							ControllerHelper.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__REQUEST);
						} else {
							// The update is published with a single null key instead of the keys
							// of the changed rows.
							updateModels(inEntityName, new Serializable[] {null});
							ControllerHelper.setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL);
						}
					}

					// An EntityUiEvent with the UPDATE action is published on the current
					// request's UI event manager, so the listeners registered there hear of the
					// change for this entity name.
					protected void updateModels(String inEntityName, Serializable[] inUpdatedKeys) {
						UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
						EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, inEntityName, inUpdatedKeys);
						ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
					}

					public int getPrimaryKeySupport() {
						return 7;
					}
				});
		// The separator follows the new action in both the context menu and the drop-down pane.
		addSeparator(FrameworkUserActions.FIX_LOGOUT_TIMES, tableLocations);
	}
}
