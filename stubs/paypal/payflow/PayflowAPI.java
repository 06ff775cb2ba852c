// Stand-in for the PayPal Payflow Pro SDK (not served by any registry): the transaction client; it never contacts a host and declines every transaction unless a test installs another answer.
package paypal.payflow;

import java.util.UUID;

/**
 * Submits XMLPay requests. No network connection is made: unless a test has installed a
 * {@link Responder}, every transaction is answered with an XMLPay response whose result is 12
 * (declined).
 */
public class PayflowAPI {

    /**
     * Answers submitted requests in place of the gateway (for tests).
     */
    public interface Responder {
        String respond(String inRequest, String inRequestId);
    }

    /**
     * Installs the responder answering all later transactions; null restores the declining answer.
     */
    public static void setResponder(Responder inResponder) {
        _responder = inResponder;
    }

    /**
     * @return a new unique request id (32 hex characters)
     */
    public String generateRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * @return the XMLPay response to the request
     */
    public String submitTransaction(String inRequest, String inRequestId) {
        Responder responder = _responder;
        if (responder != null) {
            return responder.respond(inRequest, inRequestId);
        }
        _transactionContext = new Context();
        _transactionContext.addError(new ErrorObject(3, "DECLINED", "No payment gateway is connected; request "
                + inRequestId + " was declined"));
        return DECLINED_RESPONSE;
    }

    /**
     * @return the errors recorded for the last transaction submitted
     */
    public Context getTransactionContext() {
        return _transactionContext;
    }

    private static final String DECLINED_RESPONSE =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<XMLPayResponse xmlns=\"http://www.paypal.com/XMLPay\">"
            + "<ResponseData>"
            + "<TransactionResults>"
            + "<TransactionResult>"
            + "<Result>12</Result>"
            + "<Message>Declined</Message>"
            + "</TransactionResult>"
            + "</TransactionResults>"
            + "</ResponseData>"
            + "</XMLPayResponse>";

    private static volatile Responder _responder;

    private Context _transactionContext = new Context();
}
