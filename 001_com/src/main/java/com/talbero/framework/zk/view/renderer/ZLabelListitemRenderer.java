/*
 * Renders list items from plain string elements: each item gets the element as its label, the drag
 * and drop flags fixed at construction, and, when a forward string was given, those event
 * forwards.
 */
package com.talbero.framework.zk.view.renderer;

import org.zkoss.zk.ui.sys.ComponentsCtrl;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class ZLabelListitemRenderer implements ListitemRenderer {
	
	private boolean _draggable = false;
	private boolean _droppable = false;
	private String _forwards;
	public ZLabelListitemRenderer() {
		_draggable = false;
		_droppable = false;
	}
	
	public ZLabelListitemRenderer(boolean inDraggable, boolean inDroppable, String inForwards) {
		_draggable = inDraggable;
		_droppable = inDroppable;
		_forwards = inForwards;
	}
	public void render (Listitem inItem, Object inLabel, int inIndex) {
		inItem.setLabel((String)inLabel);
		// The booleans are passed as "true" or "false" strings; the no-argument constructor leaves
		// both "false" and sets no forwards.
		inItem.setDraggable(String.valueOf(_draggable));
		inItem.setDroppable(String.valueOf(_droppable));
		if (_forwards != null) {
			ComponentsCtrl.applyForward(inItem, _forwards);
		}
	}

}
