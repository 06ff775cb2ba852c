package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.AttributeUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * This class has specific layout algorithms for laying out metafields that are organized in flow. this class
 * implements the basic metafields layout algorithms for vertical and horizontal directions. This leaves the heavy
 * lifting of the actual user interface layout to the callback methods.
 */
public abstract class AbstractFlowVariformUiCommandLayoutStrategy extends AbstractVariformUiCommandLayoutStrategy {

    /**
     * The strategy can flow in two directions, which are represented by the Direction enumeration.
     */
    public enum Direction {
        VERTICAL,
        HORIZONTAL
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractFlowVariformUiCommandLayoutStrategy.class);
    public static final String VERTICAL = "vertical";
    public static final String HORIZONTAL = "horizontal";

    /**
     * The constructor requires a pre-built list of Metafields that this strategy will arrange in a flow layout.
     */
    public AbstractFlowVariformUiCommandLayoutStrategy(int inNumberOfColumns, @NotNull List<MetafieldId> inMetafieldsInFlow, @NotNull Direction inDirection) {
        super();
        _numberOfColumns = inNumberOfColumns;
        _metafieldsInFlow = inMetafieldsInFlow;
        _direction = inDirection;
    }

    /**
     * This method does the actual layout work, or some would say the fun stuff.
     */
    @Override
    public Object createComponent() {
        // No layout is possible without a form controller, so null is returned after logging.
        if (getFormController() == null) {
            LOGGER.error("The form controller is null and this layout strategy needs one to layout the components.");
            return null;
        }
        if (getDirection().equals(Direction.VERTICAL)) {
            return createVerticalLayout(getFormController().getMetafieldIdWidgetMap());
        }
        return createHorizontalLayout(getFormController().getMetafieldIdWidgetMap());
    }

    protected Object createVerticalLayout(Map<MetafieldId, ICarinaWidget> inOrderedFormWidgets) {
        int widgetCount = _metafieldsInFlow.size();
        // Ceiling division: 7 widgets in 3 columns gives 3 rows, filled 3, 3 and 1. The number of
        // columns must be at least 1.
        int maxRows = (widgetCount + _numberOfColumns - 1) / _numberOfColumns;
        Object[] panes = new Object[_numberOfColumns];
        int row = 0;
        int column = 0;
        Map<MetafieldId, ICarinaWidget> widgetMap = new LinkedHashMap<>();
        // Order follows the form's widget map, not the flow list. Widgets outside the flow are
        // skipped.
        for (ICarinaWidget widget : inOrderedFormWidgets.values()) {
            if (_metafieldsInFlow.contains(widget.getMetafieldId())) {
                widgetMap.put(widget.getMetafieldId(), widget);
                row++;
                if (row == maxRows) {
                    panes[column] = createOnePane(widgetMap);
                    // The same map is reused for the next pane, so createOnePane must copy its
                    // contents rather than keep the map.
                    widgetMap.clear();
                    row = 0;
                    column++;
                }
            }
        }

        // This is the last, shorter column. If the form lacks some flow widgets, the trailing pane
        // slots stay null.
        if (widgetMap.size() > 0) {
            panes[column] = createOnePane(widgetMap);
        }

        return createView(panes);
    }

    protected Object createHorizontalLayout(Map<MetafieldId, ICarinaWidget> inOrderedFormWidgets) {
        Object[] panes = new Object[_numberOfColumns];
        Map<Integer, Map<MetafieldId, ICarinaWidget>> widgets = new LinkedHashMap<>();

        for(int column = 0; column < _numberOfColumns; column++) {
            Map<MetafieldId, ICarinaWidget> widgetsForColumn = new LinkedHashMap<>();

            int j = 0;
            for(MetafieldId metafieldId : _metafieldsInFlow) {
                // Round-robin by position in the flow list. With 3 columns, positions 0, 3 and 6
                // go to column 0, and 1 and 4 go to column 1. Metafields absent from the form
                // still use up their position.
                if (((j - column) % _numberOfColumns) == 0 && inOrderedFormWidgets.keySet().contains(metafieldId)) {
                    widgetsForColumn.put(metafieldId, inOrderedFormWidgets.get(metafieldId));
                }
                j++;
            }

            widgets.put(column, widgetsForColumn);
        }

        for(int i = 0; i < _numberOfColumns; i++) {
            panes[i] = createOnePane(widgets.get(i));
        }

        return createView(panes);
    }

    /**
     * Callback. This extrapolates the Metafield Keys, looks up the UI Widgets from the Dictionary and then passes it along
     * to the callback method.
     */
    protected abstract Object createOnePane(@NotNull Map<MetafieldId, ICarinaWidget> inWidgetMap);

    /**
     * Callback
     */
    protected abstract Object createView(@NotNull Object[] inPanes);

    @NotNull
    public Direction getDirection() {
        return _direction;
    }

    public int getNumberOfColumns() {
        return _numberOfColumns;
    }

    /**
     * Returns whether this Layout Strategy should display short labels.
     */
    public boolean isUsingShortLabels() {
        boolean displayShortLabel = false;

        // Short labels are off unless the attribute is present and reads as true.
        if (containsAttribute("displayShortLabels")) {
            displayShortLabel = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("displayShortLabels"), false);
        }

        return displayShortLabel;
    }

    private int _numberOfColumns;
    private List<MetafieldId> _metafieldsInFlow;
    private Direction _direction;
}
