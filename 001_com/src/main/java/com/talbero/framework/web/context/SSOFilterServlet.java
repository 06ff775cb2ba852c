/*
 * Echoes an incoming SSO request back as an HTML page: the HTTP method, each request header and
 * each request parameter, with every value passed through escapeHtml before it is written. POST is
 * handled exactly as GET. The page is assembled in one StringBuilder from the static markup
 * fragments below and written with a single println at the end. init passes INFO for this class's
 * logger to LogUtils.pushLogLevel, so that the parameter-count messages it logs at INFO can
 * appear.
 */
package com.talbero.framework.web.context;

import com.talbero.framework.util.LogUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Renders the HTTP method, headers and parameters of an SSO request as an HTML page.
 */
public class SSOFilterServlet extends HttpServlet {

  protected void doPost(HttpServletRequest inReq, HttpServletResponse inResp) throws ServletException, IOException {
    doGet(inReq, inResp);
  }

  protected void doGet(HttpServletRequest inReq, HttpServletResponse inResp) throws ServletException, IOException {
    inResp.setContentType("text/html");
    PrintWriter out = inResp.getWriter();
    // 400 is only the initial capacity, and the builder grows as the headers and parameters are
    // appended.
    StringBuilder buf = new StringBuilder(400);
    buf.append(HEADER)
        .append(BODY_START)
        .append(PAGE_TITLE);


    buf.append("<h5>HTTP Method: ").append(StringEscapeUtils.escapeHtml(inReq.getMethod())).append("</h5>\n");
    Enumeration headers = inReq.getHeaderNames();
    // The servlet API lets getHeaderNames return null when the container withholds header access,
    // so the page falls back to a plain notice.
    if (headers != null) {
      buf.append("<h4>Headers</h4>\n<ol>\n");
      while (headers.hasMoreElements()) {
        String header = (String) headers.nextElement();
        // getHeader returns only the first value of a repeated header.
        buf.append("<li><span>")
            .append(StringEscapeUtils.escapeHtml(header))
            .append("</span>: ")
            .append(StringEscapeUtils.escapeHtml(inReq.getHeader(header)))
            .append("</li>\n");
      }
      buf.append("</ol>\n");
    } else {
      buf.append("No Request headers.!");
    }
    buf.append("<h4>Parameters</h4>\n<ol>\n");
    Map<String, ? extends Object> params = inReq.getParameterMap();
    if (params != null && !params.isEmpty()) {
      LOGGER.info("Got " + params.size() + " parameters.");
      buf.append(PARAMS_START);
      for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
        // Servlet parameter maps hold String arrays, and only the first value is printed next to
        // the total count; a parameter sent twice as x and y shows count = 2 followed by x.
        String value[] = (String[]) entry.getValue();
        buf.append(LINE_START)
            .append(StringEscapeUtils.escapeHtml(entry.getKey()))
            .append("</span>: ")
            .append((value == null) ? "" : "[count = " + value.length + "; [0]==>] " + StringEscapeUtils.escapeHtml(value[0]))
            .append(LINE_END);
      }
      buf.append(PARAMS_END)
          .append(BODY_END)
          .append(FOOTER);
    } else {
      // Logged at INFO, the level init requested for this logger.
      LOGGER.info(NO_PARAMS_MSG);

      buf.append(NO_PARAMS_MSG)
          .append(BODY_END)
          .append(FOOTER);
    }
    out.println(buf.toString());
  }

  @Override
  public void init() throws ServletException {
    super.init();
    LogUtils.pushLogLevel(SSOFilterServlet.class.getName(), Level.INFO);
  }

  private static final Logger LOGGER = Logger.getLogger(SSOFilterServlet.class);
  private static final String TITLE = "SSO Request Parameters";
  private static final String PAGE_TITLE = "<h2 align=center>" + TITLE + "</h2>\n<br/><br/>\n";
  /**
   * Shared page head; TITLE appears both here and in PAGE_TITLE.
   */
  private static final String HEADER = "<html>\n<head>\n<style>\n<!--\n" +
      "span { font-family: \"Arial\"; color:royalBlue; font-size=small; font-weight:bold }\n" +
      "-->\n</style><title>" + TITLE + "</title></head>\n";
  private static final String BODY_START = "<body>\n";
  private static final String BODY_END = "</body>\n";
  private static final String PARAMS_START = "<ol>\n";
  private static final String LINE_START = "<li><span>";
  private static final String LINE_END = "</li>\n";
  private static final String PARAMS_END = "</ol>\n" + BODY_END;
  private static final String NO_PARAMS_MSG = "No SSO Request Parameters received!";
  private static final String FOOTER = "</html>";
}
