package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.argo.business.xps.mediators.IXpeServiceAccessor;
import com.talbero.framework.portal.UserContext;
import com.talbero.xpscache.sparcsio.AttributeClass;

public interface SparcsReferenceImporter {
    /**
     * Name under which the implementation bean is registered and looked up.
     */
    public static final String BEAN_ID = "sparcsReferenceImporter";

    /**
     * This is generic import method for reference data that work on top of SparcsLoader
     *
     * @param inUserContext user doing the import
     * @param inSparcsLoader SparcsLoader that provides access to data source
     * @param inAttributeClass AttributeClass to decide which reference data to import
     * @param inExistingRefCount int count of already existing entries
     */
    public void importReferenceData(UserContext inUserContext,
                                    SparcsLoader inSparcsLoader,
                                    AttributeClass inAttributeClass,
                                    int inExistingRefCount);

    /**
     * Imports CarrierServices from the given data source
     *
     * @param inUserContext user importing
     * @param inSparcsLoader data source
     * @param inLocType LocationType in SPARCS database to use
     */
    public void importCarrierServices(UserContext inUserContext,
                                      SparcsLoader inSparcsLoader,
                                      LocTypeEnum inLocType);

    /**
     * Similar to the above, but used to import just one service using accessor to reference fields
     *
     * @param inAccessor XPE-derived accessor that allows access to the reference data
     * @param inLocType LocationType to use
     * @return import carrier service
     */
    public CarrierService importCarrierService(IXpeServiceAccessor inAccessor,
                                               LocTypeEnum inLocType);
}
