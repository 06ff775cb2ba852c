package com.talbero.framework.printing.drivers.postscript;

import com.talbero.argo.business.model.DocumentType;
import com.talbero.framework.business.atoms.PrinterDriverEnum;
import com.talbero.framework.printing.PrintRequest;

import java.nio.charset.StandardCharsets;

import junit.framework.TestCase;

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

    String postscript = new String(new PostscriptDriverConverter(PrinterDriverEnum.POSTSCRIPT).convertToDriverFormat(request), StandardCharsets.ISO_8859_1);
    assertTrue(postscript.startsWith("%!PS"));
    assertTrue(postscript.contains("ABCU1234567"));

    byte[] pdf = new PostscriptDriverConverter(PrinterDriverEnum.PDF).convertToDriverFormat(request);
    assertTrue(new String(pdf, 0, 5, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
  }
}
