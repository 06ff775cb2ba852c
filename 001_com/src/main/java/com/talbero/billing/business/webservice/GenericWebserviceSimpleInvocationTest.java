/*
 * Sends five fixed billing-info XML requests, one after another, to a generic-invoke web service
 * on localhost and logs the outcome of each. main builds each request string and hands it to
 * callGenericWebservice, which sets a fixed operator, complex, facility and yard scope, puts basic
 * credentials on the RPC stub and invokes the port. A status equal to ERRORS leads to logging
 * every collected message. Any other status has its payload parsed for a document status and
 * message, and the first query result is logged. The endpoint port comes from a configuration bean
 * looked up during static initialisation, so loading the class already requires that bean to
 * resolve.
 */
package com.talbero.billing.business.webservice;

import com.talbero.argo.webservice.EntityUpdateWebserviceMessageParser;
import com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.argo.webservice.types.v1_0.MessageCollectorType;
import com.talbero.argo.webservice.types.v1_0.MessageType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.www.services.argoservice.ArgoServiceLocator;
import com.talbero.www.services.argoservice.ArgoServicePort;

import java.net.URL;

import javax.xml.rpc.Stub;

import org.apache.log4j.Logger;

public class GenericWebserviceSimpleInvocationTest {
    /**
     * Runs the requests in a fixed order; callGenericWebservice catches every Throwable, so a
     * failing call is logged and the next request still runs.
     */
    public static void main(String args[]) {
        GenericWebserviceSimpleInvocationTest invocationTest = new GenericWebserviceSimpleInvocationTest();
        invocationTest.callGenericWebservice(goodRequest());
        invocationTest.callGenericWebservice(badDateFormatRequest());
        invocationTest.callGenericWebservice(noContainerRequest());
        invocationTest.callGenericWebservice(noEventForDateRequest());
        invocationTest.callGenericWebservice(missingChargeForRequest());
    }

    /**
     * Sends inReqXml unchanged as the genericInvoke payload and reports the result only through
     * the logger, never to the caller.
     */
    public void callGenericWebservice(String inReqXml) {
        try {
            // Every request is evaluated against the same hard-coded scope coordinates.
            ScopeCoordinateIdsWsType scope = new ScopeCoordinateIdsWsType();
            scope.setOperatorId("LPC");
            scope.setComplexId("NZLYT");
            scope.setFacilityId("LCT");
            scope.setYardId("MAIN");
            // Make a service
            ArgoServiceLocator service = new ArgoServiceLocator();
            ArgoServicePort port = service.getArgoServicePort(new URL(ARGO_SERVICE_URL));
            // Credentials go through JAX-RPC Stub properties; the cast succeeds only when the
            // locator returns a port that implements Stub.
            Stub stub = (Stub) port;
            stub._setProperty(Stub.USERNAME_PROPERTY, "admin");
            stub._setProperty(Stub.PASSWORD_PROPERTY, "<password>");

            GenericInvokeResponseWsType response = port.genericInvoke(scope, inReqXml);
            ResponseType commonResponse = response.getCommonResponse();
            String status = commonResponse.getStatus();
            MessageCollectorType messageCollector;

            // Comparing from the constant side means a null status takes the success branch
            // instead of throwing here.
            if (ERRORS.equals(status)) {
                messageCollector = commonResponse.getMessageCollector();
                MessageType[] messages = messageCollector.getMessages();

                for (int i = 0; i < messages.length; i++) {
                    MessageType message = messages[i];

                    // Logs each message in the collector in array order, with its severity level.
                    LOGGER.error("Severity: " + message.getSeverityLevel() + ", Message: " + message.getMessage());
                }
            } else {
                LOGGER.info("successfully executed call to generic webservice");


                String message = response.getResponsePayLoad();

                // The payload is handed to the parser, and only the document status and message
                // are read back from it.
                EntityUpdateWebserviceMessageParser messageParser = new EntityUpdateWebserviceMessageParser(message);
                String documentStatus = messageParser.getDocumentStatus();
                String documentMessage = messageParser.getDocumentMessage();
                String queryResult = null;
                // Only the first query result is logged; when the array is null, queryResult stays
                // null and is logged as "null".
                if (response.getCommonResponse().getQueryResults() != null) {

                    queryResult = response.getCommonResponse().getQueryResults()[0].getResult();

                }
                LOGGER.info("Document Status: " + documentStatus);
                LOGGER.info("Document Message: " + documentMessage);
                LOGGER.info("Query Response: " + queryResult);
            }
        } catch (Throwable throwable) {
            // Catching Throwable keeps a network, cast or parse failure in one call from stopping
            // the remaining calls in main.
            LOGGER.error("error while executing webservice ", throwable);
        }
    }

    /**
     * Baseline request with a unit, a paidThruDay in yyyy-MM-dd HH:mm:ss form and a chargeFor of
     * STORAGE; the other builders each change one part of it.
     */
    private static String goodRequest() {
        return "<billing>\n" +
                "   <billing-info-request>\n" +
                "    <unit>BENU1234567</unit>\n" +
                "    <paidThruDay>2007-12-15 12:00:00</paidThruDay>\n" +
                "    <chargeFor>STORAGE</chargeFor>\n" +
                "   </billing-info-request>\n" +
                "</billing>";
    }

    /**
     * Identical to goodRequest except that paidThruDay uses a slash-separated date with no time.
     */
    private static String badDateFormatRequest() {
        return "<billing>\n" +
                "   <billing-info-request>\n" +
                "    <unit>BENU1234567</unit>\n" +
                "    <paidThruDay>12/15/2007</paidThruDay>\n" +
                "    <chargeFor>STORAGE</chargeFor>\n" +
                "   </billing-info-request>\n" +
                "</billing>";
    }

    /**
     * Identical to goodRequest except for the unit identifier.
     */
    private static String noContainerRequest() {
        return "<billing>\n" +
                "   <billing-info-request>\n" +
                "    <unit>XXXXX34567</unit>\n" +
                "    <paidThruDay>2007-12-15 12:00:00</paidThruDay>\n" +
                "    <chargeFor>STORAGE</chargeFor>\n" +
                "   </billing-info-request>\n" +
                "</billing>";
    }

    /**
     * Identical to goodRequest except that paidThruDay is two years earlier.
     */
    private static String noEventForDateRequest() {
        return "<billing>\n" +
                "   <billing-info-request>\n" +
                "    <unit>BENU1234567</unit>\n" +
                "    <paidThruDay>2005-12-15 12:00:00</paidThruDay>\n" +
                "    <chargeFor>STORAGE</chargeFor>\n" +
                "   </billing-info-request>\n" +
                "</billing>";
    }

    /**
     * Identical to goodRequest but with the chargeFor element left out.
     */
    private static String missingChargeForRequest() {
        return "<billing>\n" +
                "   <billing-info-request>\n" +
                "    <unit>BENU1234567</unit>\n" +
                "    <paidThruDay>2007-12-15 12:00:00</paidThruDay>\n" +
                "   </billing-info-request>\n" +
                "</billing>";
    }

    /**
     * Status value that callGenericWebservice treats as the error case; it is not final.
     */
    private static String ERRORS = "3";
    private static final Logger LOGGER = Logger.getLogger(GenericWebserviceSimpleInvocationTest.class);
    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
    /**
     * ARGO_SERVICE_URL reads BC.getPort() during class initialisation, so BC has to be initialised
     * first, which the declaration order ensures.
     */
    private static final BaseConfigurationProperties BC = (BaseConfigurationProperties) Roastery.getBean(CONFIGURATION_PROPERTIES);
    private static final String ARGO_SERVICE_URL = "http://localhost:" + BC.getPort() + "/billing/services/argoservice";

}
