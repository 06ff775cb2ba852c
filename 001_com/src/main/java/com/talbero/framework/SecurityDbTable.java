package com.talbero.framework;

/**
 * Identifies tables related to the security package.
 */
public interface SecurityDbTable {
}
