package com.talbero.framework.ulc.server.application.controller;

import com.solvozo.base.application.ULCWindow;

/**
 * Is told when a window has been hidden.
 */
public interface IWindowStateListener {

    void windowHasBeenHidden(ULCWindow inWindow);
}
