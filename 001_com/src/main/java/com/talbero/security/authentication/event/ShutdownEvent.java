/*
 * Node shutdown notice whose source string is also the node name used to close that node's open
 * login rows.
 */
package com.talbero.security.authentication.event;

import org.springframework.context.ApplicationEvent;

@SuppressWarnings({"JavaDoc"})
public class ShutdownEvent extends ApplicationEvent {

	private String _nodeName;

	public ShutdownEvent(String inSource) {
		super(inSource);
		_nodeName = inSource;
	}

	public String getNodeName() {
		return _nodeName;
	}
}
