package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.configuration.metafield.VisibilityUtils;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.ulc.server.application.view.form.widget.CheckBoxFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.DateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LayoutHints;
import com.talbero.framework.ulc.server.application.view.form.widget.TimeFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is a panel that automatically arranges the widgets and labels passed in by field.  This
 * panel generates the two-column layout form style that uses labels for values.
 */
public final class TwoColumnMultipleFieldLayoutPanel extends AbstractLayoutPanel {

    //~ Static Fields ..............................................................................

    private static final int COLUMN_COUNT = 7;

    //~ Instance Fields .............................................................................

    private Map _widgets;
    /**
     * Grid of seven columns: the left side uses 0-2 (label, gap filler, widget) and the right side
     * uses 3-6 (20-wide spacer, label, gap filler, widget).
     */
    private ULCBoxPane _innerPanel;
    /**
     * Last row used on each side. -1 means nothing has been added yet, so the first field lands on
     * row 0. Spanning adds set both sides to the same row.
     */
    private int _leftRow;
    private int _rightRow;

    // If the panel has an expanded content widget, the inner panel is placed in the center of the
    // border layout rather than at its north in order for the expanding components to work
    // successfully.  This boolean is set to true by getAlignment() and then makes getComponent()
    // place the inner panel differently.
    private boolean _expandedWidget;
    /**
     * Only the overloads that fetch the label themselves honour this flag. A label passed in by
     * the caller is used as given.
     */
    private boolean _displayShortLabels;

    //~ Constructors................................................................................

    public TwoColumnMultipleFieldLayoutPanel(Map inWidgets, boolean inDisplayShortLabels) {
        // The delegated constructor resets the flag to false, so it must be assigned after this
        // call.
        this(inWidgets);
        _displayShortLabels = inDisplayShortLabels;
    }

    public TwoColumnMultipleFieldLayoutPanel(Map inWidgets) {
        if (inWidgets == null) {
            throw new NullPointerException("The Map of widgets cannot be null.");
        }
        _displayShortLabels = false;
        // Copied, so later changes to the caller's map are not seen here. Widgets are looked up by
        // their MetafieldId key.
        _widgets = new LinkedHashMap(inWidgets);
        _innerPanel = null;
        _leftRow = -1;
        _rightRow = -1;
        _expandedWidget = false;
    }

    //~ Methods ....................................................................................

    @Override
    protected void initIfNeeded() {

        // Builds the panes once. Every add method calls this first, so fields can be added before
        // getComponent is ever called.
        if (_component == null) {

            // Create the outer component.  Use a BorderLayout in case one of the components
            // attempts to expand.
            _component = new ULCBorderLayoutPane();

            // Create the inner panel where all of the field components will be added.
            _innerPanel = new ULCBoxPane();

            // Seven columns: for each side a spacer, the label, a gap filler and the widget.
            _innerPanel.setColumns(COLUMN_COUNT);

            // We want zero horizontal gap so that the labels are all right aligned.
            _innerPanel.setHorizontalGap(0);
        }
    }

    @Override
    public ULCComponent getComponent() {

        // Placement depends on _expandedWidget, which only getAlignment sets while fields are
        // added. All fields must therefore be added before this call; the add methods throw once
        // _isPrepared is set.
        initIfNeeded();

        // The inner panel (_innerPanel) is created and laid out separately from this component
        // (_component).  We need to place the inner component in the outer component, and we do
        // this prior to calling super.getComponent().
        if (_expandedWidget) {
            ((ULCBorderLayoutPane) _component).add(_innerPanel, ULCBorderLayoutPane.CENTER);
        } else {
            ((ULCBorderLayoutPane) _component).add(_innerPanel, ULCBorderLayoutPane.NORTH);
        }
        return super.getComponent();
    }

    //------------------------------------------------------------------------
    //  Methods for adding fields with their labels to the left column of
    //  the panel.
    //------------------------------------------------------------------------

    /**
     * Adds a field to the panel.  This method assumes that a label and a widget for a field
     * have been previously created and stored in the _widgets Map under that field.
     *
     * @param inMetafield The field to be added.
     */
    public void addLeftFieldAndLabel(MetafieldId inMetafield) {
        // Null hints make getAlignment fall back to the widget's own layout hints.
        addLeftFieldAndLabel(inMetafield, null);
    }

    /**
     * Hidden fields are dropped before any row counter moves, so they leave no empty row behind.
     */
    protected boolean shouldExclude(MetafieldId inMetafieldId) {
        return VisibilityUtils.isFieldHidden(UlcRequestContextFactory.currentUlcRequestContext(), inMetafieldId);
    }

    /**
     * Adds a field to the panel.  This method assumes that a label and a widget for a field
     * have been previously created and stored in the _widgets Map under that field.
     *
     * @param inMetafield       The field to be added.
     * @param inCustomLayHint Custom layout hints for place this field.
     */
    public void addLeftFieldAndLabel(MetafieldId inMetafield, LayoutHints inCustomLayHint) {
        if (shouldExclude(inMetafield)) {
            return;
        }
        // Initialize the inner panel if necessary.
        initIfNeeded();

        // Make sure we're not trying to add fields after the component has been fetched.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot add fields once the component has been fetched.");
        }

        // Grab an instance of the wrapped form widget and its label.
        IFormWidget formWidget = (IFormWidget) _widgets.get(inMetafield);
        // A field with no widget in the map is skipped silently and consumes no row.
        if (formWidget == null) {
            return;
        }

        final ULCLabel label;
        if (_displayShortLabels) {
            label = formWidget.getShortLabel();
        } else {
            label = formWidget.getLabel();
        }

        // The label is the widget's own object. The delegate may append a colon to it or blank its
        // text in place.
        addLeftFieldAndLabel(inMetafield, label, inCustomLayHint);
    }

    /**
     * Adds a field to the panel.  This method assumes that a label and a widget for a field
     * have been previously created and stored in the _widgets Map under that field.
     *
     * @param inMetafieldId     The field to be added.
     * @param inLabel           Custom label for this field.
     * @param inCustomLayHint Custom layout hints for place this field.
     */
    public void addLeftFieldAndLabel(MetafieldId inMetafieldId,
                                     @NotNull ULCLabel inLabel,
                                     @Nullable LayoutHints inCustomLayHint) {
        // The caller's label is modified in place: a colon may be appended or its text blanked.
        if (shouldExclude(inMetafieldId)) {
            return;
        }

        // Initialize the inner panel if necessary.
        initIfNeeded();

        // Make sure we're not trying to add fields after the component has been fetched.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot add fields once the component has been fetched.");
        }

        // Grab an instance of the wrapped form widget and its label.
        IFormWidget formWidget = (IFormWidget) _widgets.get(inMetafieldId);
        if (formWidget == null) {
            return;
        }

        // Widget is checkbox.  Creates a special layout panel and does special layout.
        if (formWidget instanceof CheckBoxFormWidget) {

            // The label is handed to the checkbox panel, so column 0 gets only an empty filler.
            ULCComponent panel = createCheckBoxComponent(formWidget, inLabel);

            // Row rule for the left side: if the right side is further down, the field shares the
            // right side's current row; otherwise it takes the next row. For example, left 0 and
            // right 2 gives left 2; left 2 and right 0 gives left 3.
            String alignment = getAlignment(formWidget, inCustomLayHint);

            // Move the row number to offset any previous labels.
            _leftRow = (_leftRow < _rightRow) ? _rightRow : _leftRow + 1;

            // Add the checkbox and its label to the specified row.
            _innerPanel.set(0, _leftRow, 1, 1, 0.0, 0.0, ULCBoxPane.BOX_RIGHT_CENTER, new ULCFiller());
            // With a horizontal gap of 0, this 3-wide filler is the only space between the label
            // and the widget.
            _innerPanel.set(1, _leftRow, 1, 1, 0.0, 0.0, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
            _innerPanel.set(2, _leftRow, 1, 1, alignment, panel);

        } else {

            // Grab an instance of the wrapped field's flow widget component.
            ULCComponent component = formWidget.getComponent();

            // A hack for adding a colon to the end of the field label where necessary.
            if (!inLabel.getText().trim().endsWith(":")) {
                // Trimming first means a label already ending in ":" gets no second colon, even
                // with trailing spaces or when the same widget is added again.
                inLabel.setText(inLabel.getText() + ":");
            }

            // Handles the case if we need to hide labels.
            Boolean displayLabel = Boolean.TRUE;

            // Only this left-side, non-checkbox path reads "displayLabel". A missing attribute
            // counts as true.
            if (formWidget.getFieldUsage() != null) {
            	displayLabel = AttributeUtils.getAttributeAsBooleanOrDefault( formWidget.getFieldUsage().getAttribute( "displayLabel" ), true );
            }
            
            if( !displayLabel ){
            	// The text is blanked rather than the label being left out, so column 0 is still
            	// filled and the row layout stays the same.
            	inLabel.setText( "" );
            }

            String alignment = getAlignment(formWidget, inCustomLayHint);

            // Move the row number to offset any previous labels.
            _leftRow = (_leftRow < _rightRow) ? _rightRow : _leftRow + 1;

            // Add the label and component to the specified row.
            _innerPanel.set(0, _leftRow, 1, 1, 0.0, 0.0, ULCBoxPane.BOX_RIGHT_CENTER, inLabel);
            _innerPanel.set(1, _leftRow, 1, 1, 0.0, 0.0, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
            _innerPanel.set(2, _leftRow, 1, 1, alignment, component);
        }

    }

    /**
     * Adds a blank field that has no label to the panel.  This method is useful if you need to pad
     * out a previous row that has only one field.  This adds the field to the left side, even if
     * there are more fields on the right-hand side.
     *
     * @param inMetafield The field to be added.
     */
    public void addLeftFieldWithoutLabel(MetafieldId inMetafield) {
        addLeftFieldWithoutLabel(inMetafield, null);
    }

    /**
     * Adds a blank field that has no label to the panel.  This method is useful if you need to pad
     * out a previous row that has only one field.  This adds the field to the left side, even if
     * there are more fields on the right-hand side.
     *
     * @param inMetafield       The field to be added.
     * @param inCustomLayHint Custom layout hints for place this field.
     */
    public void addLeftFieldWithoutLabel(MetafieldId inMetafield, LayoutHints inCustomLayHint) {
        if (shouldExclude(inMetafield)) {
            return;
        }
        // Initialize the inner panel if necessary.
        initIfNeeded();

        // Make sure we're not trying to add fields after the component has been fetched.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot add fields once the component has been fetched.");
        }

        // Grab an instance of the wrapped form widget and its label.
        IFormWidget formWidget = (IFormWidget) _widgets.get(inMetafield);
        if (formWidget == null) {
            return;
        }

        // Same row rule as the labelled left add. The widget then spans columns 0-2, taking over
        // the label and gap cells.
        String alignment = getAlignment(formWidget, inCustomLayHint);

        // Move the row number to offset any previous labels.
        _leftRow = (_leftRow < _rightRow) ? _rightRow : _leftRow + 1;

        // Add the component to the specified left-hand row.
        _innerPanel.set(0, _leftRow, 3, 1, alignment, formWidget.getComponent());
    }

    //------------------------------------------------------------------------
    //  Methods for adding fields with their labels to the right column of
    //  the panel.
    //------------------------------------------------------------------------

    /**
     * Adds a field to the panel.  This method assumes that a label and a widget for a field
     * have been previously created and stored in the _widgets Map under that field.
     *
     * @param inMetafield The field to be added.
     */
    public void addRightFieldAndLabel(MetafieldId inMetafield) {
        addRightFieldAndLabel(inMetafield, null);
    }

    /**
     * Adds a field to the panel.  This method assumes that a label and a widget for a field
     * have been previously created and stored in the _widgets Map under that field.
     *
     * @param inMetafield       The field to be added.
     * @param inCustomLayoutHint Custom layout hints for place this field.
     */
    public void addRightFieldAndLabel(MetafieldId inMetafield, LayoutHints inCustomLayoutHint) {
        if (shouldExclude(inMetafield)) {
            return;
        }
        // Initialize the inner panel if necessary.
        initIfNeeded();

        // Make sure we're not trying to add fields after the component has been fetched.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot add fields once the component has been fetched.");
        }

        // Grab an instance of the wrapped form widget and its label.
        IFormWidget formWidget = (IFormWidget) _widgets.get(inMetafield);
        if (formWidget == null) {
            return;
        }

        final ULCLabel label;
        if (_displayShortLabels) {
            label = formWidget.getShortLabel();
        } else {
            label = formWidget.getLabel();
        }

        addRightFieldAndLabel(inMetafield, label, inCustomLayoutHint);
    }

    public void addRightFieldAndLabel(MetafieldId inMetafieldId,
                                      @NotNull ULCLabel inLabel,
                                      @Nullable LayoutHints inCustomLayoutHint) {
        // Unlike the left side, this overload ignores the "displayLabel" attribute, so the label
        // is always shown.
        if (shouldExclude(inMetafieldId)) {
            return;
        }

        // Initialize the inner panel if necessary.
        initIfNeeded();

        // Make sure we're not trying to add fields after the component has been fetched.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot add fields once the component has been fetched.");
        }

        // Grab an instance of the wrapped form widget and its label.
        IFormWidget formWidget = (IFormWidget) _widgets.get(inMetafieldId);
        if (formWidget == null) {
            return;
        }

        // Widget is checkbox.  Creates a special layout panel and does special layout.
        if (formWidget instanceof CheckBoxFormWidget) {

            ULCComponent panel = createCheckBoxComponent(formWidget, inLabel);

            // Row rule for the right side: if the left side is further down, the field shares the
            // left side's row; otherwise it takes the next row. For example, left 3 and right 1
            // gives right 3; both at -1 gives right 0.
            String alignment = getAlignment(formWidget, inCustomLayoutHint);

            // Move the row number to offset any previous labels.
            _rightRow = (_rightRow < _leftRow) ? _leftRow : _rightRow + 1;

            // Add the checkbox and its label to the specified row.
            _innerPanel.set(3, _rightRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(20, 0));
            // Column 3 gets the 20-wide spacer set just above, which separates the two sides.
            // Column 4 gets an empty filler because the label is inside the checkbox panel.
            _innerPanel.set(4, _rightRow, 1, 1, ULCBoxPane.BOX_RIGHT_CENTER, new ULCFiller());
            _innerPanel.set(5, _rightRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
            _innerPanel.set(6, _rightRow, 1, 1, alignment, panel);

        } else {

            // Grab an instance of the wrapped field's flow widget component.
            ULCComponent component = formWidget.getComponent();

            // A hack for adding a colon to the end of the field label where necessary.
            if (!inLabel.getText().trim().endsWith(":")) {
                inLabel.setText(inLabel.getText() + ":");
            }

            // Same row rule as the checkbox branch above.
            String alignment = getAlignment(formWidget, inCustomLayoutHint);

            // Move the row number to offset any previous labels.
            _rightRow = (_rightRow < _leftRow) ? _leftRow : _rightRow + 1;

            // Add the label and component to the specified row.
            _innerPanel.set(3, _rightRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(20, 0));
            // Right-aligned, so the colons line up along the right edge of the label column.
            _innerPanel.set(4, _rightRow, 1, 1, ULCBoxPane.BOX_RIGHT_CENTER, inLabel);
            _innerPanel.set(5, _rightRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
            _innerPanel.set(6, _rightRow, 1, 1, alignment, component);
        }
    }

    /**
     * Adds a blank field that has no label to the panel.  This method is useful if you need to pad
     * out a previous row that has only one field.  This adds the field to the right side, even if
     * there are more fields on the left-hand side.
     *
     * @param inMetafield The field to be added.
     */
    public void addRightFieldWithoutLabel(MetafieldId inMetafield) {
        addRightFieldWithoutLabel(inMetafield, null);
    }

    /**
     * Adds a blank field that has no label to the panel.  This method is useful if you need to pad
     * out a previous row that has only one field.  This adds the field to the right side, even if
     * there are more fields on the left-hand side.
     *
     * @param inMetafield       The field to be added.
     * @param inCustomLayoutHint Custom layout hints for place this field.
     */
    public void addRightFieldWithoutLabel(MetafieldId inMetafield, LayoutHints inCustomLayoutHint) {
        if (shouldExclude(inMetafield)) {
            return;
        }

        // Initialize the inner panel if necessary.
        initIfNeeded();

        // Make sure we're not trying to add fields after the component has been fetched.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot add fields once the component has been fetched.");
        }

        // Grab an instance of the wrapped form widget and its label.
        IFormWidget formWidget = (IFormWidget) _widgets.get(inMetafield);
        if (formWidget == null) {
            return;
        }

        // Grab an instance of the wrapped field's flow widget component.
        ULCComponent component = formWidget.getComponent();

        // Same row rule as the labelled right add. The component then spans columns 4-6, after the
        // 20-wide spacer.
        String alignment = getAlignment(formWidget, inCustomLayoutHint);

        // Move the row number to offset any previous labels.
        _rightRow = (_rightRow < _leftRow) ? _leftRow : _rightRow + 1;

        // Add the spacer and component to the specified row.
        _innerPanel.set(3, _rightRow, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(20, 0));
        _innerPanel.set(4, _rightRow, 3, 1, alignment, component);
    }

    //------------------------------------------------------------------------
    //  Methods for adding fields with their labels to both columns
    //  of the panel
    //------------------------------------------------------------------------

    /**
     * Adds a field to the panel.  This method assumes that a label and a widget for a field
     * have been previously created and stored in the _widgets Map under that field.
     *
     * @param inMetafield The field to be added.
     */
    public void addSpanBothColumnsFieldAndLabel(MetafieldId inMetafield) {
        addSpanBothColumnsFieldAndLabel(inMetafield, null);
    }

    /**
     * Adds a field to the panel.  This method assumes that a label and a widget for a field
     * have been previously created and stored in the _widgets Map under that field.
     *
     * @param inMetafield       The field to be added.
     * @param inCustomLayHint Custom layout hints for place this field.
     */
    public void addSpanBothColumnsFieldAndLabel(MetafieldId inMetafield, LayoutHints inCustomLayHint) {
        if (shouldExclude(inMetafield)) {
            return;
        }
        // Initialize the inner panel if necessary.
        initIfNeeded();

        // Make sure we're not trying to add fields after the component has been fetched.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot add fields once the component has been fetched.");
        }

        // Grab an instance of the wrapped form widget and its label.
        IFormWidget formWidget = (IFormWidget) _widgets.get(inMetafield);
        if (formWidget == null) {
            return;
        }

        final ULCLabel label;
        if (_displayShortLabels) {
            label = formWidget.getShortLabel();
        } else {
            label = formWidget.getLabel();
        }

        // A hack for adding a colon to the end of the field label where necessary.
        if (!label.getText().trim().endsWith(":")) {
            // Only this overload appends the colon. A label passed straight to the three-argument
            // overload is shown exactly as given.
            label.setText(label.getText() + ":");
        }

        addSpanBothColumnsFieldAndLabel(inMetafield, label, inCustomLayHint);
    }

    /**
     * No "displayLabel" handling here; the label is always placed in column 0.
     */
    public void addSpanBothColumnsFieldAndLabel(MetafieldId inMetafield,
                                                @NotNull ULCLabel inLabel,
                                                LayoutHints inCustomLayHint) {
        if (shouldExclude(inMetafield)) {
            return;
        }
        // Initialize the inner panel if necessary.
        initIfNeeded();

        // Make sure we're not trying to add fields after the component has been fetched.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot add fields once the component has been fetched.");
        }

        // Grab an instance of the wrapped form widget and its label.
        IFormWidget formWidget = (IFormWidget) _widgets.get(inMetafield);
        if (formWidget == null) {
            return;
        }

        // Widget is checkbox.  Creates a special layout panel and does special layout.
        if (formWidget instanceof CheckBoxFormWidget) {

            ULCComponent panel = createCheckBoxComponent(formWidget, inLabel);

            // The field goes on a new row below everything on either side, and both counters move
            // to it. For example, left 2 and right 4 gives row 5 for both sides.
            String alignment = getAlignment(formWidget, inCustomLayHint);

            // Move the row number to the next line that offsets all previous labels of
            // any column.
            int row = (_rightRow > _leftRow) ? _rightRow + 1 : _leftRow + 1;

            // Both rows are set to the next row after blindly assuming the row above all fields are all finished.
            _leftRow = _rightRow = row;

            // Add the checkbox and its label to the specified row.
            _innerPanel.set(0, row, 1, 1, ULCBoxPane.BOX_RIGHT_CENTER, new ULCFiller());
            _innerPanel.set(1, row, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
            _innerPanel.set(2, row, COLUMN_COUNT - 2, 1, alignment, panel);

        } else {

            // Grab an instance of the wrapped field's flow widget component.
            ULCComponent component = formWidget.getComponent();

            // Same row rule as the checkbox branch: the row after the lower side, with both
            // counters moved to it.
            String alignment = getAlignment(formWidget, inCustomLayHint);

            // Move the row number to the next line that offsets all previous labels of
            // any column.
            int row = (_rightRow > _leftRow) ? _rightRow + 1 : _leftRow + 1;

            // Both rows are set to the next row after blindly assuming the row above all fields are all finished.
            _leftRow = _rightRow = row;

            // Add the label and component to the specified row.
            _innerPanel.set(0, row, 1, 1, ULCBoxPane.BOX_RIGHT_CENTER, inLabel);
            _innerPanel.set(1, row, 1, 1, ULCBoxPane.BOX_LEFT_CENTER, new ULCFiller(3, 0));
            _innerPanel.set(2, row, COLUMN_COUNT - 2, 1, alignment, component);
        }
    }

    /**
     * Adds a field that has no label to the panel.  The field is placed on a new row spanning
     * both columns, below all previously added fields.
     *
     * @param inMetafield The field to be added.
     */
    public void addSpanBothColumnsFieldWithoutLabel(MetafieldId inMetafield) {
        addSpanBothColumnsFieldWithoutLabel(inMetafield, null);
    }

    /**
     * Adds a field that has no label to the panel.  The field is placed on a new row spanning
     * both columns, below all previously added fields.
     *
     * @param inMetafield       The field to be added.
     * @param inCustomLayoutHint Custom layout hints for place this field.
     */
    public void addSpanBothColumnsFieldWithoutLabel(MetafieldId inMetafield, LayoutHints inCustomLayoutHint) {
      if (shouldExclude(inMetafield)) {
        return;
      }
        // Initialize the inner panel if necessary.
        initIfNeeded();

        // Make sure we're not trying to add fields after the component has been fetched.
        if (_isPrepared) {
            throw new IllegalStateException("Cannot add fields once the component has been fetched.");
        }

        // Grab an instance of the wrapped form widget and its label.
        IFormWidget formWidget = (IFormWidget) _widgets.get(inMetafield);
        if (formWidget == null) {
            return;
        }

        // Grab an instance of the wrapped field's flow widget component.
        ULCComponent component = formWidget.getComponent();

        // Same row rule as the labelled span: the row after the lower side. The component then
        // spans all seven columns.
        String alignment = getAlignment(formWidget, inCustomLayoutHint);

        // Move the row number to offset any previous labels.
        int row = (_rightRow > _leftRow) ? _rightRow + 1 : _leftRow + 1;

        // Both rows are set to the next row after blindly assuming the row above all fields are all finished.
        _leftRow = _rightRow = row;

        // Add the component to the specified row.
        _innerPanel.set(0, row, COLUMN_COUNT, 1, alignment, component);
    }

    /**
     * Gets the proper alignment for a field.
     *
     * @param inFormWidget      The form widget for which the alignment should be taken for.
     * @param inLayoutHints     LayoutHints to be used.
     * @return How the field should be aligned in its cell.
     */
    protected String getAlignment(IFormWidget inFormWidget, LayoutHints inLayoutHints) {

        // Whether or not the widget should expand is determined by the layout hints that have
        // been attached to the specified form field.
        LayoutHints layoutHints = (inLayoutHints != null) ? inLayoutHints : inFormWidget.getLayoutHints();
        // Checked before the hints, so date and time widgets are never stretched and never switch
        // on expansion, even if their hints ask for vertical growth.
        if (inFormWidget instanceof DateFormWidget || inFormWidget instanceof TimeFormWidget) {
            return ULCBoxPane.BOX_LEFT_CENTER;
        }
        // Side effect: _expandedWidget becomes true and is never reset, which moves the inner
        // panel to CENTER in getComponent.
        if (layoutHints.isVerticalGrowthWanted()) {
            _expandedWidget = true;
            return ULCBoxPane.BOX_EXPAND_EXPAND;
        }
        // Default: fill the cell horizontally and centre vertically.
        return ULCBoxPane.BOX_EXPAND_CENTER;
    }
}
