/*
 * Runs a user action by lookup: the "userAction" argument string becomes a UserAction, the
 * registry supplies a command for it, and that command gets the "entityname" and "source"
 * arguments. execute always returns null, and nothing runs when no command is registered.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.util.UserAction;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Simple command that delegates to an {@link IUiEntityCommandRegistry} to implement functionality.
 */
public class UiEntityBaseCommand extends AbstractBaseCommand {

    public static final String USER_ACTION_KEY = "userAction";

    public static final String ENTITY_NAME_KEY = "entityname";

    @Nullable
    public Object execute(Map<String, Object> inArguments) {
        // The casts throw if the arguments hold other types; callers must supply a String action
        // and a Serializable array under "source".
        UserAction userAction = UserAction.valueOf((String) inArguments.get(USER_ACTION_KEY));

        IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
        IUiEntityCommand command = commandRegistry.get(userAction);

        if (command != null) command.execute((String) inArguments.get(ENTITY_NAME_KEY), (Serializable[]) inArguments.get("source"));
        return null;
    }

    /**
     * Returns null.
     *
     * @param inArguments N/A
     * @return null
     */
    public Object createComponents(Map<String, Object> inArguments) {
        return null;
    }
}
