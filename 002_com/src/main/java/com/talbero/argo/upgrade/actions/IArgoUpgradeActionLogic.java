package com.talbero.argo.upgrade.actions;

import com.talbero.framework.util.message.MessageCollector;

/**
 * The data change an upgrade action makes.
 */
public interface IArgoUpgradeActionLogic {

    /**
     * Makes the change; failures are reported in the collector.
     */
    void upgrade(MessageCollector inOutMessageCollector);
}
