package com.talbero.framework.ulc.server.application.controller;

/**
 * Base class of UI entity command factories.
 */
public abstract class AbstractUiEntityCommandFactory implements IUiEntityCommandFactory {

    protected AbstractUiEntityCommandFactory() {
    }

    /**
     * @inheritDoc
     */
    public abstract IUiEntityCommand create();
}
