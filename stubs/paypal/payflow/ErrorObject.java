// Stand-in for the PayPal Payflow Pro SDK (not served by any registry): one error or warning recorded while handling a transaction.
package paypal.payflow;

/**
 * An SDK message with its severity (1 = debug ... 4 = error, 5 = fatal).
 */
public class ErrorObject {

    public ErrorObject(int inSeverity, String inMessageCode, String inMessage) {
        _severity = inSeverity;
        _messageCode = inMessageCode;
        _message = inMessage;
    }

    public int getSeverity() {
        return _severity;
    }

    public String getMessageCode() {
        return _messageCode;
    }

    public String toString() {
        return _messageCode + ": " + _message;
    }

    private final int _severity;
    private final String _messageCode;
    private final String _message;
}
