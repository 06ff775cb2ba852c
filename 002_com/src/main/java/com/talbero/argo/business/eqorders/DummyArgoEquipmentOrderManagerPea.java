/*
 * Implements IArgoEquipmentOrderManager with no behaviour and no state. Every void method returns
 * at once without throwing, even where BizViolation is declared. Every value-returning method
 * returns a constant: false from the two substitution checks, true from the partial-hold and
 * receive-limit checks, and null from all the others. Callers must therefore handle null from each
 * lookup, query and create method. Because nothing is stored, calls can be made in any order and
 * repeated with no effect.
 */
package com.talbero.argo.business.eqorders;

import com.talbero.argo.business.api.IArgoEquipmentOrderManager;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipmentOrderSubTypeEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.EdiPostingContext;
import com.talbero.argo.business.reference.EquipType;
import com.talbero.argo.business.reference.Equipment;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A dummy implementation of IArgoEquipmentOrderManager that does nothing and returns fixed values.
 */
public class DummyArgoEquipmentOrderManagerPea implements IArgoEquipmentOrderManager {
	/**
	 * Never throws BizViolation, so an unreserve through this manager always appears to succeed.
	 */
	@Override
	public void unReserveFacilityVisitUnits(final Serializable[] inUfvKeys) throws BizViolation {

	}

	/**
	 * Both reserveEquipmentByUfvs overloads are empty, so no units are reserved whichever one is
	 * called.
	 */
	@Override
	public void reserveEquipmentByUfvs(final Serializable inEquipmentOrderKey, final Serializable[] inUfvKeys, final Serializable inEqoiGKey) {

	}

	@Override
	public void reserveEquipmentByUfvs(final Serializable inEquipmentOrderKey, final Serializable[] inUfvKeys, final Serializable inEqoiGkey, final boolean inIsOrderItemSelected) throws BizViolation {

	}

	/**
	 * All three assignExportBookingByUfvs overloads do nothing, whatever the flags passed.
	 */
	@Override
	public void assignExportBookingByUfvs(final Serializable inOrderKey, final Serializable inEqoiGkey, final Serializable[] inUfvKeys, final boolean inUpdateUnitWithItemValues) throws BizViolation {

	}

	@Override
	public void assignExportBookingByUfvs(final Serializable inOrderKey, final Serializable inEqoiGkey, final Serializable[] inUfvKeys, final boolean inUpdateUnitWithItemValues, final boolean inIsUnitStuff) throws BizViolation {

	}

	@Override
	public void assignExportBookingByUfvs(final Serializable inOrderKey, final Serializable inEqoiGkey, final Serializable[] inUfvKeys, final boolean inUpdateUnitWithItemValues, final boolean inIsUnitStuff, final boolean inIsReExport) throws BizViolation {

	}

	/**
	 * Rail order assignment is a no-op, like the booking assignment above.
	 */
	@Override
	public void assignRailOrderByUfvs(final Serializable inOrderKey, final Serializable inEqoiGkey, final Serializable[] inUfvKeys, final boolean inUpdateUnitWithItemValues) throws BizViolation {

	}

	/**
	 * Both off-hire/on-hire overloads ignore their arguments, including the date and booking key.
	 */
	@Override
	public void offHireOnHireByUfvs(final Serializable inEdorderKey, final Serializable[] inUfvKeys, final Serializable inErorderKey, final Serializable inLine, final Date inDate, final Serializable inEroItemGkey) throws BizViolation {

	}

	@Override
	public void offHireOnHireByUfvs(final Serializable inEdorderKey, final Serializable[] inUfvKeys, final Serializable inErorderKey, final Serializable inLine, final Date inDate, final Serializable inEroItemGkey, final Serializable inBookingGkey) throws BizViolation {

	}

	@Nullable
	@Override
	public DomainQuery getEquipmentOrdersQueryForLine(final Serializable inLineGkey) {
		// Returns null, not an empty query, so callers must check before running it.
		return null;
	}

	@Nullable
	@Override
	public DomainQuery getEquipmentOrdersQueryForPoolPartners(final Serializable inLineGkey, final EquipClassEnum inEqClass, final UnitCategoryEnum inCategory, final FreightKindEnum inFreightKind) {
		return null;
	}

	@Nullable
	@Override
	public DomainQuery getBookingsQueryForLine(final Serializable inLineGkey) {
		// No booking query is built; the result is null.
		return null;
	}

	@Nullable
	@Override
	public DomainQuery getEquipmentOrdersQueryForLineAndSubTypes(final Serializable inLineGkey, final Serializable[] inSubTypes, final EquipClassEnum inEqClass) {
		return null;
	}

	@Nullable
	@Override
	public Serializable[] getBookingGkeysForLineAndNbr(final Serializable inLineGkey, final String inBkgNbr) {
		// Returns null rather than an empty array, so callers looping over booking keys must check
		// for null first.
		return null;
	}

	/**
	 * With an empty body no BizViolation is raised, so every UFV passes this validation.
	 */
	@Override
	public void validateUfvForUnReserve(final Serializable[] inUfvGkeys) throws BizViolation {

	}

	/**
	 * The outbound carrier check never rejects a reservation.
	 */
	@Override
	public void validateOBCarrierForReserve(final Serializable inEquipOrderGkey, final CarrierVisit inIntendedObCv, final String inUnitId) throws BizViolation {

	}

	@Override
	public void emptyReturnCreditTallyForBkg(final Equipment inEquipment) {

	}

	/**
	 * No tally is kept, so incrementTally and decrementTally need no pairing and change nothing.
	 */
	@Override
	public void incrementTally(final Serializable inOrderItemGkey) {

	}

	@Override
	public void decrementTally(final Serializable inOrderItemGkey) {

	}

	@Nullable
	@Override
	public EquipmentOrderSubTypeEnum getSubTypeForEquipmentOrder(final Serializable inEquipOrderGkey) {
		return null;
	}

	/**
	 * adjustTally has nothing to adjust, since no tallies are stored.
	 */
	@Override
	public void adjustTally(final Serializable inUeGkey) {

	}

	@Override
	public void preadviseEquipment(final Serializable inEquipmentOrderKey, final Serializable inUfv, final Serializable inEqoiGkey) throws BizViolation {

	}

	@Override
	public void assignEROByUfvs(final Serializable inOrderKey, final Serializable[] inUfvKeys, final Serializable inEqoiGkey) throws BizViolation {

	}

	@Nullable
	@Override
	public Serializable getUniqueBookingGkey(final ScopedBizUnit inLine, final String inEqoNbr, final CarrierVisit inCv) throws BizViolation {
		// No booking is looked up; null comes back even though BizViolation is declared.
		return null;
	}

	@Nullable
	@Override
	public CarrierVisit getBookingVesselVisit(final Serializable inEqoGkey) throws BizViolation {
		return null;
	}

	@Nullable
	@Override
	public Serializable getEquipmentOrderItem(final Serializable inEqoGkey, final EquipType inEqType) {
		return null;
	}

	@Nullable
	@Override
	public Serializable createBooking(final ScopedBizUnit inLine, final String inEqoNbr, final CarrierVisit inCv, final FreightKindEnum inFreightKind, final RoutingPoint inPol, final RoutingPoint inPod1, final RoutingPoint inPod2) {
		// Nothing is created or stored; the returned booking key is null.
		return null;
	}

	@Nullable
	@Override
	public Serializable createEro(final ScopedBizUnit inLine, final String inEqoNbr, final FreightKindEnum inFreightKind) {
		// Like createBooking, returns null and keeps no order.
		return null;
	}

	@Nullable
	@Override
	public Serializable createEquipmentOrderItem(final Serializable inEqoGkey, final EquipType inEqType, final Long inQuantity) {
		// Returns null, so the quantity passed in is never recorded.
		return null;
	}

	@Override
	public void preadviseUnitForOrderItem(final Serializable inEqoiGkey, final Serializable inUnit) throws BizViolation {

	}

	@Nullable
	@Override
	public BizResponse preadviseExportFromBarge(final Serializable inUfvGkey, final Serializable inEqoGkey, final Serializable inEqoiGkey, final UnitCategoryEnum inCategory) throws BizViolation {
		// Returns null instead of a BizResponse, so callers cannot read any messages from it.
		return null;
	}

	@Nullable
	@Override
	public EquipmentOrderSubTypeEnum getEquipmentOrderSubType(final Serializable inBkgEroGkey) {
		return null;
	}

	@Nullable
	@Override
	public ValueObject getOrderDetails(final Serializable inOrderGkey) {
		return null;
	}

	@Nullable
	@Override
	public ValueObject getOrderItemDetails(final Serializable inOrderItemGkey) {
		return null;
	}

	@Override
	public DomainQuery getOrderItemsDqByEqType(final Long inEqTypegkey, final Long inEqoGkey, final Object[] inEqoigkeys) {
		// Returns null even though the method carries no @Nullable annotation.
		return null;
	}

	@Nullable
	@Override
	public DomainQuery getOrderItemDq(final ValueHolder inCurrentValues, final Serializable inEqoGkey) {
		return null;
	}

	@Nullable
	@Override
	public Serializable[] findEqOrderItemsByEqType(final Serializable inEqoGkey, final EquipType inEqType) {
		return null;
	}

	@Override
	public boolean isEqTypeConformToSubstitution(final ScopedBizUnit inLine, final EquipType inEqType1, final EquipType inEqType2) {
		// Returns false for every pair of equipment types, so no substitution is ever accepted.
		return false;
	}

	@Nullable
	@Override
	public List getEqOrderItemsQtyNotMet(final Long inOrdergkey) {
		return null;
	}

	@Nullable
	@Override
	public Double getGrossWtOfSelectedEqoItem(final Long inEqoiGkey) {
		return null;
	}

	@Override
	public boolean isEqTypeConformToSubstitutionForDsp(final ScopedBizUnit inLine, final EquipType inEqType1, final EquipType inEqType2) {
		// Same fixed false as the non-DSP substitution check.
		return false;
	}

	@Override
	public void preadvisedStorageEmptyUnitForEro(final Serializable inEqoiGkey, final Equipment inEq) throws BizViolation {

	}

	@Override
	public boolean isBookingPartialHoldQtyReceived(final Serializable inEqoGkey) {
		// Always reports that the partial-hold quantity has been received.
		return true;
	}

	@Override
	public void updateOrderDetailsToUnit(final Serializable inUnit, final Serializable inEqoGkey, final Serializable inEqoiGkey) throws BizViolation {

	}

	@Override
	public boolean isPreadvisedAndReceiveLimitReached(final String inBkgNbr, final ScopedBizUnit inLine, final CarrierVisit inOutCv, final EquipType inEqType, final Serializable inUnit) throws BizViolation {
		// Always reports the limit as reached, whatever booking, line or unit is passed.
		return true;
	}

	@Override
	public ScopedBizUnit getAgentDetailsFromOrderItem(final Serializable inEqoiGkey) {
		// Returns null, so there are never any agent details.
		return null;
	}

	@Override
	public void updateBookingDetails(final EdiPostingContext inEdiPostingContext, final Serializable inUfvGkey, final String inReferenceNbr, final LineOperator inLine, final EquipType inEquipType, final CarrierVisit inObCV) throws BizViolation {

	}

	@Override
	public Serializable getSharedLineBookingGkey(final List<Serializable> inSharedLineGkeys, final String inEqoNbr) throws BizViolation {
		// Returns null for any list of shared lines, including an empty one.
		return null;
	}
}
