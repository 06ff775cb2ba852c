package com.talbero.framework.presentation.request;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.presentation.context.RequestContext;

/**
 * Interface for listeners of UI Round Trip requests. Note that a UI request being executed IS NOT the same
 * as a Renderer request.
 */
public interface IUIRoundTripListener {

  /**
   * The BeanId used to identify the default implementation of this interface or subclasses.
   */
  String BEAN_ID = "compositeUIRoundTripListener";

  /**
   * A UI request has started. This is where the initialization of threaded-local variables occurs.
   *
   * @param inSessionType a non-null SessionType
   * @param inContext     the newly created context from the request.
   */
  void roundTripDidStart(SessionTypeEnum inSessionType, RequestContext inContext);

  /**
   * The UI has modified the request context. This will update the context stored temporarily in the
   * request thread local variable.
   *
   * @param inSessionType a non-null SessionType
   * @param inContext     the context updated from the request.
   */
  void roundTripDidUpdateContext(SessionTypeEnum inSessionType, RequestContext inContext);

  /**
   * The UI has finished processing the request. This is where a clean up occurs.
   *
   * @param inSessionType a non-null SessionType
   * @param inContext     the context updated from the request.
   */
  void roundTripWillEnd(SessionTypeEnum inSessionType, RequestContext inContext);
}
