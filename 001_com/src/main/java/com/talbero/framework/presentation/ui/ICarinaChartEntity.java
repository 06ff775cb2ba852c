package com.talbero.framework.presentation.ui;

/**
 * A part of a drawn chart (a bar, a slice, a point ...) as an entity of the charting library of type T.
 */
public interface ICarinaChartEntity<T> {

	T getEntity();
}
