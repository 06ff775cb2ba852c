/*
 * Marks a successful login; the history listener records it unless the session type is web
 * service, REST or backend.
 */
package com.talbero.security.authentication.event;

import com.talbero.security.authentication.context.ISecurityContext;

@SuppressWarnings({"JavaDoc"})
public class SuccessfulLoginEvent extends CarinaAbstractAuthenticationEvent {

	public SuccessfulLoginEvent(ISecurityContext inSecurityContext) {
		super(inSecurityContext);
	}
}
