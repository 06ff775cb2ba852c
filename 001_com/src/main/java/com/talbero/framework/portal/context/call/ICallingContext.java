package com.talbero.framework.portal.context.call;

import com.talbero.external.framework.ECallingContext;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManagerAware;

import org.jetbrains.annotations.Nullable;

/**
 * Represents external context information that helps
 * assist the downstream processing of the request.
 * Example: variformId, session type et..
 */
public interface ICallingContext extends ECallingContext, IDiagnosticRequestManagerAware {

  /**
   * Sets current(primary) variform Id for this context
   * @param inFormId
   */
  void setPrimaryVariformId(String inFormId);


  /**
   * Set optional arbitrary attribute whose meaning is clear to only calling code
   * and the downstream code that supports
   * <<note>> Use sparingly
   * @param inKey
   * @param inValue
   */
  void setAttribute(String inKey, Object inValue);
  
  
  /**
   * Gets the bizRequest associated with this calling context
   * @return
   */
  @Nullable
  BizRequest getBizRequest();
  
  /**
   * will be called normally by the delegate classes when a bizRequest is 
   * created to be associated with this calling context
   * 
   * @param inBizRequest
   */
  void setBizRequest(BizRequest inBizRequest);
  
}
