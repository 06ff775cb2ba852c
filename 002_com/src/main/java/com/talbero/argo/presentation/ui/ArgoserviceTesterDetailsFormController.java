/*
 * Lets a user send XML requests from a tester panel to an internal web service in basic, generic
 * or external form, or through a script helper, and export the schemas and sample request of the
 * selected tree node. beforeRender must run first: it finds the parent panel's tree controller,
 * which every button action reads the request from and writes results into, and creates the three
 * service locators. configureButtonPane then builds the script helper and the buttons, and
 * afterValuesAssigned fills in the default URL, user id and scope. Each call goes to a remote SOAP
 * port when the URL field has text and to an in-process facade when it is empty.
 */
package com.talbero.argo.presentation.ui;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.presentation.IArgoServiceTesterDetailsHelper;
import com.talbero.argo.presentation.annotation.RemoveButton;
import com.talbero.argo.presentation.controller.ArgoDefaultButtonProcessorFormController;
import com.talbero.argo.presentation.ui.panel.ArgoserviceTesterPanelController;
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
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.www.services.argobasicservice.ArgobasicServiceLocator;
import com.talbero.www.services.argobasicservice.ArgobasicServicePort;
import com.talbero.www.services.argoservice.ArgoServiceLocator;
import com.talbero.www.services.argoservice.ArgoServicePort;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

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
 * Form controller for the service tester details; it implements the helper interface so other
 * parts of the panel can reach its URL, user, password, scope and handler widgets and its export
 * button.
 */
@RemoveButton({"CANCEL", "EXECUTE"})
public class ArgoserviceTesterDetailsFormController extends ArgoDefaultButtonProcessorFormController implements IArgoServiceTesterDetailsHelper {

	// Servlet path appended to the application URL for the default endpoint; getUrl rewrites it to
	// the basic-service path for basic and external calls.
	private static final String ARGO_SERVICE_URL = "/services/argoservice";

	// Key passed to getUrl to force the endpoint path back to the generic service.
	private static final String SERVICE_GENERIC = "GENERIC";

	// Key passed to getUrl to rewrite the endpoint path to the basic service.
	private static final String SERVICE_BASIC = "BASIC";

	// Escaped quote entity found in service responses; every response shown to the user has it
	// turned back into a plain double quote.
	private static final String QUOTATION = "&quot;";

	@Override
	public void beforeRender() {
		// The superclass runs first; the panel controller is then looked up because every later
		// helper goes through it to the tree controller.
		super.beforeRender();
		setPanelController();
		// New locators are created on each render, so no port or stub outlives one rendering of
		// the form.
		_genericServiceLocator = new ArgoServiceLocator();
		_basicServiceLocator = new ArgobasicServiceLocator();
		_externalServiceLocator = new ServiceLocator();
	}

	/**
	 * Fetches Request, Response, Payload and Status area controllers from parent panel
	 */
	private void setPanelController() {
		// The parent command carries the panel controller under the "controller" attribute; if
		// either is absent the field keeps its previous value.
		VariformUiCommand command = (VariformUiCommand) getAttribute("parent");
		if (command != null && command.getAttribute("controller") != null) {
			_panelController = (ArgoserviceTesterPanelController)command.getAttribute("controller");
		}
	}

	/**
	 *	Add Service and other testing buttons
	 */
	@Override
	protected void configureButtonPane() {
		// The helper is built before super.configureButtonPane so it exists before any button can
		// fire; its two overrides tie script execution to the basic service and its output to the
		// response area.
		_helper = new GroovyXmlScriptHelper() {
			@Override
			protected String executeGroovyXml(@NotNull String inCookedXml) {
				try {
					String response = callBasicWebservice(inCookedXml);
					response = response.replaceAll(QUOTATION, "\"");
					return response;
				} catch (Exception ex) {
					// Checked remote and URL exceptions are wrapped unchecked so they can leave an
					// override whose signature declares none.
					throw new IllegalStateException(ex);
				}
			}


			@Override
			protected void appendResponse(@NotNull String inResponse) {
				inResponse = inResponse.replaceAll(QUOTATION, "\"");
				// Text is appended to what the response area currently shows, which the script
				// button preloads with help text, so repeated outputs pile up below it rather than
				// replacing it.
				getTreeController().setResponseNodeValue((String) getTreeController().getResponseAreaWidget().getValue() + inResponse);
				getResponseAreaWidget().setVisible(true);
				getTreeController().getTreeWidget().setSelectedNode(getTreeController().getResponseNode());
			}
		};
		// The tester buttons are added after the inherited button pane exists, since the help
		// button lookup and addButton both depend on it.
		super.configureButtonPane();
		addServiceTesterButtons();
    }

	/**
	 * Set the service URL default in the form, constructed from the current application
	 * url and the known servlet mapping of the Argo Service, and fill in the user id and scope.
	 */
	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();

		// Example: a request URL ending in "/app/main" gives an application URL ending in "/app",
		// so the default becomes "/app/services/argoservice"; with no servlet request the field is
		// set to null.
		String defaultUrl = getApplicationUrl() != null ? (getApplicationUrl() + ARGO_SERVICE_URL) : null;
		// requireNonNull makes a form without the URL widget fail here instead of silently
		// skipping the default.
		Objects.requireNonNull(getUrlTextWidet()).setValue(defaultUrl);

		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		Serializable iOperatorKey = ContextHelper.getOperatorKey(userContext);
        Objects.requireNonNull(getUserIdTextField()).setValue(userContext.getUserId());
		// The scope field starts with the signed-in user's current scope coordinates, the same
		// value basic calls fall back to when the field is cleared.
		Objects.requireNonNull(getScopeTextField()).setValue(getScopeCoordinateIdString(getCurrentScopeCoordinateIds(userContext, iOperatorKey)));
	}

	/**
	 * This keys off the Help button to show it's present
	 */
	private void addServiceTesterButtons() {

		// The help button is only a presence check: the help id is switched only when the
		// inherited pane has one.
		CarinaButton helpButton = getFormButtonView().getButton(FrameworkUserActions.HELP);

		_sendScriptRequestButton = createSendScriptRequestButton();
 		_sendBasicRequestButton = createSendBasicRequestButton();
        _sendGenericRequestButton = createSendGenericRequestButton();
		_sendExternalRequestButton = createSendExternalRequestButton();
		_exportXSDFileButton = createExportXSDFileButton();

		// Each button's label doubles as the name of its user action; requireNonNull rejects a
		// label that maps to no action. Buttons are added in this order, not in creation order.
		getFormButtonView().addButton(Objects.requireNonNull(UserAction.valueOf(_sendBasicRequestButton.getLabel())), _sendBasicRequestButton, FormButtonPlacementEnum.LEFT_PANE);
		getFormButtonView().addButton(Objects.requireNonNull(UserAction.valueOf(_sendGenericRequestButton.getLabel())), _sendGenericRequestButton, FormButtonPlacementEnum.LEFT_PANE);
		getFormButtonView().addButton(Objects.requireNonNull(UserAction.valueOf(_sendExternalRequestButton.getLabel())), _sendExternalRequestButton, FormButtonPlacementEnum.LEFT_PANE);
		getFormButtonView().addButton(Objects.requireNonNull(UserAction.valueOf(_sendScriptRequestButton.getLabel())), _sendScriptRequestButton, FormButtonPlacementEnum.LEFT_PANE);
		getFormButtonView().addButton(Objects.requireNonNull(UserAction.valueOf(_exportXSDFileButton.getLabel())), _exportXSDFileButton, FormButtonPlacementEnum.LEFT_PANE);

		//Override the help Id to the one used for the Argo Service Tester detail panel
		if (helpButton != null) {
			getFormUiProcessor().setHelpId("ARGO_WEB_SERVICE_TREE_FORM");
		}
	}

	/**
	* createSendScriptRequestButton
	 * Action for the "Send Script request" button.
	 *
	 * Get the request groovy exec and do what it says
	 */
	private CarinaButton createSendScriptRequestButton() {
		// Like the other create methods this assigns the field and returns the same button, so the
		// caller's reassignment is harmless.
		_sendScriptRequestButton = PresentationViewHelper.createButton(ArgoPropertyKeys.SEND_SCRIPT_REQUEST, null);
		_sendScriptRequestButton.addListener(new AbstractCarinaEventListener() {
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				// Unlike the other send buttons, node values are cleared before the edited request
				// text is saved back to the request node.
				clearValues();
				// If the user edited the request while its node was selected, the text is stored
				// in the node first so it is not lost when selection moves to the response node.
				if (getTreeController().getTreeWidget().getSelectedNode().equals(getTreeController().getRequestNode())) {
					getTreeController().setRequestNodeValue(getWidgetValue(getRequestAreaWidget()));
				}
				getTreeController().getTreeWidget().setSelectedNode(getTreeController().getResponseNode());
				getResponseAreaWidget().setVisible(true);
				getResponseAreaWidget().setValue("");
				LOGGER.warn("Executed: Send Script Request Button");
				// The response area starts with the helper's request help and a blank line;
				// appendResponse adds output beneath it.
				getResponseAreaWidget().setValue(_helper.getRequestHelp() + "\n\n");
				String rawXml = trim(getWidgetValue(getRequestAreaWidget()));
				// The trimmed request text is handed to the helper built in configureButtonPane.
				_helper.handleRequestAction(rawXml);

				selectResponseNode();
			}
		});
		return _sendScriptRequestButton;
	}

	/**
	 * createSendBasicRequestButton
	 * Action for the "Send Basic Request" button
	 */
	private CarinaButton createSendBasicRequestButton() {
		_sendBasicRequestButton = PresentationViewHelper.createButton(ArgoPropertyKeys.SEND_BASIC_REQUEST, null);
        _sendBasicRequestButton.addListener(new AbstractCarinaEventListener() {
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				try {
					// Order matters: save the edited request, clear the node values and the
					// visible areas, then send, so stale results never mix with the new response.
					if (getTreeController().getTreeWidget().getSelectedNode().equals(getTreeController().getRequestNode()) ) {
						getTreeController().setRequestNodeValue(getWidgetValue(getRequestAreaWidget()));
					}
					clearValues();
					clearView();
					LOGGER.warn("Executed: Send Basic Request Button");
					String rawXml = trim(getWidgetValue(getRequestAreaWidget()));
					String response = callBasicWebservice(rawXml);
					response = response.replaceAll(QUOTATION, "\"");
					updateView(response);

					// sets action to the response node
					selectResponseNode();

                } catch (Exception e) {
					// Any failure, remote or parsing, is shown as a full stack trace in the
					// response node instead of escaping the listener.
					updateView(ExceptionUtils.getStackTrace(e));
					selectResponseNode();
                }
            }
        });
		return _sendBasicRequestButton;
	}

	/**
	 * createSendGenericRequestButton
	 * Send Generic Request button
	 */
	private CarinaButton createSendGenericRequestButton() {
        _sendGenericRequestButton = PresentationViewHelper.createButton(ArgoPropertyKeys.SEND_GENERIC_REQUEST, null);
        _sendGenericRequestButton.addListener(new AbstractCarinaEventListener() {
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                try {
					if (getTreeController().getTreeWidget().getSelectedNode().equals(getTreeController().getRequestNode())) {
						getTreeController().setRequestNodeValue(getWidgetValue(getRequestAreaWidget()));
					}
					clearValues();
					clearView();
					LOGGER.warn("Executed: Send Generic Request Button");
                    // The typed response is split into status, payload, first query result and
                    // error messages before display.
                    GenericInvokeResponseWsType response = callGenericWebservice();
                    ResponseHolder responseHolder = extractResponse(response);
                    updateView(responseHolder);

					// sets action to the status node -- for the error messages
					selectStatusNode();
					getTreeController().addAndRemoveFieldUsage(ArgoGuiMetafield.ARGO_SERVICE_TESTER_ERROR_DETAILS_TABLE_KEY);
                } catch (Exception e) {
					updateView(ExceptionUtils.getStackTrace(e));
					selectResponseNode();
                }
            }
        });
		return _sendGenericRequestButton;
	}

	// Fills the payload, status and first-result nodes and the error table; the status node shows
	// the status with the error map on the next line, for example "OK (done)" followed by
	// "{WARNING=low stock}".
	private void updateView(ResponseHolder inResponseHolder) {
		String status = inResponseHolder.getStatus();
		String payload = inResponseHolder.getPayload();
		String queryResult = inResponseHolder.getQueryResult();
		Map<String, String> errorMessage = inResponseHolder.getErrorMessage();
		getTreeController().setPayloadNodeValue(payload);
		getTreeController().setStatusNodeValue(status + "\n" + errorMessage);
		getTreeController().setResultZeroNodeValue(queryResult);
		getTreeController().setErrorMessages(errorMessage);
	}

	// Unlike selectStatusNode, this also fires the tree's node-select event so listeners on that
	// event run for the response node.
	private void selectResponseNode() {
		// sets action to the response node
		getTreeController().getTreeWidget().setSelectedNode(getTreeController().getResponseNode());
		getTreeController().getTreeWidget().fireEvent("onTreeNodeSelect", null);
	}

	private void selectStatusNode() {
		// sets action to the status node
		getTreeController().getTreeWidget().setSelectedNode(getTreeController().getStatusNode());
	}

	/**
	 * updateView
	 * @param inResponse
	 */
	private void updateView(String inResponse) {
		getTreeController().setResponseNodeValue(inResponse);
	}

	/**
	 * createSendExternalRequestButton
	 * Send External Request button
	 */
	private CarinaButton createSendExternalRequestButton() {
        _sendExternalRequestButton = PresentationViewHelper.createButton(ArgoPropertyKeys.SEND_EXTERNAL_REQUEST, null);
        _sendExternalRequestButton.addListener(new AbstractCarinaEventListener() {
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				// Saving and clearing happen outside the try, so only the service call and display
				// report failures as a stack trace.
				if (getTreeController().getTreeWidget().getSelectedNode().equals(getTreeController().getRequestNode())) {
					getTreeController().setRequestNodeValue(getWidgetValue(getRequestAreaWidget()));
				}
				clearValues();
				clearView();
				LOGGER.warn("Executed: Send External Request Button");
                try {
                    String response = callExternalWebservice();
                    updateView(response);

					// sets action to the payload area (response area)
					selectResponseNode();
                } catch (Exception e) {
					updateView(ExceptionUtils.getStackTrace(e));
					selectResponseNode();
                }
            }
        });
		return _sendExternalRequestButton;
	}

	/**
	 * createExportXSDFileButton
	 * Export XSD File button
	 */
	private CarinaButton createExportXSDFileButton() {
		_exportXSDFileButton = PresentationViewHelper.createButton(ArgoPropertyKeys.EXPORT_XSD_FILE, null);
		_exportXSDFileButton.addListener(new AbstractCarinaEventListener() {
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				LOGGER.warn("Executed: Export XSD File Button");
				// For the selected node, every schema listed for its label is offered as a
				// download, then the current request text as "<label>Sample"; with no schema map
				// or no selection the button does nothing.
				Object fcConfig = null;
				final Map schemaNames = getTreeController().getSchemaNames();
				ITreeNode treeNode =  getTreeController().getSelectedNode();
				if (schemaNames != null && treeNode != null) {
					String treeNodeName = treeNode.getLabel();
					String schemaNamesAsString = (String) schemaNames.get(treeNodeName);
					if (schemaNamesAsString != null) {

						// Example: "a.xsd, b.xsd" splits into "a.xsd" and " b.xsd"; readXSDFile
						// trims each name before looking up the file.
						String[] schemaNamesArray = schemaNamesAsString.split(","); // All schemas names separated by ","

						// A string of only commas splits into an empty array, so this guard skips
						// the schema downloads in that case.
						if (schemaNamesArray.length > 0) {
							for (final String schema : schemaNamesArray) {
								// Each download gets its own chooser config, filtered to the XML
								// extension and named after that schema.
								fcConfig = createFileChooserConfig(ArgoPropertyKeys.WEB_SRVC_ACTION_EXPORT_XSD, schema);
								FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {

									protected byte[] prepareData() throws IOException {
										// When the schema file is missing or unreadable the empty
										// array makes the download contain the schema name itself
										// as UTF-8 bytes.
										return readXSDFile(schema).length > 0 ? readXSDFile(schema) : schema.getBytes("UTF-8");
									}

									protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
										LOGGER.warn(" Schema File (" + schema + ") file is downloaded to " + inToClientAbsoluteFilePath  + " successfully..");
									}

								}, fcConfig);
							}
						}

						// The sample is the request area's value at click time and is offered only
						// when it is non-empty.
						final String requestSampleXmlString = (String) getTreeController().getRequestAreaWidget().getValue();
						if (requestSampleXmlString != null) {
							if (ArgoUtils.isNotEmpty(requestSampleXmlString)) {
								try {
									String fileName = treeNodeName + "Sample";
									fcConfig = createFileChooserConfig(ArgoPropertyKeys.WEB_SRVC_ACTION_EXPORT_XSD, fileName);
									FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {

										protected byte[] prepareData() throws IOException {
											return requestSampleXmlString.getBytes("UTF-8");
										}

										protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
											LOGGER.warn(" File (" + fileName + ") file is downloaded to " + inToClientAbsoluteFilePath  + " successfully..");
										}
									}, fcConfig);
								} catch (Exception inException) {
									// Only the sample download is wrapped; its failure is reported
									// in an application error dialog.
									final BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, inException);
									MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
								}
							}
						}
					} else {
						// The dialog names the node by its toString value, while the schema lookup
						// above used its label.
						Object[] messageParams = new Object[]{treeNode.toString()};
						OptionDialog.showInformation(ArgoPropertyKeys.SCHEMA_NOT_DEFINED_OR_NOT_EXIST, messageParams, ArgoPropertyKeys.CANNOT_EXPORT_SCHEMA);
					}
				}
			}
		});
		return _exportXSDFileButton;
	}
	// Returns an empty array when the named file does not exist or cannot be opened; the latter
	// also shows a dialog. The array is sized by the file length, and a read error is logged and
	// the array returned as filled.
	private byte[] readXSDFile(String inXsdFileName) throws IOException {
		byte[] bytesArray = new byte[0];
		try {
			File xsdFile = FileUtil.getFile(inXsdFileName.trim());
			if (xsdFile.exists()) {
				bytesArray = new byte[(int) xsdFile.length()];
				FileInputStream fis = new FileInputStream(xsdFile);
				try {
					fis.read(bytesArray);
				} catch (IOException inE) {
					LOGGER.warn("Error while downloading XSD file (" + xsdFile + ") : " + inE);
				}  finally {
					fis.close();
				}
			}
		} catch (IOException inE) {
			LOGGER.error("export xsd failed due to : " + inE);
			Object[] messageParams = new Object[]{inE.getMessage()};
			OptionDialog.showInformation(ArgoPropertyKeys.SCHEMA_NOT_DEFINED_OR_NOT_EXIST, messageParams, ArgoPropertyKeys.CANNOT_EXPORT_SCHEMA);
		}
		return bytesArray;
	}

	// The chooser offers only the XML extension and proposes the given name as the file name.
	private static Object createFileChooserConfig(PropertyKey inDialogTitle, String inFileName) {
		final Object fcConfig = FileChooserHelper.getSelectedFileFilteredFileChooser(inDialogTitle, new String[]{FileTypeEnum.XML.getExtension()}, inFileName);
		return fcConfig;
	}

    /**
	 * returns the user service url
	 */
	public static String getApplicationUrl() {
		// Example: a request URL ending in "/app/main" yields the part up to "/app"; returns null
		// when there is no servlet request.
		String url = null;
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        HttpServletRequest request = requestContext.getHttpServletRequest();
        if (request != null) {
            url = request.getRequestURL().substring(0, request.getRequestURL().lastIndexOf("/"));
        }
		return url;
	}

	// Clears what the response, payload and query-result areas display; clearValues clears the
	// node values behind them.
	private void clearView() {
		getTreeController().getResponseAreaWidget().setValue("");
		getTreeController().getPayloadAreaWidget().setValue("");
		getTreeController().getQueryResultAreaWidget().setValue("");
	}

	// Empties every result node and resets the error table to an empty map, so a failed call never
	// shows old results.
	private void clearValues() {
		getTreeController().setResponseNodeValue("");
		getTreeController().setPayloadNodeValue("");
		getTreeController().setStatusNodeValue("");
		getTreeController().setResultZeroNodeValue("");
		getTreeController().setErrorMessages(new HashMap<String, String>());
	}

	// Returns null for a null response. Status reads "code (description)" and only the first query
	// result is kept; without a common response, status and result are null and the error map is
	// empty.
	private ResponseHolder extractResponse(GenericInvokeResponseWsType inResponseWsType) {
		if (inResponseWsType != null) {
			String queryResult = null;
			String status = null;
			ResponseType response = inResponseWsType.getCommonResponse();
			if (response != null) {
				QueryResultType[] queryResultTypes = response.getQueryResults();
				queryResult = (queryResultTypes != null && queryResultTypes.length != 0) ? queryResultTypes[0].getResult() : null;
				status = response.getStatus() + " (" + response.getStatusDescription() + ")";
			}
			String payLoad = inResponseWsType.getResponsePayLoad();
			MessageCollectorType msgCollector = response == null ? null : response.getMessageCollector();
			Map errorMessagesMap = getErrorMessagesAsMap(msgCollector);
			return new ResponseHolder(status, payLoad, queryResult, errorMessagesMap);
		}
		return null;
	}

	/**
	 * I create Map with severity_level as key and the message text as value
	 * @param inMsgCollector
	 * @return
	 */
	private Map getErrorMessagesAsMap(MessageCollectorType inMsgCollector) {
		// Example: messages WARN "a", WARN "b", ERROR "c" give {WARN="a\nb", ERROR="c"}; a missing
		// collector or no messages gives an empty map.
		Map<String, String> errorMessagesMap = new HashMap<String, String>();
		if (inMsgCollector != null) {
			MessageType[] messages = inMsgCollector.getMessages();
			if (messages != null && messages.length > 0) {
				for (int i = 0; i < messages.length; i++) {
					MessageType message = messages[i];
					String msgSeverity = message.getSeverityLevel();
					String msgText = message.getMessage();
					String existingText = errorMessagesMap.get(msgSeverity);
					errorMessagesMap.put(msgSeverity, existingText == null ? msgText : existingText + "\n" + msgText);
				}
			}
		}
		return errorMessagesMap;
	}

	// Carries the four values extracted from a generic response to updateView.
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


	/**
	 *
	 * @return GenericInvokeResponseWsType
	 * @throws RemoteException
	 * @throws ServiceException
	 * @throws MalformedURLException
	 */
	private GenericInvokeResponseWsType callGenericWebservice()
            throws RemoteException, ServiceException, MalformedURLException {

		// Unlike the basic call, the scope sent here always comes from the user context, not the
		// scope field.
		GenericInvokeResponseWsType webServiceResponse;

		String url = getUrl(SERVICE_GENERIC);
		String userId = trim(getWidgetValue(getUserIdTextField()));
        String password = trim(getWidgetValue(getPasswordTextField()));
		String xmlRequest = trim(getWidgetValue(getRequestAreaWidget()));

		if(StringUtils.hasText(url)) {
			// The remote port is built for the URL in the field, after getUrl has forced it to the
			// generic-service path.
			ArgoServicePort port = _genericServiceLocator.getArgoServicePort(new URL(url));
			Stub stub = (Stub) port;

			// User id and password go on the stub as HTTP basic credentials for the remote call.
			stub._setProperty(Stub.USERNAME_PROPERTY, userId);
			stub._setProperty(Stub.PASSWORD_PROPERTY, password);

			webServiceResponse = port.genericInvoke(getCurrentScopeCoordinates(), xmlRequest);
		} else {
			// With no URL the request runs in-process through the facade under the signed-in
			// user's context, and the entered credentials are not used.
			UserContext userContext = FrameworkPresentationUtils.getUserContext();
			IArgoWebService ws = new ArgoWebServicesFacade(userContext);
			webServiceResponse = ws.genericInvoke(getCurrentScopeCoordinates(), xmlRequest);
		}

		return webServiceResponse;
	}

	private ScopeCoordinateIdsWsType getCurrentScopeCoordinates() {
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		Serializable iOperatorKey = ContextHelper.getOperatorKey(userContext);
		// The array is read by position as operator, complex, facility and yard, so it must hold
		// at least four entries.
		String[] scopeCoordinates = getCurrentScopeCoordinateIds(userContext, iOperatorKey);

		ScopeCoordinateIdsWsType scopeCoordinateIdsWsType = new ScopeCoordinateIdsWsType();
		scopeCoordinateIdsWsType.setOperatorId(scopeCoordinates[0]);
		scopeCoordinateIdsWsType.setComplexId(scopeCoordinates[1]);
		scopeCoordinateIdsWsType.setFacilityId(scopeCoordinates[2]);
		scopeCoordinateIdsWsType.setYardId(scopeCoordinates[3]);

		return scopeCoordinateIdsWsType;
	}

    /**
	 * @return String response
	 * @throws RemoteException
	 * @throws ServiceException
	 * @throws MalformedURLException
	 */
	private String callBasicWebservice(@NotNull String inXmlRequest) throws RemoteException, ServiceException, MalformedURLException {
		String webServiceResponse;

		String url = getUrl(SERVICE_BASIC);
		String userId = trim(getWidgetValue(getUserIdTextField()));
        String password = trim(getWidgetValue(getPasswordTextField()));
		String xmlRequest = trim(inXmlRequest);
		// The scope field wins; a blank field falls back to the current user's scope string, as
		// afterValuesAssigned filled it.
		String scope = trim(getWidgetValue(getScopeTextField()));
		String handler = trim(getWidgetValue(getHandlerTextField()));
		if (!StringUtils.hasLength(scope)) {
			UserContext userContext = FrameworkPresentationUtils.getUserContext();
			Serializable iOperatorKey = ContextHelper.getOperatorKey(userContext);
			scope = getScopeCoordinateIdString(getCurrentScopeCoordinateIds(userContext, iOperatorKey));
		}

		if(StringUtils.hasText(url)) {
			ArgobasicServicePort basicServicePort = _basicServiceLocator.getArgobasicServicePort(new URL(url));
			Stub stub = (Stub) basicServicePort;

			stub._setProperty(Stub.USERNAME_PROPERTY, userId);
			stub._setProperty(Stub.PASSWORD_PROPERTY, password);

			// A non-empty handler selects the four-argument invoke with a null last argument;
			// otherwise basicInvoke is used.
			webServiceResponse = StringUtils.hasLength(handler)
					? basicServicePort.invoke(scope, xmlRequest, handler, null)
					: basicServicePort.basicInvoke(scope, xmlRequest);
		} else {
			UserContext userContext = FrameworkPresentationUtils.getUserContext();
			IArgoWebService ws = new ArgoWebServicesFacade(userContext);
			webServiceResponse = StringUtils.hasLength(handler)
					? ws.invoke(scope, xmlRequest, handler, null)
					: ws.basicInvoke(scope, xmlRequest);
		}

		String response = null;
		// XML-looking responses are re-parsed with a UTF-8 declaration prefixed and printed in
		// indented form; anything else is returned unchanged.
		if (XmlUtil.isXml(webServiceResponse) || XmlUtil.isMaybeXml(webServiceResponse)) {
			Document dResponse = XmlUtil.parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + webServiceResponse);
			response = XmlUtil.toString(dResponse, true);
		}
		// some times, the web service is returning String. Send the response as it is.
		if (response == null) {
			response = webServiceResponse;
		}
		return response;
	}

	/**
	 * This is specially for external web service which contains the configued wsdlURL
	 * @return String
	 * @throws RemoteException
	 * @throws ServiceException
	 * @throws MalformedURLException
	 */
	private String callExternalWebservice() throws RemoteException, ServiceException, MalformedURLException {
		String webServiceResponse;

		// External calls use the basic-service URL rewrite but go through the external SOAP port,
		// and take no handler.
		String url = getUrl(SERVICE_BASIC);
		String userId = trim(getWidgetValue(getUserIdTextField()));
		String password = trim(getWidgetValue(getPasswordTextField()));
		String xmlRequest = trim(getWidgetValue(getRequestAreaWidget()));
		String scope = trim(getWidgetValue(getScopeTextField()));
		if (!StringUtils.hasLength(scope)) {
			UserContext userContext = FrameworkPresentationUtils.getUserContext();
			Serializable iOperatorKey = ContextHelper.getOperatorKey(userContext);
			scope = getScopeCoordinateIdString(getCurrentScopeCoordinateIds(userContext, iOperatorKey));
		}

		if(StringUtils.hasText(url)) {
			ServiceSoap externalServicePort = _externalServiceLocator.getServiceSoap(new URL(url));
			Stub stub = (Stub) externalServicePort;

			stub._setProperty(Stub.USERNAME_PROPERTY, userId);
			stub._setProperty(Stub.PASSWORD_PROPERTY, password);

			webServiceResponse = externalServicePort.basicInvoke(scope, xmlRequest);
		} else {
			UserContext userContext = FrameworkPresentationUtils.getUserContext();
			IArgoWebService ws = new ArgoWebServicesFacade(userContext);
			webServiceResponse = ws.basicInvoke(scope, xmlRequest);
		}
		return webServiceResponse;
	}


	// Export is allowed when nothing is selected, for the request and response nodes, and for leaf
	// nodes; other nodes with children block it.
	public boolean isExportXsdAllowed() {
		//Returns false if a node other than the Request and Response node has children nodes
		ITreeNode selectedNode = getTreeController().getSelectedNode();
		boolean isAllowed = true;
		if (selectedNode != null) {
			// Nodes are recognised by comparing labels with the translated node names, so this
			// depends on the current locale's translation.
			if (selectedNode.getLabel().equals(getTranslation(ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE)) ||
					selectedNode.getLabel().equals(getTranslation(ArgoPropertyKeys.WEB_SRVC_RESPONSE_NODE))) {
				isAllowed = true;
			} else {
				if(!selectedNode.getChildren().isEmpty()) {
					isAllowed = false;
				}
			}
		}
		return isAllowed;
	}

	// Example: for BASIC, a path ending in "/services/argoservice" becomes
	// "/services/argobasicservice", and GENERIC reverses it; since neither name contains the
	// other, repeating a rewrite changes nothing.
	private String getUrl(String inService){
		String url = null;
		String urlEntered = getWidgetValue(getUrlTextWidet());
		if(StringUtils.hasLength(urlEntered)) {
			if(SERVICE_BASIC.equals(inService)) {
				url = urlEntered.replace("argoservice", "argobasicservice");
			} else if(SERVICE_GENERIC.equals(inService)) {
				url = urlEntered.replace("argobasicservice", "argoservice");
			}
		}
		// The rewritten URL is written back to the field so it shows the endpoint actually called;
		// an empty field is set to null and the null URL selects the in-process facade.
		Objects.requireNonNull(getUrlTextWidet()).setValue(url);
		return url;
	}

	@Nullable
	private String getWidgetValue(ICarinaWidget inWidget){
		// A missing widget gives "", but a present widget with no value returns null, hence
		// @Nullable.
		return inWidget != null ? (String) inWidget.getValue() : "";
	}


    /**
     *
     * @return formWidget : url TextWidget
     */
	@Override
    @Nullable
    public ICarinaWidget getUrlTextWidet(){
        // These getters return null when the form has no field for the given metafield key.
        return getFormWidget(ArgoGuiMetafield.ARGOSERVICE_TESTER_U_R_L);
    }

    /**
     *
     * @return formWidget : User id TextWidget
     */
	@Override
    @Nullable
    public ICarinaWidget getUserIdTextField(){
        return getFormWidget(ArgoGuiMetafield.ARGOSERVICE_TESTER_USER_NAME);
    }

    /**
     *
     * @return formWidget : Password TextWidget
     */
	@Override
    @Nullable
    public ICarinaWidget getPasswordTextField(){
        return getFormWidget(ArgoGuiMetafield.ARGOSERVICE_TESTER_PASSWORD);
    }

    /**
     *
     * @return formWidget : Scope TextWidget
     */
	@Override
    @Nullable
    public ICarinaWidget getScopeTextField(){
        return getFormWidget(ArgoGuiMetafield.ARGOSERVICE_TESTER_SCOPE);
    }

    /**
     *
     * @return formWidget : Handler TextWidget
     */
	@Override
    @Nullable
    public ICarinaWidget getHandlerTextField(){
        return getFormWidget(ArgoGuiMetafield.ARGOSERVICE_TESTER_HANDLER);
    }


	@Override
	public CarinaButton getExportXSDFileButton(){
		return _exportXSDFileButton;
	}

	// Every tree and area access goes through the panel controller found in setPanelController, so
	// beforeRender must have run first.
	private ArgoServiceTesterConfigTreeFormController getTreeController() {
		return _panelController.getArgoServiceTesterConfigTreeFormController();
	}

	private ICarinaWidget getRequestAreaWidget() {
		return _panelController.getArgoServiceTesterConfigTreeFormController().getRequestAreaWidget();
	}

	private ICarinaWidget getResponseAreaWidget() {
		return _panelController.getArgoServiceTesterConfigTreeFormController().getResponseAreaWidget();
	}

	private ICarinaWidget getPayloadAreaWidget() {
		return _panelController.getArgoServiceTesterConfigTreeFormController().getPayloadAreaWidget();
	}

	private ICarinaWidget getQueryResultAreaWidget(){
		return _panelController.getArgoServiceTesterConfigTreeFormController().getQueryResultAreaWidget();
	}

	// Returns "" for a widget whose value is null.
	private String getAreaWidgetValue(ICarinaWidget inWidget) {
		final String value = (String)inWidget.getValue();
		return value == null ? "" : value;
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoserviceTesterDetailsFormController.class);

	// Set in beforeRender from the parent command; the source of the tree controller for all
	// button actions.
	private ArgoserviceTesterPanelController _panelController;

	private ArgoServiceLocator _genericServiceLocator;	//locates service interface
	private ArgobasicServiceLocator _basicServiceLocator;
	private ServiceLocator _externalServiceLocator;

	// Kept so the created buttons stay reachable; the export button is also returned by
	// getExportXSDFileButton.
	private CarinaButton _sendScriptRequestButton;
	private CarinaButton _sendBasicRequestButton;
	private CarinaButton _sendGenericRequestButton;
	private CarinaButton _sendExternalRequestButton;
	private CarinaButton _exportXSDFileButton;

	// Built in configureButtonPane; the script button uses it for help text and request handling.
	private GroovyXmlScriptHelper _helper;


	private static final int DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE = 5000000;
}
