/*
 * Shows the external names of a list of table variforms in a single-selection scrolling list that
 * preparePanel builds lazily. getEntityList forces that build so callers can attach listeners or
 * set the selection before the panel is shown.
 */
package com.talbero.carina.database.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.DefaultListModel;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCScrollPane;

import java.util.Iterator;
import java.util.List;

public class DbaEntityListViewController extends AbstractLazyPanelController {
    /**
     * Every element must be a DbaTableVariform, otherwise the cast in preparePanel fails; the list
     * shows names in this list's order.
     */
    private final List _tables;
    private ULCList _entityList;

    public DbaEntityListViewController(List inTables) {
        _tables = inTables;
    }

    @Override
    protected void preparePanel() {
        _entityList = new ULCList();
        // single selection
        _entityList.setSelectionMode(0);
        DefaultListModel model = new DefaultListModel();
        for (Iterator iterator = _tables.iterator(); iterator.hasNext(); ) {
            DbaTableVariform tableVariform = (DbaTableVariform) iterator.next();
            String externalName = tableVariform.getExternalName();
            // The list holds only the names, so selection handlers must map a name back to its
            // variform themselves.
            model.add(externalName);
        }
        _entityList.setModel(model);
        final ULCScrollPane scrollPane = new ULCScrollPane(_entityList);

        _panel = new AbstractPanel() {
            public ULCComponent getComponent() {
                return scrollPane;
            }
        };

    }

    public ULCList getEntityList() {
        initIfNeeded();
        return _entityList;
    }
}
