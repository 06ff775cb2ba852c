/*
 * Runs a data integrity check for one yard as a Quartz job and collects its outcome in a
 * VerifierReport. startNewIntegrityCheckerJob packs the user context, every caller parameter and
 * the yard gkey into the job and fires it. execute reads them back, resolves the yard's message
 * context and mediators, and builds a source and a target data source from the database, a bridge
 * model dump file or the shadow table. It hands both to the report with a progress callback that
 * reads the interrupt flag and forwards progress to Quartz. Database sources load entities through
 * the mediators, each query in its own persistence transaction.
 */
package com.talbero.argo.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.DataSourceTypeEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpsKeyFactory;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.business.model.XpsCachedObject;
import com.talbero.xpscache.cache.verifier.IVerifierProgressCallback;
import com.talbero.xpscache.cache.verifier.IVerifierTableDataSource;
import com.talbero.xpscache.cache.verifier.VerifierReport;
import com.talbero.xpscache.cache.verifier.VerifierTableBehavior;
import com.talbero.xpscache.util.CachePersister;
import com.talbero.xpscache.xpsmessage.AbstractXpsMediator;
import com.talbero.xpscache.xpsmessage.IXpsMediator;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageContextFactory;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.quartz.InterruptableJob;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;
import org.quartz.UnableToInterruptJobException;

/**
 * StatefulJob keeps Quartz from running the same job detail concurrently, and InterruptableJob
 * lets the scheduler call interrupt, which only clears the flag the report polls.
 */
public class IntegrityChecker implements StatefulJob, InterruptableJob {

	/**
	 * Create and run a new IntegrityChecker quartz job.
	 *
	 * @param inUserContext
	 * @param inMessageContext
	 *            null or the XpsMessageContext of the Yard to be checked
	 * @param inJobParameters
	 *            Map containing YardKey (string)
	 * @return the job name
	 */
	@NotNull
	public static String startNewIntegrityCheckerJob(@NotNull UserContext inUserContext,
													 @NotNull IXpsMessageContext inMessageContext,
													 @NotNull Map<String, Object> inJobParameters) {
		// The name identifies the Quartz job and is returned so the caller can refer to it later.
		String jobName = getUniqueVerifierJobName();

		QuartzJobDetail qj = new QuartzJobDetail(jobName, IntegrityChecker.class);
		// This key must match the one execute reads the user context back from.
		qj.setJobParm("QuartzUserContext", inUserContext);

		String facilityKey = null;
		String yardKey = null;
		// Every caller entry, including the source, target, output and scope keys that execute
		// reads, is copied into the job data; YardKey and FacilityKey are also kept as strings for
		// the yard lookup below.
		for (Map.Entry parameter : inJobParameters.entrySet()) {
			qj.setJobParm(parameter.getKey().toString(), parameter.getValue());
			if (( parameter.getKey().toString()).equals(YARD_KEY)){
				yardKey = parameter.getValue().toString();
			} else if ((parameter.getKey().toString()).equals(FACILITY_KEY)){
				facilityKey = parameter.getValue().toString();
			}
		}

		// Both branches store the yard gkey under the same private key, which execute casts to
		// Long. With a message context its yard primary key is used; otherwise the yard is found
		// by YardKey inside the facility named by FacilityKey.
		if (inMessageContext != null) {
			qj.setJobParm(INTEGRITY_CHECKER_CONTEXT_YARD_KEY, inMessageContext.getYardPrimaryKey());
		} else {
			Yard yard = Yard.findYard(yardKey, Facility.findFacility(facilityKey));
			qj.setJobParm(INTEGRITY_CHECKER_CONTEXT_YARD_KEY, yard.getYrdGkey());
		}
		qj.fire();

		return jobName;
	}

	/**
	 * Create a unique job name for the IntegrityChecker scheduled job.
	 *
	 * @return the job name
	 */
	@NotNull
	private static String getUniqueVerifierJobName() {
		String scopeString = ContextHelper.getThreadYardScopeString();
		String jobTimestampString;
		// SimpleDateFormat keeps mutable state and is not thread-safe, so the shared static
		// formatter is locked while formatting.
		synchronized (QUARTZ_JOB_NAME_TIMESTAMP_FORMATTER) {
			jobTimestampString = QUARTZ_JOB_NAME_TIMESTAMP_FORMATTER.format(new Date());
		}
		// The result is "Verifier:", the thread's yard scope string, ":", then the time in the
		// pattern yyyy.MMddHH.mmss.SSS, down to milliseconds.
		return "Verifier:" + scopeString + ":" + jobTimestampString;
	}



	/**
	 * The scope name given here is a placeholder that execute replaces with the ScopeKey
	 * parameter.
	 */
	private final VerifierReport _report = new VerifierReport(false, "(scope name will be set in execute)", "Source", "Target");
	/**
	 * Volatile because interrupt is called from a scheduler thread while the job thread reads the
	 * flag through keepRunning.
	 */
	private volatile boolean _keepRunning;
	private JobExecutionContext _jobExecutionContext;
	private UserContext _userContext;
	private IXpsMessageContext _messageContext;
	private Long _yardGkey;

	// define verifier specific parameter keys
	public static final String SOURCE_TYPE_KEY = "SourceType";
	public static final String SOURCE_VALUE_KEY = "SourceValue";
	public static final String TARGET_TYPE_KEY = "TargetType";
	public static final String TARGET_VALUE_KEY = "TargetValue";
	public static final String OUTPUT_VALUE_KEY = "OutputValue";
	public static final String SCOPE_KEY = "ScopeKey";
	public static final String FACILITY_KEY = "FacilityKey";
	public static final String YARD_KEY = "YardKey";
	public static final String YARD_GKEY = "YardGKey";

	private static final String INTEGRITY_CHECKER_CONTEXT_YARD_KEY = "IntegrityCheckerJobContext";
	/**
	 * Gkeys are loaded in buckets of this size, each bucket in its own transaction.
	 */
	private static final int ENTITY_QUERY_BUCKET_SIZE = 200;

	public void interrupt() throws UnableToInterruptJobException {
		_keepRunning = false;
	}



	public void execute(JobExecutionContext inJobExecutionContext) throws JobExecutionException {
		// Reset at the start of every run so an interrupt from an earlier run does not stop this
		// one.
		_keepRunning = true;

		_jobExecutionContext = inJobExecutionContext;
		JobDataMap params = inJobExecutionContext.getJobDetail().getJobDataMap();

		_userContext = (UserContext)params.get("QuartzUserContext");
		// Throws ClassCastException unless the stored value is a Long, as
		// startNewIntegrityCheckerJob stores it.
		_yardGkey = (Long)params.get(INTEGRITY_CHECKER_CONTEXT_YARD_KEY);
		_messageContext = getXpsMessageContext(_yardGkey);

		// The mediator array is indexed by table id; N4DatabaseTableDataSource looks mediators up
		// that way.
		IXpsMediator[] mediators = _messageContext.getMediators();

		_report.setScopeName((String)params.get(SCOPE_KEY));
		_report.setOutputFolder((String)params.get(OUTPUT_VALUE_KEY));

		String sourceFile = (String)params.get(SOURCE_VALUE_KEY);
		String targetFile = (String)params.get(TARGET_VALUE_KEY);
		// An IOException can only come from the bridge model file; it is logged and execute
		// returns normally, so Quartz sees no failure and the report never runs.
		try {
			IVerifierTableDataSource sourceDataSource = getDataSourceInstance((DataSourceTypeEnum)params.get(SOURCE_TYPE_KEY),
					sourceFile, mediators, _yardGkey);
			IVerifierTableDataSource targetDataSource = getDataSourceInstance((DataSourceTypeEnum)params.get(TARGET_TYPE_KEY),
					targetFile, mediators, _yardGkey);
			IVerifierProgressCallback progressCallback = new IntegrityCheckerQuartzProgressCallback(this);
			// While running, the report calls back through progressCallback to publish progress
			// and to ask whether to continue.
			_report.execute(sourceDataSource, targetDataSource, progressCallback);
		} catch (IOException e) {
			LOGGER.error("Error running data integrity check.", e);
		}
	}

	private IVerifierTableDataSource getDataSourceInstance(DataSourceTypeEnum inDsType, String inFileName, IXpsMediator[] inMediators, Long inYardGkey)
			throws IOException {
		IVerifierTableDataSource result = null;
		// The type picks the implementation; any other value, null included, leaves the result
		// null.
		if (inDsType == DataSourceTypeEnum.DATABASE) {
			result = new N4DatabaseTableDataSource(this, inMediators);
		} else if (inDsType == DataSourceTypeEnum.BRIDGE_MODEL) {
			// check to make sure the specified file can be properly obtained
			File sourceFile = new File(inFileName);
			// The dump file must exist and be readable, otherwise an IOException naming the file
			// goes up to execute.
			if (sourceFile.exists() && sourceFile.canRead()) {
				result = new BridgeModelXMLDataSource(inFileName, this, inMediators);
			} else {
				throw new IOException("File " + inFileName + " not found! ");
			}
		} else if (inDsType == DataSourceTypeEnum.SHADOW) {
			// A shadow source is still built when shadowing is off; the mismatch is only logged as
			// a warning.
			if (!_messageContext.isDbCacheOnOrShadowing()) {
				LOGGER.warn("DataSource type specified is SHADOW when shadowing is not enabled!");
			}
			result = new ShadowTableDataSource(this, inMediators, _yardGkey);
		}
		return result;
	}


	@NotNull
	private Collection<XpsObject> queryDatabaseForXpsObjects(@NotNull final IXpsMediator inMediator) {
		// The cast requires an AbstractXpsMediator, whose methods both loading paths need.
		AbstractXpsMediator mediator = (AbstractXpsMediator)inMediator;
		// Tables handled by the special case skip gkey loading and the count check below.
		Map<String,XpsObject> specialCase = specialCaseQueryDatabaseForXpsObjects(mediator);
		if (specialCase != null) {
			return specialCase.values();
		}

		List<Serializable> queriedGkeys = getEntityGkeysForMediator(mediator);
		// Splitting keeps each transaction to a bounded number of entity loads.
		List<List<Serializable>> buckets = ArgoUtils.divideIntoBuckets(ENTITY_QUERY_BUCKET_SIZE, queriedGkeys);
		Map<Object, XpsObject> map = new HashMap<Object, XpsObject>();
		for (List<Serializable> bucket : buckets) {
			getXpsObjectsForGkeys(map, mediator, bucket);
		}

		// The map can hold objects of other table ids, so when sizes differ only objects of this
		// mediator's table are counted. Example: 10 gkeys and 12 map entries of which 9 match give
		// the warning "9 objects in the cache, but 10 gkeys in the database."; 10 matching give
		// none.
		if (queriedGkeys.size() != map.size()) {
			int tableId = inMediator.getTableId();
			int numInMapForTableId = 0;
			for (XpsObject obj : map.values()) {
				if (obj.getTableId() == tableId) {
					numInMapForTableId++;
				}
			}
			if (numInMapForTableId != queriedGkeys.size()) {
				_report.addWarning(tableId, tableDescription(tableId) + ": " + numInMapForTableId + " objects in the cache, but " +
						queriedGkeys.size() + " gkeys in the database.");
			}
		}

		return map.values();
	}

	/**
	 * Query the database for the list of entity gkeys for the given mediator.
	 * @param inMediator
	 * @return list of gkeys, never null
	 */
	@NotNull
	List<Serializable> getEntityGkeysForMediator(@NotNull final AbstractXpsMediator inMediator) {
		final List<Serializable> gkeys = new ArrayList<Serializable>();

		// The query runs in its own transaction under the job's user context.
		PersistenceTemplate pt = new PersistenceTemplate(_userContext);
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {

			protected void doInTransaction() {
				// Manual flush mode keeps this read from flushing pending changes in the session.
				getHibernateApi().setFlushMode(FlushMode.MANUAL);
				List<Serializable> queriedGkeys = inMediator.getAllEntityGkeysForCache();
				// A null result from the mediator counts as no gkeys, so the method returns an
				// empty list.
				if (queriedGkeys != null) {
					gkeys.addAll(queriedGkeys);
				}
			}
		};
		pt.invoke(callback);

		return gkeys;
	}


	void getXpsObjectsForGkeys(@NotNull final Map<Object, XpsObject> inOutXpsObjects,
							   @NotNull final AbstractXpsMediator inMediator,
							   @NotNull final List<Serializable> inGkeysBucket) {
		final HibernateApi hibernateInstance = HibernateApi.getInstance();
		PersistenceTemplate pt = new PersistenceTemplate(_userContext);
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {

			protected void doInTransaction() {
				getHibernateApi().setFlushMode(FlushMode.MANUAL);
				for (Serializable gkey : inGkeysBucket) {
					try {
						// Any Throwable for one gkey is recorded as a report error and the loop
						// goes on, so one bad row does not abort the bucket; its object is then
						// missing from the map, which can trigger the count warning.
						Entity entity = (Entity)hibernateInstance.load(inMediator.getMediatedClass(), gkey);
						inMediator.putEntityToMap(entity, inOutXpsObjects, "n4.verifier");
					} catch (Throwable e) {
						_report.addError(inMediator.getTableId(), "getXpsObjectsForGkeys for table " + tableDescription(inMediator.getTableId()) +
								" failed loading entityKey=" + gkey + " with Throwable: " + e);
					}
				}
			}
		};
		pt.invoke(callback);
	}

	/**
	 * If this function returns null, then caller should do default processing. If it returns non-null, then use the result.
	 *
	 * @param inMediator
	 * @return null or a map of XpsObjects
	 */
	@Nullable
	private Map<String, XpsObject> specialCaseQueryDatabaseForXpsObjects(@NotNull final AbstractXpsMediator inMediator) {
		// We only issue special case for certain tables, put those here
		if (inMediator.getTableId() == 113 ||
				inMediator.getTableId() == 12) {
			// For these two table ids whole entities are queried at once instead of gkey by gkey.
			return queryForEntitiesAsXpsObjects(inMediator.getTableId(), inMediator);
		}
		return null;
	}

	private Map<String, XpsObject> queryForEntitiesAsXpsObjects(final int inTableId, @NotNull final AbstractXpsMediator inMediator) {
		final Map<String, XpsObject> xpsObjects = new HashMap<String, XpsObject>();
		PersistenceTemplate pt = new PersistenceTemplate(_userContext);
		MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// The thread data source is switched to XPS inside the transaction, before the
				// entity query runs.
				ContextHelper.setThreadDataSource(DataSourceEnum.XPS);
				List<? extends Entity> queriedEntities = inMediator.getAllEntitiesForCache();
				for (Entity e : queriedEntities) {
					XpsObject obj = inMediator.formXpsObject(e, "n4.verifier");
					// Entries are keyed by table id and cache key, so two entities giving the same
					// key leave only the last one in the map.
					String key = XpsKeyFactory.createXpsObjectKey(obj.getTableId(), obj.getCacheKey());
					xpsObjects.put(key, obj);
				}
			}
		});
		// Each collected message becomes a report error for this table; the map is returned anyway
		// with whatever was built before the failure.
		if (collector.hasError()) {
			List messages = collector.getMessages();
			for (Object message : messages) {
				_report.addError(inTableId, "In entity query for " + tableDescription(inTableId) + ": " + message);
			}
		}
		return xpsObjects;
	}

	/**
	 * Fetches all of the objects in the given tables.
	 *
	 * @param inTableIds
	 * @param inUserContext
	 * @param inJobExecutionContext
	 * @param inYardGkey
	 * @return the objects found, never null
	 */

	@NotNull
	private static Collection<XpsObject> getObjectsFromXpsobjectTable(final Integer[] inTableIds,
																	  final UserContext inUserContext,
																	  final JobExecutionContext inJobExecutionContext,
																	  final Serializable inYardGkey) {
		final Collection<XpsObject> tableObjects = new ArrayList<XpsObject>();
		PersistenceTemplate pt = new PersistenceTemplate(inUserContext);

		MessageCollector collector = pt.invoke(new CarinaPersistenceCallback() {

			protected void doInTransaction() {

				// All requested tables for the given yard are read in one transaction.
				Collection<XpsObject> allObjects = XpsCachedObject.convertToXpsObjects(inTableIds, inYardGkey);
				tableObjects.addAll(allObjects);
			}
		});
		// Errors here are only logged, not added to the report; whatever objects were collected,
		// possibly none, are returned.
		if (collector.hasError()) {
			LOGGER.error("IntegrityChecker Error: " + "fetchObjectsFromXpsobjectTable(" + inTableIds + ") " + collector);
		}

		return tableObjects;
	}

	@NotNull
	private static String tableDescription(int inTableId) {
		// For a table id of 7 this gives the table's name followed by "(7)".
		return XpsDbManagerId.getTableName(inTableId) + "(" + inTableId + ")";
	}

	public boolean keepRunning() {
		return _keepRunning;
	}

	public void updateProgress(int inProgressPercent) {
		// Uses the job context stored by execute, so it must not be called before a run has
		// started.
		QuartzHelper.updateProgress(_jobExecutionContext, inProgressPercent);
	}

	private static final Format QUARTZ_JOB_NAME_TIMESTAMP_FORMATTER =
			new SimpleDateFormat("yyyy.MMddHH.mmss.SSS");
	private static final Logger LOGGER = Logger.getLogger(IntegrityChecker.class);

	// ----------------------------------------------------
	private static class N4DatabaseTableDataSource implements IVerifierTableDataSource {
		private final IXpsMediator[] _mediators;
		private final IntegrityChecker _integrityCheckerJob;

		N4DatabaseTableDataSource(@NotNull IntegrityChecker inIntegrityCheckerJob, @NotNull IXpsMediator[] inMediators) {
			_mediators = inMediators;
			_integrityCheckerJob = inIntegrityCheckerJob;
		}

		@SuppressWarnings({ "PMD.AvoidCatchingThrowable" })
		public Collection<XpsObject> getObjects(@NotNull List<VerifierTableBehavior> inTableBehaviors) {

			Collection<XpsObject> allObjects = new ArrayList<XpsObject>();
			if (!inTableBehaviors.isEmpty()) {
				// Only the first behavior's table is queried; its id indexes the mediator array,
				// and a missing mediator yields an empty collection.
				int primaryMediatorTableId = inTableBehaviors.get(0).getTableID();
				IXpsMediator primaryMediator = _mediators[primaryMediatorTableId];
				try {
					if (primaryMediator != null) {
						Collection<XpsObject> databaseObjects = _integrityCheckerJob.queryDatabaseForXpsObjects(primaryMediator);
						allObjects.addAll(databaseObjects);
					}
				} catch (Exception e) {
					// the database query for this table failed; record it in the report and log it
					String reportMessage = " Error: verifyTable failed for mediator " + primaryMediator + " with: " + e;
					// The message context decorates the text for the log, while the report gets
					// the plain message.
					String errorMessage = _integrityCheckerJob._messageContext.formMessage("integritychecker", reportMessage);
					_integrityCheckerJob._report.addError(primaryMediatorTableId, reportMessage);
					LOGGER.error(errorMessage);
				}
			}
			return allObjects;
		}

		public String getName() {
			return DataSourceTypeEnum.DATABASE.getName();
		}
	}

	private static class BridgeModelXMLDataSource implements IVerifierTableDataSource {
		private Map<String, XpsObject> _bridgeModel = null;

		BridgeModelXMLDataSource(@NotNull String inBridgeDumpFile,
								 @NotNull IntegrityChecker inIntegrityCheckerJob,
								 @NotNull IXpsMediator[] inMediators) throws IOException {
			// If reading fails, the error is logged and thrown on. getObjects ignores the table
			// behaviors and returns the whole model.
			_bridgeModel = new HashMap<String,XpsObject>();
			CachePersister cachePersister = new CachePersister();
			File dumpFile = new File(inBridgeDumpFile);

			try {
				cachePersister.readCacheFromFile(_bridgeModel, dumpFile);
			} catch (IOException e) {
				LOGGER.error("Exception reading model from file [" + inBridgeDumpFile + "].", e);
				throw e;
			}
		}

		public Collection<XpsObject> getObjects(List<VerifierTableBehavior> inTableBehaviors) {
			return _bridgeModel.values();
		}

		public String getName() {
			return DataSourceTypeEnum.BRIDGE_MODEL.getName();
		}
	}

	/**
	 * Reads the cached objects of every requested table for the job's yard in one call.
	 */
	private static class ShadowTableDataSource implements IVerifierTableDataSource {
		private final IXpsMediator[] _mediators;
		private final IntegrityChecker _integrityCheckerJob;
		private UserContext _userContext;
		private JobExecutionContext _jobExecutionContext;
		private Long _yardGkey;

		ShadowTableDataSource(@NotNull IntegrityChecker inIntegrityCheckerJob, @NotNull IXpsMediator[] inMediators, Long inYardGkey) {
			_mediators = inMediators;
			_integrityCheckerJob = inIntegrityCheckerJob;
			// execute sets the user and execution contexts before it builds data sources, so they
			// are already present when copied here.
			_userContext = inIntegrityCheckerJob._userContext;
			_jobExecutionContext = inIntegrityCheckerJob._jobExecutionContext;
			_yardGkey = inYardGkey;
		}

		public Collection<XpsObject> getObjects(List<VerifierTableBehavior> inTableBehaviors) {
			Collection<XpsObject> allObjects = new ArrayList<XpsObject>();
			if (!inTableBehaviors.isEmpty()) {
				// Behaviors for tables 3 and 5, in that order, give the array {3, 5}.
				Integer[] tableIds = new Integer[inTableBehaviors.size()];
				for(int i = 0; i < inTableBehaviors.size(); i++) {
					tableIds[i] = inTableBehaviors.get(i).getTableID();
				}
				allObjects.addAll(getObjectsFromXpsobjectTable(tableIds, _userContext, _jobExecutionContext, _yardGkey));
			}
			return allObjects;
		}

		public String getName() {
			return DataSourceTypeEnum.SHADOW.getName();
		}
	}

	/**
	 * Adapts the job to the verifier: progress goes to Quartz and the continue check reads the
	 * interrupt flag.
	 */
	private static class IntegrityCheckerQuartzProgressCallback implements IVerifierProgressCallback {
		private final IntegrityChecker _integrityCheckerJob;

		IntegrityCheckerQuartzProgressCallback(@NotNull IntegrityChecker inIntegrityCheckerJob) {
			_integrityCheckerJob = inIntegrityCheckerJob;
		}

		public void emitVerifierProgress(int inProgressPercent) {
			_integrityCheckerJob.updateProgress(inProgressPercent);
		}

		public boolean shouldVerifierContinue() {
			return _integrityCheckerJob.keepRunning();
		}
	}

	IXpsMessageContext getXpsMessageContext(Long inYardPrimaryKey) {
		// The factory is looked up by bean name on every call, and the context it returns is the
		// one for the given yard.
		IXpsMessageContextFactory messageContextFactory = (IXpsMessageContextFactory) Roastery.getBean("xpsMessageContextFactory");
		return messageContextFactory.getXpsMessageContextForYard(inYardPrimaryKey);
	}
}
