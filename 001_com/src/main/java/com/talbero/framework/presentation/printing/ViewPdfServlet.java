/*
 * Streams a PDF back over HTTP for a document id, taking the bytes from a bean whose id is named
 * in the request. doGet makes the ZK session current on the thread and starts its round-trip
 * listener. It then checks the id parameter, the bean parameter, the bean and the bytes in turn,
 * answering 400 or 404 at the first miss. Found bytes are typed as application/pdf, sized and
 * copied through copyStream, and doPost takes the same path. The outer finally ends the round trip
 * and unbinds the session whatever the outcome.
 */
package com.talbero.framework.presentation.printing;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.zk.event.IZkRoundTripListener;
import com.talbero.framework.zk.server.ZDHtmlLayoutServlet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.http.WebManager;
import org.zkoss.zk.ui.sys.SessionsCtrl;

public class ViewPdfServlet extends HttpServlet {
  public static final String ID_PARAMETER = "id";
  public static final String BEAN_ID_PARAM = "PdfDataSource";
  private static final Logger LOGGER = Logger.getLogger(ViewPdfServlet.class);

  public static final String PDF_MIME_TYPE = "application/pdf";
  public static final String PDF_MAPPING = "/viewPdf";

  @Override
  protected void doPost(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
    // POST is handled exactly like GET, so both methods read the same parameters and give the same
    // responses.
    doGet(inRequest, inResponse);
  }

  @Override
  protected void doGet(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
    Session sess = WebManager.getSession(getServletContext(), inRequest);
    SessionsCtrl.setCurrent(sess);
    IZkRoundTripListener roundTripListener = ZDHtmlLayoutServlet.getRoundTripListener(sess);
    // Started before the try so that the matching roundTripWillEnd in the outer finally runs on
    // every path, including each early return.
    roundTripListener.roundTripDidStart();
    try {
    // Get this doc id
    String id = inRequest.getParameter(ID_PARAMETER);
    if (id == null) {
      LOGGER.error("ViewPdfServlet called for downloading resource: no resource id present in request! Can't proceed.");
      inResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "No resource id specified.");
      return;
    }
    String dataSourceParam = inRequest.getParameter(BEAN_ID_PARAM);
    if (dataSourceParam == null) {
      LOGGER.error("ViewPdfServlet called for downloading resource: Could not find PDF Data Source Bean Parameter.");
      inResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "Could not find Download Manager.");
      return;
    }
    // The request, not IPdfDataSource.BEAN_ID, picks which bean serves the bytes; a lookup that
    // yields null is answered like a missing parameter.
    IPdfDataSource pdfDataSource = (IPdfDataSource)PortalApplicationContext.getBean(dataSourceParam);
    if (pdfDataSource == null) {
      LOGGER.error("ViewPdfServlet called for downloading resource: Could not find PDF Data Source Bean.");
      inResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "Could not find Download Manager.");
      return;
    }
    // Now move it back to the servlet
    byte[] data = pdfDataSource.getPdfByteArray(id);
    if (data == null) {
      LOGGER.error("ViewPdfServlet called for downloading resource: no PDF found for resource id " + id + ".");
      inResponse.sendError(HttpServletResponse.SC_NOT_FOUND, "Resource not found.");
      return;
    }
    inResponse.setContentType(PDF_MIME_TYPE);
    // The length comes from the byte array before any body is written, so it equals exactly what
    // copyStream sends.
    inResponse.setContentLength(data.length);
    BufferedInputStream inputStream = null;
    BufferedOutputStream outputStream = null;
    try {
      inputStream = new BufferedInputStream(new ByteArrayInputStream(data));
      outputStream = new BufferedOutputStream(inResponse.getOutputStream());

      copyStream(inputStream, outputStream);
    }
    catch (IOException ex) {
      LOGGER.error("Exception occurred when reading/writing the PDF resource to the response", ex);
    }
    finally {
      if (inputStream != null) {
        inputStream.close();
      }
      if (outputStream != null) {
        outputStream.close();
      }
    }
    }
    finally {
      roundTripListener.roundTripWillEnd();
      // Unbinding the session keeps it from staying current on a thread the container reuses for
      // another request.
      SessionsCtrl.setCurrent((Session) null);
    }
  }

  /**
   * Copies in 1024-byte chunks until read returns -1, writing only the count read: for 2500 bytes
   * that is writes of 1024, 1024 and 452. Neither stream is closed here.
   */
  protected void copyStream(InputStream inInputStream, OutputStream inOutputStream) throws IOException {
    byte[] buf = new byte[1024];
    int b;
    while((b = inInputStream.read(buf)) != -1) {
      inOutputStream.write(buf, 0, b);
    }
  }
}
