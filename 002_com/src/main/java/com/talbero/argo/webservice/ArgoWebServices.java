/*
 * Implements SOAP web-service entry points that turn scope coordinates and an XML request into a
 * scoped user context, then dispatch the request either to a named custom extension handler or to
 * a generic handler chosen from the XML. The string-based invoke path builds an "argo-response"
 * document from a shared message collector and result slot. The typed genericInvoke path returns a
 * structured response object instead. On both paths the handler runs either in a
 * required-propagation persistence transaction or, for self-managed handlers, directly. Groovy
 * hooks named after the handler class can rewrite the input, wrap the handler call and replace the
 * response. Requests and responses are logged through the helper bean, using the key returned by
 * logRequest to pair them.
 */
package com.talbero.argo.webservice;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.WSDocumentStatusEnum;
import com.talbero.argo.extension.ArgoExtensionTypes;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.presentation.ArgoDelegate;
import com.talbero.argo.util.ArgoGroovyUtils;
import com.talbero.argo.util.GenericWebServiceMessageUtils;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.argo.webservice.utils.ArgoWebserviceUtils;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.argo.webservice.utils.LogicalEntityUpdateSubMessage;
import com.talbero.argo.webservice.wsdl.IGroovyAwareWebServiceHandler;
import com.talbero.external.argo.ECustomWSHandler;
import com.talbero.external.util.ArgoExtensionUtils;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.InternationalizationUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.webservice.AbstractWebservice;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextAware;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.rpc.handler.MessageContext;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.StringUtils;

/**
 * Web service endpoint whose methods are stateless apart from the logger; all per-request state
 * travels in local collectors, holders and the update message passed between the private methods.
 */
public class ArgoWebServices extends AbstractWebservice implements IArgoWebService {

	private static final Logger LOGGER = Logger.getLogger(ArgoWebServices.class);

	/**
	 * Indexes into the '/'-split scope string and the four-slot array built from typed
	 * coordinates, in the order operator, complex, facility, yard.
	 */
	private static final int SCOPE_OPERATOR = 0;
	private static final int SCOPE_COMPLEX = 1;
	private static final int SCOPE_FACILITY = 2;
	private static final int SCOPE_YARD = 3;

	/**
	 * @see com.talbero.argo.webservice.IArgoWebService#genericInvoke(com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType, java.lang.String)
	 */
	@Override
	public GenericInvokeResponseWsType genericInvoke(ScopeCoordinateIdsWsType inScopeCoordinateIds, String inXml) {
		// A null test context makes genericInvoke resolve the caller's own user context.
		return genericInvoke(inScopeCoordinateIds, inXml, null);
	}

	/**
	 * Implementation of the {@link IArgoWebService#basicInvoke(String, String)} webservice.
	 *
	 * @param inScopeCoordinateIds Scope coordinates for the calling context. Delimited by '/', in the order of
	 *                operator, complex, facility, yard.
	 * @param inXml XML request document.
	 */
	@Override
	public String basicInvoke(String inScopeCoordinateIds, String inXml) {
		// No handler id is given, so invoke takes the standard path and wraps its output in an
		// argo-response document.
		return invoke(inScopeCoordinateIds, inXml, null, null, null);
	}

	@Override
	public String invoke(String inScopeCoordinateIds, String inXml, String inHandlerId, String inLocale) {
		// The locale argument is accepted here but the shown invoke code reads the locale from the
		// XML root attribute instead.
		return invoke(inScopeCoordinateIds, inXml, inHandlerId, inLocale, null);
	}

	protected String invoke(String inScopeCoordinateIds, String inRequestMsg, String inHandlerId, String inLocale,
							UserContext inTestOnlyUserContext) {

		// The external user id may be appended to the scope coordinates after '#';
		// it is passed on in the user context.
		String externalUserId = null;
		// Example: "OPR/CPX/FAC/YRD#ext1" yields external id "ext1" and coordinates
		// "OPR/CPX/FAC/YRD"; without '#' the whole string is kept as coordinates.
		String[] scopeCoordinatesWithExternalUser = inScopeCoordinateIds.split("#");
		if (scopeCoordinatesWithExternalUser.length > 1) {
			externalUserId = scopeCoordinatesWithExternalUser[1];
		}
		inScopeCoordinateIds = scopeCoordinatesWithExternalUser[0];

		// String.split drops trailing empty segments, so "OPR/CPX/" gives two entries; getScopeId
		// treats missing or empty slots as null.
		String[] scopeCoordinateIds = inScopeCoordinateIds.split("/");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		EntityUpdateWebserviceMessage entityUpdateMessage = new EntityUpdateWebserviceMessage();
		// One-slot holder that the dispatch methods fill with the result array, because they
		// return only a status (or nothing).
		QueryResultType[][] resultHolder = {null};
		boolean hasCustomHandler = StringUtils.hasLength(inHandlerId);

		// On failure this returns null and records rejection messages in mc, so the hasError check
		// below skips dispatch entirely.
		UserContext userContext = getValidatedUserContext(scopeCoordinateIds, inTestOnlyUserContext, mc, entityUpdateMessage);
		// The test context is updated too, so tests that inspect it see the same external id.
		if (externalUserId != null && userContext != null) {
			userContext.setExternalId(externalUserId);
			if (inTestOnlyUserContext != null) {
				inTestOnlyUserContext.setExternalId(externalUserId);
			}
		}
		// Status from validation alone; it is only replaced on the standard path, because the
		// custom path returns no status.
		int status = getMessageLevel(mc);
		// Only standard requests get the argo-response wrapper; custom handlers return their raw
		// result or just the messages element.
		boolean argoResponseWrapper = !hasCustomHandler;

		// Check user invalid or missing scope coordinates
		if (!mc.hasError()) {

			if (StringUtils.hasLength(inHandlerId)) {

				// Custom code logic - check if a custom handler was provided then look for custom invoke mapping
				customWsInvoke(inHandlerId, inScopeCoordinateIds, scopeCoordinateIds, inRequestMsg, userContext, mc, resultHolder);

			} else {

				// Standard invoke - if no custom handler is found
				status = argoWsInvoke(inScopeCoordinateIds, scopeCoordinateIds, inRequestMsg, userContext, mc, entityUpdateMessage, resultHolder);

			}
		}

		// Unload result into response fields
		Element eArgoResponse = new Element("argo-response");

		// getMessageLevel yields 0 to 3, and argoWsInvoke starts from 3, so "?" remains only for a
		// status outside that range.
		String statusId = "?";
		switch(status) {
			case 0:
				statusId = "OK";
				break;
			case 1:
				statusId = "INFO";
				break;
			case 2:
				statusId = "WARNING";
				break;
			case 3:
				statusId = "SEVERE";
				break;
			default:
				break;
		}
		eArgoResponse.setAttribute("status", String.valueOf(status));
		eArgoResponse.setAttribute("status-id", statusId);

		// Unload messages - if present
		Element eMessages = new Element("messages");
		// The messages element is attached only when there is something to report, but it is still
		// built so custom handlers can return it on error.
		if (mc.getMessageCount() > 0) {
			eArgoResponse.addContent(eMessages);

			// Validation may have left no scoped context; translation then falls back to the test
			// context or the caller's unscoped one.
			if (userContext == null) {
				userContext = inTestOnlyUserContext != null ? inTestOnlyUserContext : getUserContext();
			}
			MessageTranslator translator = TranslationUtils.getTranslationContext(userContext).getMessageTranslator();

			// Check if we have a 'Validation Passed' message and we can rewrite it
			ArgoGenericWebServicesHelper argoWSHelper = (ArgoGenericWebServicesHelper) PortalApplicationContext.getBean("argoGenericWebServicesHelper");

			Element eRoot = null;

			// Re-parses the request with a throwaway collector so parse errors do not reach the
			// response; eRoot stays null if parsing throws.
			try {
				eRoot = argoWSHelper.validateXml(MessageCollectorFactory.createMessageCollector(),
									entityUpdateMessage,
									inRequestMsg);
			} catch (Exception e) {
				// silent
			}

			// Decides, from the request root, whether a GROOVY_RESULT message should show the
			// fixed success text instead of its own text.
			boolean replaceGroovyResultMessage = ArgoWebserviceUtils.replaceGroovyResultMessage(eRoot);

			for (UserMessage message : mc.getMessages()) {

				Element eMessage = new Element("message");
				eMessage.setAttribute("message-id", message.getMessageKey().getKey());
				eMessage.setAttribute("message-severity", message.getSeverity().getName());

				// Format the message text, with optional message detail
				// The message detail would contain external message parameters if the message format string contained placeholders for optional parameters
				// and parameters were passed into the message
				boolean isTextTruncated = false;
				// When a message carries parameters, the translated text is also copied into
				// message-detail below.
				Object[] parms = ArgoWebserviceUtils.getMessageParms(message);
				if (parms != null && parms.length > 0) {
					isTextTruncated = true;
				}
				String msgText = null;
				
				// Check if it is a 'Validation Passed' message
				if (replaceGroovyResultMessage && ArgoPropertyKeys.GROOVY_RESULT.equals(message.getMessageKey())) {
					msgText = translator.getMessage(ArgoPropertyKeys.GROOVY_RESULT_SUCCESS_MESSAGE);
				} else {
					msgText = translator.getMessage(message.getMessageKey(), parms);
				}
				
				String msgDetail = null;
				// A BizFailure with a stack trace puts the trace in message-detail, taking
				// precedence over the parameter-text copy.
				if (message instanceof BizFailure && StringUtils.hasLength(((BizFailure) message).getStackTraceString())) {
					msgDetail = ((BizFailure) message).getStackTraceString();
				} else if (isTextTruncated) {
					msgDetail = msgText;
				}

				eMessage.setAttribute("message-text", msgText);
				// Adds message-detail only when msgDetail is set, so plain messages have no detail
				// attribute.
				XmlUtil.setOptionalAttribute(eMessage, "message-detail", msgDetail, eMessage.getNamespace());
				eMessages.addContent(eMessage);
			}
		}

		// Unload query results
		String result = null;
		if (resultHolder[0] != null) {
			QueryResultType[] results = resultHolder[0];
			// Only the first query result is unloaded; any further entries in the array are
			// ignored here.
			if (results.length > 0) {
				result = results[0].getResult();

				// Add the actual response to the argo root response<result>
				if (StringUtils.hasLength(result)) {
					Document dResponse = null;

					// Text that looks like XML and parses is embedded as an element: its root is
					// detached from the parsed document so it can be re-parented. Anything else is
					// added as the text of a <result> element.
					if (XmlUtil.isMaybeXml(result)) {
						dResponse = XmlUtil.parse(result);
					}

					if (dResponse != null) {
						eArgoResponse.addContent(dResponse.getRootElement().detach());
					} else {
						Element eResult = new Element("result");
						eResult.setText(result);
						eArgoResponse.addContent(eResult);
					}
				}
			}
		}

		String response;
		// Example: a custom handler request that produced a SEVERE message returns
		// "<messages>...</messages>", while the same request without errors returns the handler's
		// string unchanged.
		if (argoResponseWrapper) {

			// Package standard reponse message
			response = XmlUtil.toString(eArgoResponse, false);

		} else if (mc.hasError()){

			// return just errors for custom handlers
			response = XmlUtil.toString(eMessages, false);

		} else {
			response = result;
		}

		return response;
	}

	/**
	 * Resolves the custom extension by id for the user's scope and logs the request even when the
	 * extension is absent, using "** NOT FOUND **" as its version. It runs the handler and logs
	 * the response under the same log key. It always stores a one-element result array, whose
	 * value may be null when no handler ran.
	 */
	private void customWsInvoke(String inHandlerId,
								String inScopeCoordinateIdString,
								String[] inScopeCoordinateIds,
								String inRequestMsg,
								UserContext inUserContext,
								MessageCollector inMessageCollector,
								QueryResultType[][] inResultHolder) {

		// Array slot so the anonymous transaction callback can hand the handler's string back out.
		final String[] response = new String[1];

		// Always log custom requests
		ArgoGenericWebServicesHelper argoWSHelper = (ArgoGenericWebServicesHelper) PortalApplicationContext.getBean("argoGenericWebServicesHelper");
		ECustomWSHandler argoWsHandler = (ECustomWSHandler) ArgoExtensionUtils.getExtension(inUserContext, inHandlerId, ArgoExtensionTypes.WS_CUSTOM_HANDLER);
		String versionOrNotFound = argoWsHandler != null ? argoWsHandler.getVersionId() : "** NOT FOUND **";
		final Long wslogGkey = argoWSHelper.logRequest(inUserContext,
				"custom",
				inScopeCoordinateIdString,
				ArgoGenericWebServicesHelper.getLogConfigSettingFieldId("custom"),
				inHandlerId,
				versionOrNotFound,
				false,
				inRequestMsg);

		if (argoWsHandler != null) {

			final Object[] resultHolder = new Object[1];
			if (argoWsHandler instanceof ArgoGenericWebserviceMessageContextReceiver) {
				// Handlers that want the SOAP message context receive it before they execute.
				MessageContext messageContext = getServletEndpointContext().getMessageContext();
				((ArgoGenericWebserviceMessageContextReceiver)argoWsHandler).setMessageContext(messageContext);
			}

			// Self-managed handlers run with the caller's collector and no wrapping transaction;
			// the others run inside a required-propagation persistence template.
			if (argoWsHandler.isSelfManagedTransactionHandler()) {
				response[0] = argoWsHandler.execute(inUserContext, inMessageCollector, inRequestMsg, wslogGkey);
			} else {
				PersistenceTemplatePropagationRequired pt = new PersistenceTemplatePropagationRequired(inUserContext);
				MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
					protected void doInTransaction() {
						response[0] = argoWsHandler.execute(inUserContext, inMessageCollector, inRequestMsg, wslogGkey);
					}
				});
				// Messages gathered by the transaction template are copied back so they reach the
				// response builder in invoke.
				ArgoUtils.appendMessagesToCollector(inMessageCollector, mc.getMessages());
			}

		} else {
			// A missing or disabled extension becomes a SEVERE message naming the handler id,
			// which makes invoke return only the messages element.
			inMessageCollector.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.CODE_EXTENSION_NOT_FOUND_OR_NOT_ENABLED, null, new String[]{inHandlerId});
		}

		argoWSHelper.logResponse(inUserContext, wslogGkey, inHandlerId, response[0], inMessageCollector);

		inResultHolder[0] = new QueryResultType[1];
		inResultHolder[0][0] = new QueryResultType();
		inResultHolder[0][0].setResult(response[0]);
	}

	/**
	 * Typed entry point. It validates the XML and resolves a handler, lets a Groovy pre-invoke
	 * hook rewrite the XML, then validates again and re-resolves the handler from the rewritten
	 * XML. It checks facility-level scope and builds a scoped user context. It applies an optional
	 * locale, logs the request, runs the handler and logs the response. Finally it gives a Groovy
	 * post-invoke hook the chance to replace the response. Each early failure returns the update
	 * message's XML plus the collector mapped to the common response.
	 */
	protected GenericInvokeResponseWsType genericInvoke(ScopeCoordinateIdsWsType inScopeCoordinateIds, String inXml, UserContext inTestOnlyUserContext) {

		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		EntityUpdateWebserviceMessage updateMessage = new EntityUpdateWebserviceMessage();
		ArgoGenericWebServicesHelper argoWSHelper = (ArgoGenericWebServicesHelper) PortalApplicationContext.getBean("argoGenericWebServicesHelper");
		Element originalRootElement = argoWSHelper.validateXml(messageCollector,
				updateMessage,
				inXml);
		// The handler found from the unmodified XML only selects which pre-invoke Groovy hook
		// runs; the handler that actually runs is resolved again after the rewrite.
		final ArgoGenericWebServiceHandler originalWsHandler = argoWSHelper.validateWSHandler(messageCollector,
				updateMessage,
				originalRootElement);
		GenericInvokeResponseWsType response = new GenericInvokeResponseWsType();
		if (originalWsHandler == null) {
			response.setResponsePayLoad(updateMessage.generateXmlStructure());
			response.setCommonResponse(ArgoWebserviceUtils.mapMessageCollector2Schema(messageCollector));
			return response;
		}
		try {
			inXml = preprocessXmlPayLoad(inXml, originalWsHandler);
		} catch (BizViolation inBizViolation) {
			return stuffBizViolationInResponse(messageCollector, updateMessage, response, inBizViolation);
		}
		// Validation runs again because the hook may return a different document, possibly naming
		// another handler.
		Element eRoot = argoWSHelper.validateXml(messageCollector, updateMessage, inXml);
		final ArgoGenericWebServiceHandler argoWsHandler = argoWSHelper.validateWSHandler(messageCollector,
				updateMessage,
				eRoot);
		response = new GenericInvokeResponseWsType();
		if (argoWsHandler == null) {
			response.setResponsePayLoad(updateMessage.generateXmlStructure());
			response.setCommonResponse(ArgoWebserviceUtils.mapMessageCollector2Schema(messageCollector));
			return response;
		}

		// check if the scope coordinates are at the level of a facility.
		if (!argoWSHelper.validateWSScopeCoordinatesForFacility(messageCollector,
				updateMessage,
				inScopeCoordinateIds)) {
			response.setResponsePayLoad(updateMessage.generateXmlStructure());
			response.setCommonResponse(ArgoWebserviceUtils.mapMessageCollector2Schema(messageCollector));
			return response;
		}
		UserContext userContext;
		try {
			if (inTestOnlyUserContext == null) {
				userContext = getWSScopedUserContext(getUserContext(), inScopeCoordinateIds);
			} else {
				userContext = getWSScopedUserContext(inTestOnlyUserContext, inScopeCoordinateIds);
			}
			String extUserId = inScopeCoordinateIds.getExternalUserId();
			if (extUserId != null) {
				userContext.setExternalId(extUserId);
			}
		} catch (MessageCollectorWrapperException inMsCollectorWrapperEx) {
			MessageCollector exceptionMC = inMsCollectorWrapperEx.getMessages();
			List messages = exceptionMC.getMessages(MessageLevel.SEVERE);
			UserMessage message = (UserMessage) messages.get(0);
			GenericWebServiceMessageUtils.handleDocumentRejectionMessage(null,
					updateMessage,
					message.getMessageKey(),
					message.getParms());
			MessageCollectorUtils.appendMessages(messageCollector, exceptionMC);
			response.setResponsePayLoad(updateMessage.generateXmlStructure());
			response.setCommonResponse(ArgoWebserviceUtils.mapMessageCollector2Schema(messageCollector));
			return response;
		} catch (BizViolation inBizViolation) {
			return stuffBizViolationInResponse(messageCollector, updateMessage, response, inBizViolation);
		}
		if (userContext == null) {
			GenericWebServiceMessageUtils.handleDocumentRejectionMessage(null,
					updateMessage, 
					ArgoPropertyKeys.ERROR_IN_GENERIC_WS_INVOKE_USER_CONTEXT_CREATION,
					null);
			response.setResponsePayLoad(updateMessage.generateXmlStructure());
			response.setCommonResponse(ArgoWebserviceUtils.mapMessageCollector2Schema(messageCollector));
			return response;				
		}

		// The locale attribute is removed before the handler sees the root. Example: "en_US"
		// splits into language "en" and country "US", while "fr" gives country null.
		String localeId = XmlUtil.getAttributeStringValue(eRoot, "locale", Namespace.NO_NAMESPACE);

		if (StringUtils.hasLength(localeId)) {

			// Clean the existing locale xml msg
			eRoot.removeAttribute("locale");

			String[] localeComponents = localeId.split("_");
			Locale locale = InternationalizationUtils.getLocale(localeComponents[0],
															localeComponents.length > 1 ? localeComponents[1] : null);
			userContext.setUserLocale(locale);
		}

		// logging
		final String serviceId = eRoot.getName();
		Element e2ndLevel = null;
		// Example: root <a> whose first child element is <b> logs service id "a" and message id
		// "b"; a root without children logs a null message id.
		if (eRoot.getChildren() != null && !eRoot.getChildren().isEmpty()) {
			e2ndLevel = (Element) eRoot.getChildren().iterator().next();
		}
		final String messageId = e2ndLevel != null ? e2ndLevel.getName() : null;

		Long logRequestKey = argoWSHelper.logRequest(userContext,
				"generic",
				getScopeCoordinateIdString(inScopeCoordinateIds),
				ArgoGenericWebServicesHelper.getLogConfigSettingFieldId(serviceId),
				serviceId,
				messageId,
				false,
				inXml);

		// The document is marked accepted before the handler runs; rejection and failure helpers
		// called later record problems on the same update message.
		updateMessage.setDocumentStatus(WSDocumentStatusEnum.ACCEPTED);
		final Object[] resultHolder = new Object[1];
		// Final copies are needed because the anonymous transaction callback can only capture
		// effectively final locals.
		final UserContext  finalUserContext = userContext;
		final Element finalERoot = eRoot;
		final Long finalLogRequestKey = logRequestKey;
		PersistenceTemplatePropagationRequired pt = new PersistenceTemplatePropagationRequired(userContext);

		if (argoWsHandler instanceof ArgoGenericWebserviceMessageContextReceiver) {
			MessageContext messageContext = getServletEndpointContext().getMessageContext();
			((ArgoGenericWebserviceMessageContextReceiver)argoWsHandler).setMessageContext(messageContext);
		}

		if (argoWsHandler.isSelfManagedTransactionHandler()) {
			processUpdate(resultHolder, argoWsHandler, updateMessage, finalUserContext, finalERoot, messageCollector, finalLogRequestKey);
		} else {
			// The collector returned by the template replaces the local one and is the one read by
			// every later step; inside the transaction, processUpdate uses the collector bound to
			// the transaction.
			messageCollector = pt.invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					processUpdate(resultHolder, argoWsHandler, updateMessage, finalUserContext, finalERoot, finalLogRequestKey);
				}
			});
		}

		// Every message in the collector, not just errors, is recorded as a failed sub-message
		// with the key "unknown", and entities are then stored through the error path.
		if (messageCollector.hasError()) {
			List<UserMessage> msgList = messageCollector.getMessages();
			for (UserMessage um : msgList) {
				LogicalEntityUpdateSubMessage subMessage =
						new LogicalEntityUpdateSubMessage("unknown");
				GenericWebServiceMessageUtils.handleEntityFailedMessage(
						null,
						updateMessage,
						subMessage,
						um.getMessageKey(), ArgoWebserviceUtils.getMessageParms(um));
			}
			ArgoDelegate.storeEntitiesOnError(userContext, messageCollector);

		}
		// The handler's return value is cast to a result array; if nothing was stored, an empty
		// array is used so the loops below run zero times.
		QueryResultType[] results = resultHolder[0] != null ? (QueryResultType[]) resultHolder[0] : new QueryResultType[0];
		ResponseType commonResponse = ArgoWebserviceUtils.mapMessageCollector2Schema(messageCollector,eRoot);

		commonResponse.setQueryResults(results);
		response.setCommonResponse(commonResponse);
		response.setResponsePayLoad(updateMessage.generateXmlStructure());

		// Log the response
		StringBuilder resultText = new StringBuilder();
		// Example: results "A" and "B" produce the log text "A\n\nB\n\n".
		for (QueryResultType result : commonResponse.getQueryResults()) {
			resultText.append(result.getResult()).append('\n').append('\n');
		}
		argoWSHelper.logResponse(userContext, logRequestKey, serviceId, resultText.toString(), messageCollector);

		// The post-invoke hook may substitute its own response object, which is cast back to the
		// typed response here.
		response = (GenericInvokeResponseWsType) postProcessResponse(response, argoWsHandler, messageCollector, updateMessage);

		return response;
	}

	/**
	 * Builds the hook name from the handler's fully qualified class name plus "PreInvoke", keeps
	 * only the part after the last dot, and uses a non-empty Groovy result in place of the input.
	 * A null or empty result keeps the original XML.
	 */
	private String preprocessXmlPayLoad( String inXml, ArgoGenericWebServiceHandler inHandler  ) throws BizViolation{
		String transformedXml;
		String groovyPreInvoke = inHandler.getClass().getName() + "PreInvoke";
		groovyPreInvoke = getClassNameWithoutPackage( groovyPreInvoke );
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("ArgoGenericWebService: Calling groovy preinvoke hook :" + groovyPreInvoke);
		}
		transformedXml = ArgoGroovyUtils.invokeWebservicesPreInvokeInterceptor(inXml, groovyPreInvoke );
		if( transformedXml != null && !transformedXml.isEmpty() ) {
			if( LOGGER.isDebugEnabled() ) {
				LOGGER.debug("ArgoGenericWebService: Replaced input XML with Groovy-transformed XML :" + groovyPreInvoke);
			}
			return transformedXml;
		}
		return inXml;
	}

	/**
	 * Passes the response to the "postHandlerInvoke" method of the "<Handler>PostInvoke" Groovy
	 * hook under the key ARGO_WS_RESPONSE. Whatever the hook leaves under that key is returned, or
	 * the original response if it leaves null. A BizViolation from the hook turns the response
	 * into a document rejection.
	 */
	private Serializable postProcessResponse(
			GenericInvokeResponseWsType inOutResponse,
			ArgoGenericWebServiceHandler inArgoWsHandler,
			MessageCollector inOutMessageCollector,
			EntityUpdateWebserviceMessage inUpdateMessage) {
		String groovyPostInvoke = inArgoWsHandler.getClass().getName() + "PostInvoke";
		groovyPostInvoke = getClassNameWithoutPackage(groovyPostInvoke);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("ArgoGenericWebService: Calling groovy postinvoke hook :" + groovyPostInvoke);
		}
		Map args = new HashMap();
		try {
			args.put("ARGO_WS_RESPONSE", inOutResponse);
			ArgoGroovyUtils.invokeWebservicesPostInvokeInterceptor(args, groovyPostInvoke, "postHandlerInvoke");
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("ArgoGenericWebService: Replaced input XML with Groovy-transformed XML :" + groovyPostInvoke);
			}
		} catch (BizViolation inBizViolation) {
			LOGGER.error(inBizViolation.getLocalizedMessage());
			return stuffBizViolationInResponse(inOutMessageCollector, inUpdateMessage, inOutResponse, inBizViolation);
		}
		Serializable result = (Serializable) args.get("ARGO_WS_RESPONSE");
		return result == null ? inOutResponse : result;
	}

	/**
	 * Records the violation's key and parameters as a document rejection in both the collector and
	 * the update message, then fills the response payload and common response from them.
	 */
	private static GenericInvokeResponseWsType stuffBizViolationInResponse(MessageCollector inMessageCollector, EntityUpdateWebserviceMessage inUpdateMessage, GenericInvokeResponseWsType inResponse, BizViolation inBizViolation) {
		GenericWebServiceMessageUtils.handleDocumentRejectionMessage(
				inMessageCollector,
				inUpdateMessage,
				inBizViolation.getMessageKey(),
				inBizViolation.getParms());

		inResponse.setResponsePayLoad(inUpdateMessage.generateXmlStructure());
		inResponse.setCommonResponse(ArgoWebserviceUtils.mapMessageCollector2Schema(inMessageCollector));
		return inResponse;
	}

	/**
	 * Runs before the handler, inside the same transaction when the handler is not self-managed,
	 * and only for Groovy-aware handlers. The hook receives the collector, handler, update
	 * message, user context and root. Any exception is registered on the collector instead of
	 * propagating, so the handler still runs.
	 */
	private void preProcessUpdate(MessageCollector inCollector, ArgoGenericWebServiceHandler inArgoWsHandler,
								  EntityUpdateWebserviceMessage inUpdateMessage, UserContext inUserContext,
								  Element inRootElement) {
		if(inArgoWsHandler instanceof IGroovyAwareWebServiceHandler) {
			String groovyPreInvoke = inArgoWsHandler.getClass().getName() + "PreInvokeInTx";
			groovyPreInvoke = getClassNameWithoutPackage( groovyPreInvoke );
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("ArgoGenericWebService: Calling groovy preInvokeTx hook :" + groovyPreInvoke);
			}
			Map args = new HashMap();
			try {
				args.put("ARGO_WS_MESSAGE_COLLECTOR", inCollector);
				args.put("ARGO_WS_HANDLER", inArgoWsHandler);
				args.put("ARGO_WS_UPDATE_MESSAGE", inUpdateMessage);
				args.put("ARGO_WS_USER_CONTEXT", inUserContext);
				args.put("ARGO_WS_ROOT", inRootElement);

				// The pre hook goes through the same interceptor entry point as the post hooks,
				// selected by the method name "preHandlerInvoke".
				ArgoGroovyUtils.invokeWebservicesPostInvokeInterceptor(args, groovyPreInvoke, "preHandlerInvoke");
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("ArgoGenericWebService: called preinvoke tx :" + groovyPreInvoke);
				}
			} catch (Exception inException) {
				LOGGER.error(inException.getLocalizedMessage());
				inCollector.registerExceptions(inException);
			}
		}
	}

	/**
	 * Example: "com.x.FooHandlerPreInvoke" becomes "FooHandlerPreInvoke"; a name with no dot is
	 * returned unchanged.
	 */
	private String getClassNameWithoutPackage(String inGroovyPostInvoke) {
		int lastdot = inGroovyPostInvoke.lastIndexOf('.');
		if (lastdot != -1) {
			return inGroovyPostInvoke.substring(lastdot+1);
		}
		return inGroovyPostInvoke;
	}

	/**
	 * Mirror of preProcessUpdate that runs after the handler. It also passes the result holder, so
	 * the hook can read or replace the handler result.
	 */
	private void postProcessUpdate(Object[] inResultHolder, MessageCollector inCollector, ArgoGenericWebServiceHandler inArgoWsHandler,
								   EntityUpdateWebserviceMessage inUpdateMessage, UserContext inUserContext,
								   Element inRootElement) {
		if(inArgoWsHandler instanceof IGroovyAwareWebServiceHandler) {
			// The simple class name already has no package, so the stripping call below leaves it
			// unchanged.
			String groovyPostInvoke = inArgoWsHandler.getClass().getSimpleName() + "PostInvokeInTx";
			groovyPostInvoke = getClassNameWithoutPackage( groovyPostInvoke );
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("ArgoGenericWebService: calling post invoke tx  hook :" + groovyPostInvoke);
			}
			Map args = new HashMap();
			try {
				args.put("ARGO_WS_MESSAGE_COLLECTOR", inCollector);
				args.put("ARGO_WS_HANDLER", inArgoWsHandler);
				args.put("ARGO_WS_UPDATE_MESSAGE", inUpdateMessage);
				args.put("ARGO_WS_USER_CONTEXT", inUserContext);
				args.put("ARGO_WS_ROOT", inRootElement);
				args.put("ARGO_WS_RESULT_HOLDER", inResultHolder);

				ArgoGroovyUtils.invokeWebservicesPostInvokeInterceptor(args, groovyPostInvoke, "postHandlerInvoke");
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("ArgoGenericWebService: called post invoke tx  hook :" + groovyPostInvoke);
				}
			} catch (Exception inException) {
				LOGGER.error(inException.getLocalizedMessage());
				inCollector.registerExceptions(inException);
			}
		}
	}

	/**
	 * Standard dispatch for the string endpoint. The request is logged before the handler is
	 * resolved, so malformed XML is still logged, with a null service id. The status stays 3
	 * (SEVERE) unless a handler is found and the facade confirms facility scope; then it becomes
	 * the collector's highest level after the handler runs. The response is logged with the same
	 * log key.
	 */
	private int argoWsInvoke(String inScopeCoordinateIdString,
							 String[] inScopeCoordinateIds,
							 String inXml,
							 UserContext inUserContext,
							 MessageCollector inMessageCollector,
							 EntityUpdateWebserviceMessage inEntityUpdateMessage,
							 Object[] inResultHolder) {

		int status = 3;
		ArgoGenericWebServicesHelper argoWSHelper = (ArgoGenericWebServicesHelper) PortalApplicationContext.getBean("argoGenericWebServicesHelper");
		Element eRoot = argoWSHelper.validateXml(inMessageCollector,
				inEntityUpdateMessage,
				inXml);

		// logging
		final String serviceId = eRoot != null ? eRoot.getName() : null;
		Element e2ndLevel = null;
		if (eRoot != null) {
			if (eRoot.getChildren() != null && !eRoot.getChildren().isEmpty()) {
				if (eRoot.getChildren().iterator().hasNext()) {
					e2ndLevel = (Element) eRoot.getChildren().iterator().next();
				}
			}
		}
		final String messageId = e2ndLevel != null ? e2ndLevel.getName() : null;

		final Long wslogGkey = argoWSHelper.logRequest(inUserContext,
				"basic",
				inScopeCoordinateIdString,
				ArgoGenericWebServicesHelper.getLogConfigSettingFieldId(serviceId),
				serviceId,
				messageId,
				false,
				inXml);

		final ArgoGenericWebServiceHandler argoWsHandler = argoWSHelper.validateWSHandler(inMessageCollector,
				inEntityUpdateMessage,
				eRoot);
		if ((argoWsHandler != null)) {
			// check if the scope coordinates are at the level of a facility.
			if (validateScopeCoordinatesForFacilityLevel(inMessageCollector, inEntityUpdateMessage, inScopeCoordinateIds, inUserContext)) {

				final Element finalERoot = eRoot;
				final UserContext  finalUserContext = inUserContext;

				// Same locale handling as genericInvoke: "en_US" sets language "en" and country
				// "US" on the scoped user context.
				String localeId = XmlUtil.getAttributeStringValue(eRoot, "locale", Namespace.NO_NAMESPACE);

				if (StringUtils.hasLength(localeId)) {

					// Clean the existing locale xml msg
					eRoot.removeAttribute("locale");

					String[] localeComponents = localeId.split("_");
					Locale locale = InternationalizationUtils.getLocale(localeComponents[0],
																		localeComponents.length > 1 ? localeComponents[1] : null);
					inUserContext.setUserLocale(locale);
				}

				inEntityUpdateMessage.setDocumentStatus(WSDocumentStatusEnum.ACCEPTED);
				PersistenceTemplatePropagationRequired pt = new PersistenceTemplatePropagationRequired(inUserContext);
				if (argoWsHandler instanceof ArgoGenericWebserviceMessageContextReceiver) {
					MessageContext messageContext = getServletEndpointContext().getMessageContext();
					((ArgoGenericWebserviceMessageContextReceiver)argoWsHandler).setMessageContext(messageContext);
				}

				if (argoWsHandler.isSelfManagedTransactionHandler()) {
					processUpdate(inResultHolder, argoWsHandler, inEntityUpdateMessage, inUserContext, finalERoot, inMessageCollector, wslogGkey);
				} else {
					MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
						protected void doInTransaction() {
							processUpdate(inResultHolder, argoWsHandler, inEntityUpdateMessage, finalUserContext, finalERoot, wslogGkey);
						}
					});
					// Template messages are copied one by one into the caller's collector, which
					// invoke later reads for the status and messages.
					if (mc != null) {
						for (MetafieldUserMessage mfum : mc.<MetafieldUserMessage>getMessages()) {
							inMessageCollector.appendMessage(mfum);
						}
					}
				}
				status = getMessageLevel(inMessageCollector);
			}
		}
		// The error path converts each collected message into an "unknown" failed sub-message,
		// using the message's own parameters, before storing entities on error.
		if (inMessageCollector.hasError()) {
			List msgList = inMessageCollector.getMessages();
			for (Iterator iterator = msgList.iterator(); iterator.hasNext(); ) {
				UserMessage um = (UserMessage) iterator.next();
				LogicalEntityUpdateSubMessage subMessage =
						new LogicalEntityUpdateSubMessage("unknown");
				GenericWebServiceMessageUtils.handleEntityFailedMessage(
						null,
						inEntityUpdateMessage,
						subMessage,
						um.getMessageKey(), um.getParms());
			}
			ArgoDelegate.storeEntitiesOnError(inUserContext, inMessageCollector);
		}

		QueryResultType[] results = inResultHolder[0] != null ? (QueryResultType[]) inResultHolder[0] : new QueryResultType[0];

		// Log the response
		StringBuilder resultText = new StringBuilder();
		for (QueryResultType result : results) {
			resultText.append(result.getResult()).append('\n').append('\n');
		}
		argoWSHelper.logResponse(inUserContext, wslogGkey, serviceId, resultText.toString(), inMessageCollector);

		return status;
	}

	/**
	 * Checks only that the operator, complex and facility segments are present and non-empty.
	 * Example: "OPR/CPX" fails because index 2 is out of range, and "OPR//FAC" fails on the empty
	 * complex. A failure adds a not-deep-enough rejection.
	 */
	public boolean validateScopeCoordinatesForFacilityLevel(MessageCollector inMessageCollector,
															EntityUpdateWebserviceMessage inUpdateMessage,
															String[] inScopeCoordinateIds) {
		boolean hasFacilityScope = getScopeId(inScopeCoordinateIds, SCOPE_OPERATOR) != null &&
								   getScopeId(inScopeCoordinateIds, SCOPE_COMPLEX) != null &&
								   getScopeId(inScopeCoordinateIds, SCOPE_FACILITY) != null;
		if (!hasFacilityScope) {
			GenericWebServiceMessageUtils.handleDocumentRejectionMessage(
						inMessageCollector,
						inUpdateMessage,
						ArgoPropertyKeys.ERROR_IN_GENERIC_WS_INVOKE_SCOPEDEFINITION_NOT_DEEP_ENOUGH,
						null);
		}
		return hasFacilityScope;
	}

	/**
	 * Leaves the facility check to the business facade for this user, which may also add messages
	 * to the collector, and records the same rejection when it fails.
	 */
	public boolean validateScopeCoordinatesForFacilityLevel(MessageCollector inMessageCollector,
															EntityUpdateWebserviceMessage inUpdateMessage,
															String[] inScopeCoordinateIds, UserContext inUserContext) {

		IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");

		boolean hasFacilityScope = argoBizFacade.hasFacilityScope(inUserContext, inMessageCollector, getScopeId(inScopeCoordinateIds, SCOPE_OPERATOR), getScopeId(inScopeCoordinateIds, SCOPE_COMPLEX), getScopeId(inScopeCoordinateIds, SCOPE_FACILITY));

		if (!hasFacilityScope) {
			GenericWebServiceMessageUtils.handleDocumentRejectionMessage(
					inMessageCollector,
					inUpdateMessage,
					ArgoPropertyKeys.ERROR_IN_GENERIC_WS_INVOKE_SCOPEDEFINITION_NOT_DEEP_ENOUGH, null);
		}
		return hasFacilityScope;
	}


	/**
	 * Entry used inside the transaction callback: it takes the collector bound to the current
	 * transaction, or a new one if none is bound, and delegates.
	 */
	private void processUpdate(Object[] inResultHolder,
							   ArgoGenericWebServiceHandler inArgoWsHandler,
							   EntityUpdateWebserviceMessage inUpdateMessage, UserContext inUserContext,
							   Element inRootElement, Long inWslogGkey) {

		MessageCollector collector = TransactionParms.getBoundParms().getMessageCollector();
		collector = collector == null ? MessageCollectorFactory.createMessageCollector() : collector;

		processUpdate(inResultHolder, inArgoWsHandler, inUpdateMessage, inUserContext, inRootElement, collector, inWslogGkey);
	}

	/**
	 * Runs the pre hook, the handler and the post hook in order. It catches every Throwable, so
	 * nothing propagates to the transaction template and failures reach the caller only through
	 * the collector or the update message.
	 */
	private void processUpdate(Object[] inResultHolder,
							   ArgoGenericWebServiceHandler inArgoWsHandler,
							   EntityUpdateWebserviceMessage inUpdateMessage, UserContext inUserContext,
							   Element inRootElement,
							   MessageCollector inOutMessageCollector,
							   Long inWslogGkey) {
		try {
			preProcessUpdate(inOutMessageCollector, inArgoWsHandler, inUpdateMessage, inUserContext, inRootElement);
			inResultHolder[0] = inArgoWsHandler.processUpdate(inOutMessageCollector,
					inUpdateMessage, inUserContext, inRootElement, inWslogGkey);
			postProcessUpdate(inResultHolder, inOutMessageCollector, inArgoWsHandler, inUpdateMessage, inUserContext, inRootElement);
		} catch (InvalidDocumentException documentException) {
				GenericWebServiceMessageUtils.handleDocumentRejectionMessage(
						null,
						inUpdateMessage,
						documentException.getMessageKey(),
						documentException.getParms());
		} catch (EntityException ee) {
			// Entity failures are reported under the entity's human-readable key and type, so the
			// response identifies which entity failed.
			LogicalEntity le = ee.getLogicalEntity();
			LogicalEntityUpdateSubMessage subMessage =
					new LogicalEntityUpdateSubMessage(
							le.getHumanReadableKey());
			subMessage.setLogicalEntityType(
					le.getLogicalEntityType());
			GenericWebServiceMessageUtils.handleEntityFailedMessage(
					null,
					inUpdateMessage,
					subMessage,
					ee.getMessageKey(), ee.getParms());
		} catch (BizViolation inBizViolation) {
			inOutMessageCollector.registerExceptions(inBizViolation);
		} catch (Throwable t) {
			// Any other failure becomes a SEVERE system failure whose parameters are the exception
			// class name, message and cause.
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILURE__SYSTEM, null, new Object[] {t.getClass().getName(), t.getMessage(), t.getCause()});
		}
	}

	/**
	 * Rebuilds the '/'-joined form for logging. Example: operator "O", facility "F", external user
	 * "u", other fields null give "O//F/#u".
	 */
	private String getScopeCoordinateIdString(ScopeCoordinateIdsWsType inScopeCoordinateIds) {
		StringBuilder scopeCoordinateIdString = new StringBuilder();
		scopeCoordinateIdString.append(inScopeCoordinateIds.getOperatorId() == null? "" : inScopeCoordinateIds.getOperatorId()).append('/');
		scopeCoordinateIdString.append(inScopeCoordinateIds.getComplexId() == null ? "" : inScopeCoordinateIds.getComplexId()).append('/');
		scopeCoordinateIdString.append(inScopeCoordinateIds.getFacilityId() == null ? "" : inScopeCoordinateIds.getFacilityId()).append('/');
		scopeCoordinateIdString.append(inScopeCoordinateIds.getYardId() == null? "" : inScopeCoordinateIds.getYardId());
		if (StringUtils.hasLength(inScopeCoordinateIds.getExternalUserId())) {
			scopeCoordinateIdString.append("#").append(inScopeCoordinateIds.getExternalUserId());
		}
		return scopeCoordinateIdString.toString();
	}

	/**
	 * Returns a scoped context, or null after recording rejections; the BizViolation and wrapper
	 * paths both put messages into the caller's collector. A null result adds a further
	 * user-context-creation rejection to the update message.
	 */
	private UserContext getValidatedUserContext(String[] inScopeCoordinateIds,
										UserContext inTestOnlyUserContext,
										MessageCollector inMessageCollector,
										EntityUpdateWebserviceMessage inEntityUpdateMessage) {

		UserContext userContext;
		try {
			if (inTestOnlyUserContext == null) {
				userContext = getScopedUserContext(getUserContext(), inScopeCoordinateIds);
			} else {
				userContext = getScopedUserContext(inTestOnlyUserContext, inScopeCoordinateIds);
			}
		} catch (MessageCollectorWrapperException inMsCollectorWrapperEx) {
			userContext = null;
			MessageCollector exceptionMC = inMsCollectorWrapperEx.getMessages();
			List messages = exceptionMC.getMessages(MessageLevel.SEVERE);
			UserMessage message = (UserMessage) messages.get(0);
			GenericWebServiceMessageUtils.handleDocumentRejectionMessage(
					null,
					inEntityUpdateMessage,
					message.getMessageKey(),
					message.getParms());
			MessageCollectorUtils.appendMessages(inMessageCollector, exceptionMC);
		} catch (BizViolation inBizViolation) {
			userContext = null;
			GenericWebServiceMessageUtils.handleDocumentRejectionMessage(
					inMessageCollector,
					inEntityUpdateMessage,
					inBizViolation.getMessageKey(),
					inBizViolation.getParms());
		}
		if (userContext == null) {
			GenericWebServiceMessageUtils.handleDocumentRejectionMessage(
					null,
					inEntityUpdateMessage,
					ArgoPropertyKeys.ERROR_IN_GENERIC_WS_INVOKE_USER_CONTEXT_CREATION,
					null);
		}
		return userContext;
	}

	private UserContext getWSScopedUserContext( UserContext inUserContext,
												ScopeCoordinateIdsWsType inScopeCoordinates ) throws BizViolation {
		// Puts the typed fields into the same four-slot layout the string path produces by
		// splitting, so both paths share getScopedUserContext.
		String[] scopeCoordinateIds = new String[4];
		scopeCoordinateIds[SCOPE_OPERATOR] = inScopeCoordinates.getOperatorId();
		scopeCoordinateIds[SCOPE_COMPLEX] = inScopeCoordinates.getComplexId();
		scopeCoordinateIds[SCOPE_FACILITY] = inScopeCoordinates.getFacilityId();
		scopeCoordinateIds[SCOPE_YARD] = inScopeCoordinates.getYardId();
		return getScopedUserContext(inUserContext, scopeCoordinateIds);
	}

	/**
	 * Requires a non-null caller context, otherwise a user-invalid violation is thrown. The facade
	 * resolves the coordinates for the user's key, and any error it reports becomes a thrown
	 * BizViolation. A new context is then built with the same user key, id, security session and
	 * broadest scope.
	 */
	private UserContext getScopedUserContext(UserContext inUserContext, String[] inScopeCoordinateIds) throws BizViolation {
		if (inUserContext == null)  {
			throw BizViolation.create(ArgoPropertyKeys.ERROR_IN_GENERIC_WS_INVOKE_USER_INVALID, null);
		}
		IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		ScopeCoordinates scopeCoordinates = argoBizFacade.getScopeCoordinates(inUserContext, mc,
																			inUserContext.getUserGkey(),
																			getScopeId(inScopeCoordinateIds, SCOPE_OPERATOR),
																			getScopeId(inScopeCoordinateIds, SCOPE_COMPLEX),
																			getScopeId(inScopeCoordinateIds, SCOPE_FACILITY),
																			getScopeId(inScopeCoordinateIds, SCOPE_YARD));
		if (mc.hasError()) {
			throw CarinaUtils.convertToBizViolation(mc);
		}
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("Scope coordinates are: " + scopeCoordinates);
		}
		UserContext scopedUserContext = UserContextUtils.createUserContext(inUserContext.getUserKey(), inUserContext.getUserId(), scopeCoordinates);
		scopedUserContext.setSecuritySessionId(inUserContext.getSecuritySessionId());
		scopedUserContext.setBroadestAllowedScope(inUserContext.getBroadestAllowedScope());

		// The security context for the session is pointed at the new scoped context; any failure
		// here is only logged as a warning and the scoped context is still returned.
		try {
			ISecurityContextManager securityContextManager = SecurityBeanUtils.getSecurityContextManager();
			ISecurityContext secureContext = securityContextManager.getSecureContext(inUserContext.getSecuritySessionId());
			if (secureContext instanceof ISecurityContextAware) {
				((ISecurityContextAware)secureContext).setUserContext(scopedUserContext);
			}
		} catch (Exception e) {
			LOGGER.warn(e);
		}
		return scopedUserContext;
	}

	/**
	 * The highest level present wins: SEVERE 3, WARNING 2, INFO 1, none 0, matching the status
	 * switch in invoke.
	 */
	private static int getMessageLevel(MessageCollector inMessageCollector) {
		if (inMessageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
			return 3;
		} else if (inMessageCollector.containsMessageLevel(MessageLevel.WARNING)) {
			return 2;
		} else if (inMessageCollector.containsMessageLevel(MessageLevel.INFO)) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Returns null for an index beyond the array or for an empty or null slot, so callers never
	 * see empty ids.
	 */
	@Nullable
	private String getScopeId(String[] inScopeCoordinateIds, int inScopeComponentIdx) {
		return inScopeCoordinateIds.length > inScopeComponentIdx && StringUtils.hasLength(inScopeCoordinateIds[inScopeComponentIdx]) ? inScopeCoordinateIds[inScopeComponentIdx] : null;
	}

}
