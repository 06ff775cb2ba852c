package com.talbero.framework.web.lovs;

import com.talbero.framework.presentation.lovs.LovUtils;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.context.WebRequestContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * The servlet that gets and formats all LOVs as XML using a single
 * servlet request
 * The servlet services only GET request and expects three parameters:
 * A lov key, a max size of the limit and a query. Returns an XML with LOV entries not larger than the max size specified.
 */
public class LovService extends HttpServlet {

  /**
   * We only do get requests.
   *
   * @param inRequest              Client request.
   * @param inOutHttpServletResponse Our response to the client.
   * @throws javax.servlet.ServletException On servlet error.
   * @throws java.io.IOException            Other issues.
   */
  protected void doGet(HttpServletRequest inRequest, HttpServletResponse inOutHttpServletResponse) throws ServletException, IOException {

    String lovKey = inRequest.getParameter("lov");
    String maxStr = inRequest.getParameter("max");
    // A missing or non-digit max falls back to 0; for example, "-5" gives 0 because the minus sign
    // is not a digit.
    int max = StringUtils.isNumeric(maxStr) ? NumberUtils.toInt(maxStr, 0) : 0;
    String query = inRequest.getParameter("q");
    // The request context gives the LOV lookup its per-request scope.
    WebRequestContext webRequestContext = WebRequestContextFactory.getInstance().getWebRequestContext(inRequest);
    String lovXml = LovUtils.getLovAsXml(webRequestContext, lovKey, max, query);    
    // The content type is set before the body is written, because headers cannot change once the
    // response is committed.
    inOutHttpServletResponse.setContentType("text/xml");
    ServletOutputStream outputStream = inOutHttpServletResponse.getOutputStream();
    outputStream.print(lovXml);
  }


  private static final Logger LOGGER = Logger.getLogger(LovService.class);
}
