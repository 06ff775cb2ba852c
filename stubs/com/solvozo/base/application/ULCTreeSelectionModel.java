// Stand-in for the thin-client UI toolkit: selection of tree paths, holding a Swing TreeSelectionModel, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.enabler.IEnabler;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Wraps a Swing tree selection model, forwarding calls to it and firing a state change on each
 * selection event, so enablers see whether a node is selected.
 */
public class ULCTreeSelectionModel extends ULCProxy implements IEnabler {
    public static final int SINGLE_TREE_SELECTION = TreeSelectionModel.SINGLE_TREE_SELECTION;
    public static final int CONTIGUOUS_TREE_SELECTION = TreeSelectionModel.CONTIGUOUS_TREE_SELECTION;
    public static final int DISCONTIGUOUS_TREE_SELECTION = TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION;

    private final transient TreeSelectionModel _model;

    public ULCTreeSelectionModel() {
        this(new DefaultTreeSelectionModel());
    }

    ULCTreeSelectionModel(TreeSelectionModel inModel) {
        _model = inModel;
        _model.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent inEvent) {
                fireStateChanged();
            }
        });
    }

    public TreeSelectionModel getSwingModel() {
        return _model;
    }

    public Object getClientObject() {
        return _model;
    }

    public int getSelectionMode() {
        return _model.getSelectionMode();
    }

    public void setSelectionMode(int inMode) {
        _model.setSelectionMode(inMode);
    }

    public int getSelectionCount() {
        return _model.getSelectionCount();
    }

    public boolean isSelectionEmpty() {
        return _model.isSelectionEmpty();
    }

    public void clearSelection() {
        _model.clearSelection();
    }

    /** As an enabler, a tree selection enables its targets while a node is selected. */
    public boolean isEnablingState() {
        return !_model.isSelectionEmpty();
    }
}
