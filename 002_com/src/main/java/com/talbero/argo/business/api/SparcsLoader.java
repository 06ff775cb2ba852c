package com.talbero.argo.business.api;

import com.talbero.xpscache.sparcsio.AttributeClass;

import java.util.Iterator;

public interface SparcsLoader {

    /**
     * Name under which the implementation bean is registered and looked up.
     */
    public static final String BEAN_ID = "sparcsLoader";

    // Prefix that indicates the path points to system database file
    static final String SYSTEM_PATH_PREFIX = "file:";

    /**
     * Tries to determine what data source to use.
     *
     *
     */
    public void locateDataSource();

    /**
     *
     * @return iterator for visited vessels
     */
    public Iterator getVesselVisitsIterator();

    /**
     *
     * @return iterator for carrier services
     */
    public Iterator getCarrierServicesIterator();

    /**
     * Get iterator for reference data of the given attribute type. Example of the attribute:  AttributeClass.CARRIER;
     *
     * @param inAttrType dictates which reference data to be used
     * @return Iterator to return reference data
     */
    public Iterator getReferenceDataIterator(AttributeClass inAttrType);

    /**
     * Sets path to the database file
     *
     * @param inDbPath path to the file
     */
    public void setDbPath(String inDbPath);
}
