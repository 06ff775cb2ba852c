/*
 * Names the kind of answer a login request asks for, matched case-insensitively.
 */
package com.talbero.argo.web.security;

public enum ResponseType {

	SCOPE, TOKEN, NONE;

	public boolean matches(String inType) {
		return name().equalsIgnoreCase(inType);
	}
	
}
