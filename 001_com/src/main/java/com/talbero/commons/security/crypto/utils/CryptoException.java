package com.talbero.commons.security.crypto.utils;

/**
 * Raised when a text cannot be encrypted or decrypted.
 */
public class CryptoException extends RuntimeException {

	public CryptoException(String inMessage) {
		super(inMessage);
	}

	public CryptoException(String inMessage, Throwable inCause) {
		super(inMessage, inCause);
	}

	private static final long serialVersionUID = 1L;
}
