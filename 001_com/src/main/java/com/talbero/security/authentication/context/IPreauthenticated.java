package com.talbero.security.authentication.context;

/**
 * Similar to IExpiredPassword. Marker interface to indicate a source of pre authentication.
 */
public interface IPreauthenticated {

}
