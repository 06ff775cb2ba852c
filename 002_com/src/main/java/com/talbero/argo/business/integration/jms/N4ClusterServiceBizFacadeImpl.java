/*
 * Creates or updates a persisted cluster-service record from a set of field changes. The key
 * change is a slash-separated String of oprid, complexid, faclid and yardid, which becomes scope
 * coordinates. Their most specific level and gkey, plus the type and the name if not empty, look
 * up at most one existing ClusterService. A found record is changed in place from whichever listed
 * fields appear among the changes; a new one first gets scope, type and name, then the same
 * updates, and is saved. The method returns null in every case, and exceptions are logged, not
 * thrown.
 */
package com.talbero.argo.business.integration.jms;

import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.carina.diagnostic.remote.DefaultClusterServiceBizFacadeImpl;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class N4ClusterServiceBizFacadeImpl extends DefaultClusterServiceBizFacadeImpl {
	@Override
	public Serializable addOrUpdateClusterService(UserContext inUserContext, MessageCollector inOutMessageCollector, FieldChanges inChanges) {
		try {
			FieldChange keyField = inChanges.getFieldChange(FrameworkBizMetafield.CLUSTER_SERVICE_KEY);
			// A missing key change or a null new value ends the call at once with no lookup.
			if(keyField == null || keyField.getNewValue() == null) {
				return null;
			}
			// scope is derived from the ClusterServiceKey
			Object key = keyField.getNewValue();
			if(key instanceof String) {
				//String oprid, String complexid, String faclid, String yardid
				StringTokenizer st = new StringTokenizer((String)key, "/");
				String opr = st.nextToken();
				String cpx = st.nextToken();
				String fcy = st.nextToken();
				String yrd = st.nextToken();
				ScopeCoordinates coords = N4EntityScoper.buildScopeCoordinates(opr, cpx, fcy, yrd);
				// Scope level and gkey are those of the most specific coordinate given, and both
				// become lookup criteria and the new record's scope.
				int scopeLevel = coords.getMostSpecificScopeLevel();
				String scopeGkey = String.valueOf(coords.getCurrentScopeGkey());

				String type = (String)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_TYPE).getNewValue();
				String name = (String)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_NAME).getNewValue();

				// Now find if there is a ClusterService with given scope, type and name
				DomainQuery dq = QueryUtils.createDomainQuery("ClusterService")
						.addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_SCOPE_LEVEL, scopeLevel))
						.addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_SCOPE_GKEY, scopeGkey))
						.addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_TYPE, type));
				// With a null or empty name the lookup matches on scope and type alone, and a new
				// record takes that name as given.
				if(!StringUtils.isEmpty(name)) {
					dq.addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_NAME, name));
				}

				boolean isNewService = false;
				// A null result means no record matches, so one is built from the same scope, type
				// and name the query used.
				ClusterService service = (ClusterService)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
				if(service == null) {
					isNewService = true;
					service = new ClusterService();
					// define scope, type, name
					service.setClusterServiceScopeLevel(new Long(scopeLevel));
					service.setClusterServiceScopeGkey(String.valueOf(scopeGkey));
					service.setClusterServiceType(type);
					service.setClusterServiceName(name);
				}
				// apply the changes
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_STATUS)) {
					service.setClusterServiceStatus((String)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_STATUS).getNewValue());
				}
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_I_P_ADDRESS)) {
					service.setClusterServiceIPAddress((String)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_I_P_ADDRESS).getNewValue());
				}
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_PORT)) {
					// Values are cast to the field's type, so a change of another type throws
					// ClassCastException and is logged by the catch below.
					service.setClusterServicePort((Integer)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_PORT).getNewValue());
				}
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_VERSION)) {
					service.setClusterServiceVersion((String)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_VERSION).getNewValue());
				}
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_INFO)) {
					service.setClusterServiceInfo((String)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_INFO).getNewValue());
				}
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_STARTUP_TIME)) {
					service.setClusterServiceStartupTime((Date)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_STARTUP_TIME).getNewValue());
				}
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME)) {
					service.setClusterServiceHeartBeatTime((Date)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME).getNewValue());
				}
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_ACTIVITY_TIME)) {
					service.setClusterServiceActivityTime((Date)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_ACTIVITY_TIME).getNewValue());
				}
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_SHUTDOWN_TIME)) {
					service.setClusterServiceShutdownTime((Date)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_SHUTDOWN_TIME).getNewValue());
				}
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_USER_NAME)) {
					service.setClusterServiceUserName((String)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_USER_NAME).getNewValue());
				}
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_MEMORY_USED)) {
					service.setClusterServiceMemoryUsed((Long)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_MEMORY_USED).getNewValue());
				}
				if(inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_MEMORY_MAX)) {
					service.setClusterServiceMemoryMax((Long)inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_MEMORY_MAX).getNewValue());
				}

				// Only a new record is saved explicitly; a found one is just changed in place
				// here.
				if(isNewService) {
					Roastery.getHibernateApi().save(service);
				}


			} else {
				// Reached when the key value is not a String; the call logs and returns null.
				LOGGER.error("addOrUpdateClusterService field changes contains no key: " + keyField);
			}

		} catch(Exception e) {
			// Any failure, including bad key format or type mismatches, is logged here and the
			// method still returns null.
			LOGGER.error("addOrUpdateClusterService error", e);
		}

		return null;
	}

	private static final Logger LOGGER = Logger.getLogger(N4ClusterServiceBizFacadeImpl.class);
}
