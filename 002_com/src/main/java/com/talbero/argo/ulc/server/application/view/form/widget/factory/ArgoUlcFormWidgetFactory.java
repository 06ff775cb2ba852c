/*
 * Supplies custom form widgets for a few metafields and leaves the rest alone. createFormWidget
 * checks the metafield id of the field usage. The data-quality mapping predicate gets a configured
 * mapping widget with its own save button, the two itinerary fields get a route widget, and any
 * other id yields null.
 */
package com.talbero.argo.ulc.server.application.view.form.widget.factory;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ulc.server.application.view.component.EntityMappingFormWidget;
import com.talbero.argo.ulc.server.application.view.component.RouteWidget;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.util.ULCIcon;

public class ArgoUlcFormWidgetFactory extends AbstractFormWidgetFactory {

	public static final String BEAN_ID = "argoFormWidgetFactory";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
		MetafieldId metafieldId = inFieldUsage.getMetafieldId();
		if (ArgoBizMetafield.DQ_MAPPING_PREDICATE.equals(metafieldId)) {
			EntityMappingFormWidget mappingWidget = new EntityMappingFormWidget(inFieldUsage);
			// The widget starts empty: its value is cleared here, and the whole widget is disabled
			// further down.
			mappingWidget.setValue(null);
			MetafieldIdList valueFields = new MetafieldIdList();
			valueFields.add(ArgoBizMetafield.EDI_POSTING_ACTION_ENUM);
			// Key fields (the existing data source) and value fields (the posting action) are
			// passed as two separate lists.
			MetafieldIdList fields = new MetafieldIdList();
			fields.add(ArgoBizMetafield.DQ_EXISTING_DATA_SOURCE);
			mappingWidget.setMetafields(fields, true, valueFields, null);
			mappingWidget.setShowApplyButton(true);
			mappingWidget.setEnabled(false);
			ULCButton applyButton = mappingWidget.getApplyButton();
			// The enabler watches the widget's change state and drives the apply button, so saving
			// follows edits to the mapping rather than being always on.
			ULCHasChangedEnabler enabler = new ULCHasChangedEnabler();
			mappingWidget.attachHasChangedSource(enabler);
			applyButton.setEnabler(enabler);
			applyButton.setText(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_SAVE));
			// The cast is needed because the declared type returned by getIcon is wider than the
			// ULCIcon the button takes.
			applyButton.setIcon((ULCIcon) FrameworkIcons.SAVE_16x16_NORMAL.getIcon());
			return mappingWidget;
		} else if (ArgoBizMetafield.CVD_ITIN_VAO.equals(metafieldId)||ArgoBizMetafield.SRVC_ITIN_VAO.equals(metafieldId)) {
			return new RouteWidget(inFieldUsage);
		}
		return null;
	}
}
