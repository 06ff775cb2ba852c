// Stand-in for the thin-client UI toolkit: listener of typed keys, on Swing.
package com.solvozo.base.application.event;

public interface IKeyListener extends IEventListener {
    void keyTyped(KeyEvent inEvent);
}
