/*
 * Per-customer processor settings: a fixed card processing level given at construction, plus a
 * merchant ID, a currency code and a config parameter map that are set afterwards.
 */
package com.talbero.payment;

import java.util.Collections;
import java.util.Map;

public class CustomInfo {

    public CustomInfo(int inCcProcessingLevel) {
        _ccProcessingLevel = inCcProcessingLevel;
    }

    public int getCcProcessingLevel() {
        return _ccProcessingLevel;
    }

    public String getMerchantID() {
        return _merchantID;
    }

    public void setMerchantID(String inMerchantID) {
        _merchantID = inMerchantID;
    }

    public String getCurrencyCode() {
        return _currencyCode;
    }

    public void setCurrencyCode(String inCurrencyCode) {
        _currencyCode = inCurrencyCode;
    }

    public Map<String, String> getConfigParams() {
        // Returns a read-only view of the stored map; if setConfigParams was never called, the
        // field is null and Collections.unmodifiableMap throws NullPointerException, so set it
        // first.
        return Collections.unmodifiableMap(_configParams);
    }

    public void setConfigParams(Map<String, String> inConfigParams) {
        _configParams = inConfigParams;
    }

    private String _merchantID;
    private String _currencyCode;
    private Map<String, String> _configParams;
    private final int _ccProcessingLevel;

}
