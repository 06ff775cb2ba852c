/*
 * Builds the application's central tabbed work area: each navigation node opened here becomes one
 * tab, and `_panels` maps the node to the panel shown in that tab. The panes, the west tool window
 * bar with a favorites window, and the tab popup menu are built in `preparePanel`. The public
 * methods call `initIfNeeded` before touching them. Opening a node runs its command, or checks the
 * open-tab limit and passes through `showTab`. That method either executes a variform command or
 * looks up the node controller's panel and adds a tab. `removePanel` undoes those registrations. A
 * selection listener reads the shared node-to-command map to fire tab activation hooks and
 * notifies the navigation listeners.
 */
package com.talbero.framework.ulc.server.application.controller.navigation.shields;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.command.IDynamicVariformCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.navigation.AddPanelToFavoritesCommand;
import com.talbero.framework.ulc.server.application.controller.navigation.CloseAllPanelsButThisCommand;
import com.talbero.framework.ulc.server.application.controller.navigation.CloseAllPanelsCommand;
import com.talbero.framework.ulc.server.application.controller.navigation.ClosePanelCommand;
import com.talbero.framework.ulc.server.application.controller.navigation.DuplicatePanelCommand;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigationListenerManager;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigationSelectionListener;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigator;
import com.talbero.framework.ulc.server.application.controller.navigation.IToolWindowBarEnabled;
import com.talbero.framework.ulc.server.application.controller.navigation.NavigatorUtils;
import com.talbero.framework.ulc.server.application.controller.navigation.NextPanelCommand;
import com.talbero.framework.ulc.server.application.controller.navigation.NodeLaunchFailure;
import com.talbero.framework.ulc.server.application.controller.navigation.PreviousPanelCommand;
import com.talbero.framework.ulc.server.application.controller.navigation.SelectNavigationNodeController;
import com.talbero.framework.ulc.server.application.controller.navigation.UndockPanelCommand;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.PublishStateUiEvent;
import com.talbero.framework.ulc.server.application.navigation.AbstractMutableNavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.util.CarinaUlcUtilities;
import com.talbero.framework.ulc.server.application.util.Helper;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.application.view.panel.EmptyPanel;
import com.talbero.framework.ulc.server.application.view.panel.ErrorPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.extension.ULCBackgroundPane;
import com.talbero.framework.ulc.server.extension.ULCCarinaAlert;
import com.talbero.framework.ulc.server.extension.ULCCarinaPopupMenu;
import com.talbero.framework.ulc.server.extension.ULCCarinaTabbedPane;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCTabbedPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.ISelectionChangedListener;
import com.solvozo.base.application.event.SelectionChangedEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A tabbed panel navigation GUI container.
 *
 */
public final class TabbedNavigatorNavisLookAndFeel extends AbstractLazyPanelController
        implements INavigator, IToolWindowBarEnabled, IParentWindowAware {

    /**
     * Root pane with a background image. Its middle row holds the tool window bar, the tab content
     * and a glue filler side by side.
     */
    private ULCBackgroundPane _component;
    /**
     * Holds only the tabbed pane. It is hidden while no tab is open, and `switchCardPaneIfNeeded`
     * keeps its visibility opposite to `_glue`.
     */
    private ULCBoxPane _contentPane;
    private ULCTabbedPane _tabbedPane;
    private ULCFiller _glue;
    /**
     * Defaults to the main frame. `initComponents` hands the current value to the node selection
     * dialog, and `lookupPanel` reads it again for every controller it prepares.
     */
    private ULCWindow _parentWindow = ControllerHelper.getMainFrame();
    /**
     * Read only in `initComponents`, so `setBackgroundImagePath` has an effect only if it is
     * called before the panel is prepared.
     */
    private IconId _backgroundImage = FrameworkIcons.SPARCS_N4_MAIN_1171x642_NORMAL;

    /**
     * Node to panel for every tab opened through `showTab`'s panel branch. Tabs are mapped back to
     * nodes by comparing the panel component by identity, so each panel must keep returning the
     * same component.
     */
    private Map<INavigation, IPanel> _panels;
    /**
     * Null until the first node whose backing command is a `VariformUiCommand` is shown. The
     * selection listener uses it to find which command to notify on tab activation and
     * deactivation.
     */
    private Map<INavigation, VariformUiCommand> _nodeVariformUiCommandMap;
    private IToolWindowBarController _westToolWindowBarController;
    private SelectNavigationNodeController _selectNodeController;


    /**
     * Order matters: `layoutComponents` places components created by `initComponents`, including
     * the tool window bar's panel, and `createPanel` wraps the finished root pane.
     */
    @Override
    protected void preparePanel() {
        initComponents();
        layoutComponents();
        createPanel();
    }

    private void initComponents() {
        // The tool window bar controller is added as a child before tool windows are registered on
        // it. The popup menu is built last because it attaches to `_tabbedPane`.
        _component = new ULCBackgroundPane(2, 12);
        _component.addBackgroundImage(_backgroundImage.getIcon(), 0, 0);
        _component.putClientProperty("type", "main");

        _contentPane = new ULCBoxPane(0, 0, 0, 0);
        _contentPane.setOpaque(false);
        _contentPane.putClientProperty("borderType", "both");
        // Starts hidden because no tab is open yet, which leaves the centre space to `_glue`.
        _contentPane.setVisible(false);

        _tabbedPane = new ULCCarinaTabbedPane();
        _tabbedPane.putClientProperty("type", "main");
        _tabbedPane.setForeground(Color.black);
        // Registered once here. It fires whenever the tabbed pane's selection changes, including
        // the selections made by `showTab` and the removals made by `removePanel`.
        _tabbedPane.addSelectionChangedListener(new TabSelectionChangedListener());
        _contentPane.set(0, 0, 1, 1, 1.0, 1.0, ULCBoxPane.BOX_EXPAND_EXPAND, _tabbedPane);
        _glue = ULCFiller.createGlue();

        _panels = new HashMap();

        _westToolWindowBarController = new ToolWindowBarControllerNavisLookAndFeel();
        addChild(_westToolWindowBarController);

        UserAction favoritesUserAction = FrameworkUserActions.TOOL_WINDOW_SHOW_FAVORITES;
        PropertyKey favoritesLabel = FrameworkUiPropertyKeys.MENU__FAVORITES;
        IFavoritesController favoritesController = new FavoritesControllerNavisLookAndFeel();
        // Fixes the favorites window's preferred width at 150 and leaves the height at 0, so the
        // layout decides the height.
        favoritesController.getPanel().getComponent().setPreferredSize(new Dimension(150, 0));
        _westToolWindowBarController.addToolWindow(favoritesUserAction, favoritesLabel, FrameworkIcons.TOOL_WINDOW_BAR_FAVORITES_20x20_NORMAL, favoritesController);

        _selectNodeController = new SelectNavigationNodeController();
        _selectNodeController.setParentWindow(_parentWindow);
        _selectNodeController.setNodeSelectionListener(new InteractiveNodeSelectionListener());
        addChild(_selectNodeController);

        // popup menu for the tabbed pane
        populateTabPopupMenu();
    }

    /**
     * Builds one popup menu shared by all tabs. Each menu item owns a single command instance,
     * created here and captured by its listener, and every click executes that same instance.
     * Accelerators are Ctrl+F4 (close), Ctrl+Shift+F4 (close all), Alt+Right and Alt+Left (next
     * and previous), Ctrl+U (undock), Ctrl+D (duplicate) and Alt+Shift+F (add to favorites).
     * "Close all but this" has no accelerator.
     */
    private void populateTabPopupMenu() {
        ULCCarinaPopupMenu menu = new ULCCarinaPopupMenu();
        String label;
        ICommand command;

        label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__CLOSE_TAB);
        ULCMenuItem closeMenuItem = new ULCMenuItem(label);
        closeMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK));
        command = new ClosePanelCommand();
        // Copies into a final local so the anonymous listener can capture it, because `command` is
        // reassigned for each following item.
        final ICommand closeCommand = command;
        closeMenuItem.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                closeCommand.execute();
            }
        });

        label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__CLOSE_ALL_TABS_BUT_THIS);
        ULCMenuItem closeAllButThisMenuItem = new ULCMenuItem(label);
        command = new CloseAllPanelsButThisCommand();
        final ICommand closeAllButThisCommand = command;
        closeAllButThisMenuItem.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                closeAllButThisCommand.execute();
            }
        });

        label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__CLOSE_ALL_TABS);
        ULCMenuItem closeAllMenuItem = new ULCMenuItem(label);
        closeAllMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        command = new CloseAllPanelsCommand();
        final ICommand closeAllCommand = command;
        closeAllMenuItem.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                closeAllCommand.execute();
            }
        });

        label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__NEXT_TAB);
        ULCMenuItem nextMenuItem = new ULCMenuItem(label);
        nextMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK));
        command = new NextPanelCommand();
        final ICommand nextCommand = command;
        nextMenuItem.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                nextCommand.execute();
            }
        });

        label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__PREVIOUS_TAB);
        ULCMenuItem previousMenuItem = new ULCMenuItem(label);
        previousMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_MASK));
        command = new PreviousPanelCommand();
        final ICommand previousCommand = command;
        previousMenuItem.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                previousCommand.execute();
            }
        });

        label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__UNDOCK_TAB);
        ULCMenuItem undockMenuItem = new ULCMenuItem(label);
        undockMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK));
        command = new UndockPanelCommand();
        final ICommand undockCommand = command;
        undockMenuItem.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                undockCommand.execute();
            }
        });

        label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__DUPLICATE_TAB);
        ULCMenuItem duplicateMenuItem = new ULCMenuItem(label);
        duplicateMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
        command = new DuplicatePanelCommand();
        final ICommand duplicateCommand = command;
        duplicateMenuItem.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                duplicateCommand.execute();
            }
        });

        label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__ADD_TAB_TO_FAVORITES);
        ULCMenuItem addToFavoritesMenuItem = new ULCMenuItem(label);
        addToFavoritesMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(KeyEvent.VK_F, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK));
        command = new AddPanelToFavoritesCommand();
        final ICommand addToFavoritesCommand = command;
        addToFavoritesMenuItem.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                addToFavoritesCommand.execute();
            }
        });

        // Groups the items into close actions, tab navigation, undock and duplicate, and
        // favorites, separated by dividers.
        menu.add(closeMenuItem);
        menu.add(closeAllButThisMenuItem);
        menu.add(closeAllMenuItem);
        menu.addSeparator();
        menu.add(nextMenuItem);
        menu.add(previousMenuItem);
        menu.addSeparator();
        menu.add(undockMenuItem);
        menu.add(duplicateMenuItem);
        menu.addSeparator();
        menu.add(addToFavoritesMenuItem);

        _tabbedPane.setComponentPopupMenu(menu);
    }

    /**
     * Grid of three columns and three rows. Row 0 and row 2 are zero-height struts spanning all
     * three columns. In row 1, column 0 holds the tool window bar, column 1 the tab content and
     * column 2 the glue. Columns 1 and 2 both take horizontal weight 1.0; only one of them is
     * visible at a time, so the visible one takes the space.
     */
    private void layoutComponents() {
        _component.set(0, 0, 3, 1, 1.0, 0.0, ULCBoxPane.BOX_EXPAND_TOP, ULCFiller.createVerticalStrut(0));
        _component.set(0, 1, 1, 1, 0.0, 1.0, ULCBoxPane.BOX_EXPAND_EXPAND, _westToolWindowBarController.getPanel().getComponent());
        _component.set(0, 2, 3, 1, 0.0, 0.0, ULCBoxPane.BOX_EXPAND_BOTTOM, ULCFiller.createVerticalStrut(0));
        _component.set(1, 1, 1, 1, 1.0, 1.0, ULCBoxPane.BOX_EXPAND_EXPAND, _contentPane);
        _component.set(2, 1, 1, 1, 1.0, 1.0, ULCBoxPane.BOX_EXPAND_EXPAND, _glue);
    }

    /**
     * The panel returned to callers is a thin wrapper whose component is always the root
     * background pane.
     */
    private void createPanel() {
        _panel = new AbstractPanel() {
            public ULCComponent getComponent() {
                return TabbedNavigatorNavisLookAndFeel.this._component;
            }
        };
    }

    public IToolWindowBarController getToolWindowBarController() {
        return _westToolWindowBarController;
    }

    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    public void setParentWindow(ULCWindow inParent) {
        _parentWindow = inParent;
    }

    /**
     * Finds the node whose mapped component is the tabbed pane's selected component, compared by
     * identity. It returns null when no tab is selected or when the selected tab is not in
     * `_panels`, for example a tab added by a variform command. The search walks every mapped
     * node, so it costs one map scan per call.
     */
    @Nullable
    public INavigation getSelectedNode() {
        initIfNeeded();

        ULCComponent selectedComponent = _tabbedPane.getSelectedComponent();
        INavigation[] nodes = getTabNodes();

        for (INavigation node : nodes) {
            ULCComponent component = getComponent(node);
            if (selectedComponent == component) {
                return node;
            }
        }
        return null;
    }

    /**
     * Selects the tab of a node already in `_panels`. For any other node `getComponent` yields
     * null, and that null is what gets passed to the tabbed pane.
     */
    public void setSelectedNode(INavigation inNode) {
        initIfNeeded();

        ULCComponent component = getComponent(inNode);
        _tabbedPane.setSelectedComponent(component);
    }

    /**
     * Non-interactive open. It does nothing for null or for the already selected node. A node with
     * its own command only runs that command. A node not yet open is refused once the tab count
     * has reached the limit: with a limit of 10 and 10 tabs open, a new node raises the alert,
     * while an already open node is simply selected by `showTab`. Any failure is passed to
     * `handleException` instead of propagating.
     */
    public void openPanel(final INavigation inNode) {
        try{
            initIfNeeded();

            if (inNode == null || inNode.equals(getSelectedNode())) {
                return;
            }

            // perform the node command rather than create a panel
            if (inNode.getCommand() != null) {
                NavigatorUtils.executeSafeAction(inNode);
                return;
            }

            // Make sure max open tabs have not been exceeded
            if (!_panels.containsKey(inNode) && _tabbedPane.getTabCount() >= FrameworkConfig.MAX_OPEN_TABS.getValue(getUlcRequestContext().getUserContext())) {
                alertMaxOpenPanels();
                return;
            }

            showTab(inNode);
            switchCardPaneIfNeeded();
        }catch (Throwable t){
            handleException(t);
        }
    }

    /**
     * Interactive open, used with `inInteractive` true. It matches the node against open tabs by
     * `getId` equality. With no match, a new tab is opened unless the limit is reached. With
     * exactly one match, that tab is reused. With several matches, a dialog lets the user pick
     * one, and that choice comes back through `InteractiveNodeSelectionListener`. Unlike the other
     * overload, only the panel opening step is wrapped in a try/catch.
     */
    public void openPanel(INavigation inNode, boolean inInteractive) {
        initIfNeeded();

        if (!inInteractive) {
            openPanel(inNode);
            return;
        }

        if (inNode == null || inNode.equals(getSelectedNode())) {
            return;
        }

        // perform the node command rather than create a panel
        if (inNode.getCommand() != null) {
            NavigatorUtils.executeSafeAction(inNode);
            return;
        }

        UserContext userContext = getUlcRequestContext().getUserContext();
        // Make sure max open tabs have not been exceeded
        if (_tabbedPane.getTabCount() > FrameworkConfig.MAX_OPEN_TABS.getValue(userContext)) {
            alertMaxOpenPanels();
            return;
        }

        List<INavigation> nodesWithSameId = new ArrayList<INavigation>();
        INavigation[] openNodes = getOpenNodes();

        for (INavigation openNode : openNodes) {
            if (openNode.getId().equals(inNode.getId())) {
                nodesWithSameId.add(openNode);
            }
        }

        if (nodesWithSameId.isEmpty()) { // no nodes with the same id exist
            if (_tabbedPane.getTabCount() == FrameworkConfig.MAX_OPEN_TABS.getValue(userContext)) {
                alertMaxOpenPanels();
                return;
            }

            openPanelNoMaxCheck(inNode);

        } else if (nodesWithSameId.size() == 1) { // only one node with the same id exists
            INavigation node = nodesWithSameId.get(0);

            // Showing existing tab will not exceed the max open tabs
            openPanelNoMaxCheck(node);

        } else { // several similar nodes exist
            // The prototype is the node the user asked for. The dialog offers the open nodes that
            // share its id.
            _selectNodeController.setElements(nodesWithSameId);
            _selectNodeController.setPrototypeNode(inNode);
            _selectNodeController.showDialog();
        }
    }

    // Meant to be used when it's guaranteed that the max open tabs number won't be exceeded after
    // showing the panel
    private void openPanelNoMaxCheck(@NotNull INavigation inNode) {
        try {
            showTab(inNode);
            switchCardPaneIfNeeded();
        } catch (Throwable t) {
            handleException(t);
        }
    }

    /**
     * Two paths. If the node has a variform id, a new `VariformUiCommand` is configured and
     * executed; this path puts nothing into `_panels` or the tabbed pane itself. Otherwise the
     * node's controller panel becomes a tab here, or its existing tab is selected. Failures in the
     * variform path are logged and shown as a dialog, not rethrown.
     */
    private void showTab(INavigation inNode) {
        INavigation node = inNode;
        String variformId = inNode.getVariformId();

        if (variformId != null) {
            VariformUiCommand command = new VariformUiCommand(variformId);
            command.initAttributes(null);

            // The node's text becomes the title only when the variform id does not belong to a
            // form.
            if (!FrameworkPresentationUtils.doesVariformIdBelongToForm(variformId)) {
                command.setAttribute("title", node.getText());
            }

            command.setAttribute("nodeNavigationId", node.getId().getName());

            // The cast is unconditional, so a node with a variform id must be an
            // `AbstractMutableNavigation`. Its backing command, if any, supplies the duplicate,
            // destination and table title override attributes.
            IBaseCommand backingCommand = ((AbstractMutableNavigation) inNode).getBackingCommand();
            if (backingCommand != null) {
                command.setAttribute("duplicate", backingCommand.getAttribute("duplicate"));
                command.setAttribute("destination", backingCommand.getAttribute("destination"));
                command.setAttribute("overrideDefaultTableTitle", backingCommand.getAttribute("overrideDefaultTableTitle"));
            }


            try {

                // A dynamic backing command runs its own `executeDynamicCommand`. The command
                // configured above is then not executed.
                if (backingCommand instanceof IDynamicVariformCommand) {
                    ((IDynamicVariformCommand)backingCommand).executeDynamicCommand();
                } else {
                    Map<String, Object> args = new HashMap<String, Object>();
                    // Opens the variform in a non-modal window. The node's destination is used
                    // only when the copied attributes did not already set one.
                    args.put("modalDialog", false);
                    if(command.getDestination() == null) {
                        command.setDestination(inNode.getDestination());
                    }
                    command.execute(args);
                }


            }catch (Exception inExceptoin){
                LOGGER.warn("Error executing the VariformUiCommand for variformId="+variformId+" on navigationNode = "+node.getId(), inExceptoin);
                BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__NODE_LAUNCH, inExceptoin, node.getText());
                MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
            }

        } else {
            // Records the backing variform command before the already-open check, so reopening
            // refreshes the entry. This lets the selection listener fire activation hooks for this
            // node's tab.
            if (node instanceof AbstractMutableNavigation) {
                IBaseCommand backingCommand = ((AbstractMutableNavigation) node).getBackingCommand();
                if (backingCommand instanceof VariformUiCommand) {
                    if (_nodeVariformUiCommandMap == null) {
                        _nodeVariformUiCommandMap = new HashMap<INavigation, VariformUiCommand>();
                    }
                    _nodeVariformUiCommandMap.put(inNode, (VariformUiCommand) backingCommand);
                }
            }
            if (_panels.containsKey(node)) {
                setSelectedNode(node);
                return;
            }

            // `lookupPanel` never returns null: it falls back to an empty or error panel, so
            // `getComponent` can be called directly.
            IPanel panel = lookupPanel(node);
            ULCComponent component = panel.getComponent();
            // Mapped before `addTab` and `setSelectedComponent`. The selection listener those
            // calls trigger uses `getSelectedNode`, which can only resolve the new component
            // through `_panels`.
            _panels.put(node, panel);

            _tabbedPane.addTab(node.getText(), component);
            _tabbedPane.setSelectedComponent(component);

            // Announces the node's controller after its tab is selected.
            PublishStateUiEvent event = new PublishStateUiEvent(this, node.getController());
            getUlcRequestContext().getUiEventManager().publishEvent(event);
        }
    }

    /**
     * Returns the panel of the node's controller. The parent window is set before `getPanel`, so
     * the controller can use it while building. The controller becomes a child and, if it is an
     * `IUiListener`, a listener on the UI event manager; `removePanel` reverses both steps. Null
     * node or no controller gives an `EmptyPanel`. A `NodeLaunchFailure` or any other throwable is
     * shown to the user and gives an `ErrorPanel`.
     */
    private IPanel lookupPanel(INavigation inNode) {

        if (inNode == null) {
            LOGGER.error("Attempting to lookup a navigation node that is null. An empty panel will be returned and displayed in the view.");
            return new EmptyPanel();
        }

        try {
            IPanelController controller = inNode.getController();
            if (controller != null) {
                if (controller instanceof IParentWindowAware) {
                    ((IParentWindowAware) controller).setParentWindow(_parentWindow);
                }
                IPanel panel = controller.getPanel();
                ULCComponent component = panel.getComponent();

                addChild(controller);
                if (controller instanceof IUiListener) {
                    IUiListener uiListener = (IUiListener) controller;
                    getUlcRequestContext().getUiEventManager().addListener(uiListener);

                    // log only if debug level for performance avoidance (evaluating parameters)
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Implicitly added controller '" + controller + "' of node " + inNode.getId() + " as IUiListener");
                    }
                }

                // Checks that a second `getPanel` and `getComponent` call return the same
                // instances as the first. Tab lookup relies on the component staying identical.
                Helper.assertSameInstance(inNode, panel, controller.getPanel());
                Helper.assertSameInstance(inNode, component, panel.getComponent());

                return panel;
            }
            LOGGER.warn("No controller found for: " + inNode.getId());
            return new EmptyPanel();

        } catch (NodeLaunchFailure e) {
            MessageDialog.showMessageDialog(e, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
            return new ErrorPanel(e);

        } catch (Throwable t) {
            LOGGER.error("Can't load panel.", t);
            // Wraps any other throwable in a node launch failure carrying the node's text, so the
            // dialog names the node that failed.
            BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__NODE_LAUNCH, t, inNode.getText());
            MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
            return new ErrorPanel(error);
        }
    }

    /**
     * Lists nodes in tab order by mapping each tab component back through `_panels`. A tab whose
     * component is in no mapped panel contributes a null entry.
     */
    public INavigation[] getOpenNodes() {
        initIfNeeded();

        List<INavigation> openNodes = new ArrayList<INavigation>();
        for (int i = 0; i < _tabbedPane.getTabCount(); i++) {
            ULCComponent component = _tabbedPane.getComponentAt(i);
            INavigation node = getNode(component);
            openNodes.add(node);
        }
        return openNodes.toArray(new INavigation[openNodes.size()]);
    }

    /**
     * Closing also resets the node; hiding keeps the node's state. Both return false when the node
     * has no mapped panel.
     */
    public boolean closePanel(INavigation inNode) {
        initIfNeeded();
        return removePanel(inNode, true);
    }

    public boolean hidePanel(INavigation inNode) {
        initIfNeeded();
        return removePanel(inNode, false);
    }

    /**
     * The component is read before the map entry is removed, because `getComponent` looks it up in
     * `_panels`. Removing the tab can fire the selection listener, which then already sees the
     * updated map. Any throwable in these steps is caught and logged, and the method still returns
     * true once the node was found in the map.
     */
    private boolean removePanel(INavigation inNode, boolean inDispose) {
        if (_panels.containsKey(inNode)) {
            try {
                ULCComponent component = getComponent(inNode);
                _panels.remove(inNode);
                _tabbedPane.remove(component);
                switchCardPaneIfNeeded();

                if (inNode instanceof AbstractMutableNavigation) {
                    IBaseCommand backingCommand = ((AbstractMutableNavigation) inNode).getBackingCommand();
                    if (backingCommand instanceof VariformUiCommand) {
                        // Entries exist only for nodes whose backing command was a
                        // `VariformUiCommand` when `showTab` created the map and stored them.
                        if (_nodeVariformUiCommandMap.containsKey(inNode))
                            _nodeVariformUiCommandMap.remove(inNode);
                    }
                }

                IPanelController controller = inNode.getController();
                if (controller != null) {
                    if (controller instanceof IUiListener) {
                        IUiListener uiListener = (IUiListener) controller;
                        getUlcRequestContext().getUiEventManager().removeListener(uiListener);

                        // log only if debug level for performance avoidance (evaluating parameters)
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("Unregistered implicitly added controller '" + controller + "' of node " + inNode.getId() + " as IUiListener");
                        }
                    }
                    removeChild(controller);

                    // `reset` runs only when disposing and only when the node has a controller.
                    if (inDispose) {
                        inNode.reset();
                    }
                }

            } catch (Throwable t) {
                LOGGER.error("Could not REMOVE panel " + inNode + " due to: " + t);
            }
            return true;
        }
        return false;
    }

    public void closeAllPanels() {
        initIfNeeded();

        // Takes a snapshot first because each `closePanel` call changes `_panels` and the tab list
        // during iteration.
        INavigation[] openNodes = getOpenNodes();
        for (INavigation openNode : openNodes) {
            closePanel(openNode);
        }
    }

    public IPanel getPanel(INavigation inNode) {
        initIfNeeded();
        return _panels.get(inNode);
    }

    /**
     * Finds the tab index by looking for the panel's component in the pane's components, then sets
     * the translated title there. Nodes without a mapped panel are ignored.
     */
    public void setTitle(INavigation inNode, PropertyKey inTitle) {
        initIfNeeded();

        ULCComponent[] components = _tabbedPane.getComponents();
        List<ULCComponent> componentsList = Arrays.asList(components);
        IPanel panel = getPanel(inNode);
        if (panel != null) {
            int index = componentsList.indexOf(panel.getComponent());
            String translation = ViewHelper.getTranslation(inTitle);
            _tabbedPane.setTitleAt(index, translation);
        }

    }

    public void setBackgroundImagePath(String inBackgroundImagePath) {
        _backgroundImage = IconId.getInstance(inBackgroundImagePath);
    }

    @Nullable
    private ULCComponent getComponent(INavigation inNode) {
        IPanel panel = _panels.get(inNode);
        ULCComponent component = panel != null ? panel.getComponent() : null;
        return component;
    }

    /**
     * Reverse lookup by component identity across every mapped node. It returns null when the
     * component belongs to no mapped panel.
     */
    @Nullable
    private INavigation getNode(ULCComponent inComponent) {
        INavigation[] nodes = getTabNodes();
        for (INavigation node : nodes) {
            ULCComponent component = getComponent(node);
            if (component == inComponent) {
                return node;
            }
        }
        return null;
    }

    /**
     * Returns a snapshot of the map keys, so the order is that of the hash map, not the tab order.
     */
    private INavigation[] getTabNodes() {
        Set<INavigation> nodes = _panels.keySet();
        return nodes.toArray(new INavigation[nodes.size()]);
    }

    /**
     * Called after every tab addition and removal. With zero tabs the content pane is hidden and
     * the glue is shown; with one or more tabs it is the other way round.
     */
    private void switchCardPaneIfNeeded() {
        if (_tabbedPane.getTabCount() == 0) {
            _contentPane.setVisible(false);
            _glue.setVisible(true);
        } else {
            _contentPane.setVisible(true);
            _glue.setVisible(false);
        }
    }

    private void alertMaxOpenPanels() {
        // Reads the limit again from configuration so the message shows the current value for this
        // user.
        ULCCarinaAlert alert = new ULCCarinaAlert(ViewHelper.getTranslation(FrameworkUiPropertyKeys.DIALOG__MAX_OPEN_TABS_EXCEEDED),
                                                  ViewHelper.getTranslation(FrameworkUiPropertyKeys.FAILURE__MAX_OPEN_TABS_EXCEEDED,
                                                          new Object[]{Long.valueOf(FrameworkConfig.MAX_OPEN_TABS.getValue(getUlcRequestContext().getUserContext()))}),
                                                  ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__OK));

        alert.show();
    }

    // ///////////
    // inner classes
    // ///////////

    private class TabSelectionChangedListener implements ISelectionChangedListener {

        /**
         * Starts null, so the first change reports null as the deactivated node. Compared by
         * identity, not `equals`.
         */
        private INavigation _lastSelectedNode;

        /**
         * Runs hooks only when the selected node actually changed. The old node's command gets
         * `onTabDeactivation` and the new node's command gets `onTabActivation`. For each command
         * a "uiManager" attribute takes precedence over a "controller" attribute. These hooks are
         * skipped entirely while `_nodeVariformUiCommandMap` is null, but navigation listeners are
         * notified on every change.
         */
        public void selectionChanged(SelectionChangedEvent inEvent) {
            INavigation selectedNode = getSelectedNode();
            if (_lastSelectedNode != selectedNode) {
                // ON TAB DEACTIVATION
                if (_nodeVariformUiCommandMap != null) {
                    VariformUiCommand lastCommand = _nodeVariformUiCommandMap.get(_lastSelectedNode);
                    VariformUiCommand newCommand = _nodeVariformUiCommandMap.get(getSelectedNode());
                    if (lastCommand != null) {
                        if (lastCommand.containsAttribute("uiManager")) {
                            Object uiManager = lastCommand.getAttribute("uiManager");
                            if (uiManager instanceof ISharedUiTableManager) {
                                CarinaUIEvent carinaUIEvent = new CarinaUIEvent(lastCommand, inEvent);
                                ((ISharedUiTableManager) uiManager).onTabDeactivation(carinaUIEvent);
                            }
                        } else if (lastCommand.containsAttribute("controller")) {
                            Object formController = lastCommand.getAttribute("controller");
                            if (formController instanceof IFormController) {
                                CarinaUIEvent carinaUIEvent = new CarinaUIEvent(lastCommand, inEvent);
                                ((IFormController) formController).onTabDeactivation(carinaUIEvent);
                            }
                        }
                    }
                    // ON TAB ACTIVATION
                    if (newCommand != null) {
                        if (newCommand.containsAttribute("uiManager")) {
                            Object uiManager = newCommand.getAttribute("uiManager");
                            if (uiManager instanceof ISharedUiTableManager) {
                                CarinaUIEvent carinaUIEvent = new CarinaUIEvent(newCommand, inEvent);
                                ((ISharedUiTableManager) uiManager).onTabActivation(carinaUIEvent);
                            }
                        } else if (newCommand.containsAttribute("controller")) {
                            Object formController = newCommand.getAttribute("controller");
                            if (formController instanceof IFormController) {
                                CarinaUIEvent carinaUIEvent = new CarinaUIEvent(newCommand, inEvent);
                                ((IFormController) formController).onTabActivation(carinaUIEvent);
                            }
                        }
                    }
                }
                notifyNavigationListeners(selectedNode);
                // Updated only after notifying, because `notifyNavigationListeners` reads
                // `_lastSelectedNode` as the node being deactivated.
                _lastSelectedNode = selectedNode;
            }
        }

        /**
         * Delivers all deactivation callbacks before any activation callback. Null entries in the
         * listener array are skipped.
         */
        private void notifyNavigationListeners(final INavigation inNode) {
            INavigationListenerManager manager = ControllerHelper.getNavigationListenerManager();
            INavigationSelectionListener[] listeners = manager.getNavigationListeners();

            // deactivated event must go first, then the activated one
            for (INavigationSelectionListener listener : listeners) {
                if (listener != null) {
                    listener.navigationNodeDeactivated(_lastSelectedNode);
                }
            }

            for (INavigationSelectionListener listener : listeners) {
                if (listener != null) {
                    listener.navigationNodeActivated(inNode);
                }
            }
        }
    }

    /**
     * Routes the dialog's choice to the non-interactive `openPanel`. An already open choice is
     * simply selected, and a choice that is already the selected tab does nothing.
     */
    private class InteractiveNodeSelectionListener implements SelectNavigationNodeController.INodeSelectionListener {
        public void nodeSelected(INavigation inNode) {
            openPanel(inNode);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(TabbedNavigatorNavisLookAndFeel.class);
}
