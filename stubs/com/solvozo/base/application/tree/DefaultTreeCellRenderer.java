// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.tree;

public class DefaultTreeCellRenderer extends com.solvozo.base.application.ULCLabel implements com.solvozo.base.application.tree.ITreeCellRenderer {}
