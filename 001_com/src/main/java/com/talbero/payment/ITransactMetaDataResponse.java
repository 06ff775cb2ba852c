package com.talbero.payment;

/**
 * One metadata entry (key and value) attached to an iTransact charge, customer or void.
 */
public class ITransactMetaDataResponse extends AbstractITransactPaymentServiceResponse {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
