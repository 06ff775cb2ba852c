package com.talbero.framework.ulc.server.application.controller;

import com.solvozo.base.application.ULCAbstractButton;

/**
 * Implemented by commands that wire the button they are bound to themselves.
 */
public interface IButtonAware {

    void handle(ULCAbstractButton inButton);
}
