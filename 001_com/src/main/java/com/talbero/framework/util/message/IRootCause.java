package com.talbero.framework.util.message;

/**
 * An interface that indicates fact that implement class has root cause.
 *
 */
public interface IRootCause {
}
