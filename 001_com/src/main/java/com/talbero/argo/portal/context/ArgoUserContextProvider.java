package com.talbero.argo.portal.context;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.security.BizGkeysByRole;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.AbstractUserContextProvider;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.BeanFactory;

/**
 * Creates {@link ArgoUserContext}s. The user id names an argo user; its gkey, locale, time zone and
 * sleep delay are carried into the context when the user is found.
 */
public class ArgoUserContextProvider extends AbstractUserContextProvider {

	@Override
	public UserContext createUserContext(Object inAuthObject, String inUserId, ScopeCoordinates inScopeCoordinates) {
		Object userGkey = inAuthObject;
		ArgoUser user = null;
		BizGkeysByRole[] bizGkeysByRole = new BizGkeysByRole[1];
		if (inUserId != null && !SYSTEM_UID.equals(inUserId) && !GUEST_UID.equals(inUserId)) {
			user = findUser(inUserId, bizGkeysByRole);
			if (user != null && userGkey == null) {
				userGkey = user.getBuserGkey();
			}
		}
		// a user not yet at a scope works at the broadest scope allowed to the user, else at the global scope
		ArgoUserContext context = new ArgoUserContext(userGkey, inUserId, inScopeCoordinates != null ? inScopeCoordinates
				: user != null ? user.getBroadestAllowedScope() : ScopeCoordinates.GLOBAL_SCOPE);
		if (user != null) {
			context.setUserBizGkeysByRole(bizGkeysByRole[0]);
			context.setBroadestAllowedScope(user.getBroadestAllowedScope());
			if (StringUtils.isNotBlank(user.getBuserLocaleLanguage())) {
				context.setUserLocale(new Locale(user.getBuserLocaleLanguage(),
						StringUtils.defaultString(user.getBuserLocaleCountry())));
			}
			if (StringUtils.isNotBlank(user.getBuserTimeZone())) {
				context.setTimeZone(TimeZone.getTimeZone(user.getBuserTimeZone()));
			} else {
				TimeZone scopeTimeZone = findScopeTimeZone(context.getScopeCoordinate());
				if (scopeTimeZone != null) {
					context.setTimeZone(scopeTimeZone);
				}
			}
			if (user.getBuserSleepDelaySecs() != null) {
				context.setSleepDelaySecs(user.getBuserSleepDelaySecs().longValue());
			}
			if (user.getArgouserHorizonDays() != null) {
				context.setHorizonDays(user.getArgouserHorizonDays().intValue());
			}
		} else if (SYSTEM_UID.equals(inUserId)) {
			// the system user has no time zone of its own either: at a scope it works in the scope's
			TimeZone scopeTimeZone = findScopeTimeZone(context.getScopeCoordinate());
			if (scopeTimeZone != null) {
				context.setTimeZone(scopeTimeZone);
			}
		}
		return context;
	}

	/**
	 * Outside a session (at login, or before any transaction of the thread) the user is read in a
	 * transaction of its own, run as the system user. The business units the user is affiliated
	 * with are read with it, so that scoping the context's queries does not read the user again.
	 */
	private ArgoUser findUser(final String inUserId, final BizGkeysByRole[] outBizGkeysByRole) {
		Callable<ArgoUser> lookup = () -> {
			ArgoUser user = ArgoUser.findArgoUser(inUserId);
			outBizGkeysByRole[0] = user == null ? null : user.getAffiliatedBizUnitGkeysByRole();
			return user;
		};
		if (HibernateApi.getInstance().getCurrentSession() != null) {
			try {
				return lookup.call();
			} catch (Exception e) {
				throw BizFailure.wrap(e);
			}
		}
		return new PersistenceTemplate<ArgoUser>(getSystemUserContext()).invokeCallable(lookup).getResult();
	}

	/**
	 * The time zone of the facility of the scope (its complex's when it has none), else of the
	 * complex; null above the complex level.
	 */
	private TimeZone findScopeTimeZone(final ScopeCoordinates inScope) {
		final Serializable fcyGkey = inScope.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3);
		final Serializable cpxGkey = inScope.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_2);
		if (fcyGkey == null && cpxGkey == null) {
			return null;
		}
		Callable<TimeZone> lookup = () -> fcyGkey != null ? Facility.hydrate(fcyGkey).getTimeZone() : Complex.hydrate(cpxGkey).getTimeZone();
		if (HibernateApi.getInstance().getCurrentSession() != null) {
			try {
				return lookup.call();
			} catch (Exception e) {
				throw BizFailure.wrap(e);
			}
		}
		return new PersistenceTemplate<TimeZone>(getSystemUserContext()).invokeCallable(lookup).getResult();
	}

	@Override
	public UserContext createGuestUserContext() {
		return new ArgoUserContext(null, GUEST_UID, null);
	}

	/**
	 * @return the system user context at the scope of the given operator, complex, facility or yard
	 */
	public UserContext getSystemUserContextForScope(ScopeEnum inScope, Serializable inScopeGkey, BeanFactory inBeanFactory) {
		return getSystemUserContext(ContextHelper.getScopeCoordinates(inScope, inScopeGkey));
	}
}
