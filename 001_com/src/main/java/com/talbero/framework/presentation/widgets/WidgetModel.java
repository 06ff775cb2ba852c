package com.talbero.framework.presentation.widgets;

public interface WidgetModel {

}
