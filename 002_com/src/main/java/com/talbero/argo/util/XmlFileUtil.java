/*
 * Moves XML text between the user's machine and server APIs, and builds the header and footer text
 * of an XML file. Import reads a chosen .xml file, decodes it as UTF-8 and sends it as one field
 * change to a named API through CrudDelegate, then shows severe messages on failure or any
 * warnings before a success dialog. Export encodes a string as UTF-8 and saves it to a client file
 * chosen with the same .xml filter. Header and footer both come from one pretty-printed sample
 * document, split around the line holding a placeholder element.
 */
package com.talbero.argo.util;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToServerHandler;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.nio.charset.Charset;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XmlFileUtil {

  public static void importXmlFile(final String inApiToBeCalled, final MetafieldId inFieldId, final PropertyKey inMsgOnSuccess) {
    Object fcConfig = createFileChooserConfig(FrameworkUiPropertyKeys.DIALOG__IMPORT_XML);
    FileTransferUtil.loadFileToServer(new AbstractByteArrayFileToServerHandler() {
      // Runs once the upload succeeds; the whole file text becomes the value of inFieldId in a
      // single crud operation.
      protected void safeOnSuccess(byte[] inData, String inClientFilePath) {

        String fileAsString = new String(inData, Charset.forName("UTF-8"));

        BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());

        FieldChanges fcs = new FieldChanges();
        fcs.setFieldChange(inFieldId, fileAsString);
        CrudOperation crud = new CrudOperation(null, 1, "", fcs, null);
        req.addCrudOperation(crud);

        BizResponse response = CrudDelegate.executeBizRequest(req, inApiToBeCalled);
        if (response.hasRequestFailed()) {
          processErrorMessage(response, ArgoPropertyKeys.IMPORT_FILE_FAILURE);
        } else {
          // Warnings do not stop the import: the warning dialog comes first, then the success
          // message.
          if (response.getMessageCount(MessageLevel.WARNING) > 0) {
            processWarningMessage(response, ArgoPropertyKeys.IMPORT_FILE_WARNINGS);
          }
          OptionDialog.showInformation(inMsgOnSuccess, null);
        }
      }
    }, fcConfig, DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE);
  }

  /**
   * Gathers every WARNING-level message of the response into one collector and passes inMsgKey in
   * both key arguments of the dialog.
   */
  private static void processWarningMessage(BizResponse inResponse, PropertyKey inMsgKey) {
    Iterator msgItr = inResponse.getMessages(MessageLevel.WARNING).iterator();
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    while (msgItr.hasNext()) {
      mc.appendMessage((MetafieldUserMessage) msgItr.next());
    }
    MessageDialog.showMessageDialog(mc, inMsgKey, inMsgKey);
  }

  /**
   * Same as processWarningMessage but gathers SEVERE messages only; messages at other levels are
   * not shown.
   */
  private static void processErrorMessage(BizResponse inResponse, PropertyKey inMsgKey) {
    Iterator msgItr = inResponse.getMessages(MessageLevel.SEVERE).iterator();
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    while (msgItr.hasNext()) {
      mc.appendMessage((MetafieldUserMessage) msgItr.next());
    }
    MessageDialog.showMessageDialog(mc, inMsgKey, inMsgKey);
  }

  public static void exportXmlFile(final String inXml) {
    Object fcConfig = createFileChooserConfig(FrameworkUiPropertyKeys.DIALOG__EXPORT_XML);
    FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
      protected byte[] prepareData() {
        // Encoded as UTF-8, matching the decoding used on import.
        return inXml.getBytes(Charset.forName("UTF-8"));
      }

      // Nothing further happens after the file is written.
      protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
        // Leave this empty
      }
    }, fcConfig, FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__EXPORT));
  }

  public static Object createFileChooserConfig(PropertyKey inDialogTitle) {
    String[] fileExtensions = DEFAUL_FILE_EXTENSIONS;
    return FileChooserHelper.getFilteredFileChooser(inDialogTitle, fileExtensions);
  }


  /**
   * Splits at the start of the placeholder's line, so for a root "r" the result is the XML
   * declaration plus the opening root tag, each with its line ending. The first occurrence of the
   * placeholder text is used, so a root tag or schema URL containing it moves the cut.
   */
  public static String getXmlFileHeader(String inRootTag, String inSchemaUrl) {
    String xmlText = createSampleDoc(inRootTag, inSchemaUrl);

    // Whack everything from the SAMPLE_BODY line on
    int bodyLineStarts = xmlText.substring(0, xmlText.indexOf(SAMPLE_BODY)).lastIndexOf('\n') + 1;
    return xmlText.substring(0, bodyLineStarts);
  }

  public static String getXmlFileFooter(String inRootTag) {
    // The schema URL only affects the text before the placeholder line, which is discarded here.
    String xmlText = createSampleDoc(inRootTag, "dummy");

    // Cut off the SAMPLE_BODY line plus everything before it
    int bodyLineStarts = xmlText.substring(0, xmlText.indexOf(SAMPLE_BODY)).lastIndexOf('\n') + 1;
    // Searching for '\n' finds the end of the placeholder line whether lines end in "\n" or
    // "\r\n", so the footer starts at the closing root tag.
    int bodyLineEnds = xmlText.indexOf('\n', bodyLineStarts);
    return xmlText.substring(bodyLineEnds + 1);
  }

  private static String createSampleDoc(String inRootTag, String inSchemaUrl) {

    String body = SAMPLE_BODY;

    Element root = XmlUtil.createRootElement(inRootTag, inSchemaUrl);
    Document doc = new Document(root);
    // An empty element named by the placeholder, which the pretty format prints on its own line.
    Element eBody = new Element(SAMPLE_BODY);
    root.addContent(eBody);
    XMLOutputter xout =  new XMLOutputter(Format.getPrettyFormat());
    return xout.outputString(doc);

  }

  private static final String[] DEFAUL_FILE_EXTENSIONS = {".xml"};
  private static final String SAMPLE_BODY = "REPLACE-BODY";
  /**
   * Upload size limit in bytes passed to loadFileToServer.
   */
  private static final int DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE = 5000000;
}
