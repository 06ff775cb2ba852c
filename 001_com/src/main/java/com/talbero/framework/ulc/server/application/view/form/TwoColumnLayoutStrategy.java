/*
 * Places each widget from the ordered widget map into the left or right column of a two-column
 * panel, using the column placement of its field usage and falling back to the left column.
 */
package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Iterator;
import java.util.Map;

/**
 * Two column vertical layout.
 */
@SuppressWarnings({"serial"})
public class TwoColumnLayoutStrategy extends GenericLayoutStrategy {

    /**
     * @see NullSafeLayoutStrategy#safeLayout(java.util.Map)
     */
    protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
        // The panel gets the whole widget map, while the add calls below pass only metafield IDs.
        final TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inOrderedFormWidgets);

        // Walking the key set keeps the map's iteration order, so fields fill each column in that
        // order.
        final Iterator iterator = inOrderedFormWidgets.keySet().iterator();

        while (iterator.hasNext()) {
            final MetafieldId metafieldId = (MetafieldId) iterator.next();
            final IFormWidget formWidget = (IFormWidget) inOrderedFormWidgets.get(metafieldId);

            // default to left side
            ColumnPlacementEnum columnPlacement = ColumnPlacementEnum.LEFT_SIDE;

            // A widget that is not an AbstractFormWidget, or whose usage is not a FormFieldItem,
            // keeps the LEFT_SIDE default.
            if (formWidget instanceof AbstractFormWidget) {
                final FieldUsage fieldUsage = ((AbstractFormWidget) formWidget).getFieldUsage();

                if (fieldUsage instanceof FormFieldItem) {
                    columnPlacement = ((FormFieldItem) fieldUsage).getColumnPlacement();

                    // a missing column placement means left side
                    if (columnPlacement == null) {
                        columnPlacement = ColumnPlacementEnum.LEFT_SIDE;
                    }
                }
            }

            // Any placement other than LEFT_SIDE goes right. For example, a widget with a null
            // placement is reset to LEFT_SIDE above and lands on the left.
            if (ColumnPlacementEnum.LEFT_SIDE.equals(columnPlacement)) {
                panel.addLeftFieldAndLabel(metafieldId);
            } else {
                panel.addRightFieldAndLabel(metafieldId);
            }
        }

        return panel.getComponent();
    }
}
