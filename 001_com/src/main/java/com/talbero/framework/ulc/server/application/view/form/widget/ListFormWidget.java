/*
 * Shows lov entries in a scrollable ULCList and translates between the list's selection and the
 * form's field value. createComponent builds the list and its LovListModel. internalSetValue maps
 * keys to lov rows, and internalGetValue maps the selected rows back to keys. selectLabels is the
 * one place where a selection is applied, by matching row labels. Selection mode 0 yields one
 * converted key and any other mode an array of keys, while values missing from the lov can be
 * inserted at the top of the model when obsoleted values are included.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.model.list.LovListModel;
import com.talbero.framework.ulc.server.application.model.list.LovRow;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.IListSelectionListener;
import com.solvozo.base.application.event.ListSelectionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This widget covers all forms where an AtomizedEnum or a List LOV should be visualized.
 */
public final class ListFormWidget extends AbstractLovFormWidget {

    /**
     * Serializable[] is listed because, in every mode other than 0, internalGetValue returns the
     * selected keys as a Serializable array.
     */
    @SuppressWarnings("unchecked")
    public Class[] getSupportedValueClasses() {
        return new Class[]{Long.class, String.class, AtomizedEnum.class, Serializable[].class};
    }

    private ULCList _list;
    /**
     * Passed unchanged to ULCList.setSelectionMode and checked in internalGetValue, where 0
     * selects the single-value path.
     */
    private final int _selectionMode;
    /**
     * Row count used when the field usage height is 1 or less; it starts at 5 and is read only
     * when createComponent runs, so setDefaultHeight affects only components built afterwards.
     */
    private int _defaultHeight;

    public ListFormWidget(FieldUsage inFieldUsage, int inSelectionMode) {
        super(inFieldUsage);
        _selectionMode = inSelectionMode;
        _defaultHeight = 5;
    }

    @Override
    public LayoutHints getLayoutHints() {
        return new LayoutHints(false, true);
    }

    @Override
    public ULCComponent createComponent() {
        _list = new ULCList();
        int height = getFieldUsage().getHeight();
        // A height of 0 or 1 falls back to the default, so a field usage height of 1 still shows 5
        // rows unless setDefaultHeight was called.
        if (height <= 1) {
            height = getDefaultHeight();
        }
        _list.setSelectionMode(_selectionMode);
        _list.setVisibleRowCount(height);
        // The prototype value sizes the cells from this text instead of measuring every entry.
        _list.setPrototypeCellValue("A VERY LONG LIST CELL ENTRY");

        // Must follow the creation of _list, since createModel installs the model on it and clears
        // its selection.
        createModel();

        _list.setCellRenderer(new ObsoleteAwareListCellRenderer());

        ULCScrollPane scrollPane = new ULCScrollPane();
        scrollPane.setViewPortView(_list);
        final DisplayMode mode = getFieldUsage().getDisplayMode();
        // View-only fields disable the whole scroll pane, not just the list.
        if (mode == DisplayMode.VIEW_ONLY) {
            ViewHelper.setEnabled(scrollPane, false);
        }
        return scrollPane;
    }

    /**
     * Builds a fresh model for the current lov key; the empty list passed to selectLabels leaves
     * nothing selected.
     */
    protected void createModel() {
        // determine lov
        final LovKey lovKey = getLovKey();
        // create model
        LovListModel model = new LovListModel(lovKey);
        _list.setModel(model);
        selectLabels(model, new ArrayList());

    }

    /**
     * Reuses the existing model, resets it with a newly read lov key and null for the other
     * arguments, then clears the selection; _list must already exist, as it is only assigned in
     * createComponent.
     */
    public void internalResetModel() {
        // determine lov - id might have changed
        final LovKey lovKey = getLovKey();
        // initialize model
        LovListModel model = ((LovListModel) _list.getModel());
        model.reset(lovKey, null, null, null);
        // select default value
        selectLabels(model, new ArrayList());
    }

    @Override
    public Lov getLov() {
        // Called before _list is read, because _list is only assigned in createComponent.
        initComponentIfNeeded();
        LovListModel listModel = ((LovListModel) _list.getModel());
        final Lov lov = listModel.getLov();
        return lov;
    }

    @Override
    protected ULCComponent getBasicComponent() {
        initComponentIfNeeded();
        return _list;
    }

    /**
     * Keys are turned into strings, matched to lov rows and selected by label, and a null value
     * clears the selection. For {"1","9"} where only "1" is in the lov, matches is [row1, null],
     * so row1 is kept and "9" goes to additionalValues.
     */
    public void internalSetValue(Object inValue) {
        LovListModel model = (LovListModel) _list.getModel();
        Lov lov = model.getLov();
        if (lov == null) {
            LOGGER.log(Level.ERROR, "Lov of list form widget is null for field usage " + getFieldUsage());
        }

        List labelsToSelect = new ArrayList();


        if (inValue != null) {
            Object[] valueArray;
            // A single value is wrapped into a one-element array so both cases share one lookup.
            if (inValue instanceof Object[]) {
                valueArray = (Object[]) inValue;
            } else {
                valueArray = new Object[]{inValue};
            }

            String[] stringValues = convertKeyFromObjectsToStrings(valueArray);
            // The result lines up with valueArray, one entry per value, with null where no row
            // matched; the loop below relies on that index alignment.
            List matches = model.findLovRowsForValues(stringValues);

            // When every value matched, the selection is applied at once and the obsolete-value
            // handling is skipped.
            if (!matches.contains(null)) {
                selectLabels(model, matches);
                return;
            } else {
                List additionalValues = new ArrayList();

                for (int i = 0; i < matches.size(); i++) {
                    LovRow lovRow = (LovRow) matches.get(i);

                    if (lovRow == null) {
                        // value not found in the lov
                        Object value = valueArray[i];
                        additionalValues.add(value);
                    } else {
                        labelsToSelect.add(lovRow);
                    }
                }
                // Without obsoleted values, unmatched keys are simply left unselected.
                boolean includeObsoletedLovValues = includeObsoletedLovValues();
                if (includeObsoletedLovValues) {
                    List additionalLovValues = findAdditionalLovValues(additionalValues);
                    //Add additional entry
                    if (!additionalLovValues.isEmpty()) {
                        LovRow[] lovRows = (LovRow[]) additionalLovValues.toArray(new LovRow[additionalLovValues.size()]);
                        // Rows found for unmatched keys are inserted at index 0, so they appear at
                        // the top and selectLabels can find them by label.
                        model.add(lovRows, 0);
                        labelsToSelect.addAll(additionalLovValues);
                    }
                }

            }

        }

        selectLabels(model, labelsToSelect);
    }

    /**
     * Display text of the current selection, shortened by convertValuesToString.
     */
    public String getUiValue() {
        Object[] objects = _list.getSelectedValues();
        String value = convertValuesToString(objects);
        return value;
    }

    /**
     * Joins values with commas, but once the text built so far exceeds 35 characters it appends
     * ",..." and stops. The check runs before each further value, so the result can pass 35. With
     * a 40-character first value followed by two more, the result is that value plus ",...". Null
     * input gives an empty string.
     */
    private String convertValuesToString(Object[] inObjects) {
        StringBuilder values = new StringBuilder();
        if (inObjects != null) {
            int i = 0;
            for (Object obj : inObjects) {
                if (i++ == 0) {
                    values.append(obj);
                } else {
                    if (values.length() > 35) {
                        values.append(CONTINUED);
                        break;
                    } else {
                        values.append(COMMA).append(obj);
                    }
                }
            }
        }

        return values.toString();
    }

    @Nullable
    @SuppressWarnings("unchecked")
	public Object internalGetValue() throws BizViolation {
        LovListModel model = ((LovListModel) _list.getModel());
        Lov lov = model.getLov();
        if (lov == null) {
            LOGGER.log(Level.ERROR, "Lov of list form widget is null for field usage " + getFieldUsage());
            return null;
        }

        // Mode 0 returns one converted key; no selection or a blank key passes null to
        // convertKeyFromStringToObject.
        if (0 == _selectionMode) {
            int selectedIndex = _list.getSelectedIndex();
            LovRow lovRow = selectedIndex != -1 ? model.getLovRow(selectedIndex) : null;

            String stringValue = lovRow != null ? lovRow.getKey() : null;
            if (StringUtils.isBlank(stringValue)) {
                stringValue = null;
            }
            Object value = convertKeyFromStringToObject(stringValue);
            return value;
        } else {
            List values = new ArrayList();
            int[] selectedIndices = _list.getSelectedIndices();
            // Blank keys are skipped, and an empty result gives null rather than an empty array.
            for (int selectedIndice : selectedIndices) {
                LovRow lovRow = model.getLovRow(selectedIndice);
                String stringValue = lovRow.getKey();

                if (StringUtils.isNotBlank(stringValue)) {
                    Object value = convertKeyFromStringToObject(stringValue);
                    values.add(value);
                }
            }
            return values.isEmpty() ? null : values.toArray(new Serializable[values.size()]);
        }
    }

    @SuppressWarnings("unchecked")
	public ValueHolder[] getLovValues() {
        initComponentIfNeeded();
        LovListModel model = ((LovListModel) _list.getModel());
        // Collects one ValueHolder per selected row, in the order of getSelectedIndices; no
        // selection gives an empty array.
        int[] selectedIndices = _list.getSelectedIndices();
        List<ValueHolder> lovValues = new ArrayList<ValueHolder>(selectedIndices.length);
        for (int selectedIndice : selectedIndices) {
            LovRow lovRow = model.getLovRow(selectedIndice);
            ValueHolder values = lovRow.getValues();
            lovValues.add(values);
        }

        return lovValues.toArray(new ValueHolder[lovValues.size()]);
    }


    /**
     * Rows are matched to model entries by label, not by key. Each found label is removed from the
     * pending list, so a label asked for once selects only its first occurrence in the model. The
     * scan stops early once all labels are found.
     */
    protected void selectLabels(final LovListModel inModel, final List inLabelsToSelect) {

        _list.clearSelection();

        // convert lov rows to list of labels
        List<String> labelStrings = new ArrayList<String>();
        for (Object anInLabelsToSelect : inLabelsToSelect) {
            LovRow lovRow = (LovRow) anInLabelsToSelect;
            labelStrings.add(lovRow.getLabel());
        }

        // loop through model
        for (int i = 0; i < inModel.getSize() && !labelStrings.isEmpty(); i++) {
            String label = (String) inModel.getElementAt(i);
            if (labelStrings.contains(label)) {
                _list.getSelectionModel().addSelectionInterval(i, i);
                labelStrings.remove(label);
            }
        }

        // ensure the first selected index is visible
        final int selectedIndex = _list.getSelectedIndex();
        if (selectedIndex > -1) {
            UlcUtilities.invokeLater(new Runnable() {
                public void run() {
                    _list.ensureIndexIsVisible(selectedIndex);
                }
            });
        }

    }

    /**
     * When the model reports a single-choice row, it is selected through internalSetValue using
     * its key; the return value tells whether that happened.
     */
    public boolean selectSingleChoiceElement() {
        initComponentIfNeeded();
        LovListModel model = (LovListModel) _list.getModel();
        LovRow lovRow = model.getSingleChoice();
        if (lovRow != null) {
            internalSetValue(lovRow.getKey());
        }
        return lovRow != null;
    }


    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        initComponentIfNeeded();
        // Registering the selection model makes selection changes count for the enabler.
        inHasChangedEnabler.add(_list.getSelectionModel());
    }

    /**
     * Attaches at most one listener; each selection change then notifies form listeners with a
     * FormValueEvent for this widget.
     */
    protected void addListenerSupportIfNeeded() {
        if (_listener == null) {
            _listener = new AbstractCarinaListSelectionListener() {
                protected void safeValueChanged(ListSelectionEvent inEvent) {
                    // call listeners
                    ListFormWidget.this.notifyListeners(new FormValueEvent(ListFormWidget.this));
                }
            };
            _list.addListSelectionListener(_listener);
        }
    }

    protected void removeListenerSupportIfNeeded() {
        if (_listener != null) {
            _list.removeListSelectionListener(_listener);
            // Clearing the field lets addListenerSupportIfNeeded attach a new listener later.
            _listener = null;
        }
    }

    public int getDefaultHeight() {
        return _defaultHeight;
    }

    public void setDefaultHeight(int inDefaultHeight) {
        _defaultHeight = inDefaultHeight;
    }

    //------------------------------------------------------------------------
    // Private Members
    //------------------------------------------------------------------------

    private IListSelectionListener _listener;

    private static String COMMA = ",";
    private static String CONTINUED = ",...";
    private static final org.apache.log4j.Logger LOGGER = org.apache.log4j.Logger.getLogger(ListFormWidget.class);

}
