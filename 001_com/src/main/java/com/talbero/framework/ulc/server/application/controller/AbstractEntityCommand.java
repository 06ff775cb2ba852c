package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.command.IEntityCommand;

/**
 * Base class of the entity commands of the ULC user interface. Subclasses implement {@code execute} and
 * {@code getPrimaryKeySupport}; {@code dispose} is a hook that subclasses extend through {@code super.dispose()}.
 */
public abstract class AbstractEntityCommand implements IEntityCommand {

    protected AbstractEntityCommand() {
    }

    /**
     * Nothing is held at this level.
     */
    public void dispose() {
    }
}
