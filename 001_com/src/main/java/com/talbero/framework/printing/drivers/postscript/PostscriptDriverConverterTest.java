/*
 * Tests two print paths without a real printer. A gate receipt is converted with the default
 * document layout into PostScript and PDF bytes, and raw label data is sent to a loopback socket
 * that dropped the first connection.
 */
package com.talbero.framework.printing.drivers.postscript;

import com.talbero.argo.business.model.DocumentType;
import com.talbero.framework.business.atoms.PrinterDriverEnum;
import com.talbero.framework.printing.PrintRequest;
import com.talbero.framework.ulc.client.extension.print.SocketPrintService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import junit.framework.TestCase;

import org.apache.commons.io.IOUtils;
import org.springframework.core.io.ByteArrayResource;

/**
 * A document printed with the layout a new document type starts with renders through FOP, set up
 * from fop.xconf, to PostScript and to PDF.
 */
public class PostscriptDriverConverterTest extends TestCase {

  public void testDefaultLayoutRendersToPostscriptAndPdf() {
    String layout = DocumentType.convertXMLFileToString("DefaultLayout.xsl");
    assertNotNull(layout);
    PrintRequest request = new PrintRequest();
    request.setSource("<gate-receipt><unit-id>ABCU1234567</unit-id><truck>TRK1</truck></gate-receipt>".getBytes(StandardCharsets.UTF_8));
    request.setPrintDriverResource(new ByteArrayResource(layout.getBytes(StandardCharsets.UTF_8)));

    // The output is decoded as ISO-8859-1 so each byte maps to one char, and the header and the
    // unit id can be searched as text.
    String postscript = new String(new PostscriptDriverConverter(PrinterDriverEnum.POSTSCRIPT).convertToDriverFormat(request), StandardCharsets.ISO_8859_1);
    assertTrue(postscript.startsWith("%!PS"));
    assertTrue(postscript.contains("ABCU1234567"));

    byte[] pdf = new PostscriptDriverConverter(PrinterDriverEnum.PDF).convertToDriverFormat(request);
    // Only the first five bytes are decoded, which is enough for the %PDF header check.
    assertTrue(new String(pdf, 0, 5, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
  }

  /**
   * A job for a printer that dropped the connection is sent again on a new connection.
   */
  public void testSocketPrintResendsAfterDroppedConnection() throws Exception {
    // Port 0 makes the system choose a free port, with a backlog of five, bound to the loopback
    // address only.
    try (ServerSocket printer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
      SocketPrintService service = new SocketPrintService("127.0.0.1:" + printer.getLocalPort());
      // No connection is made between here and the line above, so the service must have connected
      // while being created, and this accept takes that connection.
      Socket dropped = printer.accept();
      // Linger on with a zero timeout makes close reset the connection rather than end it
      // normally, and the short sleep lets the reset reach the service before it prints.
      dropped.setSoLinger(true, 0);
      dropped.close();
      Thread.sleep(200);
      service.print("^XA^XZ".getBytes(StandardCharsets.US_ASCII));
      try (Socket resent = printer.accept()) {
        assertEquals("^XA^XZ", IOUtils.toString(resent.getInputStream(), StandardCharsets.US_ASCII));
      }
    }
  }
}
