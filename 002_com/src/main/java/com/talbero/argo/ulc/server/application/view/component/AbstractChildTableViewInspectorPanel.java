package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.controller.form.AbstractInspectorPanel;
import com.talbero.community.ulc.server.application.view.SimpleInspectorPaneBuilder;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.controller.panel.IChildPanelController;
import com.talbero.framework.ulc.server.application.controller.table.AbstractTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;

import java.io.Serializable;

/**
 * Base inspector form containing a child table view. 
 *
 */
@SuppressWarnings( { "AbstractClassNeverImplemented" })
public abstract class AbstractChildTableViewInspectorPanel extends AbstractInspectorPanel {

    // Parent key pushed into the child controller as its master key.
    private Serializable _primaryKey;
    private String _entityName;
    private IChildPanelController _childTableViewController;

    /**
     * Default constructor used by spring.
     */
    @SuppressWarnings({"RedundantNoArgConstructor"})
    public AbstractChildTableViewInspectorPanel() {
        // nothing to do here for spring
    }

    /**
     * Override this constructor and pass in the lookedup child tableview controller.
     *
     * @param inPrimaryKey            primary key of the parent.
     * @param inEntityName            entity name of the child table.
     * @param inChildTableViewController
     *                                child table view controller.
     */
    protected AbstractChildTableViewInspectorPanel(Serializable inPrimaryKey, String inEntityName,
                                                   IChildPanelController inChildTableViewController) {
        _primaryKey = inPrimaryKey;
        _entityName = inEntityName;
        _childTableViewController = inChildTableViewController;
    }

    /**
     * Primary key of the parent hosting this panel in his inspector.
     *
     * @return parent primary key.
     */
    public Serializable getPrimaryKey() {
        return _primaryKey;
    }

    /**
     * Set primary key of the parent.
     *
     * @param inPrimaryKey primary key.
     */
    @SuppressWarnings({"JavaDoc"})
    public void setPrimaryKey(Serializable inPrimaryKey) {
        // The key is forwarded only when a controller is present; with the no-arg constructor it
        // is just stored.
        _primaryKey = inPrimaryKey;
        IChildPanelController childTableViewController = getChildTableViewController();
        if (childTableViewController != null) {
            // if the controller was injected, then inject the master primary key
            attachMasterPrimaryKey();
        }
    }

    /**
     * Find the entity name of the child entity in the table view.
     *
     * @return child entity name
     */
    public String getEntityName() {
        return _entityName;
    }

    public IChildPanelController getChildTableViewController() {
        return _childTableViewController;
    }

    /**
     * Create the component for the panel.
     *
     * @return table view component.
     */
    @Override
    @SuppressWarnings({"OverridableMethodCallInConstructor"})
    final protected ULCComponent createComponent() {
        // Order matters: options are set, then the master key attached, before the component is
        // built. The default prepare step requires the controller to be an
        // AbstractTableViewController.
        prepareTableViewController();
        attachMasterPrimaryKey();
        // The controller must be non-null here, so the no-arg constructor alone is not enough.
        ULCComponent component = getChildTableViewController().getPanel().getComponent();
        return addFlexFieldPane(component);
    }

    /**
     * Called before creating the component to do some last minute configuration of the child table view
     * controller.
     */
    @SuppressWarnings({"NoopMethodInAbstractClass"})
    protected void prepareTableViewController() {
        ((AbstractTableViewController) getChildTableViewController()).setTableViewOptions(TableViewOption.NULL);
    }

    /**
     * Inject the master primary key into the child table view controller.
     */
    protected void attachMasterPrimaryKey() {
        getChildTableViewController().setMasterPrimaryKey(getPrimaryKey());
    }

    /**
     * Gets a new component after a refresh event is received. The master primary key is re-attached and the
     * child table model is refreshed.
     *
     * @return new component.
     */
    @Override
    @SuppressWarnings({"OverridableMethodCallInConstructor"})
    protected ULCComponent getRefreshedComponent() {
        // 1. Grab a hold of the table view controller and update the master primary key value
        attachMasterPrimaryKey();
        // 2. Grab a hold of the underlying table component
        ITableViewController tableViewController = (ITableViewController) getChildTableViewController();
        // The controller must also implement ITableViewController.
        ULCMetafieldTable table = tableViewController.getTableView().getTable();
        // 3. Refresh the table model
        IMetafieldTableModel tableModel = table.getMetafieldTableModel();
        // The table model is refreshed in place rather than rebuilt.
        tableModel.updated(new Serializable[]{null});
        // 4. Return a component
        ULCComponent component = tableViewController.getPanel().getComponent();
        return addFlexFieldPane(component);
    }

    /**
     * Called to add flex field pane.
     *
     * @param inComponent the original component.
     * @return decorated pane.
     */
    private ULCComponent addFlexFieldPane(ULCComponent inComponent) {
        // A new builder is made on every create and refresh, and setFlexFieldPane replaces the
        // previous pane each time.
        SimpleInspectorPaneBuilder pane = new SimpleInspectorPaneBuilder(null, false);
        pane.addComponent(2, ULCBoxPane.BOX_EXPAND_EXPAND, inComponent);
        setFlexFieldPane(pane);
        return pane.getComponent();
    }

    /**
     * Expectation is that this is called when the inspector is being destroyed. Clear out all references and resources.
     */
    @Override
    public void dispose() {
        if (_childTableViewController != null) {
            _childTableViewController.dispose();
            // Nulling the reference makes repeated dispose calls harmless; a later setPrimaryKey
            // will then skip forwarding the key.
            _childTableViewController = null;
        }
        super.dispose();
    }

    /**
     * Helper method to lookup a child table view controller.
     *
     * @param inBeanName bean name.
     * @return child table view controller.
     */
    protected static IChildPanelController lookupChildTableViewController(String inBeanName) {
        // Requires a current ULC request context; the bean must implement IChildPanelController or
        // the cast fails.
        RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        IChildPanelController childPanelController = (IChildPanelController) requestContext.getBean(inBeanName);
        return childPanelController;
    }
}
