/*
 * Builds a lookup widget: a two-field variant when the field's metafield names a secondary
 * metafield, otherwise the single-field LookupFormWidget.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LookupFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LookupTwoFieldFormWidget;

public class LookupFormWidgetFactory extends AbstractFormWidgetFactory {


	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		IFormWidget rv;
		// The metafield is read from the current request's metafield dictionary by the usage's
		// metafield id.
		Metafield metafield = getUlcRequestContext().getIMetafieldDictionary().findMetafield(inFieldUsage.getMetafieldId());
		GuiWidgetEntry widgetEntry = metafield.getGuiWidget();
		if (widgetEntry != null) {
			// Only a non-null lovAllowNewEntriesSecondMetafield entry on the GUI widget selects
			// the two-field widget; a missing widget entry also falls back to the single field.
			MetafieldId secondaryMetafield = widgetEntry.getAttributeAsMetafield("lovAllowNewEntriesSecondMetafield");
			if (secondaryMetafield != null) {
				rv = new LookupTwoFieldFormWidget(inFieldUsage, secondaryMetafield);
				return rv;
			}
		}
		rv = new LookupFormWidget(inFieldUsage);
		return rv;
	}

}
