/*
 * Builds the form widget for the EDI posting rule mapping predicate: an entity mapping editor
 * whose rows are keyed on ten posting facts and resolve to a posting action, with its apply button
 * relabelled as a save button. Any other field usage gets null from this factory instead of a
 * widget.
 */
package com.talbero.edi.ulc.server.application.view.form.widget.factory;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ulc.server.application.view.component.EntityMappingFormWidget;
import com.talbero.argo.ulc.server.application.view.form.widget.factory.ArgoUlcFormWidgetFactory;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.util.ULCIcon;

public class EdiFormWidgetFactory extends ArgoUlcFormWidgetFactory {

  public EdiFormWidgetFactory() {
    super();
  }

  @Override
  public IFormWidget createFormWidget(final FieldUsage inFieldUsage) {
    MetafieldId metafieldId = inFieldUsage.getMetafieldId();
    // Only this metafield is handled; the method does not defer to the superclass, so every other
    // field falls through to the null at the end.
    if (EdiBizMetafield.PRUL_MAPPING_PREDICATE.equals(metafieldId)) {
      EntityMappingFormWidget mappingWidget = new EntityMappingFormWidget(inFieldUsage);
      mappingWidget.setValue(null);

      // The value side of the mapping has a single column, the posting action enum.
      MetafieldIdList valueFields = new MetafieldIdList();
      valueFields.add(ArgoBizMetafield.EDI_POSTING_ACTION_ENUM);

      // The ten key columns, in this order: nine posting facts from the Argo metafields plus the
      // trading partner of the EDI session.
      MetafieldIdList fields  = new MetafieldIdList();
      fields.add(ArgoBizMetafield.EDI_POSTING_FACT_EXISTING_DATA_SOURCE);
      fields.add(ArgoBizMetafield.EDI_POSTING_FACT_UFV_TRANSIT_STATE);
      fields.add(ArgoBizMetafield.EDI_POSTING_FACT_UNIT_CATEGORY);
      fields.add(ArgoBizMetafield.EDI_POSTING_FACT_UNIT_FREIGHT_KIND);
      fields.add(EdiField.EDISESS_TRADING_PARTNER);
      fields.add(ArgoBizMetafield.EDI_POSTING_FACT_UNIT_VISIT_STATE);
      fields.add(ArgoBizMetafield.EDI_POSTING_FACT_OB_VESSEL_CLASS);
      fields.add(ArgoBizMetafield.EDI_POSTING_FACT_OB_VESSEL_SERVICE);
      fields.add(ArgoBizMetafield.EDI_POSTING_FACT_IB_VESSEL_CLASS);
      fields.add(ArgoBizMetafield.EDI_POSTING_FACT_IB_VESSEL_SERVICE);

      mappingWidget.setMetafields(fields, true, valueFields, null);
      mappingWidget.setShowApplyButton(true);
      // Starts disabled, so the mapping cannot be edited until something enables the widget.
      mappingWidget.setEnabled(false);

      ULCButton applyButton = mappingWidget.getApplyButton();
      // Wires the widget as the change source of the enabler that controls the apply button, so
      // the button follows the widget's edit state.
      ULCHasChangedEnabler enabler = new ULCHasChangedEnabler();
      mappingWidget.attachHasChangedSource(enabler);
      applyButton.setEnabler(enabler);
      // Relabels the apply button with the translated save label and the 16 by 16 save icon.
      applyButton.setText(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_SAVE));
      applyButton.setIcon((ULCIcon) FrameworkIcons.SAVE_16x16_NORMAL.getIcon());
      return mappingWidget;
    }
    return null;
  }
  public static final String BEAN_ID = "ediFormWidgetFactory";
}
