/*
 * Declares the order-module operations that the Argo modules call on equipment orders and their
 * items. Orders, items, units and lines are mostly passed as keys typed Serializable, some as
 * Long, and batches of units as arrays of keys. Lookups return either a key, a ValueObject of
 * details, or a DomainQuery for the caller to run. Several operations come in overloads that add
 * trailing flags or keys, and many declare BizViolation for a rule the request breaks.
 */
package com.talbero.argo.business.api;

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

/**
 * Equipment order (booking, ERO, EDO) services of the order module, for use by the Argo modules.
 */
public interface IArgoEquipmentOrderManager {

    /**
     * Takes an array of Ufv keys so a batch of units is handled in one call;
     * validateUfvForUnReserve takes the same kind of array and also declares BizViolation.
     */
    void unReserveFacilityVisitUnits(Serializable[] inUfvKeys) throws BizViolation;

    /**
     * Unlike the overload further down that adds inIsOrderItemSelected, this form declares no
     * BizViolation, so callers get no checked exception from it.
     */
    void reserveEquipmentByUfvs(Serializable inEquipmentOrderKey, Serializable[] inUfvKeys, Serializable inEqoiGKey);

    /**
     * First of three overloads; the later ones keep these four leading parameters and append
     * inIsUnitStuff, then inIsReExport.
     */
    void assignExportBookingByUfvs(Serializable inOrderKey, Serializable inEqoiGkey, Serializable[] inUfvKeys, boolean inUpdateUnitWithItemValues) throws BizViolation;

    void assignRailOrderByUfvs(Serializable inOrderKey, Serializable inEqoiGkey, Serializable[] inUfvKeys, boolean inUpdateUnitWithItemValues) throws BizViolation;

    /**
     * The overload at the end of the interface takes the same arguments plus a trailing
     * inBookingGkey.
     */
    void offHireOnHireByUfvs(Serializable inEdorderKey, Serializable[] inUfvKeys, Serializable inErorderKey, Serializable inLine, Date inDate, Serializable inEroItemGkey) throws BizViolation;

    /**
     * Query methods like this return a DomainQuery instead of rows, leaving the caller to run or
     * refine it.
     */
    DomainQuery getEquipmentOrdersQueryForLine(Serializable inLineGkey);

    DomainQuery getEquipmentOrdersQueryForPoolPartners(Serializable inLineGkey, EquipClassEnum inEqClass, UnitCategoryEnum inCategory, FreightKindEnum inFreightKind);

    DomainQuery getBookingsQueryForLine(Serializable inLineGkey);

    DomainQuery getEquipmentOrdersQueryForLineAndSubTypes(Serializable inLineGkey, Serializable[] inSubTypes, EquipClassEnum inEqClass);

    Serializable[] getBookingGkeysForLineAndNbr(Serializable inLineGkey, String inBkgNbr);

    void validateUfvForUnReserve(Serializable[] inUfvGkeys) throws BizViolation;

    void validateOBCarrierForReserve(Serializable inEquipOrderGkey, CarrierVisit inIntendedObCv, String inUnitId) throws BizViolation;

    void emptyReturnCreditTallyForBkg(Equipment inEquipment);

    /**
     * Paired with decrementTally below; both take an order item key, while adjustTally takes a Ue
     * key instead.
     */
    void incrementTally(Serializable inOrderItemGkey);

    void decrementTally(Serializable inOrderItemGkey);

    EquipmentOrderSubTypeEnum getSubTypeForEquipmentOrder(Serializable inEquipOrderGkey);

    void adjustTally(Serializable inUeGkey);

    void preadviseEquipment(Serializable inEquipmentOrderKey, Serializable inUfv, Serializable inEqoiGkey) throws BizViolation;

    void assignEROByUfvs(Serializable inOrderKey, Serializable[] inUfvKeys, Serializable inEqoiGkey) throws BizViolation;

    /**
     * Declares BizViolation, so a line, number and visit that match no single booking can be
     * reported to the caller rather than returned as a key.
     */
    Serializable getUniqueBookingGkey(ScopedBizUnit inLine, String inEqoNbr, CarrierVisit inCv) throws BizViolation;

    CarrierVisit getBookingVesselVisit(Serializable inEqoGkey) throws BizViolation;

    Serializable getEquipmentOrderItem(Serializable inEqoGkey, EquipType inEqType);

    /**
     * The create methods return the new entity's key; createEquipmentOrderItem needs such a key as
     * inEqoGkey, so an order must exist before its items are created.
     */
    Serializable createBooking(ScopedBizUnit inLine, String inEqoNbr, CarrierVisit inCv, FreightKindEnum inFreightKind, RoutingPoint inPol, RoutingPoint inPod1, RoutingPoint inPod2);

    Serializable createEro(ScopedBizUnit inLine, String inEqoNbr, FreightKindEnum inFreightKind);

    Serializable createEquipmentOrderItem(Serializable inEqoGkey, EquipType inEqType, Long inQuantity);

    void preadviseUnitForOrderItem(Serializable inEqoiGkey, Serializable inUnit) throws BizViolation;

    BizResponse preadviseExportFromBarge(Serializable inUfvGkey, Serializable inEqoGkey, Serializable inEqoiGkey, UnitCategoryEnum inCategory) throws BizViolation;

    EquipmentOrderSubTypeEnum getEquipmentOrderSubType(Serializable inBkgEroGkey);

    ValueObject getOrderDetails(Serializable inOrderGkey);

    ValueObject getOrderItemDetails(Serializable inOrderItemGkey);

    /**
     * Takes Long keys where many other methods take Serializable, with the chosen item keys passed
     * as an Object array.
     */
    DomainQuery getOrderItemsDqByEqType(Long inEqTypegkey, Long inEqoGkey, Object[] inEqoigkeys);

    DomainQuery getOrderItemDq(ValueHolder inCurrentValues, Serializable inEqoGkey);

    Serializable[] findEqOrderItemsByEqType(Serializable inEqoGkey, EquipType inEqType);

    /**
     * Has the same parameters as isEqTypeConformToSubstitutionForDsp; they are separate checks and
     * callers pick the one they need.
     */
    boolean isEqTypeConformToSubstitution(ScopedBizUnit inLine, EquipType inEqType1, EquipType inEqType2);

    /**
     * Returns a raw List, so callers must cast its elements themselves.
     */
    List getEqOrderItemsQtyNotMet(Long inOrdergkey);

    Double getGrossWtOfSelectedEqoItem(Long inEqoiGkey);

    boolean isEqTypeConformToSubstitutionForDsp(ScopedBizUnit inLine, EquipType inEqType1, EquipType inEqType2);

    void preadvisedStorageEmptyUnitForEro(Serializable inEqoiGkey, Equipment inEq) throws BizViolation;

    boolean isBookingPartialHoldQtyReceived(Serializable inEqoGkey);

    void updateOrderDetailsToUnit(Serializable inUnit, Serializable inEqoGkey, Serializable inEqoiGkey) throws BizViolation;

    boolean isPreadvisedAndReceiveLimitReached(String inBkgNbr, ScopedBizUnit inLine, CarrierVisit inOutCv, EquipType inEqType, Serializable inUnit) throws BizViolation;

    ScopedBizUnit getAgentDetailsFromOrderItem(Serializable inEqoiGkey);

    void updateBookingDetails(EdiPostingContext inEdiPostingContext, Serializable inUfvGkey, String inReferenceNbr, LineOperator inLine, EquipType inEquipType, CarrierVisit inObCV) throws BizViolation;

    Serializable getSharedLineBookingGkey(List<Serializable> inSharedLineGkeys, String inEqoNbr) throws BizViolation;

    /**
     * Adds inIsOrderItemSelected to the three-argument form and, unlike it, declares BizViolation.
     */
    void reserveEquipmentByUfvs(Serializable inEquipmentOrderKey, Serializable[] inUfvKeys, Serializable inEqoiGkey, boolean inIsOrderItemSelected) throws BizViolation;

    void assignExportBookingByUfvs(Serializable inOrderKey, Serializable inEqoiGkey, Serializable[] inUfvKeys, boolean inUpdateUnitWithItemValues, boolean inIsUnitStuff) throws BizViolation;

    void assignExportBookingByUfvs(Serializable inOrderKey, Serializable inEqoiGkey, Serializable[] inUfvKeys, boolean inUpdateUnitWithItemValues, boolean inIsUnitStuff, boolean inIsReExport) throws BizViolation;

    /**
     * Same as the earlier offHireOnHireByUfvs with inBookingGkey appended as the last argument.
     */
    void offHireOnHireByUfvs(Serializable inEdorderKey, Serializable[] inUfvKeys, Serializable inErorderKey, Serializable inLine, Date inDate, Serializable inEroItemGkey, Serializable inBookingGkey) throws BizViolation;
}
