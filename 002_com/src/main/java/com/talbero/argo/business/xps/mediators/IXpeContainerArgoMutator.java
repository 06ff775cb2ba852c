/*
 * Declares the setters for the container fields read through IXpeContainerArgoAccessor, each
 * taking one value and returning nothing, with no order of calls imposed. Most setters take the
 * same boxed type their getter returns, so null is accepted for any scalar field. The exceptions
 * are the hazard and flex-string setters, which take a raw List where the getters return String
 * arrays. setContainerargoYard, taking a Yard, and setCustomFlexFields, taking a raw Map, have no
 * matching getter in the accessor.
 */
package com.talbero.argo.business.xps.mediators;

import com.talbero.argo.business.model.Yard;
import com.talbero.community.bento.datatypes.Point3D;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Write side of the fields read through IXpeContainerArgoAccessor.
 */
public interface IXpeContainerArgoMutator
{

    /**
     * Gkey, Pkey and bundle key are independent Long setters; none of them updates the others.
     */
    public void setContainerargoGkey(Long inContainerargoGkey);

    public void setContainerargoPkey(Long inContainerargoPkey);

    public void setContainerargoBundleKey(Long inContainerargoBundleKey);

    public void setContainerargoUpdateTime(Date inContainerargoUpdateTime);

    public void setContainerargoLastMoveTime(Date inContainerargoLastMoveTime);

    public void setContainerargoPreferCelsiusTemp(Boolean inContainerargoPreferCelsiusTemp);

    public void setContainerargoDesiredOnPowerState(Boolean inContainerargoDesiredOnPowerState);

    public void setContainerargoSentReeferRequest(Boolean inContainerargoSentReeferRequest);

    public void setContainerargoOD(Boolean inContainerargoOD);

    public void setContainerargoTynes(Boolean inContainerargoTynes);

    public void setContainerargoLiveReefer(Boolean inContainerargoLiveReefer);

    public void setContainerargoDamage(Boolean inContainerargoDamage);

    public void setContainerargoHold1(Boolean inContainerargoHold1);

    public void setContainerargoHold2(Boolean inContainerargoHold2);

    public void setContainerargoHold3(Boolean inContainerargoHold3);

    public void setContainerargoChanged(Boolean inContainerargoChanged);

    public void setContainerargoFolded(Boolean inContainerargoFolded);

    public void setContainerargoCOU(Boolean inContainerargoCOU);

    public void setContainerargoUnVerified(Boolean inContainerargoUnVerified);

    public void setContainerargoMultHazard(Boolean inContainerargoMultHazard);

    public void setContainerargoOnPower(Boolean inContainerargoOnPower);

    public void setContainerargoWasDelivered(Boolean inContainerargoWasDelivered);

    public void setContainerargoAddSlaveHeights(Boolean inContainerargoAddSlaveHeights);

    public void setContainerargoTransferableRelease(Boolean inContainerargoTransferableRelease);

    public void setContainerargoValidateReleaseGroup(Boolean inContainerargoValidateReleaseGroup);

    public void setContainerargoWheeledCare(Boolean inContainerargoWheeledCare);

    public void setContainerargoMustPlanToWheels(Boolean inContainerargoMustPlanToWheels);

    public void setContainerargoSpecialBox(Boolean inContainerargoSpecialBox);

    public void setContainerargoAddSlaveWeights(Boolean inContainerargoAddSlaveWeights);

    public void setContainerargoVerifiedLoadList(Boolean inContainerargoVerifiedLoadList);

    public void setContainerargoPlugProjection(Boolean inContainerargoPlugProjection);

    public void setContainerargoDirectHandling(Boolean inContainerargoDirectHandling);

    public void setContainerargoRailRASPriorityContainer(Boolean inContainerargoRailRASPriorityContainer);

    /**
     * Takes a Long, the same type as the argument of IXpeCheMutator.setCheId.
     */
    public void setContainerargoReservedForCheId(Long inReservedForCheId);

    public void setContainerargoStop(Boolean inContainerargoStop);

    public void setContainerargoEquipmentHeight(Long inContainerargoEquipmentHeight);

    public void setContainerargoWeight(Long inContainerargoWeight);

    /**
     * The advised, gate-measured and yard-measured weights are each set separately from the plain
     * weight above; the interface does not copy one into another.
     */
    public void setContainerargoWeightAdvised(Long inGrossWeightKgAdvised);

    public void setContainerargoWeightGateMeasured(Long inGrossWeightKgGateMeasured);

    public void setContainerargoWeightYardMeasured(Long inGrossWeightKgYardMeasured);

    /**
     * Temperatures are taken as boxed Float, so passing null is allowed and differs from passing
     * zero.
     */
    public void setContainerargoReeferTemp(Float inContainerargoReeferTemp);

    public void setContainerargoUpperReeferTemp(Float inContainerargoUpperReeferTemp);

    public void setContainerargoLowerReeferTemp(Float inContainerargoLowerReeferTemp);

    public void setContainerargoOverdimensionTop(Long inContainerargoOverdimensionTop);

    public void setContainerargoOverdimensionRight(Long inContainerargoOverdimensionRight);

    public void setContainerargoOverdimensionLeft(Long inContainerargoOverdimensionLeft);

    public void setContainerargoOverdimensionFront(Long inContainerargoOverdimensionFront);

    public void setContainerargoOverdimensionBack(Long inContainerargoOverdimensionBack);

    public void setContainerargoArriveVisit(String inContainerargoArriveVisit);

    public void setContainerargoDepartVisit(String inContainerargoDepartVisit);

    /**
     * The ten Q setters take boxed Character codes, one per call.
     */
    public void setContainerargoQArrive(Character inContainerargoQArrive);

    public void setContainerargoQDepart(Character inContainerargoQDepart);

    public void setContainerargoQCategory(Character inContainerargoQCategory);

    public void setContainerargoQStatus(Character inContainerargoQStatus);

    public void setContainerargoQReeferType(Character inContainerargoQReeferType);

    public void setContainerargoQRehandle(Character inContainerargoQRehandle);

    public void setContainerargoQHazStowReq(Character inContainerargoQHazStowReq);

    public void setContainerargoQEquipmentType(Character inContainerargoQEquipmentType);

    public void setContainerargoQCheckDigit(Character inContainerargoQCheckDigit);

    public void setContainerargoQFtxQualifier(Character inContainerargoQFtxQualifier);

    /**
     * java.lang.String parameters from here on are the same type as plain String parameters
     * elsewhere in this interface.
     */
    public void setContainerargoEquipmentId(java.lang.String inContainerargoEquipmentId);

    public void setContainerargoBookingNumber(java.lang.String inContainerargoBookingNumber);

    public void setContainerargoService(java.lang.String inContainerargoService);

    public void setContainerargoEquipmentType(java.lang.String inContainerargoEquipmentType);

    public void setContainerargoLoadPort(java.lang.String inContainerargoLoadPort);

    public void setContainerargoDischargePort(java.lang.String inContainerargoDischargePort);

    public void setContainerargoProjDischPort(String inContainerargoProjDischPort);

    public void setContainerargoDestination(java.lang.String inContainerargoDestination);

    public void setContainerargoOrigin(String inOrigin);

    public void setContainerargoEquipmentFeature(java.lang.String inContainerargoEquipmentFeature);

    public void setContainerargoLineOperator(java.lang.String inContainerargoLineOperator);

    public void setContainerargoGroup(java.lang.String inContainerargoGroup);

    public void setContainerargoStow1(java.lang.String inContainerargoStow1);

    public void setContainerargoStow2(java.lang.String inContainerargoStow2);

    public void setContainerargoStow3(java.lang.String inContainerargoStow3);

    public void setContainerargoCommodity(java.lang.String inContainerargoCommodity);

    public void setContainerargoRemarks(java.lang.String inContainerargoRemarks);

    public void setContainerargoUserValidated1(java.lang.String inContainerargoUserValidated1);

    public void setContainerargoUserValidated2(java.lang.String inContainerargoUserValidated2);

    public void setContainerargoUserValidated3(java.lang.String inContainerargoUserValidated3);

    public void setContainerargoUserValidated4(java.lang.String inContainerargoUserValidated4);

    public void setContainerargoUserValidated5(java.lang.String inContainerargoUserValidated5);

    public void setContainerargoMnRStatus(String inMnRStatus);

    public void setContainerargoUser1(java.lang.String inContainerargoUser1);

    public void setContainerargoUser2(java.lang.String inContainerargoUser2);

    public void setContainerargoUser3(java.lang.String inContainerargoUser3);

    public void setContainerargoUser4(java.lang.String inContainerargoUser4);

    public void setContainerargoUser5(java.lang.String inContainerargoUser5);

    public void setContainerargoUser6(java.lang.String inContainerargoUser6);

    public void setContainerargoUser7(java.lang.String inContainerargoUser7);

    public void setContainerargoUser8(java.lang.String inContainerargoUser8);

    public void setContainerargoUser9(java.lang.String inContainerargoUser9);

    public void setContainerargoUser10(String inContainerargoUser10);

    public void setContainerargoUserA(java.lang.String inContainerargoUserA);

    public void setContainerargoUserB(java.lang.String inContainerargoUserB);

    public void setContainerargoUserC(java.lang.String inContainerargoUserC);

    public void setContainerargoUserD(java.lang.String inContainerargoUserD);

    public void setContainerargoUserE(java.lang.String inContainerargoUserE);

    public void setContainerargoUserF(java.lang.String inContainerargoUserF);

    public void setContainerargoUserG(java.lang.String inContainerargoUserG);

    public void setContainerargoHostKey(java.lang.String inContainerargoHostKey);

    public void setContainerargoChassis(java.lang.String inContainerargoChassis);

    public void setContainerargoTransId(java.lang.String inContainerargoTransId);

    /**
     * The eight flex-date setters each take a java.util.Date and match
     * getContainerargoUfvFlexDate1 to 8 in the accessor.
     */
    public void setContainerargoUfvFlexDate1(Date inUfvFlexDate1);

    public void setContainerargoUfvFlexDate2(Date inUfvFlexDate2);

    public void setContainerargoUfvFlexDate3(Date inUfvFlexDate3);

    public void setContainerargoUfvFlexDate4(Date inUfvFlexDate4);

    public void setContainerargoUfvFlexDate5(Date inUfvFlexDate5);

    public void setContainerargoUfvFlexDate6(Date inUfvFlexDate6);

    public void setContainerargoUfvFlexDate7(Date inUfvFlexDate7);

    public void setContainerargoUfvFlexDate8(Date inUfvFlexDate8);

    public void setContainerargoRnDTime(java.util.Date inContainerargoRnDTime);

    public void setContainerargoYardInTime(java.util.Date inContainerargoYardInTime);

    public void setContainerargoYardOutTime(java.util.Date inContainerargoYardOutTime);

    public void setContainerargoAppointmentTime(java.util.Date inContainerargoAppointmentTime);

    public void setContainerargoUserTime(java.util.Date inContainerargoUserTime);

    public void setContainerargoLastReeferTime(Date inContainerargoLastReeferTime);

    public void setContainerargoLastReeferTemp(Float inContainerargoLastReeferTemp);

    public void setContainerargoInventoryTime(Date inContainerargoInventoryTime);

    public void setContainerargoBundledOn(String inContainerargoBundledOn);

    public void setContainerargoTareWeight(Long inContainerargoTareWeight);

    public void setContainerargoPayload(Long inContainerargoPayload);

    public void setContainerargoEquipRequestId(String inContainerargoEquipRequestId);

    public void setContainerargoNote(String inContainerargoNote);

    /**
     * Takes a raw Collection, matching the getter's raw return type; element types are not checked
     * by the compiler on either side.
     */
    public void setContainerargoBundleSlaves(Collection inBundleSlaves);

    public void setContainerargoChassisType(String inChassisType);

    public void setContainerargoChassisLineOp(String inChassisLineOp);

    public void setContainerargoN4StowFactor(String inN4StowFactor);

    public void setContainerargoN4StackingFactor(String inN4StackingFactor);

    public void setContainerargoN4SectionFactor(String inN4SectionFactor);

    public void setContainerargoN4SegregationFactor(String inN4SegregationFactor);

    public void setContainerargoTankRailType(Long inTankRailType);

    public void setContainerargoN4OptimalRailTZSlot(String inN4OptimalRailTZSlot);

    public void setContainerargoEmptySelectionTime(Date inEmptySelectionTime);

    public void setContainerargoCarrierIncompatibilityReason(Long inComaptibleEnum);

    public void setContainerargoArchCommodity(String inArchCommodity);

    public void setContainerargoUnitCombo(Long inContainerargoUnitCombo);

    public void setContainerargoRailConeStatus(Long inRailConeStatus);

    public void setContainerargoEqUnitRole(Long inContainerargoEqUnitRole);

    public void setContainerargoAutoCheSuitable(Boolean inAutoCheSuitable);

    /**
     * The only member that uses the imported Yard type, and IXpeContainerArgoAccessor declares no
     * getter that returns it.
     */
    public void setContainerargoYard(Yard inContainerargoYard);

    public void setContainerargoHousekeepingCurrentSlot(String inContainerargoHousekeepingCurrentSlot);

    public void setContainerargoHousekeepingFutureSlot(String inContainerargoHousekeepingFutureSlot);

    public void setContainerargoHousekeepingCurrentScore(Long inContainerargoHousekeepingCurrentScore);

    public void setContainerargoHousekeepingFutureScore(Long inContainerargoHousekeepingFutureScore);

    public void setContainerargoHousekeepingTimeStamp(Date inContainerargoHousekeepingTimeStamp);

    /**
     * Takes a raw List while getContainerargoHazards returns String[], so the list and the array
     * are different types on the two sides.
     */
    public void setContainerargoHazards(List inContainerargoHazards);

    public void setContainerargoFacilityId(String inFacilityId);

    public void setContainerargoLocOrientation(Long inLocOrientation);

    /**
     * Declared here among the location and state setters, though its getter sits near the end of
     * the accessor; the position of a declaration has no effect on callers.
     */
    public void setContainerargoContainerCondition(String inCondition);

    public void setContainerargoDamageCode(String inDamageCode);

    public void setContainerargoVisitState(Long inVisitState);

    public void setContainerargoTransitState(Long inTransitState);

    public void setContainerargoFireCode(String inFireCode);

    public void setContainerargoDrayStatus(Long inDrayStatus);

    public void setContainerargoSeal1(String inSeal1);

    public void setContainerargoSeal2(String inSeal2);

    public void setContainerargoSeal3(String inSeal3);

    public void setContainerargoSeal4(String inSeal4);

    public void setContainerargoPositionOnTruck(String inPositionOnTruck);

    public void setContainerargoTruckLicense(String inTruckLicense);

    public void setContainerargoTruckCompany(String inTruckCompany);

    public void setContainerargoTruckDriver(String inTruckDriver);

    public void setContainerargoCustomsAgent(String inCustomsAgent);

    public void setContainerargoShipper(String inShipper);

    public void setContainerargoConsignee(String inConsignee);

    public void setContainerargoExchangeLane(String inExchangeLane);

    public void setContainerargoContainerGrade(String inContainerGrade);

    public void setContainerargoImportDelivGroup(String inImportDelivGroup);

    public void setContainerargoECn(String inECn);

    public void setContainerargoReeferComment(String inReeferComment);

    public void setContainerargoDeliveryTask(String inDeliveryTask);

    public void setContainerargoOpdPort1(String inOpdPort1);

    public void setContainerargoOpdPort2(String inOpdPort2);

    public void setContainerargoOpdPort3(String inOpdPort3);

    public void setContainerargoBillOfLading(String inBillOfLading);

    public void setContainerargoBoxStrength(String inBillOfLading);

    public void setContainerargoLowBillOfLading(String inLowBillOfLading);

    public void setContainerargoBookingRelease(String inBookingRelease);

    /**
     * Takes a raw List while getContainerargoFlexStringsCntr returns String[], as with the hazard
     * setter.
     */
    public void setContainerargoFlexStringsCntr(List inFlexStringList);

    public void setContainerargoUserH(String inUserH);

    public void setContainerargoUserI(String inUserI);

    public void setContainerargoUserJ(String inUserJ);

    public void setContainerargoUserK(String inUserK);

    public void setContainerargoUserL(String inUserL);

    public void setContainerargoUserM(String inUserM);

    public void setContainerargoUserN(String inUserN);

    public void setContainerargoUserO(String inUserO);

    /**
     * Takes the same Point3D type that getContainerargoLocPdsCoordinates returns.
     */
    public void setContainerargoLocPdsCoordinates(Point3D inLocPdsCoordinates);

    /**
     * The only setter without the Containerargo prefix; it takes a raw Map with unchecked key and
     * value types, and the accessor declares no matching getter.
     */
    public void setCustomFlexFields(Map inCustomFlexFields);
}
