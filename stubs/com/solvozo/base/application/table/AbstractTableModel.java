// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.table;

public abstract class AbstractTableModel implements com.solvozo.base.application.table.ITableModel {}
