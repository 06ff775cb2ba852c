/*
 * Maps each UserAction to a command factory and calls that factory on every get, so each lookup
 * yields a newly created command instead of a shared one. A second put for the same action
 * replaces the earlier factory.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.util.UserAction;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * A basic command registry.
 */
public final class UiEntityCommandRegistry implements IUiEntityCommandRegistry {

    private static final Logger LOGGER = Logger.getLogger(UiEntityCommandRegistry.class);

    /**
     * Map of UserAction to Command Factory
     */
    private final Map _commands = new HashMap();

    /**
     * Create new UiEntityCommandRegistry
     */
    public UiEntityCommandRegistry() {
        super();
    }

    public void put(UserAction inUserAction, IUiEntityCommandFactory inFactory) {
        // The guard skips building the log string when info logging is off.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Mapping added for " + inUserAction.getName() + "->" + inFactory);
        }

        _commands.put(inUserAction, inFactory);
    }

    @Nullable
    public IUiEntityCommand get(UserAction inUserAction) {
        IUiEntityCommandFactory commandFactory =
                (IUiEntityCommandFactory) _commands.get(inUserAction);
        // Returns null when no factory is registered for the action.
        return commandFactory == null ? null : commandFactory.create();
    }

    public void remove(UserAction inUserAction) {
        _commands.remove(inUserAction);
    }
}
