package com.talbero.framework.ulc.server.application.view.table;

/**
 * Configures a table view: columns, renderers, header and listeners.
 */
public interface IMetafieldTableViewConfiguration {

    void apply(IMetafieldTableView inView);
}
