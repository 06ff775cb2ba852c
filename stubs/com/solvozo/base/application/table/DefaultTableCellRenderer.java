// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.table;

public class DefaultTableCellRenderer extends com.solvozo.base.application.ULCLabel implements com.solvozo.base.application.table.ITableCellRenderer {}
