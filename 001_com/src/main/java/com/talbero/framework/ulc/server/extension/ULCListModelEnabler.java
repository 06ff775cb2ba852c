/*
 * Enabler proxy that holds a list model fixed at construction and uploads it to the client wrapped
 * in a list-model adapter.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.IListModel;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.server.ULCListModelAdapter;

public class ULCListModelEnabler extends ULCProxy implements IEnabler {

    private final IListModel _listModel;

    public ULCListModelEnabler(IListModel inListModel) {
        _listModel = inListModel;
    }

    protected void uploadStateUI() {
        super.uploadStateUI();
        // A fresh ULCListModelAdapter is created around the same model on each upload.
        setStateUI("listModel", new ULCListModelAdapter(_listModel));
    }


    public IListModel getListModel() {
        return _listModel;
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UIListModelEnabler";
    }
}
