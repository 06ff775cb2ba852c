package com.talbero.framework.portal;

import java.io.Serializable;

/**
 * Maps an API name (the bean id of the mapping) to the bean and method that handle it. The method
 * takes a {@link BizRequest} and a {@link BizResponse}.
 */
public class ApiMapping implements Serializable {

  private static final long serialVersionUID = 1L;

  private String _handlerClass;
  private String _handlerMethod;

  public ApiMapping() {
  }

  public ApiMapping(String inHandlerClass, String inHandlerMethod) {
    _handlerClass = inHandlerClass;
    _handlerMethod = inHandlerMethod;
  }

  /**
   * The name of the handler bean.
   */
  public String getHandlerClass() {
    return _handlerClass;
  }

  public void setHandlerClass(String inHandlerClass) {
    _handlerClass = inHandlerClass;
  }

  public String getHandlerMethod() {
    return _handlerMethod;
  }

  public void setHandlerMethod(String inHandlerMethod) {
    _handlerMethod = inHandlerMethod;
  }

  public String toString() {
    return "ApiMapping[" + _handlerClass + "." + _handlerMethod + "]";
  }
}
