/*
 * No-op SparcsLoader implementation: the data-source and path methods do nothing, and every
 * iterator getter returns null.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.argo.business.api.SparcsLoader;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.xpscache.sparcsio.AttributeClass;

import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

public class MockSparcsLoaderPea extends BaseSessionPea implements SparcsLoader {

    @Override
    public void locateDataSource() {
    }

    /**
     * Returns null rather than an empty iterator, so callers must check for null before iterating;
     * the same holds for the other iterator getters.
     */
    @Override
    @Nullable
    public Iterator getVesselVisitsIterator() {
        return null;
    }

    @Override
    @Nullable
    public Iterator getCarrierServicesIterator() {
        return null;
    }

    @Override
    @Nullable
    public Iterator getReferenceDataIterator(AttributeClass inAttributeClass) {
        return null;
    }

    @Override
    public void setDbPath(String inDbPath) {
    }
}
