package com.talbero.framework.webservice.handlers;

import javax.xml.rpc.JAXRPCException;

/**
 * Web services authentication exception. It does not inherit from java.rmi.RemoteException nor from
 * javax.xml.rpc.soap.SOAPFaultException.
 */
public final class CredentialAuthenticatorHandlerException extends JAXRPCException {

	/**
	 * Being a JAXRPCException and not a SOAPFaultException, it is not caught by code that catches
	 * only SOAPFaultException.
	 */
	public CredentialAuthenticatorHandlerException(String message) {
		super(message);
	}

	public CredentialAuthenticatorHandlerException(String message, Throwable cause) {
		super(message, cause);
	}
}
