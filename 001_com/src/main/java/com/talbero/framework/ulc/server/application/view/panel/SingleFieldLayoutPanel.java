package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LayoutHints;
import com.solvozo.base.application.GridBagConstraints;
import com.solvozo.base.application.ULCGridBagLayoutPane;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.Insets;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A panel which can contain a single field, and optionally the label that describes it.
 *
 */
public final class SingleFieldLayoutPanel extends AbstractLayoutPanel {
    /**
     * Create a new fixed single field layout panel. The field to use must be specified by calling
     * {@link #setFieldAndLabel(com.talbero.framework.metafields.MetafieldId)}.
     *
     * @param inWidgets          a {@link Map} of {@link MetafieldId}s to {@link IFormWidget}s. This map is copied into
     *                           a new map, to prevent any tampering from outside code.
     * @param inDisplayShortLabels {@code true} to display short labels, {@code false} to display long labels.
     * @throws NullPointerException if the map of widgets is {@code null}.
     */
    public SingleFieldLayoutPanel(final Map inWidgets, final boolean inDisplayShortLabels) {
        // Runs the null check and the copy first, then replaces the long-label default set there.
        this(inWidgets);

        _displayShortLabels = inDisplayShortLabels;
    }

    /**
     * Create a new fixed single field layout panel. The field to use must be specified by calling
     * {@link #setFieldAndLabel(com.talbero.framework.metafields.MetafieldId)}.
     *
     * @param inWidgets a {@link Map} of {@link MetafieldId}s to {@link IFormWidget}s. This map is copied into
     *                  a new map, to prevent any tampering from outside code.
     * @throws NullPointerException if the parameter is {@code null}.
     */
    public SingleFieldLayoutPanel(final Map inWidgets) {
        // Reject null here rather than let the copy below throw, so the caller gets a clear
        // message.
        if (inWidgets == null) {
            throw new NullPointerException("The Map of widgets cannot be null.");
        }

        // Shallow copy in a LinkedHashMap: it keeps the caller's order, and later changes to the
        // caller's map do not affect lookups. The widgets themselves are shared.
        _widgets = new LinkedHashMap(inWidgets);

        _displayShortLabels = false;
    }

    /** {@inheritDoc} */
    protected void initIfNeeded() {
        if (_component == null) {
            _component = new ULCGridBagLayoutPane();
        }
    }

    /**
     * Set the field the layout manager will contain. If the set of widgets provided to the constructor does not contain
     * an entry for the specified metafield, an error will be logged and nothing will be added to the panel.
     *
     * @param inMetafield the {@link MetafieldId} of the field to project in the panel.
     * @throws IllegalStateException if this method is called while the panel is already prepared for display.
     */
    public void setFieldAndLabel(final MetafieldId inMetafield) {
        // The pane is created before the checks, so it exists even when this call throws or finds
        // no widget.
        initIfNeeded();

        // Once the panel is prepared, its layout may no longer change.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot set the field once the component has been fetched.");
        }

        // An unknown or null metafield gives null here. That is logged, not thrown, and the panel
        // stays empty.
        final IFormWidget widget = (IFormWidget) _widgets.get(inMetafield);
        if (widget == null) {
            LOGGER.error("There is no widget for the field " + inMetafield);
            // We don't add anything in the panel
            return;
        }

        // We always use a GridBagLayoutPane, at which we add the label in the first column and the field in second
        // column, aligned - in span if needed.
        final GridBagConstraints constraints = new GridBagConstraints();
        // Label cell: column 0, row 0, with zero weight so it keeps its width and all extra space
        // goes to the field. The right inset of 3 separates it from the field.
        constraints.setGridX(0);
        constraints.setGridY(0);
        constraints.setWeightX(0.0);
        constraints.setWeightY(0.0);
        constraints.setInsets(new Insets(0, 0, 0, 3));
        constraints.setFill(0);
        constraints.setAnchor(13);

        // Two kind of labels are available through the widget
        final ULCLabel label = _displayShortLabels ? widget.getShortLabel() : widget.getLabel();
        // Appends a colon only when none is present after trimming, so "Name" becomes "Name:" and
        // "Name: " stays as is. This changes the widget's own label, and calling again does not
        // add a second colon.
        if (!label.getText().trim().endsWith(":")) {
            label.setText(label.getText() + ":");
        }
        ((ULCGridBagLayoutPane) _component).add(label, constraints);

        // Null hints make the widget's own layout hints decide the fill.
        final int alignment = getComponentAlignment(widget, null);

        // And we add the component in the other. If the field is considered as one that wants to span, this will be done.
        constraints.setGridX(1);
        constraints.setGridY(0);
        constraints.setWeightX(1.0);
        constraints.setWeightY(1.0);
        constraints.setInsets(new Insets(0, 0, 0, 0));
        constraints.setFill(alignment);
        // The anchor follows the fill mode: one value for filling in both directions, another for
        // horizontal-only fill.
        if (alignment == 1) {
            constraints.setAnchor(10);
        }
        else {
            constraints.setAnchor(18);
        }
        ((ULCGridBagLayoutPane) _component).add(widget.getComponent(), constraints);
    }

    /**
     * Set the field the layout manager will contain, without any label. If the set of widgets provided to the
     * constructor does not contain an entry for the specified metafield, an error will be logged and nothing will be
     * added to the panel.
     *
     * @param inMetafield the {@link MetafieldId} of the field to project in the panel.
     * @throws IllegalStateException if this method is called while the panel is already prepared for display.
     */
    public void setFieldWithoutLabel(final MetafieldId inMetafield) {
        initIfNeeded();

        if (_isPrepared) {
            throw new IllegalStateException("Cannot set the field once the component has been fetched.");
        }

        final IFormWidget widget = (IFormWidget) _widgets.get(inMetafield);
        if (widget == null) {
            LOGGER.error("There is no widget for the field " + inMetafield);
            // We don't add anything in the panel
            return;
        }

        // Without a label the field sits alone in cell 0,0 and takes all the weight.
        final int alignment = getComponentAlignment(widget, null);

        final GridBagConstraints widgetConstraints = new GridBagConstraints();
        widgetConstraints.setGridX(0);
        widgetConstraints.setGridY(0);
        widgetConstraints.setWeightX(1.0);
        widgetConstraints.setWeightY(1.0);
        widgetConstraints.setInsets(new Insets(0, 0, 0, 0));
        widgetConstraints.setFill(alignment);
        if (alignment == 1) {
            widgetConstraints.setAnchor(10);
        }
        else {
            widgetConstraints.setAnchor(18);
        }
        ((ULCGridBagLayoutPane) _component).add(widget.getComponent(), widgetConstraints);
    }

    /**
     * Calculate the window-filling hint of the specified form widget, or the one specified in the layout hints (if not
     * {@code null}).
     *
     * @param inFormWidget  a {@link IFormWidget} whose layout hint must be examined.
     * @param inLayoutHints a {@link LayoutHints} object that contains updated information on the form
     *                      widget's layout hint.
     * @return a {@code GridBagConstraints} fill value suitable to represent the component window-filling constraints.
     */
    protected int getComponentAlignment(IFormWidget inFormWidget, LayoutHints inLayoutHints) {
        // Explicit hints override the widget's own. With null hints the widget must not be null.
        LayoutHints layoutHints = inLayoutHints != null ? inLayoutHints : inFormWidget.getLayoutHints();

        // 1 fills in both directions, 2 fills horizontally only
        if (layoutHints.isVerticalGrowthWanted()) {
            return 1;
        }
        else {
            return 2;
        }
    }

    /**
     * Static logger of this class.
     */
    private static final Logger LOGGER = Logger.getLogger(SingleFieldLayoutPanel.class);

    /**
     * Map of {@link MetafieldId} to {@link IFormWidget}s.
     */
    private Map _widgets;

    /**
     * Flag which indicates if this panel will display short labels for the field, or long labels.
     */
    private boolean _displayShortLabels;
}
