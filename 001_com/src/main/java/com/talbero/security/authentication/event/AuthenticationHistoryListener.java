/*
 * Records logins, logouts, authentication failures and node shutdowns in the authentication
 * history table. onApplicationEvent filters by event type and a configuration flag, then
 * dispatches to one register method per kind, each doing its work in a transaction under the
 * system user context. A successful login creates a row keyed by the secure session id, a later
 * logout finds that row by the same id to stamp its logout time, and a shutdown closes every
 * still-open row of the named node.
 */
package com.talbero.security.authentication.event;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.security.SecurityField;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.details.IAuthenticationDetails;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.authentication.AuthenticationHistory;
import com.talbero.security.business.user.BaseUser;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.security.Authentication;
import org.springframework.security.AuthenticationException;
import org.springframework.security.event.authentication.AbstractAuthenticationEvent;
import org.springframework.security.event.authentication.AuthenticationFailureBadCredentialsEvent;
import org.springframework.security.event.authentication.AuthenticationFailureCredentialsExpiredEvent;
import org.springframework.security.event.authentication.AuthenticationFailureDisabledEvent;
import org.springframework.security.event.authentication.AuthenticationFailureLockedEvent;
import org.springframework.security.userdetails.UsernameNotFoundException;

/**
 * Listens for Authentication Related fireEvents and registers them in the authentication history table.
 */
@SuppressWarnings("unchecked")
public class AuthenticationHistoryListener implements ApplicationListener {

	/**
	 * Web service, REST and backend sessions are not recorded as successful logins; a context
	 * without authentication details is still recorded.
	 */
	protected boolean shouldSkipRegisteringSuccess(SuccessfulLoginEvent inAuthEvent) {
		ISecurityContext securityContext = inAuthEvent.getSecurityContext();
		IAuthenticationDetails details = securityContext.getAuthenticationDetails();
		if (details != null) {
			SessionTypeEnum sessionType = details.getSessionType();
			if (SessionTypeEnum.WEBSERVICE.equals(sessionType) || SessionTypeEnum.REST.equals(sessionType) || SessionTypeEnum.BACKEND.equals(sessionType)) {
				return true;
			}
		}
		return false;
	}

	public void onApplicationEvent(ApplicationEvent inEvent) {

		// Unrelated application events return here before the configuration flag is read.
		if (!(
				(inEvent instanceof CarinaAbstractAuthenticationEvent)
				|| (inEvent instanceof AbstractAuthenticationEvent)
				||
				inEvent instanceof ShutdownEvent
		)) {
			return;
		}

		// Nothing is written while the AUTHENTICATION_EVENT_TO_DB setting is off for the system
		// user context.
		if (!FrameworkConfig.AUTHENTICATION_EVENT_TO_DB.isOn(UserContextUtils.getSystemUserContext())) {
			return;
		}

		if (inEvent instanceof SuccessfulLoginEvent) {
			registerSuccess((SuccessfulLoginEvent) inEvent);
		} else if (inEvent instanceof LogoutEvent) {
			registerLogout((LogoutEvent) inEvent);
		} else if (inEvent instanceof AuthenticationFailureBadCredentialsEvent) {
			// A bad-credentials event carrying UsernameNotFoundException means the user id did not
			// resolve, so it is recorded as BAD_USERID; any other exception is recorded as a wrong
			// password.
			AuthenticationException exception = ((AuthenticationFailureBadCredentialsEvent) inEvent).getException();
			if (exception instanceof UsernameNotFoundException) {
				registerFailure((AuthenticationFailureBadCredentialsEvent) inEvent, AuthenticationStatusEnum.BAD_USERID);
			}
			else {
				registerFailure((AuthenticationFailureBadCredentialsEvent) inEvent, AuthenticationStatusEnum.BAD_PASSWORD);
			}
		} else if (inEvent instanceof AuthenticationFailureDisabledEvent) {
			// Disabled, locked and expired-credential failures are all recorded as INACTIVE_USER.
			registerFailure((AuthenticationFailureDisabledEvent) inEvent, AuthenticationStatusEnum.INACTIVE_USER);
		} else if (inEvent instanceof AuthenticationFailureLockedEvent) {
			registerFailure((AuthenticationFailureLockedEvent) inEvent, AuthenticationStatusEnum.INACTIVE_USER);
		} else if (inEvent instanceof AuthenticationFailureCredentialsExpiredEvent) {
			registerFailure((AuthenticationFailureCredentialsExpiredEvent) inEvent, AuthenticationStatusEnum.INACTIVE_USER);
		} else if (inEvent instanceof ShutdownEvent) {
			registerShutdownEvent((ShutdownEvent) inEvent);
		}
	}

	/**
	 * The context must carry a session id whose gkey is a Long and user details with a gkey; a
	 * system context would throw in getUserDetails.
	 */
	protected void registerSuccess(final SuccessfulLoginEvent inAuthEvent) {

		final ISecurityContext securityContext = inAuthEvent.getSecurityContext();
		IAuthenticationDetails authenticationDetails = securityContext.getAuthenticationDetails();

		// Skipped sessions return before any transaction is opened.
		if (shouldSkipRegisteringSuccess(inAuthEvent)) {
			return;
		}
		PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				AuthenticationHistory persistentAuthEvent = createHistoryEvent(securityContext.getAuthentication(), inAuthEvent.getTimestamp());
				persistentAuthEvent.setFieldValue(SecurityField.AUTHHIST_USER, securityContext.getUserDetails().getUserGkey());
				persistentAuthEvent.setAuthhistStatus(AuthenticationStatusEnum.SUCCESS);
				// This stored session id is the key registerLogout later queries on to find this
				// row.
				persistentAuthEvent.setAuthhistSecureSessionId((Long)securityContext.getSecuritySessionId().toGkey());
				getHibernateApi().save(persistentAuthEvent);
			}
		});
		if (mc.hasError()) {
			LOGGER.error("Failed recording of successful authentication : " + mc);
		}
	}


	protected void registerLogout(final LogoutEvent inAuthEvent) {
		final ISecurityContext securityContext = inAuthEvent.getSecurityContext();

		PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				DomainQuery dq = QueryUtils.createDomainQuery(AuthenticationHistory.class.getSimpleName());
				dq.addDqPredicate(PredicateFactory.eq(SecurityField.AUTHHIST_SECURE_SESSION_ID, securityContext.getSecuritySessionId().toGkey()));

				List entitiesByDomainQuery = getHibernateApi().findEntitiesByDomainQuery(dq);
				// Zero or several rows for the session leave history unchanged, for example when
				// the login was skipped by shouldSkipRegisteringSuccess or recording was off at
				// login time.
				if (entitiesByDomainQuery.size() != 1) {
					return;
				}

				AuthenticationHistory persistentAuthEvent = (AuthenticationHistory) entitiesByDomainQuery.get(0);
				// No save call follows; the change relies on the entity loaded in this transaction
				// being updated on commit, as in the shutdown handler.
				persistentAuthEvent.setAuthhistLogoutTime(new Date(inAuthEvent.getTimestamp()));
			}
		});
		if (mc.hasError()) {
			LOGGER.error("Failed recording of logout: " + mc);
		}
	}

	/**
	 * Sets IP address and session type only when the Authentication's details are
	 * IAuthenticationDetails. Login time comes from the event timestamp in milliseconds and the
	 * node from the cluster node utility; for failures the login time is that of the failed
	 * attempt.
	 */
	private AuthenticationHistory createHistoryEvent(Authentication inAuthentication, long inTimestamp) {
		AuthenticationHistory persistentAuthEvent = new AuthenticationHistory();
		Object details = inAuthentication.getDetails();
		if (details instanceof IAuthenticationDetails) {
			IAuthenticationDetails authDetails = (IAuthenticationDetails) details;
			persistentAuthEvent.setAuthhistIpAddress(ZFrameworkUtils.getFormattedIpAddress(authDetails.getIpAddress()));
			persistentAuthEvent.setAuthhistSessionType(authDetails.getSessionType());
		}
		persistentAuthEvent.setAuthhistLoginTime(new Date(inTimestamp));
		persistentAuthEvent.setAuthhistNode(ClusterNodeUtils.getDefinedExecutionNode());
		return persistentAuthEvent;
	}

	/**
	 * For any reason except BAD_USERID the row is linked to the user found by the submitted name;
	 * for BAD_USERID no such user exists, so the name goes into the note instead, e.g. "bad
	 * name=jdoe".
	 */
	private void registerFailure(final AbstractAuthenticationEvent inEventCarina, final AuthenticationStatusEnum inReason) {
		PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				AuthenticationHistory persistentAuthEvent = createHistoryEvent(inEventCarina.getAuthentication(), inEventCarina.getTimestamp());
				persistentAuthEvent.setAuthhistStatus(inReason);

				if (inReason != AuthenticationStatusEnum.BAD_USERID) {
					SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");
					BaseUser userByUid = dao.findUserByUid(inEventCarina.getAuthentication().getName());
					persistentAuthEvent.setAuthhistUser(userByUid);
				} else {
					persistentAuthEvent.setAuthhistNote("bad name=" + inEventCarina.getAuthentication().getName());
				}
				getHibernateApi().save(persistentAuthEvent);
			}
		});
		if (mc.hasError()) {
			LOGGER.error("Failed recording of authentication failure: " + mc);
		}
	}

	/**
	 * Closes every row with no logout time that belongs to the node named by the event, marking
	 * each with AUTHHIST_NOTE; errors collected here are not logged.
	 */
	protected void registerShutdownEvent(final ShutdownEvent inAuthEvent) {
		PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		cb.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				DomainQuery domainQuery = QueryUtils.createDomainQuery(AuthenticationHistory.class.getSimpleName())
						.addDqPredicate(PredicateFactory.isNull(SecurityField.AUTHHIST_LOGOUT_TIME))
						.addDqPredicate(PredicateFactory.eq(SecurityField.AUTHHIST_NODE, inAuthEvent.getNodeName()));
				List<AuthenticationHistory> historyList = HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
				if (historyList.isEmpty()) {
					return;
				}

				for (AuthenticationHistory authHis : historyList) {
					// Each closed row gets the current time, not the event's timestamp.
					authHis.setAuthhistLogoutTime(new Date(System.currentTimeMillis()));
					authHis.setAuthhistNote(AUTHHIST_NOTE);
				}
			}
		});
	}

	private static final Logger LOGGER = Logger.getLogger(AuthenticationHistoryListener.class);
	private static final String AUTHHIST_NOTE = "user got logged out as a result of node shutdown";
}
