/*
 * Builds DomainQuery objects for reference data, carrier-visit port calls, quay-crane EcEvents and
 * idle CHE work assignments. Most methods only assemble fields, predicates and orderings and
 * return the query unexecuted; getDomainQueryForVvPortCalls is the exception, running two lookups
 * first to turn a carrier visit into its itinerary's routing-point keys. The two EDI methods look
 * up the "argoEdiFacade" bean and return its answer. The EcEvent query plugs in the
 * work-assignment subquery helpers, which bind to the outer EcEvent row through
 * OuterQueryMetafieldId, so they only make sense nested inside an EcEvent query.
 */
package com.talbero.argo;

import com.google.common.collect.ImmutableSet;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.api.ArgoEdiFacade;
import com.talbero.argo.business.atoms.CheJobStepStateEnum;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.WaStatusEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * A utility class that implements common query methods. The queries are applied to database to get the subset of data that
 * matches the query parameters.Each method implements the query based on the parameter passed to the method.
 */
@SuppressWarnings("unused")
public class ArgoQueryUtils {

  /**
   * Private so the class cannot be instantiated; every member is static.
   */
  private ArgoQueryUtils() {
  }

  /**
   * Selects the IDs of equipment types flagged as archetypes whose class equals inClassGkey,
   * sorted by ID ascending; the argument is compared as given, and the test passes an
   * EquipClassEnum value.
   */
  public static DomainQuery archeTypeForSelectedClass(Object inClassGkey) {
    DomainQuery domainQuery = QueryUtils.createDomainQuery("EquipType")
            .addDqField(ArgoRefField.EQTYP_ID)
            .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQTYP_IS_ARCHETYPE, Boolean.TRUE))
            .addDqPredicate((PredicateFactory.eq(ArgoRefField.EQTYP_CLASS, inClassGkey)))
            .addDqOrdering(Ordering.asc(ArgoRefField.EQTYP_ID));

    return domainQuery;
  }

  /**
   * Returns null for a null visit key; otherwise runs two queries at once with inContext's user
   * context (visit to itinerary, itinerary to point calls) and returns the RoutingPoint query
   * unexecuted.
   */
  public static DomainQuery getDomainQueryForVvPortCalls(Serializable inCvGkey,
                                                         RequestContext inContext) {

    if (inCvGkey == null) {
      return null;
    }

    DomainQuery cvquery = QueryUtils.createDomainQuery("CarrierVisit")
            .addDqField(CV_CVD_ITINERARY_GKEY)
            .addDqPredicate(PredicateFactory.eq(ArgoField.CV_GKEY, inCvGkey));
    BizResponse br = CrudDelegate.doDomainQuery(inContext.getUserContext(),
            cvquery);
    // Reads the itinerary key through the compound path visit, then CVD, then itinerary, then
    // gkey, the same id selected in cvquery.
    ValueObject vaocvdetails = br.getValueObject("CarrierVisit");
    Long itinGkey = (Long) vaocvdetails.getFieldValue(CV_CVD_ITINERARY_GKEY);

    DomainQuery dq = QueryUtils.createDomainQuery("PointCall")
            .addDqField(ArgoRefField.CALL_POINT)
            .addDqPredicate(PredicateFactory.eq(ArgoRefField.CALL_ITINERARY,
                    itinGkey));

    br = CrudDelegate.doDomainQuery(inContext.getUserContext(), dq);
    // Starts empty so a null response or a missing query result yields a zero-length point array
    // and the fallback query below.
    List vaoList = new ArrayList();
    if(br != null && br.getQueryResult() != null) {
        vaoList = br.getValueObjects("PointCall");
    }

    int i = 0;
    // Sized to the point-call count, so every slot is filled by the loop and the array can feed
    // the IN predicate directly.
    Object[] pointArray = new Object[vaoList.size()];
    Iterator itr = vaoList.iterator();
    while (itr.hasNext()) {
      ValueObject vao = (ValueObject) itr.next();
      pointArray[i++] = vao.getFieldValue(ArgoRefField.CALL_POINT);
    }

    if (pointArray.length > 0) {
      // Selects each point's ID and the place name of its UN location for the collected point
      // keys.
      dq = QueryUtils.createDomainQuery("RoutingPoint").addDqField(ArgoRefField.POINT_ID)
              .addDqField(MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.POINT_UN_LOC, ArgoRefField.UNLOC_PLACE_NAME))
              .addDqPredicate(PredicateFactory.in(ArgoRefField.POINT_GKEY, pointArray));
    }
    else {
      // With no point calls the query matches gkey ZERO_KEY instead, so no IN predicate is built
      // over an empty array.
      dq = QueryUtils.createDomainQuery("RoutingPoint")
              .addDqPredicate(PredicateFactory.eq(ArgoRefField.POINT_GKEY, ZERO_KEY));
    }

    return dq;
  }

  /**
   * Passes the visit key straight to the facade and returns its query as is.
   */
  public static DomainQuery getVesselOutboundSessionForOperator(Serializable inCvGkey) {
    ArgoEdiFacade ae = (ArgoEdiFacade)Roastery.getBean("argoEdiFacade");

    DomainQuery dq = ae.findOutboundSessionsForVesselByCvGkey(inCvGkey);

    return dq;
  }


  public static Boolean isFutureExtractApplicableForEdiSession(Serializable inEdiSessGkey) {
    ArgoEdiFacade ae = (ArgoEdiFacade)Roastery.getBean("argoEdiFacade");

    return ae.isFutureExtractApplicableForEdiSession(inEdiSessGkey);
  }

  /**
   * Key used only by the fallback RoutingPoint predicate when an itinerary has no point calls.
   */
  private static final Long ZERO_KEY = new Long(0);

  private static final MetafieldId CV_CVD_ITINERARY = MetafieldIdFactory
          .getCompoundMetafieldId(ArgoField.CV_CVD, ArgoField.CVD_ITINERARY);

  /**
   * Extends CV_CVD_ITINERARY by the itinerary gkey; it is both the field requested and the key
   * read back from the CarrierVisit result.
   */
  private static final MetafieldId CV_CVD_ITINERARY_GKEY = MetafieldIdFactory
          .getCompoundMetafieldId(CV_CVD_ITINERARY, ArgoRefField.ITIN_GKEY);


/**
 * Returns a domain query for EcEvents meeting the following criteria:
 * 1) The EcEvent's WA exists and its status is not ABORTED, REJECTED or COMPLETED.
 * 2) No UCID type EcEvent exists for the same crane with the same `unit reference`.
 *
 * 3) (event type "QCPL" OR event type "QCFL") AND
 *      (move kind is vessel discharge, vessel load or empty) AND
 *      Optional : location is the yard, the given vessel visit, empty or null
 *      Optional : event is newer than the given cutoff
 *
 * @param inCraneShortName - short name of the crane
 * @param inVesselVisitId - CarrierVisit's ID
 * @param inEventTimeoutInSeconds - specifies EcEvent cutoff period (timestamp > now - cutoff)
 * @param inOrderByDescTimestamp - if true, the results will be ordered by EcEvent's timestamp in Desc,
 *                               otherwise - in Asc
 * @return the EcEvent domain query
 */
public static DomainQuery getEcEventsDqForUnitsCurrentlyHandledByQc(Serializable inCraneShortName,
                                                                    String inVesselVisitId,
                                                                    @Nullable Long inEventTimeoutInSeconds,
                                                                    boolean inOrderByDescTimestamp) {
    final String[] eventTypes = new String[]{"QCFL", "QCPL"};

    // Correlated subquery: a UCID event from the same crane for the outer row's unit reference; it
    // is negated below, so a unit that already has a UCID event is dropped.
    DomainQuery existsUcidEventTypeSubQuery =  QueryUtils.createDomainQuery("EcEvent")
            .addDqPredicate(PredicateFactory.eq(ArgoField.ECEVENT_UNIT_REFERENCE,
                    OuterQueryMetafieldId.valueOf(ArgoField.ECEVENT_UNIT_REFERENCE)))
            .addDqPredicate(PredicateFactory.eq(ArgoField.ECEVENT_TYPE_DESCRIPTION, "UCID"))
            .addDqPredicate(PredicateFactory.eq(ArgoField.ECEVENT_CHE_NAME, inCraneShortName));

    // Correlated on the outer event's work-assignment key and excluding ABORTED, REJECTED and
    // COMPLETED, so events without such an assignment fail the exists test.
    DomainQuery existsNotCompleteWaSubQuery = getActiveWaSubQueryForEcEvents();

    // Paired below with an isNull check, so events with no move kind also pass.
    final String[] moveKinds = new String[]{WiMoveKindEnum.VeslDisch.getKey(), WiMoveKindEnum.VeslLoad.getKey()};
    // Filled only when a visit ID is given; the empty string covers blank loc IDs, while null loc
    // IDs are matched by the separate isNull branch.
    final String[] validLocIds = new String[3]; // Yard Id or Vessel visit Id or ""
   PredicateIntf validLocIdPredicate = null;

   if(inVesselVisitId != null) {
     validLocIds[0] = ContextHelper.getThreadYard().getLocId();
     validLocIds[1] = inVesselVisitId;
     validLocIds[2] = "";

     validLocIdPredicate = PredicateFactory.disjunction()
             .add(PredicateFactory.in(ArgoField.ECEVENT_LOC_ID, validLocIds))
             .add(PredicateFactory.isNull(ArgoField.ECEVENT_LOC_ID));
   }

    DomainQuery ecEventDq = null;

    // Predicates here always apply: crane name, the two event types, move kind, the
    // active-assignment exists test and the absence of a UCID event.
    DomainQuery domainQuery = QueryUtils.createDomainQuery("EcEvent")
            .addDqField(ArgoField.ECEVENT_UNIT_REFERENCE)
            .addDqField(ArgoField.ECEVENT_UNIT_ID_NAME)
            .addDqField(ArgoField.ECEVENT_POS_OPERATIONAL_POS_ID)
            .addDqField(ArgoField.ECEVENT_WORK_ASSIGNMENT_GKEY)
            .addDqField(ArgoField.ECEVENT_TIMESTAMP)
            .addDqPredicate(PredicateFactory.eq(ArgoField.ECEVENT_CHE_NAME, inCraneShortName))
            .addDqPredicate(PredicateFactory.in(ArgoField.ECEVENT_TYPE_DESCRIPTION, (Object[])eventTypes ))
            .addDqPredicate(PredicateFactory.disjunction()
                    .add(PredicateFactory.in(ArgoField.ECEVENT_MOVE_KIND, (Object[])moveKinds))
                    .add(PredicateFactory.isNull(ArgoField.ECEVENT_MOVE_KIND)))
            .addDqPredicate(PredicateFactory.subQueryExists(existsNotCompleteWaSubQuery))
            .addDqPredicate(PredicateFactory.not(PredicateFactory.subQueryExists(existsUcidEventTypeSubQuery)));

   // Without a visit ID no location filter is added and events at any location pass.
   if(inVesselVisitId != null) {
     domainQuery.addDqPredicate(validLocIdPredicate); // Add optional `ECEVENT.FIELD_LOC_ID` predicate
   }

   if(inEventTimeoutInSeconds != null) { // Add optional `ECEVENT.FIELD_TIMESTAMP` predicate
      LOGGER.debug("Adding EcEvent cutoff filter as "+inEventTimeoutInSeconds + " seconds.");

      // The cutoff is given in seconds and converted to milliseconds; the test's 24*60*60 = 86,400
      // s becomes 86,400,000 ms, which excludes its event from 25 hours ago.
      domainQuery.addDqPredicate(PredicateFactory.newerThan(ArgoField.ECEVENT_TIMESTAMP, 1000L * inEventTimeoutInSeconds));
   }

    // Ordering is by event timestamp only, newest first when inOrderByDescTimestamp is true.
    if(inOrderByDescTimestamp) {
      ecEventDq = domainQuery.addDqOrdering(Ordering.desc(ArgoField.ECEVENT_TIMESTAMP));
    } else {
      ecEventDq = domainQuery.addDqOrdering(Ordering.asc(ArgoField.ECEVENT_TIMESTAMP));
    }

    return ecEventDq;
}

  /**
   * Used only for the cutoff debug message.
   */
  private static final Logger LOGGER = LogManager.getLogger(ArgoQueryUtils.class);

public static DomainQuery getActiveWaSubQueryForEcEvents() {
   return getSubQueryForEcEventsExcludingWaStatuses(getInvalidWorkAssignmentStatuses());
}

/**
 * The WORKASSIGNMENT_GKEY predicate binds to the outer query's EcEvent work-assignment key, so
 * this subquery must be nested inside an EcEvent query.
 */
public static DomainQuery getSubQueryForEcEventsExcludingWaStatuses(Set<WaStatusEnum> inExcludedWaStatuses) {
  return QueryUtils.createDomainQuery("WorkAssignment")
      .addDqPredicate(PredicateFactory.eq(ArgoField.WORKASSIGNMENT_GKEY,
          OuterQueryMetafieldId.valueOf(ArgoField.ECEVENT_WORK_ASSIGNMENT_GKEY)))
      .addDqPredicate(PredicateFactoryBase.not(PredicateFactory.in(ArgoField.WORKASSIGNMENT_STATUS_ENUM,
          inExcludedWaStatuses)));
}

/**
 * An immutable Guava set, so callers of the exists helpers cannot alter the excluded statuses.
 */
private static Set<WaStatusEnum> getInvalidWorkAssignmentStatuses() {
  return ImmutableSet.of(WaStatusEnum.ABORTED, WaStatusEnum.REJECTED, WaStatusEnum.COMPLETED);
}

/**
 * Each map entry becomes "CHE kind equals key AND CHE last time older than value minutes", e.g. 5
 * becomes 5 * 60 * 1000 = 300,000 ms; the disjunction ORs the entries so each kind gets its own
 * threshold.
 */
public static DomainQuery getQueryForStoppages(Map<CheKindEnum, Integer> inCheKindTimeThresholdMap,
                                                   List<WaStatusEnum> inWaStatuses) {
  Disjunction disjunction = PredicateFactory.disjunction();
  for (Map.Entry<CheKindEnum, Integer> cheKindEnumThresholdEntry : inCheKindTimeThresholdMap.entrySet()) {
    disjunction.add(PredicateFactory.conjunction()
        .add(PredicateFactory.eq(ArgoCompoundField.WORKASSIGNMENT_CHE_KIND_ENUM, cheKindEnumThresholdEntry.getKey()))
        .add(PredicateFactory.olderThan(ArgoCompoundField.WORKASSIGNMENT_CHE_LAST_TIME,
            cheKindEnumThresholdEntry.getValue() * 60 * 1000)));
  }
  // Further restricts to the thread's yard, assignments with a CHE, kinds present in the map, an
  // IDLE job step, and the given assignment statuses.
  DomainQuery dq = QueryUtils.createDomainQuery("WorkAssignment")
      .addDqPredicate(PredicateFactory.eq(ArgoField.WORKASSIGNMENT_YARD, ContextHelper.getThreadYardKey()))
      .addDqPredicate(PredicateFactory.isNotNull(ArgoField.WORKASSIGNMENT_CHE))
      .addDqPredicate(PredicateFactory.in(ArgoCompoundField.WORKASSIGNMENT_CHE_KIND_ENUM,
          inCheKindTimeThresholdMap.keySet()))
      .addDqPredicate(PredicateFactory.eq(ArgoCompoundField.WORKASSIGNMENT_CHE_JOB_STEP_STATE_ENUM,
          CheJobStepStateEnum.IDLE))
      .addDqPredicate(disjunction)
      .addDqPredicate(PredicateFactory.in(ArgoField.WORKASSIGNMENT_STATUS_ENUM, inWaStatuses));
  // Only the CHE reference is selected.
  dq.addDqField(ArgoField.WORKASSIGNMENT_CHE);
  return dq;
}
}
