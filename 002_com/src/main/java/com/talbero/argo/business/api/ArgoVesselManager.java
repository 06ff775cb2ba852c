package com.talbero.argo.business.api;

import com.talbero.argo.EdiVvFlexFields;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.EdiPostingContext;
import com.talbero.argo.business.model.LocPosition;
import com.talbero.argo.business.model.VisitDetails;
import com.talbero.argo.business.vessel.IVesselVisitDetails;
import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.argo.business.xps.model.WorkShift;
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

/**
 * Contract for vessel visit work: posting EDI visit details and flex fields, keeping load and
 * discharge lists, vessel classification checks and vessel visit queries.
 */
public interface ArgoVesselManager {
  /**
   * Bean name under which the implementation is registered and looked up.
   */
  public static final String BEAN_ID = "argoVesselManager";

  /**
   * Update visit details for incoming vessel visit
   *
   * @param inEdiCtx
   * @param inVisitDetails
   * @param inDirection       Direction information
   * @param inFacility        Facility information
   * @param inDepartAt
   * @param inEstComplete
   * @param inFlexFields
   */
  public void updateVesselVisitDetailsForEdi(EdiPostingContext inEdiCtx,
                                             VisitDetails inVisitDetails,
                                             String inDirection,
                                             String inFacility,
                                             Date inDepartAt,
                                             Date inEstComplete,
                                             EdiVvFlexFields inFlexFields);


  /**
   * Applies only the EDI flex field values to the visit details; unlike
   * updateVesselVisitDetailsForEdi it takes no direction, facility or dates.
   */
  public void updateVesselVisitFlexFields(EdiPostingContext inEdiCtx1, VisitDetails inVisitDetails, EdiVvFlexFields inEdifields);


   /**
    * Tells whether the given carrier visit is for a barge vessel.
    */
   boolean isBargeVessel(CarrierVisit inCv);


  /**
   * Method signature in ArgoBizMetafield is used to validate if unit is eligible for loading on vessel
   * A controlling validator will be called if one is configured
   *
   * @param inUnitId          Unit Identifier
   * @param inVesselVisit     Vessel the unit is being loaded on
   * @param inQryUser         context
   * @return Message Collector with errors
   */
  public MessageCollector validateStorageUnitLoad(String inUnitId, CarrierVisit inVesselVisit, UserContext inQryUser);


  /**
   * Deletes the discharge list unit for the given crane list entry.
   *
   * @param inCraneListGkey
   */
  public void deleteDischargeListUnitByEDI(Serializable inCraneListGkey);

  /**
   * Deletes LoadListUnit with given unit id and Carrier Visit.
   *
   * @param inUnitId
   * @param inCarrierVisitGkey
   */
  public void deleteLoadListByUnitIdAndCv(String inUnitId, Serializable inCarrierVisitGkey);

  /**
   * Deletes DischargeListUnit with given unit id and vessel visit.
   *
   * @param inUnitId
   * @param inCarrierVisitGkey
   */
  public void deleteDischargeListByUnitIdAndCv(String inUnitId, Serializable inCarrierVisitGkey);

  /**
   * Create a line's discharge or load list if it does not exist.
   * Set Tonnage to null in new list units.
   *
   * @param inLineGkey
   * @param inCarrierVisit
   * @throws BizViolation
   */
  public void createLineDischargeListWithNullValues(String inLineGkey, CarrierVisit inCarrierVisit) throws BizViolation;

  /**
   * Generate usage statistics for vessel visit.
   *
   * @param inVesselVisitGkey
   */
  public void generateStatistics(Serializable inVesselVisitGkey);

  /**
   * Insert or update a crane activity record for the vessel operations.
   *
   * @param inWorkShift
   * @param inCraneActivity
   */
  public void insertOrUpdateVesselCraneActivity(WorkShift inWorkShift, CraneActivity inCraneActivity);

  /**
   * Check if load list and discharge list have discrepancy for a specific container.
   *
   * @param inVvGkey
   * @param inCtrId
   * @return false means there is a discrepancy
   */
  public boolean dischargeListDiscrepancyExistsforVesselVisit(Serializable inVvGkey, String inCtrId);

  /**
   * This method is called to delete load/discharge list entries
   * in EDI scenario where vessel is not discharged if vessel visit is changed.
   *
   * @param inUnitId Unit Identifier
   * @param inVesselVisit Vessel the unit is being loaded and discharged
   * @param inPreviousCarrierVisit Previous vessel visit which carrier is being loaded.
   */
  public void deleteLoadDischargeListByUnitIdAndCv(String inUnitId, CarrierVisit inVesselVisit, CarrierVisit
      inPreviousCarrierVisit);

  /**
   * Find any vessels with a vessel name that starts with the specified value for the specified complex. The name search
   * is case-insensitive.
   *
   * @param inComplex              - The complex the visit is associated with
   * @param inNamePrefix           - The name to match
   * @param inVisitPhaseExclusions - Exclude vvs with these phases from the result
   * @return list of IVesselVisitDetails that can be empty if no vessel matched
   * @throws com.talbero.framework.util.BizViolation - E_VESSELVISIT_VESSEL_NAME_REQUIRED
   */
  public List<IVesselVisitDetails> findVesselVisitsByVesselName(Complex inComplex,
                                                                String inNamePrefix,
                                                                CarrierVisitPhaseEnum[] inVisitPhaseExclusions) throws BizViolation;

  /**
   * To get the information about vessel details
   *
   * @param inCarrierVisit
   * @return the vessel visit details
   */
  public IVesselVisitDetails getVesselVisitDetails(CarrierVisit inCarrierVisit);

    /**
     * Deletes the late arrival for the given carrier visit.
     *
     * @param inEdiCtx
     * @param inCarrierVisit
     */
   void deleteLateArrival(String inEdiCtx, CarrierVisit inCarrierVisit);


  /**
   * Each classification check tests one classification of the vessel held in the value holder.
   */
  public boolean isVesselClassificationVessel(ValueHolder inVesselValueHolder);

  public boolean isVesselClassificationDeepSea(ValueHolder inVesselValueHolder);

    public boolean isVesselClassificationBarge(ValueHolder inVesselValueHolder);

    public boolean isVesselClassificationFeeder(ValueHolder inVesselValueHolder);

    /**
     * Returns the time from which the vessel held in the value holder begins receiving.
     */
    public Date getVesselBeginReceiveTime(ValueHolder inValueHolder);

    /**
     * Return a string representation of the bay on a slot position. Clients could have different conventions here.
     *
     * @param inLocPosition
     * @return the bay name
     */
    public String getBayNameFromPosition(@NotNull LocPosition inLocPosition);


  /**
   * Some or all of these fields are used to configure the vessel for unit filters.
   *
   */
  public ValueObject getVvdVOforUnitFilters(CarrierVisit inCarrierVisit);

  /**
   * Posts the failed unit facility visits with the given keys.
   *
   */
  public void postFailedUfvs(Serializable[] inUfvGkeyList) throws BizViolation;

  /**
   * Remove association of service order wall group to the vessel visit details.
   *
   * @param inVvdGkey
   */
  public void clearBerthReference(Serializable inVvdGkey);

  /**
   * This method loads the vessel bin model and override the defined vessel bin model
   * with the model loaded.
   * @param inUserContext
   * @param inModelDescription
   * @param inModelFile
   * @param inVvdGkey
   * @throws BizViolation
   */
  public void importVesselBinModel(UserContext inUserContext, String inModelFile, String inModelDescription, Serializable inVvdGkey)
      throws BizViolation;


  /**
   * Returns a query for the vessel visit rather than its result; visits in the excluded phases are
   * left out.
   */
  public DomainQuery getVesselVisitIdDq(Serializable inVesselVisitGKey, CarrierVisitPhaseEnum[] inVisitPhaseExclusions);

  /**
   * Returns a query over the berthings of the given vessel visit.
   */
  public DomainQuery getVesselVisitBerthingsDq(Long inVesselVisitGKey);

  /**
   * Looks up a berthing by its key; the result is a Long value, not the berthing itself.
   */
  public Long getBerthingByGkey(Long inBerthingGkey);

  /**
   * Returns the key of the default berthing of the vessel visit.
   */
  public Long findDefaultBerthing(Long inVesselVisitGKey);

  /**
   * Returns the key of the berthing at sequence inSeq within the vessel visit's berthings.
   */
  public Long getBerthingGkeyBySeq(Long inVesselVisitGKey, Long inSeq);


}
