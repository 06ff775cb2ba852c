// Stand-in for the Chase Paymentech gateway SOAP client (not served by any registry): the service locator; it never contacts a host and declines every payment unless a test installs another gateway.
package net.paymentech.ws.PaymentechGateway.wsdl.PaymentechGateway_wsdl;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.rpc.ServiceException;

import net.paymentech.ws.MFCElement;
import net.paymentech.ws.MFCResponseElement;
import net.paymentech.ws.NewOrderRequestElement;
import net.paymentech.ws.NewOrderResponseElement;
import net.paymentech.ws.ProfileAddElement;
import net.paymentech.ws.ProfileChangeElement;
import net.paymentech.ws.ProfileDeleteElement;
import net.paymentech.ws.ProfileFetchElement;
import net.paymentech.ws.ProfileResponseElement;
import net.paymentech.ws.ReversalElement;
import net.paymentech.ws.ReversalResponseElement;

/**
 * Hands out the gateway port for a service address. No network connection is made: unless a test
 * has installed its own port with {@link #setGateway}, the port returned declines every
 * authorization, and refuses every capture, reversal and profile call.
 */
public class PaymentechGatewayLocator {

    public PaymentechGatewayPortType getPaymentechGateway(URL inPortAddress) throws ServiceException {
        if (inPortAddress == null) {
            throw new ServiceException("No gateway address given");
        }
        PaymentechGatewayPortType port = _gateway;
        return port != null ? port : new DecliningGateway();
    }

    /**
     * Installs the port answering all later calls (for tests); null restores the declining port.
     */
    public static void setGateway(PaymentechGatewayPortType inGateway) {
        _gateway = inGateway;
    }

    /**
     * Answers every order as processed but declined and every other call as failed, echoing the
     * order id and retry trace of the request.
     */
    private static class DecliningGateway implements PaymentechGatewayPortType {

        public NewOrderResponseElement newOrder(NewOrderRequestElement inRequest) {
            NewOrderResponseElement resp = new NewOrderResponseElement();
            resp.setOrderID(inRequest.getOrderID());
            resp.setRetryTrace(inRequest.getRetryTrace());
            resp.setProcStatus(PROC_STATUS_PROCESSED);
            resp.setProcStatusMessage(DECLINED_MESSAGE);
            resp.setApprovalStatus(APPROVAL_DECLINED);
            resp.setRespDateTime(now());
            return resp;
        }

        public MFCResponseElement MFC(MFCElement inRequest) {
            MFCResponseElement resp = new MFCResponseElement();
            resp.setOrderID(inRequest.getOrderID());
            resp.setRetryTrace(inRequest.getRetryTrace());
            resp.setProcStatus(PROC_STATUS_REFUSED);
            resp.setProcStatusMessage(DECLINED_MESSAGE);
            resp.setRespDateTime(now());
            return resp;
        }

        public ReversalResponseElement reversal(ReversalElement inRequest) {
            ReversalResponseElement resp = new ReversalResponseElement();
            resp.setOrderID(inRequest.getOrderID());
            resp.setRetryTrace(inRequest.getRetryTrace());
            resp.setProcStatus(PROC_STATUS_REFUSED);
            resp.setProcStatusMessage(DECLINED_MESSAGE);
            resp.setRespDateTime(now());
            return resp;
        }

        public ProfileResponseElement profileAdd(ProfileAddElement inRequest) {
            return refusedProfileCall(null);
        }

        public ProfileResponseElement profileChange(ProfileChangeElement inRequest) {
            return refusedProfileCall(inRequest.getCustomerRefNum());
        }

        public ProfileResponseElement profileDelete(ProfileDeleteElement inRequest) {
            return refusedProfileCall(inRequest.getCustomerRefNum());
        }

        public ProfileResponseElement profileFetch(ProfileFetchElement inRequest) {
            return refusedProfileCall(inRequest.getCustomerRefNum());
        }

        private static ProfileResponseElement refusedProfileCall(String inCustomerRefNum) {
            ProfileResponseElement resp = new ProfileResponseElement();
            resp.setCustomerRefNum(inCustomerRefNum);
            resp.setProcStatus(PROC_STATUS_REFUSED);
            resp.setProcStatusMessage(DECLINED_MESSAGE);
            return resp;
        }

        private static String now() {
            // gateway timestamps are yyyyMMddHHmmss in US Eastern time
            DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            format.setTimeZone(TimeZone.getTimeZone("US/Eastern"));
            return format.format(new Date());
        }
    }

    private static final String PROC_STATUS_PROCESSED = "0";
    private static final String PROC_STATUS_REFUSED = "1";
    private static final String APPROVAL_DECLINED = "0";
    private static final String DECLINED_MESSAGE = "Declined: no payment gateway is connected";

    private static volatile PaymentechGatewayPortType _gateway;
}
