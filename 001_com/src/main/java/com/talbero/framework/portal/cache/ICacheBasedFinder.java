/*
 * Defines the contract and the static helpers for answering queries over ValueHolder rows held in
 * memory. The domain-query helpers turn a DomainQuery into a single predicate, an optional result
 * cap and orderings, then delegate to findValues or findCount, which run ValueHolderFilterAndSort
 * over the supplied collection. Every helper catches exceptions and routes them through
 * handleException, which records a message in the collector and logs it. After a failure the
 * helper returns an immutable empty list or 0. Implementations supply the cache values and call
 * these helpers.
 */
package com.talbero.framework.portal.cache;

import com.google.common.collect.ImmutableList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.portal.query.ValueHolderFilterAndSort;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICacheBasedFinder {

    /**
     * Shared logger used by handleException for every reported failure.
     */
    Logger LOGGER = Logger.getLogger(ICacheBasedFinder.class);

    @NotNull
    static List<ValueHolder> findValues(@NotNull final UserContext inUserContext,
                                        @NotNull MessageCollector inOutMc,
                                        @Nullable PredicateIntf inPredicate,
                                        @Nullable Long inMaxResults,
                                        @NotNull Collection<ValueHolder> inCacheValues,
                                        @Nullable Ordering... inOrderings) {
        try {
            // A null orderings array, as passed by findValuesByDomainQuery when the query has no
            // orderings, selects the constructor without sorting.
            if (inOrderings != null) {
                return new ValueHolderFilterAndSort(inPredicate, inMaxResults, inOrderings).perform(inCacheValues);
            } else {
                return new ValueHolderFilterAndSort(inPredicate, inMaxResults).perform(inCacheValues);
            }
        } catch (Exception inE) {

            handleException(inUserContext, inOutMc, inE);
        }
        // Reached only after an exception, returning an immutable empty list.
        return ImmutableList.of();
    }

    static int findCount(@NotNull final UserContext inUserContext,
                         @NotNull MessageCollector inOutMc,
                         @NotNull PredicateIntf inPredicate,
                         @NotNull Collection<ValueHolder> inCacheValues) {
        // The count stays 0 when counting throws.
        int count = 0;
        try {
            count = ValueHolderFilterAndSort.create(inPredicate).count(inCacheValues);
        } catch (Exception inE) {
            handleException(inUserContext, inOutMc, inE);
        }
        return count;
    }

    @NotNull
    List<ValueHolder> findValuesByDomainQuery(@NotNull final UserContext inUserContext,
                                              @NotNull MessageCollector inOutMc,
                                              @NotNull DomainQuery inDomainQuery);
    @NotNull
    static List<ValueHolder> findValuesByDomainQuery(@NotNull final UserContext inUserContext,
                                                     @NotNull MessageCollector inOutMc,
                                                     @NotNull DomainQuery inDomainQuery,
                                                     @NotNull Collection<ValueHolder> inCacheValues)
    {
        PredicateIntf predicate = null;
        Long maxResults = null;
        Ordering[] orderings = null;
        try {
            predicate = inDomainQuery.getPredicatesAsSinglePredicate();
            // A max of zero or less means no limit and is passed as null. For example, 50 becomes
            // Long 50 and 0 becomes null.
            maxResults = inDomainQuery.getMaxResults() > 0 ?
                    Long.valueOf(inDomainQuery.getMaxResults()) : null;
            List<Ordering> dqOrderings = inDomainQuery.getOrderings();
            // An empty ordering list leaves orderings null, so findValues takes the unsorted
            // branch.
            if (!dqOrderings.isEmpty()) {
                orderings = dqOrderings.toArray(new Ordering[dqOrderings.size()]);
            }
        } catch (Exception inE) {
            // A failure while translating the query is reported and returns empty without touching
            // the cached values.
            handleException(inUserContext, inOutMc, inE);
            return ImmutableList.of();
        }
        return findValues(inUserContext, inOutMc, predicate, maxResults, inCacheValues, orderings);
    }

    int findCountByDomainQuery(@NotNull final UserContext inUserContext,
                               @NotNull MessageCollector inOutMc,
                               @NotNull DomainQuery inDomainQuery);
    static int findCountByDomainQuery(@NotNull final UserContext inUserContext,
                                                             @NotNull MessageCollector inOutMc,
                                                             @NotNull DomainQuery inDomainQuery,
                                                             @NotNull Collection<ValueHolder> inCacheValues)
    {
        try {
                    PredicateIntf predicate = null;
                    predicate = inDomainQuery.getPredicatesAsSinglePredicate();
                    // Without a predicate every cached value matches, so the collection size is
                    // returned directly instead of filtering. For example, 1200 cached values give
                    // 1200.
                    if(predicate != null) {
                        return findCount(inUserContext, inOutMc, predicate, inCacheValues);
                    } else {
                        return inCacheValues.size();
                    }
        } catch (Exception inE) {
            handleException(inUserContext, inOutMc, inE);
        }
        return 0;
    }

    /**
     * An exception that is a UserMessage is appended as is, and any other exception is wrapped by
     * BizFailure.wrap. The log line renders the whole collector, so messages already in it are
     * logged again.
     */
    static void handleException(UserContext inUserContext, @NotNull MessageCollector inOutMc, Exception inE) {
        if (inE instanceof UserMessage) {
            inOutMc.appendMessage((UserMessage) inE);
        } else {
            inOutMc.appendMessage(BizFailure.wrap(inE));
        }
        LOGGER.error("handleException: " + inOutMc.toLoggableString(inUserContext));
    }

}
