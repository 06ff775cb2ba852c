/*
 * Wraps a code extension name as a securable object whose securable name is that same extension
 * name; instances come only from the static factory, which keeps the name for later lookup.
 */
package com.talbero.framework.presentation.security;

import com.talbero.security.authorization.securable.AbstractSecurableObject;
import com.talbero.security.authorization.securable.ISecurableObject;

public class SecurableCodeExtension extends AbstractSecurableObject {

	public static ISecurableObject valueOf(String inExtensionName) {
		return new SecurableCodeExtension(inExtensionName);
	}
	private static String getName(String inExtensionName) {
		return inExtensionName;
	}
	private SecurableCodeExtension(String inExtensionName) {
		super(getName(inExtensionName));
		_extensionName = inExtensionName;
	}
	public String getExtensionName() {
		return _extensionName;
	}

	private final String _extensionName;
	
}
