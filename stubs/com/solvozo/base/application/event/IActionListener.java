// Stand-in for the thin-client UI toolkit: listener of action events, on Swing.
package com.solvozo.base.application.event;

public interface IActionListener extends IEventListener {
    void actionPerformed(ActionEvent inEvent);
}
