// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.table;

public class ULCTableColumnModel extends com.solvozo.base.application.ULCProxy {}
