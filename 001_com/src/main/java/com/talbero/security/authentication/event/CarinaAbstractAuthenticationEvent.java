/*
 * Base of the application's login and logout events; the security context is both the event source
 * and a typed field, so listeners get it without casting getSource.
 */
package com.talbero.security.authentication.event;

import com.talbero.security.authentication.context.ISecurityContext;

import org.springframework.context.ApplicationEvent;

@SuppressWarnings({"ALL"})
public class CarinaAbstractAuthenticationEvent extends ApplicationEvent {

	private final ISecurityContext _securityContext;

	public CarinaAbstractAuthenticationEvent(ISecurityContext inSecurityContext) {

		super(inSecurityContext);

		_securityContext = inSecurityContext;
	}

	public ISecurityContext getSecurityContext() {
		return _securityContext;
	}

}
