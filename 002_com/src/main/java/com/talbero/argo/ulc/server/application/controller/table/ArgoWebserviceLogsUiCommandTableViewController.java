/*
 * Builds the log table's actions in configureTableView, where an anonymous command routes the
 * selected primary keys into exportWsLogs. That method reads every field of each entry separately,
 * pretty-prints the request and response XML through formatXml, and hands the assembled text to a
 * client-side save dialog. formatXml relies on parseXmlFile and falls back to the raw text
 * whenever parsing yields no document. Three small helpers add an entry to, remove an entry from,
 * or draw a divider in the table's drop-down menus.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.listener.StringArrayFileToClientHandlerImpl;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.util.filetransfer.FileTransferUtil;
import com.talbero.framework.ulc.server.application.view.FileChooserHelper;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.table.BorderedMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaFrame;
import com.talbero.framework.util.BizFailure;
import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.shared.FileChooserConfig;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Table controller for the webservice log entries, with an action to export the selected entries to a text file.
 */
public class ArgoWebserviceLogsUiCommandTableViewController extends ArgoVariformUiCommandTableViewController {

    /**
     * Constructor.
     * @param inTableVariformId The table variform ID.
     */
    public ArgoWebserviceLogsUiCommandTableViewController(final String inTableVariformId) {
        super(inTableVariformId);
    }

    /**
     * Constructor.
     * @param inTableVariformId The table variform ID.
     * @param inFormCrudVariformId The form CRUD variform ID.
     */
    public ArgoWebserviceLogsUiCommandTableViewController(
            final String inTableVariformId,
            final String inFormCrudVariformId) {
        super(inTableVariformId, inFormCrudVariformId);
    }

    /**
     * Default constructor.
     */
    public ArgoWebserviceLogsUiCommandTableViewController() {
    }

    /**
     * Configures the table view.
     * @param inTableView The table view.
     */
    protected void configureTableView(final IMetafieldTableView inTableView) {
        // The parent's table setup runs first; the actions below are added on top of whatever it
        // registered.
        super.configureTableView(inTableView);
        final TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        // The same location list serves the obsolete-related commands, the export action and the
        // SNX export command, so each appears in both the context menu and the drop-down button
        // pane.
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

        // Recover-obsolete and purge are offered only when the table supports obsoletable
        // entities.
        if (supportsObsoletable()) {
            ArgoUlcControllerHelper.addRecoverObsoleteCommand(tableLocations, this);
            ArgoUlcControllerHelper.addPurgeCommand(tableLocations, this);
        }
        TableActionDescription exportWsLogs = new TableActionDescription();
        exportWsLogs.setName(ArgoPropertyKeys.EXPORT_WS_LOGS.getKey());
        exportWsLogs.setText(ArgoPropertyKeys.EXPORT_WS_LOGS);

        // The anonymous command ignores the entity name it is given. Its execute passes true for
        // inExportAllRows, but exportWsLogs only exports the keys it receives.
        AbstractEntityCommand command = new AbstractEntityCommand() {
            public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
                ArgoWebserviceLogsUiCommandTableViewController.this.exportWsLogs(inEntityName, true, inPrimaryKeys);
            }

            /**
             * Gets the number of primary keys this role can be invoked on.
             *
             * @return the support allowed for this role.
             */
            public int getPrimaryKeySupport() {
                return 6;
            }
        };


        // Files the export under the SELECT_ACTION group, keyed by ARG_EXPORT_WS_LOGS, using the
        // description built above.
        addActionElement(FrameworkUserActions.SELECT_ACTION,
                ArgoUserActions.ARG_EXPORT_WS_LOGS,
                exportWsLogs,
                tableLocations, command);
        // The helper is handed the same location list and this controller; the name of the call
        // says it adds the command only for an exportable entity.
        ArgoUlcControllerHelper.addSnxExportCommandIfEntityExportable(tableLocations, this);
    }

    /**
     * Adds the command registered for inUserAction to the display drop-down. Its label, icon,
     * mnemonic and key stroke are copied from that command, so the menu entry matches it wherever
     * else it appears.
     */
    protected void addToDisplayMenu(final UserAction inUserAction) {
        final IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
        final IUiEntityCommand command = commandRegistry.get(inUserAction);

        // An action with no registered command is skipped quietly rather than adding an empty menu
        // entry.
        if (command == null) {
            return;
        }

        final TableActionDescription desc = new TableActionDescription();

        desc.setName(command.getText().getKey());
        desc.setText(command.getText());
        desc.setIcon(command.getIconId());
        desc.setMnemonic(command.getMnemonic());
        desc.setKeyStroke(command.getKeyStroke());
        final TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        addActionElement(FrameworkUserActions.SELECT_DISPLAY, inUserAction, desc, tableLocations, command);
    }

    /**
     * Mirrors addToDisplayMenu: it removes the action from the SELECT_DISPLAY group in the
     * drop-down button pane only.
     */
    protected void removeFromToDisplayMenu(final UserAction inUserAction) {
        final TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        removeActionElement(FrameworkUserActions.SELECT_DISPLAY, inUserAction, tableLocations);
    }

    protected void addDividerToPullDownMenu(final UserAction inParentAction, final UserAction inUserAction) {
        // Requires the view to be a BorderedMetafieldTableView; any other view type fails this
        // cast with a ClassCastException.
        final BorderedMetafieldTableView tableView = (BorderedMetafieldTableView) getTableView();
        tableView.addMenuSeparator(inParentAction, inUserAction);
    }

    /**
     * Builds the whole export as one string in memory before any file dialog is shown. Entries
     * follow the order of inPrimaryKeys, and an empty array yields only the start and completion
     * lines.
     */
    private void exportWsLogs(String inEntityName, boolean inExportAllRows, Serializable[] inPrimaryKeys) {
        try {
            String fileExtension = ".txt";
            String str = "EXTRACT STARTED:" + ArgoUtils.timeNow() + "\r\n";
            StringBuilder dataStr = new StringBuilder();
            dataStr.append(str);

            // Limits the chooser to the ".txt" extension, matching the default file name set
            // below.
            final FileChooserConfig fcConfig = FileChooserHelper.getFilteredFileChooser(
                    FrameworkUiPropertyKeys.DIALOG__SELECT_TABLE_EXPORT_PATH,
                    new String[] {fileExtension});

            // Carina's ViewHelper getTranslation() overload.
            final String lblExport = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__EXPORT);

            fcConfig.setApproveButtonText(lblExport);

            String fileName = "ExportWsLog";
            final DateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd_HHmm");
            // Formats with the user's time zone from the current ULC request context rather than
            // the server's default, so the suggested name shows the user's local time, as
            // ExportWsLog_ followed by the "yyyyMMdd_HHmm" pattern and ".txt".
            final TimeZone timeZone = UlcRequestContextFactory.currentUlcRequestContext().getUserContext().getTimeZone();
            dateFormatter.setTimeZone(timeZone);
            fileName += "_" + dateFormatter.format(new Date());

            fcConfig.setSelectedFile(fileName + fileExtension);

            // Reads "user.home" from the client context, so the dialog opens in the client user's
            // home folder rather than the server's.
            String userHome = ClientContext.getSystemProperty("user.home");
            fcConfig.setCurrentDirectory(userHome);

            for (Serializable gkey : inPrimaryKeys) {
                dataStr.append("*************************\r\n\r\n");
                // Each field costs a separate ViewHelper lookup on the ArgoWebserviceLogEntry
                // entity, and each result is cast to the type named. A field whose value has
                // another type throws ClassCastException, which the catch below turns into the
                // error dialog.
                String messageId = (String) ViewHelper.getEntityFieldValue("ArgoWebserviceLogEntry", gkey, ArgoField.WSLOG_MESSAGE_ID);
                String callType = (String) ViewHelper.getEntityFieldValue("ArgoWebserviceLogEntry", gkey, ArgoField.WSLOG_CALL_TYPE_ID);
                String scope = (String) ViewHelper.getEntityFieldValue("ArgoWebserviceLogEntry", gkey, ArgoField.WSLOG_SCOPE_ID);
                String service = (String) ViewHelper.getEntityFieldValue("ArgoWebserviceLogEntry", gkey, ArgoField.WSLOG_SERVICE_ID);
                String status = (String) ViewHelper.getEntityFieldValue("ArgoWebserviceLogEntry", gkey, ArgoField.WSLOG_STATUS_ID);
                String requestXml = (String) ViewHelper.getEntityFieldValue("ArgoWebserviceLogEntry", gkey, ArgoField.WSLOG_REQUEST);
                // Only non-null XML is formatted; a missing request or response stays null.
                String request = requestXml != null ? formatXml(requestXml) : null;
                String responseXml = (String) ViewHelper.getEntityFieldValue("ArgoWebserviceLogEntry", gkey, ArgoField.WSLOG_RESPONSE);
                String response = responseXml != null ? formatXml(responseXml) : null;
                Date requestTime = (Date) ViewHelper.getEntityFieldValue("ArgoWebserviceLogEntry", gkey, ArgoField.WSLOG_REQUEST_TIME);
                Date responseTime = (Date) ViewHelper.getEntityFieldValue("ArgoWebserviceLogEntry", gkey, ArgoField.WSLOG_RESPONSE_TIME);
                Long yymmdd = (Long) ViewHelper.getEntityFieldValue("ArgoWebserviceLogEntry", gkey, ArgoField.WSLOG_Y_Y_Y_Y_M_M_D_D);
                Boolean isOutbound = (Boolean) ViewHelper.getEntityFieldValue("ArgoWebserviceLogEntry", gkey, ArgoField.WSLOG_IS_OUTBOUND);


                // Null fields print as the text "null" because string concatenation converts them.
                // Dates print through Date.toString rather than the user-time-zone formatter used
                // for the file name.
                String logsStr = "Message ID:" + messageId + "\r\n" +
                        "Call Type:" + callType + "\r\n" +
                        "Scope:" + scope + "\r\n" +
                        "Service:" + service + "\r\n" +
                        "Status:" + status + "\r\n" +
                        "Is Outbound?:" + isOutbound + "\r\n" +
                        "YYMMDD:" + yymmdd + "\r\n" +
                        "Reqest Time:" + requestTime + "\r\n" +
                        "Request:" + request + "\r\n" +
                        "Response Time:" + responseTime + "\r\n" +
                        "Response:" + response + "\r\n";

                dataStr.append(logsStr);
                dataStr.append("*************************\r\n\r\n");

            }
            // This line ends with "\n" alone, unlike the "\r\n" used everywhere else in the
            // export.
            dataStr.append("EXTRACT COMPLETED:" + ArgoUtils.timeNow() + "\n");

            final ULCCarinaFrame mainFrame = ControllerHelper.getMainFrame();

            // The whole text goes to the client as one string; storeFileToClient shows the chooser
            // configured above over the main frame.
            final StringArrayFileToClientHandlerImpl fileToClientHandler = new StringArrayFileToClientHandlerImpl(dataStr.toString());
            FileTransferUtil.storeFileToClient(fileToClientHandler, fcConfig, mainFrame);

        } catch (Exception ex) {
            // Any exception raised while building or sending the export, whatever its cause, is
            // reported with the ERROR_EMPTY_WS_XML_DOC key as the message and both dialog texts.
            final BizFailure error = BizFailure.create(ArgoPropertyKeys.ERROR_EMPTY_WS_XML_DOC, ex);
            MessageDialog.showMessageDialog(error, ArgoPropertyKeys.ERROR_EMPTY_WS_XML_DOC, ArgoPropertyKeys.ERROR_EMPTY_WS_XML_DOC);
        }

    }

    /**
     * Returns the input unchanged when it cannot be parsed or serialization fails, so the export
     * shows the raw logged text instead of failing.
     */
    private String formatXml(String inUnformattedXml) {
        try {
            final Document document = parseXmlFile(inUnformattedXml);

            if (document == null) {
                return inUnformattedXml;
            }

            // The constructor's indenting flag is false, but setIndenting(true) right after turns
            // indenting on, with two-space steps and lines wrapped near 65 characters.
            OutputFormat format = new OutputFormat("xml", "UTF-8", false);
            format.setLineWidth(65);
            format.setIndenting(true);
            format.setIndent(2);
            Writer out = new StringWriter();
            XMLSerializer serializer = new XMLSerializer(out, format);
            serializer.serialize(document);

            return out.toString();

        } catch (IOException e) {
            // Only IOException is caught here; other exceptions propagate to the caller.
            LOGGER.info("parseXmlFile exception:" + e.getMessage());
        }

        return inUnformattedXml;
    }

    /**
     * Returns null on any parse or configuration failure after logging it at info level. Because
     * DOCTYPE declarations are disallowed, a logged message that carries one fails to parse, and
     * formatXml then exports it unformatted.
     */
    private Document parseXmlFile(String inXml) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Logged XML is untrusted: no DOCTYPE, so no external entities are resolved
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(inXml));
            return db.parse(is);

        } catch (Exception e) {
            LOGGER.info("ArgoWebserviceLogsUiCommandTableViewController: parseXmlFile exception:" + e.getMessage());
        }

        return null;
    }

    /**
     * Shared by formatXml and parseXmlFile to log parse and serialization failures.
     */
    private static final Logger LOGGER = Logger.getLogger(ArgoWebserviceLogsUiCommandTableViewController.class);

}
