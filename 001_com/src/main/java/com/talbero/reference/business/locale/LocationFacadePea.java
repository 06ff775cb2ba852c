/*
 * Serves the state list of a country. It loads the country through the locationFinder bean and
 * returns its state set. For a request, it converts those states into value objects limited to the
 * requested query fields and sets them on the response as a query result.
 */
package com.talbero.reference.business.locale;

import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.EntityCollectionUtils;
import com.talbero.reference.ReferenceField;
import com.talbero.reference.api.LocationFacade;
import com.talbero.reference.business.api.LocationFinder;
import com.talbero.reference.business.api.LocationMgr;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class LocationFacadePea extends BaseSessionPea implements LocationMgr, LocationFacade {

    private final LocationFinder _locationFinder;

    public LocationFacadePea() {
        _locationFinder = (LocationFinder) Roastery.getBean("locationFinder");
    }

    public Set getStatesForCountry(String inCountryCode) throws BizViolation {
        RefCountry country = _locationFinder.getCountry(inCountryCode);
        return country.getStateList();
    }

    public void getStatesForCountry(BizRequest inRequest, BizResponse inOutResponse)
            throws BizViolation {
        // The country code comes from the request parameter keyed by the CNTRY_CODE field id.
        String countryCode = inRequest.getParameterStringValue(ReferenceField.CNTRY_CODE.getFieldId());
        Set states = getStatesForCountry(countryCode);
        Collection stateVos = EntityCollectionUtils.convertEntityCollectionToVOCollection(states, inRequest.getQueryFields());
        // The cast needs the converter to return a List.
        QueryResult qr = new QueryResultImpl((List)stateVos);
        inOutResponse.setQueryResult(qr);
    }


}
