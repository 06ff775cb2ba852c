package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.util.UserAction;

/**
 * Session local registry of the command factories bound to user actions.
 */
public interface IUiEntityCommandRegistry {

    void put(UserAction inUserAction, IUiEntityCommandFactory inFactory);

    /**
     * Returns a new command for the user action, or null if no factory is bound to it.
     */
    IUiEntityCommand get(UserAction inUserAction);
}
