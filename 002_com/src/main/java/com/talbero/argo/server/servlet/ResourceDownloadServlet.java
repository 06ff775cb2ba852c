/*
 * Streams a stored report output to the HTTP client and then deletes it. GET and POST both take an
 * "id" request parameter, look up the download manager bean, and read the output's MIME type,
 * extension and bytes under the system user context. Headers are then set through prepareResponse
 * and the bytes are copied out through copyStream. The delete runs only after the copy and both
 * closes succeed, so an output whose transfer failed with an IOException is kept. PDFs get no
 * Content-Disposition header so the browser may show them inline; any other type is offered as a
 * download named "Report" plus the extension.
 */
package com.talbero.argo.server.servlet;

import com.talbero.argo.portal.reports.IDownloadManager;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;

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

public class ResourceDownloadServlet extends HttpServlet {

  public static final String ID_PARAMETER = "id";
  private static final Logger LOGGER = Logger.getLogger(ResourceDownloadServlet.class);

  @Override
  protected void doPost(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
    // POST is handled exactly like GET, so the id may arrive either as a query parameter or as a
    // form parameter.
    doGet(inRequest, inResponse);
  }

  @Override
  protected void doGet(HttpServletRequest inRequest, HttpServletResponse inResponse) throws ServletException, IOException {
    LOGGER.info("ResourceDownloadServlet called for downloading resource");
    String id = inRequest.getParameter(ID_PARAMETER);
    // A missing id is answered with 400 before any bean lookup or storage access happens.
    if (id == null) {
      LOGGER.error("ResourceDownloadServlet called for downloading resource: no resource id present in request! Can't proceed.");
      inResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "No resource id specified.");
      return;
    }
    IDownloadManager downloadManager = (IDownloadManager) PortalApplicationContext.getBean("downloadManager");
    if (downloadManager == null) {
      LOGGER.error("ResourceDownloadServlet called for downloading resource: Could not find Download Manager.");
      inResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "Could not find Download Manager.");
      return;
    }
    // The id must parse as a long; a non-numeric value throws NumberFormatException, which is not
    // caught here and leaves the method before any header is set.
    Long reportOutputGkey = new Long(id);
    String mimeType = downloadManager.getReportOutputMimeType(UserContextUtils.getSystemUserContext(), reportOutputGkey);
    String fileExtension = downloadManager.getReportOutputFileExtension(UserContextUtils.getSystemUserContext(), reportOutputGkey);
    byte[] byteArray = downloadManager.getReportOutputByteArray(UserContextUtils.getSystemUserContext(), reportOutputGkey);

    // Type, disposition and length are set before the output stream is obtained and written, since
    // writing can commit the response.
    prepareResponse(inResponse, mimeType, fileExtension, byteArray.length);

    BufferedInputStream inputStream = null;
    BufferedOutputStream outputStream = null;
    try {
      inputStream = new BufferedInputStream(new ByteArrayInputStream(byteArray));
      outputStream = new BufferedOutputStream(inResponse.getOutputStream());
      copyStream(inputStream, outputStream);
    } catch (IOException e) {
      LOGGER.error("Exception occured when reading/writing the resource to the response", e);
      // Returning here skips the deletion below, so the stored output stays available; the finally
      // block still closes both streams.
      return;
    } finally {
      if (inputStream != null) {
        inputStream.close();
      }
      if (outputStream != null) {
        outputStream.close();
      }
    }
    LOGGER.debug("Resource added to response");
    downloadManager.deleteReportOutput(UserContextUtils.getSystemUserContext(), reportOutputGkey);
  }

  /**
   * The length comes from the caller, here the byte array length, so a 2048-byte report is sent
   * with Content-Length 2048.
   */
  protected void prepareResponse(HttpServletResponse inResponse, String inMimeType, String inFileExtension, int inLength) {
    inResponse.setContentType(inMimeType);
    if (!".pdf".equals(inFileExtension)) { // PDF files are supposed to be opened inline, so no attaching.
      inResponse.setHeader("Content-Disposition", "attachment;filename=Report" + inFileExtension);
    }
    inResponse.setContentLength(inLength);
  }

  /**
   * Applies the same header rules as the other overload, but takes type, extension and length from
   * a resource provider.
   */
  protected void prepareResponse(HttpServletResponse inResponse, IResourceProvider inResourceProvider) throws IOException {
    inResponse.setContentType(inResourceProvider.getMimeType());
    String fileExtension = inResourceProvider.getFileExtension();
    if(!".pdf".equals(fileExtension)) { // PDF files are supposed to be opened inline, so no attaching.
      inResponse.setHeader("Content-Disposition", "attachment;filename=Report" + fileExtension);
    }
    inResponse.setContentLength(inResourceProvider.getLength());
  }

  /**
   * Copies in 1024-byte chunks until read returns -1; a 2500-byte input is written as 1024, 1024
   * and 452 bytes. Neither stream is closed here; the caller owns both.
   */
  protected void copyStream(InputStream inInputStream, OutputStream inOutputStream) throws IOException {
    byte[] buffer = new byte[1024];
    int bytesRead;
    while ((bytesRead = inInputStream.read(buffer)) != -1) {
      inOutputStream.write(buffer, 0, bytesRead);
    }
  }

}
