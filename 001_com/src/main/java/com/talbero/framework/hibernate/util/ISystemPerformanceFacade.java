package com.talbero.framework.hibernate.util;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

/**
 * Business portal access to the system performance metrics.
 */
public interface ISystemPerformanceFacade {

  void getSystemPerformanceMetricDataPoints(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;
}
