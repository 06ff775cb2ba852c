package com.talbero.argo.business.api;

/**
 * Maps the entries of an EDI release message to holds and permissions.
 */
public interface IReleaseMap {
}
