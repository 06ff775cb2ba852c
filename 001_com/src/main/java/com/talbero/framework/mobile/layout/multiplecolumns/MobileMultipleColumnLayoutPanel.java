/*
 * Builds one table of form fields as a JSF panel grid with the given column count, which places
 * its children left to right and starts a new row after that many. Fields are appended in call
 * order, either already built or created from a field value object.
 */
package com.talbero.framework.mobile.layout.multiplecolumns;

import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.mobile.components.varifield.UIVariField;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.mobile.layout.MobilePanel;
import com.talbero.framework.web.MobileFieldValueObject;

import javax.faces.component.html.HtmlPanelGrid;

public class MobileMultipleColumnLayoutPanel extends MobilePanel {

	public MobileMultipleColumnLayoutPanel(int inColumns) {
		HtmlPanelGrid panel = new HtmlPanelGrid();
		panel.setColumns(inColumns);
		setPanel(panel);
	}

	public void addField(final UIFieldGrid inFieldGrid, final MobileFieldValueObject inFieldValue, boolean inIsTek) {
		// Skip adding this field since 'Variforms' button eventually will provide access to it
		if (N4MobileUtil.areVariformsAccessibleFromButton(inFieldValue.getGuiType(), inFieldValue.getMetafieldId())) {
			return;
		}

		// A skipped field leaves no empty cell behind, so every later field moves up one cell in
		// the grid.
		UIVariField variField = UIVariField.createUIVariField(inFieldGrid, inFieldValue, inIsTek);
		getPanel().getChildren().add(variField);
	}

	public void addField(UIVariField inFieldValue) {
		getPanel().getChildren().add(inFieldValue);
	}

}
