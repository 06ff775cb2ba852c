package com.talbero.framework.web.service.util;

import com.talbero.framework.portal.integration.IStringParameterHolder;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.NotNull;

/**
 * The servlet implementation of the providing the string parameters.
 *
 */
public class ServletRequestParameters implements IStringParameterHolder {

  private HttpServletRequest _request;

  /**
   * Private, so instances come only from valueof.
   */
  private ServletRequestParameters(@NotNull HttpServletRequest inRequest) {
    _request = inRequest;
  }

  /**
   * Creates parameter provider from the servlet request.
   *
   * @param inRequest - servlet request to get parameters from
   * @return parameter provider
   */
  public static IStringParameterHolder valueof(@NotNull HttpServletRequest inRequest) {
    return new ServletRequestParameters(inRequest);
  }

  @Override
  public String getParameter(String inAttribute) {
    // Reads the request on each call. The servlet API gives null for an absent name and the first
    // value for a repeated one.
    return _request.getParameter(inAttribute);
  }
}
