package com.talbero.argo.business.util;

/**
 * Exception to signal if you try to mutually link two elements.
 */
public class BidirectionalLinkException extends RuntimeException {
}
