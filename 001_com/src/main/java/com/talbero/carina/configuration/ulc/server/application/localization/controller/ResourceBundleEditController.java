/*
 * Shows a dialog for browsing the resources of one bundle, with a resource type tree on one side
 * and a card pane of resource tables on the other. The dialog and its contents are built on the
 * first call to show and reused afterwards. Selecting a tree node switches the card pane to a
 * table filtered by that node's resource type. Before any selection, the card listing all types is
 * shown.
 */
package com.talbero.carina.configuration.ulc.server.application.localization.controller;

import com.talbero.carina.configuration.ulc.server.application.localization.view.ResourceTypeNavigationTree;
import com.talbero.carina.configuration.ulc.server.application.localization.view.ResourceTypeTreeNode;
import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeSelectionListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanelFactory;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.event.TreeSelectionEvent;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;

public final class ResourceBundleEditController {
    /**
     * Card pane holding one table panel per card key; it must exist before changeNode is first
     * called.
     */
    private ULCCardPane _tablePane;
    private ULCDialog _dialog;
    /**
     * Bundle key handed to every table controller, so each card lists only this bundle's
     * resources.
     */
    private final Serializable _bundleGkey;

    public static final String TABLE_VARIFORM_ID = "TABLE_LOCALIZATION_RESOURCE";
    public static final String FORM_VARIFORM_ID = "FORM_LOCALIZATION_RESOURCE";

    public ResourceBundleEditController(Serializable inBundleGkey) {
        _bundleGkey = inBundleGkey;
    }

    public void show() {
        initIfNeeded();
        _dialog.setVisible(true);
    }

    private void initIfNeeded() {
        // Later calls keep the already built dialog, so its cards and tree selection are reused.
        if (_dialog != null) return;

        ULCBoxPane mainPane = new ULCBoxPane(false);
        _tablePane = new ULCCardPane();
        // side tree
        ResourceTypeNavigationTree typeNavigationTree = new ResourceTypeNavigationTree();
        ULCTree tree = typeNavigationTree.getTree();
        tree.setPreferredSize(new Dimension(160, 300));
        tree.setMinimumSize(new Dimension(160, 300));
        tree.addTreeSelectionListener(new AbstractCarinaTreeSelectionListener() {
            @Override
            protected void safeValueChanged(TreeSelectionEvent inEvent) {
                TreePath path = inEvent.getPath();
                // The last path component is cast to ResourceTypeTreeNode, so the tree is expected
                // to hold only such nodes.
                ResourceTypeTreeNode leaf = (ResourceTypeTreeNode) path.getLastPathComponent();
                changeNode(leaf.getResourceType());
            }
        });
        tree.setBorder(BorderFactory.createBevelBorder(1));
        mainPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, tree);
        // Shows the "ALL" card first; this call needs _tablePane, which was created above, even
        // though the pane is added to mainPane only afterwards.
        changeNode(null);

        mainPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _tablePane);
        _dialog = ViewHelper.createDialog(mainPane, "Resource View", true);
    }

    private void changeNode(final ResourceTypeEnum inType) {
        // A null type maps to the card key "ALL"; any other type uses its own getKey value as the
        // card key.
        String cardKey = inType == null ? "ALL" : inType.getKey();
        // The factory passed to showCard builds a ResourceTableViewController for this bundle and
        // type, and returns its panel.
        ViewHelper.showCard(_tablePane, cardKey, new IPanelFactory() {
            public IPanel createPanel() {
                ResourceTableViewController controller = new ResourceTableViewController(TABLE_VARIFORM_ID, FORM_VARIFORM_ID, _bundleGkey, inType);
                return controller.getPanel();
            }
        });
    }

}
