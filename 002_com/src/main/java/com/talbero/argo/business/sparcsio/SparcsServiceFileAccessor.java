/*
 * Adapts one SparcsEntity, whose values are read by entry name, to the service accessor interface
 * used by the XPS mediators. setSourceEntity must run first, because the getters that read the
 * entity dereference _object and throw NullPointerException while it is null. The gkey getters and
 * getServiceVesselRefName return fixed values without reading the entity.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.argo.business.xps.mediators.IXpeServiceAccessor;
import com.talbero.xpscache.sparcsio.SparcsEntity;
import com.talbero.xpscache.sparcsio.SparcsEntityAccessor;

public class SparcsServiceFileAccessor implements IXpeServiceAccessor, SparcsEntityAccessor {
    private SparcsEntity _object;

    public void setSourceEntity(SparcsEntity inSparcsEntity) {
        _object = inSparcsEntity;
    }

    public Long getServiceGkey() {
        return new Long(0L);
    }

    /**
     * The int stored under ioUniqueRef is widened into the Long primary key, so a negative stored
     * value stays negative.
     */
    public Long getServicePkey() {
        return new Long(_object.getEntryInt("ioUniqueRef"));
    }

    public String getServiceName() {
        return _object.getEntryString("ioServiceName");
    }

    public String[] getServicePortRotation() {
        return _object.getEntryStrings("ioPortRotation");
    }

    public String[] getServicePortSymbol() {
        return _object.getEntryStrings("ioPortSymbol");
    }

    /**
     * Only an ioServiceBits value of exactly 0 yields 1. Any nonzero value, for example 4, yields
     * 3.
     */
    public Long getServiceCarrierMode() {
        if (_object.getEntryShort("ioServiceBits") == 0) {
            return new Long(1L);
        } else {
            return new Long(3L);
        }
    }


    public Long getServiceVisitGkey() {
        return (Long) 0L;
    }

    public String getServiceVesselRefName(){
        return null;
    }

}
