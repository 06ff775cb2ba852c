/*
 * Reads a user's saved queries and keeps, for each form, the saved query that user last applied
 * there. A saved query is loaded by key, or by name, in which case only queries owned by the
 * caller's user match. The last-used filters are read as a map from form id to filter value. They
 * are written back in two passes: first over the user's existing preference rows, then over the
 * forms that have no row yet. Both filter methods build their lookup through the same private
 * domain query, which selects the user's preference rows with their form id and filter fields.
 */
package com.talbero.framework.query.portal;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.query.business.user.UserOptionFormFilterPrefs;
import com.talbero.framework.query.common.api.ISavedQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DefaultSavedQueryBizFacade implements ISavedQueryBizFacade {


	@Override
	public ISavedQuery getSavedQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inSimpleSavedQueryGKey) {
		HibernateApi hibernateApi = HibernateApi.getInstance();

		SimpleSavedQuery query = hibernateApi.load(SimpleSavedQuery.class, inSimpleSavedQueryGKey);

		return query;
	}
	
	@Override
	@Nullable
	public ISavedQuery getSavedQueryByName(UserContext inUserContext, MessageCollector inOutMessageCollector, String inSavedQueryName) {
		HibernateApi hibernateApi = HibernateApi.getInstance();

		// Only queries owned by the caller's user match, so a query of the same name owned by
		// another user is not returned.
		DomainQuery dq = QueryUtils.createDomainQuery("SimpleSavedQuery")
				.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_NAME, inSavedQueryName))
				.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_BUSER_GKEY, inUserContext.getUserGkey()));
		// Annotated nullable, so callers get null when the user has no query of that name.
		SimpleSavedQuery query = (SimpleSavedQuery) hibernateApi.getUniqueEntityByDomainQuery(dq);
		
		return query;
	}

	@Override
	public Map getLastUsedFiltersForForms(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inUserGkey) {
		// Keys are form ids and values are last-used filter field values; if two rows share a form
		// id, the later row overwrites the earlier one.
		Map map = new HashMap();
		DomainQuery dq = getUserQueriesForFormsDomainQuery(inUserGkey);

		QueryResult filtersByForms = HibernateApi.getInstance().findValuesByDomainQuery(dq);
		for(int i=0;i<filtersByForms.getCurrentResultCount();i++) {
			ValueHolder vo = filtersByForms.getValueHolder(i);
			map.put(vo.getFieldValue(SimpleSavedQueryField.USRFILT_FORM_ID),vo.getFieldValue(SimpleSavedQueryField.USRFILT_LAST_USED_FILTER));
		}
		return map;
	}

	/**
	 * Limits the preference rows to one user and selects only the form id and last-used filter
	 * fields. The read path consumes these as values, while the update path loads them as
	 * entities.
	 */
	private DomainQuery getUserQueriesForFormsDomainQuery(Serializable inUserGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("UserOptionFormFilterPrefs");
		dq.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.USRFILT_USER,inUserGkey));
		dq.addDqField(SimpleSavedQueryField.USRFILT_FORM_ID);
		dq.addDqField(SimpleSavedQueryField.USRFILT_LAST_USED_FILTER);
		return dq;
	}

	//Given form query map for updating the saved query applicable for a form
	@Override
	public void updateLastUsedFiltersForForms(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inUserGkey, Map inFormQueryMap) {
		// The copy lets handled forms be removed while the caller's map stays intact. Whatever
		// keys remain after the first loop are forms with no stored row.
		Map formQueryMap = new HashMap(inFormQueryMap);
		DomainQuery dq = getUserQueriesForFormsDomainQuery(inUserGkey);
		HibernateApi hibernateApi = HibernateApi.getInstance();
		List currentDBValues = hibernateApi.findEntitiesByDomainQuery(dq);
		//Update the existing formfilter preferences

		for(Iterator iterator = currentDBValues.iterator();iterator.hasNext();) {
			UserOptionFormFilterPrefs formFilter = (UserOptionFormFilterPrefs) iterator.next();
			String formId = formFilter.getUsrfiltFormId();
			// Forms absent from the request keep their stored filter untouched.
			if(inFormQueryMap.containsKey(formId)) {
				Serializable queryGkey = (Serializable) inFormQueryMap.get(formId);
				// A null key in the request clears the filter on an existing row.
				if(queryGkey == null ) {
					formFilter.setUsrfiltLastUsedFilter(null);
				}else if (formFilter.getUsrfiltLastUsedFilter() != hibernateApi.get(SimpleSavedQuery.class,queryGkey)) {
					SimpleSavedQuery filter = (SimpleSavedQuery)hibernateApi.get(SimpleSavedQuery.class,queryGkey);
					if(filter != null ) {
						formFilter.setUsrfiltLastUsedFilter(filter);
					}else {
						// When the requested query no longer loads, the row keeps its previous
						// filter and only a warning is logged.
						LOGGER.warn("Cannot update "+formId+" as requested filter no longer exists");
					}
				}
				//Remove this from new map
				formQueryMap.remove(formId);
			}
		}

		//Add new entry for forms that are not yet recorded with saved query
		for(Iterator iterator = formQueryMap.keySet().iterator();iterator.hasNext();) {
			String formId = (String) iterator.next();
			Serializable queryGkey = (Serializable) formQueryMap.get(formId);
			if(queryGkey == null) {
				//Do not add any entry for a cleared filter
				continue;
			}
			SimpleSavedQuery filter = (SimpleSavedQuery)hibernateApi.get(SimpleSavedQuery.class,queryGkey);
			if(filter != null ) {
				UserOptionFormFilterPrefs newFormFilter = new UserOptionFormFilterPrefs();
				newFormFilter.setUsrfiltFormId(formId);
				newFormFilter.setUsrfiltLastUsedFilter(filter);
				newFormFilter.setFieldValue(SimpleSavedQueryField.USRFILT_USER,inUserGkey);
				// Only newly built rows are passed to save here; existing rows are changed through
				// their setters alone.
				hibernateApi.save(newFormFilter);
			}else {
				LOGGER.warn("Cannot be add filter for "+formId+"since filter does not exist");
			}
		}
	}
	private static final Logger LOGGER = Logger.getLogger(DefaultSavedQueryBizFacade.class);
}
