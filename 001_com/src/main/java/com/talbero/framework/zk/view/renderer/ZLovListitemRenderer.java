/*
 * Renders list items from list-of-values elements. Each label is resolved through the ZK request
 * context current at render time, and the raw value becomes the item's value. The drag, drop and
 * forward settings fixed at construction are then applied to every item in the same way.
 */
package com.talbero.framework.zk.view.renderer;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import org.zkoss.zk.ui.sys.ComponentsCtrl;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class ZLovListitemRenderer implements ListitemRenderer {
	private boolean _draggable = false;
	private boolean _droppable = false;
	private String _forwards;
	
	public ZLovListitemRenderer() {
		_draggable = false;
		_droppable = false;
	}
	
	
	public ZLovListitemRenderer(boolean inDraggable, boolean inDroppable, String inForwards) {
		_draggable = inDraggable;
		_droppable = inDroppable;
		_forwards = inForwards;
	}
	
	public void render (Listitem inItem, Object inLovValue, int inIndex) {
		LovValue lovValue = (LovValue)inLovValue;
		RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
		
		inItem.setLabel(lovValue.getLabel(rc));
		inItem.setValue(lovValue.getValue());
		// The flags are stringified to "true" or "false"; with the no-argument constructor both
		// are "false" and no forwards are applied.
		inItem.setDraggable(String.valueOf(_draggable));
		inItem.setDroppable(String.valueOf(_droppable));
		if (_forwards != null) {
			ComponentsCtrl.applyForward(inItem, _forwards);
		}
	}

}
