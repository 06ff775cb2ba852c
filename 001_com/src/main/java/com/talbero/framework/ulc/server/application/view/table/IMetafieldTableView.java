package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.ulc.server.application.view.panel.IPanel;

/**
 * A view that shows a metafield table together with its title, buttons and menus.
 */
public interface IMetafieldTableView extends IPanel {

    ULCMetafieldTable getTable();

    String getTitle();

    void setTitle(String inTitle);

    /**
     * Returns a copy of the options of the view.
     */
    TableViewOption getOptions();

    void setOptions(TableViewOption inOptions);

    /**
     * Enables or disables the table and every action component of the view.
     */
    void setEnabled(boolean inEnable);
}
