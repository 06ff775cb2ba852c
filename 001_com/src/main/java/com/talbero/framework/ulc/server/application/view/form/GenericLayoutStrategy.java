package com.talbero.framework.ulc.server.application.view.form;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.ulc.server.application.view.form.widget.DateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LayoutHints;
import com.talbero.framework.ulc.server.application.view.form.widget.TimeFormWidget;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;

import java.util.Iterator;
import java.util.Map;

/**
 * Lays out form widgets in a four column grid so that date and time widgets keep
 * their natural width (left aligned, followed by a filler) while other widgets
 * expand over the remaining columns.
 */
public class GenericLayoutStrategy extends NullSafeLayoutStrategy {
    protected ULCComponent safeLayout( Map inOrderedFormWidgets ) {
        ULCBoxPane pane = new ULCBoxPane();

        // columns: label, gap, widget and a trailing filler for widgets that must not expand
        pane.setColumns(4);

        int row = 0;
        // The row counter advances with the iterator, so rows follow the map's iteration order.
        for ( Iterator iterator = inOrderedFormWidgets.keySet().iterator(); iterator.hasNext(); row++) {
            MetafieldId metafieldId = (MetafieldId) iterator.next();
            IFormWidget formWidget = (IFormWidget) inOrderedFormWidgets.get(metafieldId);

            pane.set(0, row, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, formWidget.getLabel());
            // Column 1 is a fixed gap 30 wide between label and widget.
            pane.set(1, row, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(30, 0));
            String alignment  = getAlignment(formWidget);
            // Horizontally expanding widgets span columns 2 and 3. The others take column 2 and
            // leave column 3 to an expanding filler, which keeps them at natural width.
            if ( alignment.equals(ULCBoxPane.BOX_EXPAND_EXPAND) || alignment.equals(ULCBoxPane.BOX_EXPAND_CENTER)) {
                pane.set(2, row, 2, 1, alignment, formWidget.getComponent());
            } else {
                pane.set(2, row, 1, 1,  alignment, formWidget.getComponent());
                pane.set(3, row, 1, 1, ULCBoxPane.BOX_EXPAND_CENTER, new ULCFiller());
            }
        }

        addFillerIfNeeded(pane, inOrderedFormWidgets.size(), pane.getColumns());

        return pane;
    }

    /**
     * Date and time widgets keep their natural width. All others expand horizontally, and
     * vertically as well when their hints ask for it.
     */
    public String getAlignment( IFormWidget inFormWidget ) {
        if ( inFormWidget instanceof DateFormWidget || inFormWidget instanceof TimeFormWidget ) {
            return ULCBoxPane.BOX_LEFT_CENTER;
        }
        LayoutHints layoutHints = inFormWidget.getLayoutHints();
        return layoutHints.isVerticalGrowthWanted() ? ULCBoxPane.BOX_EXPAND_EXPAND : ULCBoxPane.BOX_EXPAND_CENTER;
    }

    /**
     * inRow is the row after the last widget, so the filler goes below all of them across
     * inColSpan columns. With no widgets it lands in row 0 as the only component.
     */
    protected void addFillerIfNeeded( ULCBoxPane inPane, int inRow, int inColSpan ) {
        // a filler is only needed if no component expands in both the horizontal and the vertical direction
        boolean expandsHorizontally = false;
        boolean expandsVertically = false;
        ULCComponent[] components = inPane.getComponents();
        for (int i = 0; i < components.length; i++) {
            ULCComponent component = components[i];
            String alignment = inPane.getAlignmentOf(component);
            // The first character of an alignment is read as horizontal and the last as vertical,
            // with "e" meaning expand.
            if (alignment.startsWith("e")) {
                expandsHorizontally = true;
            }
            if (alignment.endsWith("e")) {
                expandsVertically = true;
            }
        }

        // add filler if needed
        String constraint;
        // The filler takes whichever direction nothing else fills. With only horizontal growth it
        // grows vertically, with only vertical growth it grows horizontally, and it grows both
        // ways when neither is present.
        if (expandsHorizontally) {
            constraint = expandsVertically ? null : ULCBoxPane.BOX_LEFT_EXPAND;
        } else {
            constraint = expandsVertically ? ULCBoxPane.BOX_EXPAND_TOP : ULCBoxPane.BOX_EXPAND_EXPAND;
        }
        if (constraint != null) {
            inPane.set(0, inRow, inColSpan, 1, constraint, new ULCFiller());
        }
    }
}
