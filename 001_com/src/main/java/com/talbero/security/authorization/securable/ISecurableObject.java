package com.talbero.security.authorization.securable;

/**
 * Represents an object (User action/page element, api action etc) that may be secured.
 *
 */
public interface ISecurableObject {
    /**
     * Returns the name of the object.
     *
     * @return Returns a name.
     */
    String getName();
}
