// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.table;

public class ULCTableHeader extends com.solvozo.base.application.ULCComponent {}
