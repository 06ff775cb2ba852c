// Stand-in for the thin-client UI toolkit: selection of list or table rows, holding a Swing ListSelectionModel, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.event.IListSelectionListener;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.shared.UlcEventCategories;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class ULCListSelectionModel extends ULCProxy implements IEnabler, IHasChangedSource {
    public static final int SINGLE_SELECTION = ListSelectionModel.SINGLE_SELECTION;
    public static final int SINGLE_INTERVAL_SELECTION = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
    public static final int MULTIPLE_INTERVAL_SELECTION = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;

    private final transient ListSelectionModel _model;

    public ULCListSelectionModel() {
        this(new DefaultListSelectionModel());
    }

    public ULCListSelectionModel(ListSelectionModel inModel) {
        _model = inModel;
        _model.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent inEvent) {
                fireStateChanged();
                if (!inEvent.getValueIsAdjusting()) {
                    dispatchEvent(UlcEventCategories.LIST_SELECTION_EVENT_CATEGORY, "valueChanged",
                        new ListSelectionEvent(ULCListSelectionModel.this, inEvent.getFirstIndex(), inEvent.getLastIndex(), false));
                }
            }
        });
    }

    public ListSelectionModel getSwingModel() {
        return _model;
    }

    public Object getClientObject() {
        return _model;
    }

    public void addListSelectionListener(IListSelectionListener inListener) {
        addListener(UlcEventCategories.LIST_SELECTION_EVENT_CATEGORY, inListener);
    }

    public void removeListSelectionListener(IListSelectionListener inListener) {
        removeListener(UlcEventCategories.LIST_SELECTION_EVENT_CATEGORY, inListener);
    }

    public IListSelectionListener[] getListSelectionListeners() {
        return (IListSelectionListener[]) getListeners(UlcEventCategories.LIST_SELECTION_EVENT_CATEGORY, IListSelectionListener.class);
    }

    public int getSelectionMode() {
        return _model.getSelectionMode();
    }

    public void setSelectionMode(int inMode) {
        _model.setSelectionMode(inMode);
    }

    public int getMinSelectionIndex() {
        return _model.getMinSelectionIndex();
    }

    public int getMaxSelectionIndex() {
        return _model.getMaxSelectionIndex();
    }

    public int getLeadSelectionIndex() {
        return _model.getLeadSelectionIndex();
    }

    public int getAnchorSelectionIndex() {
        return _model.getAnchorSelectionIndex();
    }

    public boolean isSelectedIndex(int inIndex) {
        return _model.isSelectedIndex(inIndex);
    }

    public boolean isSelectionEmpty() {
        return _model.isSelectionEmpty();
    }

    public int[] getSelectedIndices() {
        List<Integer> indices = new ArrayList<Integer>();
        int min = _model.getMinSelectionIndex();
        int max = _model.getMaxSelectionIndex();
        if (min >= 0) {
            for (int i = min; i <= max; i++) {
                if (_model.isSelectedIndex(i)) {
                    indices.add(i);
                }
            }
        }
        int[] result = new int[indices.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = indices.get(i);
        }
        return result;
    }

    public void setSelectionInterval(int inIndex0, int inIndex1) {
        _model.setSelectionInterval(inIndex0, inIndex1);
    }

    public void addSelectionInterval(int inIndex0, int inIndex1) {
        _model.addSelectionInterval(inIndex0, inIndex1);
    }

    public void removeSelectionInterval(int inIndex0, int inIndex1) {
        _model.removeSelectionInterval(inIndex0, inIndex1);
    }

    public void clearSelection() {
        _model.clearSelection();
    }

    public boolean getValueIsAdjusting() {
        return _model.getValueIsAdjusting();
    }

    public Object getHasChangedValue() {
        return java.util.Arrays.toString(getSelectedIndices());
    }

    /** As an enabler, a selection enables its targets while something is selected. */
    public boolean isEnablingState() {
        return !_model.isSelectionEmpty();
    }
}
