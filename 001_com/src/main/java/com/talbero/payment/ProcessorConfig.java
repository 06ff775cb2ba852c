package com.talbero.payment;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 *  Provides comfort methods to use within configuration sections (PPSProc) for payment service
 */
public class ProcessorConfig implements Serializable {

    /**
     * Level is stored as given; neither the constructor nor the setter checks its range.
     */
    public ProcessorConfig (int inCcProcessingLevel) {
        _ccProcessingLevel = inCcProcessingLevel;
    }

    /**
     * Returns the credit card processing level of the processor.
     */
    public int getCcProcessingLevel() {
        return _ccProcessingLevel;
    }

    public void setCcProcessingLevel(int inCcProcessingLevel) {
        this._ccProcessingLevel = inCcProcessingLevel;
    }

    /**
     * Keeps the caller's map by reference, so later changes to that map show through getFields.
     */
    public void setFields(Map<String, String> inFields) {
        _fields = inFields;
    }

    /**
     * Returns unmodifiable Map&lt;String, String&gt; which contains processor configuration parameters from &lt;fields&gt;
     * section like following:
     *
     * &lt;fields&gt;
     *    &lt;field name=&quot;urlLate&quot;&gt;${tas.url}/01/LATE&lt;/field&gt;
     *    &lt;field name=&quot;urlPut&quot;&gt;${tas.url}/01/PUT&lt;/field&gt;
     *    &lt;field name=&quot;urlInit&quot;&gt;${tas.url}/01/INIT&lt;/field&gt;
     *    &lt;field name=&quot;urlError&quot;&gt;http://localhost:5000/inbox/ERROR&lt;/field&gt;
     * &lt;/fields&gt;
     *
     * Returns an empty map when no fields are set.
     */
    public Map<String, String> getFields() {
        // A null map reads as empty. Otherwise callers get a read-only view of the stored map, not
        // a copy.
        if (_fields == null) {
            return Collections.<String, String>emptyMap();
        } else {
            return Collections.unmodifiableMap(_fields);
        }
    }

    public boolean isCreditCardSupported() {
        return _creditCardSupported;
    }

    public void setCreditCardSupported(boolean inCreditCardSupported) {
        _creditCardSupported = inCreditCardSupported;
    }

    public boolean isECheckSupported() {
        return _eCheckSupported;
    }

    public void setECheckSupported(boolean inECheckSupported) {
        _eCheckSupported = inECheckSupported;
    }

    public boolean isDebitCardSupported() {
        return _debitCardSupported;
    }

    public void setDebitCardSupported(boolean inDebitCardSupported) {
        _debitCardSupported = inDebitCardSupported;
    }

    private int             _ccProcessingLevel;
    private Map<String,String> _fields;

    private boolean _creditCardSupported;
    private boolean _eCheckSupported;
    private boolean _debitCardSupported;

}
