package com.talbero.framework;

/**
 * Identifies entities related to the security package.
 */
public interface SecurityEntity {
}
