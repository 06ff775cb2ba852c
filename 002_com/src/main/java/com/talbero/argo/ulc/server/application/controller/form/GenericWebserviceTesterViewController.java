/*
 * Backs a tester panel that sends XML requests to the Argo web services and shows what comes back.
 * Buttons choose the route: a script helper, the basic service, an external SOAP service or the
 * generic service. Each call goes to a remote SOAP port when the URL field holds text, and
 * otherwise to an in-process facade built from the current user context. Replies are shown in the
 * response text area; generic replies are split into status, payload, query result and a message
 * table. Another button exports the schemas and a sample request for the selected tree node, and
 * tree selection drives which detail pane is shown.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.ulc.server.application.view.component.GenericWebserviceMessageTableModel;
import com.talbero.argo.ulc.server.application.view.form.GenericWebserviceTesterView;
import com.talbero.argo.util.FileUtil;
import com.talbero.argo.util.XmlUtil;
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
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFileChooseHandler;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFileStoreHandler;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeSelectionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaFrame;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.www.services.argobasicservice.ArgobasicServiceLocator;
import com.talbero.www.services.argobasicservice.ArgobasicServicePort;
import com.talbero.www.services.argoservice.ArgoServiceLocator;
import com.talbero.www.services.argoservice.ArgoServicePort;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.TreeSelectionEvent;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.ITreeNode;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.shared.FileChooserConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jetbrains.annotations.NotNull;
import org.springframework.util.StringUtils;

/**
 * Lazy panel controller: preparePanel builds the view, wires the listeners and selects the request
 * node before the panel is used.
 */
public class GenericWebserviceTesterViewController extends AbstractLazyPanelController {

    /**
     * The view is also handed to the inherited _panel field in initComponents, so both refer to
     * the same component.
     */
    private GenericWebserviceTesterView _view;
    /**
     * Locators for the three SOAP endpoints; each is built once per controller and asked for a
     * port bound to the URL of every call.
     */
    private ArgoServiceLocator _genericServiceLocator;
    private ArgobasicServiceLocator _basicServiceLocator;
    private ServiceLocator _externalServiceLocator;
    /**
     * Script helper whose overrides in initComponents send its XML through callBasicWebservice and
     * append its output to the response area.
     */
    private GroovyXmlScriptHelper _helper;

    /**
     * The order matters: addListeners needs the view from initComponents, and the tree listener
     * must be in place before selectNode so that selecting the request node also fills its detail
     * pane.
     */
    @Override
    protected void preparePanel() {
        initComponents();
        addListeners();
        selectNode(ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE);
    }

    /**
     * Creates the locators and the view, then fills the scope field with the current
     * operator/complex/facility/yard ids as a slash-separated string.
     */
    private void initComponents() {
        _genericServiceLocator = new ArgoServiceLocator();
        _basicServiceLocator = new ArgobasicServiceLocator();
        _externalServiceLocator = new ServiceLocator();

        _view = new GenericWebserviceTesterView();
        _panel = _view;

        _view.setScopeTextFieldValue(getScopeCoordinateIdString(getCurrentScopeCoordinateIds()));

        // The helper is an anonymous subclass, so its hooks can reach this controller's view and
        // the basic-service call.
        _helper = new GroovyXmlScriptHelper() {
            @Override
            protected String executeGroovyXml(@NotNull String inCookedXml) {
                // Any failure from the basic service is rethrown unchecked, because the overridden
                // method declares no checked exceptions.
                try {
                    String response = callBasicWebservice(inCookedXml);
                    return response;
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            }

            @Override
            protected void appendResponse(@NotNull String inResponse) {
                // Replies carry escaped quotes as the &quot; entity; they are turned back into
                // plain quotes before display.
                inResponse = inResponse.replaceAll(QUOTATION, "\"");
                _view.getResponseTextArea().append(inResponse);
                _view.getResponseTextArea().setVisible(true);
                selectNode(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE);
            }
        };
    }

    /**
     * Each button listener clears or resets the response area first, so output from an earlier
     * request never mixes with the new one; failures are shown as a stack trace in the response
     * area instead of a dialog.
     */
    private void addListeners() {
        _view.getSendScriptRequestButton().addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                // The response area is emptied and seeded with the helper's help text before the
                // helper runs, so replies appended by appendResponse follow that text.
                selectNode(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE);
                _view.getResponseTextArea().setVisible(true);
                _view.getResponseTextArea().setText("");
                _view.getResponseTextArea().append(_helper.getRequestHelp() + "\n\n");

                String rawXml = trim(_view.getXmlRequestTextArea().getText());
                _helper.handleRequestAction(rawXml);
            }
        });

        _view.getSendBasicRequestButton().addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                // clearView hides the response area through the holder overload;
                // updateView(String) below makes it visible again with the new text.
                clearView();

                try {
                    String rawXml = trim(_view.getXmlRequestTextArea().getText());
                    String response = callBasicWebservice(rawXml);
                    // Same entity-to-quote conversion as appendResponse, applied to the whole
                    // reply before display.
                    response = response.replaceAll(QUOTATION, "\"");
                    updateView(response);
                    selectNode(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE);
                } catch (Exception e) {
                    updateView(ExceptionUtils.getStackTrace(e));
                    selectNode(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE);
                }
            }
        });

        _view.getSendExternalRequestButton().addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                clearView();

                try {
                    // The external route reads the request from the text area itself and shows the
                    // raw reply without XML pretty-printing or quote conversion.
                    String response = callExternalWebservice();
                    updateView(response);
                    selectNode(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE);
                } catch (Exception e) {
                    updateView(ExceptionUtils.getStackTrace(e));
                    selectNode(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE);
                }
            }
        });

        _view.getSendGenericRequestButton().addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                clearView();

                try {
                    GenericInvokeResponseWsType response = callGenericWebservice();
                    ResponseHolder responseHolder = extractResponse(response);
                    // A generic reply is shown in the structured fields, so the status node is
                    // selected on success; on failure the stack trace goes to the text area and
                    // the response node is selected instead.
                    updateView(responseHolder);
                    selectNode(ArgoPropertyKeys.WEB_SRVC_STATUS_NODE);
                } catch (Exception e) {
                    updateView(ExceptionUtils.getStackTrace(e));
                    selectNode(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE);
                }
            }
        });

        _view.getExportXsdButton().addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                try {
                    // The chosen path is treated as a target folder: each schema and the sample
                    // file are written beneath it by name.
                    FileChooserConfig fcConfig = createFileChooserConfig(ArgoPropertyKeys.WEB_SRVC_ACTION_EXPORT_XSD);
                    ClientContext.chooseFile(new AbstractCarinaFileChooseHandler() {
                        @Override
                        protected void safeOnSucess(String inFilePath, String inFileName) {
                            DefaultMutableTreeNode treeNode = _view.getSelectedTreeNode();
                            // The map is keyed by the tree node's display text; its value is a
                            // comma-separated list of schema file names, e.g. "a.xsd,b.xsd" gives
                            // two exported files.
                            Map schemaNames = _view.getSchemaNames();
                            if (schemaNames != null && treeNode != null) {
                                String treeNodeName = treeNode.toString();
                                String schemaNamesAsString = (String) schemaNames.get(treeNodeName);

                                if (schemaNamesAsString != null) {

                                    String[] schemaNamesArray = schemaNamesAsString.split(",");

                                    for (int i = 0; i < schemaNamesArray.length; i++) {
                                        storeSchemaFile(schemaNamesArray[i], inFilePath);
                                    }
                                    //Exporting sample xml per node
                                    storeSampleXmlFile(treeNodeName, inFilePath);

                                } else {
                                    // A node with no entry in the map gets an information dialog
                                    // naming the node, and nothing is written.
                                    Object[] messageParams = {treeNode.toString()};
                                    OptionDialog.showInformation(
                                            ArgoPropertyKeys.SCHEMA_NOT_DEFINED_OR_NOT_EXIST, messageParams,
                                            ArgoPropertyKeys.CANNOT_EXPORT_SCHEMA);
                                }
                            }
                        }
                    }, fcConfig, ControllerHelper.getMainFrame());
                } catch (Exception e) {
                    updateView(ExceptionUtils.getStackTrace(e));
                    selectNode(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE);
                }
            }
        });

        _view.getTree().addTreeSelectionListener(new AbstractCarinaTreeSelectionListener() {
            @Override
            public void safeValueChanged(TreeSelectionEvent inEvent) {
                handleNodeSelection();
            }
        });
    }

    /**
     * Writes the current request text to <folder>/<node>Sample.xml, e.g. node "Foo" under "/tmp"
     * gives "/tmp/FooSample.xml"; an empty request area writes nothing.
     */
    private void storeSampleXmlFile(String inNodeName, String inFilePath) {
        ULCTextArea requestTextArea = _view.getXmlRequestTextArea();
        if (requestTextArea != null && ArgoUtils.isNotEmpty(requestTextArea.getText())) {
            final String requestSampleXmlString = _view.getXmlRequestTextArea().getText();
            String sampleXmlFilePath = inFilePath + File.separator + inNodeName + "Sample.xml";
            storeFile(requestSampleXmlString, sampleXmlFilePath);
        }
    }

    /**
     * Sends a string to the client as a file at the given path; empty input is skipped, and an
     * exception while starting the transfer is shown as an application-error dialog.
     */
    private void storeFile(String inString, String inFilePath) {
        if (ArgoUtils.isNotEmpty(inString)) {
            try {
                ClientContext.storeFile(new AbstractCarinaFileStoreHandler() {
                    @Override
                    public void prepareFile(OutputStream inData) throws IOException {
                        // Called by the store handler with the stream to write to; the content is
                        // the string captured from the enclosing call.
                        FileUtil.writeFile(inData, inString);
                    }

                    @Override
                    protected void safeOnSucess(String inFilePath, String inFileName) {
                        LOGGER.warn(" File (" + inFileName + ") file is downloaded to " + inFilePath + " successfully..");
                    }

                    @Override
                    protected void safeOnFailure(int inReason, String inDescription) {

                    }
                }, inFilePath);
            } catch (Exception inException) {
                BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, inException);
                MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
                        FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
            }
        }
    }

    /**
     * Reads the schema by name from the server side and stores it on the client under the chosen
     * folder with the same file name.
     */
    private void storeSchemaFile(String inSchemaName, String inFilePath) {
        LOGGER.warn("Schema Name is : " + inSchemaName);

        if (ArgoUtils.isNotEmpty(inSchemaName)) {
            // Read before the handler is built so the handler only writes a string it already
            // holds.
            final String schemaAsString = FileUtil.getFileAsStringFromSystem(inSchemaName);
            String clientFilePath = inFilePath + File.separator + inSchemaName;

            try {
                ClientContext.storeFile(new AbstractCarinaFileStoreHandler() {
                    @Override
                    public void prepareFile(OutputStream inData) throws IOException {
                        FileUtil.writeFile(inData, schemaAsString);
                    }

                    @Override
                    protected void safeOnSucess(String inFilePath, String inFileName) {
                        LOGGER.warn(" Schema File (" + inSchemaName + ") file is downloaded to " + inFilePath + " successfully..");
                    }

                    @Override
                    protected void safeOnFailure(int inReason, String inDescription) {
                    }
                }, clientFilePath);
            } catch (Exception inException) {
                BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, inException);
                MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
                        FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
            }
        }
    }

    /**
     * Shows a structured generic reply and hides the plain response text area, which the string
     * overload shows again.
     */
    private void updateView(ResponseHolder inResponseHolder) {
        _view.addMessageTable(inResponseHolder.getTableModel());
        _view.setStatus(inResponseHolder.getStatus());
        _view.setPayload(inResponseHolder.getPayLoad());
        _view.setQueryResult(inResponseHolder.getQueryResult());
        _view.getResponseTextArea().setVisible(false);
    }

    private void updateView(String inResponse) {
        _view.getResponseTextArea().setText(inResponse);
        _view.getResponseTextArea().setVisible(true);
    }

    /**
     * Uses the empty holder, so status, payload and query result are cleared and an empty message
     * table is installed.
     */
    private void clearView() {
        updateView(NULL_RESPONSE);
    }

    /**
     * Acts only when something is selected; the last component of the selection path is the node
     * whose detail pane gets shown under its display name.
     */
    private void handleNodeSelection() {
        if (_view.getTree().getSelectionCount() > 0) {
            TreePath path = _view.getTree().getSelectionPath();
            boolean nodeIsSelected = path != null && path.getPathCount() > 0;
            Object node = nodeIsSelected ? path.getLastPathComponent() : null;
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;

            if (treeNode != null) {
                String selectedNodeName = treeNode.toString();
                ULCComponent detailPane = _view.getDetailPane(treeNode);

                //If Requests or Reponses nodes that are selected, export schema button should not be enabled
                _view.getExportXsdButton().setEnabled(isExportXsdAllowed());

                _view.setDetailPane(detailPane, selectedNodeName);
            }
        }
    }

    /**
     * Export is disabled when the selected node is a child of the request or response node, since
     * those entries are samples rather than schema-backed services.
     */
    private boolean isExportXsdAllowed() {
        DefaultMutableTreeNode selectedNode = _view.getSelectedTreeNode();
        boolean isAllowed = true;

        if (selectedNode != null) {
            if (_view.checkNodeSelected(ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE, (DefaultMutableTreeNode) selectedNode.getParent())
                    || _view.checkNodeSelected(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE, (DefaultMutableTreeNode) selectedNode.getParent())) {
                isAllowed = false;
            }
        } else if (_view.checkNodeSelected(ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE, selectedNode)
                || _view.checkNodeSelected(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE, selectedNode)) {
            isAllowed = false;
        }

        return isAllowed;
    }

    /**
     * Looks the key up in the tree model and selects the matching node; an unknown key leaves the
     * selection unchanged. Setting the selection path fires the tree listener, which updates the
     * detail pane.
     */
    private void selectNode(PropertyKey inNode) {
        ITreeNode iNode = _view.getNode(_view.getTree().getModel(), inNode);
        DefaultMutableTreeNode node = iNode == null ? null : (DefaultMutableTreeNode) iNode;
        if (node != null) {
            _view.getTree().setSelectionPath(new TreePath(node.getPath()));
        }
    }

    /**
     * Wraps the four ids from getCurrentScopeCoordinateIds in the web-service type; the index
     * order operator, complex, facility, yard must match that method.
     */
    private ScopeCoordinateIdsWsType getCurrentScopeCoordinates() {
        String[] scopeCoordinates = getCurrentScopeCoordinateIds();
        ScopeCoordinateIdsWsType scopeCoordinateIdsWsType = new ScopeCoordinateIdsWsType();
        scopeCoordinateIdsWsType.setOperatorId(scopeCoordinates[0]);
        scopeCoordinateIdsWsType.setComplexId(scopeCoordinates[1]);
        scopeCoordinateIdsWsType.setFacilityId(scopeCoordinates[2]);
        scopeCoordinateIdsWsType.setYardId(scopeCoordinates[3]);

        return scopeCoordinateIdsWsType;
    }

    /**
     * Joins the four ids with '/' and turns nulls into empty text so the string always has three
     * slashes, e.g. {"OP","CPX",null,"Y"} gives "OP/CPX//Y".
     */
    private String getScopeCoordinateIdString(String[] inScopeCoordinates) {
        StringBuilder scopeCoordinatesStr = new StringBuilder();
        scopeCoordinatesStr.append(
                inScopeCoordinates[0] != null ? inScopeCoordinates[0] : "");
        scopeCoordinatesStr.append('/').append(inScopeCoordinates[1] != null ? inScopeCoordinates[1] : "");
        scopeCoordinatesStr.append('/').append(inScopeCoordinates[2] != null ? inScopeCoordinates[2] : "");
        scopeCoordinatesStr.append('/').append(inScopeCoordinates[3] != null ? inScopeCoordinates[3] : "");
        return scopeCoordinatesStr.toString();
    }

    /**
     * Resolves the ids of the user's current operator, complex, facility and yard from their
     * context keys; entries can be null when a level has no value.
     */
    private String[] getCurrentScopeCoordinateIds() {
        String[] scopeCoordinates = new String[4];
        UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
        scopeCoordinates[0] =
                (String) ViewHelper.getEntityFieldValue("Operator", ContextHelper.getOperatorKey(userContext),
                        ArgoField.OPR_ID);
        scopeCoordinates[1] = (String) ViewHelper.getEntityFieldValue(
                "Complex", ContextHelper.getComplexKey(userContext), ArgoField.CPX_ID);
        scopeCoordinates[2] = (String) ViewHelper.getEntityFieldValue(
                "Facility", ContextHelper.getFacilityKey(userContext), ArgoField.FCY_ID);
        scopeCoordinates[3] = (String) ViewHelper.getEntityFieldValue(
                "Yard", ContextHelper.getYardKey(userContext), ArgoField.YRD_ID);
        return scopeCoordinates;

    }

    /**
     * Remote path: a port is bound to the rewritten URL and the user id and password are set as
     * the stub's basic-auth properties. Local path: the facade runs as the current user and the
     * typed credentials are not used.
     */
    private GenericInvokeResponseWsType callGenericWebservice()
            throws RemoteException, ServiceException, MalformedURLException {
        String url = getUrl(SERVICE_GENERIC);
        String userId = trim(_view.getUserIdTextField().getText());
        String password = trim((_view.getPasswordTextField().getText()));
        String xmlRequest = trim((_view.getXmlRequestTextArea().getText()));
        
        GenericInvokeResponseWsType webServiceResponse;
        if (StringUtils.hasText(url)) {
            ArgoServicePort port = _genericServiceLocator.getArgoServicePort(new URL(url));
            Stub stub = (Stub) port;

            stub._setProperty(Stub.USERNAME_PROPERTY, userId);
            stub._setProperty(Stub.PASSWORD_PROPERTY, password);

            // The scope sent is always the user's current scope, not the text in the scope field.
            webServiceResponse = port.genericInvoke(getCurrentScopeCoordinates(), xmlRequest);
        } else {
            UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
            IArgoWebService ws = new ArgoWebServicesFacade(userContext);
            webServiceResponse = ws.genericInvoke(getCurrentScopeCoordinates(), xmlRequest);
        }

        return webServiceResponse;
    }

    /**
     * Shared by the basic button and the script helper; an empty scope field falls back to the
     * current user's scope string.
     */
    private String callBasicWebservice(@NotNull String inXmlRequest)
            throws RemoteException, ServiceException, MalformedURLException {
        String url = getUrl(SERVICE_BASIC);
        String userId = trim(_view.getUserIdTextField().getText());
        String password = trim((_view.getPasswordTextField().getText()));
        String xmlRequest = trim(inXmlRequest);
        String scope = trim((String) _view.getScopeTextField().getValue());
        String handler = trim((String) _view.getHandlerTextField().getValue());
        // No locale is passed, so the handler-based invoke always receives null for it.
        String locale = null;

        if (!StringUtils.hasLength(scope)) {
            scope = getScopeCoordinateIdString(getCurrentScopeCoordinateIds());
        }

        String webServiceResponse;
        if (StringUtils.hasText(url)) {
            ArgobasicServicePort port = _basicServiceLocator.getArgobasicServicePort(new URL(url));
            Stub stub = (Stub) port;

            stub._setProperty(Stub.USERNAME_PROPERTY, userId);
            stub._setProperty(Stub.PASSWORD_PROPERTY, password);

            // With a handler given, call 'invoke'; otherwise fall back to 'basicInvoke'.
            webServiceResponse = StringUtils.hasLength(handler) ? port.invoke(scope, xmlRequest, handler, locale) :
                    port.basicInvoke(scope, xmlRequest);
        } else {
            UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
            IArgoWebService ws = new ArgoWebServicesFacade(userContext);
            webServiceResponse = StringUtils.hasLength(handler) ? ws.invoke(scope, xmlRequest, handler, locale) :
                    ws.basicInvoke(scope, xmlRequest);
        }

        String response = null;
        // Replies that look like XML are parsed with a UTF-8 declaration prefixed and printed
        // again with formatting; when no formatted text is produced, the raw reply is returned as
        // is.
        if (XmlUtil.isXml(webServiceResponse) || XmlUtil.isMaybeXml(webServiceResponse)) {
            Document dResponse = XmlUtil.parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + webServiceResponse);
            response = XmlUtil.toString(dResponse, true);
        }
        if (response == null) {
            response = webServiceResponse;
        }

        return response;
    }

    /**
     * Uses the basic-service URL rewrite but talks to the external SOAP port; with no URL it falls
     * back to the local facade's basicInvoke.
     */
    private String callExternalWebservice()
            throws RemoteException, ServiceException, MalformedURLException {
        String url = getUrl(SERVICE_BASIC);
        String userId = trim(_view.getUserIdTextField().getText());
        String password = trim((_view.getPasswordTextField().getText()));
        String xmlRequest = trim((_view.getXmlRequestTextArea().getText()));
        String scope = trim((String) _view.getScopeTextField().getValue());

        if (!StringUtils.hasLength(scope)) {
            scope = getScopeCoordinateIdString(getCurrentScopeCoordinateIds());
        }

        String webServiceResponse;
        if (StringUtils.hasText(url)) {
            ServiceSoap port = _externalServiceLocator.getServiceSoap(new URL(url));
            Stub stub = (Stub) port;
            stub._setProperty(Stub.USERNAME_PROPERTY, userId);
            stub._setProperty(Stub.PASSWORD_PROPERTY, password);
            webServiceResponse = port.basicInvoke(scope, xmlRequest);
        } else {
            UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
            IArgoWebService ws = new ArgoWebServicesFacade(userContext);
            webServiceResponse = ws.basicInvoke(scope, xmlRequest);
        }

        return webServiceResponse;
    }

    /**
     * Rewrites the entered URL so its path names the requested service, e.g. ".../argoservice" for
     * BASIC becomes ".../argobasicservice". A URL already naming that service contains no match
     * and stays the same.
     */
    private String getUrl(String inService) {
        String url = null;
        String urlEntered = _view.getUrlTextField().getText();
        if (StringUtils.hasLength(urlEntered)) {
            if (SERVICE_BASIC.equals(inService)) {
                url = urlEntered.replace("argoservice", "argobasicservice");
            } else if (SERVICE_GENERIC.equals(inService)) {
                url = urlEntered.replace("argobasicservice", "argoservice");
            }
        }
        // The result is written back to the field, so the user sees the URL actually called; an
        // empty field yields null and sends callers to the local facade.
        _view.getUrlTextField().setText(url);

        return url;
    }

    /**
     * Flattens a generic reply into a ResponseHolder; a null reply yields the shared empty holder.
     */
    private ResponseHolder extractResponse(GenericInvokeResponseWsType inResponseWsType) {
        if (inResponseWsType != null) {
            String queryResult = null;
            String status = null;
            GenericWebserviceMessageTableModel tableModel = new GenericWebserviceMessageTableModel();

            ResponseType response = inResponseWsType.getCommonResponse();
            if (response != null) {
                QueryResultType[] queryResultTypes = response.getQueryResults();
                // Only the first query result is shown; an empty or missing array leaves it null.
                queryResult = queryResultTypes != null && queryResultTypes.length != 0 ?
                        queryResultTypes[0].getResult() : null;
                // Status is shown as "status (description)", e.g. "OK (done)".
                status = response.getStatus() + " (" + response.getStatusDescription() + ")";
            }

            String payLoad = inResponseWsType.getResponsePayLoad();
            // Without a common response there is no message collector, and the table model stays
            // empty.
            MessageCollectorType msgCollector = response == null ? null : response.getMessageCollector();
            populateTableModel(msgCollector, tableModel);
            return new ResponseHolder(status, payLoad, queryResult, tableModel);
        }
        return NULL_RESPONSE;
    }

    /**
     * Fills the table model with a flat array in row order, two values per message: severity, then
     * text. For three messages and two columns the array is {sev0,msg0,sev1,msg1,sev2,msg2}.
     */
    private void populateTableModel(MessageCollectorType inMsgCollector,
                                    GenericWebserviceMessageTableModel inTableModel) {
        if (inMsgCollector != null) {
            MessageType[] messages = inMsgCollector.getMessages();
            if (messages != null) {
                // The array length comes from the model's column count, while the loop writes two
                // entries per message.
                String[] statusMessageTableData = new String[messages.length * inTableModel.getColumnCount()];
                int index = 0;
                for (int i = 0; i < messages.length; i++) {
                    statusMessageTableData[index++] = messages[i].getSeverityLevel();
                    statusMessageTableData[index++] = messages[i].getMessage();
                }
                inTableModel.populateData(statusMessageTableData);
            }
        }
    }

    /**
     * Maps null to "", so callers can test and send the result without null checks.
     */
    private String trim(String inText) {
        return inText != null ? inText.trim() : "";
    }

    private static FileChooserConfig createFileChooserConfig(PropertyKey inDialogTitle) {
        FileChooserConfig fc = new FileChooserConfig();
        fc.setDialogTitle(ViewHelper.getTranslation(inDialogTitle));
        fc.setFileSelectionMode(1);
        return fc;
    }


    private static ULCCarinaFrame getParentWind() {
        return ControllerHelper.getMainFrame();
    }

    /**
     * Carries one structured generic reply from extractResponse to updateView; its fields are set
     * only in the constructor.
     */
    private static class ResponseHolder {
        private String _status;
        private String _payLoad;
        private String _queryResult;
        private GenericWebserviceMessageTableModel _tableModel;

        ResponseHolder(String inStatus, String inPayLoad, String inQueryResult,
                       GenericWebserviceMessageTableModel inTableModel) {
            _status = inStatus;
            _payLoad = inPayLoad;
            _queryResult = inQueryResult;
            _tableModel = inTableModel;
        }

        GenericWebserviceMessageTableModel getTableModel() {
            return _tableModel;
        }

        String getStatus() {
            return _status;
        }

        String getPayLoad() {
            return _payLoad;
        }

        String getQueryResult() {
            return _queryResult;
        }
    }

    /**
     * Shared empty reply used to clear the view and for a null generic response.
     */
    private static final ResponseHolder NULL_RESPONSE = new ResponseHolder(
            null, null, null, new GenericWebserviceMessageTableModel());
    /**
     * Tags passed to getUrl to select which service name the URL is rewritten to.
     */
    private static final String SERVICE_GENERIC = "GENERIC";
    private static final String SERVICE_BASIC = "BASIC";
    private static final Logger LOGGER = Logger.getLogger(GenericWebserviceTesterViewController.class);
    /**
     * HTML entity for a double quote, replaced with a plain quote in basic and script replies
     * before display.
     */
    private static final String QUOTATION = "&quot;";
}
