package com.talbero.framework.ulc.server.application.controller;

import com.solvozo.base.application.ULCWindow;

/**
 * Implemented by parts that open dialogs and therefore need the window to place them over.
 */
public interface IParentWindowAware {

    ULCWindow getParentWindow();

    void setParentWindow(ULCWindow inParent);
}
