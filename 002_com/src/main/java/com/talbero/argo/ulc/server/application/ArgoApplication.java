/*
 * Starts the client session after login by resolving the user's scope path (operator, complex,
 * facility, yard) and then building a user context for that scope. When the path already reaches a
 * yard, the scope is used directly; otherwise a scope choice window asks for it. launchMainView
 * stores the username in _username, which prepareForLaunch later reads, so it must run first. Both
 * branches end in prepareForLaunch followed by showStandardMainView. recordLoginDetails saves the
 * chosen scope and login time in the user's preference record, creating the record on first login,
 * and writes the scope string into the authentication history.
 */
package com.talbero.argo.ulc.server.application;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoManager;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.presentation.ArgoDelegate;
import com.talbero.argo.ulc.server.application.controller.form.ScopeChoiceViewController;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.AbstractCarinaApplication;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.controller.navigation.IHomeViewController;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityField;
import com.talbero.security.api.ISecurityAdminBizFacade;
import com.talbero.security.presentation.SecurityAdministratorDelegate;
import com.solvozo.base.application.ApplicationContext;
import com.solvozo.base.application.ULCFrame;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.WindowEvent;

import org.apache.log4j.Logger;

public class ArgoApplication extends AbstractCarinaApplication {

	/**
	 * Set by launchMainView and read by prepareForLaunch for logging, the user gkey lookup and
	 * login recording; it is null until a login starts.
	 */
	private String _username;

	@Override
	protected void prepareForLoginView() {
		super.prepareForLoginView();
	}

	protected void launchMainView(String inUsername, String inPassword) {
		_username = inUsername;
		// If the user's scope path is complete down to the yard, launch the main view directly.
		// Otherwise show the scope choice view.

		UserContext bootstrapUserContext = UserContextUtils.createGuestContext();
		// Both lookups use a guest context because no user context exists yet; the two arrays are
		// read in the same order prepareForLaunch takes them: operator, complex, facility, yard.
		Long[] scopeGkeys = ArgoDelegate.getScopeGkeyPathByUserId(bootstrapUserContext, _username);
		String[] scopePaths = ArgoDelegate.getScopePathByUserId(bootstrapUserContext, _username);
		// Only the fourth entry is checked: a non-null yard id counts as a complete path. For
		// example, paths {"OP","CX","FC","YD"} launch straight into scope "OP/CX/FC/YD", while a
		// null yard entry opens the chooser instead.
		if (scopePaths[3] != null) {
			// User has access to a single yard scope. Launch the main view with that scope
			String scopeName = prepareForLaunch(scopePaths[0], scopeGkeys[0],
			                                    scopePaths[1], scopeGkeys[1],
			                                    scopePaths[2], scopeGkeys[2],
			                                    scopePaths[3], scopeGkeys[3]);
			showStandardMainView(scopeName);
		} else {
			// On this path the main view opens only after the accept handler runs; closing the
			// scope window instead ends the application.
			final ScopeChoiceViewController controller = new ScopeChoiceViewController(inUsername);
			controller.getScopeView().getAcceptButton().addActionListener(new AcceptScopeHandler(controller));
			controller.getScopeView().getScopeFrame().addWindowListener(new WindowCancelHandler());
			controller.show();
		}
	}

	/**
	 * Non-static inner class so it can call prepareForLaunch and showStandardMainView on the
	 * enclosing application.
	 */
	private class AcceptScopeHandler extends AbstractCarinaActionListener {
		private ScopeChoiceViewController _scopeViewController;

		private AcceptScopeHandler(ScopeChoiceViewController inScopeViewController) {
			_scopeViewController = inScopeViewController;
		}

		protected void safeActionPerformed(final ActionEvent inEvent) {
			final ULCFrame scopeFrame = _scopeViewController.getScopeView().getScopeFrame();
			// The chooser window is closed first; the selected ids and keys are still read from
			// its controller below.
			scopeFrame.setVisible(false);
			scopeFrame.dispose();

			final String operatorId = _scopeViewController.getOperatorId();
			final String complexId = _scopeViewController.getComplexId();
			final String facilityId = _scopeViewController.getFacilityId();
			final String yardId = _scopeViewController.getYardId();
			final Long operatorKey = _scopeViewController.getOperatorKey();
			final Long complexKey = _scopeViewController.getComplexKey();
			final Long facilityKey = _scopeViewController.getFacilityKey();
			final Long yardKey = _scopeViewController.getYardKey();

			String scopeName = prepareForLaunch(operatorId, operatorKey, complexId, complexKey, facilityId, facilityKey, yardId, yardKey);
			showStandardMainView(scopeName);
		}
	}

	/**
	 * Closing the scope window without accepting terminates the whole application; the closed
	 * event needs no handling after that.
	 */
	private static class WindowCancelHandler extends AbstractCarinaWindowListener {
		protected void safeWindowClosing(final WindowEvent inEvent) {
			ApplicationContext.terminate();
		}

		protected void safeWindowClosed(final WindowEvent inEvent) {
			// ignore
		}
	}

	/**
	 * Turns the four gkeys into scope coordinates, attaches the four ids as business coordinates,
	 * then builds the real user context and records the login. It returns the ids joined by '/',
	 * e.g. "OP/CX/FC/YD", which callers pass to showStandardMainView.
	 */
	private String prepareForLaunch(String inOperatorId, Long inOperatorKey,
	                                String inComplexId, Long inComplexKey,
	                                String inFacilityId, Long inFacilityKey,
	                                String inYardId, Long inYardKey) {
		ArgoManager manager = (ArgoManager) Roastery.getBean("argoManager");
		ScopeCoordinates coords = manager.getScopeCoordinates(inOperatorKey, inComplexKey, inFacilityKey, inYardKey);
		coords.setBusinessCoords(new String[]{inOperatorId, inComplexId, inFacilityId, inYardId});

		String scopeName = inOperatorId + '/' + inComplexId + '/' + inFacilityId + '/' + inYardId;

		if (LOGGER.isInfoEnabled()) {
			LOGGER.info(_username + " has logged in to [" + scopeName + "] = [" + coords.toString() + ']');
		}

		// The user gkey is looked up under a guest context, and the resulting user context carries
		// the scope coordinates. initUlcRequestContext must run before recordLoginDetails, which
		// reads the session id from that request context's user context.
		UserContext guestContext = UserContextUtils.createGuestContext();
		Long userGkey = SecurityAdministratorDelegate.getUserGkey(guestContext, _username);
		UserContext userContext = UserContextUtils.createUserContext(userGkey, _username, coords);
		UlcRequestContext ulcRequestContext = initUlcRequestContext(userContext);
		recordLoginDetails(_username, inOperatorId, inComplexId, inFacilityId, inYardId, ulcRequestContext);
		return scopeName;
	}

	/**
	 * Opens the home view and fills the status bar with the container identity and "scope/user",
	 * e.g. "OP/CX/FC/YD/user1".
	 */
	private void launchRealMainView(String inScopeName) {
		final IHomeViewController homeViewController = ControllerHelper.getHomeViewController();
		homeViewController.showUi(0.75, 0.75);
		ControllerHelper.getStatusBarController().setServerInfo(UlcEnvironment.getContainerIdentity());
		ControllerHelper.getStatusBarController().setUserInfo(inScopeName + '/' + _username);
	}

	/**
	 * Upserts the UserPrefs row keyed by the username with the last operator, complex, facility,
	 * yard and login time, then stores the joined scope in the authentication history of the
	 * current security session.
	 */
	public static void recordLoginDetails(String inUsername, String inOperatorId, String inComplexId, String inFacilityId, String inYardId,
	                                      RequestContext inUserContext) {
		// First, update user prefs
		UserContext bootstrapUser = UserContextUtils.createGuestContext();
		// The query result is used only for its row count, which decides between creating and
		// updating the preference record.
		DomainQuery dq = QueryUtils.createDomainQuery("UserPrefs")
		                           .addDqField(ArgoField.UPREF_LAST_LOGIN_TIME)
		                           .addDqPredicate(PredicateFactory.eq(ArgoField.UPREF_USER_ID, inUsername));

		BizResponse response = CrudDelegate.doDomainQuery(bootstrapUser, dq);
		QueryResult qr = response.getQueryResult();
		// if qr says 0 rows found then its a brand new user. We'll need to do a create, not update
		boolean newUser = qr.getTotalResultCount() == 0;
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ArgoField.UPREF_LAST_OPERATOR, inOperatorId);
		changes.setFieldChange(ArgoField.UPREF_LAST_COMPLEX, inComplexId);
		changes.setFieldChange(ArgoField.UPREF_LAST_FACILITY, inFacilityId);
		changes.setFieldChange(ArgoField.UPREF_LAST_YARD, inYardId);
		changes.setFieldChange(ArgoField.UPREF_LAST_LOGIN_TIME, ArgoUtils.timeNow());
		// The username is passed as the record key in both the create and the update call.
		if (newUser) {
			response = CrudDelegate.requestCreate(UserContextUtils.createGuestContext(), "UserPrefs", inUsername, changes);
		} else {
			response = CrudDelegate.requestUpdate(UserContextUtils.createGuestContext(), "UserPrefs", inUsername, changes);
		}
		// A severe message is only logged, and the authentication history is still written
		// afterwards.
		if (response.getMessageCount(MessageLevel.SEVERE) > 0) {
			LOGGER.error("recordLoginDetails: update of user prefs failed: " + response.getStatus());
		}

		// Unlike the preference update, this call uses the caller's user context and its security
		// session id, so the scope is attached to that session.
		ISecurityAdminBizFacade adminManager = (ISecurityAdminBizFacade) PortalApplicationContext.getBean("securityAdminBizFacade");
		FieldChanges fieldChanges = new FieldChanges();
		fieldChanges.setFieldChange(SecurityField.AUTHHIST_SCOPE, inOperatorId + "/" + inComplexId + "/" +
		                                                          inFacilityId + "/" + inYardId);
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		UserContext userContext = inUserContext.getUserContext();
		adminManager.updateAuthenticationHistory(userContext, messageCollector, userContext.getSecuritySessionId(), fieldChanges);
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoApplication.class);
}
