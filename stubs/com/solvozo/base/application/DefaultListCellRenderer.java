// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application;

public class DefaultListCellRenderer extends com.solvozo.base.application.ULCLabel implements com.solvozo.base.application.IListCellRenderer {}
