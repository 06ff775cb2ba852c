// Stand-in for the PayPal Payflow Pro SDK (not served by any registry): the list of errors recorded while handling a transaction.
package paypal.payflow;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the {@link ErrorObject}s of one transaction.
 */
public class Context {

    public void addError(ErrorObject inError) {
        _errors.add(inError);
    }

    public boolean isErrorContained() {
        return !_errors.isEmpty();
    }

    /**
     * @return the recorded errors of the given severity
     */
    public List<ErrorObject> getErrors(int inSeverity) {
        List<ErrorObject> errors = new ArrayList<ErrorObject>();
        for (ErrorObject error : _errors) {
            if (error.getSeverity() == inSeverity) {
                errors.add(error);
            }
        }
        return errors;
    }

    private final List<ErrorObject> _errors = new ArrayList<ErrorObject>();
}
