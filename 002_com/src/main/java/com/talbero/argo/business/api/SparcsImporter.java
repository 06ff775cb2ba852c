package com.talbero.argo.business.api;

import com.talbero.framework.portal.UserContext;

public interface SparcsImporter {

    /**
     * Name under which the implementation bean is registered and looked up.
     */
    public static final String BEAN_ID = "sparcsImporter";

    /**
     * This is the main SPARCS import method, making
     * appropriate calls to import vessel visits, carrier services and reference data.
     *
     * @param inUserContext user doing the importing
     */
    public void importSparcsData(UserContext inUserContext);

}
