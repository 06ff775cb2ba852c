/*
 * Lays out metafield values as a grid of label/value cells and exposes that grid as the panel's
 * component. Each accepted field takes two cells, a title label or a one-pixel filler followed by
 * a value label, so three accepted fields fill one six-cell row. A field is skipped when its value
 * is null and null display is off, or, on the generic path, when the request context marks it
 * hidden. prepareComponent then either wraps the grid in a titled border or uses it as it is.
 */
package com.talbero.billing.ulc.server.application.view.component;

import com.talbero.framework.configuration.metafield.VisibilityUtils;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.Font;

import java.text.DecimalFormat;

import org.jetbrains.annotations.Nullable;

public class ThreeColumnInspectorPaneBuilder extends AbstractLazyPanel {

   public ThreeColumnInspectorPaneBuilder(String inTitle, boolean inIncludeFrame) {
      // Six columns: three label/value pairs per row
      super();
      _includeFrame = inIncludeFrame;
      _title = inTitle;
      _pane = new ULCBoxPane(6, 0, 10, 5);
      // Smaller font for labels
      _fontForLabels = new Font("SansSerif", 0, 10);
      _fontForValues = new Font("SansSerif", 1, 11);
   }

   /**
    * Delegates one field at a time, and skipped fields leave no gap: if the second field is
    * hidden, the third field takes the second pair of cells.
    */
   public void addFieldsToPane(MetafieldIdList inMetafieldList, ValueHolder inValues, boolean inShowFieldLabel, boolean inShowNullValues) {
      for (MetafieldId metafieldId : inMetafieldList) {
         addFieldToPane(metafieldId, inValues, inShowFieldLabel, inShowNullValues);
      }
   }

   /**
    * Returns value label of field
    */
   @Nullable
   public ULCLabel addFieldToPane(MetafieldId inMetafield, ValueHolder inValues, boolean inShowFieldLabel, boolean inShowNullValues) {
      // A null id is skipped before inValues is read, so the list may hold nulls, but inValues
      // itself is not checked.
      if (inMetafield == null) {
         return null;
      }
      Object fieldValue = inValues.getFieldValue(inMetafield);
      return addFieldToPane(inMetafield, fieldValue, inShowFieldLabel, inShowNullValues);
   }

   /**
    * Returns the value label for the field
    */
   @Nullable
   public ULCLabel addFieldToPane(MetafieldId inMetafield, Object inFieldValue, boolean inShowFieldLabel, boolean inShowNullValues) {
      // Returns null without touching the pane when the value is null and nulls are hidden, or
      // when the current request context hides the field. In both cases no cells are added.
      if (!(inShowNullValues) && inFieldValue == null) {
         return null;
      }

      UlcRequestContext ctx = UlcRequestContextFactory.currentUlcRequestContext();
      if (VisibilityUtils.isFieldHidden(ctx, inMetafield)) {
         return null;
      }

      // The show-label flag also serves as the colon flag. With a title the text is ": value";
      // with a filler it is the value after two spaces.
      ULCLabel label = getValueLabel(inMetafield, inFieldValue, inShowFieldLabel);
      if (inShowFieldLabel) {
         _pane.add(ULCBoxPane.BOX_LEFT_CENTER, getTitleLabel(inMetafield));
      } else {
         // The filler keeps the value in the second cell of its pair, so later pairs stay aligned.
         _pane.add(ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(1, 1));
      }
      _pane.add(ULCBoxPane.BOX_EXPAND_CENTER, label);
      return label;
   }

   /**
    * Adds a formatted decimal amount to the field pane.  Returns the label used to display the field;
    * or null if no field information was added to the pane.
    */
   @Nullable
   public ULCLabel addDecimalField(MetafieldId inMetafield, Double inFieldValue, DecimalFormat inFormat, boolean inShowFieldLabel, boolean inShowNullValues) {
      // Same null rule as addFieldToPane, but visibility is not consulted on this path.
      if (!(inShowNullValues) && inFieldValue == null) {
         return null;
      }

      // The title cell is added whatever inShowFieldLabel says; the flag only picks the prefix.
      _pane.add(ULCBoxPane.BOX_LEFT_CENTER, getTitleLabel(inMetafield));
      // A null value that is shown anyway prints as zero. For example, with format "0.00" and the
      // label flag set, the text is ": 0.00".
      double amount = (inFieldValue == null) ? 0.0 : inFieldValue.doubleValue();
      String prefix = inShowFieldLabel ? ": " : "  ";
      String labelText = prefix + inFormat.format(amount);
      ULCLabel label = new ULCLabel(labelText);
      label.setFont(_fontForValues);
      _pane.add(ULCBoxPane.BOX_EXPAND_CENTER, label);

      return label;
   }

   @Nullable
   public ULCLabel addDecimalField(MetafieldId inMetafield, ValueObject inValueObject, DecimalFormat inMoney, boolean inShowFieldLabel, boolean inShowNullValues) {
      // The stored value must be a Double or null; any other type fails the cast with a
      // ClassCastException.
      Object fieldValue = inValueObject.getFieldValue(inMetafield);
      return addDecimalField(inMetafield, (Double)fieldValue, inMoney, inShowFieldLabel, inShowNullValues);
   }

   protected ULCLabel getValueLabel(MetafieldId inMetafield, Object inValue, boolean inShowColon) {
      String labelText = getValueString(inMetafield, inValue, inShowColon);
      // The qualified id becomes the component name, or null when no metafield is given.
      String nameAttribute = inMetafield != null ? inMetafield.getQualifiedId() : null;

      ULCLabel label = new ULCLabel(labelText);
      label.setName(nameAttribute);

      label.setFont(_fontForValues);
      return label;
   }

   private String getValueString(MetafieldId inMetafield, Object inValue, boolean inShowColon) {
      String prefix = inShowColon ? ": " : "  ";
      String valueString = ViewHelper.getFieldValueAsString(inMetafield, inValue);
      String labelText = prefix + valueString;
      return labelText;
   }

   protected ULCLabel getTitleLabel(MetafieldId inField) {
      UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
      // The short name is the visible text, and the description becomes the HTML tool tip.
      String text = MetafieldPresentationUtils.getFieldShortName(requestContext, inField);
      String toolTip = MetafieldPresentationUtils.getDescription(inField, requestContext);
      ULCLabel label = new ULCLabel(text, 2);
      label.setHorizontalAlignment(2);
      label.setHorizontalTextPosition(4);
      label.setFont(_fontForLabels);
      label.setEnabled(true);
      ViewHelper.setHTMLToolTipText(label, toolTip);
      return label;
   }

   @Override
   protected void prepareComponent() {
      // The frame choice is fixed at construction; the title is used only when a frame was
      // requested.
      if (_includeFrame) {
         _component = ViewHelper.createTitledBorderPane(_pane, _title);
      } else {
         _component = _pane;
      }
   }

   public void removeAll() {
      // Clears the grid's cells but keeps the grid object, so fields can be added to it again
      // afterwards.
      _pane.removeAll();
   }

   private final ULCBoxPane _pane;
   private final boolean _includeFrame;
   private String _title;
   private Font _fontForLabels;
   private Font _fontForValues;
}
