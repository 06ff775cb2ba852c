package com.talbero.reference.api;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

/**
 * Request/response facade (bean "locationFacade") of the location reference data.
 */
public interface LocationFacade {

    void getStatesForCountry(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;
}
