/*
 * Tests the purge rules of ArgoPurgeManager for seven entity types, each keyed by an entity name
 * string from ENTITY_TO_PURGE_LIST. setUp fills static maps with each entity's expected retention
 * config, description key, named purge query and expected domain query. The first two tests
 * compare those expectations with the purge queries the manager exposes. testDomainQueries sends
 * each entity through validateEntity, which saves a record dated at a cutoff derived from its
 * retention config and checks that the real purge query returns it, then deletes that record in a
 * yard-scoped transaction. Adding an entity means adding its name to the list, to every setUp map
 * and to validateEntity's branch chain.
 */
package com.talbero.argo.business;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoIntegrationField;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.CustomJobTypeEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EcAlarmTypeEnum;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.argo.business.integration.IntegrationServiceMessage;
import com.talbero.argo.business.job.ArgoGroovyJobDefinition;
import com.talbero.argo.business.job.JobExecutionLog;
import com.talbero.argo.business.model.ArgoWebserviceLogEntry;
import com.talbero.argo.business.model.PropertySource;
import com.talbero.argo.business.xps.model.EcAlarm;
import com.talbero.argo.business.xps.model.EcEvent;
import com.talbero.argo.portal.job.GroovyJob;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.framework.business.model.IPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;

/**
 * This class is used to test ArgoPurgeManager - the specifics for each purging rule - purging or not purging.
 * It extends AbstractPurgeManagerQueryTestCase to reuse the toolbox in AbstractPurgeManagerQueryTestCase.
 */

public class ArgoPurgeManagerSaTestSuite
		extends AbstractPurgeManagerQueryTestCase {

	public ArgoPurgeManagerSaTestSuite(String inS) {
		super( inS );
	}

	@Override
	public IPurgeManager getPurgeManager() {
		// A new manager is built on each call, so no state carries over between calls.
		return(new ArgoPurgeManager());
	}

	/**
	 * The JUnit 3 TestSuite built from the class collects every public test method declared here
	 * or inherited.
	 */
	public static Test suite() {
		return(new TestSuite( ArgoPurgeManagerSaTestSuite.class ));
	}

	@Override
	protected void setUp() throws Exception {
		// The parent set-up runs before the maps are filled; the maps are static, so each later
		// setUp writes the same keys again and overwrites the earlier values.
		super.setUp();

		//Populates configration entities list
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put( "JobExecutionLog", ArgoConfig.PURGE_JOB_EXECUTION_LOGS_DAYS_TO_RETAIN );

		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put( "PropertySource", ArgoConfig.PURGE_DATASOURCE_RECORDS_DAYS_TO_RETAIN );
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put( "EcEvent", ArgoConfig.PURGE_EC_EVENT_HOURS_TO_RETAIN );
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put( "ArgoWebserviceLogEntry", ArgoConfig.PURGE_WS_LOG_DAYS_TO_RETAIN );
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put( "IntegrationError", ArgoConfig.PURGE_INTEGRATION_ERRORS_DAYS_TO_RETAIN );
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put( "IntegrationServiceMessage", ArgoConfig.PURGE_INTEGRATION_SERVICE_MESSAGE_DAYS_TO_RETAIN );
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put( "EcAlarm", ArgoConfig.PURGE_EC_ALARMS );

		//Populate description
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put( "JobExecutionLog", ArgoPropertyKeys.PURGE_DESCRIPTION_JOB_EXECUTION_LOG.getKey() );
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put( "PropertySource", ArgoPropertyKeys.PURGE_DESCRIPTION_PROPERTY_SOURCE.getKey() );
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put( "EcEvent", ArgoPropertyKeys.PURGE_DESCRIPTION_EC_EVENT.getKey() );
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put( "ArgoWebserviceLogEntry", ArgoPropertyKeys.PURGE_DESCRIPTION_WEBSERVICE_LOG_ENTRY.getKey() );
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put( "IntegrationError", ArgoPropertyKeys.PURGE_DESCRIPTION_INTEGRATION_ERROR.getKey() );
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put( "IntegrationServiceMessage", ArgoPropertyKeys.PURGE_DESCRIPTION_INTEGRATION_SERVICE_MESSAGE.getKey() );
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put( "EcAlarm", ArgoPropertyKeys.PURGE_DESCRIPTION_EC_ALARM.getKey() );

		//Populates queries list
		ENTITY_PURGE_QUERY_MAP.put( "JobExecutionLog", "ArgoPurgeJobExecutionLog" );
		ENTITY_PURGE_QUERY_MAP.put( "PropertySource", "ArgoPurgePropertySource" );
		ENTITY_PURGE_QUERY_MAP.put( "EcEvent", "ArgoPurgeEcEvent" );
		ENTITY_PURGE_QUERY_MAP.put( "ArgoWebserviceLogEntry", "ArgoPurgeWebserviceLogEntry" );
		ENTITY_PURGE_QUERY_MAP.put( "IntegrationError", "ArgoPurgeIntegrationError" );
		ENTITY_PURGE_QUERY_MAP.put( "IntegrationServiceMessage", "ArgoPurgeIntegrationServiceMessage" );
		ENTITY_PURGE_QUERY_MAP.put( "EcAlarm", "ArgoPurgeEcAlarm" );

		//Populates domain queries list
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put( "JobExecutionLog", getJobExecutionLogDq() );
		// Each expected domain query is rebuilt on every setUp, so its new Date() bound is taken
		// at that setUp rather than at class load.
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put( "PropertySource", getPropertySourceDq() );
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put( "EcEvent", getEcEventDq() );
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put( "ArgoWebserviceLogEntry", getWebServiceLogEntryDq() );
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put( "IntegrationError", getIntegrationErrorDq() );
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put( "IntegrationServiceMessage", getIntegrationServiceMsgDq() );
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put( "EcAlarm", getEcAlarmDq() );
	}

	@Override
	@SuppressWarnings("unchecked")
	public void testPurgeQueriesConfigs() {

		// Every entity's purge query must have exactly the description key and the single config
		// setting registered in setUp; List.equals compares element by element, so an extra or
		// different setting fails the assertion.
		for( String purgeEntity : ENTITY_TO_PURGE_LIST ) {
			LogUtils.forceLogAtInfo( LOGGER, "Processing entity " + purgeEntity );
			PurgeQuery entityPurgeQuery = getPurgeQuery( purgeEntity );
			String description = entityPurgeQuery.getDescription().getKey();
			assertEquals( ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.get( purgeEntity ), description );

			List<Config> settings = entityPurgeQuery.getConfigSettings();
			List<Config> expectedSettings = Collections.singletonList( ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.get( purgeEntity ) );

			assertEquals( expectedSettings, settings );
		}
	}

	@Override
	public void testPurgeDomainQueriesText() {

		// Unlike the config test, this test asserts that the query exists before reading it, then
		// hands both queries to verifyQueryText from the parent class for comparison.
		for( String purgeEntity : ENTITY_TO_PURGE_LIST ) {
			LogUtils.forceLogAtInfo( LOGGER, "Processing entity " + purgeEntity );
			PurgeQuery entityPurgeQuery = getPurgeQuery( purgeEntity );
			assertNotNull( entityPurgeQuery );

			DomainQuery actualDq = entityPurgeQuery.getDomainQuery();

			DomainQuery expectedDq = ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.get( purgeEntity );

			verifyQueryText( actualDq, expectedDq );
		}
	}

	@Override
	public void testDomainQueries() {

		// For each entity a purgeable record is created and verified first; the delete that
		// follows also removes the test data that was just added.
		for( String purgeEntityId : ENTITY_TO_PURGE_LIST ) {
			final Long entityGkey = validateEntity( purgeEntityId );
			assertNotNull( entityGkey );
			LogUtils.forceLogAtInfo( LOGGER, "Processing entity " + purgeEntityId + " with gkey " + entityGkey );
			MessageCollector mc = sessionForYard1111().invoke( new CarinaPersistenceCallback() {
				@Override
				protected void doInTransaction() {
					// The entity name is turned into its mapped class, so one generic get call
					// serves all seven types; carefulDelete then removes the loaded entity inside
					// the same transaction.
					HibernatingEntity entity = (HibernatingEntity)_hibernateApi.get( HiberCache.entityName2EntityClass( purgeEntityId ), entityGkey );
					ArgoUtils.carefulDelete( entity );
				}
			} );
			// The callback's messages must report success, so a delete that fails for any entity
			// fails the whole test.
			assertTrueResponseSuccess( mc );
		}
	}

	/**
	 * Dispatches on the entity name to the matching creator, then proves that the manager's purge
	 * query picks up the new record, and returns that record's gkey.
	 */
	private Long validateEntity( String inEntityName ) {
		assertTrue( "Unsupported entity " + inEntityName, ENTITY_TO_PURGE_LIST.contains( inEntityName ) );
		Long entityGkey = null;
		// The cutoff comes from the entity's retention config through the parent's
		// getValidDateForPurging; each creator writes it into the date field that its purge query
		// filters on.
		final Date cutoff = getValidDateToPurge( inEntityName );

		if( "JobExecutionLog".equals( inEntityName ) ) {
			entityGkey = createJobExecutionLog( cutoff );
		} else if( "PropertySource".equals( inEntityName ) ) {
			entityGkey = createPropertySource( cutoff );
		} else if( "EcEvent".equals( inEntityName ) ) {
			entityGkey = createEcEvent( cutoff );
		} else if( "ArgoWebserviceLogEntry".equals( inEntityName ) ) {
			entityGkey = createWebServiceLog( cutoff );
		} else if( "IntegrationError".equals( inEntityName ) ) {
			entityGkey = createIntegrationError( cutoff );
		} else if( "IntegrationServiceMessage".equals( inEntityName ) ) {
			entityGkey = createIntegrationServiceMessage( cutoff );
		} else if( "EcAlarm".equals( inEntityName ) ) {
			entityGkey = createEcAlarm( cutoff );
		} else {
			// This branch is reached only when a name is in ENTITY_TO_PURGE_LIST but has no
			// creator branch, so the check at the top of the method cannot catch it.
			assertFalse( "Unsupported entity " + inEntityName, true );
		}
		assertNotNull( entityGkey );
		// The check runs against the real purge query from the manager, not against the expected
		// query built in setUp.
		verifyEntityValidToPurge( entityGkey, inEntityName );
		return entityGkey;
	}

	/**
	 * Each creator follows the same pattern: it saves inside a PersistenceTemplate under the yard
	 * 1111 test user, passes the gkey out through setResult, and reads it back with getResult
	 * after the callback's success is asserted.
	 */
	private Long createEcAlarm(final Date inCutOff) {
		PersistenceTemplate pt = new PersistenceTemplate( getTestUserContextAtYrd1111() );
		MessageCollector mc = pt.invoke( new CarinaPersistenceCallback() {
			@Override
            protected void doInTransaction() {
				EcAlarm ecAlarm = new EcAlarm();
				ecAlarm.setEcalarmSubjectName( "testing ecAlarm" );
				ecAlarm.setEcalarmSubjectType( 1L );
				ecAlarm.setEcalarmPosition( "POS" );
				ecAlarm.setEcalarmAlarmTime( new Date() );
				ecAlarm.setEcalarmCheId( "CH01" );
				ecAlarm.setEcalarmUserName( "admin" );
				ecAlarm.setEcalarmDescription( "testing whether ecAlarm persists" );
				// The alarm time is set to now and then overwritten with the cutoff, so the stored
				// time is the cutoff; the GENERAL subtype matches the equality predicate in the
				// expected EcAlarm query.
				ecAlarm.setEcalarmAlarmTime( inCutOff );
				ecAlarm.setEcalarmSubType( EcAlarmTypeEnum.GENERAL );
				ecAlarm.setEcalarmYard( getYrd1111() );
				_hibernateApi.save( ecAlarm );
				setResult( ecAlarm.getEcalarmGkey() );

			}
		} );

		assertTrueResponseSuccess( mc );
		return (Long)pt.getResult();
	}

	private Long createIntegrationServiceMessage(final Date inCutOff) {
		PersistenceTemplate pt = new PersistenceTemplate( getTestUserContextAtYrd1111() );
		MessageCollector mc = pt.invoke( new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// The event key and the sequence number are random longs, and the text keys come
				// from ArgoTestUtil unique ids, so repeated runs do not produce identical rows.
				Random rnd = new Random();
				IntegrationServiceMessage ism = new IntegrationServiceMessage();
				ism.setIsmEventPrimaryKey( rnd.nextLong() );
				ism.setIsmEntityClass( LogicalEntityEnum.UNIT );
				ism.setIsmEntityNaturalKey( ArgoTestUtil.getUniqueId( "MSGU" ) );
				ism.setIsmEventTypeId( ArgoTestUtil.getUniqueId( "MGE", 5 ) );
				ism.setIsmFirstSendTime( inCutOff );
				ism.setIsmMessagePayload( ArgoTestUtil.getUniqueId( "MSG" ) );
				ism.setIsmSeqNbr( new Random().nextLong() );

				final ScopeCoordinates scopeCoordinates = getTestUserContextAtYrd1111().getScopeCoordinate();
				// With a global user scope the message keeps the global level and a null scope
				// gkey; otherwise the level comes from getScopeId(4), and the gkey is that level's
				// coordinate written as a string.
				Long scopeLevel = ScopeCoordinates.GLOBAL_LEVEL;
				String scopeGkey = null;
				if ( !scopeCoordinates.isScopeGlobal() ) {
					Long scopeId = ScopeCoordinates.getScopeId( 4 );
					assertNotNull( scopeId );
					scopeLevel = new Long( scopeId );
					scopeGkey = String.valueOf( scopeCoordinates.getScopeLevelCoord( scopeLevel.intValue() ) );
				}
				ism.setIsmScopeGkey( scopeGkey );
				ism.setIsmScopeLevel( scopeLevel );
				HibernateApi.getInstance().save( ism );
				setResult( ism.getIsmGkey() );
			}
		} );
		assertTrueResponseSuccess( mc );
		return (Long)pt.getResult();
	}

	private Long createIntegrationError(final Date inCutOff) {
		PersistenceTemplate pt = new PersistenceTemplate( getTestUserContextAtYrd1111() );
		MessageCollector mc = pt.invoke( new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				IntegrationError err = new IntegrationError();
				// Only the first-recorded time carries the cutoff, because that is the field the
				// expected IntegrationError query compares.
				err.setFieldValue( ArgoIntegrationField.IERR_ERROR_FIRST_RECORDED, inCutOff );
				err.setFieldValue( ArgoIntegrationField.IERR_INTEGRATION_TYPE, IntegrationTypeEnum.GROOVY_EVENT );
				err.setFieldValue( ArgoIntegrationField.IERR_FACILITY, getFcy111().getFcyGkey() );
				_hibernateApi.save( err );
				setResult( err.getIerrGkey() );
			}
		} );
		assertTrueResponseSuccess( mc );
		return (Long)pt.getResult();
	}

	private Long createWebServiceLog(final Date inCutOff) {
		PersistenceTemplate pt = new PersistenceTemplate( getTestUserContextAtYrd1111() );
		MessageCollector mc = pt.invoke( new CarinaPersistenceCallback() {

			@Override
            protected void doInTransaction() {
				// The entry is created with fixed sample values, and its request time is then
				// replaced by the cutoff so that it falls under the time bound of the purge query.
				ArgoWebserviceLogEntry wslog = ArgoWebserviceLogEntry.create( "SAMPLE", "YRD111", "TEST", "TEST", false, "TEST" );
				wslog.setFieldValue( ArgoField.WSLOG_REQUEST_TIME, inCutOff );
				_hibernateApi.save( wslog );
				setResult( wslog.getWslogGkey() );
			}
		} );
		assertTrueResponseSuccess( mc );
		return (Long)pt.getResult();
	}

	private Long createEcEvent(final Date inCutOff) {
		PersistenceTemplate pt = new PersistenceTemplate( getTestUserContextAtYrd1111() );
		MessageCollector mc = pt.invoke( new CarinaPersistenceCallback() {
			@Override
            protected void doInTransaction() {
				final String che = ArgoTestUtil.getUniqueId( "CHEU" );
				Random idGen = new Random();
				// The event is built with the current time and then stamped with the cutoff in
				// ECEVENT_TIMESTAMP, which the expected query requires to be non-null and earlier
				// than now.
				EcEvent ecEvent = new EcEvent( ArgoUtils.timeNow() );
				ecEvent.setFieldValue( ArgoField.ECEVENT_CHE_NAME, che );
				ecEvent.setFieldValue( ArgoField.ECEVENT_CHE_ID, idGen.nextLong() );
				ecEvent.setFieldValue( ArgoField.ECEVENT_WORK_ASSIGNMENT_GKEY, idGen.nextLong() );
				// The yard key is read from the thread context inside the transaction, not taken
				// from getYrd1111().
				ecEvent.setFieldValue( ArgoField.ECEVENT_YARD, ContextHelper.getThreadYardKey() );
				ecEvent.setFieldValue( ArgoField.ECEVENT_TYPE_DESCRIPTION, "QCPL" );
				ecEvent.setFieldValue( ArgoField.ECEVENT_TIMESTAMP, inCutOff );
				_hibernateApi.save( ecEvent );
				setResult( ecEvent.getEceventGkey() );
			}
		} );
		assertTrueResponseSuccess( mc );
		return (Long)pt.getResult();
	}

	private Long createPropertySource(final Date inCutOff) {
		PersistenceTemplate pt = new PersistenceTemplate( getTestUserContextAtYrd1111() );
		MessageCollector mc = pt.invoke( new CarinaPersistenceCallback() {
			@Override
            protected void doInTransaction() {
				PropertySource prpSrc = new PropertySource();
				// The applied-to entity is "Chassis" because the expected PropertySource query
				// excludes rows applied to "Container".
				prpSrc.setFieldValue( ArgoField.PRPSRC_APPLIED_TO_ENTITY, "Chassis" );
				prpSrc.setFieldValue( ArgoField.PRPSRC_APPLIED_TO_PRIMARY_KEY, new Random().nextLong() );
				prpSrc.setFieldValue( ArgoField.PRPSRC_PROPERTY_GROUP, PropertyGroupEnum.EQUIP_TYPE );
				prpSrc.setFieldValue( ArgoField.PRPSRC_DATA_SOURCE, DataSourceEnum.TESTING );
				prpSrc.setFieldValue( ArgoField.PRPSRC_TIMESTAMP, inCutOff );
				prpSrc.setFieldValue( ArgoField.PRPSRC_USER_ID, "test User" );
				_hibernateApi.save( prpSrc );
				setResult( prpSrc.getPrpsrcGkey() );
			}
		} );
		assertTrueResponseSuccess( mc );
		return (Long)pt.getResult();
	}

	private Long createJobExecutionLog(final Date inCutOff) {
		PersistenceTemplate pt = new PersistenceTemplate( getTestUserContextAtYrd1111() );
		MessageCollector mc = pt.invoke( new CarinaPersistenceCallback() {
			@Override
            protected void doInTransaction() {
				//Set up data
				ArgoGroovyJobDefinition jobDef = new ArgoGroovyJobDefinition();
				jobDef.setFieldValue( ArgoJobField.AGRVJOB_COMPLEX, getCpx11().getCpxGkey() );
				jobDef.setFieldValue( ArgoJobField.AGRVJOB_FACILITY, getFcy111().getFcyGkey() );
				jobDef.setFieldValue( ArgoJobField.AGRVJOB_OPERATOR, getOpr1().getOprGkey() );
				jobDef.setFieldValue( ArgoJobField.AGRVJOB_YARD, getYrd1111().getYrdGkey() );
				jobDef.setFieldValue( ArgoJobField.JOBDEF_ID, ArgoTestUtil.getUniqueId( "GRV", 7 ) );
                final BaseUser admin = BaseUser.findBaseUser( "admin" );
                assertNotNull( admin );
				jobDef.setFieldValue( ArgoJobField.GRVJOB_BASE_USER, admin.getBuserGkey() );
				jobDef.setFieldValue( ArgoJobField.GRVJOB_CODE_TYPE, CustomJobTypeEnum.GROOVY_PLUGIN );
				jobDef.setFieldValue( ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.ON_DEMAND );
				_hibernateApi.save( jobDef );
				// All three date arguments get the cutoff, and the state is IN_PROGRESS, which the
				// second branch of the expected query excludes; the log can therefore qualify only
				// through the next-execution-date branch.
				JobExecutionLog jl = JobExecutionLog.createJobExecutionLog( ArgoTestUtil.getUniqueId( "JDL", 7 ),
																			"QuartzScheduler",
																			"executionNodeKey",
																			GroovyJob.class.toString(),
																			inCutOff,
																			JobStateEnum.IN_PROGRESS,
																			inCutOff,
																			inCutOff,
																			new Random().nextLong(),
																			"triggerString",
																			jobDef.getJobdefGkey() );
				setResult( jl.getJoblogGkey() );
			}
		} );
		assertTrueResponseSuccess( mc );
		return (Long)pt.getResult();
	}

	private static DomainQuery getEcAlarmDq() {
		// Matches GENERAL alarms whose alarm time is earlier than the moment this query is built.
		return QueryUtils.createDomainQuery( "EcAlarm" ).
				addDqPredicate( PredicateFactory.eq( ArgoField.ECALARM_SUB_TYPE, EcAlarmTypeEnum.GENERAL ) ).
				addDqPredicate( PredicateFactory.lt( ArgoField.ECALARM_ALARM_TIME, new Date() ) );

	}

	private static DomainQuery getIntegrationServiceMsgDq() {
		// Matches messages first sent before the moment this query is built.
		return QueryUtils.createDomainQuery( "IntegrationServiceMessage" ).
				addDqPredicate( PredicateFactory.lt( ArgoIntegrationField.ISM_FIRST_SEND_TIME, new Date() ) );

	}

	private static DomainQuery getIntegrationErrorDq() {
		// Matches errors first recorded before the moment this query is built.
		return QueryUtils.createDomainQuery( "IntegrationError" ).
				addDqPredicate( PredicateFactory.lt( ArgoIntegrationField.IERR_ERROR_FIRST_RECORDED, new Date() ) );
	}


	private static DomainQuery getWebServiceLogEntryDq() {
		// Matches log entries whose request time is earlier than the moment this query is built.
		return QueryUtils.createDomainQuery( "ArgoWebserviceLogEntry" ).
				addDqPredicate( PredicateFactory.lt( ArgoField.WSLOG_REQUEST_TIME, new Date() ) );
	}

	private static DomainQuery getEcEventDq() {
		// Timestamps must be non-null and earlier than the moment this query is built.
		return QueryUtils.createDomainQuery( "EcEvent" ).
				addDqPredicate( PredicateFactory.isNotNull( ArgoField.ECEVENT_TIMESTAMP ) ).
				addDqPredicate( PredicateFactory.lt( ArgoField.ECEVENT_TIMESTAMP, new Date() ) );
	}

	private static DomainQuery getPropertySourceDq() {
		// Matches timestamped rows earlier than now, except those applied to the "Container"
		// entity.
		return QueryUtils.createDomainQuery( "PropertySource" ).
				addDqPredicate( PredicateFactory.isNotNull( ArgoField.PRPSRC_TIMESTAMP ) ).
				addDqPredicate( PredicateFactory.lt( ArgoField.PRPSRC_TIMESTAMP, new Date() ) ).
				addDqPredicate( PredicateFactory.ne( ArgoField.PRPSRC_APPLIED_TO_ENTITY, "Container" ) );
	}

	private static DomainQuery getJobExecutionLogDq() {
		// Matches a log either when its next execution date is set and already past, or when its
		// start date is past and its state is not IN_PROGRESS.
		return QueryUtils.createDomainQuery( "JobExecutionLog" ).
				addDqPredicate( PredicateFactoryBase.disjunction().
						add( PredicateFactoryBase.conjunction().
								add( PredicateFactory.isNotNull( ArgoJobField.JOBLOG_NEXT_EXECUTION_DATE ) ).
								add( PredicateFactory.lt(
										ArgoJobField.JOBLOG_NEXT_EXECUTION_DATE, new Date() ) ) ).add(
						PredicateFactoryBase.conjunction().
								add( PredicateFactory.lt( ArgoJobField.JOBLOG_JOB_EXECUTION_START_DATE, new Date() ) ).
								add( PredicateFactory.ne( ArgoJobField.JOBLOG_STATE, JobStateEnum.IN_PROGRESS ) ) ) );


	}

	private void verifyEntityValidToPurge( Long inEntityGkey, String inEntityName ) {

		// The entity name maps to the purge query's name, and that name selects the query from the
		// parent's getPurgeQueries().
		PurgeQuery query = getPurgeQueries().get( ENTITY_PURGE_QUERY_MAP.get( inEntityName ) );
		DomainQuery purgeQuery = query.getDomainQuery();
		startHibernateAtYard1111();

		// The purge query runs in a Hibernate session at yard 1111 and must return at least one
		// key; the keys are copied into a list before the session ends, and only then is
		// membership checked.
		Serializable[] pkeys = _hibernateApi.findPrimaryKeysByDomainQuery( purgeQuery );
		assertTrue( "Query failed to extract gkeys " + purgeQuery, pkeys != null && pkeys.length > 0 );

		List<Serializable> pkeyList = Arrays.asList( pkeys );
		endHibernate();
		// contains relies on equals, so this passes only if the query returns the gkey as a Long
		// equal to the saved record's gkey.
		assertTrue( "unexpected purge query gkey", pkeyList.contains( inEntityGkey ) );
	}

	private Date getValidDateToPurge( String inEntityName ) {
		// Looks up the retention config registered in setUp for this entity and turns it into a
		// date through the parent class.
		LongConfig dateCfg = ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.get( inEntityName );
		return getValidDateForPurging( dateCfg );
	}

	private PurgeQuery getPurgeQuery( String inEntityName ) {
		// The lookup goes from entity name to query name to PurgeQuery, so a name absent from
		// ENTITY_PURGE_QUERY_MAP reaches getPurgeQueries as a null key.
		return getPurgeQueries().get( ENTITY_PURGE_QUERY_MAP.get( inEntityName ) );
	}

	/**
	 * The order of this list sets the order in which each test processes the entities, and every
	 * entry must match the keys used in the four maps below.
	 */
	static final List<String> ENTITY_TO_PURGE_LIST = Lists.newArrayList("JobExecutionLog",
																		"PropertySource",
																		"EcEvent",
																		"ArgoWebserviceLogEntry",
																		"IntegrationError",
																		"IntegrationServiceMessage",
																		"EcAlarm");

	/**
	 * These maps are static and shared by every test instance; setUp refills them before each
	 * test.
	 */
	static final Map<String, DomainQuery> ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP = Maps.newHashMap();

	static final Map<String, String> ENTITY_PURGE_QUERY_MAP = Maps.newHashMap();

	static final Map<String, String> ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP = Maps.newHashMap();

	static final Map<String, LongConfig> ENTITY_PURGE_QUERY_CONFIG_KEY_MAP = Maps.newHashMap();

	private static final Logger LOGGER = Logger.getLogger( ArgoPurgeManagerSaTestSuite.class );

}
