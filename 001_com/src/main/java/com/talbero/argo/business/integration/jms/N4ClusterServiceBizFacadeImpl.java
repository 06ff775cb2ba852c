/*
 * Records or refreshes a ClusterService row from a set of field changes. addOrUpdateClusterService
 * reads a slash-separated key and turns its four parts into scope coordinates. It then looks up
 * the service matching that scope, its type and, if one is given, its name. When nothing matches,
 * it builds a new ClusterService from those values. It then copies each status, address, timing,
 * user and memory change that is present onto the entity, saves the entity only if it is new, logs
 * every failure instead of throwing it, and returns null on every path.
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
import org.jetbrains.annotations.Nullable;

public class N4ClusterServiceBizFacadeImpl extends DefaultClusterServiceBizFacadeImpl {

	@Nullable
	@Override
	public Serializable addOrUpdateClusterService( UserContext inUserContext, MessageCollector inOutMessageCollector, FieldChanges inChanges ) {

		try {

			// The key change is required; without it, or with a null new value, nothing is looked
			// up or written.
			final FieldChange keyField = inChanges.getFieldChange( FrameworkBizMetafield.CLUSTER_SERVICE_KEY );

			if ( keyField == null || keyField.getNewValue() == null ) {
				return null;
			}

			final Object key = keyField.getNewValue();

			if ( key instanceof String ) {
				// key format: operator/complex/facility/yard
				final StringTokenizer st = new StringTokenizer( ( String ) key, "/" );
				// Example: key "OPR/CPX/FCY/YRD" gives opr=OPR, cpx=CPX, fcy=FCY and yrd=YRD.
				// StringTokenizer skips empty tokens, so "OPR//FCY/YRD" yields only three tokens
				// and the fourth nextToken throws NoSuchElementException, which the catch below
				// logs. Tokens past the fourth are ignored.
				final String opr = st.nextToken();
				final String cpx = st.nextToken();
				final String fcy = st.nextToken();
				final String yrd = st.nextToken();

				final ScopeCoordinates coords =
						N4EntityScoper.buildScopeCoordinates( opr, cpx, fcy, yrd );

				// The lookup matches on the coordinates' most specific scope level and that
				// scope's gkey as a string, the same two values a new service is given below.
				final int scopeLevel = coords.getMostSpecificScopeLevel();
				final String scopeGkey = String.valueOf( coords.getCurrentScopeGkey() );

				// If the type or name change is absent and getFieldChange yields null, this call
				// throws and the catch below logs the exception.
				final String type = ( String ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_TYPE ).getNewValue();
				final String name = ( String ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_NAME ).getNewValue();

				final DomainQuery dq = QueryUtils.createDomainQuery( "ClusterService" )
						.addDqPredicate( PredicateFactory.eq( SystemField.CLUSTER_SERVICE_SCOPE_LEVEL, scopeLevel ) )
						.addDqPredicate( PredicateFactory.eq( SystemField.CLUSTER_SERVICE_SCOPE_GKEY, scopeGkey ) )
						.addDqPredicate( PredicateFactory.eq( SystemField.CLUSTER_SERVICE_TYPE, type ) );

				// A null or empty name adds no name filter, so the match is on scope and type
				// alone, and a new service is created with that null or empty name.
				if ( !StringUtils.isEmpty( name ) ) {
					dq.addDqPredicate( PredicateFactory.eq( SystemField.CLUSTER_SERVICE_NAME, name ) );
				}

				boolean isNewService = false;
				// A null result means no row matched, which leads to the create path.
				ClusterService service = ( ClusterService ) Roastery.getHibernateApi().getUniqueEntityByDomainQuery( dq );
				if ( service == null ) {
					isNewService = true;
					service = new ClusterService();
					service.setClusterServiceScopeLevel( ( long ) scopeLevel );
					service.setClusterServiceScopeGkey( String.valueOf( scopeGkey ) );
					service.setClusterServiceType( type );
					service.setClusterServiceName( name );
				}

				// Only changes present in inChanges are applied, so an update keeps every other
				// stored value. Each cast must match the new value's type (String, Integer, Date
				// or Long), or a ClassCastException is thrown and logged by the catch below.
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_STATUS ) ) {
					service.setClusterServiceStatus( ( String ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_STATUS ).getNewValue() );
				}
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_I_P_ADDRESS ) ) {
					service.setClusterServiceIPAddress( ( String ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_I_P_ADDRESS ).getNewValue() );
				}
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_PORT ) ) {
					service.setClusterServicePort( ( Integer ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_PORT ).getNewValue() );
				}
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_VERSION ) ) {
					service.setClusterServiceVersion( ( String ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_VERSION ).getNewValue() );
				}
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_INFO ) ) {
					service.setClusterServiceInfo( ( String ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_INFO ).getNewValue() );
				}
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_STARTUP_TIME ) ) {
					service.setClusterServiceStartupTime( ( Date ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_STARTUP_TIME ).getNewValue() );
				}
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME ) ) {
					service.setClusterServiceHeartBeatTime( ( Date ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME ).getNewValue() );
				}
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_ACTIVITY_TIME ) ) {
					service.setClusterServiceActivityTime( ( Date ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_ACTIVITY_TIME ).getNewValue() );
				}
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_SHUTDOWN_TIME ) ) {
					service.setClusterServiceShutdownTime( ( Date ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_SHUTDOWN_TIME ).getNewValue() );
				}
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_USER_NAME ) ) {
					service.setClusterServiceUserName( ( String ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_USER_NAME ).getNewValue() );
				}
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_MEMORY_USED ) ) {
					service.setClusterServiceMemoryUsed( ( Long ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_MEMORY_USED ).getNewValue() );
				}
				if ( inChanges.hasFieldChange( SystemField.CLUSTER_SERVICE_MEMORY_MAX ) ) {
					service.setClusterServiceMemoryMax( ( Long ) inChanges.getFieldChange( SystemField.CLUSTER_SERVICE_MEMORY_MAX ).getNewValue() );
				}
				// Only a new entity is passed to save; an existing one is changed on the loaded
				// instance, and this method makes no explicit save call for it.
				if ( isNewService ) {
					Roastery.getHibernateApi().save( service );
				}
			} else {
				// Reached when the key value is not a String; the key is logged and the method
				// falls through to return null.
				LOGGER.error( "addOrUpdateClusterService field changes contains no key: " + keyField );
			}

		} catch ( Exception e ) {
			// All exceptions, including those from malformed keys and wrong value types, end here,
			// so the caller never sees the failure and gets null.
			LOGGER.error( "addOrUpdateClusterService error", e );
		}

		// The caller gets null on each path, whether the service was created, updated or skipped.
		return null;
	}


	private static final Logger LOGGER = Logger.getLogger( N4ClusterServiceBizFacadeImpl.class );
}
