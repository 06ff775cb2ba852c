package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.argo.business.xps.model.WorkShift;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Central business operations: the current time as known to the database, building scope
 * coordinates from ids or gkeys, creating system user contexts, SNX export, loading exchange areas
 * from the yard model, mobile form custom actions, purge jobs, archetype and property source
 * removal, point of work and CHE pool updates, and work shift creation, lookup and update. Many
 * methods take a BizRequest and BizResponse pair, and most mutating methods report failures as
 * BizViolation.
 */
public interface ArgoManager {

    /**
     * Bean id under which the implementation of this interface is looked up.
     */
    public static final String BEAN_ID = "argoManager";

    /**
     * Get the time, as known by the data-base.
     *
     * @return the time, as known by the data-base.
     */
    public Date getArgoCurrentTime();

    /**
     * get argo current time in milisecs
     *
     * @return the time, as known by the data-base.
     */
    public long getArgoCurrentTimeMillis();

    /**
     * Create a business coordinates object. This method should be used in all cases, as opposed to the corresponding method on ScopeCoordinates
     *
     * @param inOperator    The operator's string-ID or null in global
     * @param inComplex     The complex's string-ID or null in global or operator scope
     * @param inFacility    The facility's string-ID or null in non-facility scopes
     * @param inYard        The yard's string-ID or null in non-yard scopes
     * @return a business coordinates object. This method should be used in all cases, as opposed to the corresponding method on ScopeCoordinates
     */
    public ScopeCoordinates getScopeCoordinates(final String inOperator, final String inComplex, final String inFacility, final String inYard);

    /**
     * Create a business coordinates object. This method should be used in all cases, as opposed to the corresponding method on ScopeCoordinates
     *
     * @param inOperatorGkey    The operator's gkey or null in global
     * @param inComplexGkey     The complex's gkey or null in global or operator scope
     * @param inFacilityGkey    The facility's gkey or null in non-facility scopes
     * @param inYardGkey        The yard's gkey or null in non-yard scopes
     * @return a business coordinates object. This method should be used in all cases, as opposed to the corresponding method on ScopeCoordinates
     */
    public ScopeCoordinates getScopeCoordinates(final Long inOperatorGkey, final Long inComplexGkey, final Long inFacilityGkey, final Long inYardGkey);

    /**
     * It creates a default user context for a system user.
     *
     * @param inUserId the user's id
     * @param inUserLabel the user's label (full name)
     * @param inComplexId The complex id
     * @param inFacilityId The facility's string-id
     * @param inYardId The yard's string-id
     * @param inLocale The user's locale
     * @return a default user context for a system user
     */
    public UserContext createUserContext(String inUserId, String inUserLabel, String inComplexId, String inFacilityId, String inYardId, String inLocale);

    /**
     * Handler for export SNX
     *
     * @param inRequest Request
     * @param inResponse Response
     * @throws BizViolation BizViolation
     */
    public void exportSnx(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Loads default exchange areas based on yard model
     * @param inYardGkey
     * @throws BizViolation
     */
    public void loadExchangeAreasFromYardModel(@Nullable Long inYardGkey) throws BizViolation;


    /**
     * This method will call custom action method on MobileFormCustomAction specified in the form configuration
     * @param inMobileFormName
     * @param inMethodName
     * @param inEntityType
     * @param inEntityId
     * @param inMfdchgs
     * @throws BizViolation
     */
    public void executeMobileFormCustomAction(String inMobileFormName,
                                              String inMethodName,
                                              String inEntityType,
                                              String inEntityId,
                                              Map<String, FieldChanges> inMfdchgs) throws BizViolation;

    /**
     * Launch a job on MFM, to purge completed entities from mobile framework scope/domain
     *
     * @param inRequest  Request
     * @param inResponse Response
     * @throws BizViolation
     */
    public void launchPurgeJob(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Builds the purge job name
     *
     * @param inCoordinates
     * @return
     */
    @NotNull
    public String buildPurgeJobName(@NotNull ScopeCoordinates inCoordinates);

    /**
     * Removes archetype from commodities that use this archetype.
     *
     * @param inRequest  Request
     * @param inResponse Response
     * @throws BizViolation
     */
    void removeArchetypeFromCmdy(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Deletes given Property source objects with descendant entities.
     *
     * @param inPropSourceObj a mapp of LogicalEntity label vs it's Object gkeys.
     * @param inCollector messageCollector
     */
    void deletePropertySources(Map<String, List<Serializable>> inPropSourceObj, MessageCollector inCollector);

    /**
     * Checks if UPDATE_PUSH rate is allowed for pow.
     * @param inPointOfWork point of work
     * @return true/false
     */
    public boolean isUpdatePushRateStrategyAllowedForPow(@NotNull PointOfWork inPointOfWork);

    /**
     * Updates the pointOfWork owner pool.
     * @param inPointOfWork pointOfWork
     * @param inOwnerPool pool
     */
    public void updatePowOwnerPool(@NotNull PointOfWork inPointOfWork,
                                   @NotNull ChePool inOwnerPool) throws BizViolation;

    /**
     * Updates the Che pool.
     * @param inChe che
     * @param inChePool pool
     */
    public void updatePoolForChe(@NotNull Che inChe,
                                 @NotNull ChePool inChePool) throws BizViolation;

    /**
     *
     * @param inPointOfWork
     * @param inNewMode
     * @throws BizViolation
     */
    public void updatePowDispatchModeEnum(@NotNull PointOfWork inPointOfWork, @Nullable PowDispatchModeEnum inNewMode) throws BizViolation;

    /**
     * Validate and create Work Shift.
     * @param inMessage
     * @param inWorkShift
     * @return
     */
    public Serializable validateAndCreateWorkShift(MessageCollector inMessage, WorkShift inWorkShift);

    /**
     * Find existing Work Shifts
     * @param inWorkShiftId
     * @param inFacilityGkey
     * @param inYardGkey
     * @param inScope
     * @return
     */
    public List<WorkShift> findWorkShifts(final String inWorkShiftId, final Long inFacilityGkey, final Serializable inYardGkey, final String inScope, final Date inShiftDate);

    /**
     * Update the Work Shift.
     * @param inWorkShift
     * @param inMessage
     * @param inFieldChanges
     */
    public void updateWorkShift(final WorkShift inWorkShift, final MessageCollector inMessage, final FieldChanges inFieldChanges);

    /**
      * Validate and update the work Shift.
      * @param inMessage
      * @param inWorkShift
     * @param isExternalDuplicateCheckRequired
      * @param isDateOverlapRequired
      * @return
      */
    public Serializable validateAndUpdateWorkShift (MessageCollector inMessage, WorkShift inWorkShift, boolean isExternalDuplicateCheckRequired, boolean isDateOverlapRequired);
}
