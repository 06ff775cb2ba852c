/*
 * Marks a logout; the history listener closes the login row matching its context's session id.
 */
package com.talbero.security.authentication.event;

import com.talbero.security.authentication.context.ISecurityContext;

@SuppressWarnings({"JavaDoc"})
public class LogoutEvent extends CarinaAbstractAuthenticationEvent {
	public LogoutEvent(ISecurityContext inContext) {
		super(inContext);
	}
}
