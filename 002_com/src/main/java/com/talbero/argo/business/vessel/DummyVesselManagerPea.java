/*
 * A do-nothing implementation of the vessel manager interface that keeps no state. Each void
 * method has an empty body and ignores its arguments. Each boolean query returns false, and every
 * method that returns an object, list, query or key returns null. No method throws, even those
 * declared with BizViolation, and the order of calls does not matter. Code that relies on it gets
 * no side effects and must expect null results.
 */
package com.talbero.argo.business.vessel;

import com.talbero.argo.EdiVvFlexFields;
import com.talbero.argo.business.api.ArgoVesselManager;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.EdiPostingContext;
import com.talbero.argo.business.model.LocPosition;
import com.talbero.argo.business.model.VisitDetails;
import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.argo.business.xps.model.WorkShift;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DummyVesselManagerPea extends BaseSessionPea implements ArgoVesselManager {

 /**
  * The EDI visit details, the manifest numbers and dates, and the flex fields are all accepted and
  * discarded, so nothing is posted.
  */
 @Override
 public void updateVesselVisitDetailsForEdi(EdiPostingContext inEdiPostingContext,
                                            VisitDetails inVisitDetails,
                                            String inImportManifestNbr, String inExportManifestNbr, Date inImportmanifestDate,
                                            Date inExportManifestDate, EdiVvFlexFields inEdiVvFlexFields) {

 }
 @Override
  public void updateVesselVisitFlexFields(EdiPostingContext inEdiPostingContext,
                                          VisitDetails inVisitDetails,
                                          EdiVvFlexFields inEdiVvFlexFields) {
 }

  @Override
  public boolean isBargeVessel(CarrierVisit inCv) {
    return false;
  }
  @Override
  public MessageCollector validateStorageUnitLoad(String inUnitId, CarrierVisit inCarrierVisit, UserContext inUserContext) {
    return null;
  }
  /**
   * Always reports that no discharge list discrepancy exists, whatever the visit key or container
   * id.
   */
  @Override
  public boolean dischargeListDiscrepancyExistsforVesselVisit(Serializable inCvGkey, String inCtrId) {
    return false;
  }

  /**
   * This method and the delete methods below remove nothing, so any list entries or late arrivals
   * stay as they are.
   */
  @Override
  public void deleteLoadDischargeListByUnitIdAndCv(String inCtrId, CarrierVisit inIbCv, CarrierVisit inObCv) {
  }

  /**
   * Returns null rather than an empty list, and never throws the declared BizViolation.
   */
  @Override
  public List<IVesselVisitDetails> findVesselVisitsByVesselName(Complex inComplex, String inVehicleName,
    CarrierVisitPhaseEnum[] inAllowedPhases) throws BizViolation {
    return null;
  }
  @Override
  public IVesselVisitDetails getVesselVisitDetails(CarrierVisit inCarrierVisit) {
    return null;
  }
  @Override
  public void deleteLateArrival(String inUnitId, CarrierVisit inCarrierVisit) {
  }
  @Override
  public void deleteDischargeListUnitByEDI(Serializable inCvGkey) {
  }

  @Override
  public void deleteDischargeListByUnitIdAndCv(String inUnitId, Serializable inCvGkey) {
  }
  @Override
  public void deleteLoadListByUnitIdAndCv(String inUnitId, Serializable inCvGkey) {
  }
@Override
  public void createLineDischargeListWithNullValues(String inContainerId, CarrierVisit inVesselVisit) {
  }
  @Override
  public void generateStatistics(Serializable inCvGkey) {
  }
  /**
   * Crane activity for the work shift is neither inserted nor updated.
   */
  @Override
  public void insertOrUpdateVesselCraneActivity(WorkShift inWs, CraneActivity inCa) {
  }
  @Override
  public void clearBerthReference(Serializable inPrimaryKey) {
  }
  /**
   * This check and the three that follow all answer false, so no visit is classed as vessel,
   * deep-sea, barge or feeder here.
   */
  @Override
  public boolean isVesselClassificationVessel(ValueHolder inVvdVh) {
    return false;
  }
  @Override
  public boolean isVesselClassificationDeepSea(ValueHolder inVvdVh) {
    return false;
  }
  @Override
  public boolean isVesselClassificationBarge(ValueHolder inVvdVh) {
    return false;
  }
  @Override
  public boolean isVesselClassificationFeeder(ValueHolder inVvdVh) {
    return false;
  }
  /**
   * No begin-receive time is derived, and null is returned for any visit holder.
   */
  @Override
  public Date getVesselBeginReceiveTime(ValueHolder inVvdVh) {
    return null;
  }

  @Override
  public String getBayNameFromPosition(@NotNull LocPosition inPos) {
    return null;
  }
  @Override
  public ValueObject getVvdVOforUnitFilters(CarrierVisit inVisit) {
    return null;
  }
  /**
   * The audit keys are ignored, and the declared BizViolation is never thrown.
   */
  @Override
  public void postFailedUfvs(Serializable[] inInvAuditPrimaryGkeys) throws BizViolation {
  }

  /**
   * No bin model file is read or stored for the named vessel class.
   */
  @Override
  public void importVesselBinModel(UserContext inUserContext, String inLoadedFileName, String inVesselClassName, Serializable inVesselGkey)
    throws BizViolation {
}

  /**
   * Neither of the two domain query builders builds a query; both return null for any facility,
   * phases or visit key.
   */
  @Override
  public DomainQuery getVesselVisitIdDq(final Serializable inFacilityKey, final CarrierVisitPhaseEnum[] inAllowedPhases) {
    return null;
  }

  @Override
  public DomainQuery getVesselVisitBerthingsDq(final Long inCvGkey) {
    return null;
  }

  /**
   * All three berthing lookups return null for any input, including a valid sequence and visit
   * key.
   */
  @Override
  public Long getBerthingByGkey(Long inBerthGkey) {
    return null;
  }

  @Override
  public Long findDefaultBerthing(Long inVvdGkey) {
    return null;
  }

  @Override
  public Long getBerthingGkeyBySeq(Long inSeq, Long inVisit) {
    return null;
  }
}
