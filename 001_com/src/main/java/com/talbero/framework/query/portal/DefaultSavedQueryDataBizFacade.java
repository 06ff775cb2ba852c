/*
 * Creates or updates saved queries owned either by a named user, as private queries, or by a named
 * role. Both entry points resolve the owner through the security DAO and fail if the owner is
 * unknown. They then look up a query by owner and name, build a new one when nothing matches, and
 * hand it to a shared step that applies the field changes and saves. The DAO and Hibernate API are
 * injected through setters and must be set before any call.
 */
package com.talbero.framework.query.portal;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;

public class DefaultSavedQueryDataBizFacade implements ISavedQueryDataBizFacade
{
	@Override
	public Serializable createOrUpdatePrivateSavedQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, String inUserId, String inQueryName, FieldChanges inFieldChanges) {
		BaseUser userByName = _securityDAO.findUserByUid(inUserId);
		// An unknown user id aborts with a programming failure rather than a message in the
		// collector.
		if (userByName == null) {
			throw BizFailure.createProgrammingFailure("User " + inUserId + "does not exist.");
		}

		DomainQuery dq = QueryUtils.createDomainQuery("SimpleSavedQuery");
		dq.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_BUSER_GKEY, userByName.getBuserGkey()));
		dq.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_NAME, inQueryName));
		// Requiring a null role restricts the match to private queries, so a role-scoped query
		// with the same name and user is not picked up.
		dq.addDqPredicate(PredicateFactory.isNull(SimpleSavedQueryField.QUERY_ROLE_GKEY));


		SimpleSavedQuery savedQuery = (SimpleSavedQuery) _hibernateApi.getUniqueEntityByDomainQuery(dq);
		boolean isNewQuery = false;
		// Only a new query gets its name and owner set here; an existing one keeps them unless the
		// field changes alter them.
		if (savedQuery == null) {
			isNewQuery = true;
			savedQuery = new SimpleSavedQuery();
			savedQuery.setQueryName(inQueryName);
			savedQuery.setQueryBuserGkey(userByName);
		}
		applyAndSaveQuery(savedQuery, isNewQuery, inFieldChanges);
		return savedQuery.getGkey();
	}


	@Override
	public Serializable createOrUpdateRoleScopedSavedQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, String inRoleName, String inQueryName, FieldChanges inFieldChanges) {
		SecRole roleByName = _securityDAO.findRoleByName(inRoleName);
		if (roleByName == null) {
			throw BizFailure.createProgrammingFailure("Role " + inRoleName + "does not exist.");
		}

		DomainQuery dq = QueryUtils.createDomainQuery("SimpleSavedQuery");
		// No user condition here, so any query with this role and name matches, whatever its user.
		dq.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_ROLE_GKEY, roleByName.getRoleGkey()));
		dq.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_NAME, inQueryName));

		SimpleSavedQuery savedQuery = (SimpleSavedQuery) _hibernateApi.getUniqueEntityByDomainQuery(dq);
		boolean isNewQuery = false;
		if (savedQuery == null) {
			isNewQuery = true;
			savedQuery = new SimpleSavedQuery();
			savedQuery.setQueryName(inQueryName);
			savedQuery.setQueryRoleGkey(roleByName);
		}

		applyAndSaveQuery(savedQuery, isNewQuery, inFieldChanges);
		return savedQuery.getGkey();
	}

	/**
	 * Field changes are applied first, because the saved predicate comes from them. A changed
	 * predicate is saved before the query that references it, and the query itself is saved only
	 * when it is new.
	 */
	private void applyAndSaveQuery(SimpleSavedQuery inTargetQuery, boolean inIsNewQuery, FieldChanges inFieldChanges) {
		inTargetQuery.applyFieldChanges(inFieldChanges);

		// A changed predicate is saved first so the query can reference it
		if ( inFieldChanges.hasFieldChange(FrameworkBizMetafield.QUERY_PREDICATE_VAO)) {
			_hibernateApi.save(inTargetQuery.getQueryPredicate());
		}
		if (inIsNewQuery) {
			_hibernateApi.save(inTargetQuery);
		}
	}



	/**
	 * Setter injection; both fields stay null until these are called.
	 */
	public void setSecurityDAO(SecurityDAO inSecurityDAO) {
		this._securityDAO = inSecurityDAO;
	}

	public void setHibernateApi(HibernateApi inHibernateApi) {
		_hibernateApi = inHibernateApi;
	}

	private HibernateApi _hibernateApi;
	private SecurityDAO _securityDAO;
}
