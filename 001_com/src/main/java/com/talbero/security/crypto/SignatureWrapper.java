package com.talbero.security.crypto;

import java.io.Serializable;

/**
 * An object sealed by the crypto manager together with the manager's signature token, so that only
 * objects sealed by a manager with the same token are accepted back.
 */
@SuppressWarnings("serial")
public class SignatureWrapper implements Serializable {

    private final String _signature;
    private final Serializable _bean;

    public SignatureWrapper(String inSignature, Serializable inBean) {
        _signature = inSignature;
        _bean = inBean;
    }

    public String getSignature() {
        return _signature;
    }

    public Serializable getBean() {
        return _bean;
    }
}
