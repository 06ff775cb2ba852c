package com.talbero.framework.metafields;

public class GuiWidgetType {
}
