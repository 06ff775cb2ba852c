/*
 * Base for API handlers whose responses are XML. Service errors and messages collected during
 * execution are both written through XmlRequestUtils as an error document under a query-response
 * root element.
 */
package com.talbero.framework.web.service.apihandler;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.service.util.XmlRequestUtils;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Element;

public abstract class XMLBasedApiServiceHandler extends AbstractApiRESTHandler {

  @Override
  public void handleServiceError(final UserContext inContext,
                                 final HttpServletResponse inOutHttpServletResponse,
                                 final ApiExecutionResponse inExecutionResponse) throws ServletException {
    writeError(inContext, inOutHttpServletResponse, inExecutionResponse.getMessages());
  }

  protected void writeError(final UserContext inContext,
                            final HttpServletResponse inOutHttpServletResponse,
                            final MessageCollector inCollector) {
    Element root = new Element("query-response");
    // A fresh root element is built on every call and passed to XmlRequestUtils.writeError in two
    // argument positions.
    XmlRequestUtils.writeError(inContext, inOutHttpServletResponse, root, root, inCollector);
  }


}
