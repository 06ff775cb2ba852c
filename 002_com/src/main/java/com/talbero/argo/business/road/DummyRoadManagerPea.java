/*
 * Answers each ArgoRoadManager call here with a fixed result and no side effects, so code that
 * obtains a road manager can run where no truck, gate or appointment work is needed. No method
 * reads or writes state and none calls another, so there is no call order to keep. None throws the
 * BizViolation that some declare, and every call gives the same answer for any arguments, null
 * included.
 */
package com.talbero.argo.business.road;

import com.talbero.argo.business.api.ArgoRoadManager;
import com.talbero.argo.business.api.ITruckTransaction;
import com.talbero.argo.business.api.ITruckVisitDetails;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.VisitDetails;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * No-op implementation of ArgoRoadManager: lookups return null or false and updates do nothing.
 */

public class DummyRoadManagerPea extends BaseSessionPea implements ArgoRoadManager {

    @Override
    public MetafieldId getAppointmentFlexFieldCounterpart(MetafieldId inArchLabelFFId) {
        return null;
    }

    /**
     * Callers get null as the transaction id for every order item key, so they must handle the
     * absent case.
     */
    @Override
    public String findTruckTransactionForOrderItem(Serializable inEqOrdGkey) {
        return null;
    }

    @Override
    public ITruckTransaction getTruckTransactionDetails(Long inTranGkey) {
        return null;
    }

    /**
     * False reports that no appointment was cancelled; nothing is changed for the order item.
     */
    @Override
    public boolean cancelAppointmentForOrderItem(Serializable inEqOrdGkey) {
        return false;
    }

	/**
	 * False for every IDO key, so callers act as if no appointment refers to it.
	 */
	@Override
	public boolean findAppointmentForIDO(Serializable inIdoGkey){
		return false;
	}

    @Override
    public void unLinkCancelledAppointmentForOrder(Serializable inEqOrdGkey) {
    }

    @Override
    public boolean isTruckTranDirect(@NotNull Serializable inCargoLotGkey, Serializable inUfv) throws BizViolation {
        return false;
    }

    @Override
    public void updateCrgSrvOrdToTrkTran(@NotNull Serializable inTranGkey, @NotNull String inDoNbr) throws BizViolation{
	}

    @Override
    public void updateMergedUnitAppt(Serializable unitAppointmentBin, Serializable inAppointmentGkey) {
    }

    @Override
    public void updateTranNextStage(Serializable inTranGkey, Serializable inTvdGkey, Long inYardLotGkey, Double inQuantity) {
    }

    /**
     * Null means no deliver-cargo transaction matched, whatever the truck visit, bill, item, order
     * number or lot id.
     */
    @Override
    public Serializable findMatchingDeliverCargoTransaction(Serializable inTruckVisitGkey, Serializable inBlGkey, Serializable inBlItemGkey, String inDoNbr, String inLotId) throws BizViolation {
        return null;
    }

    @Override
    public Serializable findMatchingReceiveCargoTransaction(Serializable inTruckVisitGkey, Serializable inBlGkey, Serializable inBlItemGkey) throws BizViolation {
        return null;
    }

    /**
     * Both overloads give null rather than an empty list, so callers need a null check before
     * iterating.
     */
    @Override
    public List findMatchingCargoTruckVisits(String inTruckLicense, Serializable inBlGkey, Serializable inUfmGkey) {
        return null;
    }

    /**
     * The in-bond flag is ignored; the result equals the three-argument form.
     */
    @Override
    public List findMatchingCargoTruckVisits(String inTruckLicense, Serializable inBlGkey, Serializable inUfmGkey, Boolean inPosInBondFlag) {
        return null;
    }

    @Override
    public ITruckVisitDetails getTvdFromCvGkey(Long inCvGvkey) {
        return null;
    }

    /**
     * Nothing is sent to a printer and the copy count, template and entity are not read, so a zero
     * or negative count has no effect.
     */
    @Override
    public void printBarcode(@NotNull Serializable inPrinterGkey,
                             int inNbrOfCopies,
                             @NotNull LogicalEntityIdentifier inLei,
                             @NotNull String inZplTemplate) throws BizViolation {
    }

    @Override
    public void clearBinReference(@NotNull Serializable[] inAbnGkeys) {
    }

    @Override
    public List findGateAppointmentsForBlItem(Serializable inEqOrdItemGkey) {
        return null;
    }

    @Override
    public List findGateAppointmentsForBl(Serializable inBlGkey) {
        return null;
    }

    @Override
    public ITruckTransaction getRecentProcessedTruckTransaction(Serializable inUnitGkey, VisitDetails inIbCvd) {
        return null;
    }

    /**
     * Both unit checks answer false, so a unit always looks free of uncanceled and active
     * transactions alike.
     */
    @Override
    public boolean doesUnitHaveUncanceledTransaction(Serializable inUnitGkey) {
        return false;
    }

    @Override
    public boolean doesUnitHaveActiveTransaction(Serializable inUnitGkey) {
        return false;
    }

    @Override
    public List findTruckTransactionsForBlItem(Serializable inBlItemGkey) {
        return null;
    }

    @Override
    public List findTruckTransactionsForCrgSoItem(Serializable inCsoItemGkey) {
        return null;
    }

    @Override
    public List findTruckTransactionsForBl(Serializable inBlGkey) {
        return null;
    }

    @Override
    @Nullable
    public Serializable findActiveReceiveTransactionForUnit(Serializable inUnitGkey) throws BizViolation {
        return null;
    }

    /**
     * Load and unload submits return null and record nothing, so quantity and yard lot values are
     * never checked.
     */
    @Override
    public String submitUnloadCargoTransaction(Serializable inTranGkey, Serializable inYardLotGkey, String inYardPos, Double inQuantity) throws BizViolation {
        return null;
    }

    @Override
    public boolean isPrinterOrConsoleExistForDocType(Serializable inDoctypeGkey) {
        return false;
    }

    /**
     * Null for any yard and lane, so callers that build a visit get no CarrierVisit to work with.
     */
    @Override
    public CarrierVisit createTestVisit(String yardId, String laneId) {
        return null;
    }

    @Override
    public boolean findAppointmentForOrder(Serializable inEqoItmGkey) {
        return false;
    }

    @Override
    public void purgeTranCargoLots(Long inLotGkey) {
    }

    @Override
    public String submitLoadCargoTransaction(Serializable inTranGkey, Serializable inYardLotGkey, Double inQuantity)throws BizViolation {
        return null;
    }

	/**
	 * Field changes passed to this overload are discarded like every other argument.
	 */
	@Override
	public String submitLoadCargoTransaction(Serializable inTranGkey, Serializable inYardLotGkey, Double inQuantity, FieldChanges inFieldChanges) throws BizViolation{
        return null;
	}

    @Override
    public void submitCargoTruckVisit(Serializable inTruckTransactionGkey) throws BizViolation{
    }

	/**
	 * No break-bulk transaction is created; the null key signals there is none.
	 */
	@Override
	public Serializable createBreakBulkTransaction(Serializable inTranGkey, Serializable inYardLotGkey, Double inQuantity) throws BizViolation {
		return null;
	}
}
