package com.talbero.argo.webservice;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.ArgoWebserviceLogEntry;
import com.talbero.argo.util.GenericWebServiceMessageUtils;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>Used for evaluating XML Document Object Model (DOM) tree build from incoming call invocations
 * on the ArgoGenericWebServicesHandlers. Also, it contains methods used for constructing camelCased
 * domain queries from the provided entityName attributeName and value.</p>
 */
public class ArgoGenericWebServicesHelper {

    public static final String BEAN_ID = "argoGenericWebServicesHelper";

    /**
     * Validates whether a string argument is potential XML document and constructs
     * the DOM tree if the XML document is found valid
     * @param inOutMessageCollector element of DTO and is used for passing error messages back to the caller
     * @param inXml  input argument constructed from the invocation
     * @param inOutWSUpdateMessage object that is filled by the key generic webservice record processing data
     * @return a valid JDOM DOM Element
     */
    public Element validateXml(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutWSUpdateMessage, String inXml) {
        // configRoot stays null and success false unless parsing yields a root element, so every
        // failure path in the try ends in the single rejection issued from the finally block.
        Element configRoot = null;
        boolean success = false;
        String errorMessage = null;
        // A null or empty argument is rejected with its own message and returns before parsing, so
        // the finally block never adds a second INVALID_XML rejection for it.
        if (StringUtils.isEmpty(inXml)) {
            //empty doc
            handleInvalidXml(inOutMessageCollector, inOutWSUpdateMessage, inXml, ArgoPropertyKeys.ERROR_EMPTY_WS_XML_DOC, null);
            return null;
        }
        try {
            StringReader reader = new StringReader(inXml);
            SAXBuilder builder = new SAXBuilder();
            // do not resolve external entities or DTDs from the incoming document
            builder.setEntityResolver(XmlUtil.NO_EXTERNAL_ENTITIES);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document xmlDoc = builder.build(reader);
            configRoot = xmlDoc.getRootElement();

            if (configRoot != null) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("GenericWebService: found root element with name = " + configRoot.getName());
                    // The full incoming document is written only at debug level.
                    LOGGER.debug(inXml);
                }
                success = true;
            }
        } catch (JDOMException e) {
            errorMessage = e.getMessage();
            LOGGER.warn("XML errors encountered while convering generic webservice argument to DOM", e);
        } catch (IOException e) {
            errorMessage = e.getMessage();
            LOGGER.warn("XML errors encountered while convering generic webservice argument to DOM", e);
        } finally {
            if (!success) {
                // Clears any partially obtained root so a null return always means a rejection was
                // registered.
                configRoot = null;
                handleInvalidXml(inOutMessageCollector, inOutWSUpdateMessage, inXml, ArgoPropertyKeys.INVALID_XML, new Object[] {errorMessage});
            }
        }
        return configRoot;
    }

    /**
     * Validates if the invoked XML document is supported by a child class of ArgoGenericWebServicesHandler
     * @param inMessageCollector element of DTO and is used for passing error messages back to the caller
     * @param inRootElement the root element of an invoked popularly known as the Document Element
     * @param inWSUpdateMessage object that is filled by the key generic webservice record processing data
     * @return ArgoGenericWebServiceHandler the handler for the supplied XML document root element
     */
    public ArgoGenericWebServiceHandler validateWSHandler(MessageCollector inMessageCollector, EntityUpdateWebserviceMessage inWSUpdateMessage, Element inRootElement) {
        ArgoGenericWebServiceHandler handler = null;
        if (inRootElement != null) {
            String rootTagName = inRootElement.getName();
            // Handlers are looked up by the root tag name, e.g. a <ping/> document under "ping"; a
            // null root returns null without a new message, since validateXml has already rejected
            // that input.
            handler = (ArgoGenericWebServiceHandler)_handlerMap.get(rootTagName);
            if (handler == null) {
                GenericWebServiceMessageUtils.handleDocumentRejectionMessage(inMessageCollector, inWSUpdateMessage, ArgoPropertyKeys.ERROR_UNSUPPORTED_XML_ROOT
                                                                            , new Object[] {rootTagName});
                LOGGER.warn("failed to obtain generic webservices handler for " + rootTagName + ", ignoring the call");
            }
        }
        return handler;
    }


    /**
     * Function to validate the scope coordinates for a valid complex id and facility id
     * @param inMessageCollector element of DTO and is used for passing error messages back to the caller
     * @param inUpdateMessage object that is filled by the key generic webservice record processing data
     * @param inScopeCoordinateIds supplying the scope coordinates for ex, operator, complex, facility and yard.
     *                             Facility id and complex id are mandatory
     * @return boolean whether scope coordinates are valid for a facility id and complex id
     */
    public boolean validateWSScopeCoordinatesForFacility(MessageCollector inMessageCollector
                                                , EntityUpdateWebserviceMessage inUpdateMessage
                                                , ScopeCoordinateIdsWsType inScopeCoordinateIds) {
        //facility or operator or complex id cannot be null
        boolean valid = true;
        // All three ids must be present; the yard id is not checked. inScopeCoordinateIds itself
        // must not be null.
        if (inScopeCoordinateIds.getOperatorId() == null || inScopeCoordinateIds.getComplexId() == null ||
                inScopeCoordinateIds.getFacilityId() == null) {
            GenericWebServiceMessageUtils.handleDocumentRejectionMessage(inMessageCollector, inUpdateMessage
                    , ArgoPropertyKeys.ERROR_IN_GENERIC_WS_INVOKE_SCOPEDEFINITION_NOT_DEEP_ENOUGH, null);
            LOGGER.warn("Scoping coordinates for webservice are not defined up to facility level");
            valid = false;
        }
        return valid;
    }

    public Map getWebserviceHandlerMap() {
        return _handlerMap;
    }

    /**
     * Replaces the whole lookup table used by validateWSHandler; its values must be
     * ArgoGenericWebServiceHandler instances or the cast there fails.
     */
    public void setWebserviceHandlerMap(Map inHandlerMap) {
        _handlerMap = inHandlerMap;
    }

    private void handleInvalidXml(MessageCollector inMessageCollector, EntityUpdateWebserviceMessage inUpdateMessage, String inXml, PropertyKey inMsgsKey, Object[] inMsgsParams) {
        GenericWebServiceMessageUtils.handleDocumentRejectionMessage(inMessageCollector, inUpdateMessage, inMsgsKey, inMsgsParams);
        // Only documents of at most 10240 characters are echoed to the log; null and larger ones
        // are rejected without the dump.
        if (inXml != null && inXml.length() <= 10240) {
            LOGGER.warn(" ------------------------------ Invalid XML BEGIN --------------------------------------------------------");
            LOGGER.warn(inXml);
            LOGGER.warn(" ------------------------------- Invalid XML END  --------------------------------------------------------");
        }
    }

    /**
     *
     * @param inOutMessageCollector errors found during validation would be sent through this DTO to the caller
     * @param inRootElement This is the element that has to be validated, the root node of the xml document
     * @param inSchemaFileName The name of the schema file which will be used for validation
     */
    public static void validateAgainstSchema(MessageCollector inOutMessageCollector, Element inRootElement, String inSchemaFileName) {
        try {
            // This method modifies inRootElement in place, so the caller's element keeps the
            // namespace changes after the call.
            String requestSchemaPath = XmlUtil.getSchemaFromClasspath(inSchemaFileName);
            inRootElement.setNamespace(XmlUtil.ARGO_NAMESPACE); // So that root node matches namespace we use while genrating xsd
            // Convert all existing attributes to namespace we use while generating xsd
            for (Attribute attribute : (List<Attribute>) inRootElement.getAttributes()) {
                attribute.setNamespace(XmlUtil.ARGO_NAMESPACE);
            }
            inRootElement.addNamespaceDeclaration(XmlUtil.ARGO_NAMESPACE); //Adds a namespace declaration to the element.
            inRootElement.addNamespaceDeclaration(XmlUtil.ARGO_DEFAULT_NAMESPACE);

            // Defaulting to Default Namespace for xsi:type attribute for Find tasks and Bookings to work properly
            // Because xsi:type namespace is coming as argo:type after above namespace get added
            for (Attribute attribute : (List<Attribute>) inRootElement.getAttributes()) {
                attribute.setNamespace(null);
            }

            // The validating builder receives the root's namespace, which is ARGO_NAMESPACE after
            // the change above.
            SAXBuilder builder = XmlUtil.getValidatingSAXBuilder(requestSchemaPath, inRootElement.getNamespace());
            // The element is serialized and parsed again because schema validation happens while
            // parsing; the parse result itself is discarded.
            builder.build(new StringReader("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + XmlUtil.toString(inRootElement, false)));
        } catch (Exception e) {
            // Any failure, including a schema violation, is reported through the collector instead
            // of being thrown, using the exception's message text.
            inOutMessageCollector.registerExceptions(BizFailure.create(e.getMessage()));
        }
    }

    @Nullable
    public static String getMessage(PropertyKey inPropertyKey) {
        // Translates using the user context bound to the current thread.
        String message = TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext()).getMessageTranslator().getMessage(inPropertyKey);
        return message;
    }

    /**
     * Constructs a DomainQuery to be used for retrieving a specific object from the system. In the case of an invalid
     * entity name or field name, a BizViolation will be thrown.
     * @param inEntityName - Simple entity name, i.e. Vesel
     * @param inFieldId - Field Id that may or may not be prefixed by the entity alias, i.e. vesVesselAddDate or addDate
     * @param inValue - Value to validate against the field
     * @return DomainQuery instance
     * @throws BizViolation - If the field or entity name are incorrect.
     */
    public static DomainQuery constructDq(String inEntityName, String inFieldId, Object inValue) throws BizViolation {
        Class entityClass = HiberCache.entityName2EntityClass(inEntityName);
        if (entityClass == null) {
            throw BizViolation.create(ArgoPropertyKeys.SNX_EXPORT_WEBSERVICE_ERROR_INVALID_ENTITY, null, inEntityName);
        }

        String alias = HiberCache.getEntityAliasUsedForAuditFields(entityClass);
        String propertyName;
        // Example: with alias "ves", "addDate" becomes "vesAddDate" and "vesAddDate" is used
        // unchanged. Any id that already begins with the alias text is treated as prefixed.
        if (inFieldId.startsWith(alias)) {
            propertyName = inFieldId;
        } else {
            propertyName = alias + StringUtils.capitalize(inFieldId);
        }

        Class propertyEntityClass = HiberCache.getEntityClassForField(propertyName);
        // Rejects properties unknown to the cache and those owned by another entity class, so the
        // query can only filter on a field of the named entity.
        if (propertyEntityClass == null || !entityClass.equals(propertyEntityClass)) {
            throw BizViolation.create(ArgoPropertyKeys.SNX_EXPORT_WEBSERVICE_ERROR_INVALID_FIELD, null, inFieldId);
        }

        MetafieldId metafieldId = MetafieldIdFactory.valueOf(propertyName);
        DomainQuery dq = QueryUtils.createDomainQuery(inEntityName)
                              .addDqPredicate(PredicateFactory.eq(metafieldId, inValue));

        return dq;
    }

    public Long logRequest(UserContext inUserContext, String inCallTypeId, String inScopeId,
                           String inLogConfigSettingFieldId, String inServiceId, String inMessageId,
                           Boolean inIsOutbound, String inRequest) {
        Long wslogGkey = null;
        if (loggingIsEnabled(inUserContext, inLogConfigSettingFieldId)) {
            // A one-element array lets the anonymous callback pass the generated key back out of
            // the transaction.
            final Long[] wslogGkeyArray = new Long[1];

            PersistenceTemplate pt = new PersistenceTemplate(inUserContext);
            MessageCollector mc = pt.invoke(new CarinaPersistenceCallback(){
                @Override
                protected void doInTransaction() {
                    String request = "";
                    if (null != inRequest) {
                        // The stored request is cut to at most 16000 characters; a null request is
                        // stored as an empty string.
                        request = inRequest.substring(0, Math.min(inRequest.length(), 16000));
                    }

                    ArgoWebserviceLogEntry wslog = ArgoWebserviceLogEntry.create(inCallTypeId, inScopeId, inServiceId, inMessageId, inIsOutbound, request);
                    wslogGkeyArray[0] = wslog.getWslogGkey();
                }
            });
            // A persistence failure is logged, not thrown; the returned key is whatever the
            // callback set, null if creation did not get that far.
            if (mc.hasError()) {
                LOGGER.error(getRequestErrorLogMessage(inCallTypeId, inScopeId, inServiceId, inMessageId, inRequest, mc));
            }
            wslogGkey = wslogGkeyArray[0];
        }
        return wslogGkey;
    }


    /*
     *format the detailed error message to log when the request log entry could not be persisted.
     */
    @NotNull
    String getRequestErrorLogMessage(@Nullable String inCallTypeId, @Nullable String inScopeId
            , @Nullable String inServiceId, @Nullable String inMessageId, @Nullable String inRequest, @NotNull MessageCollector inMc ) {

        // -1 marks a null argument so it can be told apart from an empty string in the log.
        int inCallTypeIdLength  = null != inCallTypeId ? inCallTypeId.length(): -1;
        int inScopeIdLength     = null != inScopeId    ? inScopeId.length(): -1;
        int inServiceIdLength   = null != inServiceId  ? inServiceId.length(): -1;
        int inMessageIdLength   = null != inMessageId  ? inMessageId.length(): -1;
        int inRequestLength     = null != inRequest    ? inRequest.length(): -1;

        return  inMc.getMessages().toString()
                +  "\n"
                + "inCallTypeId:length=inCallTypeIdLength:" + inCallTypeIdLength  + " :value=" + inCallTypeId
                + "\n"
                + "inScopeId:length=inScopeIdLength:" + inScopeIdLength + " :value=" + inScopeId
                + "\n"
                + "inServiceId:length=inServiceIdLength:" + inServiceIdLength + " :value=" + inServiceId
                + "\n"
                + "inMessageId:length=inMessageIdLength:" + inMessageIdLength + " :value=" + inMessageId
                + "\n"
                + "inRequest:length=inRequestLength:" + inRequestLength + " :value=" + (inRequest != null ? inRequest.substring(0, Math.min(inRequest.length(), 500)) :null)
                ;
    }

    public void logResponse(UserContext inUserContext, final Long inRequestGkey,
                            final String inServiceId, final String inResponse,
                            final MessageCollector inMc) {
        // A null key means no request entry was written (logging off or creation failed), so there
        // is nothing to attach the response to.
        if (inRequestGkey != null) {

            PersistenceTemplate pt = new PersistenceTemplate(inUserContext);
            pt.invoke(new CarinaPersistenceCallback(){
                @Override
                protected void doInTransaction() {
                    // Runs in its own transaction, loading the entry written by logRequest through
                    // its key.
                    ArgoWebserviceLogEntry wslog = Roastery.getHibernateApi().load(ArgoWebserviceLogEntry.class, inRequestGkey);
                    wslog.setResponse(inResponse, inMc);
                }
            });
        }
    }


    private boolean loggingIsEnabled(UserContext inUserContext, String inLogConfigFieldId) {
        Boolean isEnabled = false;
        // The ArgoConfig field table is built on first use and kept for the life of this helper
        // instance; only fields named with the WS_LOG_ prefix are included.
        if ( _logConfigMap == null ) {
            Map<String, Field> logConfigMap = new HashMap<>();
            for (Field field : ArgoConfig.class.getDeclaredFields()) {
                if (field.getName().startsWith(LOG_CONFIG_FIELD_PREFIX)) {
                    logConfigMap.put(field.getName(), field);
                }
            }
            _logConfigMap = logConfigMap;
        }

        if (inLogConfigFieldId != null && _logConfigMap.containsKey(inLogConfigFieldId)) {
            try {
                // Fields are read with a null target, so they must be static and hold a
                // BooleanConfig; a null or unknown field id leaves logging off.
                BooleanConfig config = (BooleanConfig) _logConfigMap.get(inLogConfigFieldId).get(null);
                isEnabled = config.isOn(inUserContext);
            } catch (IllegalAccessException iacce) {
                throw BizFailure.wrap(iacce);
            }
        }

        return isEnabled;
    }

    /**
     * Creates the general config value of the logging config that will enable or disable logging.
     * @param inHandlerId - The name of the handler used for processing the request
     * @return The corresponding variable name of the config to check
     */
    public static String getLogConfigSettingFieldId(String inHandlerId) {
        if (inHandlerId != null) {
            // Example: handler id "ping" maps to "WS_LOG_PING", the ArgoConfig field name looked
            // up by loggingIsEnabled.
            return LOG_CONFIG_FIELD_PREFIX + inHandlerId.toUpperCase();
        }
        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoGenericWebServicesHelper.class);
    private Map _handlerMap = new HashMap();
    private volatile Map<String, Field> _logConfigMap = null;
    private static final String LOG_CONFIG_FIELD_PREFIX = "WS_LOG_";
}
