/*
 * Sends an XML request to the Argo web service and turns its reply into a single query result,
 * using login and scope taken from the calling thread's context. getN4ArgoWsStub builds a port
 * against the address from getArgoServiceURL and attaches the configured user id and password.
 * forwardReleaseHoldRequestToArgo sends the element as a string through genericInvoke, together
 * with scope coordinates from getScopeCoordenatesForWs. Messages in the reply and transport
 * failures are recorded on the caller's message collector rather than thrown, but a malformed
 * service address still escapes as an unchecked BizFailure.
 */
package com.talbero.billing.webservice;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.argo.webservice.types.v1_0.MessageCollectorType;
import com.talbero.argo.webservice.types.v1_0.MessageType;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.billing.BillingConfig;
import com.talbero.framework.business.Roastery;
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

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

import org.jdom.Element;

public class BillingArgoClientServices {

    /**
     * Reads the user id from the thread user context's setting and falls back to the configured
     * default when the setting is null or empty.
     */
    protected static String getN4WebServiceUserId() {
        String userId = BillingConfig.N4_WS_USERID.getSetting(ContextHelper.getThreadUserContext());
        if (userId == null || userId.isEmpty()) {
            userId = (String) BillingConfig.N4_WS_USERID.getConfigDefaultValue();
        }
        return userId;
    }

    /**
     * Same fallback as the user id: the thread user context's setting wins, and the configured
     * default is used when it is null or empty.
     */
    protected static String getN4WebServicePassWord() {
        String passWord = BillingConfig.N4_WS_PASSWORD.getSetting(ContextHelper.getThreadUserContext());
        if (passWord == null || passWord.isEmpty()) {
            passWord = (String) BillingConfig.N4_WS_PASSWORD.getConfigDefaultValue();
        }
        return passWord;
    }

    /**
     * Each coordinate comes from the thread's current operator, complex, facility or yard, and is
     * left null when the thread has none at that level.
     */
    protected ScopeCoordinateIdsWsType getScopeCoordenatesForWs() {
        ScopeCoordinateIdsWsType scopeCoordinates = new ScopeCoordinateIdsWsType();
        scopeCoordinates.setOperatorId(ContextHelper.getThreadOperator() != null ? ContextHelper.getThreadOperator().getId() : null);
        scopeCoordinates.setComplexId(ContextHelper.getThreadComplex() != null ? ContextHelper.getThreadComplex().getCpxId() : null);
        scopeCoordinates.setFacilityId(ContextHelper.getThreadFacility() != null ? ContextHelper.getThreadFacility().getFcyId() : null);
        scopeCoordinates.setYardId(ContextHelper.getThreadYard() != null ? ContextHelper.getThreadYard().getYrdId() : null);
        return scopeCoordinates;
    }

    /**
     * Bean name used to look up the configuration properties whose port builds the local fallback
     * address.
     */
    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";

    /**
     * The returned array always holds exactly one element. Its result is set only when the reply
     * carries exactly one query result. Otherwise the result stays unset, and any reply messages
     * are added to inOutMessageCollector, so callers must check both.
     */
    public QueryResultType[] forwardReleaseHoldRequestToArgo(final MessageCollector inOutMessageCollector, final Element inRootElement) throws BizViolation {
        QueryResultType returnVal = new QueryResultType();

        try{
            ArgoServicePort port = getN4ArgoWsStub();

            ScopeCoordinateIdsWsType scopeCoordinates = getScopeCoordenatesForWs();
            GenericInvokeResponseWsType invokeResponseWsType = port.genericInvoke(scopeCoordinates,
                    XmlUtil.toString(inRootElement, false));

            ResponseType response = invokeResponseWsType.getCommonResponse();
            QueryResultType[] queryResultTypes = response.getQueryResults();

            // Exactly one query result counts as success. Zero results, several results or a null
            // array fall through to the message branch.
            if (queryResultTypes != null && queryResultTypes.length==1) {
                // everything fine
                String responseString = queryResultTypes[0].getResult();
                returnVal.setResult(responseString);
            } else if (response.getMessageCollector() != null && response.getMessageCollector().getMessages(0) != null) {
                MessageCollectorType type = response.getMessageCollector();
                for(MessageType msgtype :type.getMessages()){
                    // Each reply message becomes a BizFailure. Its severity is matched by name to
                    // INFO, WARNING or SEVERE, and an unmatched level keeps whatever severity
                    // BizFailure.create gave it.
                    BizFailure br = BizFailure.create(msgtype.getMessage());
                    if(MessageLevel.INFO.getName().equals(msgtype.getSeverityLevel())){
                        br.setSeverity(MessageLevel.INFO);
                    } else if(MessageLevel.WARNING.getName().equals(msgtype.getSeverityLevel())) {
                            br.setSeverity(MessageLevel.WARNING);
                        } else if(MessageLevel.SEVERE.getName().equals(msgtype.getSeverityLevel())) {
                            br.setSeverity(MessageLevel.SEVERE);
                        }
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
     * A new locator and port are built on every call. The user id and password go into the
     * standard JAX-RPC stub properties that the runtime uses to authenticate the HTTP call.
     */
    public ArgoServicePort getN4ArgoWsStub() throws ServiceException {
        ArgoServiceLocator locator = new ArgoServiceLocator();
        ArgoServicePort port = locator.getArgoServicePort(BillingArgoClientServices.getArgoServiceURL());
        Stub stub = (Stub) port;
        stub._setProperty(Stub.USERNAME_PROPERTY, getN4WebServiceUserId());
        stub._setProperty(Stub.PASSWORD_PROPERTY, getN4WebServicePassWord());
        return port;
    }

    public static URL getArgoServiceURL() {
        String argoURL = ArgoConfig.N4_WS_ARGO_URL.getSetting(ContextHelper.getThreadUserContext());
        if (argoURL == null || argoURL.isEmpty()) {
            BaseConfigurationProperties bc = (BaseConfigurationProperties) Roastery.getBean(CONFIGURATION_PROPERTIES);
            argoURL = "http://localhost:" + bc.getPort() + "/apex/services/argoservice";
        }
        try {
            URL url = new URL(argoURL);
            return url;
        }
        catch (MalformedURLException e) {
            throw BizFailure.create(ArgoPropertyKeys.ERRKEY__SNXJOB_MAILBOX_EMPTY, e, argoURL);
        }
    }
}
