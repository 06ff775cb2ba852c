package com.talbero.security.authentication;

import org.springframework.security.AuthenticationException;

/**
 * Exception used to report that the user will be prevented from login in to the system because the user
 * is trying to log in from an IP address outside of the allowed range
 */
public class ForbiddenIPAddressException extends AuthenticationException {

	/**
	 * The message is passed unchanged to Spring Security's AuthenticationException.
	 */
	public ForbiddenIPAddressException(String inMsg) {
        super(inMsg);
	}
}
