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
  private boolean _update;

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

  /**
   * True when the API changes entities by the request's parameters alone: its request is handled
   * as an update, whose changes are written.
   */
  public boolean isUpdate() {
    return _update;
  }

  public void setUpdate(boolean inUpdate) {
    _update = inUpdate;
  }

  public String toString() {
    return "ApiMapping[" + _handlerClass + "." + _handlerMethod + "]";
  }
}
