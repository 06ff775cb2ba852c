package com.talbero.security.authentication.context;

/**
 * Marker interface to indicate that this relates to a user whose password is expired.
 */
public interface IExpiredPassword {
}
