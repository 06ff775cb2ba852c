/*
 * Checks that the purge manager's purge queries carry the expected description key, retention
 * setting and domain-query shape for seven entity types, and that each query really selects a row
 * old enough to purge. setUp fills four shared static maps keyed by entity name: retention config,
 * description key, purge query name and expected domain query. The tests look up each listed
 * entity's purge query through these maps. testDomainQueries runs the full cycle per entity:
 * create a row dated at the purge cutoff, run the live purge query and find its gkey, then delete
 * the row in a new transaction.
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
 * Test all purgeQueries on ArgoPurgeManager.
 */

public class ArgoPurgeManagerSaTestSuite extends AbstractPurgeManagerQueryTestCase {

	public ArgoPurgeManagerSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Gives the inherited test base the purge manager under test; a new instance is returned on
	 * each call.
	 */
	@Override
	public IPurgeManager getPurgeManager() {
		return new ArgoPurgeManager();
	}

	public static Test suite() {
		return new TestSuite(ArgoPurgeManagerSaTestSuite.class);
	}

	/**
	 * The maps are static and shared, so they are refilled before every test; repeated puts
	 * replace the previous values under the same key rather than adding entries.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		//Purge entities and config info
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put("JobExecutionLog", ArgoConfig.PURGE_JOB_EXECUTION_LOGS_DAYS_TO_RETAIN);
		// Every entity listed in ENTITY_TO_PURGE_LIST needs an entry in each of the four maps, or
		// the lookups in the tests below return null for it.
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put("PropertySource", ArgoConfig.PURGE_DATASOURCE_RECORDS_DAYS_TO_RETAIN);
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put("EcEvent", ArgoConfig.PURGE_EC_EVENT_HOURS_TO_RETAIN);
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put("ArgoWebserviceLogEntry", ArgoConfig.PURGE_WS_LOG_DAYS_TO_RETAIN);
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put("IntegrationError", ArgoConfig.PURGE_INTEGRATION_ERRORS_DAYS_TO_RETAIN);
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put("IntegrationServiceMessage",
				ArgoConfig.PURGE_INTEGRATION_SERVICE_MESSAGE_DAYS_TO_RETAIN);
		ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.put("EcAlarm", ArgoConfig.PURGE_EC_ALARMS);

		//Purge query descriptions
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put("JobExecutionLog",
				ArgoPropertyKeys.PURGE_DESCRIPTION_JOB_EXECUTION_LOG.getKey());
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put("PropertySource",
				ArgoPropertyKeys.PURGE_DESCRIPTION_PROPERTY_SOURCE.getKey());
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put("EcEvent", ArgoPropertyKeys.PURGE_DESCRIPTION_EC_EVENT.getKey());
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put("ArgoWebserviceLogEntry",
				ArgoPropertyKeys.PURGE_DESCRIPTION_WEBSERVICE_LOG_ENTRY.getKey());
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put("IntegrationError",
				ArgoPropertyKeys.PURGE_DESCRIPTION_INTEGRATION_ERROR.getKey());
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put("IntegrationServiceMessage",
				ArgoPropertyKeys.PURGE_DESCRIPTION_INTEGRATION_SERVICE_MESSAGE.getKey());
		ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.put("EcAlarm", ArgoPropertyKeys.PURGE_DESCRIPTION_EC_ALARM.getKey());

		//Entity to purge query name map
		ENTITY_PURGE_QUERY_MAP.put("JobExecutionLog", "ArgoPurgeJobExecutionLog");
		ENTITY_PURGE_QUERY_MAP.put("PropertySource", "ArgoPurgePropertySource");
		ENTITY_PURGE_QUERY_MAP.put("EcEvent", "ArgoPurgeEcEvent");
		ENTITY_PURGE_QUERY_MAP.put("ArgoWebserviceLogEntry", "ArgoPurgeWebserviceLogEntry");
		ENTITY_PURGE_QUERY_MAP.put("IntegrationError", "ArgoPurgeIntegrationError");
		ENTITY_PURGE_QUERY_MAP.put("IntegrationServiceMessage", "ArgoPurgeIntegrationServiceMessage");
		ENTITY_PURGE_QUERY_MAP.put("EcAlarm", "ArgoPurgeEcAlarm");

		// The expected domain queries are built now, so each of their date predicates holds the
		// time this setUp ran.
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put("JobExecutionLog", getJobExecutionLogDq());
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put("PropertySource", getPropertySourceDq());
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put("EcEvent", getEcEventDq());
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put("ArgoWebserviceLogEntry", getWebServiceLogEntryDq());
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put("IntegrationError", getIntegrationErrorDq());
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put("IntegrationServiceMessage", getIntegrationServiceMsgDq());
		ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.put("EcAlarm", getEcAlarmDq());

	}


	/**
	 * Test purge queries require the following configuration items,
	 * purge query name, purge query description and purge query configuration
	 */
	public void testPurgeQueriesConfigs() {
		// A purge query must expose exactly one config setting, the entity's retention key; a
		// second setting or a different order makes the list comparison fail.
		for (String purgeEntity : ENTITY_TO_PURGE_LIST) {
			LogUtils.forceLogAtInfo(LOGGER, "Processing entity " + purgeEntity);
			// Two-step lookup: entity name to query name through ENTITY_PURGE_QUERY_MAP, then
			// query name to PurgeQuery through the inherited getPurgeQueries.
			final PurgeQuery entityPurgeQuery = getPurgeQuery(purgeEntity);
			final String description = entityPurgeQuery.getDescription().getKey();
			assertEquals(ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP.get(purgeEntity), description);

			final List<Config> settings = entityPurgeQuery.getConfigSettings();
			final List<Config> expectedSettings = Collections.singletonList(ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.get(purgeEntity));
			assertEquals(expectedSettings, settings);
		}
	}

	/**
	 * Test purge queries domain query is expected.
	 * Note that this test will produce errors if the DQ is changed.
	 */
	public void testPurgeDomainQueriesText() {
		for (String purgeEntity : ENTITY_TO_PURGE_LIST) {
			LogUtils.forceLogAtInfo(LOGGER, "Processing entity " + purgeEntity);
			final PurgeQuery entityPurgeQuery = getPurgeQuery(purgeEntity);
			assertNotNull(entityPurgeQuery);
			final DomainQuery actualDq = entityPurgeQuery.getDomainQuery();
			final DomainQuery expectedDq = ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP.get(purgeEntity);
			// Compares the query's text with the expected one built in setUp, so any change to the
			// manager's predicates must be mirrored in the matching get...Dq builder here.
			verifyQueryText(actualDq, expectedDq);
		}


	}

	/**
	 * Test purge domain queries are correct. Each test will execute the following steps,
	 * 1. identify and create entity to purge which retained days are expired,
	 * 2. verify the purge query returns the created entity gkey,
	 * 3. manually delete the created entity.
	 */
	public void testDomainQueries() {

		// Entities are processed in list order, and each row is created, found and deleted before
		// the next entity starts.
		for (String purgeEntityId : ENTITY_TO_PURGE_LIST) {
			// Fails inside validateEntity if the row cannot be created or the live purge query
			// does not return it.
			final Long entityGkey = validateEntity(purgeEntityId);
			assertNotNull(entityGkey);
			LogUtils.forceLogAtInfo(LOGGER, "Processing entity " + purgeEntityId + " with gkey " + entityGkey);

			// execute manual purging
			final MessageCollector mc = sessionForYard1111().invoke(
					new CarinaPersistenceCallback() {
						protected void doInTransaction() {
							// The entity class is resolved from the entity name, letting one
							// callback delete any of the seven types by gkey.
							final HibernatingEntity entity = (HibernatingEntity) _hibernateApi.get(HiberCache.entityName2EntityClass(purgeEntityId),
									entityGkey);
							ArgoUtils.carefulDelete(entity);
						}
					});
			assertTrueResponseSuccess(mc);
		}
	}


	/**
	 * Identifies valid entity gkey for a given entity identifier
	 *
	 * @param inEntityName - Entity Id
	 * @return - Entity gkey
	 */
	private Long validateEntity(final String inEntityName) {
		// The list check and the branch chain below must agree: a new list entry with no branch
		// reaches the else and fails there.
		assertTrue("Unsupported entity " + inEntityName, ENTITY_TO_PURGE_LIST.contains(inEntityName));
		Long entityGkey = null;
		// The cutoff comes from the entity's retention setting, and each create method below
		// stamps it on the field the purge query filters on.
		Date cutoff = getValidDateToPurge(inEntityName);
		if ("JobExecutionLog".equals(inEntityName)) {
			entityGkey = createJobExecutionLog(cutoff);
		} else if ("PropertySource".equals(inEntityName)) {
			entityGkey = createPropertySource(cutoff);
		} else if ("EcEvent".equals(inEntityName)) {
			entityGkey = createEcEvent(cutoff);
		} else if ("ArgoWebserviceLogEntry".equals(inEntityName)) {
			entityGkey = createWebServiceLog(cutoff);
		} else if ("IntegrationError".equals(inEntityName)) {
			entityGkey = createIntegrationError(cutoff);
		} else if ("IntegrationServiceMessage".equals(inEntityName)) {
			entityGkey = createIntegrationServiceMessage(cutoff);
		} else if ("EcAlarm".equals(inEntityName)) {
			entityGkey = createEcAlarm(cutoff);
		} else {
			assertFalse("Unsupported entity " + inEntityName, true);
		}
		assertNotNull(entityGkey);
		// Proves the live purge query, not only its text, selects the new row.
		verifyEntityValidToPurge(entityGkey, inEntityName);
		return entityGkey;
	}

	/**
	 * Creates a GENERAL alarm, the only sub type the expected alarm query accepts, in a
	 * transaction under the yard-1111 user context, and returns its gkey from the callback result.
	 */
	private Long createEcAlarm(final Date inCutOff) {
		final PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				EcAlarm ecAlarm = new EcAlarm();
				ecAlarm.setEcalarmSubjectName("testing ecAlarm");
				ecAlarm.setEcalarmSubjectType(1L);
				ecAlarm.setEcalarmPosition("POS");
				// Replaced a few lines down by the cutoff; the later set is what gets saved, which
				// places the alarm inside the purge window.
				ecAlarm.setEcalarmAlarmTime(new Date());
				ecAlarm.setEcalarmCheId("CH01");
				ecAlarm.setEcalarmUserName("admin");
				ecAlarm.setEcalarmDescription("testing whether ecAlarm persists");
				ecAlarm.setEcalarmAlarmTime(inCutOff);
				ecAlarm.setEcalarmSubType(EcAlarmTypeEnum.GENERAL);
				ecAlarm.setEcalarmYard(getYrd1111());
				_hibernateApi.save(ecAlarm);
				setResult(ecAlarm.getEcalarmGkey());
			}
		});
		assertTrueResponseSuccess(mc);
		// Read only after the success assert, so the value is the gkey saved by a transaction that
		// completed.
		return (Long) pt.getResult();
	}

	/**
	 * Builds a message with random keys and unique ids so repeated runs don't collide, with the
	 * first send time at the cutoff, the field the expected query filters on.
	 */
	private Long createIntegrationServiceMessage(final Date inCutOff) {
		final PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				Random rnd = new Random();
				IntegrationServiceMessage ism = new IntegrationServiceMessage();
				ism.setIsmEventPrimaryKey(rnd.nextLong());
				ism.setIsmEntityClass(LogicalEntityEnum.UNIT);
				ism.setIsmEntityNaturalKey(ArgoTestUtil.getUniqueId("MSGU"));
				ism.setIsmEventTypeId(ArgoTestUtil.getUniqueId("MGE", 5));
				ism.setIsmFirstSendTime(inCutOff);
				ism.setIsmMessagePayload(ArgoTestUtil.getUniqueId("MSG"));
				ism.setIsmSeqNbr(new Random().nextLong());
//				Loading the global session gives us the global scope, so we need to determine this level for this test
				final ScopeCoordinates scopeCoordinates = getTestUserContextAtYrd1111().getScopeCoordinate();
				// Defaults to global scope with a null scope gkey; only when the context is not
				// global are the level and the coordinate at that level taken from the yard-1111
				// scope.
				Long scopeLevel = ScopeCoordinates.GLOBAL_LEVEL;
				String scopeGkey = null;
				if (!scopeCoordinates.isScopeGlobal()) {
					final Long scopeId = ScopeCoordinates.getScopeId(4);
					assertNotNull(scopeId);
					scopeLevel = scopeId;
					// The coordinate at the chosen level is stored as a string, matching the
					// String scope gkey field.
					scopeGkey = String.valueOf(scopeCoordinates.getScopeLevelCoord(scopeLevel.intValue()));
				}

				ism.setIsmScopeGkey(scopeGkey);
				ism.setIsmScopeLevel(scopeLevel);

				HibernateApi.getInstance().save(ism);
				setResult(ism.getIsmGkey());
			}
		});
		assertTrueResponseSuccess(mc);
		return (Long) pt.getResult();
	}

	/**
	 * Only the first-recorded time, integration type and facility are set; the first-recorded time
	 * is the one field the expected error query tests.
	 */
	private Long createIntegrationError(final Date inCutOff) {
		final PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				IntegrationError err = new IntegrationError();
				err.setFieldValue(ArgoIntegrationField.IERR_ERROR_FIRST_RECORDED, inCutOff);
				err.setFieldValue(ArgoIntegrationField.IERR_INTEGRATION_TYPE, IntegrationTypeEnum.GROOVY_EVENT);
				err.setFieldValue(ArgoIntegrationField.IERR_FACILITY, getFcy111().getFcyGkey());
				_hibernateApi.save(err);
				setResult(err.getIerrGkey());
			}
		});
		assertTrueResponseSuccess(mc);
		return (Long) pt.getResult();
	}

	/**
	 * The factory builds the log entry, then its request time is overwritten with the cutoff so it
	 * falls before the query's upper bound.
	 */
	private Long createWebServiceLog(final Date inCutOff) {
		final PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				ArgoWebserviceLogEntry wslog = ArgoWebserviceLogEntry.create("SAMPLE", "YRD111", "TEST", "TEST",
						false, "TEST");
				wslog.setFieldValue(ArgoField.WSLOG_REQUEST_TIME, inCutOff);
				_hibernateApi.save(wslog);
				setResult(wslog.getWslogGkey());
			}
		});
		assertTrueResponseSuccess(mc);
		return (Long) pt.getResult();
	}

	/**
	 * The event is built with the current time but its timestamp field is then set to the cutoff;
	 * the expected query requires that timestamp to be non-null and earlier than its date.
	 */
	private Long createEcEvent(final Date inCutOff) {
		final PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				final String che = ArgoTestUtil.getUniqueId("CHEU");
				Random idGen = new Random();
				final EcEvent ecEvent = new EcEvent(ArgoUtils.timeNow());

				ecEvent.setFieldValue(ArgoField.ECEVENT_CHE_NAME, che);
				ecEvent.setFieldValue(ArgoField.ECEVENT_CHE_ID, idGen.nextLong());
				ecEvent.setFieldValue(ArgoField.ECEVENT_WORK_ASSIGNMENT_GKEY, idGen.nextLong());
				// The yard comes from the thread's context as set up by the persistence template,
				// not from a yard entity.
				ecEvent.setFieldValue(ArgoField.ECEVENT_YARD, ContextHelper.getThreadYardKey());
				ecEvent.setFieldValue(ArgoField.ECEVENT_TYPE_DESCRIPTION, "QCPL");
				ecEvent.setFieldValue(ArgoField.ECEVENT_TIMESTAMP, inCutOff);
				_hibernateApi.save(ecEvent);
				setResult(ecEvent.getEceventGkey());
			}
		});
		assertTrueResponseSuccess(mc);
		return (Long) pt.getResult();
	}

	/**
	 * Uses "Chassis" as the applied-to entity because the expected query excludes rows applied to
	 * "Container"; such a row would never be returned.
	 */
	private Long createPropertySource(final Date inCutOff) {
		final PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				PropertySource prpSrc = new PropertySource();
				prpSrc.setFieldValue(ArgoField.PRPSRC_APPLIED_TO_ENTITY, "Chassis");
				prpSrc.setFieldValue(ArgoField.PRPSRC_APPLIED_TO_PRIMARY_KEY, new Random().nextLong());
				prpSrc.setFieldValue(ArgoField.PRPSRC_PROPERTY_GROUP, PropertyGroupEnum.EQUIP_TYPE);
				prpSrc.setFieldValue(ArgoField.PRPSRC_DATA_SOURCE, DataSourceEnum.TESTING);
				prpSrc.setFieldValue(ArgoField.PRPSRC_TIMESTAMP, inCutOff);
				prpSrc.setFieldValue(ArgoField.PRPSRC_USER_ID, "test User");
				_hibernateApi.save(prpSrc);
				setResult(prpSrc.getPrpsrcGkey());
			}
		});
		assertTrueResponseSuccess(mc);
		return (Long) pt.getResult();
	}

	/**
	 * A job definition is saved first because the execution log takes its gkey as a reference;
	 * both live in the same transaction.
	 */
	private Long createJobExecutionLog(final Date inCutOff) {

		final PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());

		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				final ArgoGroovyJobDefinition jobDef = new ArgoGroovyJobDefinition();
				jobDef.setFieldValue(ArgoJobField.AGRVJOB_COMPLEX, getCpx11().getCpxGkey());
				jobDef.setFieldValue(ArgoJobField.AGRVJOB_FACILITY, getFcy111().getFcyGkey());
				jobDef.setFieldValue(ArgoJobField.AGRVJOB_OPERATOR, getOpr1().getOprGkey());
				jobDef.setFieldValue(ArgoJobField.AGRVJOB_YARD, getYrd1111().getYrdGkey());
				// Unique ids keep the job definition and log names apart across repeated runs.
				jobDef.setFieldValue(ArgoJobField.JOBDEF_ID, ArgoTestUtil.getUniqueId("GRV", 7));

				// Requires an existing "admin" base user in the test data; the assert stops here
				// if it is missing.
				final BaseUser admin = BaseUser.findBaseUser("admin");
				assertNotNull(admin);
				jobDef.setFieldValue(ArgoJobField.GRVJOB_BASE_USER, admin.getBuserGkey());
				jobDef.setFieldValue(ArgoJobField.GRVJOB_CODE_TYPE, CustomJobTypeEnum.GROOVY_PLUGIN);
				jobDef.setFieldValue(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.ON_DEMAND);
				_hibernateApi.save(jobDef);

				// The log is IN_PROGRESS, so under the shape in getJobExecutionLogDq it cannot
				// match the branch that needs a state other than IN_PROGRESS; it can only be found
				// through the non-null, past next-execution-date branch.
				final JobExecutionLog jl = JobExecutionLog.createJobExecutionLog(ArgoTestUtil.getUniqueId("JDL"
						, 7), "QuartzScheduler", "executionNodeKey", GroovyJob.class.toString(), inCutOff,
						JobStateEnum.IN_PROGRESS, inCutOff
						, inCutOff, new Random().nextLong(), "triggerString",
						jobDef.getJobdefGkey());
				setResult(jl.getJoblogGkey());
			}
		});
		assertTrueResponseSuccess(mc);

		return (Long) pt.getResult();
	}

	/**
	 * Each builder below makes a fresh query with its own new Date() as the upper time bound, so
	 * only its predicates and structure are fixed.
	 */
	private static DomainQuery getEcAlarmDq() {
		return QueryUtils.createDomainQuery("EcAlarm")
				.addDqPredicate(PredicateFactory.eq(ArgoField.ECALARM_SUB_TYPE, EcAlarmTypeEnum.GENERAL))
				.addDqPredicate(PredicateFactory.lt(ArgoField.ECALARM_ALARM_TIME, new Date()));
	}

	private static DomainQuery getIntegrationServiceMsgDq() {
		return QueryUtils.createDomainQuery("IntegrationServiceMessage").
				addDqPredicate(PredicateFactory.lt(ArgoIntegrationField.ISM_FIRST_SEND_TIME, new Date()));
	}

	private static DomainQuery getIntegrationErrorDq() {
		return QueryUtils.createDomainQuery("IntegrationError").
				addDqPredicate(PredicateFactory.lt(ArgoIntegrationField.IERR_ERROR_FIRST_RECORDED, new Date()));
	}

	private static DomainQuery getWebServiceLogEntryDq() {
		return QueryUtils.createDomainQuery("ArgoWebserviceLogEntry").
				addDqPredicate(PredicateFactory.lt(ArgoField.WSLOG_REQUEST_TIME, new Date()));
	}

	/**
	 * The non-null check comes before the less-than test on the same timestamp, as in the purge
	 * manager's query.
	 */
	private static DomainQuery getEcEventDq() {
		return QueryUtils.createDomainQuery("EcEvent").
				addDqPredicate(PredicateFactory.isNotNull(ArgoField.ECEVENT_TIMESTAMP)).
				addDqPredicate(PredicateFactory.lt(ArgoField.ECEVENT_TIMESTAMP, new Date()));
	}

	private static DomainQuery getPropertySourceDq() {
		return QueryUtils.createDomainQuery("PropertySource").
				addDqPredicate(PredicateFactory.isNotNull(ArgoField.PRPSRC_TIMESTAMP)).
				addDqPredicate(PredicateFactory.lt(ArgoField.PRPSRC_TIMESTAMP, new Date())).
				addDqPredicate(PredicateFactory.ne(ArgoField.PRPSRC_APPLIED_TO_ENTITY, "Container"));
	}

	/**
	 * Matches a log either when its next execution date is set and past, or when it started in the
	 * past and is no longer IN_PROGRESS; the two conjunctions are joined by OR.
	 */
	private static DomainQuery getJobExecutionLogDq() {
		return QueryUtils.createDomainQuery("JobExecutionLog").
				addDqPredicate(
						PredicateFactoryBase.disjunction().add(
								PredicateFactoryBase.conjunction().add(PredicateFactory.isNotNull(ArgoJobField.JOBLOG_NEXT_EXECUTION_DATE)).
										add(PredicateFactory.lt(ArgoJobField.JOBLOG_NEXT_EXECUTION_DATE, new Date())))
								.add(
										PredicateFactoryBase.conjunction().add(PredicateFactory.lt(ArgoJobField.JOBLOG_JOB_EXECUTION_START_DATE, new Date())).
												add(PredicateFactory.ne(ArgoJobField.JOBLOG_STATE, JobStateEnum.IN_PROGRESS))
								));
	}

	/**
	 * Runs the live purge query under a yard-1111 session and requires both a non-empty result and
	 * that the given gkey is among the primary keys returned.
	 */
	private void verifyEntityValidToPurge(Long inEntityGkey, String inEntityName) {
		final PurgeQuery query = (PurgeQuery) getPurgeQueries().get(ENTITY_PURGE_QUERY_MAP.get(inEntityName));
		final DomainQuery purgeQuery = query.getDomainQuery();
		startHibernateAtYard1111();
		final Serializable[] pkeys = _hibernateApi.findPrimaryKeysByDomainQuery(purgeQuery);
		assertTrue("Query failed to extract gkeys " + purgeQuery, pkeys != null && pkeys.length > 0);
		// The gkeys are copied to a list before the session ends, and membership is checked
		// afterwards against the Long gkey.
		List<Serializable> pkeyList = Arrays.asList(pkeys);
    	endHibernate();
		assertTrue("unexpected purge query gkey", pkeyList.contains(inEntityGkey));

	}

	/**
	 * Passes the entity's retention setting to the inherited helper; the resulting date becomes
	 * the row's purge-relevant timestamp.
	 */
	private Date getValidDateToPurge(String inEntityName) {
		final LongConfig dateCfg = ENTITY_PURGE_QUERY_CONFIG_KEY_MAP.get(inEntityName);
		return getValidDateForPurging(dateCfg);
	}

	private PurgeQuery getPurgeQuery(String inEntityName) {
		return (PurgeQuery) getPurgeQueries().get(ENTITY_PURGE_QUERY_MAP.get(inEntityName));
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoPurgeManagerSaTestSuite.class);
	/**
	 * Sets the entities every test iterates, and their order; each name must also be a key in all
	 * four maps and a branch in validateEntity.
	 */
	final static List<String> ENTITY_TO_PURGE_LIST = Lists.newArrayList("JobExecutionLog"
			, "PropertySource", "EcEvent", "ArgoWebserviceLogEntry", "IntegrationError",
			"IntegrationServiceMessage", "EcAlarm");
	/**
	 * Static maps shared by all instances and filled in setUp: expected domain query, purge query
	 * name, description key and retention config, each keyed by entity name.
	 */
	final static Map<String, DomainQuery> ENTITY_PURGE_QUERY_DOMAIN_QUERY_MAP = Maps.newHashMap();
	final static Map<String, String> ENTITY_PURGE_QUERY_MAP = Maps.newHashMap();
	final static Map<String, String> ENTITY_PURGE_QUERY_DESCRIPITION_KEY_MAP = Maps.newHashMap();
	final static Map<String, LongConfig> ENTITY_PURGE_QUERY_CONFIG_KEY_MAP = Maps.newHashMap();

}
