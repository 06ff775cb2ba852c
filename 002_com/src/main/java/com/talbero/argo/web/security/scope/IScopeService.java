package com.talbero.argo.web.security.scope;

/**
 * Finds the scope (operator, complex, facility, yard) of a web user.
 */
public interface IScopeService {

    Scope findAllAllowedScopes(String inUsername);
}
