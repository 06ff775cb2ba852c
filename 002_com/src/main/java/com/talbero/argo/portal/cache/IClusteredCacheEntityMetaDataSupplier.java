package com.talbero.argo.portal.cache;

import com.talbero.framework.util.ValueHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Provides aggregated cache entity metadata from each yard based provider.
 */
public interface IClusteredCacheEntityMetaDataSupplier {

    /**
     * Bean id of this supplier.
     */
    String BEAN_ID = "clusteredCacheEntityMetaDataSupplier";

    /**
     * Returns one row per cache per yard for the given yard gkeys.
     */
    List<ValueHolder> getNodeLiveDataCacheEntityMetaData(@NotNull final List<Long> inNodeYardGkeys);
}
