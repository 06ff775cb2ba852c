/*
 * Runs a scheduled database purge cycle. For each purge manager bean in the ordered list, it
 * fetches the named purge queries and caps each query's result size. It then deletes the matching
 * primary keys in parallel batches of ArgoPurgeBeanExecutor tasks. Each query's recorded state
 * moves to IN_PROGRESS and back to ENABLED, or to SUSPENDED when its failure count reaches a
 * threshold or deletion throws, and the last-run info is saved. Purged records that report
 * associated entities cause those entities to be cloned into archive objects by reflection, using
 * static per-archive-class setter/getter caches. Quartz interruption is checked between managers,
 * between queries and between batches.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ArchivePurgeStatusEnum;
import com.talbero.argo.portal.IArchivePurgeBizFacade;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.model.IPurgeDriverManager;
import com.talbero.framework.business.model.IPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingComponent;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.context.BeanFactoryLocation;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.util.concurrent.NamedThreadFactory;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;
import org.hibernate.proxy.HibernateProxy;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.springframework.beans.factory.ListableBeanFactory;

public class ArgoDatabasePurgeBean
{

	/*
	 * Entry point of purge process. It triggers the purging process for different lags
	 * @param inJobExecutionContext
	 * @throws Exception
	 */
	public void  purgeDatabase(JobExecutionContext inJobExecutionContext) throws Exception {
		// The user context is read from the job data map under QuartzUserContext. The same map
		// receives per-query progress text, and once the cycle returns its status text is set back
		// to the waiting message.
		JobDetail jobDetail = inJobExecutionContext.getJobDetail();
		Map jobDataMap = jobDetail.getJobDataMap();
		UserContext uc = (UserContext)jobDataMap.get("QuartzUserContext");
		purgeDatabaseWithoutJobContext(uc, jobDataMap, inJobExecutionContext);
		jobDataMap.put("jobStatusKey","Stopped. Wait for next trigger.");
	}

	/**
	 * Runs the purge queries of every configured purge manager and deletes the matching records
	 * @param inUc user context of that execution
	 * @param inJobDataMap job data map receiving the progress status, may be null
	 * @param inJobExecutionContext job context checked for interruption
	 */
	public void purgeDatabaseWithoutJobContext(UserContext inUc, Map inJobDataMap, JobExecutionContext inJobExecutionContext) {
		ListableBeanFactory beanFactory = getBeanFactory();
		long now = ArgoUtils.timeNowMillis();
		// Converts the configured minutes to milliseconds; for example, 5 minutes gives 300000 ms.
		// This is how long deleteEntities waits for each single task result.
		long maxTimeForEachQuery = ArgoConfig.PURGE_QUERY_MAX_DURATION_IN_MINUTES.getValue(inUc) * 60000L;
		int maxQueryResultSize = (int) ArgoConfig.PURGE_MAX_SIZE_IN_RETURN_QUERY.getValue(inUc);
		int failuresCountToSuspendPurge = (int) ArgoConfig.PURGE_FAILURE_COUNT_THRESHOLD_TO_SUSPEND.getValue(inUc);
		IArchivePurgeBizFacade archPurgeBizFacade = (IArchivePurgeBizFacade) PortalApplicationContext.getBean("archivePurgeBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		// Failure counts keyed by query id are read once per cycle. The suspend check below uses
		// them, and the same map is handed to every delete task. A read error is only logged.
		Map<String, Long> failuresMap = archPurgeBizFacade.getFailuresCounts(inUc, mc);
		if (mc.hasError()) {
			LOGGER.error("Cannot set failures map due to the: " + mc.getMessages());
		}
		// When no ordered list was set this is an empty array, so the loop does nothing and the
		// cycle just logs that it is done.
		String[] purgeManagers = getOrderedList();
		// Maps a query entity name to an entity-specific maximum result size.
		HashMap<String, Integer> deviationEntitySettings = ArgoUtils.getDeviationEntitiesPurgeSetting(inUc);
		// The interruption check in the loop condition stops the cycle before the next manager
		// starts.
		for (int i = 0; i < purgeManagers.length && !QuartzHelper.isInterrupted(inJobExecutionContext); i++) {
			String beanName = purgeManagers[i];
			IPurgeManager modularPurgeMgr = (IPurgeManager) beanFactory.getBean(beanName);
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info(beanName + " purge manager is loaded.");
			}
			// Every manager gets the same reference time, taken once at the start of the cycle.
			Map<String, PurgeQuery> purgeQueries = modularPurgeMgr.getPurgeQueries(inUc, now);
			int j = 0;
			for (Map.Entry<String, PurgeQuery> entry : purgeQueries.entrySet()) {
				if (QuartzHelper.isInterrupted(inJobExecutionContext)) {
					break;
				}
				// The counter advances for skipped queries too, so the progress text reads like
				// "Purging X 3/10", where 10 is all of this manager's queries.
				j++;
				PurgeQuery pq = entry.getValue();
				DomainQuery dq = pq.getDomainQuery();
				if (inJobDataMap != null) {
					inJobDataMap.put("jobStatusKey", "Purging " + dq.getEntityId() + " " + j + "/" + purgeQueries.size());
				}
				String queryId = entry.getKey();
				// an entity-specific purge size overrides the general one
				int maxSpecificQueryResultSize = 0;
				if (deviationEntitySettings != null && !deviationEntitySettings.isEmpty()
						&& deviationEntitySettings.containsKey(dq.getQueryEntityName())) {
					maxSpecificQueryResultSize = deviationEntitySettings.get(dq.getQueryEntityName()).intValue();
				}
				// For example, with a general size of 500 and a deviation of 2000 for the entity,
				// 2000 is used. A deviation of 0, or no entry at all, falls back to 500.
				int maxQueryResult = maxSpecificQueryResultSize > 0 ? maxSpecificQueryResultSize : maxQueryResultSize;
				// A fresh collector is created for each query and shared by every facade call made
				// for that query.
				mc = MessageCollectorFactory.createMessageCollector();
				ValueHolder vh = archPurgeBizFacade.getArchivePurgeStateTable(inUc, mc, queryId);
				String reason = " due to the ";
				if (mc.hasError()) {
					LOGGER.error("Cannot find state for query: " + queryId + reason + mc.getMessages());
				}
				ArchivePurgeStatusEnum status = ArchivePurgeStatusEnum.ENABLED;
				Boolean enhance = true;
				// With no state row, the query runs as ENABLED with the failed-entity filter
				// switched on. When a row exists, both its status and its failures-counting flag
				// come from the row.
				if (vh != null) {
					status = (ArchivePurgeStatusEnum) vh.getFieldValue(ArgoBizMetafield.ARCH_STATUS);
					enhance = (Boolean) vh.getFieldValue(ArgoBizMetafield.ARCH_FAILURES_COUNTING_ENABLED);
				}
				// Only ENABLED or SUSPENDED queries run; a query with any other status is skipped
				// without touching its state.
				if (!ArchivePurgeStatusEnum.ENABLED.equals(status) && !ArchivePurgeStatusEnum.SUSPENDED.equals(status)) {
					continue;
				}
				archPurgeBizFacade.setStatus(inUc, mc, queryId, ArchivePurgeStatusEnum.IN_PROGRESS);
				logErrorIfOccursOnStatusSetting(mc, queryId);
				// When enhance is true, this adds a subquery that excludes records already
				// recorded as failed. It also applies the size limit.
				DomainQuery enhancedDq = enhanceDomainQuery(dq, maxQueryResult, enhance);
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("purge hql: " + enhancedDq.toString());
				}
				Long failuresCount = failuresMap.get(queryId);
				// With a threshold of 3, a count of 3 suspends the query and skips it, while a
				// count of 2 lets it run. A missing count never suspends.
				boolean suspend = failuresCount != null && failuresCount >= failuresCountToSuspendPurge;
				if (suspend) {
					archPurgeBizFacade.setStatus(inUc, mc, queryId, ArchivePurgeStatusEnum.SUSPENDED);
					logErrorIfOccursOnStatusSetting(mc, queryId);
					String entityName = dq.getQueryEntityName();
					LOGGER.warn("Purging of " + entityName + " based on " + queryId
							+ " has been suspended due to the excessive number of failures.");
					continue;
				}
				// This throws if the key query reports errors. The call is outside the try below,
				// so such a failure leaves this loop.
				Serializable[] primaryKeys = getPrimaryKeysFromDq(enhancedDq, inUc);
				if (primaryKeys != null && primaryKeys.length > 0) {
					if (ArchivePurgeStatusEnum.SUSPENDED.equals(status)) {
						archPurgeBizFacade.setStatus(inUc, mc, queryId, ArchivePurgeStatusEnum.IN_PROGRESS);
						logErrorIfOccursOnStatusSetting(mc, queryId);
					}
					// The timer starts here, so the saved duration covers only deletion. The value
					// is divided down to whole seconds, so 4500 ms is recorded as 4.
					CodeTimer ct = new CodeTimer(LOGGER);
					Long counter = 0L;
					try {
						String entityName = dq.getQueryEntityName();
						// If deleteEntities throws, counter keeps its initial 0, and that 0 is
						// what the finally block records.
						counter = deleteEntities(inUc, entityName, primaryKeys, maxTimeForEachQuery,
								inJobExecutionContext, queryId, failuresMap);
					} catch (Exception e) {
						LOGGER.error("Could not delete entities due to the : " + e.getMessage());
						archPurgeBizFacade.setStatus(inUc, mc, queryId, ArchivePurgeStatusEnum.SUSPENDED);
						logErrorIfOccursOnStatusSetting(mc, queryId);
					} finally {
						// The last-run info is saved whether deletion succeeded or failed.
						archPurgeBizFacade.saveLastRunInfo(inUc, mc, queryId, ArgoUtils.timeNow(),
								ct.getTotalMillis() / 1000L, counter);
						logErrorIfOccursOnStatusSetting(mc, queryId);
					}
				}
				// Only an IN_PROGRESS status is reset to ENABLED, so a SUSPENDED status set during
				// this query stays. A SUSPENDED query that found no keys was already moved to
				// IN_PROGRESS above, so it comes back ENABLED here.
				ArchivePurgeStatusEnum currentStatus = archPurgeBizFacade.getStatus(inUc, mc, queryId);
				logErrorIfOccursOnStatusSetting(mc, queryId);
				if (ArchivePurgeStatusEnum.IN_PROGRESS.equals(currentStatus)) {
					archPurgeBizFacade.setStatus(inUc, mc, queryId, ArchivePurgeStatusEnum.ENABLED);
					logErrorIfOccursOnStatusSetting(mc, queryId);
				}
				if (mc.hasError()) {
					LOGGER.error("Cannot set status ENABLED for query: " + queryId + " due to the " + mc.getMessages());
				}
			}
		}
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("Purge job is done with a cycle.");
		}
	}

	/**
	 * Delete the entity list
	 * @param inUc user context of that execution
	 * @param inEntityName  entity name
	 * @param inPrimaryKeys primary keys to purge
	 * @return total count the successfully purged records
	 */
	public static Long deleteEntities(@NotNull UserContext inUc, @NotNull String inEntityName,
			@NotNull Serializable[] inPrimaryKeys, long inMaxDuration, @NotNull JobExecutionContext inJobExecutionContext,
									  @Nullable String inQueryId, @NotNull Map<String, Long> inOutFailuresMap) {
		// Declare the counter for the succeeded records
		Long counter = 0L;
		List<ArchiveEntityResult> archiveEntityResults = null;
		// The thread count sets both the pool size and the batch size. For example, 10 keys with 4
		// threads run as batches [0,4), [4,8) and [8,10), and all tasks of a batch are collected
		// before the next batch starts.
		int threadCount = (int) ArgoConfig.PURGE_EXECUTION_THREADS.getValue(inUc);
		ThreadFactory threadFactory = new NamedThreadFactory(Executors.defaultThreadFactory(), "N4_Archive_Purge");
		ExecutorService executorService = Executors.newFixedThreadPool(threadCount, threadFactory);

		archiveEntityResults =  new ArrayList<>();
		for (int i = 0; i < inPrimaryKeys.length; i = i + threadCount) {
			// Interruption returns the count so far and skips the associated-entity archiving
			// below for every batch already done.
			if ((QuartzHelper.isInterrupted(inJobExecutionContext))) {
				executorService.shutdown();
				return counter;
			}
			Serializable[] pkInBatch = Arrays.copyOfRange(inPrimaryKeys, i, Math.min(i + threadCount, inPrimaryKeys.length));
			// Make a collection to hold our results
			Collection<Future<ArchiveEntityResult>> results = new ArrayList<Future<ArchiveEntityResult>>();
			// Fill the results collection with futures, one per thread
			for (int j = 0; j < pkInBatch.length; j++) {
				Future<ArchiveEntityResult> result = executorService.submit(new ArgoPurgeBeanExecutor(inEntityName, inUc, inQueryId,
						pkInBatch[j], inOutFailuresMap));
				results.add(result);
			}

			// Wait for each result up to inMaxDuration and count the successful ones
			for (Future<ArchiveEntityResult> result : results) {
				try {
					// Each wait is limited separately from the moment that get starts, so one
					// batch can take longer than a single limit in total. A timed-out task is left
					// running and is not counted.
					ArchiveEntityResult archiveEntityResult = result.get(inMaxDuration, TimeUnit.MILLISECONDS);
					// Only results with a true status are counted and kept for the
					// associated-entity pass.
					if (archiveEntityResult != null && archiveEntityResult.getStatus()) {
						archiveEntityResults.add(archiveEntityResult);
						counter ++;
					}
				} catch (InterruptedException  | ExecutionException e) {
					LOGGER.warn("Purging was interrupted or failed due to the :" + e.getMessage());
				} catch (TimeoutException te) {
					LOGGER.debug("Purging " + inEntityName + " has taken too long, go to the next purge chunk." + te.getMessage());
				}
			}
		}
		// Groups the archived entities by their AssociatedEntity key. Each key's associated record
		// is then cloned once and linked to all of its grouped children.
		Map<ArchiveEntityResult.AssociatedEntity, Set<Entity>>  associatedEntityMap = new HashMap();
		for (ArchiveEntityResult ar : archiveEntityResults) {
			List<ArchiveEntityResult.AssociatedEntity> associatedEntities = ar.getAssociatedEntities();
			if (associatedEntities != null) {
				Entity archivedEntity = ar.getArchivedEntity();
				for (ArchiveEntityResult.AssociatedEntity associatedEntity : associatedEntities) {
					Set<Entity> archivedEntities = associatedEntityMap.get(associatedEntity);
					if (archivedEntities == null) {
						archivedEntities = new HashSet<>();
						associatedEntityMap.put(associatedEntity, archivedEntities);
					}
					archivedEntities.add(archivedEntity);
				}
			}
		}
		// A transaction is opened only when at least one successful result listed associated
		// entities.
		if (!(associatedEntityMap.isEmpty())) {
			archiveDependentEntity(associatedEntityMap, inUc);
		}
		// Shutdown the pool
		executorService.shutdown();
		if (LOGGER.isInfoEnabled()){
			LOGGER.info("Purged " + counter + " "+ inEntityName +" successfully.");
		}
		return counter;
	}

	/**
	 * In one transaction, loads each associated entity by its entity name and gkey. When the
	 * entity is found and is IArchiveable, the method saves an archive clone of it. It then
	 * reloads every grouped child by class and primary key and links the child to that clone. A
	 * child must implement IAssociatedArchiveEntitiesAware or the cast fails. The caller ignores
	 * the returned collector.
	 */
	private static MessageCollector archiveDependentEntity(final Map<ArchiveEntityResult.AssociatedEntity, Set<Entity>> inAssociatedEntityListMap, UserContext inUserContext) {
		PersistenceTemplate pt = new PersistenceTemplate(inUserContext);
		CarinaPersistenceCallback archiveAssociatedEntities = new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				for (Map.Entry<ArchiveEntityResult.AssociatedEntity, Set<Entity>> associatedEntityEntry : inAssociatedEntityListMap.entrySet()) {
					Class mappedClassForAssociatedEntity = HiberCache.entityName2EntityClass(associatedEntityEntry.getKey().getEntityName());
					Object associatedEntity = HibernateApi.getInstance().get(mappedClassForAssociatedEntity, associatedEntityEntry.getKey().getEntityGkey());
					if ((associatedEntity != null) && (associatedEntity instanceof IArchiveable)) {
						Entity archiveAssociatedEntity = (Entity) ArgoDatabasePurgeBean.cloneArchiveObject((IArchiveable)associatedEntity);
						HibernateApi.getInstance().save(archiveAssociatedEntity);
						for (Entity entity : associatedEntityEntry.getValue()) {
							IAssociatedArchiveEntitiesAware childEntity = (IAssociatedArchiveEntitiesAware)
									HibernateApi.getInstance().get(entity.getClass(), entity.getPrimaryKey());
							if (childEntity != null) {
								childEntity.linkParentEntity(archiveAssociatedEntity);
							}
						}
					}
				}
			}
		};
		return  pt.invoke(archiveAssociatedEntities);
	}

	/**
	 * This method is used to call on respective Archive of Object as defined in that entity
	 * 
	 * @param inEntity
	 * @throws RuntimeException
	 * @return Object		: Stores object for Archive Entity
	 */
	public static Object cloneArchiveObject(IArchiveable inEntity) throws RuntimeException {
		// Builds a new archive instance of the class the entity names. It sets the original-entity
		// field and key, copies every cached getter value through the matching setArX setter, lets
		// an IArchiveLifeCycle archive transform itself, and finally copies custom flex fields.
		Class<?> archiveClass = inEntity.getArchiveClass();

		if (LOGGER.isInfoEnabled())
		{
			LOGGER.info(String.format("clone entity %s in preparation for archive to %s", inEntity.toString(), archiveClass.toString()));
		}

		//look up the setter->getter methods pairs for the archive class
		ArchiveCacheEntry cached = _archiveCache.get(archiveClass.getName());
		// On a cache miss, both setter/getter caches are built from this entity's class. Only the
		// regular-pair cache is read here.
		if (cached == null)
		{
			cached = initiateMethodCache(inEntity);
		}

		Object archive = null;
		try
		{
			// newInstance needs an accessible no-argument constructor. Any failure is logged and
			// rethrown as a RuntimeException.
			archive = archiveClass.newInstance();
		}
		catch (InstantiationException | IllegalAccessException e)
		{
			LOGGER.error(String.format("could not instantiate class %s", archiveClass.toString()), e);
			throw new RuntimeException(e);
		}

		// try setting the injected variable.  This will throw an exception if it isn't included in the archive
		// object.  We then just don't set it if it isn't present.
		setOriginalEntity(archiveClass, archive, inEntity);

		// This can still be null when the archive class has no regular setter/getter pair, and
		// then nothing is copied.
		if (cached != null)
		{
			Map<Method, Method> methods = cached.getPairs();
			for (Map.Entry<Method, Method> methodMethodEntry : methods.entrySet())
			{
				Method getter = methodMethodEntry.getValue();

				try
				{
					// get the value from the original entity
					Object value = getter.invoke(inEntity);

					// set it in the archive object, as long as value isn't null
					if (value != null)
					{
						Method setter = methodMethodEntry.getKey();
						setter.invoke(archive, value);
					}
				}
				catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e)
				{
					LOGGER.error(String.format("could not invoke method %s on entity %s", getter.getName(), inEntity.toString()), e);
					throw new RuntimeException(e);
				}

			}
		}

		// if this implements IArchiveLifeCycle, allow it to transform the object
		if (archive instanceof IArchiveLifeCycle) {
			((IArchiveLifeCycle)archive).onArchive((HibernatingEntity) inEntity);
		}

		// The flex fields are copied from the second cache, which is built at the same time as the
		// first.
		setCustomFlexFieldsForArchiveEntity(archive, inEntity);

		return archive;
	}


	/**
	 * Scans the archive class's public methods and pairs each one-argument setArX setter with the
	 * entity's getX getter of exactly the same type. CustomFlexFields setters go to a separate
	 * cache. Both results are stored by archive class name, and the regular entry is returned.
	 */
	private static ArchiveCacheEntry initiateMethodCache(IArchiveable inEntity)
	{
		Class<?> archiveClass = inEntity.getArchiveClass();
		String archiveClassName = archiveClass.getName();
		ArchiveCacheEntry archiveCacheEntry = null;
		ArchiveCacheEntry archiveCacheEntryForCustomDFF = null;

		// iterate over the methods of the archive class.  we skip the primary key fields,
		// we'll handle those separately
		Method[] methods;
		String pkeyFieldSuffix = null;
		try
		{
			methods = archiveClass.getMethods();
			// get the primary key field for the incoming object, so we can exclude it from what we do
			if (!(inEntity instanceof HibernatingComponent)) {
				Method keyfield = inEntity.getClass().getMethod("getPrimaryKeyMetaFieldId");
				MetafieldId pkeyField = (MetafieldId)keyfield.invoke(inEntity);
				// Capitalizes the primary key field id, so a made-up "fooGkey" becomes "FooGkey",
				// and setters ending in it, such as setArFooGkey, are left out.
				// HibernatingComponent entities have no such suffix, so nothing is excluded for
				// them.
				pkeyFieldSuffix = pkeyField.getFieldId().substring(0,1).toUpperCase()+pkeyField.getFieldId().substring(1);
			}
		}
		catch (Exception e)
		{
			LOGGER.error(e);
			throw BizFailure.wrap(e);
		}

		// The proxy is unwrapped before the getter lookups below, so they search the real entity
		// class rather than the proxy class.
		inEntity = (IArchiveable) loadRealObjectFromProxy(inEntity);

		for (Method method : methods)
		{
			String methodName = method.getName();

			// A method is picked if it starts with setAr and does not end in the key suffix, or if
			// its name ends in CustomFlexFields whatever its prefix.
			if ((methodName.startsWith(SETTER_PREFIX) && (pkeyFieldSuffix == null || !methodName.endsWith(pkeyFieldSuffix))) || methodName.endsWith(CUSTOM_FLEX_FIELDS_METHOD_SUFFIX))
			{
				//found a method with a name that starts with setAr so we know it might be a setter.

				//check the number of parameter types
				Class[] paramTypes = method.getParameterTypes();
				if (paramTypes != null && paramTypes.length == 1)
				{
					//we have a setter so now we go and check if the original entity had the getter for this setter
					Method getter;
					try
					{
						if (methodName.endsWith(CUSTOM_FLEX_FIELDS_METHOD_SUFFIX)) {
							// Strips "setAr" (5 characters) or otherwise 3 characters. For
							// example, setArFooCustomFlexFields maps to getFooCustomFlexFields,
							// and setCustomFlexFields maps to getCustomFlexFields.
							int methodIndex = methodName.startsWith(SETTER_PREFIX)?5:3;
							getter = inEntity.getClass().getMethod("get" + methodName.substring(methodIndex));
							// Types must match exactly, so a getter returning long will not pair
							// with a setter taking Long.
							if (getter.getReturnType().equals(method.getParameterTypes()[0])) {
								if (archiveCacheEntryForCustomDFF == null) {
									archiveCacheEntryForCustomDFF = new ArchiveCacheEntry();
								}
								archiveCacheEntryForCustomDFF.addPair(method, getter);
							}
						} else {
							// For example, setArFooBar maps to getFooBar.
							getter = inEntity.getClass().getMethod("get" + methodName.substring(5));
							if (getter.getReturnType().equals(method.getParameterTypes()[0])) {
								if (archiveCacheEntry == null) {
									archiveCacheEntry = new ArchiveCacheEntry();
								}
								archiveCacheEntry.addPair(method, getter);
							}
						}
					}
					catch (NoSuchMethodException e)
					{
						// A setter with no matching getter on the entity is simply not cached.
						continue;
					}
					catch (Exception e)
					{
						StringBuilder buffer = new StringBuilder();
						buffer.append(e);
						buffer.append("\nMethod: ").append(method.getReturnType()).append(" ").append(method.getName()).append(" (");

						for (Class paramType : paramTypes)
						{
							buffer.append(paramType.getName()).append(" ");
						}
						buffer.append(")");
						LOGGER.error(buffer.toString());
					}
				}
			}
		}

		if (archiveCacheEntry != null) {
			// putIfAbsent keeps the first entry if another thread cached the class meanwhile. The
			// return value is whatever is cached, which is null when this class has no regular
			// pairs.
			_archiveCache.putIfAbsent(archiveClassName, archiveCacheEntry);
		}
		if (archiveCacheEntryForCustomDFF != null) {
			_archiveCacheForCustomDFF.putIfAbsent(archiveClassName, archiveCacheEntryForCustomDFF);
		}
		return _archiveCache.get(archiveClassName);
	}

	public static String prependFlexLabel(MetafieldId inFlexField, Date inFlexValue) {
		// The date is formatted with Date.toGMTString before the label is added.
		return prependFlexLabel(inFlexField, inFlexValue.toGMTString());
	}

	/**
	 * Builds "label:value" from the translated short label of the metafield in the thread user's
	 * scope. The result is cut to at most 253 characters, so a 300-character message keeps its
	 * first 253.
	 */
	public static String prependFlexLabel(MetafieldId inFlexField, String inFlexValue) {
		ITranslationContext translator = TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext());

		IMetafieldDictionaryScopedProvider mf = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
		UserContext uc = ContextHelper.getThreadUserContext();
		// These asserts only run when assertions are enabled.
		assert (uc != null);
		Metafield mfd = mf.getMetafieldDictionary(uc.getScopeCoordinate()).findMetafield(inFlexField);
		assert (mfd != null);

		String label = translator.getMessageTranslator().getMessage(mfd.getShortLabelKey());

		String msg = label +":" + inFlexValue;
		int msgSize = msg.length();
		if (msgSize > 253) {
			msgSize = 253;
		}
		return msg.substring(0, msgSize);
	}

	private static void logErrorIfOccursOnStatusSetting(MessageCollector inMc, String inQueryTextKey) {
		if (inMc.hasError()) {
			LOGGER.error("Cannot record status for query: " + inQueryTextKey +" due to the " + inMc.getMessages());
		}
	}

	/**
	 * Runs the domain query inside a transaction and returns the primary keys it finds.
	 */
	private static Serializable[] getPrimaryKeysFromDq(final DomainQuery inDq, UserContext inUc) {
		PersistenceTemplate pt = new PersistenceTemplate(inUc);
		// A one-element array carries the result out of the anonymous callback, which cannot
		// assign to a local variable.
		final Object[] gkeyHolder = new Object[1];
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				try {
					gkeyHolder[0] = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(inDq);
				} catch (Exception e) {
					// The exception is registered with the thread's message collector instead of
					// being thrown.
					MessageCollector threadMessageCollector = ContextHelper.getThreadMessageCollector();
					assert (threadMessageCollector != null);
					threadMessageCollector.registerExceptions(e);
				}
			}
		});
		// Errors in the collector returned by the template become a BizViolation wrapped in a
		// BizFailure and thrown.
		if (mc.hasError()) {
			throw BizFailure.wrap(CarinaUtils.convertToBizViolation(mc));
		} else {
			return (Serializable[])gkeyHolder[0];
		}
	}

	/**
	 * Changes the given query in place and returns the same object.
	 */
	private static DomainQuery enhanceDomainQuery(DomainQuery inDq, int inMaxRecordsToPurge, boolean inEnhance) {
		String entityName = inDq.getQueryEntityName();
		try {
			if (inEnhance) {
				// The subquery counts PurgedFailedEntity rows with the same entity name whose gkey
				// equals the outer row's primary key. Only rows with a count of 0, meaning never
				// recorded as failed, remain.
				DomainQuery subQuery = QueryUtils
						.createDomainQuery("PurgedFailedEntity")
						.addDqPredicate(PredicateFactory.eq(ArgoField.PFAIL_ENTITY_NAME, entityName))
						.addDqPredicate(PredicateFactory.eqProperty(ArgoField.PFAIL_ENTITY_GKEY, OuterQueryMetafieldId.valueOf(MetafieldId.PRIMARY_KEY)));
				inDq.addDqPredicate(PredicateFactoryBase.subQueryCountEq(subQuery, 0L));
			}
			// The total count is not needed, and the maximum result size caps how many keys one
			// query run returns.
			inDq.setRequireTotalCount(false);
			inDq.setDqMaxResults(inMaxRecordsToPurge);
		} catch (Exception e) {
		}
		return inDq;
	}

	private ListableBeanFactory getBeanFactory() {
		// The factory is looked up through the beanFactoryLocation bean once per instance and
		// cached.
		if (_listableBeanFactory == null) {
			BeanFactoryLocation location = (BeanFactoryLocation) Roastery.getBean(BEAN_FACTORY_LOCATION);
			_listableBeanFactory = location.getBeanFactory();
		}
		return _listableBeanFactory;
	}


    /**
     * Both steps are optional. A missing public _originalEntity field or a missing key setter is
     * skipped silently, and other errors are only logged.
     */
    private static void setOriginalEntity(Class inArchiveClass, Object inArchive, Object inOriginalEntity)
    {
        try
        {
			 Field field = inArchiveClass.getField(INJECTED_VARIABLE_NAME);
	         field.set(inArchive, inOriginalEntity);
        }
        // if the field doesn't exist in the archive, skip it
        catch (NoSuchFieldException e) {}
        catch (Exception e) { LOGGER.error(e); }

		if (inOriginalEntity instanceof HibernatingEntity) {
			// look for a setter of the original pkey/gkey of the form setAr____OriginalGkey
			try
			{
				MetafieldId mfId = ((HibernatingEntity) inOriginalEntity).getPrimaryKeyMetaFieldId();
				assert (mfId != null);
				String id = mfId.getFieldId();
				// For a made-up key field "unitGkey" this builds "setArUnitOriginalGkey". replace
				// changes every "Gkey" in the id.
				id = "setAr" + id.substring(0, 1).toUpperCase() + id.substring(1).replace("Gkey", "OriginalGkey");

				// The setter must take a single Long parameter, which receives the original
				// primary key.
				Method originalKeySetter = inArchiveClass.getMethod(id, Long.class);
				originalKeySetter.invoke(inArchive, ((HibernatingEntity) inOriginalEntity).getPrimaryKey());
			}
			// if the setter doesn't exist in the archive, skip it
			catch (NoSuchMethodException e)
			{
			}
			catch (Exception e)
			{
				LOGGER.error(e);
			}
		}
    }

	
	public String[] getOrderedList()
	{
		// The backing field is static, so the list set through any instance is seen by all
		// instances.
		if(_orderList == null)
		{
			return new String[0];
		}
		return _orderList;
	}

	public void setOrderedList(String[] inOrder)
	{
		_orderList = inOrder;
	}

	@Nullable
	public IPurgeDriverManager getDrivingPurgeManager()
	{
		return _drivingPurgeBean;
	}

	public void setDrivingPurgeManager(IPurgeDriverManager inDrivingPurgeManager)
	{
		_drivingPurgeBean = inDrivingPurgeManager;
	}

    /**
     * Maps an archive setter to the source getter whose value it receives. There is one entry per
     * archive class name in each static cache.
     */
    private static class ArchiveCacheEntry
    {
        private Map<Method, Method> _settersGetters = new ConcurrentHashMap<>();

        ArchiveCacheEntry()
        {
        }

        void addPair(Method inSetter, Method inGetter)
        {
            _settersGetters.put(inSetter, inGetter);
        }

        Map<Method, Method> getPairs()
        {
            return _settersGetters;
        }
    }

	public static Object loadRealObjectFromProxy(Object inProxy)
	{
		// getImplementation returns the entity behind a Hibernate proxy, loading it if needed.
		// Non-proxy objects are returned unchanged.
		if (inProxy instanceof HibernateProxy)
		{
			return ((HibernateProxy) inProxy).getHibernateLazyInitializer().getImplementation();
		}
		return inProxy;
	}


	/**
	 * Only HibernatingEntity archives are handled. Each cached flex-field getter must return a
	 * Map, which is rebuilt with archive field ids as keys and passed to the paired setter.
	 * Reflection failures are wrapped in a BizFailure.
	 */
	private static void setCustomFlexFieldsForArchiveEntity(Object inArchiveEntity, IArchiveable inOriginalEntity)
	{
		if (inArchiveEntity instanceof HibernatingEntity) {
			HibernatingEntity archiveEntity = (HibernatingEntity)inArchiveEntity;
			// The cache is keyed by the archive's runtime class name, which matches the name used
			// when the cache was built.
			ArchiveCacheEntry cached = _archiveCacheForCustomDFF.get(inArchiveEntity.getClass().getName());
			if (cached != null) {
				Map<Method, Method> methods = cached.getPairs();
				for (Map.Entry<Method, Method> methodMethodEntry : methods.entrySet()) {
					Method getter = methodMethodEntry.getValue();
					try {
						// get the value from the original entity
						Object value = getter.invoke(inOriginalEntity);
						if (value != null) {
							Map customFlexFieldMap = getCustomFlexFieldMap(archiveEntity, (Map) value);
							Method setter = methodMethodEntry.getKey();
							setter.invoke(archiveEntity, customFlexFieldMap);
						}
					} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
						LOGGER.error(String.format("could not invoke method %s on entity %s", getter.getName(), inOriginalEntity.toString()), e);
						throw BizFailure.wrap(e);
					}
				}
			}
		}
	}

	/**
	 * For each dynamic field of the archive entity, drops the first two characters of its id to
	 * get the source key, so a field id "xyFoo" looks up Foo. The value is stored under the
	 * archive field id string. With no dynamic fields the map stays empty, and null or missing
	 * values are skipped.
	 */
	private static Map getCustomFlexFieldMap(HibernatingEntity inArchiveEntity, Map inEntityCustomFlexFieldsMap) {
		Map arCustomFlexFieldMap = new HashMap();
		Set<MetafieldId> arDynamicFields = getEntityDynamicFields(inArchiveEntity);
		if (arDynamicFields == null) {
			return arCustomFlexFieldMap;
		}
		for (MetafieldId dynamicField : arDynamicFields) {
			MetafieldId id = MetafieldIdFactory.valueOf(dynamicField.getFieldId().substring(2));
			if (inEntityCustomFlexFieldsMap.containsKey(id)) {
				Object value = inEntityCustomFlexFieldsMap.get(id);
				if (value != null) {
					arCustomFlexFieldMap.put(dynamicField.getFieldId(), value);
				}
			}
		}
		return arCustomFlexFieldMap;
	}

	@Nullable
	private static Set<MetafieldId> getEntityDynamicFields(HibernatingEntity inEntity) {
		if (inEntity.getEntityName() != null) {
			IMetafieldDictionary mfd = Roastery.getMetafieldDictionary();
			MetafieldEntity entityEntry = mfd.getEntityEntry(EntityIdFactory.valueOf(inEntity.getEntityName()));
			return (entityEntry != null)? entityEntry.getDynamicFields():null;
		}
		return  null;
	}
	/**
	 * Returns one shared XStream instance built with a DOM-based driver.
	 */
	public static XStream getXStream() {
		return XSTREAM;
	}

    /** The Spring bean id */
    public static final String                 				BEAN_ID 				= "argoDatabasePurgeBean";

    /**
     * Cache of regular setter/getter pairs keyed by archive class name, shared by all instances
     * and threads.
     */
    private static Map<String, ArchiveCacheEntry>              _archiveCache = new ConcurrentHashMap<>();

    /**
     * Name of the public archive field that receives the original entity object.
     */
    private static final String                                INJECTED_VARIABLE_NAME = "_originalEntity";
	private static String[] _orderList;
	private IPurgeDriverManager _drivingPurgeBean;

	private static final Logger LOGGER = Logger.getLogger(ArgoDatabasePurgeBean.class);
	private ListableBeanFactory								_listableBeanFactory;
	public static final String BEAN_FACTORY_LOCATION = "beanFactoryLocation";
	private static final XStream XSTREAM = new XStream(new DomDriver());
	private static Map<String, ArchiveCacheEntry>              _archiveCacheForCustomDFF = new ConcurrentHashMap<>();
	/**
	 * Archive setters that copy values start with this prefix, and the rest of the name becomes
	 * the getter name.
	 */
	private static final String SETTER_PREFIX = "setAr";
	/**
	 * Setters and getters whose names end in this suffix carry custom flex field maps.
	 */
	private static final String CUSTOM_FLEX_FIELDS_METHOD_SUFFIX = "CustomFlexFields";

}
