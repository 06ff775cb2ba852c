/*
 * Declares the gate, truck transaction and appointment operations other modules call through one
 * interface, with no state or call order of its own. Most calls take Serializable gkeys, and
 * several return raw Lists, so callers cast the elements themselves. The cargo submit and create
 * calls and the two single-transaction match calls declare BizViolation as a checked exception.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.VisitDetails;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;

/**
 * Gate and truck services of the road module, for use by the Argo modules.
 */
public interface ArgoRoadManager {

    MetafieldId getAppointmentFlexFieldCounterpart(MetafieldId inArchLabelFFId);

    boolean isPrinterOrConsoleExistForDocType(Serializable inDoctypeGkey);

    /**
     * Returns the transaction as a String, while getTruckTransactionDetails takes a Long gkey and
     * returns an ITruckTransaction.
     */
    String findTruckTransactionForOrderItem(Serializable inEqOrdGkey);

    ITruckTransaction getTruckTransactionDetails(Long inTranGkey);

    boolean cancelAppointmentForOrderItem(Serializable inEqOrdGkey);

    boolean findAppointmentForIDO(Serializable inIdoGkey);

    void unLinkCancelledAppointmentForOrder(Serializable inEqOrdGkey);

    /**
     * A yes-or-no answer that can still fail with a checked BizViolation.
     */
    boolean isTruckTranDirect(Serializable inCargoLotGkey, Serializable inUfv) throws BizViolation;

    void updateCrgSrvOrdToTrkTran(Serializable inTranGkey, String inDoNbr) throws BizViolation;

    void updateMergedUnitAppt(Serializable unitAppointmentBin, Serializable inAppointmentGkey);

    void updateTranNextStage(Serializable inTranGkey, Serializable inTvdGkey, Long inYardLotGkey, Double inQuantity);

    /**
     * Deliver matching also takes a DO number and lot id; receive matching, next, takes only the
     * visit, bill and bill item keys.
     */
    Serializable findMatchingDeliverCargoTransaction(Serializable inTruckVisitGkey, Serializable inBlGkey, Serializable inBlItemGkey, String inDoNbr, String inLotId) throws BizViolation;

    Serializable findMatchingReceiveCargoTransaction(Serializable inTruckVisitGkey, Serializable inBlGkey, Serializable inBlItemGkey) throws BizViolation;

    List findMatchingCargoTruckVisits(String inTruckLicense, Serializable inBlGkey, Serializable inUfmGkey);

    /**
     * Adds a boxed Boolean to the three-argument form; the result is a raw List.
     */
    List findMatchingCargoTruckVisits(String inTruckLicense, Serializable inBlGkey, Serializable inUfmGkey, Boolean inPosInBondFlag);

    ITruckVisitDetails getTvdFromCvGkey(Long inCvGvkey);

    void printBarcode(Serializable inPrinterGkey, int inNbrOfCopies, LogicalEntityIdentifier inLei, String inZplTemplate) throws BizViolation;

    void clearBinReference(Serializable[] inAbnGkeys);

    List findGateAppointmentsForBlItem(Serializable inEqOrdItemGkey);

    List findGateAppointmentsForBl(Serializable inBlGkey);

    ITruckTransaction getRecentProcessedTruckTransaction(Serializable inUnitGkey, VisitDetails inIbCvd);

    boolean doesUnitHaveUncanceledTransaction(Serializable inUnitGkey);

    boolean doesUnitHaveActiveTransaction(Serializable inUnitGkey);

    List findTruckTransactionsForBlItem(Serializable inBlItemGkey);

    List findTruckTransactionsForCrgSoItem(Serializable inCsoItemGkey);

    List findTruckTransactionsForBl(Serializable inBlGkey);

    Serializable findActiveReceiveTransactionForUnit(Serializable inUnitGkey) throws BizViolation;

    /**
     * Unload and both load submits return a String; the load overload with FieldChanges also
     * carries a set of field changes from the caller.
     */
    String submitUnloadCargoTransaction(Serializable inTranGkey, Serializable inYardLotGkey, String inYardPos, Double inQuantity) throws BizViolation;

    CarrierVisit createTestVisit(String yardId, String laneId);

    boolean findAppointmentForOrder(Serializable inEqoItmGkey);

    void purgeTranCargoLots(Long inLotGkey);

    String submitLoadCargoTransaction(Serializable inTranGkey, Serializable inYardLotGkey, Double inQuantity) throws BizViolation;

    String submitLoadCargoTransaction(Serializable inTranGkey, Serializable inYardLotGkey, Double inQuantity, FieldChanges inFieldChanges) throws BizViolation;

    void submitCargoTruckVisit(Serializable inTruckTransactionGkey) throws BizViolation;

    /**
     * Returns a Serializable key rather than the String that the submit calls return.
     */
    Serializable createBreakBulkTransaction(Serializable inTranGkey, Serializable inYardLotGkey, Double inQuantity) throws BizViolation;
}
