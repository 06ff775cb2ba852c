/*
 * Default layout that stacks form fields in one column and returns the page's field grids
 * unchanged. For tek_html browsers, fields go straight into the shared grid with line breaks
 * between them, and no panel is returned.
 */
package com.talbero.framework.mobile.layout.generic;

import com.talbero.framework.mobile.components.varifield.UIVariField;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.mobile.layout.MobileNullSafeLayoutStrategy;
import com.talbero.framework.mobile.layout.MobilePanel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.component.html.HtmlPanelGrid;

import org.jetbrains.annotations.Nullable;

public class MobileGenericLayoutStrategy extends MobileNullSafeLayoutStrategy {

	@Nullable
	public MobilePanel safeFormLayout(Map inVariFields) {
		String browserType = N4MobileUtil.getBrowserUserAgent();
		// Three fields give field, <BR>, field, <BR>, field, with no break after the last field.
		// Null is returned because the fields already sit in _fieldGrid.
		if (browserType.contains("tek_html")) {
			Object[] metafieldIds = inVariFields.keySet().toArray();
			for (int j = 0; j < metafieldIds.length; j++) {
				_fieldGrid.getChildren().add((UIVariField) inVariFields.get(metafieldIds[j]));
				if (j != metafieldIds.length - 1) {
					addOutputElement("<BR>");
				}
			}
			return null;
		}
		// Otherwise a one-column panel grid puts each field on its own row in map order.
		HtmlPanelGrid pane = new HtmlPanelGrid();
		pane.setColumns(1);
		List children = pane.getChildren();
		for (Iterator keys = inVariFields.keySet().iterator(); keys.hasNext(); ) {
			String metafieldId = (String) keys.next();
			children.add(inVariFields.get(metafieldId));
		}
		MobilePanel panel = new MobilePanel();
		panel.setPanel(pane);
		return panel;
	}


	/**
	 * No page-level change: the grids from layoutPage are returned as they are.
	 */
	public List safePageLayout(List inFieldGridList) {
		return inFieldGridList;
	}


}
