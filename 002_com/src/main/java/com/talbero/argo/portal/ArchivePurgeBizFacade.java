/*
 * Reads and changes purge state rows (ArchivePurgeStateTable) for the current complex, taking the
 * complex id from ArgoUtils.getCpxId() on each call, and deletes failed-purge records stored as
 * PurgedFailedEntity. setOrUpdateStates and getAllPurgeQueriesFromPurgeManagers walk the purge
 * manager beans named in ArgoDatabasePurgeBean's ordered list, asking each for its queries at one
 * shared timestamp. saveLastRunInfo adds each run's count and duration into running totals. The
 * two value-object getters turn those totals, and the last run, into per-item averages through the
 * private average helpers. A lookup that finds no state row either appends a
 * PURGING_CANNOT_FIND_STATE warning or, in getStatus and isEntityArchivingQueryEnhanceable,
 * returns null or false without a message.
 */
package com.talbero.argo.portal;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.api.ArgoManager;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ArchivePurgeStatusEnum;
import com.talbero.argo.business.model.ArchivePurgeStateTable;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.model.IPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.context.BeanFactoryLocation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Archive Purge Biz Facade implementation
 */
public class ArchivePurgeBizFacade implements IArchivePurgeBizFacade {

	/**
	 * Deletes the failed-purge records that match both the entity name and the current complex, so
	 * failures recorded for other complexes are left in place.
	 */
	@Override
	public void deleteAllFailedPurgesForEntity(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector,
	                                           @NotNull String inEntityName) {
		String complexId = ArgoUtils.getCpxId();
		DomainQuery query = QueryUtils.createDomainQuery("PurgedFailedEntity")
				.addDqPredicate(PredicateFactory.eq(ArgoField.PFAIL_ENTITY_NAME, inEntityName))
				.addDqPredicate(PredicateFactory.eq(ArgoField.PFAIL_COMPLEX, complexId));
		HibernateApi.getInstance().deleteByDomainQuery(query);
	}

	@Override
	public void deleteFailedPurges(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector,
	                               @NotNull Serializable[] inGkeys) {
		// Delete in slices of at most 1000 keys.
		int batchLimit = 1000;
		int gkeySize = inGkeys.length;
		for (int start = 0; start < gkeySize; start += batchLimit) {
			// Keeps the last slice from running past the array. For example, 2500 keys give slices
			// of 1000, 1000 and 500, starting at 0, 1000 and 2000. An empty array skips the loop,
			// so no delete is issued.
			int batchSize = Math.min(batchLimit, gkeySize - start);
			Serializable[] batch = new Serializable[batchSize];

			System.arraycopy(inGkeys, start, batch, 0, batchSize);
			HibernateApi.getInstance().batchDelete("PurgedFailedEntity", batch);
		}
	}

	/**
	 * Enable Disable Purges
	 *
	 * @param inUserContext          the context
	 * @param inOutMessageCollector  message collector
	 * @param inQueryId              query id
	 * @param inEnable               flag to enable or disable
	 */
	@Override
	public void enableDisablePurges(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector,
	                                @NotNull Serializable[] inQueryId, boolean inEnable) {

		// Collected across the loop so that a single in-progress warning is appended after it,
		// however many rows were in progress.
		boolean inProgress = false;

		for (Serializable queryId : inQueryId) {
			// Each id is cast to String, so every element of inQueryId must be a String. An id
			// with no state row adds a warning and the loop carries on with the next id.
			ArchivePurgeStateTable state = ArchivePurgeStateTable.findArchivePurgeState((String) queryId, ArgoUtils.getCpxId());
			if (state == null) {
				inOutMessageCollector.appendMessage(MessageLevel.WARNING, FrameworkUiPropertyKeys.PURGING_CANNOT_FIND_STATE, null, null);
			} else if (ArchivePurgeStatusEnum.IN_PROGRESS.equals(state.getArchStatus()) && !inEnable) {
				inProgress = true;
			} else {
				if (inEnable) {
					state.setArchStatus(ArchivePurgeStatusEnum.ENABLED);
				} else {
					state.setArchStatus(ArchivePurgeStatusEnum.DISABLED);
				}
			}
		}

		if (inProgress) {
			inOutMessageCollector.appendMessage(MessageLevel.WARNING, FrameworkUiPropertyKeys.PURGING_CANNOT_CHANGE_STATUS_IN_PROGRESS, null, null);
		}
	}

	/**
	 * Same as the three-argument form with inIsFromPurgeJob false, so IN_PROGRESS rows keep their
	 * status.
	 */
	@Override
	public void setOrUpdateStates(@NotNull UserContext inUc, @NotNull MessageCollector inOutMessageCollector) {
		setOrUpdateStates(inUc, inOutMessageCollector, false);
	}

	@Override
	public void setOrUpdateStates(@NotNull UserContext inUc, @NotNull MessageCollector inOutMessageCollector, Boolean inIsFromPurgeJob) {
		BeanFactoryLocation location = (BeanFactoryLocation) Roastery.getBean("beanFactoryLocation");
		ListableBeanFactory beanFactory = location.getBeanFactory();

		ArgoDatabasePurgeBean purgeManager = (ArgoDatabasePurgeBean) Roastery.getBean("argoDatabasePurgeBean");

		// The time is read once, so every purge manager builds its queries against the same
		// instant.
		long now = ArgoUtils.timeNowMillis();

		// Manager beans are visited in the order of the ordered list and looked up by name in the
		// bean factory from beanFactoryLocation.
		String[] purgeManagers = purgeManager.getOrderedList();
		// Collect all queries in all purge managers
		for (int i = 0; i < purgeManagers.length; i++) {
			String beanName = purgeManagers[i];
			IPurgeManager modularPurgeMgr = (IPurgeManager) beanFactory.getBean(beanName);
			Map<String, PurgeQuery> purgeQueries = modularPurgeMgr.getPurgeQueries(inUc, now);

			// For each query
			for (Map.Entry<String, PurgeQuery> entry : purgeQueries.entrySet()) {
				PurgeQuery pq = entry.getValue();

				// Domain query and text
				DomainQuery dq = pq.getDomainQuery();
				String entityName = dq.getQueryEntityName();
				String queryId = entry.getKey();
				// The stored text has its date parameters and horizon removed, so the row keeps
				// the query without those parts, whether it is updating or creating.
				String queryText = ArgoUtils.getQueryTextWithoutDatePars(dq);
				String textWithoutHorizon = ArgoUtils.removeHorizon(queryText);

				// Check the existence already of the table
				ArchivePurgeStateTable archivePurgeState = ArchivePurgeStateTable.findArchivePurgeState(queryId, ArgoUtils.getCpxId());
				// Already exists
				if (archivePurgeState != null) {
					// Update the query text
					ArchivePurgeStateTable.updateArchivePurgeQueryText(queryId, textWithoutHorizon, ArgoUtils.getCpxId(), inOutMessageCollector);
				} else {
					// Create new
					archivePurgeState = ArchivePurgeStateTable.findOrCreateArchivePurgeState(entityName, queryId, textWithoutHorizon, ArgoUtils.getCpxId());
				}

				// A run started from the purge job resets rows left IN_PROGRESS back to ENABLED.
				// inIsFromPurgeJob is unboxed here, so it must be non-null.
				if (inIsFromPurgeJob && ArchivePurgeStatusEnum.IN_PROGRESS.equals(archivePurgeState.getArchStatus())) {
					archivePurgeState.setArchStatus(ArchivePurgeStatusEnum.ENABLED);
				}
			}
		}
	}

	/**
	 * Build purge job name for the given scope.
	 *
	 * @param inUc                   the context
	 * @param inOutMessageCollector  message collector
	 * @param inScope                scope
	 * @return  Job name
	 */
	@Override
	@NotNull
	public String buildPurgeJobName(@NotNull UserContext inUc, @NotNull MessageCollector inOutMessageCollector,
	                                @NotNull ScopeCoordinates inScope) {
		// The name is built entirely by the argoManager bean from the scope.
		ArgoManager manager = (ArgoManager) Roastery.getBean("argoManager");
		return manager.buildPurgeJobName(inScope);
	}

	/**
	 * Get count of failed purges
	 *
	 * @param inUserContext          the context
	 * @param inOutMessageCollector  message collector
	 * @return  The counts by query id
	 *
	 */
	@Override
	@NotNull
	public Map<String, Long> getFailuresCounts(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector) {

		// Groups failed-purge records by the domain query id of their state table row.
		MetafieldId queryIdMetafield = MetafieldIdFactory.getCompoundMetafieldId(
				ArgoField.PFAIL_STATE_TABLE,
				ArgoBizMetafield.ARCH_DOMAIN_QUERY_ID);

		DomainQuery dq = QueryUtils.createDomainQuery("PurgedFailedEntity")
				.addDqField(queryIdMetafield);

		List<Object[]> failures = HibernateApi.getInstance().findRecapAsListByDomainQuery(dq);

		Map<String, Long> failuresMap = new HashMap<String, Long>();

		// Each recap row is read as [query id, count]. If the same query id appears twice, the
		// later row's count replaces the earlier one in the map.
		for (Object[] failure : failures) {
			String queryId = (String) failure[0];
			Long failuresCount = (Long) failure[1];
			failuresMap.put(queryId, failuresCount);
		}
		return failuresMap;
	}

	/**
	 * getter for archive purge status
	 *
	 * @param inUserContext         the context
	 * @param inOutMessageCollector message collector
	 * @param inQueryId             the query id
	 * @return the status - may be null
	 */
	@Override
	@Nullable
	public ArchivePurgeStatusEnum getStatus(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector,
	                                        @NotNull String inQueryId) {
		ArchivePurgeStateTable state =
				ArchivePurgeStateTable.findArchivePurgeState(inQueryId, ArgoUtils.getCpxId());
		// Returns null when no row exists for the query id in this complex; unlike the setters, it
		// appends no warning.
		if (state != null) {
			return state.getArchStatus();
		}
		return null;
	}

	/**
	 * Set Status
	 *
	 * @param inUserContext         the context
	 * @param inOutMessageCollector message collector
	 * @param inQueryId             query id
	 * @param inStatus              query status
	 */
	@Override
	public synchronized void setStatus(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector,
	                                   @NotNull String inQueryId, ArchivePurgeStatusEnum inStatus) {
		// synchronized serialises status changes made through this facade instance. The row lookup
		// and update are done by ArchivePurgeStateTable with the current complex id.
		ArchivePurgeStateTable.updateArchivePurgeStatus(inQueryId, inStatus, ArgoUtils.getCpxId(), inOutMessageCollector);
	}

	/**
	 * Whether such entity is archivable
	 *
	 * @param inUserContext         the context
	 * @param inOutMessageCollector message collector
	 * @param inEntityName          entity name
	 * @return if such entity is archivable
	 */
	@Override
	@NotNull
	public Boolean isEntityClassArchivable(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector,
	                                       @NotNull String inEntityName) {
		// The entity counts as archivable when its mapped class is IArchiveable or a subtype of
		// it.
		Class entityClass = HiberCache.entityName2EntityClass(inEntityName);
		return IArchiveable.class.isAssignableFrom(entityClass);
	}

	@Override
	@NotNull
	public Boolean isEntityArchivingQueryEnhanceable(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector,
	                                                 @NotNull String inQueryId) {
		ArchivePurgeStateTable state = ArchivePurgeStateTable.findArchivePurgeState(inQueryId, ArgoUtils.getCpxId());
		// The null checks keep a missing row or an unset flag from being unboxed. Both cases give
		// false, so only a stored TRUE gives true.
		return state != null && state.getArchFailuresCountingEnabled() != null && state.getArchFailuresCountingEnabled();
	}

	@Override
	public void setEntityArchiveQueryEnhanceable(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector,
	                                             @NotNull String inQueryId, boolean inEnhance) {
		// A missing row adds a warning and leaves nothing changed. Otherwise the flag is set and
		// the row is saved at once.
		ArchivePurgeStateTable state = ArchivePurgeStateTable.findArchivePurgeState(inQueryId, ArgoUtils.getCpxId());
		if (state == null) {
			inOutMessageCollector.appendMessage(MessageLevel.WARNING, FrameworkUiPropertyKeys.PURGING_CANNOT_FIND_STATE, null, null);
			return;
		}
		state.setArchFailuresCountingEnabled(inEnhance);
		HibernateApi.getInstance().save(state);
	}

	@Override
	@Nullable
	public ValueHolder getArchivePurgeStateTable(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector,
	                                             @NotNull String inQueryId) {
		ArchivePurgeStateTable state =
				ArchivePurgeStateTable.findArchivePurgeState(inQueryId, ArgoUtils.getCpxId());

		if (state == null) {
			inOutMessageCollector.appendMessage(MessageLevel.WARNING, FrameworkUiPropertyKeys.PURGING_CANNOT_FIND_STATE, null, null);
			return null;
		}
		// Copies the row's fields into a ValueObject, adding the two derived averages that the row
		// itself does not hold.
		ValueObject vo = new ValueObject(null);

		// Arch Entity Name
		vo.setFieldValue(ArgoBizMetafield.ARCH_ENTITY_NAME, state.getArchEntityName());
		// Arch Failures Counting Enabled
		vo.setFieldValue(ArgoBizMetafield.ARCH_FAILURES_COUNTING_ENABLED, state.getArchFailuresCountingEnabled());
		// Arch Status
		vo.setFieldValue(ArgoBizMetafield.ARCH_STATUS, state.getArchStatus());
		// Arch Last Count
		vo.setFieldValue(ArgoBizMetafield.ARCH_LAST_COUNT, state.getArchLastCount());
		// Arch Last Duration
		vo.setFieldValue(ArgoBizMetafield.ARCH_LAST_DURATION, state.getArchLastDuration());
		// Arch Total Duration
		vo.setFieldValue(ArgoBizMetafield.ARCH_TOTAL_DURATION, state.getArchTotalDuration());
		// Arch Average Last Duration
		getAverageLastDurationValue(state, vo);
		// Arch Average Total Duration
		getAverageTotalDurationValue(state, vo);
		// Arch Last Run
		vo.setFieldValue(ArgoBizMetafield.ARCH_LAST_RUN, state.getArchLastRun());
		// Arch Domain Query Text
		vo.setFieldValue(ArgoBizMetafield.ARCH_DOMAIN_QUERY_TEXT, state.getArchDomainQueryText());
		// Arch Last Domain Query Id
		vo.setFieldValue(ArgoBizMetafield.ARCH_DOMAIN_QUERY_ID, state.getArchDomainQueryId());
		// Arch Total Purged
		vo.setFieldValue(ArgoBizMetafield.ARCH_TOTAL_PURGED, state.getArchTotalPurged());
		// Complex Id
		vo.setFieldValue(ArgoBizMetafield.ARCH_COMPLEX, state.getArchComplex());

		return vo;
	}

	/**
	 * save the last run info
	 *
	 * @param inUserContext          the context
	 * @param inOutMessageCollector  message collector
	 * @param inQueryId              the query id
	 * @param inLastRunTime     last run time
	 * @param inLastDuration    - last run duration
	 * @param inLastCount       - last purged count
	 */
	@Override
	public synchronized void saveLastRunInfo(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector,
	                                         @NotNull String inQueryId, @NotNull Date inLastRunTime, @NotNull Long inLastDuration,
	                                         @NotNull Long inLastCount) {
		// synchronized keeps two calls on this instance from interleaving the read-add-write of
		// the totals below.
		ArchivePurgeStateTable stateObject =
				ArchivePurgeStateTable.findArchivePurgeState(inQueryId, ArgoUtils.getCpxId());

		if (stateObject == null) {
			inOutMessageCollector.appendMessage(MessageLevel.WARNING, FrameworkUiPropertyKeys.PURGING_CANNOT_FIND_STATE, null, null);
			return;
		}

		stateObject.setArchLastRun(inLastRunTime);
		stateObject.setArchLastCount(inLastCount);
		stateObject.setArchLastDuration(inLastDuration);

		Long total = stateObject.getArchTotalPurged();

		// A total that has never been set counts as zero. For example, a stored total of 500 plus
		// a last count of 200 becomes 700, while a null total plus 200 becomes 200.
		total = total == null ? 0L : total;

		stateObject.setArchTotalPurged(total + inLastCount);

		Long totalDuration = stateObject.getArchTotalDuration();

		// Same null-as-zero rule for durations. For example, 30000 plus 5000 gives 35000. These
		// sums feed the average-total-duration helper.
		totalDuration = totalDuration == null ? 0L : totalDuration;

		stateObject.setArchTotalDuration(totalDuration + inLastDuration);

		HibernateApi.getInstance().save(stateObject);
	}

	@Override
	@NotNull
	public List<ValueHolder> getAllArchivePurgeState(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector) {
		List<ValueHolder> result = new ArrayList<ValueHolder>();

		// Builds one ValueObject per state row of the current complex, with the same fields as the
		// single-row getter. No rows give an empty list.
		List<ArchivePurgeStateTable> all = ArchivePurgeStateTable.getAllArchivePurgeStates(ArgoUtils.getCpxId());

		for (ArchivePurgeStateTable state : all) {
			ValueObject vo = new ValueObject(null);

			// Arch Entity Name
			vo.setFieldValue(ArgoBizMetafield.ARCH_ENTITY_NAME, state.getArchEntityName());
			// Arch Failures Counting Enabled
			vo.setFieldValue(ArgoBizMetafield.ARCH_FAILURES_COUNTING_ENABLED, state.getArchFailuresCountingEnabled());
			// Arch Status
			vo.setFieldValue(ArgoBizMetafield.ARCH_STATUS, state.getArchStatus());
			// Arch Last Count
			vo.setFieldValue(ArgoBizMetafield.ARCH_LAST_COUNT, state.getArchLastCount());
			// Arch Last Duration
			vo.setFieldValue(ArgoBizMetafield.ARCH_LAST_DURATION, state.getArchLastDuration());
			// Arch Total Duration
			vo.setFieldValue(ArgoBizMetafield.ARCH_TOTAL_DURATION, state.getArchTotalDuration());
			// Arch Average Last Duration
			getAverageLastDurationValue(state, vo);
			// Arch Average Total Duration
			getAverageTotalDurationValue(state, vo);
			// Arch Last Domain Query Id
			vo.setFieldValue(ArgoBizMetafield.ARCH_DOMAIN_QUERY_ID, state.getArchDomainQueryId());
			// Arch Last Run
			vo.setFieldValue(ArgoBizMetafield.ARCH_LAST_RUN, state.getArchLastRun());
			// Arch Domain Query Text
			vo.setFieldValue(ArgoBizMetafield.ARCH_DOMAIN_QUERY_TEXT, state.getArchDomainQueryText());
			// Arch Total Purged
			vo.setFieldValue(ArgoBizMetafield.ARCH_TOTAL_PURGED, state.getArchTotalPurged());
			// Complex Id
			vo.setFieldValue(ArgoBizMetafield.ARCH_COMPLEX, state.getArchComplex());

			result.add(vo);
		}

		return result;
	}

	@Override
	@NotNull
	public Boolean isAnyPurgeJobSuspended(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector) {
		// Delegates entirely to ArchivePurgeStateTable, without using the complex id.
		return ArchivePurgeStateTable.isArchivePurgeStatusSuspended();
	}

	@Override
	public Map<String, PurgeQuery> getAllPurgeQueriesFromPurgeManagers(@NotNull UserContext inUserContext,
	                                                                   @NotNull MessageCollector inOutMessageCollector){
		Map<String, PurgeQuery> result = new HashMap<String, PurgeQuery>();

		ArgoDatabasePurgeBean purgeManager = (ArgoDatabasePurgeBean) Roastery.getBean("argoDatabasePurgeBean");
		BeanFactoryLocation location = (BeanFactoryLocation) Roastery.getBean("beanFactoryLocation");
		ListableBeanFactory beanFactory = location.getBeanFactory();

		long now = ArgoUtils.timeNowMillis();

		String[] purgeManagers = purgeManager.getOrderedList();
		for (int i = 0; i < purgeManagers.length; i++) {
			String beanName = purgeManagers[i];
			IPurgeManager modularPurgeMgr = (IPurgeManager) beanFactory.getBean(beanName);
			Map<String, PurgeQuery> purgeQueries = modularPurgeMgr.getPurgeQueries(inUserContext, now);

			// Queries from all managers are merged by id. If two managers return the same id, the
			// one later in the ordered list wins.
			result.putAll(purgeQueries);
		}

		return result;
	}


	/**
	 * Sets the field to null first, so it is present even when no average can be computed. The
	 * average is duration times 1000 divided by count, using long integer division. For example,
	 * duration 5000 and count 200 give 25000. A null or non-positive duration or count keeps null,
	 * which also avoids dividing by zero.
	 */
	private static void getAverageLastDurationValue(ArchivePurgeStateTable inState, ValueObject inVo) {
		inVo.setFieldValue(ArgoBizMetafield.ARCH_AVG_LAST_DURATION, null);
		Long archLastPurged = inState.getArchLastCount();
		Long archLastDuration = inState.getArchLastDuration();
		if (archLastPurged != null && archLastDuration != null && archLastPurged > 0 && archLastDuration > 0) {
			inVo.setFieldValue(ArgoBizMetafield.ARCH_AVG_LAST_DURATION, archLastDuration * 1000L / archLastPurged);
		}
	}

	/**
	 * Same rule as the last-run average, applied to the running totals. For example, total
	 * duration 35000 over 700 purged gives 35000 * 1000 / 700 = 50000.
	 */
	private static void getAverageTotalDurationValue(ArchivePurgeStateTable inState, ValueObject inVo) {
		inVo.setFieldValue(ArgoBizMetafield.ARCH_AVG_TOTAL_DURATION, null);
		Long archTotalPurged = inState.getArchTotalPurged();
		Long archTotalDuration = inState.getArchTotalDuration();

		if (archTotalPurged != null && archTotalDuration != null && archTotalPurged > 0 && archTotalDuration > 0) {
			inVo.setFieldValue(ArgoBizMetafield.ARCH_AVG_TOTAL_DURATION, archTotalDuration * 1000L / archTotalPurged);
		}
	}
}
