package com.talbero.framework.presentation.variforms.api;

/**
 * An item of a form that is placed to the left, center or right of its column.
 */
public interface HorizontallyAlignable {

	ColumnPlacementEnum getColumnPlacement();
}
