/*
 * Defines a fixed set of named caching strategies on commons-lang's Enum base class, and pairs
 * each one with the table model factory that implements it. Callers resolve a strategy name with
 * valueOf and then ask the returned constant for its factory.
 */
package com.talbero.framework.presentation.table;

import com.talbero.framework.ulc.server.application.model.table.AbstractQueryTableModelFactory;

/**
 * <p>Enum for the supported caching strategies. Also returns corresponding
 * table model factory for the strategy.</p>
 *
 */
public final class CachingStrategyEnum extends org.apache.commons.lang.enums.Enum {
    /**
     * Passing the name to the superclass registers the constant under that name, which is what
     * makes the valueOf lookup work.
     */
    private CachingStrategyEnum(String inStrategy, IQueryTableModelFactory inTableModelFactory) {
        super(inStrategy);
        _tableModelFactory = inTableModelFactory;
    }

    public IQueryTableModelFactory getTableModelFactory() {
        return _tableModelFactory;
    }

    /**
     * Looks up a registered constant by its exact name, for example "eager" gives EAGER; a name
     * that no constant has gives null.
     */
    public static CachingStrategyEnum valueOf(String inStrategy) {
        return (CachingStrategyEnum)getEnum(CachingStrategyEnum.class, inStrategy);
    }

    /**
     * Set once per constant in the constructor and never changed.
     */
    private final IQueryTableModelFactory _tableModelFactory;

    /**
     * Enum values.
     */
    public static final CachingStrategyEnum PRIMARY_KEY = new CachingStrategyEnum("primaryKey", AbstractQueryTableModelFactory.PRIMARY_KEY);
    public static final CachingStrategyEnum EAGER = new CachingStrategyEnum("eager", AbstractQueryTableModelFactory.EAGER);
    public static final CachingStrategyEnum IN_MEMORY_SORT = new CachingStrategyEnum("inMemorySort", AbstractQueryTableModelFactory.IN_MEMORY_SORT);
}
