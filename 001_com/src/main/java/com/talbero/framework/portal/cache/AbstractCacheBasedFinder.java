/*
 * Answers domain queries against an in-memory collection of cached values. Each query's entity
 * name is first checked against _supportedEntities, and then the values from the subclass's
 * getCacheValues are passed to the static filter and count helpers of ICacheBasedFinder. Failures
 * are appended to the message collector and yield an empty list or a zero count instead of being
 * thrown. Subclasses must fill _supportedEntities before queries arrive, because an empty list
 * rejects every entity.
 */
package com.talbero.framework.portal.cache;

import com.google.common.collect.ImmutableList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Base implementation of {@link ICacheBasedFinder} that answers domain queries from cached values of the
 * supported entities.
 */
public abstract class AbstractCacheBasedFinder implements ICacheBasedFinder {

    /**
     * Entity names this finder accepts, matched by exact string equality through List.contains.
     * Subclasses add to it, and a duplicate entry changes nothing.
     */
    protected final List<String> _supportedEntities = new ArrayList<>();

    @NotNull
    @Override
    public List<ValueHolder> findValuesByDomainQuery(@NotNull final UserContext inUserContext,
                                                     @NotNull MessageCollector inOutMc,
                                                     @NotNull DomainQuery inDomainQuery)
    {
        String inEntityName = inDomainQuery.getQueryEntityName();
        try {
            // Validation runs before getCacheValues, so an unsupported entity never reaches the
            // cache lookup and returns an immutable empty list.
            validateEntityIsSupported(inEntityName);
        } catch (Exception inE) {
            ICacheBasedFinder.handleException(inUserContext, inOutMc, inE);
            return ImmutableList.of();
        }
        // Here getCacheValues runs outside the try, so an exception it throws reaches the caller
        // rather than the message collector.
        return ICacheBasedFinder.findValuesByDomainQuery(inUserContext, inOutMc, inDomainQuery, getCacheValues(inUserContext, inEntityName));
    }

    @Override
    public int findCountByDomainQuery(@NotNull final UserContext inUserContext,
                                      @NotNull MessageCollector inOutMc,
                                      @NotNull DomainQuery inDomainQuery) {
        // In the count path both validation and getCacheValues sit inside the try, so any failure
        // from either produces 0 plus a message.
        try {
            String inEntityName = inDomainQuery.getQueryEntityName();
            validateEntityIsSupported(inEntityName);
            return ICacheBasedFinder.findCountByDomainQuery(inUserContext, inOutMc, inDomainQuery, getCacheValues(inUserContext, inEntityName));
        } catch (Exception inE) {
            ICacheBasedFinder.handleException(inUserContext, inOutMc, inE);
            return 0;
        }
    }

    /**
     * Returns the cached values of the given entity; provided by the concrete implementation.
     */
    @NotNull
    protected abstract Collection<ValueHolder> getCacheValues(@NotNull final UserContext inUserContext,
                                                              @NotNull final String inEntityName);

    /**
     * The BizFailure thrown here is caught by both query methods and reported through
     * ICacheBasedFinder.handleException.
     */
    protected void validateEntityIsSupported(@NotNull String inEntityName) {
        if (!_supportedEntities.contains(inEntityName)) {
            throw BizFailure.create("Invalid entity[" + inEntityName + "]. This entity is not suppported");
        }
    }
}
