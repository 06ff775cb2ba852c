/*
 * Lists why a voter granted access; CUSTOM covers reasons outside the fixed set.
 */
package com.talbero.security.authorization.response;

public enum AccessGrantedReason {
    APP_DEFAULT_ALLOW,
    USER_HAS_PRIVILEGE,
    USER_HAS_ACCESS_ALL_NAVIGATION_NODES,
    IS_SYSTEM_USER,
    IS_SUPER_ADMIN,
    UNKNOWN,
    CUSTOM // Some arbitrary reasoning
}
