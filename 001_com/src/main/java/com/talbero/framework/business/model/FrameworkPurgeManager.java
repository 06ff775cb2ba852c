package com.talbero.framework.business.model;

import com.talbero.framework.ApplicationLogField;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.security.SecurityField;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

/**
 * Manager provides purge logic for Framework
 *
 */
public class FrameworkPurgeManager extends AbstractPurgeManager {

    /**
     * Purge category keys; they are also the keys of the map returned by getPurgeQueries.
     */
    public static final String FRAMEWORK_PURGE_APPLICATION_LOG = "FrameworkPurgeApplicationLog";
    public static final String FRAMEWORK_PURGE_PERSISTENT_LOGIN = "FrameworkPurgePersistentLogin";
    public static final String FRAMEWORK_PURGE_ACCESS_TOKENS = "FrameworkPurgeAccessTokens";
    public static final String FRAMEWORK_PURGE_REFRESH_TOKENS = "FrameworkPurgeRefreshTokens";
    public static final String FRAMEWORK_PURGE_AUTH_CODE = "FrameworkPurgeAuthCode";

    /**
     * Builds the purge queries of the framework, keyed by purge category.
     *
     * @return Map of purge queries for the framework purge category instances
     */
    @Override
    public Map<String, PurgeQuery> getPurgeQueries(UserContext inUc, long inNowInMilliSeconds) {
        // LinkedHashMap keeps the categories in the order they are put in below.
        Map<String, PurgeQuery> purgeQueries = new LinkedHashMap<>();

        purgeQueries.put(FRAMEWORK_PURGE_APPLICATION_LOG, createFrameworkPurgeQueryApplicationLog(inUc, inNowInMilliSeconds));
        purgeQueries.put(FRAMEWORK_PURGE_PERSISTENT_LOGIN, createFrameworkPurgeQueryPersistentLogin(inNowInMilliSeconds));
        purgeQueries.put(FRAMEWORK_PURGE_ACCESS_TOKENS, createFrameworkPurgeQueryAccessTokens(inNowInMilliSeconds));
        purgeQueries.put(FRAMEWORK_PURGE_REFRESH_TOKENS, createFrameworkPurgeQueryRefreshTokens(inNowInMilliSeconds));
        purgeQueries.put(FRAMEWORK_PURGE_AUTH_CODE, createFrameworkPurgeQueryAuthCode(inNowInMilliSeconds));

        return purgeQueries;
    }

    /**
     * Creates the purge query for persistent logins that expired more than three days ago, along with its description.
     * @param inNowInMilliSeconds current time in milliseconds
     * @return PurgeQuery for FrameworkPurgePersistentLogin with the description.
     */
         @NotNull
    private PurgeQuery createFrameworkPurgeQueryPersistentLogin(long inNowInMilliSeconds) {
        PurgeQuery ret;
        DomainQuery dq = QueryUtils.createDomainQuery("PersistentLogin");
        // The retention here is fixed, not configurable. In int arithmetic, 1000 * 60 * 60 * 24 *
        // 3 = 259,200,000 ms. At 25 days the product (2,160,000,000) would exceed the int maximum,
        // so a longer period needs a long literal.
        dq.addDqPredicate(PredicateFactory.lt(SecurityField.PLOGIN_EXPIRY_DATE_TIME, new Date(inNowInMilliSeconds - 1000 * 60 * 60 * 24 * 3)));
        // The settings list is empty because no config value drives this cutoff.
        ret = new PurgeQuery(dq, FrameworkPropertyKeys.PURGE_DESCRIPTION_PERSISTENT_LOGIN, new ArrayList());
        return ret;
    }

    /**
     * Creates the purge query for application log entries older than the configured retention, along with its description.
     * @param inNowInMilliSeconds current time in milliseconds
     * @return PurgeQuery for FrameworkPurgeApplicationLog with the description.
     */
    private PurgeQuery createFrameworkPurgeQueryApplicationLog(UserContext inUc, long inNowInMilliSeconds) {
        PurgeQuery ret;
        // Example: with 30 days to retain, entries logged before now - 2,592,000,000 ms are
        // purged. lt is strict, so an entry exactly at the cutoff is kept.
        Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, FrameworkConfig.PURGE_APPLICATION_LOG_DAYS_TO_RETAIN);
        DomainQuery dq = QueryUtils.createDomainQuery("ApplicationLog")
                .addDqPredicate(PredicateFactory.lt(ApplicationLogField.APPLOG_LOG_TIME, cutoff));
        // The list carries the one setting that decides the cutoff, so it travels with the query.
        List<Config> settings = Stream.of(FrameworkConfig.PURGE_APPLICATION_LOG_DAYS_TO_RETAIN).collect(Collectors.toList());
        ret = new PurgeQuery(dq, FrameworkPropertyKeys.PURGE_DESCRIPTION_APPLICATION_LOG, settings);
        return ret;
    }

    /**
     * Creates the purge query for expired access tokens, along with its description.
     * @param inNowInMilliSeconds current time in milliseconds
     * @return PurgeQuery for FrameworkPurgeAccessTokens with the description.
     */
    private PurgeQuery createFrameworkPurgeQueryAccessTokens(long inNowInMilliSeconds){
        DomainQuery dq = QueryUtils.createDomainQuery("AccessToken");
        // Tokens are purged as soon as they expire, with no grace period. lt is strict, so a token
        // expiring exactly now survives this run.
        dq.addDqPredicate(PredicateFactory.lt(SecurityField.TOKEN_EXPIRY_TIME, new Date(inNowInMilliSeconds)));
        return new PurgeQuery(dq, FrameworkPropertyKeys.PURGE_SSO_ACCESS_TOKENS, new ArrayList());

    }

    /**
     * Creates the purge query for expired refresh tokens, along with its description.
     * @param inNowInMilliSeconds current time in milliseconds
     * @return PurgeQuery for FrameworkPurgeRefreshTokens with the description.
     */
    private PurgeQuery createFrameworkPurgeQueryRefreshTokens(long inNowInMilliSeconds){
        DomainQuery dq = QueryUtils.createDomainQuery("RefreshToken");
        // Same rule as access tokens: any refresh token whose expiry is strictly before now is
        // purged.
        dq.addDqPredicate(PredicateFactory.lt(SecurityField.REFRESH_TOKEN_EXPIRY_TIME, new Date(inNowInMilliSeconds)));
        return new PurgeQuery(dq, FrameworkPropertyKeys.PURGE_SSO_REFRESH_TOKENS, new ArrayList());

    }

    /**
     * Creates the purge query for expired authorization codes, along with its description.
     * @param inNowInMilliSeconds current time in milliseconds
     * @return PurgeQuery for FrameworkPurgeAuthCode with the description.
     */
    private PurgeQuery createFrameworkPurgeQueryAuthCode(long inNowInMilliSeconds){
        DomainQuery dq = QueryUtils.createDomainQuery("AuthorizationCode");
        // Same rule as access tokens: any authorization code whose expiry is strictly before now
        // is purged.
        dq.addDqPredicate(PredicateFactory.lt(SecurityField.CODE_EXPIRY_TIME, new Date(inNowInMilliSeconds)));
        return new PurgeQuery(dq, FrameworkPropertyKeys.PURGE_SSO_AUTHORIZATION_CODE, new ArrayList());

    }
}
