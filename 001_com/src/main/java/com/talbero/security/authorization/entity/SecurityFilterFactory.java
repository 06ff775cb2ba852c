/*
 * Static factory that wraps a secured action name in a new SimpleSecurityFilter; the private
 * constructor prevents instances of the factory.
 */
package com.talbero.security.authorization.entity;

/**
 * Factory for security filters.
 *
 */
public class SecurityFilterFactory {

    private SecurityFilterFactory() {
    }

    public static ISecurityFilter valueOf(String inSecuredAction) {
        return new SimpleSecurityFilter(inSecuredAction);
    }
}
