/*
 * Handles billing web-service requests by finding the first recognised request element under the
 * root and acting on it. A guarantee request runs a guarantee processor bean, and a
 * release-payment-hold request is handled locally. Every other request forwards the whole root XML
 * to a remote billing service through a generic-invoke SOAP port. processUpdate checks the
 * children in a fixed order, so when a root carries several request elements only the first in
 * that order is acted on. Remote replies come back either as one result string or as messages,
 * which are copied with their severity into the caller's MessageCollector. The scope coordinates
 * for each remote call are read from the current thread context.
 */
package com.talbero.argo.webservice;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IGuaranteeProcessor;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.extract.billing.ConfigurationProperties;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.argo.webservice.types.v1_0.MessageCollectorType;
import com.talbero.argo.webservice.types.v1_0.MessageType;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.www.services.argoservice.ArgoServiceLocator;
import com.talbero.www.services.argoservice.ArgoServicePort;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.List;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

import org.jdom.Element;

/**
 * Keeps one instance flag for self-managed transactions, which starts false. The constants below
 * name the root's child elements and the nested tags that drive dispatch.
 */
public class BillingWebServiceHandlerImpl extends AbstractWebServiceAndSnxHandler {

    /**
     * defined constants
     */

    public static final String RECORD_GUARANTEE_REQUEST = "record-guarantee-request";
    /**
     * Like RECORD_GUARANTEE_REQUEST, this is matched as a direct child of the root, in the root's
     * namespace.
     */
    public static final String QUERY_GUARANTEE_REQUEST = "query-guarantee-request";
    /**
     * Prefixed to the appliedToClass text to form the processor bean name for record requests; for
     * example the text Unit gives recordGuaranteeUnit.
     */
    public static final String REQUEST_MODULE_PREFIX = "recordGuarantee";
    /**
     * Query counterpart of REQUEST_MODULE_PREFIX; the text Unit gives queryGuaranteeUnit.
     */
    public static final String QUERY_MODULE_PREFIX = "queryGuarantee";
    /**
     * Child of either guarantee request whose text selects the processor bean; it must be present,
     * because its text is read without a null check.
     */
    public static final String APPLIED_TO_CLASS = "appliedToClass";
    /**
     * Apart from RELEASE_PAYMENT_HOLD_REQUEST, the request names from here through
     * GET_INVOICE_REPORT are forwarded unchanged to the remote billing service.
     */
    public static final String GENERATE_INVOICE_REQUEST = "generate-invoice-request";
    public static final String DELETE_DRAFT_INVOICE_REQUEST = "delete-draft-invoice-request";
    public static final String RELEASE_PAYMENT_HOLD_REQUEST = "release-payment-hold-request";
    public static final String MERGE_INVOICES_TO_TARGET_INVOICE_REQUEST = "merge-invoices-to-target-invoice-request";
    public static final String MERGE_INVOICES_TO_NEW_INVOICE_REQUEST = "merge-invoices-to-new-invoice-request";
    public static final String RECORD_PAYMENT_REQUEST = "record-payment-request";
    public static final String FINALIZE_INVOICE_REQUEST = "finalize-invoice-request";
    /**
     * Container inside a release-payment-hold request; the trimmed text of each of its children is
     * parsed as a ChargeableUnitEvent gkey.
     */
    public static final String EXTRACT_GKEYS = "extractGkeys";
    public static final String EXTRACT_GKEY = "extractGkey";
    public static final String GET_PAYMENT_RECEIPT = "get-payment-receipt";
    public static final String GET_INVOICE_REPORT = "get-invoice-report";

    public BillingWebServiceHandlerImpl() {
    }

    /**
     * (non-Javadoc)
     *
     * @see com.talbero.argo.webservice.AbstractWebServiceAndSnxHandler
     *          #processUpdate(com.talbero.framework.util.message.MessageCollector,
     *          com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage,
     *          com.talbero.framework.portal.UserContext, org.jdom.Element, java.lang.Long)
     */
    @Override
    public QueryResultType[] processUpdate(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage, UserContext inUserContext,
                                           Element inRootElement, Long inWslogEntry
    )
            throws BizViolation {

        // Each lookup uses the root's own namespace, so a child in a different namespace is not
        // matched and can fall through to the exception at the end.
        Element recordGuaranteeReq = inRootElement.getChild(RECORD_GUARANTEE_REQUEST, inRootElement.getNamespace());
        Element queryGuaranteeReq = inRootElement.getChild(QUERY_GUARANTEE_REQUEST, inRootElement.getNamespace());
        Element generateInvoiceReq = inRootElement.getChild(GENERATE_INVOICE_REQUEST, inRootElement.getNamespace());
        Element deleteDraftInvoiceReq = inRootElement.getChild(DELETE_DRAFT_INVOICE_REQUEST, inRootElement.getNamespace());
        Element releasePaymentHoldReq = inRootElement.getChild(RELEASE_PAYMENT_HOLD_REQUEST, inRootElement.getNamespace());
        Element mergeInvoicesToTargetInvoiceReq = inRootElement.getChild(MERGE_INVOICES_TO_TARGET_INVOICE_REQUEST, inRootElement.getNamespace());
        Element mergeInvoicesToNewInvoiceReq = inRootElement.getChild(MERGE_INVOICES_TO_NEW_INVOICE_REQUEST, inRootElement.getNamespace());
        Element recordPaymentReq = inRootElement.getChild(RECORD_PAYMENT_REQUEST, inRootElement.getNamespace());
        Element finalizeInvoiceRequest = inRootElement.getChild(FINALIZE_INVOICE_REQUEST, inRootElement.getNamespace());
        Element getPaymentRecieptReq = inRootElement.getChild(GET_PAYMENT_RECEIPT, inRootElement.getNamespace());
        Element getInvoiceReportReq = inRootElement.getChild(GET_INVOICE_REPORT, inRootElement.getNamespace());

        // The order of this chain sets precedence: a record-guarantee element wins over a
        // query-guarantee element, which wins over every invoice and payment element.
        if (recordGuaranteeReq != null) {
            Element appliedToClassTag = recordGuaranteeReq.getChild(APPLIED_TO_CLASS, recordGuaranteeReq.getNamespace());
            // The text is used untrimmed, so any surrounding whitespace becomes part of the bean
            // name that Roastery is asked for.
            String peaName = REQUEST_MODULE_PREFIX + appliedToClassTag.getText();
            IGuaranteeProcessor requestModule = (IGuaranteeProcessor) Roastery.getBean(peaName);
            // The processor receives both the whole root and the matched request element, and it
            // builds the returned array itself.
            return requestModule.recordGuarantee(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, recordGuaranteeReq);
        } else if (queryGuaranteeReq != null) {
            Element appliedToClassTag = queryGuaranteeReq.getChild(APPLIED_TO_CLASS, queryGuaranteeReq.getNamespace());
            String peaName = QUERY_MODULE_PREFIX + appliedToClassTag.getText();
            IGuaranteeProcessor requestModule = (IGuaranteeProcessor) Roastery.getBean(peaName);
            return requestModule.queryGuarantee(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, queryGuaranteeReq);
        } else if (generateInvoiceReq != null) {
            return generateInvoiceRequest(inOutMessageCollector, inRootElement);
        } else if (deleteDraftInvoiceReq != null) {
            return deleteDraftInvoiceRequest(inOutMessageCollector, inRootElement);
        } else if (releasePaymentHoldReq != null) {
            // This is the only non-guarantee branch handled locally; it needs the matched element
            // to find its gkey list.
            return releasePaymentHoldReq(inOutMessageCollector, inRootElement, releasePaymentHoldReq);
        } else if (mergeInvoicesToTargetInvoiceReq != null) {
            return mergeInvoicesToTargetInvoiceReq(inOutMessageCollector, inRootElement);
        } else if (mergeInvoicesToNewInvoiceReq != null) {
            return mergeInvoicesToNewInvoiceReq(inOutMessageCollector, inRootElement);
        } else if (recordPaymentReq != null) {
            return recordPaymentReq(inOutMessageCollector, inRootElement);
        } else if (finalizeInvoiceRequest != null) {
            return finalizeInvoiceRequest(inOutMessageCollector, inRootElement);
        } else if (getPaymentRecieptReq != null) {
            return getPaymentRecieptReq(inOutMessageCollector, inRootElement);
        } else if (getInvoiceReportReq != null) {
            return getInvoiceReportReq(inOutMessageCollector,inRootElement);
        } else {
            // Reached when none of the eleven supported children is present under the root.
            throw BizViolation.create(ArgoPropertyKeys.INFO, null, "don't know what to do for web service request - no supported child element");
        }
    }

    /**
     * This wrapper and the ones below pass the whole root, not just the matched child, so the
     * remote side receives the same request document and dispatches on it again.
     */
    private QueryResultType[] generateInvoiceRequest(MessageCollector inOutMessageCollector, Element inRootElement) {
        return forwardRequest(inOutMessageCollector, inRootElement);
    }

    private QueryResultType[] deleteDraftInvoiceRequest(MessageCollector inOutMessageCollector, Element inRootElement) {
        return forwardRequest(inOutMessageCollector, inRootElement);
    }

    private QueryResultType[] mergeInvoicesToTargetInvoiceReq(MessageCollector inOutMessageCollector, Element inRootElement) {
        return forwardRequest(inOutMessageCollector, inRootElement);
    }

    private QueryResultType[] mergeInvoicesToNewInvoiceReq(MessageCollector inOutMessageCollector, Element inRootElement) {
        return forwardRequest(inOutMessageCollector, inRootElement);
    }

    private QueryResultType[] recordPaymentReq(MessageCollector inOutMessageCollector, Element inRootElement) {
        return forwardRequest(inOutMessageCollector, inRootElement);
    }

    private QueryResultType[] finalizeInvoiceRequest(MessageCollector inOutMessageCollector, Element inRootElement) {
        return forwardRequest(inOutMessageCollector, inRootElement);
    }

    private QueryResultType[] getPaymentRecieptReq(MessageCollector inOutMessageCollector, Element inRootElement) {
        return forwardRequest(inOutMessageCollector, inRootElement);
    }

    private QueryResultType[] getInvoiceReportReq(MessageCollector inOutMessageCollector, Element inRootElement) {
        return forwardRequest(inOutMessageCollector, inRootElement);
    }

    /**
     * Releases the payment hold for each ChargeableUnitEvent listed by gkey and returns one
     * QueryResultType. Its result is the no-entity note, the message of the last BizViolation
     * caught, or unset when every release succeeds.
     */
    private QueryResultType[] releasePaymentHoldReq(MessageCollector inOutMessageCollector, Element inRootElement, Element inReleasePaymentHoldReq) {
        List cueGkeyLists = null;
        // The gkey container is looked up in the root's namespace, not in the request element's
        // namespace.
        if (inReleasePaymentHoldReq.getChild(EXTRACT_GKEYS, inRootElement.getNamespace()) != null) {
            Element cuesElement = inReleasePaymentHoldReq.getChild(EXTRACT_GKEYS, inRootElement.getNamespace());
            cueGkeyLists = cuesElement.getChildren();
        }
        QueryResultType returnVal = new QueryResultType();
        // If the entity is null, set Result as "There is no entity found, to release payment hold".
        if (cueGkeyLists == null || cueGkeyLists.isEmpty()) {
            returnVal.setResult("There is no entity found, to release payment hold");
        } else {
            for (Object cueObject : cueGkeyLists) {
                Element cueGkeyElement = (Element) cueObject;
                // If a child's trimmed text is not a number, Long.valueOf throws
                // NumberFormatException, which is not caught here and stops the remaining gkeys.
                Long cueGkey = Long.valueOf(cueGkeyElement.getTextTrim());
                // Events for which this returns null are skipped without changing the result.
                ChargeableUnitEvent cue = HibernateApi.getInstance().load(ChargeableUnitEvent.class, cueGkey);
                if (cue != null) {
                    // The unit is fetched by the event's getBexuUnitGkey value, and it is the
                    // entity whose hold is released for that event.
                    LogicalEntity logicalEntity = (LogicalEntity) HibernateApi.getInstance().get(LogicalEntityEnum.UNIT.getDomainClass(), cue.getBexuUnitGkey());
                    ServicesManager servicesMgr = (ServicesManager) Roastery.getBean("servicesManager");
                    // ReleaseHold
                    try {
                        // A violation for one event is written to the result and the loop moves
                        // on, so with failures on gkeys 1 and 3 only the message for 3 is
                        // returned.
                        servicesMgr.releasePaymentHold(cue.getEventGkey(), logicalEntity);
                    } catch (BizViolation bv) {
                        returnVal.setResult(bv.getLocalizedMessage());
                    }
                }
            }
        }
        return new QueryResultType[]{returnVal};
    }

    /**
     * Sends the root to the billing service's genericInvoke and maps the reply. Exactly one query
     * result becomes the returned result string. Otherwise the reply's messages are turned into
     * BizFailures on the caller's collector, and the returned result stays unset.
     */
    private QueryResultType[] forwardRequest(MessageCollector inOutMessageCollector, Element inRootElement) {
        QueryResultType returnVal = new QueryResultType();
        try {
            ArgoServicePort port = getN4BillingWsStub();
            ScopeCoordinateIdsWsType scopeCoordinates = getScopeCoordenatesForWs();
            // The whole root is serialized as the request string, with scope ids taken from the
            // calling thread.
            GenericInvokeResponseWsType invokeResponseWsType = port.genericInvoke(scopeCoordinates, XmlUtil.toString(inRootElement, false));
            ResponseType response = invokeResponseWsType.getCommonResponse();
            QueryResultType[] queryResultTypes = response.getQueryResults();
            // Replies with zero or several query results drop to the message branch; for example,
            // two results are ignored and only messages, if any, are copied.
            if (queryResultTypes != null && queryResultTypes.length == 1) {
                String responseString = queryResultTypes[0].getResult();
                returnVal.setResult(responseString);
            }
            else if(response.getMessageCollector()!=null && response.getMessageCollector().getMessages(0)!=null) {
                MessageCollectorType type = response.getMessageCollector();
                for(MessageType msgtype : type.getMessages()) {
                    BizFailure br = BizFailure.create(msgtype.getMessage());
                    // Severity names are compared exactly against INFO, WARNING and SEVERE; any
                    // other value keeps the severity that BizFailure.create assigned.
                    if(MessageLevel.INFO.getName().equals(msgtype.getSeverityLevel()))
                        br.setSeverity(MessageLevel.INFO);
                    else if(MessageLevel.WARNING.getName().equals(msgtype.getSeverityLevel()))
                        br.setSeverity(MessageLevel.WARNING);
                    else if(MessageLevel.SEVERE.getName().equals(msgtype.getSeverityLevel()))
                        br.setSeverity(MessageLevel.SEVERE);

                    inOutMessageCollector.registerExceptions(br);
                }
            }
        } catch (ServiceException e) {
            // Stub creation and transport failures are registered on the collector rather than
            // thrown, so the caller still gets a one-element array whose result is unset.
            inOutMessageCollector.registerExceptions(e);
        } catch (RemoteException e) {
            inOutMessageCollector.registerExceptions(e);
        }
        return new QueryResultType[]{returnVal};
    }

    /**
     * Uses the same request and reply mapping as forwardRequest but sends to the port from
     * getN4ArgoWsStub. A malformed configured URL raises the BizFailure from getArgoServiceURL,
     * which is not caught by this method.
     */
    public QueryResultType[] forwardReleaseHoldRequestToArgo(MessageCollector inOutMessageCollector,
                                                             Element inRootElement) throws BizViolation {
        QueryResultType returnVal = new QueryResultType();
        try {
            ArgoServicePort port = getN4ArgoWsStub();
            ScopeCoordinateIdsWsType scopeCoordinates = getScopeCoordenatesForWs();
            GenericInvokeResponseWsType invokeResponseWsType = port.genericInvoke(scopeCoordinates, XmlUtil.toString(inRootElement, false));
            ResponseType response = invokeResponseWsType.getCommonResponse();
            QueryResultType[] queryResultTypes = response.getQueryResults();
            if (queryResultTypes != null && queryResultTypes.length == 1) {
                String responseString = queryResultTypes[0].getResult();
                returnVal.setResult(responseString);
            }
            else if(response.getMessageCollector()!=null && response.getMessageCollector().getMessages(0)!=null) {
                MessageCollectorType type = response.getMessageCollector();
                for(MessageType msgtype : type.getMessages()) {
                    BizFailure br = BizFailure.create(msgtype.getMessage());
                    if(MessageLevel.INFO.getName().equals(msgtype.getSeverityLevel()))
                        br.setSeverity(MessageLevel.INFO);
                    else if(MessageLevel.WARNING.getName().equals(msgtype.getSeverityLevel()))
                        br.setSeverity(MessageLevel.WARNING);
                    else if(MessageLevel.SEVERE.getName().equals(msgtype.getSeverityLevel()))
                        br.setSeverity(MessageLevel.SEVERE);

                    inOutMessageCollector.registerExceptions(br);
                }

            }
        } catch (ServiceException e) {
            inOutMessageCollector.registerExceptions(e);
        } catch (RemoteException e) {
            inOutMessageCollector.registerExceptions(e);
        }
        return new QueryResultType[]{returnVal};
    }

    /**
     * Builds a new port on each call from the configured billing service URL and sets the JAX-RPC
     * stub's username and password properties. The cast relies on the locator returning a Stub
     * implementation.
     */
    private ArgoServicePort getN4BillingWsStub() throws ServiceException {
        ArgoServiceLocator locator = new ArgoServiceLocator();
        ArgoServicePort port = locator.getArgoServicePort(ConfigurationProperties.getBillingServiceURL());
        Stub stub = (Stub) port;
        stub._setProperty(Stub.USERNAME_PROPERTY, ConfigurationProperties.getBillingWebServiceUserId());
        stub._setProperty(Stub.PASSWORD_PROPERTY, ConfigurationProperties.getBillingWebServicePassWord());
        return port;
    }


    /**
     * Fills each scope level from the thread context and leaves it null when the thread has none.
     * For example, a thread with an operator and a complex but no facility or yard sends null
     * facility and yard ids.
     */
    private ScopeCoordinateIdsWsType getScopeCoordenatesForWs() {
        ScopeCoordinateIdsWsType scopeCoordinates = new ScopeCoordinateIdsWsType();
        scopeCoordinates.setOperatorId(ContextHelper.getThreadOperator() != null ? ContextHelper.getThreadOperator().getId() : null);
        scopeCoordinates.setComplexId(ContextHelper.getThreadComplex() != null ? ContextHelper.getThreadComplex().getCpxId() : null);
        scopeCoordinates.setFacilityId(ContextHelper.getThreadFacility() != null ? ContextHelper.getThreadFacility().getFcyId() : null);
        scopeCoordinates.setYardId(ContextHelper.getThreadYard() != null ? ContextHelper.getThreadYard().getYrdId() : null);
        return scopeCoordinates;
    }


    /**
     * Same as getN4BillingWsStub except that the endpoint comes from getArgoServiceURL; it still
     * uses the billing web-service user id and password.
     */
    public ArgoServicePort getN4ArgoWsStub() throws ServiceException {
        ArgoServiceLocator locator = new ArgoServiceLocator();
        ArgoServicePort port = locator.getArgoServicePort(getArgoServiceURL());
        Stub stub = (Stub) port;
        stub._setProperty(Stub.USERNAME_PROPERTY, ConfigurationProperties.getBillingWebServiceUserId());
        stub._setProperty(Stub.PASSWORD_PROPERTY, ConfigurationProperties.getBillingWebServicePassWord());
        return port;
    }

    /**
     * Reads the configured service URL for the thread's user context. When that setting is null or
     * empty, it falls back to a local-host URL whose port comes from the ConfigurationProperties
     * bean. A malformed string is wrapped in an unchecked BizFailure that carries the string as
     * its parameter.
     */
    public static URL getArgoServiceURL() {
        String argoURL = ArgoConfig.N4_WS_ARGO_URL.getSetting(ContextHelper.getThreadUserContext());
        if (argoURL == null || argoURL.length() == 0) {
            BaseConfigurationProperties bc = (BaseConfigurationProperties) Roastery.getBean(CONFIGURATION_PROPERTIES);
            argoURL = "http://localhost:" + bc.getPort() + "/apex/services/argoservice";
        }
        URL url;
        try {
            url = new URL(argoURL);
        } catch (MalformedURLException e) {
            throw BizFailure.create(ArgoPropertyKeys.ERRKEY__SNXJOB_MAILBOX_EMPTY, e, argoURL);
        }

        return url;

    }

    /**
     * (non-Javadoc)
     *
     * @see com.talbero.argo.webservice.AbstractWebServiceAndSnxHandler#isSelfManagedTransactionHandler()
     */
    @Override
    public boolean isSelfManagedTransactionHandler() {
        // Returns the value last passed to setIsSelfManagedTransactionHandler, or false if it was
        // never called.
        return _isSelfManagedTransactionHandler;
    }

    /**
     * (non-Javadoc)
     *
     * @see com.talbero.argo.webservice.AbstractWebServiceAndSnxHandler#setIsSelfManagedTransactionHandler(boolean)
     */
    @Override
    public void setIsSelfManagedTransactionHandler(boolean inIsSelfManagedTransactionHandler) {
        _isSelfManagedTransactionHandler = inIsSelfManagedTransactionHandler;
    }

    /**
     * members
     */
    private boolean _isSelfManagedTransactionHandler = false;
    /**
     * Bean name that getArgoServiceURL looks up to get the port for its local fallback URL.
     */
    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
}
