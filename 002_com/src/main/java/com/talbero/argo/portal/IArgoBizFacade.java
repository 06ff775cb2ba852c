package com.talbero.argo.portal;

import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.xps.model.WorkShift;
import com.talbero.argo.rest.beans.Railcars;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.vividsolutions.jts.geom.Geometry;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method takes a UserContext and a MessageCollector first, and the collector carries the
 * error, warning and info messages.
 */
public interface IArgoBizFacade {


	/**
	 * Lookup id for the implementation bean. Changing it breaks every lookup made by this name.
	 */
	public static final String BEAN_ID = "argoBizFacade";


	/**
	 * Gets the scope coordinates.
	 *
	 * @param userContext    the user context
	 * @param messager		 context for collection of error, warning, and info messages
	 * @param clientComplex  the client complex
	 * @param clientFacility the client facility
	 * @param clientYard     the client yard
	 * @param clientOperator the client operator
	 * @return a scope specifier ScopeCoordinates object
	 */
	ScopeCoordinates getScopeCoordinates(final UserContext userContext,
	                                     final MessageCollector messager,
	                                     final Serializable clientComplex,
	                                     final String clientFacility,
	                                     final String clientYard,
	                                     final String clientOperator,
	                                     final String clientLineOp
	);

	/**
	 * Gets the scope coordinates.
	 *
	 * @param userContext    the user context
	 * @param messager		context for collection of error, warning, and info messages
	 * @param clientComplex  the client complex
	 * @param clientFacility the client facility
	 * @param clientYard     the client yard
	 * @param clientOperator the client operator
	 * @return a scope specifier ScopeCoordinates object
	 */
	ScopeCoordinates getScopeCoordinates(UserContext userContext,
	                                     MessageCollector messager,
	                                     String clientComplex,
	                                     String clientFacility,
	                                     String clientYard,
	                                     String clientOperator
	);

	/**
	 * Simpler way to get nonOperational from facility.
	 *
	 * @param userContext    - Current Users ScopeCoordinates
	 * @param messager		context for collection of error, warning, and info messages
	 * @param facilityOrAddingFacilityGkey - the facility gkey
	 * @return true|false
	 */
	public Boolean getFacilityIsNonOperational(UserContext userContext, MessageCollector messager, Serializable facilityOrAddingFacilityGkey);

	/**
	 * Add to the provided domain query the statements needed to restrict the results to
	 * the given scope
	 *
	 * @param uContext
	 * @param messager
	 * @param query
	 */
	void appendScopedDomainQuery(UserContext uContext, MessageCollector messager, DomainQuery query);

	/**
	 * Resolves the bin model from explicit complex, facility, yard and owner ids.
	 */
	public Serializable getBinModelGkeyForYard(UserContext userContext,
	                                           MessageCollector messager,
	                                           String complexId,
	                                           String facilityId,
	                                           String yardId,
	                                           String ownerId
	);

	/**
	 * Overload with no ids. The result may be null, so callers must check it.
	 */
	@Nullable
	public Serializable getBinModelGkeyForYard(final UserContext userContext,
	                                           final MessageCollector messager);

	/**
	 * Returns the yard gkey for the given ids. No nullability is declared, so callers should not
	 * assume a non-null result.
	 */
	public Serializable getYardGkeyForYard(
			final UserContext userContext,
			final MessageCollector messager,
			final String complex,
			final String facility,
			final String yard,
			final String yardOp
	);

	/**
	 * Each of these lookups may return null rather than an empty result, so callers must check for
	 * null before reading rows.
	 */
	public @Nullable QueryResult findIdsForBlocksInYard(UserContext userContext, MessageCollector messager, Serializable complexGkey);

	/**
	 * Takes the yard gkey, unlike the neighbouring lookups, which take complexGkey.
	 */
	public @Nullable QueryResult findYardBlocksExcludeGridType(UserContext userContext, MessageCollector messager, Serializable inYardGkey);

	public @Nullable QueryResult findIdsForAscBlocksInYard(UserContext userContext, MessageCollector messager, Serializable complexGkey);

	public @Nullable QueryResult findIdsForTransferZonesInYard(UserContext userContext, MessageCollector messager, Serializable complexGkey);

	/**
	 * Takes a facility gkey and returns the gkey of that facility's active yard.
	 */
	public Serializable getActiveYardForFacility(UserContext userContext, MessageCollector messager, Serializable inFacilityGkey);

	/**
	 * Domain query for announcement messages across all scopes.
	 *
	 * @param userContext
	 * @param messageCollector
	 * @return
	 */
	DomainQuery getAnncmntDomainQueryWithAllScopes(UserContext userContext, MessageCollector messageCollector);

	/**
	 * Looks up the impediment by gkey alone.
	 */
	public ValueObject convertToImpedimentVao(UserContext inUserCtx, MessageCollector inMessageCollector, Serializable inImpedimentGkey);
	/**
	 * Also takes the impediment entity, next to its gkey.
	 */
	ValueObject convertToImpedimentVao(UserContext inUserCtx, MessageCollector inMessageCollector, Serializable inImpedimentGkey, LogicalEntity inImpedimentEntity);

	/**
	 * Boxed Boolean result. Takes complex, facility and yard ids as strings.
	 */
	public Boolean hasFacilityScope(UserContext inUserContext, MessageCollector inMessageCollector, String inComplexId, String inFacilityId,String inYardId);


	/**
	 * Enhances by logical entity id, gkey and type together. Callers should use the returned query
	 * rather than rely on the argument being changed.
	 */
	DomainQuery enhanceDomainQuery(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inDomainQuery, String inLogicalEntityId, Serializable inLogicalEntityGkey, LogicalEntityEnum inLogicalEntityType);
	/**
	 * Same as above, but without the logical entity id.
	 */
	DomainQuery enhanceDomainQueryByLogicalEntityEnum(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inDomainQuery, Serializable inLogicalEntityGkey, LogicalEntityEnum inLogicalEntityType);
	/**
	 * Same as above, but without the logical entity type.
	 */
	DomainQuery enhanceDomainQueryByLogicalIdentifier(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inDomainQuery, String inLogicalEntityId, Serializable inLogicalEntityGkey);
	/**
	 * Finds a logical entity from an entity name and its gkey.
	 */
	public LogicalEntity getLogicalEntityByNameAndGkey(UserContext inUserContext, MessageCollector inMessageCollector, String inEntityName, Serializable inEntityGkey);

  /**
	 * Performing deletion of scopes of the cluster processing service group/server, would wipe out the entire
	 * configuration. Such action is allowed only for ARGO scope and selected deployment instance.
	 * @param userContext - current user context
	 * @param messageCollector -
	 * @param logicalScopes - selected logical scopes
	 * @return - Yes, if all scopes allows deletion
	 */
	Boolean isClusterServicesDeleteAllowed(UserContext userContext, MessageCollector messageCollector, Serializable[] logicalScopes);

	/**
	 * Builds the user query, narrowed according to the caller's role.
	 */
	DomainQuery getUserDomainQueryEnhancedByRole(UserContext inUserContext, MessageCollector inMessageCollector);

	/**
	 * Returns names of rail tracks in the active yard only.
	 */
	List<String> getRailTrackNamesInActiveYard(UserContext inUserContext, MessageCollector inMessageCollector);

	/**
	 * Check if at least one polygon Geometry intersects with an arbitrary Shape Geometry constructed around given point with radius inRadius
	 *
	 * @param inUserContext         - current user context
	 * @param inMessageCollector    - collection of error, warning, and info messages
	 * @param inPlatformId           - this platform id
	 * @param inPoint            - XY point
	 * @param inRadius           - Radius
	 * @return Railcars         - Railcar Platform Slot Names and Geometries
	 */
	Railcars getRailcarPlatformSlotNamesForIntersectingCircle(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector,
													  @NotNull String inPlatformId, @NotNull Geometry inPoint, @NotNull Double inRadius, @NotNull Geometry inEllipseGeom);


	/**
	 * Return Railcar Platform Slot Geometry information based on various criteria.
	 *
	 * @param inUserContext - user Context
	 * @param inMessageCollector - error collector
	 * @param inTrackName - position 1 of trx
	 * @param inTier1 - position 2 of trx
	 * @param inTier2 - position 3 of trx
	 * @param inBooleanExpression - specify which condition to use for each position
	 * @return Railcars         - Railcar Platform Slot Names and Geometries
	 */
	Railcars getRailcarPlatformSlotsGeometry(UserContext inUserContext, MessageCollector inMessageCollector,
											 @Nullable String inTrackName, @Nullable String inTier1, String inTier2, @Nullable String inBooleanExpression);

	/**
	 * Returns whether to create RTG restricted zones using Rail Platform labels setting or its value objects setting
	 * @param inUserContext
	 * @param inMessageCollector
	 * @return
	 */
	Boolean isRailPlatformLabelForSlotSettingOn(UserContext inUserContext, MessageCollector inMessageCollector);

	/**
	 * vvdGKey carries no annotation, unlike the context and collector parameters.
	 */
	public Boolean isCarrierVisitDeviant(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector,  Serializable vvdGKey);

	/**
	 * Moves the call up or down in its (service) itinerary.
	 * @return the key of the itinerary
	 */
	Serializable replaceItinPoints(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inPointCallGkey, boolean inMoveUp);

	/**
	 * Moves the call up or down in the itinerary of the visit, first making the visit's own (deviant) itinerary
	 * when it still follows its service's.
	 * @return the key of the itinerary the visit uses afterwards
	 */
	Serializable replaceItinPoints(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inCvdGkey, Serializable inPointCallGkey, boolean inMoveUp);

	/**
	 * Takes the calls out of the (service) itinerary.
	 */
	void deletePointInProformaItinerary(UserContext inUserContext, BizResponse inOutResponse, Serializable inItinGkey, Serializable[] inCallGkeys);

	/**
	 * Takes the calls out of the deviant itinerary of the visit.
	 */
	void deletePointInDeviantItinerary(UserContext inUserContext, BizResponse inOutResponse, Serializable inCvdGkey, Serializable[] inCallGkeys);

	/**
	 * Makes the visit's deviant itinerary as a copy of its service's, without the given calls.
	 */
	void deletePointAndCreateDeviantItinerary(UserContext inUserContext, BizResponse inOutResponse, Serializable inCvdGkey, Serializable[] inCallGkeys);

	/**
	 * Makes the visit's deviant itinerary as a copy of its service's, without the given destination (sub point).
	 */
	void makeDeviantItineraryOnDestinationDelete(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inCvdGkey, Serializable inDestinationGkey);

	/**
	 * Asks whether the push rate strategy may be updated for the POW with this gkey.
	 */
	Boolean isUpdatePushRateStrategyAllowedForPow(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector, Serializable inPowGkey);

	/**
	 * Gets the scope coordinates.
	 *
	 * @param userContext    the user context
	 * @param messager		context for collection of error, warning, and info messages
	 * @param facilityGKey  the facility identifier
	 * @return a scope specifier ScopeCoordinates object
	 */
	public ScopeCoordinates getScopeCoordinates(final UserContext userContext,
	                                            final MessageCollector messager,
	                                            final Serializable facilityGKey
	);


	/**
	 * Retrieves business coordinate details,
	 *
	 * @param inUserContext      the user context
	 * @param inMessageCollector context for collection of error, warning, and info messages
	 * @return array containing complex gkey, facility gkey, yard gkey
	 */
	@NotNull
	String[] resolveBusinessCoordinates(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector);


	/**
	 * Update the PowOwnerPool of a PoolWorker
	 * @param inUserContext
	 * @param inMessageCollector
	 * @param inPoolWorkerGkey
	 * @param inPowOwnerPoolGkey
	 */
	void updatePowOwnerPool(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector, @NotNull Long inPoolWorkerGkey, @NotNull Long inPowOwnerPoolGkey);

	/**
	 * Sets the pool of the given CHE.
	 * @param inUserContext
	 * @param inMessageCollector
	 * @param inChassisGkey
	 * @param inPoolGKey
	 */
	void updatePoolForChe(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector,
						   @NotNull Long inChassisGkey, @NotNull Long inPoolGKey );

	/**
	 * Updates the POW of the given CHE.
	 *
	 * @param inUserContext
	 * @param inMessageCollector
	 * @param inCheId -
	 * @param inPowGKey -
	 */
	void updatePowForChe(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector,
						  @NotNull Long inCheId, @Nullable Long inPowGKey );

	/**
	 * The POW gkey is required, but the dispatch mode may be null.
	 */
	void updatePowDispatchModeEnum(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector, @NotNull Long inPowGKey,
								   @Nullable PowDispatchModeEnum inPowDispatchModeEnum);

	/**
	 * @param inUserContext -
	 * @param inMessageCollector -
	 * @param inContainer - Unit.UNT_ID
	 * @return
	 */
	List<Serializable> findServiceOrdersByUnitId(@NotNull UserContext inUserContext,
												 @NotNull MessageCollector inMessageCollector, String inContainer);

	/**
	 * Creates zone name for the provided area
	 * @param inUserContext - user context
	 * @param inMessageCollector - error collector
	 * @param inAreaManagedProperty - managed property gkey
	 * @param inAreaVao - area vao
	 * @param inSubtypeVao - subtype vao
	 * @param inSlaVao - sla vao
	 * @param inRailTrack - rail track gkey
	 * @param inBerth - berth gkey
	 */
	void createCheZone(UserContext inUserContext, MessageCollector inMessageCollector, Long inAreaManagedProperty, Long inAreaVao, Long inSubtypeVao, Long inSlaVao, Long inRailTrack, Long inBerth);


	void updateCheZone(UserContext inUserContext, MessageCollector inMessageCollector, Long inAreaManagedProperty, Long inAreaVao, Long inSubtypeVao, Long inSlaVao, Long inRailTrack, Long inBerth);

	void deleteCheZone(UserContext inUserContext, MessageCollector inMessageCollector,  Long inZoneGKey);

	/**
	 * Removes all zones of the given CHE
	 * @param inUserContext user context
	 * @param inMessageCollector error messages
	 * @param inCheZoneGKey CHE zone gkey
	 */
	void deleteAllZonesForChe(UserContext inUserContext, MessageCollector inMessageCollector,  Long inCheZoneGKey);

	/*
	 * Create worksift and workshift berth
	 * @param inUserContext       - user context
	 * @param inMessageCollector  - collector
	 * @param inFieldChanges      - fieldChanges for workshift
	 * @return worksift gkey
	 */
	Serializable createWorkShift(UserContext inUserContext, MessageCollector inMessageCollector, FieldChanges inFieldChanges);

	/*
	 * Create workSift through API calls.
	 * @param inUserContext       - user context
	 * @param inMessageCollector  - collector
	 * @param inFieldChanges      - fieldChanges for workshift
	 * @return worksift gkey
	 */
	Serializable createWorkShiftApi(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector, FieldChanges inFieldChanges);
	/*
	 * update changes to the worksift
	 * @param inUserContext       - user context
	 * @param inMessageCollector  - collector
	 * @param inFieldChanges      - fieldChanges for workshift
	 * @return worksift gkey
	 */
	Serializable updateWorkShift(UserContext inUserContext, MessageCollector inMessageCollector, FieldChanges inFieldChanges);

	/*
	 * update changes to the worksift through Cluster Services table
	 * @param inUserContext       - user context
	 * @param inMessageCollector  - collector
	 * @param inScopeComplexId    -
	 * @param inScopeFacilityGkey -
	 * @param inScopeOperatorId   -
	 * @param workShiftId         -
	 * @param visitId             -
	 * @param inFieldChanges      -
	 */
	void updateWorkShift(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector,
								@NotNull String inScopeComplexId, Long inScopeFacilityGkey, String inScopeOperatorId,
								String workShiftId, Date visitId, FieldChanges inFieldChanges);

	/**
	 * Gets the berth gkey for a work shift
	 * @param inUserContext     - user context
	 * @param inMessageCollector  - collector
	 * @param inBerthGkey - berth gkey nr
	 * @return Berth.BRTH_GKEY
	 */
	Serializable getBerthGkeyForWorkShift(UserContext inUserContext, MessageCollector inMessageCollector,Long inBerthGkey);

	/**
	 * finds berthings by vessel visit so decision will be taken to delete workshift or not.
	 *
	 * @param inUserContext-         context of the user
	 * @param inMessageCollector     - messages
	 * @param inVesselVisitDetailsGkey -
	 * @return domain query of the berthings
	 */
	DomainQuery getWorkshiftBerthingsForVisit(UserContext inUserContext, MessageCollector inMessageCollector, Long inVesselVisitDetailsGkey);

	/**
	 * Takes a berthing gkey and a berth gkey, and returns a Long.
	 */
	Long getBerthingsBySequence(UserContext inUserContext, MessageCollector inMessageCollector,Long berthingGkey,Long berthGkey);

	/**
	 * Deletes worksift
	 * @param inUserContext user context
	 * @param inMessageCollector error messages
	 * @param inScopeComplexId complex id
	 * @param inScopeFacilityGkey facility Gkey
	 * @param inScopeOperatorId operator id
	 * @param inWorkShiftId work shift id
	 * @param inVisitDate visit date
	 */
	void deleteWorkShift(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector,
						 @NotNull String inScopeComplexId, Long inScopeFacilityGkey,
						 String inScopeOperatorId, String inWorkShiftId, Date inVisitDate);

	/**
	 * Method to get WorkShift for provided work shift id
	 * @param inUserContext  user context
	 * @param inMessageCollector error collector
	 * @param inScopeComplexId complex id
	 * @param inScopeFacilityGkey facility gkey
	 * @param inScopeOperatorId operator id
	 * @param inWorkShiftId work shift id
	 * @param inVisitDate  visit date
	 * @return  work shift object
	 */
	WorkShift getWorkShift(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector,
						 @NotNull String inScopeComplexId, Long inScopeFacilityGkey,
						 String inScopeOperatorId, String inWorkShiftId, Date inVisitDate);

	/**
	 * Unlike getWorkShift, this takes no visit date and returns a list. The complex id is
	 * required.
	 */
	List<WorkShift> getWorkShifts(@NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector,
							   @NotNull String inScopeComplexId, Long inScopeFacilityGkey,
							   String inScopeOperatorId, String inWorkShiftId);


}
