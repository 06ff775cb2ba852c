/*
 * Enabler proxy bound to a list selection model. It carries a minimum and maximum selection count
 * and an enablingable flag, and all of these are uploaded to the client enabler.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.enabler.IEnabler;

public class ULCMultiSelectionEnabler extends ULCProxy implements IEnabler {

    private final ULCListSelectionModel _selectionModel;
    private int _minimumCount;
    private int _maximumCount;
    private boolean _enablingable;


    public ULCMultiSelectionEnabler(ULCListSelectionModel inSelectionModel) {
        // Defaults to at least one selected item, with Integer.MAX_VALUE as the upper count.
        this(inSelectionModel, 1, Integer.MAX_VALUE);
    }

    public ULCMultiSelectionEnabler(ULCListSelectionModel inSelectionModel, int inMinimumCount, int inMaximumCount) {
        _selectionModel = inSelectionModel;
        _minimumCount = inMinimumCount;
        _maximumCount = inMaximumCount;
        _enablingable = true;
    }

    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("selectionModel", _selectionModel);
        // The second argument of each call matches the constructor defaults: 1, Integer.MAX_VALUE
        // and true.
        setStateUI("minimumCount", 1, _minimumCount);
        setStateUI("maximumCount", Integer.MAX_VALUE, _maximumCount);
        setStateUI("enablingable", true, _enablingable);
    }


    public ULCListSelectionModel getSelectionModel() {
        return _selectionModel;
    }

    public int getMinimumCount() {
        return _minimumCount;
    }

    public void setMinimumCount(int inMinimumCount) {
        // Each setter stores what setStateUI returns for the old and new value, which keeps the
        // field in step with the uploaded state.
        _minimumCount = setStateUI("minimumCount", _minimumCount, inMinimumCount);
    }

    public int getMaximumCount() {
        return _maximumCount;
    }

    public void setMaximumCount(int inMaximumCount) {
        _maximumCount = setStateUI("maximumCount", _maximumCount, inMaximumCount);
    }

    public boolean isEnablingable() {
        return _enablingable;
    }

    public void setEnablingable(boolean inEnablingable) {
        _enablingable = setStateUI("enablingable", _enablingable, inEnablingable);
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UIMultiSelectionEnabler";
    }


}
