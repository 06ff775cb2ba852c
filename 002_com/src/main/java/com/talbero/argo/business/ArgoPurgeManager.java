/*
 * Builds the named purge queries for Argo records, each selecting rows older than a configured
 * retention cutoff. getPurgeQueries calls one private factory per record kind and returns the
 * results in a fixed order, keyed by the string constants. Each factory follows the same steps. It
 * computes a cutoff Date from the current time and one config setting using the inherited cutoff
 * helpers. It builds a DomainQuery whose predicates compare a time field with that cutoff. It
 * wraps the query, a description property key and a one-element settings list in a PurgeQuery. No
 * state is kept between calls; everything comes from the arguments and configuration.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoIntegrationField;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.EcAlarmTypeEnum;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.framework.business.model.AbstractPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Purge manager for Argo
 *
 */
public class ArgoPurgeManager extends AbstractPurgeManager {


    /**
     * Keys of the map returned by getPurgeQueries; each key names exactly one purge query.
     */
    public static final String ARGO_PURGE_JOB_EXECUTION_LOG = "ArgoPurgeJobExecutionLog";
    public static final String ARGO_PURGE_PROPERTY_SOURCE = "ArgoPurgePropertySource";
    public static final String ARGO_PURGE_EC_EVENT = "ArgoPurgeEcEvent";
    public static final String ARGO_PURGE_WEBSERVICE_LOG_ENTRY = "ArgoPurgeWebserviceLogEntry";
    public static final String ARGO_PURGE_INTEGRATION_ERROR = "ArgoPurgeIntegrationError";
    public static final String ARGO_PURGE_INTEGRATION_SERVICE_MESSAGE = "ArgoPurgeIntegrationServiceMessage";
    public static final String ARGO_PURGE_EC_ALARM = "ArgoPurgeEcAlarm";

    /**
     * Constructor
     */
    public ArgoPurgeManager() {
    }

    @Override
    public Map<String, PurgeQuery> getPurgeQueries(UserContext inUc, long inNowInMilliSeconds) {
        // A LinkedHashMap keeps insertion order, so callers iterating the result see job execution
        // logs first and EC alarms last; a plain HashMap would give no fixed order.
        Map<String, PurgeQuery> purgeQueries = new LinkedHashMap<String, PurgeQuery>();

        purgeQueries.put(ARGO_PURGE_JOB_EXECUTION_LOG, createArgoPurgeQueryJobExecutionLog(inUc, inNowInMilliSeconds));
        purgeQueries.put(ARGO_PURGE_PROPERTY_SOURCE, createArgoPurgeQueryPropertySource(inUc, inNowInMilliSeconds));
        purgeQueries.put(ARGO_PURGE_EC_EVENT, createArgoPurgeQueryEcEvent(inUc, inNowInMilliSeconds));
        purgeQueries.put(ARGO_PURGE_WEBSERVICE_LOG_ENTRY,
                createArgoPurgeQueryWebserviceLogEntry(inUc, inNowInMilliSeconds));
        purgeQueries.put(ARGO_PURGE_INTEGRATION_ERROR,
                createArgoPurgeQueryIntegrationError(inUc, inNowInMilliSeconds));
        purgeQueries.put(ARGO_PURGE_INTEGRATION_SERVICE_MESSAGE,
                createArgoPurgeQueryIntegrationServiceMessage(inUc, inNowInMilliSeconds));
        purgeQueries.put(ARGO_PURGE_EC_ALARM,
                createArgoPurgeQueryEcAlarm(inUc, inNowInMilliSeconds));

        return purgeQueries;
    }

    private PurgeQuery createArgoPurgeQueryEcAlarm(UserContext inUc, long inNowInMilliSeconds) {
        // The alarm cutoff uses the day-based helper with the PURGE_EC_ALARMS setting.
        Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, ArgoConfig.PURGE_EC_ALARMS);
        // Only alarms of sub type GENERAL are selected, and only when their alarm time is strictly
        // before the cutoff; alarms of any other sub type are never matched by this query.
        DomainQuery dq = QueryUtils.createDomainQuery("EcAlarm")
                .addDqPredicate(PredicateFactory.eq(ArgoField.ECALARM_SUB_TYPE, EcAlarmTypeEnum.GENERAL))
                .addDqPredicate(PredicateFactory.lt(ArgoField.ECALARM_ALARM_TIME, cutoff));
        // The settings list names the single config that controls this query, so the PurgeQuery
        // can report which setting governs it.
        List<Config> settings = Stream.of(ArgoConfig.PURGE_EC_ALARMS).collect(Collectors.toList());
        return new PurgeQuery(dq, ArgoPropertyKeys.PURGE_DESCRIPTION_EC_ALARM, settings);
    }

    private PurgeQuery createArgoPurgeQueryIntegrationServiceMessage(UserContext inUc, long inNowInMilliSeconds) {
        Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, ArgoConfig.PURGE_INTEGRATION_SERVICE_MESSAGE_DAYS_TO_RETAIN);
        // Messages are aged by their first send time only; later sends do not keep a message from
        // being selected.
        DomainQuery dq = QueryUtils.createDomainQuery("IntegrationServiceMessage")
                .addDqPredicate(PredicateFactory.lt(ArgoIntegrationField.ISM_FIRST_SEND_TIME, cutoff));
        List<Config> settings = Stream.of(ArgoConfig.PURGE_INTEGRATION_SERVICE_MESSAGE_DAYS_TO_RETAIN).collect(Collectors.toList());
        return new PurgeQuery(dq, ArgoPropertyKeys.PURGE_DESCRIPTION_INTEGRATION_SERVICE_MESSAGE, settings);
    }

    private PurgeQuery createArgoPurgeQueryIntegrationError(UserContext inUc, long inNowInMilliSeconds) {
        Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, ArgoConfig.PURGE_INTEGRATION_ERRORS_DAYS_TO_RETAIN);
        // Errors are aged by the time they were first recorded, not by any later occurrence.
        DomainQuery dq = QueryUtils.createDomainQuery("IntegrationError")
                .addDqPredicate(PredicateFactory.lt(ArgoIntegrationField.IERR_ERROR_FIRST_RECORDED, cutoff));
        List<Config> settings = Stream.of(ArgoConfig.PURGE_INTEGRATION_ERRORS_DAYS_TO_RETAIN).collect(Collectors.toList());
        return new PurgeQuery(dq, ArgoPropertyKeys.PURGE_DESCRIPTION_INTEGRATION_ERROR, settings);
    }

    private PurgeQuery createArgoPurgeQueryWebserviceLogEntry(UserContext inUc, long inNowInMilliSeconds) {
        Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, ArgoConfig.PURGE_WS_LOG_DAYS_TO_RETAIN);
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoWebserviceLogEntry")
                .addDqPredicate(PredicateFactory.lt(ArgoField.WSLOG_REQUEST_TIME, cutoff));
        List<Config> settings = Stream.of(ArgoConfig.PURGE_WS_LOG_DAYS_TO_RETAIN).collect(Collectors.toList());
        return new PurgeQuery(dq, ArgoPropertyKeys.PURGE_DESCRIPTION_WEBSERVICE_LOG_ENTRY, settings);
    }

    private PurgeQuery createArgoPurgeQueryEcEvent(UserContext inUc, long inNowInMilliSeconds) {
        // Unlike the other factories, event retention is measured in hours, so the hour-based
        // cutoff helper is used with an hours setting.
        Date cutoff = getCutoffDateByHours(inUc, inNowInMilliSeconds, ArgoConfig.PURGE_EC_EVENT_HOURS_TO_RETAIN);
        // The explicit not-null predicate keeps events without a timestamp out of the selection
        // alongside the before-cutoff test.
        DomainQuery dq = QueryUtils.createDomainQuery("EcEvent")
                .addDqPredicate(PredicateFactory.isNotNull(ArgoField.ECEVENT_TIMESTAMP))
                .addDqPredicate(PredicateFactory.lt(ArgoField.ECEVENT_TIMESTAMP, cutoff));
        List<Config> settings = Stream.of(ArgoConfig.PURGE_EC_EVENT_HOURS_TO_RETAIN).collect(Collectors.toList());
        return new PurgeQuery(dq, ArgoPropertyKeys.PURGE_DESCRIPTION_EC_EVENT, settings);
    }

    private PurgeQuery createArgoPurgeQueryPropertySource(UserContext inUc, long inNowInMilliSeconds) {
        Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, ArgoConfig.PURGE_DATASOURCE_RECORDS_DAYS_TO_RETAIN);
        // Property sources need a non-null timestamp before the cutoff, and their applied-to
        // entity must not be "Container"; container property sources are never selected, whatever
        // their age.
        DomainQuery dq = QueryUtils.createDomainQuery("PropertySource")
                .addDqPredicate(PredicateFactory.isNotNull(ArgoField.PRPSRC_TIMESTAMP))
                .addDqPredicate(PredicateFactory.lt(ArgoField.PRPSRC_TIMESTAMP, cutoff))
                .addDqPredicate(PredicateFactory.ne(ArgoField.PRPSRC_APPLIED_TO_ENTITY, "Container"));
        List<Config> settings = Stream.of(ArgoConfig.PURGE_DATASOURCE_RECORDS_DAYS_TO_RETAIN).collect(Collectors.toList());
        return new PurgeQuery(dq, ArgoPropertyKeys.PURGE_DESCRIPTION_PROPERTY_SOURCE, settings);
    }

    private PurgeQuery createArgoPurgeQueryJobExecutionLog(UserContext inUc, long inNowInMilliSeconds) {
        Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, ArgoConfig.PURGE_JOB_EXECUTION_LOGS_DAYS_TO_RETAIN);
        // A log qualifies through either branch of the disjunction. In the first, its next
        // execution date is set and is before the cutoff. In the second, its execution started
        // before the cutoff and its state is not IN_PROGRESS. A log of a running job is therefore
        // excluded by the second branch but can still match the first if its next execution date
        // is old.
        DomainQuery dq = QueryUtils.createDomainQuery("JobExecutionLog")
                .addDqPredicate(PredicateFactory.disjunction()
                        .add(PredicateFactory.conjunction()
                                .add(PredicateFactory.isNotNull(ArgoJobField.JOBLOG_NEXT_EXECUTION_DATE))
                                .add(PredicateFactory.lt(ArgoJobField.JOBLOG_NEXT_EXECUTION_DATE, cutoff)))
                        .add(PredicateFactory.conjunction()
                                .add(PredicateFactory.lt(ArgoJobField.JOBLOG_JOB_EXECUTION_START_DATE, cutoff))
                                .add(PredicateFactory.ne(ArgoJobField.JOBLOG_STATE, JobStateEnum.IN_PROGRESS))));
        List<Config> settings = Stream.of(ArgoConfig.PURGE_JOB_EXECUTION_LOGS_DAYS_TO_RETAIN).collect(Collectors.toList());
        return new PurgeQuery(dq, ArgoPropertyKeys.PURGE_DESCRIPTION_JOB_EXECUTION_LOG, settings);
    }
}
