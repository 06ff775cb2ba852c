/*
 * Exports the selected web service log entries as a UTF-8 text file saved on the client. The
 * selected rows' primary keys drive a loop that reads each entry's fields through
 * FrameworkPresentationUtils. Request and response XML are pretty-printed by formatXml, which
 * calls parseXmlFile. Every entry becomes one block in a single StringBuilder, framed by start and
 * completion timestamp lines. The file chooser configuration is prepared before the loop and
 * handed, with the finished text, to FileTransferUtil at the end. Any exception in that flow is
 * shown to the user as a BizFailure dialog instead of being thrown.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.util.BizFailure;
import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class ExportWebserviceLogsCommand extends AbstractNoUiCommand {

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        boolean isExportAll = true;
        // The keys come from the rows the command was invoked on. An empty array still yields a
        // file holding only the start and completion lines.
        Serializable[] primaryKeys = getSourceAsArray();
        exportWsLogs(isExportAll, primaryKeys);
        return null;
    }

    private void exportWsLogs(final boolean inExportAllRows, final Serializable[] inPrimaryKeys) {
        try {
            String fileExtension = ".txt";

            // Lines in the body end in CRLF; only the final completion line ends in a bare line
            // feed.
            String startLine = "EXTRACT STARTED:" + ArgoUtils.timeNow() + "\r\n";

            final StringBuilder dataStr = new StringBuilder();
            dataStr.append(startLine);

            String fileName = "ExportWsLog";
            // The pattern gives an eight-digit day, an underscore and a four-digit hour and
            // minute. Because it uses the user's time zone rather than the server's, the suggested
            // name reads ExportWsLog_<day>_<hourminute>.
            DateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd_HHmm");
            TimeZone timeZone = FrameworkPresentationUtils.getUserContext().getTimeZone();
            dateFormatter.setTimeZone(timeZone);
            fileName = fileName + "_" + dateFormatter.format(new Date());

            // The chooser filters on the .txt extension and proposes the timestamped name. The
            // same extension is appended to the default file name so the two agree.
            final Object fileChooserConfig = FileChooserHelper.getSelectedFileFilteredFileChooser(FrameworkUiPropertyKeys.DIALOG__SELECT_TABLE_EXPORT_PATH, new String[]{fileExtension},
                    fileName + fileExtension);

            // Each key triggers eleven separate getEntityFieldValue lookups on
            // ArgoWebserviceLogEntry. The casts fix the expected Java type of each field, and a
            // ClassCastException from any of them goes to the outer catch.
            for (final Serializable gkey : inPrimaryKeys) {
                dataStr.append("*************************\r\n\r\n");
                String messageId = (String) FrameworkPresentationUtils.getEntityFieldValue("ArgoWebserviceLogEntry",  gkey, ArgoField.WSLOG_MESSAGE_ID);
                String callType = (String) FrameworkPresentationUtils.getEntityFieldValue("ArgoWebserviceLogEntry", gkey,  ArgoField.WSLOG_CALL_TYPE_ID);
                String scope = (String) FrameworkPresentationUtils.getEntityFieldValue("ArgoWebserviceLogEntry",  gkey, ArgoField.WSLOG_SCOPE_ID);
                String service = (String) FrameworkPresentationUtils.getEntityFieldValue("ArgoWebserviceLogEntry",  gkey, ArgoField.WSLOG_SERVICE_ID);
                String status = (String) FrameworkPresentationUtils.getEntityFieldValue("ArgoWebserviceLogEntry",  gkey, ArgoField.WSLOG_STATUS_ID);
                String requestXml = (String) FrameworkPresentationUtils.getEntityFieldValue("ArgoWebserviceLogEntry",  gkey, ArgoField.WSLOG_REQUEST);
                // A null XML value stays null and prints as "null" in the block. Non-null text
                // always comes back as a string, formatted when it parses and unchanged when it
                // does not.
                String request = requestXml != null ? formatXml(requestXml) : null;
                String responseXml = (String) FrameworkPresentationUtils.getEntityFieldValue("ArgoWebserviceLogEntry",  gkey, ArgoField.WSLOG_RESPONSE);
                String response = responseXml != null ? formatXml(responseXml) : null;
                Date requestTime = (Date) FrameworkPresentationUtils.getEntityFieldValue("ArgoWebserviceLogEntry",  gkey, ArgoField.WSLOG_REQUEST_TIME);
                Date responseTime = (Date) FrameworkPresentationUtils.getEntityFieldValue("ArgoWebserviceLogEntry", gkey,  ArgoField.WSLOG_RESPONSE_TIME);
                Long yymmdd = (Long) FrameworkPresentationUtils.getEntityFieldValue("ArgoWebserviceLogEntry",  gkey, ArgoField.WSLOG_Y_Y_Y_Y_M_M_D_D);
                Boolean isOutbound = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("ArgoWebserviceLogEntry",  gkey, ArgoField.WSLOG_IS_OUTBOUND);
                // String concatenation prints null fields as "null". The dates use Date.toString
                // rather than the user-zone formatter used for the file name.
                dataStr.append("Message ID:" + messageId + "\r\nCall Type:" + callType + "\r\nScope:" + scope + "\r\nService:" + service + "\r\nStatus:" + status +
                        "\r\nIs Outbound?:" + isOutbound + "\r\nYYMMDD:" + yymmdd +
                        "\r\nReqest Time:" + requestTime + "\r\nRequest:" + request +
                        "\r\nResponse Time:" + responseTime + "\r\nResponse:" + response + "\r\n");
                dataStr.append("*************************\r\n\r\n");
            }

            dataStr.append("EXTRACT COMPLETED:" + ArgoUtils.timeNow() + "\n");

            // prepareData converts the whole builder to UTF-8 bytes only when the transfer asks
            // for data. dataStr is final so the anonymous handler can capture it.
            FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
                @Override
                protected byte[] prepareData() {
                    return dataStr.toString().getBytes(Charset.forName("UTF-8"));
                }

                @Override
                protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
                }
            }, fileChooserConfig, FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__EXPORT));

        } catch (Exception ex) {
            // Failures anywhere above end here, whether from a field lookup, a cast or starting
            // the transfer. As a result, one bad row cancels the whole file rather than being
            // skipped.
            final BizFailure error = BizFailure.create(ArgoPropertyKeys.ERROR_EMPTY_WS_XML_DOC, ex);
            MessageDialog.showMessageDialog(error, ArgoPropertyKeys.ERROR_EMPTY_WS_XML_DOC, ArgoPropertyKeys.ERROR_EMPTY_WS_XML_DOC);
        }
    }

    /**
     * Re-serializes the parsed DOM with two-space indentation and a 65-column line width. If
     * parseXmlFile returns null, or if serialization throws IOException, the original string is
     * returned, so non-null input always gives non-null output.
     */
    private String formatXml(String inUnformattedXml) {
        try {
            Document doc = parseXmlFile(inUnformattedXml);
            if (doc == null) {
                return inUnformattedXml;
            }
            OutputFormat format = new OutputFormat("xml", "UTF-8", false);
            format.setLineWidth(65);
            format.setIndenting(true);
            format.setIndent(2);
            Writer out = new StringWriter();
            XMLSerializer serializer = new XMLSerializer(out, format);
            serializer.serialize(doc);

            return out.toString();
        } catch (IOException e) {
            LOGGER.info("parseXmlFile exception:" + e.getMessage());
        }
        return inUnformattedXml;
    }

    /**
     * Builds a DOM with a fresh factory on each call. Any exception, from configuring the factory
     * or from malformed input, is logged at info level and turned into null, which formatXml
     * treats as "keep the raw text".
     */
    private Document parseXmlFile(String inXml) {
        try {
            //get the factory
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // refuse DOCTYPE declarations so logged XML cannot pull in external entities
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Entity references are kept as reference nodes in the DOM instead of being replaced
            // with their text.
            dbf.setExpandEntityReferences(false);

            //Using factory get an instance of document builder
            DocumentBuilder db = dbf.newDocumentBuilder();

            InputSource is = new InputSource(new StringReader(inXml));
            //parse using builder to get DOM representation of the XML file
            return db.parse(is);
        } catch (Exception e) {
            LOGGER.info("ExportWebserviceLogsCommand: parseXmlFile exception:" + e.getMessage());
        }
        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(ExportWebserviceLogsCommand.class);

}
