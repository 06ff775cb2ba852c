/*
 * Runs a web-service tester form that sends XML requests to Argo services, either over SOAP to a
 * URL the user enters or, when no URL is given, in-process through ArgoWebServicesFacade as the
 * current user. The form owns the buttons and the URL, user, password, scope and handler fields.
 * The request, response, status, payload and query-result text lives in a tree form controller,
 * reached through the panel controller that beforeRender looks up. Each send button first copies
 * the request text area into the request node when the request or root node is selected, then
 * calls the basic, generic or external path. It writes the result, or a stack trace on failure,
 * into tree nodes and selects the node to show. The script button goes through a Groovy XML helper
 * whose callbacks reuse the basic call, and a fifth button downloads the schema files mapped to
 * the selected node plus the current request text.
 */
package com.talbero.argo.presentation.ui;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.presentation.ArgoServiceTesterNode;
import com.talbero.argo.presentation.IArgoServiceTesterDetailsHelper;
import com.talbero.argo.presentation.annotation.RemoveButton;
import com.talbero.argo.presentation.ui.panel.ArgoserviceTesterNewPanelController;
import com.talbero.argo.ulc.server.application.controller.form.GroovyXmlScriptHelper;
import com.talbero.argo.util.FileUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.argo.webservice.ArgoWebServicesFacade;
import com.talbero.argo.webservice.IArgoWebService;
import com.talbero.argo.webservice.external.ServiceLocator;
import com.talbero.argo.webservice.external.ServiceSoap;
import com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.argo.webservice.types.v1_0.MessageCollectorType;
import com.talbero.argo.webservice.types.v1_0.MessageType;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormButtonPlacementEnum;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.www.services.argobasicservice.ArgobasicServiceLocator;
import com.talbero.www.services.argobasicservice.ArgobasicServicePort;
import com.talbero.www.services.argoservice.ArgoServiceLocator;
import com.talbero.www.services.argoservice.ArgoServicePort;

import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.StringUtils;

/**
 * Displays the Argo Web Service Tester Form.
 */
@RemoveButton({"CANCEL", "EXECUTE"})
public class ArgoserviceTesterNewDetailsFormController extends FormController implements IArgoServiceTesterDetailsHelper {

    private static final String ARGO_SERVICE_URL = "/services/argoservice";
    private static final String WHITE_COLOR = "floralwhite";
    // Selectors passed to getUrl to choose which path rewrite applies to the entered URL; the
    // external call also uses the basic one.
    private static final String SERVICE_GENERIC = "GENERIC";
    private static final String SERVICE_BASIC = "BASIC";
    // Escaped quote entity that the basic and script paths turn back into a plain double quote
    // before showing a response.
    private static final String QUOTATION = "&quot;";


    @Override
    public void beforeRender() {
        // The panel controller is resolved on each render, before any button can fire, because
        // every tree and request-area accessor below dereferences it.
        super.beforeRender();
        setPanelController();
        // Fresh locators are built on each render; the send methods use them to build SOAP ports
        // for a given URL.
        _genericServiceLocator = new ArgoServiceLocator();
        _basicServiceLocator = new ArgobasicServiceLocator();
        _externalServiceLocator = new ServiceLocator();
    }

    private void setPanelController() {
        // The parent command carries the panel controller under the "controller" attribute; when
        // either is missing, _panelController keeps its previous value, which is null on the first
        // render.
        VariformUiCommand command = (VariformUiCommand) getAttribute("parent");
        if (command != null && command.getAttribute("controller") != null) {
            _panelController = (ArgoserviceTesterNewPanelController) command.getAttribute("controller");
        }
    }

    @Override
    protected void configureButtonPane() {
        // The script helper is built here, before the buttons, and is stored for the script
        // button; its two callbacks tie the helper to this form's basic call and to the tree's
        // response node.
        _helper = new GroovyXmlScriptHelper() {
            @Override
            protected String executeGroovyXml(@NotNull String inCookedXml) {
                try {
                    // Script XML goes through the same basic-service path as the basic button, so
                    // it uses the same URL, credentials, scope fallback and handler field.
                    String response = callBasicWebservice(inCookedXml);
                    // Turns escaped &quot; entities back into plain double quotes for display. The
                    // pattern has no regex metacharacters, so replaceAll acts as a literal
                    // replace.
                    response = response.replaceAll(QUOTATION,"\"");
                    return response;
                } catch (Exception e) {
                    // Any failure, checked or not, leaves as an unchecked IllegalStateException
                    // wrapping the cause.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            protected void appendResponse(@NotNull String inResponse) {
                // Each response is appended to whatever the response node already holds, which is
                // why the script action clears that node before it calls the helper.
                inResponse = inResponse.replaceAll(QUOTATION,"\"");
                getTreeController().setResponseNodeValue(getTreeController().getResponseNodeValue() + inResponse);
                getTreeController().getTreeWidget().setSelectedNode(getTreeController().getResponseNode());
            }
        };
        super.configureButtonPane();
        // Adds the custom buttons after the superclass has built its pane, since it removes and
        // adds buttons on the button view the superclass created.
        addServiceTesterButtons();
    }

    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        // getApplicationUrl returns null when the request context has no HTTP request, and then
        // the URL field starts empty, which routes all calls to the in-process facade.
        String defaultUrl = ((getApplicationUrl() != null) ? (getApplicationUrl() + ARGO_SERVICE_URL) : null);
        getUrlTextWidet().setValue(defaultUrl);
        final UserContext uc = FrameworkPresentationUtils.getUserContext();
        final Serializable operatorGkey = ContextHelper.getOperatorKey(uc);
        getUserIdTextField().setValue(uc.getUserId());
        // Prefills the scope field from the user's current scope coordinates, so a basic or
        // external call sends that scope unless the user edits it.
        getScopeTextField().setValue(getScopeCoordinateIdString(getCurrentScopeCoordinateIds(uc, operatorGkey)));
    }

    /**
     * Add Service Tester Command Buttons
     */
    private void addServiceTesterButtons() {
        // The help button is looked up before the pane is altered; the help id is set only if the
        // form actually has one.
        final CarinaButton helpButton = getFormButtonView().getButton(FrameworkUserActions.HELP);
        // Removes the standard execute and cancel actions, matching the class annotation, so only
        // the tester buttons act on the form.
        getFormButtonView().removeButton(FrameworkUserActions.EXECUTE);
        getFormButtonView().removeButton(FrameworkUserActions.CANCEL);
        _sendScriptRequestButton = createSendScriptRequestButton();
        _sendBasicRequestButton = createSendBasicRequestButton();
        _sendGenericRequestButton = createSendGenericRequestButton();
        _sendExternalRequestButton = createSendExternalRequestButton();
        _exportXSDFileButton = createExportXSDFileButton();
        // Each button is registered under a UserAction derived from its own label and placed on
        // the left pane in the order basic, generic, external, script, export.
        getFormButtonView().addButton(UserAction.valueOf(_sendBasicRequestButton.getLabel()), _sendBasicRequestButton, FormButtonPlacementEnum.LEFT_PANE);
        getFormButtonView().addButton(UserAction.valueOf(_sendGenericRequestButton.getLabel()), _sendGenericRequestButton, FormButtonPlacementEnum.LEFT_PANE);
        getFormButtonView().addButton(UserAction.valueOf(_sendExternalRequestButton.getLabel()), _sendExternalRequestButton, FormButtonPlacementEnum.LEFT_PANE);
        getFormButtonView().addButton(UserAction.valueOf(_sendScriptRequestButton.getLabel()), _sendScriptRequestButton, FormButtonPlacementEnum.LEFT_PANE);
        getFormButtonView().addButton(UserAction.valueOf(_exportXSDFileButton.getLabel()), _exportXSDFileButton, FormButtonPlacementEnum.LEFT_PANE);

        if (helpButton != null) {
            getFormUiProcessor().setHelpId("ARGO_WEB_SERVICE_TREE_FORM");
        }
    }

    private CarinaButton createSendScriptRequestButton() {
        _sendScriptRequestButton = PresentationViewHelper.createButton(ArgoPropertyKeys.SEND_SCRIPT_REQUEST, null);
        _sendScriptRequestButton.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                try {
                    // Clears the response node first because the helper's appendResponse callback
                    // concatenates onto it; without this, output from earlier runs would remain.
                    getTreeController().setResponseNodeValue("");
                    ArgoServiceTesterNode selectedNode = (ArgoServiceTesterNode) getTreeController().getTreeWidget().getSelectedNode();
                    // When the request or root node is selected, the text area holds the user's
                    // edits, so it is pushed into the request node, which the calls below read.
                    // With another node selected, the request node keeps its stored value.
                    if (selectedNode != null) {
                        if (selectedNode.isRequestNode() || selectedNode.isRootNode()) {
                            getTreeController().setRequestNodeValue(getWidgetValue(getRequestAreaWidget()));
                        }
                    }
                    // The request is taken from the request node, not the text area, so the sync
                    // step above decides which text is sent.
                    String rawXml = trim(getTreeController().getRequestNodeValue());
                    LOGGER.warn("Executed: Send Script Request Button");

                    _helper.handleRequestAction(rawXml);
                    // Replaces the response node with the helper's request help text, a blank
                    // line, and the responses the helper appended while it ran.
                    updateView(_helper.getRequestHelp() + "\n\n" + getTreeController().getResponseNodeValue());
                    selectResponseNode();
                } catch (Exception ex) {
                    // On any failure, the full stack trace is written into the response node and
                    // that node is selected, so the error is shown where a response would be.
                    updateView(ExceptionUtils.getStackTrace(ex));
                    selectResponseNode();
                }
            }
        });
        return _sendScriptRequestButton;
    }

    private CarinaButton createSendBasicRequestButton() {
        _sendBasicRequestButton = PresentationViewHelper.createButton(ArgoPropertyKeys.SEND_BASIC_REQUEST, null);
        _sendBasicRequestButton.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {

                try {
                    ArgoServiceTesterNode selectedNode = (ArgoServiceTesterNode) getTreeController().getTreeWidget().getSelectedNode();
                    if (selectedNode != null) {
                        if (selectedNode.isRequestNode() || selectedNode.isRootNode()) {
                            getTreeController().setRequestNodeValue(getWidgetValue(getRequestAreaWidget()));
                        }
                    }
                    LOGGER.warn("Executed: Send Basic Request Button");
                    // The same request-node value feeds the basic call; callBasicWebservice also
                    // reformats XML responses before the quote entities are restored here.
                    String rawXml = trim(getTreeController().getRequestNodeValue());
                    String response = callBasicWebservice(rawXml);
                    response = response.replaceAll(QUOTATION,"\"");
                    updateView(response);
                    selectResponseNode();
                } catch (Exception e) {
                    updateView(ExceptionUtils.getStackTrace(e));
                    selectResponseNode();
                }

            }
        });
        return _sendBasicRequestButton;
    }

    private CarinaButton createSendGenericRequestButton() {
        _sendGenericRequestButton = PresentationViewHelper.createButton(ArgoPropertyKeys.SEND_GENERIC_REQUEST, null);
        _sendGenericRequestButton.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {

                try {
                    ArgoServiceTesterNode selectedNode = (ArgoServiceTesterNode) getTreeController().getTreeWidget().getSelectedNode();
                    if (selectedNode != null) {
                        if (selectedNode.isRequestNode() || selectedNode.isRootNode()) {
                            getTreeController().setRequestNodeValue(getWidgetValue(getRequestAreaWidget()));
                        }
                    }
                    LOGGER.warn("Executed: Send Generic Request Button");
                    // The generic call reads the request node itself and sends the user's current
                    // scope coordinates, not the scope text field.
                    GenericInvokeResponseWsType response = callGenericWebservice();
                    // Splits the generic response into status, payload, first query result and
                    // per-severity messages for the separate tree nodes.
                    ResponseHolder responseHolder = extractResponse(response);
                    updateView(responseHolder);
                    // Success selects the status node because generic results go to the status,
                    // payload and result nodes, while failure writes to and selects the response
                    // node.
                    selectStatusNode();
                } catch (Exception e) {
                    updateView(ExceptionUtils.getStackTrace(e));
                    selectResponseNode();
                }

            }
        });
        return _sendGenericRequestButton;
    }

    private void updateView(ResponseHolder inResponseHolder) {
        String status = inResponseHolder.getStatus();
        String payload = inResponseHolder.getPayload();
        String queryResult = inResponseHolder.getQueryResult();
        Map<String, String> errorMessage = inResponseHolder.getErrorMessage();

        getTreeController().setPayloadNodeValue(payload);
        // The status node shows the status line, then the message map's string form on the next
        // line, e.g. "OK (done)" and then "{}" when there are no messages.
        getTreeController().setStatusNodeValue(status + "\n" + errorMessage);
        getTreeController().setResultZeroNodeValue(queryResult);
        // The map itself is also handed to the tree controller, separately from its string form in
        // the status node.
        getTreeController().setErrorMessages(errorMessage);
    }

    private void selectResponseNode(){
        getTreeController().getTreeWidget().setSelectedNode(getTreeController().getResponseNode());
        // Fires the tree's node-select event explicitly after setting the selection, so the tree's
        // selection handlers run just as for a user click.
        getTreeController().getTreeWidget().fireEvent("onTreeNodeSelect",null);
    }

    private void selectStatusNode(){
        getTreeController().getTreeWidget().setSelectedNode(getTreeController().getStatusNode());
        getTreeController().getTreeWidget().fireEvent("onTreeNodeSelect",null);
    }

    private void updateView(String inResponse) {
        // Overwrites the response node rather than appending, unlike the script helper's
        // appendResponse.
        getTreeController().setResponseNodeValue(inResponse);
    }


    private CarinaButton createSendExternalRequestButton() {
        _sendExternalRequestButton = PresentationViewHelper.createButton(ArgoPropertyKeys.SEND_EXTERNAL_REQUEST, null);
        _sendExternalRequestButton.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                LOGGER.warn("Executed: Send External Request Button");

                try {
                    ArgoServiceTesterNode selectedNode = (ArgoServiceTesterNode) getTreeController().getTreeWidget().getSelectedNode();
                    if (selectedNode != null) {
                        if (selectedNode.isRequestNode() || selectedNode.isRootNode()) {
                            getTreeController().setRequestNodeValue(getWidgetValue(getRequestAreaWidget()));
                        }
                    }

                    // The external response is shown as returned, without the XML reformatting or
                    // quote-entity replacement the basic path applies.
                    String response = callExternalWebservice();
                    updateView(response);
                    selectResponseNode();
                } catch (Exception e) {
                    updateView(ExceptionUtils.getStackTrace(e));
                    selectResponseNode();
                }
            }
        });
        return _sendExternalRequestButton;
    }

    private CarinaButton createExportXSDFileButton() {
        _exportXSDFileButton = PresentationViewHelper.createButton(ArgoPropertyKeys.EXPORT_XSD_FILE, null);
        _exportXSDFileButton.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                LOGGER.warn("Executed: Export XSD File Button");
                // One directory-chooser config is built per click and shared by every file
                // transfer in that click.
                Object fcConfig = createFileChooserConfig(ArgoPropertyKeys.WEB_SRVC_ACTION_EXPORT_XSD);
                // Schema names map a tree node label to a comma-separated list of schema file
                // names; nothing happens if the map or the selection is null.
                Map schemaNames = getTreeController().getSchemaNames();
                ITreeNode treeNode = getTreeController().getSelectedNode();
                if (schemaNames != null && treeNode != null) {
                    String treeNodeName = treeNode.getLabel();
                    String schemaNamesAsString = (String) schemaNames.get(treeNodeName);
                    if (schemaNamesAsString != null) {
                        // For example, "a.xsd, b.xsd" splits into two entries, and each is trimmed
                        // and sent to the client as a separate UTF-8 download.
                        String[] schemaNamesArray = schemaNamesAsString.split(",");
                        if (schemaNamesArray.length > 0) {
                            for (String schema : schemaNamesArray) {
                                FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
                                    protected byte[] prepareData() throws IOException {
                                        // The file content is read only when the transfer asks for
                                        // data, using the schema entry captured from this loop
                                        // pass.
                                        return FileUtil.getFileAsStringFromSystem(schema.trim()).getBytes("UTF-8");
                                    }
                                    @Override
                                    protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
                                        LOGGER.warn(" Schema File (" + schema + ") file is downloaded to " + inToClientAbsoluteFilePath + " successfully..");
                                    }
                                }, fcConfig);
                            }

                        }

                        // After the schemas, the current request text is also sent, under the node
                        // label plus "Sample", but only when it is not empty.
                        String requestSampleXmlString = (String) getTreeController().getRequestAreaWidget().getValue();
                        if (requestSampleXmlString != null && ArgoUtils.isNotEmpty(requestSampleXmlString)) {
                            try {
                                final String fileName = treeNodeName + "Sample";
                                FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
                                    protected byte[] prepareData() throws IOException {
                                        return requestSampleXmlString.getBytes("UTF-8");
                                    }
                                    @Override
                                    protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
                                        LOGGER.warn(" File (" + fileName + ") file is downloaded to " + inToClientAbsoluteFilePath + " successfully..");
                                    }
                                }, fcConfig);
                            } catch (Exception inException) {
                                // A failure setting up the sample download is shown to the user as
                                // a request-failure dialog instead of propagating.
                                BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, inException);
                                MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
                            }
                        }
                    } else {
                        // A selected node with no schema entry gets an information dialog naming
                        // the node instead of any download.
                        Object[] messageParams = {treeNode.toString()};
                        OptionDialog.showInformation(ArgoPropertyKeys.SCHEMA_NOT_DEFINED_OR_NOT_EXIST, messageParams, ArgoPropertyKeys.CANNOT_EXPORT_SCHEMA);
                    }
                }
            }
        });
        return _exportXSDFileButton;
    }

    private static Object createFileChooserConfig(PropertyKey inDialogTitle) {
        // The dialog title key is passed to the framework's directory chooser, whose result is
        // treated only as an opaque config object.
        Object fcConfig = FileChooserHelper.getDirChooser(inDialogTitle);
        return fcConfig;
    }

    public static String getApplicationUrl() {
        String url = null;
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        HttpServletRequest request = requestContext.getHttpServletRequest();
        if (request != null) {
            url = request.getRequestURL().substring(0, request.getRequestURL().lastIndexOf("/"));
        }
        return url;
    }

    private void clearView() {
        (getTreeController().getResponseAreaWidget()).setValue("");
        (getTreeController().getPayloadAreaWidget()).setValue("");
        (getTreeController().getQueryResultAreaWidget()).setValue("");
    }

    private void clearValues() {
        getTreeController().setResponseNodeValue(null);
        getTreeController().setPayloadNodeValue(null);
        getTreeController().setStatusNodeValue(null);
        getTreeController().setResultZeroNodeValue(null);
        getTreeController().setErrorMessages(new HashMap());
    }


    // Converts a generic-service response into a ResponseHolder. A null response yields null, and
    // a missing common response leaves status and query result null.
    private ResponseHolder extractResponse(GenericInvokeResponseWsType inResponseWsType) {
        if (inResponseWsType != null) {
            String queryResult = null;
            String status = null;
            ResponseType response = inResponseWsType.getCommonResponse();
            if (response != null) {
                QueryResultType[] queryResultTypes = response.getQueryResults();
                // Only the first query result is kept; a null or empty result array gives null.
                queryResult = (queryResultTypes == null || queryResultTypes.length == 0) ? null : queryResultTypes[0].getResult();
                // Status reads like "OK (Success)": the status code followed by its description in
                // parentheses.
                status = response.getStatus() + " (" + response.getStatusDescription() + ")";
            }
            String payLoad = inResponseWsType.getResponsePayLoad();
            // Without a common response there is no message collector, so the message map comes
            // back empty rather than null.
            MessageCollectorType msgCollector = (response == null) ? null : response.getMessageCollector();
            Map errorMessagesMap = getErrorMessagesAsMap(msgCollector);
            return new ResponseHolder(status, payLoad, queryResult, errorMessagesMap);
        }
        return null;
    }

    // Keyed by severity level; messages that share a severity are joined by new lines. Always
    // returns a map, empty when there are no messages.
    private Map getErrorMessagesAsMap(MessageCollectorType inMsgCollector) {
        Map<String, String> errorMessagesMap = new HashMap<String, String>();
        if (inMsgCollector != null) {
            MessageType[] messages = inMsgCollector.getMessages();
            if (messages != null && messages.length > 0) {
                for (int i = 0; i < messages.length; i++) {
                    MessageType message = messages[i];
                    String msgSeverity = message.getSeverityLevel();
                    String msgText = message.getMessage();
                    String existingText = errorMessagesMap.get(msgSeverity);
                    // Example: messages ("SEVERE","a") then ("SEVERE","b") produce one entry,
                    // "SEVERE" mapped to "a\nb".
                    errorMessagesMap.put(msgSeverity, existingText == null ? msgText : existingText + "\n" + msgText);
                }
            }
        }
        return errorMessagesMap;
    }

    // Immutable carrier for one extracted generic response, read field by field by updateView.
    private class ResponseHolder {

        private String _status;
        private String _payLoad;
        private String _queryResult;
        private Map<String, String> _errorMessage;

        ResponseHolder(String inStatus, String inPayLoad, String inQueryResult, Map<String, String> inErrorMessage) {
            _status = inStatus;
            _payLoad = inPayLoad;
            _queryResult = inQueryResult;
            _errorMessage = inErrorMessage;

        }

        public String getStatus() {
            return _status;
        }

        public String getPayload() {
            return _payLoad;
        }

        public String getQueryResult() {
            return _queryResult;
        }

        public Map<String, String> getErrorMessage() {
            return _errorMessage;
        }
    }

    // Sends the request node's XML to the generic service. With a URL it uses a SOAP port from the
    // generic locator, otherwise ArgoWebServicesFacade built from the current user context.
    private GenericInvokeResponseWsType callGenericWebservice() throws RemoteException, ServiceException, MalformedURLException {
        String url = getUrl(SERVICE_GENERIC);
        String userId = trim(getWidgetValue(getUserIdTextField()));
        String password = trim(getWidgetValue(getPasswordTextField()));
        String xmlRequest = trim(getTreeController().getRequestNodeValue());
        GenericInvokeResponseWsType webServiceResponse = null;
        // hasText treats a whitespace-only URL as absent, so "  " in the field also falls back to
        // the in-process facade.
        if (StringUtils.hasText(url)) {
            ArgoServicePort port = _genericServiceLocator.getArgoServicePort(new URL(url));
            Stub stub = (Stub) port;
            // User id and password from the form are set as the standard JAX-RPC stub username and
            // password properties, which the stub uses for HTTP authentication on each call.
            stub._setProperty(Stub.USERNAME_PROPERTY, userId);
            stub._setProperty(Stub.PASSWORD_PROPERTY, password);
            webServiceResponse = port.genericInvoke(getCurrentScopeCoordinates(), xmlRequest);
        } else {
            final UserContext userContext = FrameworkPresentationUtils.getUserContext();
            IArgoWebService ws = new ArgoWebServicesFacade(userContext);
            webServiceResponse = ws.genericInvoke(getCurrentScopeCoordinates(), xmlRequest);
        }
        return webServiceResponse;
    }

    // Builds the scope argument from the user's current coordinates, read as operator, complex,
    // facility and yard at indexes 0 to 3, so the array must hold at least four entries.
    private ScopeCoordinateIdsWsType getCurrentScopeCoordinates() {
        final UserContext userContext = FrameworkPresentationUtils.getUserContext();
        final Serializable operatorGkey = ContextHelper.getOperatorKey(userContext);
        final String[] scopeCoordinates = getCurrentScopeCoordinateIds(userContext, operatorGkey);
        final ScopeCoordinateIdsWsType scopeCoordinateIdsWsType = new ScopeCoordinateIdsWsType();
        scopeCoordinateIdsWsType.setOperatorId(scopeCoordinates[0]);
        scopeCoordinateIdsWsType.setComplexId(scopeCoordinates[1]);
        scopeCoordinateIdsWsType.setFacilityId(scopeCoordinates[2]);
        scopeCoordinateIdsWsType.setYardId(scopeCoordinates[3]);
        return scopeCoordinateIdsWsType;
    }

    // Returns the basic-service response, re-serialized through XmlUtil when it looks like XML and
    // returned as is otherwise.
    private String callBasicWebservice(@NotNull String inXmlRequest) throws RemoteException, ServiceException, MalformedURLException {
        String url = getUrl(SERVICE_BASIC);
        String userId = trim(getWidgetValue(getUserIdTextField()));
        String password = trim(getWidgetValue(getPasswordTextField()));
        String xmlRequest = trim(inXmlRequest);
        String scope = trim(getWidgetValue(getScopeTextField()));
        String handler = trim(getWidgetValue(getHandlerTextField()));
        // An empty scope field falls back to the user's current scope coordinates, formatted by
        // getScopeCoordinateIdString.
        if (!StringUtils.hasLength(scope)) {
            final UserContext userContext = FrameworkPresentationUtils.getUserContext();
            final Serializable operatorGkey = ContextHelper.getOperatorKey(userContext);
            scope = getScopeCoordinateIdString(getCurrentScopeCoordinateIds(userContext, operatorGkey));
        }
        String webServiceResponse = null;
        if (StringUtils.hasText(url)) {
            ArgobasicServicePort port = _basicServiceLocator.getArgobasicServicePort(new URL(url));
            Stub stub = (Stub) port;
            stub._setProperty(Stub.USERNAME_PROPERTY, userId);
            stub._setProperty(Stub.PASSWORD_PROPERTY, password);
            // A non-empty handler field routes the call to invoke with that handler and a null
            // final argument; otherwise basicInvoke takes just scope and XML. The facade branch
            // below makes the same choice.
            webServiceResponse = StringUtils.hasLength(handler) ? port.invoke(scope, xmlRequest, handler, null) : port.basicInvoke(scope, xmlRequest);
        } else {
            final UserContext userContext = FrameworkPresentationUtils.getUserContext();
            IArgoWebService ws = new ArgoWebServicesFacade(userContext);
            webServiceResponse = StringUtils.hasLength(handler) ? ws.invoke(scope, xmlRequest, handler, null) : ws.basicInvoke(scope, xmlRequest);
        }
        String response = null;
        if (XmlUtil.isXml(webServiceResponse) || XmlUtil.isMaybeXml(webServiceResponse)) {
            // An XML declaration is prepended before parsing so the response is read as UTF-8,
            // then written back out through XmlUtil.toString.
            Document dResponse = XmlUtil.parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + webServiceResponse);
            response = XmlUtil.toString(dResponse, true);
        }
        // Falls back to the raw response when it was not recognized as XML.
        if (response == null) {
            response = webServiceResponse;
        }
        return response;
    }

    private String callExternalWebservice() throws RemoteException, ServiceException, MalformedURLException {
        // Resolves the URL with the basic rewrite, so the URL field is rewritten to the
        // argobasicservice path before the external port is built.
        String url = getUrl(SERVICE_BASIC);
        String userId = trim(getWidgetValue(getUserIdTextField()));
        String password = trim(getWidgetValue(getPasswordTextField()));
        String xmlRequest = trim(getTreeController().getRequestNodeValue());
        String scope = trim(getWidgetValue(getScopeTextField()));

        // The scope falls back to the user's current coordinates exactly as in the basic path; no
        // handler is used here.
        if (!StringUtils.hasLength(scope)) {
            final UserContext userContext = FrameworkPresentationUtils.getUserContext();
            final Serializable operatorGkey = ContextHelper.getOperatorKey(userContext);
            scope = getScopeCoordinateIdString(getCurrentScopeCoordinateIds(userContext, operatorGkey));
        }
        String webServiceResponse = null;
        if (StringUtils.hasText(url)) {
            ServiceSoap port = _externalServiceLocator.getServiceSoap(new URL(url));
            Stub stub = (Stub) port;
            stub._setProperty(Stub.USERNAME_PROPERTY, userId);
            stub._setProperty(Stub.PASSWORD_PROPERTY, password);
            webServiceResponse = port.basicInvoke(scope, xmlRequest);
        } else {
            final UserContext userContext = FrameworkPresentationUtils.getUserContext();
            IArgoWebService ws = new ArgoWebServicesFacade(userContext);
            webServiceResponse = ws.basicInvoke(scope, xmlRequest);
        }
        return webServiceResponse;
    }

    public boolean isExportXsdAllowed() {
        // Returns true when nothing is selected, when the selected label equals the translated
        // request or response node label, or when the node is a leaf. It returns false only for
        // another node that has children.
        ITreeNode selectedNode = getTreeController().getSelectedNode();
        boolean isAllowed = true;
        if (selectedNode != null) {
            if (selectedNode.getLabel().equals(getTranslation(ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE)) || selectedNode.getLabel().equals(getTranslation(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE))) {
                isAllowed = true;
            } else if (!selectedNode.getChildren().isEmpty()) {
                isAllowed = false;
            }
        }
        return isAllowed;
    }


    // Maps the entered URL to the chosen service path. For example, ".../services/argoservice"
    // becomes ".../services/argobasicservice" for BASIC, and a URL already on the target path is
    // left unchanged.
    private String getUrl(String inService) {
        String url = null;
        String urlEntered = getWidgetValue(getUrlTextWidet());
        if (StringUtils.hasLength(urlEntered)) {
            if (SERVICE_BASIC.equals(inService)) {
                url = urlEntered.replace("argoservice", "argobasicservice");
            } else if (SERVICE_GENERIC.equals(inService)) {
                url = urlEntered.replace("argobasicservice", "argoservice");
            }
        }
        // The result is written back into the URL field, so the field shows the endpoint actually
        // used. An empty field yields null, which the callers take as the signal to call
        // in-process.
        getUrlTextWidet().setValue(url);
        return url;
    }

    /**
     * It is used to get the widget value if any.
     * If the value is empty and if the widget = request area widget
     * then retrieve the value from the request node.
     */
    @Nullable
    private String getWidgetValue(ICarinaWidget inWidget) {
        // A null widget yields an empty string instead of a value, and the request-node fallback
        // is tried only when the widget is the request area itself.
        String value = (inWidget != null) ? (String) inWidget.getValue() : "";
        if (!StringUtils.hasLength(value) && inWidget != null && inWidget.equals(getRequestAreaWidget())) {
            value = (String) getTreeController().getRequestNode().getValue();
        }
        return value;
    }

    /**
     * Get Form Widgets
     */

    @Nullable
    public ICarinaWidget getUrlTextWidet() {
        return getFormWidget(ArgoGuiMetafield.ARGOSERVICE_TESTER_U_R_L);
    }

    @Nullable
    public ICarinaWidget getUserIdTextField() {
        return getFormWidget(ArgoGuiMetafield.ARGOSERVICE_TESTER_USER_NAME);
    }

    @Nullable
    public ICarinaWidget getPasswordTextField() {
        return getFormWidget(ArgoGuiMetafield.ARGOSERVICE_TESTER_PASSWORD);
    }

    @Nullable
    public ICarinaWidget getScopeTextField() {
        return getFormWidget(ArgoGuiMetafield.ARGOSERVICE_TESTER_SCOPE);
    }

    @Nullable
    public ICarinaWidget getHandlerTextField() {
        return getFormWidget(ArgoGuiMetafield.ARGOSERVICE_TESTER_HANDLER);
    }

    public CarinaButton getExportXSDFileButton(){ return _exportXSDFileButton; }

    /**
     * Get Panel Controller Methods
     */
    private ArgoServiceTesterNewConfigTreeFormController getTreeController() {
        // Every tree accessor below goes through _panelController, so it must have been found in
        // beforeRender before any of them is called.
        return _panelController.getArgoServiceTesterNewConfigTreeFormController();
    }

    private ICarinaWidget getRequestAreaWidget() {
        return _panelController.getArgoServiceTesterNewConfigTreeFormController().getRequestAreaWidget();
    }

    private ICarinaWidget getResponseAreaWidget() {
        return _panelController.getArgoServiceTesterNewConfigTreeFormController().getResponseAreaWidget();
    }

    private ICarinaWidget getPayloadAreaWidget() {
        return _panelController.getArgoServiceTesterNewConfigTreeFormController().getPayloadAreaWidget();
    }

    private ICarinaWidget getQueryResultAreaWidget() {
        return _panelController.getArgoServiceTesterNewConfigTreeFormController().getQueryResultAreaWidget();
    }

    private String getAreaWidgetValue(ICarinaWidget inWidget) {
        String value = (String) inWidget.getValue();
        return (value == null) ? "" : value;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoserviceTesterNewDetailsFormController.class);
    // Set from the parent command in setPanelController; it is the only route to the tree form
    // controller holding the request and response nodes.
    private ArgoserviceTesterNewPanelController _panelController;
    // Locators are recreated in beforeRender and used by the send methods to build SOAP ports for
    // the entered URL.
    private ArgoServiceLocator _genericServiceLocator;
    private ArgobasicServiceLocator _basicServiceLocator;
    private ServiceLocator _externalServiceLocator;

    // Button references are assigned both inside the create methods and from their return values
    // in addServiceTesterButtons; only the export button is exposed through a getter.
    private CarinaButton _sendScriptRequestButton;
    private CarinaButton _sendBasicRequestButton;
    private CarinaButton _sendGenericRequestButton;
    private CarinaButton _sendExternalRequestButton;
    private CarinaButton _exportXSDFileButton;

    // Script helper created in configureButtonPane; the script button calls its
    // handleRequestAction and getRequestHelp.
    private GroovyXmlScriptHelper _helper;
    private ITreeNode _selectedNode;

    private static final int DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE = 5000000;

}
