package com.talbero.carina.diagnostic.security.authentication;

import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.details.IAuthenticationDetails;

import org.jetbrains.annotations.NotNull;

/**
 * An authenticator that determines if the call is from an authorised carina infrastructure node.
 */
public interface INodeIPBasedAuthenticator {

	/**
	 * Authenticate against the trusted IP addresses. Provides the system secure context if authenticated.
	 */
	@NotNull
	IAuthenticationResponse authenticate(@NotNull final String inName, @NotNull final IAuthenticationDetails inDetails);
	
	/** Well known bean id to look up a concrete implementation. */
	public static final String BEAN_ID = "nodeIPBasedAuthenticator";

}
