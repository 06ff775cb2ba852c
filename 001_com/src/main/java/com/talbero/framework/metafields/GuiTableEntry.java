package com.talbero.framework.metafields;

public class GuiTableEntry {
}
