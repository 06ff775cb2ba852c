package com.talbero.framework.ulc.server.application.controller;

import com.solvozo.base.application.ULCWindow;

/**
 * Is told when a window is about to be shown and when it has been hidden.
 */
public interface IWindowStateListener {

    void windowWillBeShown(ULCWindow inWindow);

    void windowHasBeenHidden(ULCWindow inWindow);
}
