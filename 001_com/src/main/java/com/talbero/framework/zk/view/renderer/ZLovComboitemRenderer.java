/*
 * Renders combobox entries from list-of-values elements. Each label is resolved through the ZK
 * request context that is current when the item is rendered, and the raw value is stored on the
 * item. A forward string given at construction is applied to each item; with the no-argument
 * constructor no forwards are applied.
 */
package com.talbero.framework.zk.view.renderer;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import org.zkoss.zk.ui.sys.ComponentsCtrl;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;

public class ZLovComboitemRenderer implements ComboitemRenderer {
	private String _forwards;
	
	public ZLovComboitemRenderer() {
		_forwards = null;
	}
	public ZLovComboitemRenderer(String inForwards) {
		_forwards = inForwards;
	}
	
	
	public void render (Comboitem inItem, Object inLovValue, int inIndex) {
		LovValue lovValue = (LovValue)inLovValue;
		RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
		
		inItem.setLabel(lovValue.getLabel(rc));
		inItem.setValue(lovValue.getValue());
		if (_forwards != null) {
			ComponentsCtrl.applyForward(inItem, _forwards);
		}
	}

}
