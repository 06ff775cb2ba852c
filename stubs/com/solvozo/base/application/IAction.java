// Stand-in for the thin-client UI toolkit: action that buttons and menu items show and run, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.event.IActionListener;

public interface IAction extends IActionListener {
    String NAME = "Name";
    String SHORT_DESCRIPTION = "ShortDescription";
    String SMALL_ICON = "SmallIcon";
    String MNEMONIC_KEY = "MnemonicKey";
    String ACTION_COMMAND_KEY = "ActionCommandKey";

    Object getValue(String inKey);

    void putValue(String inKey, Object inValue);

    boolean isEnabled();

    void setEnabled(boolean inEnabled);
}
