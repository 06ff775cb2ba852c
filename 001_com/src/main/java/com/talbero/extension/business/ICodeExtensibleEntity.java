package com.talbero.extension.business;

/**
 * Marks an entity whose lifecycle events can be intercepted by code extensions.
 */
public interface ICodeExtensibleEntity {
}
