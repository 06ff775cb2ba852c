package com.talbero.argo.business.util;

/**
 * Linked node exception
 */
public class AlreadyLinkedException extends RuntimeException {
}
