/*
 * Stores and looks up the status characters recorded for one stack (a yard bin) within one yard.
 * Static finders build domain queries on bin and yard and run them through the Roastery Hibernate
 * API. findOrCreateStackStatus falls back to createStackStatus, which assigns a generated pkey and
 * saves at once. The insert and update hooks keep the bin reference and the stored bin name in
 * step with each other. Bins are resolved from names through the yard's bin model under the
 * STOWAGE_CONTAINERS context, and preDelete unblocks crane slot occupants of the row's bin.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.IArgoCraneInventoryManager;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.mediators.IXpeStackStatusAccessor;
import com.talbero.argo.business.xps.mediators.IXpeStackStatusMutator;
import com.talbero.argo.business.xps.util.StackStatusUtils;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.BinContext;
import com.talbero.xpscache.util.XpsPkeyGenerator;
import com.talbero.yard.business.model.StackStatusHbr;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stackstatus model.
 *
 */
public class StackStatus extends StackStatusHbr implements Auditable, IXpeStackStatusAccessor,
											IXpeStackStatusMutator {

	private static final Logger LOGGER = Logger.getLogger(StackStatus.class);

	/**
	 * Checks all the stackstatuses in the yard.
	 * Returns true if the status chars of any stack show it as charging.
	 */
	public static boolean areThereChargingStacksInYard(@NotNull Serializable inYardGkey) {
		// Loads every status row of the yard and stops at the first one whose chars count as
		// charging; a yard with no rows gives false.
		List<StackStatus> stackStatusList = getAllStackStatusList(inYardGkey);
		for (StackStatus stackStatus : stackStatusList) {
			if (StackStatusUtils.isCharging(stackStatus.getStackstatusStatusChars())) {
				return true;
			}
		}
		return false;
	}

    /**
     * The only predicate is the yard, so the list holds every status row of that yard, in whatever
     * order the query returns.
     */
    public static List<StackStatus> getAllStackStatusList(@NotNull Serializable inYardGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("StackStatus")
                .addDqField(ArgoField.STACKSTATUS_STATUS_CHARS).addDqField(ArgoField.STACKSTATUS_BIN)
				.addDqPredicate(PredicateFactory.eq(ArgoField.STACKSTATUS_YARD, inYardGkey));
        List<StackStatus> stackStatusList = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        return stackStatusList;
	}

	public static String findStackStatusChar(Long inBinGkey, Serializable inYardGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("StackStatus")
					.addDqField(ArgoField.STACKSTATUS_STATUS_CHARS)
					.addDqPredicate(PredicateFactory.eq(ArgoField.STACKSTATUS_BIN, inBinGkey))
					.addDqPredicate(PredicateFactory.eq(ArgoField.STACKSTATUS_YARD, inYardGkey));
        QueryResult qr = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
		// Yields the chars of the first result row, or null when no row matches the bin and yard;
		// if several rows match, only row 0 is read.
		return (String)(qr.getTotalResultCount() > 0 ? qr.getValue(0, ArgoField.STACKSTATUS_STATUS_CHARS) : null);
	}

	public static String findStackStatusChar(AbstractBin inBin, Serializable inYardGkey) {
		// The bin's primary key is cast to Long, so a bin whose key is not a Long throws
		// ClassCastException here.
		return StackStatus.findStackStatusChar((Long)inBin.getPrimaryKey(), inYardGkey);
	}

	/**
	 * One IN query covers all the given bins. Each row carries both the chars and the bin, so
	 * callers can match rows back to bins. Bins with no status row produce no row.
	 */
	public static QueryResult findStackStatusForBins(@NotNull Long[] inBinGKeys, @NotNull Serializable inYardGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("StackStatus")
				.addDqField(ArgoField.STACKSTATUS_STATUS_CHARS)
				.addDqField(ArgoField.STACKSTATUS_BIN)
                .addDqPredicate(PredicateFactory.in(ArgoField.STACKSTATUS_BIN, inBinGKeys))
				.addDqPredicate(PredicateFactory.eq(ArgoField.STACKSTATUS_YARD, inYardGkey));
        return Roastery.getHibernateApi().findValuesByDomainQuery(dq);
	}

	/**
	 * For a given bin and yard, find the existing Stackstatus object or create and save a new one.
	 */
	public static StackStatus findOrCreateStackStatus(@NotNull AbstractBin inBin, @NotNull Yard inYard) {
		DomainQuery dq = QueryUtils.createDomainQuery("StackStatus")
				.addDqPredicate(PredicateFactory.eq(ArgoField.STACKSTATUS_BIN, inBin.getPrimaryKey()))
				.addDqPredicate(PredicateFactory.eq(ArgoField.STACKSTATUS_YARD, inYard.getYrdGkey()));
		List<StackStatus> stackStatusList = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
		// An existing row wins, and a new one is created only when the query finds none; with
		// several matches the first is returned.
		return (!stackStatusList.isEmpty() ? stackStatusList.get(0) : createStackStatus(inBin, inYard));
	}


	public static StackStatus createStackStatus(@NotNull AbstractBin inBin, @NotNull Yard inYard) {
		StackStatus stackStatus = new StackStatus();
		stackStatus.setStackstatusBinName(inBin.getAbnName());
		stackStatus.setStackstatusBin(inBin);
		inYard.getId();
		stackStatus.setStackstatusYard(inYard);
		// The pkey is generated per yard, keyed on the yard gkey, so keys are unique within a yard
		// rather than globally.
		stackStatus.setStackstatusPkey(XpsPkeyGenerator.generate(33, StackStatus.class.getSimpleName(),
				ArgoField.STACKSTATUS_PKEY, ArgoField.STACKSTATUS_YARD, inYard.getYrdGkey()));
		// Saved before returning, so callers receive an object already handed to the Hibernate
		// session.
		Roastery.getHibernateApi().save(stackStatus);
		return stackStatus;
	}


	public static StackStatus findStackStatus(AbstractBin inBin, Yard inYard) {
		List<StackStatus> stackStatusList = Collections.emptyList();
		DomainQuery dq = QueryUtils.createDomainQuery("StackStatus")
			.addDqPredicate(PredicateFactory.eq(ArgoField.STACKSTATUS_BIN, inBin.getPrimaryKey()))
			.addDqPredicate(PredicateFactory.eq(ArgoField.STACKSTATUS_YARD, inYard.getYrdGkey()));
		stackStatusList = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
		// Unlike findOrCreateStackStatus, this never creates a row and returns null when none
		// exists.
		StackStatus stackStatus = (!stackStatusList.isEmpty() ? stackStatusList.get(0) : null);
		return stackStatus;
	}

	/**
	 * For a given bin name and yard, find the existing Stackstatus object or create and save a new one.
	 * Returns null if no bin with that name exists in the yard.
	 */
	public static StackStatus findOrCreateStackStatus(String inBinName, Yard inYard) {
		// The name is trimmed before lookup, so " A01 " resolves like "A01"; inBinName must not be
		// null because trim is called on it.
		AbstractBin bin = inYard.getYrdBinModel().findDescendantBinFromInternalSlotString(inBinName.trim(),
																						BinContext.findBinContext("STOWAGE_CONTAINERS"));

		// Logs and returns null rather than creating a status row with no bin.
		if (null == bin) {
			LOGGER.error("Cannot find bin for " + inBinName + " in Yard " + inYard.getYrdName());
			return null;
		}
		return findOrCreateStackStatus(bin, inYard);
	}

    @Nullable
	public AbstractBin getYardBinFromBinName() {
		return getYardBinFromBinName(getStackstatusBinName());
	}

	@Nullable
	private AbstractBin getYardBinFromBinName(String inBinName) {
		// A null name, a missing yard or a yard without a bin model all give null instead of
		// throwing.
		if (null == inBinName) {
			return null;
		}

		BinContext yardStowContext = BinContext.findBinContext("STOWAGE_CONTAINERS");
		Yard yrd = getStackstatusYard();
		AbstractBin ybm = (null == yrd ? null : yrd.getYrdBinModel());
		return (null == ybm ? null : ybm.findDescendantBinFromInternalSlotString(inBinName.trim(), yardStowContext));

	}

	@Override
	@NotNull
	public String toString() {
		// For example, a row with key 42 and bin name A01 prints as StackStatus[42:A01].
		return "StackStatus[" + getPrimaryKey() + ":" + getStackstatusBinName() + "]";
	}

	@Override
	public void preProcessInsert(FieldChanges inOutMoreChanges) {
		// Base insert processing runs first; the bin and name fields are derived only afterwards.
		super.preProcessInsert(inOutMoreChanges);
		if (null == getStackstatusBinName()) {
			// If bin name is not set, set it based on the bin.
			if (null != getStackstatusBin()) {
				// Recording the derived name in inOutMoreChanges makes it part of the same insert.
				setSelfAndFieldChange(ArgoField.STACKSTATUS_BIN_NAME, getStackstatusBin().getAbnName(), inOutMoreChanges);
			}
		} else {
			// If _bin is not set, set it based on the bin name.
			if (null == getStackstatusBin()) {
				// The name lookup can return null, and in that case the bin is explicitly set to
				// null.
				AbstractBin newBin = getYardBinFromBinName(getStackstatusBinName());
				setSelfAndFieldChange(ArgoField.STACKSTATUS_BIN, newBin, inOutMoreChanges);
			}
		}
	}

	@Override
	public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
		super.preProcessUpdate(inChanges, inOutMoreChanges);
		// A name change takes precedence. If the same update changes both the name and the bin,
		// neither is re-derived and both are kept as given.
		if (inChanges.hasFieldChange(ArgoField.STACKSTATUS_BIN_NAME)) {
			// Bin Name changed. If StackStatus._bin NOT in those same changes, set StackStatus._bin based on the bin name.
			if (!inChanges.hasFieldChange(ArgoField.STACKSTATUS_BIN)) {
				String newBinName = (String)inChanges.getFieldChange(ArgoField.STACKSTATUS_BIN_NAME).getNewValue();
				AbstractBin newBin = getYardBinFromBinName(newBinName);
				setSelfAndFieldChange(ArgoField.STACKSTATUS_BIN, newBin, inOutMoreChanges);
			}
		} else if (inChanges.hasFieldChange(ArgoField.STACKSTATUS_BIN)) {
			// Set the bin name based on the bin
			AbstractBin newBin = (AbstractBin)inChanges.getFieldChange(ArgoField.STACKSTATUS_BIN).getNewValue();
			// Clearing the bin also clears the stored name.
			String newName = (newBin == null ? null : newBin.getAbnName() );
			setSelfAndFieldChange(ArgoField.STACKSTATUS_BIN_NAME, newName, inOutMoreChanges);
		}
	}

	@Override
	public void preDelete() {
		// The crane inventory manager is looked up by bean name on each delete.
		IArgoCraneInventoryManager argoCraneInventoryManager =
				(IArgoCraneInventoryManager) Roastery.getBean("craneInventoryManager");
		AbstractBin bin = getStackstatusBin();
		Long binGkey = (null == bin ? null : bin.getAbnGkey());

		// Unblocking is skipped when the row has no bin or the bin has no gkey, so deleting an
		// unlinked row touches no crane slots.
		if (null != binGkey) {
			argoCraneInventoryManager.unblockCraneSlotOccupantsByBin(binGkey);
		}
	}

	/**
	 * Passes every audit event through unchanged.
	 */
	public AuditEvent vetAuditEvent(AuditEvent inAuditEvent) {
		return inAuditEvent;
	}
}
