/*
 * Turns the severe messages of a MessageCollector into translated error elements and writes an XML
 * document to a servlet response as pretty-printed UTF-8. writeError chains the two steps: it
 * fills the error element first, then serializes the document rooted at inRoot. The errors reach
 * the response only when the error element sits inside that root.
 */
package com.talbero.framework.web.service.util;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.jdom.CDATA;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XmlRequestUtils {

  public XmlRequestUtils() {
  }

  public static Element writeError(UserContext inContext, HttpServletResponse inOutHttpServletResponse, Element inRoot, Element inErrorRoot, MessageCollector inCollector) {
    try {
      Element element =  writeErrorToElement(inContext, inErrorRoot, inCollector);

      sendElementTextToResponse(new Document(inRoot), inOutHttpServletResponse);
      return element;
    } catch (IOException e) {
      // An I/O failure is rethrown unchecked and carries the collector, so the messages that were
      // being reported are not lost.
      throw BizFailure.createProgrammingFailure("Error failed to be written to response due to  " + e + "with the original error being " + inCollector);
    }
  }

  public static void sendElementTextToResponse(Document inDoc, HttpServletResponse inOutHttpServletResponse) throws IOException {
    // Write the xml back out
    XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());

    // The whole document is rendered to a string before any byte is written. Only the temporary
    // input stream is closed here, and the response stream is left open.
    try (InputStream is = IOUtils.toInputStream(xout.outputString(inDoc), "UTF-8")) {
      IOUtils.copyLarge(is, inOutHttpServletResponse.getOutputStream());
    }
  }

  public static Element writeErrorToElement(UserContext inContext, Element inRoot, MessageCollector inCollector) {
    ITranslationContext translationContext = TranslationUtils.getTranslationContext(inContext);
    // Only SEVERE messages become elements, and with none the root comes back unchanged.
    List<UserMessage> list = inCollector.getMessages(MessageLevel.SEVERE);

    for (UserMessage message : list) {
      Element error = new Element("error");
      String text = MetafieldPresentationUtils.translateUserMessage(message, translationContext);
      // CDATA keeps characters such as < and & in the translated text literal instead of escaping
      // them.
      CDATA cdata = new CDATA(text);
      error.addContent(cdata);
      inRoot.addContent(error);
    }

    return inRoot;
  }
}
