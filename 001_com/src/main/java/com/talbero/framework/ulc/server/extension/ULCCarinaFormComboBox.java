/*
 * Same combo box as its parent, with all constructors forwarded unchanged; only the client-side
 * class name returned by typeString differs.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.IComboBoxModel;

import java.util.List;

public class ULCCarinaFormComboBox extends ULCCarinaComboBox {

    public ULCCarinaFormComboBox() {
        super();
    }

    public ULCCarinaFormComboBox(IComboBoxModel inModel) {
        super(inModel);
    }

    public ULCCarinaFormComboBox(List inItems) {
        super(inItems);
    }

    public ULCCarinaFormComboBox(Object[] inItems) {
        super(inItems);
    }

    @Override
    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UICarinaFormComboBox";
    }
}
