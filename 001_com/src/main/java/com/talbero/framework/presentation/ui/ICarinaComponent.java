package com.talbero.framework.presentation.ui;

/**
 * A toolkit independent component backed by a component of the ui toolkit.
 */
public interface ICarinaComponent {

	IAdapterComponent getAdapterComponent();
}
