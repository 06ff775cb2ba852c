package com.talbero.external.framework.beans;

/**
 * Marks a code extension class that may be seeded as a bean into a bean factory.
 */
public interface EBean {
}
