package com.talbero.framework.presentation.ui;

/**
 * Told when it has been shown on the client.
 */
public interface IRealizable {
}
