/*
 * Extends the ULC combo box with a custom-popup-width flag that is kept in sync with a client-side
 * combo box class. The flag starts false, is pushed to the client by setCustomPopupWidth, and is
 * sent again when the full state is uploaded.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.IComboBoxModel;
import com.solvozo.base.application.ULCComboBox;

import java.util.List;

public class ULCCarinaComboBox extends ULCComboBox {

    private boolean _customPopupWidth;

    public ULCCarinaComboBox() {
        super();
        init();
    }

    public ULCCarinaComboBox(IComboBoxModel inModel) {
        super(inModel);
        init();
    }

    public ULCCarinaComboBox(List inItems) {
        super(inItems);
        init();
    }

    public ULCCarinaComboBox(Object[] inItems) {
        super(inItems);
        init();
    }

    private void init() {
        _customPopupWidth = false;
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // False is passed as the starting value, matching the default init sets.
        setStateUI("customPopupWidth", false, _customPopupWidth);
    }

    public boolean isCustomPopupWidth() {
        return _customPopupWidth;
    }

    public void setCustomPopupWidth(boolean inCustomPopupWidth) {
        // setStateUI returns the new value, which then becomes the field, so the field and the
        // client state change together.
        _customPopupWidth = setStateUI("customPopupWidth", _customPopupWidth, inCustomPopupWidth);
    }

    @Override
    protected String typeString() {
        // Names the client-side class paired with this server object.
        return "com.talbero.framework.ulc.client.extension.UICarinaComboBox";
    }
}
