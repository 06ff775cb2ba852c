/*
 * Popup tree cell renderer that differs from its parent only in the client type it names.
 */
package com.talbero.framework.ulc.server.extension;

public class ULCLinkTreeCellRenderer extends ULCCarinaTree.PopupTreeCellRenderer {

	@Override
	protected String typeString() {
		return "com.talbero.framework.ulc.client.extension.UILinkTreeCellRenderer";
	}
}
