package com.talbero.framework.presentation.ui;

/**
 * Toolkit side of a ui component (button, progress bar, separator ...).
 */
public interface IAdapterComponent {
}
