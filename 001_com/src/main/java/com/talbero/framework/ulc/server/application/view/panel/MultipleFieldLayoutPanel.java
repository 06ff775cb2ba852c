package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.ulc.server.application.view.form.widget.CheckBoxFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LayoutHints;
import com.solvozo.base.application.GridBagConstraints;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCGridBagLayoutPane;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.Insets;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * ULCGridBagLayoutPane layout that scales, stacking fields and labels in columns-rows style.
 * Important behaviors are the following:
 * <ul>
 * <li>If all the layout hints have no vertical growth wanted, then in order to flesh
 * things out in case of excess vertical space, an empty filler is added.</li>
 * <li>Fields whose layout hints want vertical growth fill their cell in both directions;
 * all other fields only fill horizontally.</li>
 * <li>Check boxes are special: the kick in the column after the label (only one if
 * a check box is involved.</li>
 * </ul>
 *
 */
public final class MultipleFieldLayoutPanel extends AbstractLayoutPanel {

    private static final Logger LOGGER = Logger.getLogger(MultipleFieldLayoutPanel.class);

    /**
     * Set to {@code true} in case one of the rows added to this layout makes use of vertical growth.
     */
    private boolean _hasVerticallyGrowingField;
    /**
     * Next free grid row; also the count of rows added, since each successful add uses exactly one
     * row.
     */
    private int _rowCount;
    private IExtraComponentProvider _extraComponentProvider;
    /**
     * Copy of the caller's map keyed by MetafieldId; entries added to the caller's map afterwards
     * are not seen.
     */
    private Map _widgets;
    private boolean _displayShortLabels;

    /**
     * @param inWidgets the widget to work with. Usually, the best way to grab these is with the
     *                  helper "PanelUtils"
     * @complexity O(n) time and space where n is inWidgets.size(). This reflects the fact that
     * a copy of the Map has been made so that it is not modifiable from the outside.
     */
    public MultipleFieldLayoutPanel(Map inWidgets) {
        // Delegates with no extra component provider and normal, not short, labels.
        this(null, inWidgets);
    }

    /**
     * Same functionality as {@link MultipleFieldLayoutPanel(Map)} but adds ability to display short labels or
     * normal labels
     * @param inWidgets the widget to work with. Usually, the best way to grab these is with the
     *                  helper "PanelUtils"
     * @param inDisplayShortLabels true if short label should be used
     */
    public MultipleFieldLayoutPanel(Map inWidgets, boolean inDisplayShortLabels) {
        this(null, inWidgets, inDisplayShortLabels);
    }

    public MultipleFieldLayoutPanel(IExtraComponentProvider inExtraComponentProvider, Map inWidgets) {
        // Both full constructors repeat the same field setup; keep them in step when adding state.
        if (inWidgets == null) {
            throw new NullPointerException("The Map of widgets cannot be null.");
        }
        // Have a copy so that the state of this reference cannot change during panel life as far as forms go.
        _widgets = new LinkedHashMap(inWidgets);
        _hasVerticallyGrowingField = false;
        _rowCount = 0;
        _extraComponentProvider = inExtraComponentProvider;
        _displayShortLabels = false;
    }

    /**
     * Same functionality as {@link MultipleFieldLayoutPanel(IExtraComponentProvider, Map)}
     * but adds ability to display short labels or normal labels
     * @param inExtraComponentProvider The extra component
     * @param inWidgets the widget to work with. Usually, the best way to grab these is with the
     *                  helper "PanelUtils"
     * @param inDisplayShortLabels true if short label should be used
     */
    public MultipleFieldLayoutPanel(IExtraComponentProvider inExtraComponentProvider, Map inWidgets,
                                    boolean inDisplayShortLabels) {
        if (inWidgets == null) {
            throw new NullPointerException("The Map of widgets cannot be null.");
        }
        // Have a copy so that the state of this reference cannot change during panel life as far as forms go.
        _widgets = new LinkedHashMap(inWidgets);
        _hasVerticallyGrowingField = false;
        _rowCount = 0;
        _extraComponentProvider = inExtraComponentProvider;
        _displayShortLabels = inDisplayShortLabels;
    }

    /**
     * Creates the grid only once; each add method calls it so rows can be added before
     * getComponent().
     */
    protected void initIfNeeded() {
        if (_component == null) {
            _component = new ULCGridBagLayoutPane();
        }
    }

    public ULCComponent getComponent() {
        initIfNeeded();
        // Perform this step once and only once.
        // Important: this prevents any further fields to be added.
        if (!_isPrepared) {
            // The filler must take the row after the last field, so it is added just before the
            // grid is locked; setting _isPrepared blocks every later add.
            addTrailingFillerIfNeeded();
            _isPrepared = true;
        }
        return super.getComponent();
    }

    public void addFieldAndLabel(MetafieldId inMetafield) {
        // Default case is that no custom GridBagConstraints are needed, we can use values already known
        // on the widget itself.
        addFieldAndLabel(inMetafield, null);
    }

    /**
     * @param inMetafield the field whose widget is added as a new row.
     * @param inCustomLayoutHints if not {@code null}, the layout hints to construct the constraints to use. If {@code null},
     *                            default layout hints for the widget are used.
     * @complexity O(1) time and space.
     */
    public void addFieldAndLabel(MetafieldId inMetafield, LayoutHints inCustomLayoutHints) {
        // Any call after getComponent() throws, because the trailing filler already occupies the
        // row after the last field.
        initIfNeeded();
        if (_isPrepared) {
            throw new IllegalStateException("Cannot add fields once the component has been fetched.");
        }
        IFormWidget widget = (IFormWidget) _widgets.get(inMetafield);
        // An unknown field is logged and skipped: no row is used and _rowCount stays the same.
        if (widget == null) {
            LOGGER.error("addFieldAndLabel: no widget for field " + inMetafield);
        } else {
            // Important: ULCCheckBox as widget are not laid out exactly like other ones.
            if (widget instanceof CheckBoxFormWidget) {
                // Check boxes have no separate label cell. They go into the field column to line
                // up with other fields: column 1 without a leading component, column 2 with one.
                ULCComponent leadingComponent = getLeadingComponent(inMetafield);
                GridBagConstraints constraints = new GridBagConstraints();
                // Check boxes go in the column after the label column.
                int col = 1;
                // With a leading component in column 0, the label column 1 stays empty for this
                // row.
                if (leadingComponent != null) {
                    col = 0;
                    constraints.setGridX(col);
                    constraints.setGridY(_rowCount);
                    constraints.setWeightX(0);
                    constraints.setWeightY(0);
                    // The right inset of 10 separates the leading component from the next cell;
                    // the top inset from getTopMargin() spaces the rows.
                    constraints.setInsets(new Insets(getTopMargin(), 0, 0, 10));
                    constraints.setFill(GridBagConstraints.NONE);
                    constraints.setAnchor(GridBagConstraints.WEST);
                    ((ULCGridBagLayoutPane) _component).add(leadingComponent, constraints);
                    col = 2;
                }
                ULCComponent panel = createCheckBoxComponent(widget);
                constraints.setGridX(col);
                constraints.setGridY(_rowCount);
                // Weight 1.0 gives the checkbox cell the row's spare width, while the
                // WEST-anchored box inside keeps the checkbox at the left.
                constraints.setWeightX(1.0);
                constraints.setInsets(new Insets(getTopMargin(), 0, 0, 0));
                constraints.setFill(GridBagConstraints.HORIZONTAL);
                constraints.setAnchor(GridBagConstraints.CENTER);
                ((ULCGridBagLayoutPane) _component).add(panel, constraints);
                _rowCount++;
                // Skips the regular label-and-field layout below.
                return;
            }
            ULCComponent component = widget.getComponent();
            if (component == null) {
                LOGGER.error("addFieldAndLabel: no component in widget for field " + inMetafield);
            } else {
                // The leading component, if any.
                int col = 0;
                GridBagConstraints constraints = new GridBagConstraints();
                ULCComponent leadingComponent = getLeadingComponent(inMetafield);
                if (leadingComponent != null) {
                    // col++ after each cell puts the leading component, label and field in
                    // consecutive columns: 0, 1, 2 with a leading component, 0, 1 without.
                    constraints.setGridX(col++);
                    constraints.setGridY(_rowCount);
                    constraints.setWeightX(0);
                    constraints.setWeightY(0);
                    constraints.setInsets(new Insets(getTopMargin(), 0, 0, 10));
                    constraints.setFill(GridBagConstraints.NONE);
                    constraints.setAnchor(GridBagConstraints.WEST);
                    ((ULCGridBagLayoutPane) _component).add(leadingComponent, constraints);
                }
                // The label.
                constraints.setGridX(col++);
                constraints.setGridY(_rowCount);
                constraints.setWeightX(0);
                constraints.setWeightY(0);
                constraints.setInsets(new Insets(getTopMargin(), 0, 0, 3));
                constraints.setFill(GridBagConstraints.NONE);
                // Labels sit against the right edge of their cell, next to their field.
                constraints.setAnchor(GridBagConstraints.EAST);

                // Short or normal label, as chosen in the constructor.
                ULCLabel label = _displayShortLabels ? widget.getShortLabel() : widget.getLabel();
                // Appends a colon only when missing: "Name" becomes "Name:", while "Name: " is
                // kept because trim() drops the trailing space before the test. The text is
                // changed on the label object itself.
                if (!label.getText().trim().endsWith(":")) {
                    label.setText(label.getText() + ":");
                }
                ((ULCGridBagLayoutPane) _component).add(label, constraints);
                // Also records vertical growth, which later decides whether the trailing filler is
                // needed.
                int componentAlignment = getComponentAlignment(widget, inCustomLayoutHints);
                // The field.
                constraints.setGridX(col);
                constraints.setGridY(_rowCount);
                constraints.setWeightX(1.0);
                // componentAlignment is 0 or 1 and serves both as the vertical weight and to
                // choose between HORIZONTAL and BOTH fill.
                constraints.setWeightY(componentAlignment);
                constraints.setInsets(new Insets(getTopMargin(), 0, 0, 0));
                constraints.setFill((componentAlignment == 0) ? GridBagConstraints.HORIZONTAL :
                        GridBagConstraints.BOTH);
                constraints.setAnchor(GridBagConstraints.CENTER);
                ((ULCGridBagLayoutPane) _component).add(widget.getComponent(), constraints);
                // Only a row that was actually added advances _rowCount.
                _rowCount++;
            }
        }
    }

    public void addFieldWithoutLabel(MetafieldId inMetafield) {
        // Default case is no custom layout hints.
        this.addFieldWithoutLabel(inMetafield, null);
    }

    /**
     * Same validation and skipping rules as addFieldAndLabel(), but no label cell.
     */
    public void addFieldWithoutLabel(MetafieldId inMetafield, LayoutHints inCustomLayoutHints) {

        // Validation
        initIfNeeded();
        if (_isPrepared) {
            throw new IllegalStateException("Cannot add fields once the component has been fetched.");
        }
        IFormWidget widget = (IFormWidget) _widgets.get(inMetafield);
        if (widget == null) {
            LOGGER.error("addFieldAndLabel: no widget for field " + inMetafield);
        } else {
            ULCComponent component = widget.getComponent();
            if (component == null) {
                LOGGER.error("addFieldAndLabel: no component in widget for field " + inMetafield);
            } else {
                // The leading component, if any.
                int col = 0;
                GridBagConstraints constraints = new GridBagConstraints();
                ULCComponent leadingComponent = getLeadingComponent(inMetafield);
                if (leadingComponent != null) {
                    constraints.setGridX(col++);
                    constraints.setGridY(_rowCount);
                    constraints.setWeightX(0);
                    constraints.setWeightY(0);
                    constraints.setInsets(new Insets(getTopMargin(), 0, 0, 10));
                    constraints.setFill(GridBagConstraints.NONE);
                    constraints.setAnchor(GridBagConstraints.WEST);
                    ((ULCGridBagLayoutPane) _component).add(leadingComponent, constraints);
                }
                int componentAlignment = getComponentAlignment(widget, inCustomLayoutHints);
                // The field.
                constraints.setGridX(col);
                constraints.setGridY(_rowCount);
                // REMAINDER makes the field span every column left in the row, including the one a
                // label would use.
                constraints.setGridWidth(GridBagConstraints.REMAINDER);
                constraints.setWeightX(1.0);
                constraints.setWeightY(componentAlignment);
                constraints.setInsets(new Insets(getTopMargin(), 0, 0, 0));
                constraints.setFill((componentAlignment == 0) ? GridBagConstraints.HORIZONTAL :
                        GridBagConstraints.BOTH);
                constraints.setAnchor(GridBagConstraints.WEST);
                ((ULCGridBagLayoutPane) _component).add(widget.getComponent(), constraints);
                _rowCount++;
            }
        }
    }

    // Abstract Methods

    /**
     * Asks the extra component provider, if any, for the component placed before the field's row.
     */
    private ULCComponent getLeadingComponent(MetafieldId inMetafield) {
        return _extraComponentProvider != null ? _extraComponentProvider.getLeadingComponent(inMetafield, _widgets) : null;
    }

    /**
     * This is an extra user hook that can be implemented at by any logic handling a panel of inside which
     * {@code this} is contained.
     * <p/>
     * In effect, in case implementations of this interface are responsible for binding a new panel to {@code this},
     * to store it and provide access again. The lifetime of {@code MultipleFieldLayoutPanel} gives an
     * hint when this is not needed. After the layout component of {@code this} is set, it should be guaranteed that
     * this instance can still be referenced by the user since it belongs to the enclosing panel and before the
     * {@code getComponent()} is something that is guranteed (it must be guaranteed!).
     */
    public interface IExtraComponentProvider {

        /**
         * Useful when components are to be displayed diretly at the start of each row. Any added component will
         * be considered as occupying the first column of any given row.
         * <p/>
         * In case this method returns {@code null}, no component is added. Otherwise, the component is added
         * at the begining of each row.
         * <p/>
         * <i>Note: this method is under the premise that the returned component is immediately added into the layout
         * it was acquired for (not subject to prior check)</i>
         *
         * @param inMetafield the metafield for which the component is to be added, then also for which the leading
         *                    component is being requested.
         * @param inWidgets   widgets whose components will be added at the widget's editor row (with possibility
         *                    of extra elements for some lines.. whether a given row has a leading component or not
         *                    can be avoided based on the result of this method).
         * @return a leading component to add or @{code null} if no leading component is to be added.
         */
        ULCComponent getLeadingComponent(MetafieldId inMetafield, Map inWidgets);
    }


    /**
     * Hints passed by the caller take precedence over the widget's own. A growing field sets
     * _hasVerticallyGrowingField, so no filler is added at the end.
     */
    protected int getComponentAlignment(IFormWidget inFormWidget, LayoutHints inLayoutHints) {
        LayoutHints layoutHints = (inLayoutHints != null) ? inLayoutHints : inFormWidget.getLayoutHints();
        // 1 lets the row grow vertically, 0 keeps it at its preferred height.
        if (layoutHints.isVerticalGrowthWanted()) {
            _hasVerticallyGrowingField = true;
            return 1;
        } else {
            return 0;
        }
    }

    private int getTopMargin() {
        // No gap above the first row, 3 pixels above every later one.
        return (_rowCount > 0) ? 3 : 0;
    }


    private void addTrailingFillerIfNeeded() {
        // When no field grows vertically, a filler in the row after the last field takes all spare
        // height through weightY 1.0, keeping the fields packed at the top. For example, after 4
        // rows (0 to 3) the filler goes into row 4, spanning 2 columns.
        if (!_hasVerticallyGrowingField) {
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.setGridX(0);
            constraints.setGridY(_rowCount);
            constraints.setWeightX(0);
            constraints.setWeightY(1.0);
            constraints.setGridWidth(2);
            constraints.setFill(GridBagConstraints.BOTH);
            constraints.setAnchor(GridBagConstraints.CENTER);
            ((ULCGridBagLayoutPane) _component).add(new ULCFiller(), constraints);
            // Setting the flag makes a second call add nothing.
            _hasVerticallyGrowingField = true;
        }
    }
}
