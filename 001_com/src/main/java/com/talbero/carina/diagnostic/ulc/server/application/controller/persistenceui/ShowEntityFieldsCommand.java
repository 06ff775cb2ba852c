/*
 * Opens a text dialog with the diagnostic text for one entity and adds a tab below it holding a
 * table of that entity's metafields. getTextString sets the file prefix and fetches the text from
 * the hibernate diagnostics facade, while addToPane adds the tab after the base class content. The
 * table controller is created lazily, once per command, and receives the entity name before its
 * table view is requested.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.persistenceui;

import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCBoxPane;

import org.jetbrains.annotations.NotNull;

public class ShowEntityFieldsCommand extends AbstractTextDialogCommand {
    /**
     * Created on first use by getFieldsViewController and reused after that.
     */
    EntityFieldsTableViewController _fieldTableViewController;
    String _inEntityName;

    public ShowEntityFieldsCommand(String inInEntityName) {
        _inEntityName = inInEntityName;
    }

    @Override
    @NotNull
    protected PropertyKey getDialogTitle() {
        // The title is built directly from the entity name, so entity "Order" gives the key text
        // "Order Entity ".
        return PropertyKeyFactory.valueOf(_inEntityName + " Entity ");
    }

    @Override
    @NotNull
    protected String getTextString() {
        // The prefix follows the entity name, so entity "Order" gives "Entity Order".
        setFilePrefix("Entity " + _inEntityName);
        IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        String entityString = facade.getEntityDiagnostics(UlcRequestContextFactory.currentUlcRequestContext().getUserContext(), mc, _inEntityName);
        return entityString;
    }

    @Override
    protected void addToPane(ULCBoxPane inPane) {
        // The base class content is added first, so the metafields tab appears after it.
        super.addToPane(inPane);

        final TabLayoutPanel tabPane = new TabLayoutPanel();
        TabPanel eventsTab = new TabPanel(FrameworkPropertyKeys.LABEL_METAFIELDS_FOR_ENTITY);
        EntityFieldsTableViewController fieldsTableViewController = getFieldsViewController();
        eventsTab.setContent(fieldsTableViewController.getTableView().getComponent());
        tabPane.addTab(eventsTab);
        // The tab pane expands in both directions to fill the space left in the box.
        inPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, tabPane.getComponent());
    }

    /**
     * Sets the entity name straight after construction, before any caller asks for the table view,
     * so the model is loaded for the right entity.
     */
    EntityFieldsTableViewController getFieldsViewController() {
        if (_fieldTableViewController == null) {
            _fieldTableViewController = new EntityFieldsTableViewController("TABLE_METAFIELD_DIAGNOSTICS_BIZ");
            _fieldTableViewController.setEntityName(_inEntityName);
        }
        return _fieldTableViewController;
    }
}
