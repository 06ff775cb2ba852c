/*
 * Declares apply abstract again, so each configuration subclass must set up the given view itself;
 * the base holds no state.
 */
package com.talbero.framework.ulc.server.application.view.table;

/**
 * Base class of table view configurations.
 */
public abstract class AbstractMetafieldTableViewConfiguration implements IMetafieldTableViewConfiguration {

    /**
     * Protected, so only subclasses create configurations.
     */
    protected AbstractMetafieldTableViewConfiguration() {
    }

    /**
     * @inheritDoc
     */
    public abstract void apply(IMetafieldTableView inView);
}
