/*
 * Stores one purge-state row per domain query id and complex, with static helpers to find, create,
 * update, delete and query those rows. Each lookup builds a DomainQuery on the
 * ArchivePurgeStateTable entity from equality predicates and runs it through the HibernateApi
 * singleton. The update and delete helpers all start from findArchivePurgeState, so they share its
 * id-plus-complex key. When a row is missing, an update adds a warning to the MessageCollector
 * instead of throwing.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.ArchivePurgeStatusEnum;
import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArchivePurgeStateTable extends ArchivePurgeStateTableHbr implements IDataModelNotExtensible {

	/**
	 * Matches on both query id and complex, so the same query id can have its own row in each
	 * complex. Returns null when no row matches, and every caller here checks for null before use.
	 */
	@Nullable
	public static ArchivePurgeStateTable findArchivePurgeState(@NotNull String inDomainQueryId, @NotNull String inComplexId) {
		DomainQuery query = QueryUtils.createDomainQuery("ArchivePurgeStateTable")
				.addDqPredicate(PredicateFactory.eq(ArgoBizMetafield.ARCH_DOMAIN_QUERY_ID, inDomainQueryId))
				.addDqPredicate(PredicateFactory.eq(ArgoBizMetafield.ARCH_COMPLEX, inComplexId));
		return (ArchivePurgeStateTable)HibernateApi.getInstance().getUniqueEntityByDomainQuery(query);
	}


	/**
	 * Returns every row for the complex, whatever its status or query id.
	 */
	@NotNull
	public static List<ArchivePurgeStateTable> getAllArchivePurgeStates(@NotNull String inComplexId) {
		DomainQuery query = QueryUtils.createDomainQuery("ArchivePurgeStateTable")
				.addDqPredicate(PredicateFactory.eq(ArgoBizMetafield.ARCH_COMPLEX, inComplexId));
		return HibernateApi.getInstance().findEntitiesByDomainQuery(query);
	}



	/**
	 * Looks up by id and complex first, so a second call with the same pair returns the existing
	 * row and ignores the entity name and query text passed that time.
	 */
	@NotNull
	public static ArchivePurgeStateTable findOrCreateArchivePurgeState(
			@NotNull String inEntityName, @NotNull String inDomainQueryId, @NotNull String inDomainQueryText, @NotNull String inComplexId) {
		ArchivePurgeStateTable state = findArchivePurgeState(inDomainQueryId, inComplexId);
		if(state == null) {
			state = new ArchivePurgeStateTable();
			state.setArchEntityName(inEntityName);
			state.setArchDomainQueryId(inDomainQueryId);
			state.setArchDomainQueryText(inDomainQueryText);
			// A new row starts enabled with failure counting on; the gkey and all last-run and
			// total statistics are left unset here.
			state.setArchStatus(ArchivePurgeStatusEnum.ENABLED);
			state.setArchComplex(inComplexId);
			state.setArchFailuresCountingEnabled(Boolean.TRUE);
			HibernateApi.getInstance().save(state);
		}
		return state;
	}



	/**
	 * For a query that has no separate id: the query text keys the row and is stored as its text.
	 */
	@NotNull
	public static ArchivePurgeStateTable findOrCreateArchivePurgeState(
			@NotNull String inEntityName, @NotNull String inDomainQueryText, @NotNull String inComplexId) {
		// The text also serves as the id, so a later updateArchivePurgeQueryText on such a row
		// changes the stored text but not the key the row is found by.
		return findOrCreateArchivePurgeState(inEntityName, inDomainQueryText, inDomainQueryText, inComplexId);
	}



	/**
	 * Only the status changes, and the row is saved at once. A missing row yields a warning with
	 * no parameters instead of an exception.
	 */
	public static void updateArchivePurgeStatus(
			@NotNull String inDomainQueryId, @NotNull ArchivePurgeStatusEnum inStatus, @NotNull String inComplexId, @NotNull MessageCollector inMc) {
		ArchivePurgeStateTable stateObject = findArchivePurgeState(inDomainQueryId, inComplexId);
		if(stateObject == null) {
			inMc.appendMessage(MessageLevel.WARNING, FrameworkUiPropertyKeys.PURGING_CANNOT_FIND_STATE, null, null);
			return;
		}
		stateObject.setArchStatus(inStatus);
		HibernateApi.getInstance().save(stateObject);
	}



	public static void updateArchivePurgeQueryText(
			@NotNull String inDomainQueryId, @NotNull String inQueryText, @NotNull String inComplexId, @NotNull MessageCollector inOutMc) {
		ArchivePurgeStateTable stateObject = ArchivePurgeStateTable.findArchivePurgeState(inDomainQueryId, inComplexId);
		if (stateObject == null) {
			// The query id is passed as the message parameter so the warning names the row that
			// was not found.
			inOutMc.appendMessage(MessageLevel.WARNING, FrameworkUiPropertyKeys.PURGING_CANNOT_FIND_STATE, null, new String[] {inDomainQueryId});
			return;
		}
		stateObject.setArchDomainQueryText(inQueryText);
		HibernateApi.getInstance().save(stateObject);
	}



	/**
	 * Does nothing when no row matches.
	 */
	public static void deleteArchivePurgeState(
			@NotNull String inDomainQueryId, @NotNull String inComplexId) {
		ArchivePurgeStateTable state = findArchivePurgeState(inDomainQueryId, inComplexId);
		if(state != null) {
			HibernateApi.getInstance().delete(state);
		}
	}



	/**
	 * No complex predicate is added, so a suspended row in any complex makes this true. It only
	 * asks whether such a row exists and loads none.
	 */
	public static boolean isArchivePurgeStatusSuspended() {
		DomainQuery anySuspendedPurgeJobsQuery = QueryUtils.createDomainQuery("ArchivePurgeStateTable")
				.addDqPredicate(PredicateFactory.eq(ArgoBizMetafield.ARCH_STATUS, ArchivePurgeStatusEnum.SUSPENDED));
		return HibernateApi.getInstance().existsByDomainQuery(anySuspendedPurgeJobsQuery);
	}

	
}
