// Stand-in for the thin-client UI toolkit: check box, holding a Swing JCheckBox, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.util.ULCIcon;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class ULCCheckBox extends ULCToggleButton implements IEditorComponent {

    public ULCCheckBox() {
        super();
    }

    public ULCCheckBox(String inText) {
        super(inText);
    }

    public ULCCheckBox(String inText, boolean inSelected) {
        super(inText, inSelected);
    }

    public ULCCheckBox(ULCIcon inIcon) {
        super(inIcon);
    }

    public ULCCheckBox(ULCIcon inIcon, boolean inSelected) {
        super(inIcon, inSelected);
    }

    public ULCCheckBox(String inText, ULCIcon inIcon) {
        super(inText, inIcon);
    }

    public ULCCheckBox(String inText, ULCIcon inIcon, boolean inSelected) {
        super(inText, inIcon, inSelected);
    }

    public ULCCheckBox(IAction inAction) {
        super(inAction);
    }

    protected JComponent createSwingComponent() {
        return new JCheckBox();
    }
}
