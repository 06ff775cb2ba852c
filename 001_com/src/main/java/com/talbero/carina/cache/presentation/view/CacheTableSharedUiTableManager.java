package com.talbero.carina.cache.presentation.view;

import com.google.common.collect.ImmutableList;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * The model should not retrieve anything from the DB
 * it should be created during interaction with the event
 */
public class CacheTableSharedUiTableManager extends DefaultSharedUiTableManager {


    /**
     * Override to stop the DomainQuery use
     */
    @Override
    public List<? extends ValueObject> createCustomModel(@Nullable final Map args) throws BizViolation {
        // The table starts empty without touching the database. The returned list is immutable, so
        // adding to it throws UnsupportedOperationException.
        return ImmutableList.of();
    }
}
