package com.talbero.framework.presentation.widgets;

/**
 * The model of a client side widget.
 */
public interface WidgetModel {
}
