/*
 * Base for a split-pane screen that lists database entities on the left and shows the selected
 * entity's details on the right. Subclasses register entities with addEntity. preparePanel builds
 * the list from them once, so registration must happen before the panel is first prepared.
 * Selecting a name looks up its variform by external name and shows a detail card. Each entity's
 * DbaEntityDetailsViewController is created only on its first selection and reused afterwards.
 */
package com.talbero.carina.database.ulc.server.application.controller;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCSplitPane;
import com.solvozo.base.application.event.ListSelectionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class DbaPanelController extends AbstractLazyPanelController {
    private ULCCardPane _detailViewsCardPane;
    /**
     * Keyed by external name in insertion order, which sets the list order; adding an entity with
     * an existing external name replaces the earlier variform but keeps its position.
     */
    private final LinkedHashMap _viewableEntities = new LinkedHashMap();

    protected DbaPanelController() {
    }

    @Override
    protected void preparePanel() {
        initComponents();
    }

    private void initComponents() {
        _detailViewsCardPane = new ULCCardPane();

        // Copies the registered variforms at this moment, so entities added later do not appear in
        // the list.
        final List tableVariforms = new ArrayList(_viewableEntities.values());
        final DbaEntityListViewController entityListController = new DbaEntityListViewController(tableVariforms);
        entityListController.getEntityList().addListSelectionListener(new AbstractCarinaListSelectionListener() {

            protected void safeValueChanged(ListSelectionEvent inEvent) {
                ULCList entityList = entityListController.getEntityList();
                String selectedEntityExternalName = (String) entityList.getSelectedValue();
                // No selection yields null, which is ignored so the current card stays visible.
                if (selectedEntityExternalName != null) {
                    DbaTableVariform tableVariform = (DbaTableVariform) _viewableEntities.get(selectedEntityExternalName);
                    setEntityToInspect(tableVariform);
                }
            }
        });

        addChild(entityListController);

        // Done after the listener is attached, so the first entity's detail card is built and
        // shown as soon as the panel is prepared.
        entityListController.getEntityList().setSelectedIndex(0);

        final ULCComponent entityListComponent = entityListController.getPanel().getComponent();

        final ULCSplitPane splitPane = new ULCSplitPane(ULCSplitPane.HORIZONTAL_SPLIT);
        splitPane.setLeftComponent(entityListComponent);
        splitPane.setRightComponent(_detailViewsCardPane);
        splitPane.setDividerLocation(0.1);

        final int margin = 3;
        splitPane.setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));

        _panel = new AbstractPanel() {
            public ULCComponent getComponent() {
                return splitPane;
            }
        };
    }

    private void setEntityToInspect(DbaTableVariform inEntityVariform) {
        String entityName = inEntityVariform.getEntityName();
        // Cards are named by entity name rather than external name, so two external names that
        // share an entity name also share one card.
        boolean containedInCardPane = Arrays.asList(_detailViewsCardPane.getNames()).contains(entityName);
        if (containedInCardPane) {
            _detailViewsCardPane.setSelectedName(entityName);
        } else {
            // The detail controller is registered as a child before its panel is fetched and added
            // as a card.
            final DbaEntityDetailsViewController controller = createEntityDetailsViewController(inEntityVariform);
            addChild(controller);
            _detailViewsCardPane.addCard(entityName, controller.getPanel().getComponent());
            _detailViewsCardPane.setSelectedName(entityName);
        }
    }

    /**
     * Factory hook that lets subclasses supply a customised detail controller.
     */
    protected DbaEntityDetailsViewController createEntityDetailsViewController(TableVariform inEntityVariform) {
        return new DbaEntityDetailsViewController(inEntityVariform);
    }

    protected final void addEntity(String inEntityName, String inExternalName, MetafieldId inIdField, MetafieldIdList inParentEntityFields) {
        DbaTableVariform tableVariform = new DbaTableVariform(inEntityName, inExternalName, inIdField, inParentEntityFields);
        _viewableEntities.put(inExternalName, tableVariform);
    }

}
