/*
 * Makes a ULC check box available under the framework's own class name: each constructor passes
 * its arguments unchanged to ULCCheckBox, and the class adds no fields, state or behaviour of its
 * own, so it acts exactly like its superclass.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.IAction;
import com.solvozo.base.application.ULCCheckBox;
import com.solvozo.base.application.util.ULCIcon;

public class ULCCarinaCheckBox extends ULCCheckBox {

    public ULCCarinaCheckBox() {
        super();
    }

    public ULCCarinaCheckBox(ULCIcon inIcon) {
        super(inIcon);
    }

    public ULCCarinaCheckBox(ULCIcon inIcon, boolean inSelected) {
        super(inIcon, inSelected);
    }

    public ULCCarinaCheckBox(String inText) {
        super(inText);
    }

    public ULCCarinaCheckBox(String inText, boolean inSelected) {
        super(inText, inSelected);
    }

    public ULCCarinaCheckBox(String inText, ULCIcon inIcon) {
        super(inText, inIcon);
    }

    public ULCCarinaCheckBox(String inText, ULCIcon inIcon, boolean inSelected) {
        super(inText, inIcon, inSelected);
    }

    public ULCCarinaCheckBox(IAction inAction) {
        super(inAction);
    }

}
