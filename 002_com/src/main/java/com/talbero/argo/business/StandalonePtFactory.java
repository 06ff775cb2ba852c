package com.talbero.argo.business;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoManager;
import com.talbero.argo.business.api.ILogger;
import com.talbero.argo.util.ArgoUiHelper;
import com.talbero.argo.util.IPersistenceTemplateFactory;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.context.DefaultSecureContext;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authentication.system.SystemUserAuthentication;

/**
 * An IPersistenceTemplateFactory that returns a pt with a UserContext and Hibernate session.
 * <p/>
 * Classes that use this class can use Hibernate to query the db or to persist entities.  The
 * boiler plate to setup the UserContext is provided here.  Based on the user operator, complex,
 * facility, and yard id's (provided in the constructor) a ThreadUserContext is built.
 * <p/>
 *
 */
public class StandalonePtFactory implements IPersistenceTemplateFactory {

	// fields
	protected String _oprId;
	/**
	 * These are ids, not gkeys. They are resolved only when the first template is created.
	 */
	protected String _cpxId;
	protected String _fcyId;
	protected String _yrdId;

	public StandalonePtFactory(String inOprId,
							   String inCpxId,
							   String inFcyId,
							   String inYrdId) {
		_oprId = inOprId;
		_cpxId = inCpxId;
		_fcyId = inFcyId;
		_yrdId = inYrdId;
	}

	// PersistenceTemplateFactory implementation
	@Override
	public PersistenceTemplate createPersistenceTemplate() {
		// The context is built once and cached. Later templates reuse it, and the Hibernate
		// session used to build it is closed at once.
		if (_userContext == null) {
			logMsg("\n\nStarting Hibernate, please wait...");
			startHibernateForCustomer();
			// Captured before endHibernate unbinds the thread's TransactionParms.
			_userContext = ContextHelper.getThreadUserContext();
			endHibernate();
		}

		return new PersistenceTemplate(_userContext);
	}

	/**
	 * Starts the hibernate session for the specified customer and yard.
	 */
	private void startHibernateForCustomer() {
		// Resolve the ids to gkeys that hibernate can use
		final Long operatorGkey = findGkey("Operator", ArgoField.OPR_ID, _oprId, null, null);
		// Each lookup is restricted to its parent's id, so a facility id, for example, resolves
		// only within the given complex.
		final Long complexGkey = findGkey("Complex", ArgoField.CPX_ID, _cpxId, CPX_OPR_ID, _oprId);
		final Long facilityGkey = findGkey("Facility", ArgoField.FCY_ID, _fcyId, FCY_CPX_ID, _cpxId);
		final Long yardGkey = findGkey("Yard", ArgoField.YRD_ID, _yrdId, YRD_FCY_ID, _fcyId);

		// Get the ScopeCoordinates from the argoManager
		ArgoManager manager = (ArgoManager) Roastery.getBean("argoManager");
		ScopeCoordinates coords = manager.getScopeCoordinates(operatorGkey, complexGkey, facilityGkey, yardGkey);

		// Next we need a userContext so that Hibernate can use it
		UserContext guestContext = UserContextUtils.createGuestContext();
		// The user is always "admin". Its gkey is found through a guest context, since no user
		// context exists yet.
		final String userName = "admin";
		Long userGkey = ArgoUiHelper.getUserGkey(guestContext, userName);
		UserContext userContext = UserContextUtils.createUserContext(userGkey, userName, coords);

		SecuritySessionID sessionid = new SecuritySessionID();
		DefaultSecureContext context = DefaultSecureContext.create(sessionid);
		// A new session id with system authentication is registered, so the session id placed on
		// the user context resolves.
		context.setAuthentication(SystemUserAuthentication.getInstance());
		// register the secure context with the security context manager
		ISecurityContextManager securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
		securityContextManager.setSecureContext(context);
		userContext.setSecuritySessionId(context.getSecuritySessionId());

		startHibernateWithUser(userContext);
	}

	/**
	 * Get the hibernate session started with the supplied UserContext. Creates a
	 * TransactionParms and binds it to thread local.
	 *
	 * @param inUserContext UserContext
	 */
	private static void startHibernateWithUser(UserContext inUserContext) {
		TransactionParms parms = new TransactionParms();
		parms.setUserContext(inUserContext);
		parms.setResponse(new BizResponse());
		// The parms are bound to the current thread. endHibernate unbinds them.
		parms.bind();
		HibernateApi.getInstance().createSessionIfNecessary();
	}

	/**
	 * Close the hibernate session. Unbinds the TransactionParms
	 */
	private static void endHibernate() {
		HibernateApi.getInstance().closeSessionIfNecessary(true);
		TransactionParms.unbindIfBound();
	}

	/**
	 * Find the gkey for the specified entity with inOwnerID.  No Hibernate session needed. Uses the system
	 * userContext.
	 *
	 * @param inEntityName Entity to query
	 * @param inIdField    field to get gkey
	 * @param inId         desired id to search for
	 * @param inOwnerField the name of the field that has the owner's id (optional)
	 * @param inOwnerId    desired owner id to search for (optional)
	 * @return found Gkey
	 */
	private static Long findGkey(String inEntityName, MetafieldId inIdField, String inId,
								 MetafieldId inOwnerField, String inOwnerId) {
		DomainQuery dq = QueryUtils.createDomainQuery(inEntityName)
				.addDqField(MetafieldId.PRIMARY_KEY)
				.addDqPredicate(PredicateFactory.eq(inIdField, inId));
		if (inOwnerField != null) {
			dq.addDqPredicate(PredicateFactory.eq(inOwnerField, inOwnerId));
		}

		// Runs with the system user context, so no session has to be open.
		BizResponse response = CrudDelegate.doDomainQuery(UserContextUtils.getSystemUserContext(), dq);
		QueryResult qr = response.getQueryResult();
		// Zero matches and several matches both throw.
		if (qr.getTotalResultCount() != 1) {
			throw new IllegalArgumentException("expected exactly one row for query: " + dq);
		}

		// Column 0 is the primary key, the only field requested.
		return (Long) qr.getValue(0, 0);
	}


	// logger
	public void logMsg(String inMessage) {
		// With no logger set, messages are dropped.
		if (_logger != null) {
			_logger.logMessage(inMessage + NEWLINE);
		}
	}

	/**
	 * Compound path from complex through its operator to the operator's id. The other two follow
	 * the same pattern one level down.
	 */
	private static final MetafieldId CPX_OPR_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CPX_OPERATOR, ArgoField.OPR_ID);
	private static final MetafieldId FCY_CPX_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_ID);
	private static final MetafieldId YRD_FCY_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.YRD_FACILITY, ArgoField.FCY_ID);

	protected static final String NEWLINE = "\n";

	protected ILogger _logger;

	private UserContext _userContext;
}
