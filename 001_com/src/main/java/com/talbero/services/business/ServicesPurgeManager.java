/*
 * Builds the purge queries for services data: EC alarms raised by events, event field changes, CHE
 * events, and application health events. The CHE event query is shared by two of them as a
 * subquery, and it is rebuilt for each caller with the same cutoff setting. The alarm query
 * selects events on both CHEs and units instead. Alarms, field changes and CHE events all take
 * their age cutoff from the PURGE_EC_ALARMS setting. Health events use PURGE_HEALTH_EVENTS. Each
 * PurgeQuery carries its domain query, a description key and the list of settings it depends on.
 */
package com.talbero.services.business;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.EcAlarmTypeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.business.model.AbstractPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ServicesPurgeManager extends AbstractPurgeManager {


  public static final String SERVICES_PURGE_EVENT_CHE = "ServicesPurgeEventChe";
  public static final String SERVICES_PURGE_EVENT_EC_ALARM = "ServicesPurgeEventEcAlarm";
  public static final String SERVICES_PURGE_EVENT_FIELD_CHANGE = "ServicesPurgeEventFieldChange";
  public static final String SERVICES_PURGE_APPLICATION_HEALTH_EVENT = "ServicesPurgeApplicationHealthEvent";


  @Override
  public Map<String, PurgeQuery> getPurgeQueries(UserContext inUc, long inNowInMilliSeconds) {
    // LinkedHashMap keeps insertion order, so iterating the result yields the queries in the order
    // they are put below.
    Map<String, PurgeQuery> purgeQueries = new LinkedHashMap<String, PurgeQuery>();

    // Dependent records are purged before the CHE events they refer to
    purgeQueries.put(SERVICES_PURGE_EVENT_EC_ALARM, createServicesPurgeQueryEventEcAlarm(inUc, inNowInMilliSeconds));
    purgeQueries.put(SERVICES_PURGE_EVENT_FIELD_CHANGE, createServicesPurgeQueryEventFieldChange(inUc, inNowInMilliSeconds));
    purgeQueries.put(SERVICES_PURGE_EVENT_CHE, createServicesPurgeQueryEventChe(inUc, inNowInMilliSeconds));
    purgeQueries.put(SERVICES_PURGE_APPLICATION_HEALTH_EVENT, createServicesPurgeQueryApplicationHealthEvent(inUc, inNowInMilliSeconds));

    return purgeQueries;
  }

  private PurgeQuery createServicesPurgeQueryApplicationHealthEvent(UserContext inUc, long inNowInMilliSeconds) {
    // Health events whose check time is strictly before the cutoff are selected; one checked
    // exactly at the cutoff stays.
    Date healthEventCutoff = getCutoffDate(inUc, inNowInMilliSeconds, ArgoConfig.PURGE_HEALTH_EVENTS);
    DomainQuery dq = QueryUtils.createDomainQuery("ApplicationHealthEvent")
        .addDqPredicate(PredicateFactory.lt(ServicesField.AHE_CHECK_TIME, healthEventCutoff));
    // A one-element list naming the single setting this query's cutoff comes from.
    List<Config> settings = Stream.of(ArgoConfig.PURGE_HEALTH_EVENTS).collect(Collectors.toList());
    return new PurgeQuery(dq, ServicesPropertyKeys.PURGE_DESCRIPTION_APPLICATION_HEALTH_EVENT, settings);
  }


  private PurgeQuery createServicesPurgeQueryEventChe(UserContext inUc, long inNowInMilliSeconds) {
    DomainQuery dq = getInternalEventDomainQuery(inUc, inNowInMilliSeconds);
    // CHE events use the EC alarm purge setting, not a separate event setting, so they age out on
    // the same schedule as their alarms and field changes.
    List<Config> settings = Stream.of(ArgoConfig.PURGE_EC_ALARMS).collect(Collectors.toList());
    return new PurgeQuery(dq, ServicesPropertyKeys.PURGE_DESCRIPTION_EVENT_CHE, settings);
  }

  private PurgeQuery createServicesPurgeQueryEventFieldChange(UserContext inUc, long inNowInMilliSeconds) {
    DomainQuery cheEventdq = getInternalEventDomainQuery(inUc, inNowInMilliSeconds);
    // Selects field changes whose owning event is in the CHE event subquery, that is, CHE events
    // applied before the cutoff.
    DomainQuery dq = QueryUtils.createDomainQuery("EventFieldChange")
        .addDqPredicate(PredicateFactoryBase.subQueryIn(cheEventdq, ServicesField.EVNTFC_EVENT));

    List<Config> settings = Stream.of(ArgoConfig.PURGE_EC_ALARMS).collect(Collectors.toList());
    return new PurgeQuery(dq, ServicesPropertyKeys.PURGE_DESCRIPTION_EVENT_FIELD_CHANGE, settings);
  }

  private PurgeQuery createServicesPurgeQueryEventEcAlarm(UserContext inUc, long inNowInMilliSeconds) {
    // The alarm purge looks at events on CHEs and on units, while the event purge itself covers
    // only CHE events. Alarms of older unit events are selected here, but those unit events are
    // not in the event query.
    DomainQuery cheAndUnitEventDq = getInternalEventAppliesToCheAndUnitDomainQuery(inUc, inNowInMilliSeconds);
    // Only alarms of subtype EVENT are selected, and only those whose event falls in the
    // CHE-and-unit subquery.
    DomainQuery dq = QueryUtils.createDomainQuery("EventEcAlarm")
        .addDqPredicate(PredicateFactory.eq(ArgoField.ECALARM_SUB_TYPE, EcAlarmTypeEnum.EVENT))
        .addDqPredicate(PredicateFactoryBase.subQueryIn(cheAndUnitEventDq, ServicesField.EVENTECALARM_EVENT));
    List<Config> settings = Stream.of(ArgoConfig.PURGE_EC_ALARMS).collect(Collectors.toList());
    return new PurgeQuery(dq, ServicesPropertyKeys.PURGE_DESCRIPTION_EVENT_EC_ALARM, settings);
  }


  /**
   * CHE events whose applied date is strictly before the cutoff from PURGE_EC_ALARMS. This query
   * is shared by the CHE event purge and the field change purge.
   */
  private DomainQuery getInternalEventDomainQuery(UserContext inUc, long inNowInMilliSeconds) {
    Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, ArgoConfig.PURGE_EC_ALARMS);
    return QueryUtils.createDomainQuery("Event")
        .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, LogicalEntityEnum.CHE.getKey()))
        .addDqPredicate(PredicateFactory.lt(ServicesField.EVNT_APPLIED_DATE, cutoff));
  }


  /**
   * Like getInternalEventDomainQuery but matches events applied to either a CHE or a unit; used
   * only by the EC alarm purge.
   */
  private DomainQuery getInternalEventAppliesToCheAndUnitDomainQuery(UserContext inUc, long inNowInMilliSeconds) {
    Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, ArgoConfig.PURGE_EC_ALARMS);
    return QueryUtils.createDomainQuery("Event")
        .addDqPredicate(PredicateFactory.in(ServicesField.EVNT_APPLIED_TO_CLASS,
                                            new Serializable[]{LogicalEntityEnum.CHE, LogicalEntityEnum.UNIT}))
        .addDqPredicate(PredicateFactory.lt(ServicesField.EVNT_APPLIED_DATE, cutoff));
  }
}
