package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.AbstractFlowVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Subclass of AbstractFlowVariformUiCommandLayoutStrategy for ULC.
 */
public class UlcFlowVariformUiCommandLayoutStrategy extends AbstractFlowVariformUiCommandLayoutStrategy {
    /**
     * Constructor which specifies the Metafields to be displayed.
     *
     * @param inNumberOfColumns  number of content columns for the layout
     * @param inMetafieldsInFlow list of Metafields (in order) to be shown in the view
     * @param inDirection        specify the reading direction for the view
     */
    public UlcFlowVariformUiCommandLayoutStrategy(int inNumberOfColumns, @NotNull List<MetafieldId> inMetafieldsInFlow, @NotNull Direction inDirection) {
        super(inNumberOfColumns, inMetafieldsInFlow, inDirection);
    }

    @Override
    protected ULCComponent createOnePane(@NotNull Map<MetafieldId, ICarinaWidget> inWidgets) {
        // Follows the strategy's short-label setting.
        final MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgets, isUsingShortLabels());

        // Fields are added in the map's iteration order, each with its label.
        for (ICarinaWidget widget : inWidgets.values()) {
            panel.addFieldAndLabel(widget.getMetafieldId());
        }
        return panel.getComponent();
    }

    @Override
    protected
    ULCComponent createView(@NotNull Object[] inPanels) {
        // One row with one cell per content column. The 20 gap separates the columns.
        final ULCBoxPane widgetsPane = new ULCBoxPane(getNumberOfColumns(), 1);
        widgetsPane.setHorizontalGap(20);

        for (Object panel : inPanels) {
            // Null panels are skipped, so later panels move into the earlier free cells.
            if( null != panel) {
                widgetsPane.add(ULCBoxPane.BOX_LEFT_TOP, (ULCComponent)panel);
            }
        }

        final ULCBorderLayoutPane outer = new ULCBorderLayoutPane();

        // Placed in CENTER so the columns take all the space the outer pane gets.
        outer.add(widgetsPane, ULCBorderLayoutPane.CENTER);

        return outer;
    }
}
