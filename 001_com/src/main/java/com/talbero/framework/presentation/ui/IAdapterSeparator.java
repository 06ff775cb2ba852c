package com.talbero.framework.presentation.ui;

/**
 * Toolkit side of a separator.
 */
public interface IAdapterSeparator extends IAdapterComponent {
}
