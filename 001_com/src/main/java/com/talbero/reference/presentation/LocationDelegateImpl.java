/*
 * Fetches one country's states by sending a query request, carrying the user context, to the
 * getStatesForCountry operation of the locationFacade target, and returns the retrieved rows.
 */
package com.talbero.reference.presentation;

import com.talbero.framework.portal.BizPortalBizDelegate;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.reference.ReferenceField;

import java.util.List;

/**
 * Gateway to core location functionality.
 *
 */
public class LocationDelegateImpl extends BizPortalBizDelegate implements LocationDelegate  {

    public List getStatesForCountry(UserContext inUserContext, String inCountryCode, String[] inDesiredFields) {

        BizRequest request = new BizRequest(inUserContext);
        request.setQueryTarget("locationFacade", "getStatesForCountry");
        // When no desired fields are passed, setQueryFields is not called at all.
        if (inDesiredFields != null) {
            request.setQueryFields(inDesiredFields);
        }
        // The country code is sent under the id of the country-code reference field.
        request.setParameter(ReferenceField.CNTRY_CODE.getFieldId(), inCountryCode);
        BizResponse response = processBizRequest(request);
        List statesList = response.getQueryResult().getRetrievedResults();
        return statesList;
    }

}
