package com.talbero.security.business.sso;

/**
 * A refused single sign-on request; the message is the OAuth error code (e.g. invalid_client)
 * returned to the client.
 */
@SuppressWarnings("serial")
public class SSOException extends RuntimeException {

    public SSOException(String inErrorCode) {
        super(inErrorCode);
    }

    public SSOException(String inErrorCode, Throwable inCause) {
        super(inErrorCode, inCause);
    }
}
