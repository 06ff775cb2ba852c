/*
 * Fills each combobox entry by casting the model element to String and using it as the item's
 * label.
 */
package com.talbero.framework.zk.view.renderer;

import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;

public class ZLabelComboitemRenderer implements ComboitemRenderer {

	public void render (Comboitem inItem, Object inLabel, int inIndex) {
		inItem.setLabel((String)inLabel);
	}

}
