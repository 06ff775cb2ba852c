package com.talbero.framework.presentation.ui;

/**
 * A chart as a component of the ui toolkit (or of the charting library) of type T.
 */
public interface ICarinaChart<T> {

	T getComponent();
}
