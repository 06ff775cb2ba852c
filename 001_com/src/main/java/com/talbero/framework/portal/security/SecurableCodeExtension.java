/*
 * Wraps a code extension name as a securable object: the static factory builds an instance whose
 * securable name, handed to the superclass, is the extension name unchanged, and the same string
 * is kept for getExtensionName.
 */
package com.talbero.framework.portal.security;

import com.talbero.security.authorization.securable.AbstractSecurableObject;
import com.talbero.security.authorization.securable.ISecurableObject;

/**
 * SecuredObject representation of a CodeExtension.
 */
public class SecurableCodeExtension extends AbstractSecurableObject {

    private final String _extensionName;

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
}
