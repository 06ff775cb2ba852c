package com.talbero.framework.persistence;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

/**
 * Runs the data query and the CRUD operations of requests (bean "crudFacade").
 */
public interface CrudFacade {

  void processQuery(BizRequest inRequest, BizResponse inOutResponse);

  void processCrud(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;
}
