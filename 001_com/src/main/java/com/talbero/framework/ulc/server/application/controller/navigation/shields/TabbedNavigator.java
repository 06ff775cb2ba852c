/*
 * Builds a navigation workspace: a launch pad of menus across the top, a card pane in the center
 * that shows either a background component or a tabbed pane of node panels, and a tool window bar
 * on the east. Top-level navigation nodes become items in one top-level menu; choosing one shows
 * that node's second-level menus in the shared menu bar controller and disables its own item.
 * Opening a node looks up its controller's panel, records the node-to-panel pair in _panels and
 * adds a tab, while closing or hiding reverses that and unregisters the controller. Every path
 * that adds or removes a tab then switches the card pane to match the tab count. Tab selection
 * changes recolor the tabs and notify the navigation listeners, deactivation before activation.
 */
package com.talbero.framework.ulc.server.application.controller.navigation.shields;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager;
import com.talbero.framework.ulc.server.application.controller.IMenuBarController;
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
import com.talbero.framework.ulc.server.application.controller.navigation.PreviousPanelCommand;
import com.talbero.framework.ulc.server.application.controller.navigation.SelectNavigationNodeController;
import com.talbero.framework.ulc.server.application.controller.navigation.UndockPanelCommand;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.PublishStateUiEvent;
import com.talbero.framework.ulc.server.application.menu.FrameworkMenuNodes;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationUtil;
import com.talbero.framework.ulc.server.application.util.CarinaUlcUtilities;
import com.talbero.framework.ulc.server.application.util.Helper;
import com.talbero.framework.ulc.server.application.view.ColorHelper;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.IconFactory;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.application.view.panel.EmptyPanel;
import com.talbero.framework.ulc.server.application.view.panel.ErrorPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaAlert;
import com.talbero.framework.ulc.server.extension.ULCCarinaTabbedPane;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.GridBagConstraints;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCGridBagLayoutPane;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuBar;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCTabbedPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.ISelectionChangedListener;
import com.solvozo.base.application.event.SelectionChangedEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.ULCIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class is responsible to render a {@link INavigation} node with sub-nodes into a {@link ULCTabbedPane}.
 */
public final class TabbedNavigator extends AbstractLazyPanelController implements INavigator, IToolWindowBarEnabled, IParentWindowAware {

	// UI
	private ULCBorderLayoutPane _component;
	private ULCMenuBar _topLevelMenuBar;
	private ULCCardPane _emptyTabCardPane; // Shows _tabbedPane or a background component when no tabs are open.
	private ULCTabbedPane _tabbedPane; // Navigation panels of the sub-nodes
	/**
	 * Defaults to the main frame when the object is built. lookupPanel reads the current value for
	 * each newly opened panel, but _selectNodeController receives it only once, in initComponents.
	 */
	private ULCWindow _parentWindow = ControllerHelper.getMainFrame();
	/**
	 * Read only in createLaunchPadPane, so it must be set before the panel is prepared; null, or a
	 * path for which IconFactory yields null, leaves the logo pane empty.
	 */
	private String _logoIconPath;

	// state
	private Map<INavigation, IPanel> _panels; // Holds the navigation nodes and their associated panels

	// controller
	private IMenuBarController _menuBarController;

	// controller - optional
	private IPanelController _backgroundController; // Default is just a blank panel
	private IPanelController _dashboardController; // Default is no dashboard
	/**
	 * Created in initComponents and registered as a child; its component is placed at the east
	 * edge and it hosts the favorites tool window.
	 */
	private IToolWindowBarController _eastToolWindowBarController;

	
	/**
	 * Shows the dialog used by the interactive openPanel when several open tabs share one node id;
	 * the choice comes back through InteractiveNodeSelectionListener.
	 */
	private SelectNavigationNodeController _selectNodeController;

	// Constants
	private static final String TABS_CARD_NAME = "tabs";
	/**
	 * Card names under which the background component and the tabbed pane are registered in
	 * _emptyTabCardPane; switchCardPaneIfNeeded picks between them by tab count.
	 */
	private static final String BACKGROUND_CARD_NAME = "empty";


	/**
	 * The order matters: initComponents creates every component and controller that
	 * layoutComponents places, and createPanel only wraps _component. Public navigator methods
	 * call initIfNeeded() before touching _tabbedPane or _panels, which are first built here.
	 */
	protected void preparePanel() {
		initComponents();
		layoutComponents();
		createPanel();
    }


	private void initComponents() {
		_component = new ULCBorderLayoutPane();

		// top-level menu bar
		_topLevelMenuBar = new ULCMenuBar();
        _topLevelMenuBar.setName("topLevelMenuBar");
		_topLevelMenuBar.setBackground(getMenuBarColor());
		_topLevelMenuBar.setBorderPainted(false);

		// menu bar for the menus of the top-level nodes
		IMenuBarController menuBarController = ControllerHelper.getMenuBarController();
		// Replaces any earlier menu bar controller as a child. The cast below requires its panel
		// component to be a ULCMenuBar.
		setMenuBarController(menuBarController);
		((ULCMenuBar) _menuBarController.getPanel().getComponent()).setBorderPainted(false);

		// tabbed pane for the panels of the navigation nodes
		_tabbedPane = new ULCCarinaTabbedPane();
        // Tab selection changes go through this listener, which recolors the tabs and notifies the
        // navigation listeners.
        _tabbedPane.addSelectionChangedListener(new TabSelectionChangedListener());

        // Container pane for the _tabbedPane and the _backgroundController
		_emptyTabCardPane = new ULCCardPane();
		// The background controller has to be set before preparePanel runs to appear here;
		// otherwise an empty label fills the background card.
		ULCComponent backgroundComponent = (_backgroundController != null ? _backgroundController.getPanel().getComponent() : new ULCLabel());
		_emptyTabCardPane.addCard(BACKGROUND_CARD_NAME, backgroundComponent);
		_emptyTabCardPane.addCard(TABS_CARD_NAME, _tabbedPane);
		// No tab is open yet, so the background card is shown first.
		_emptyTabCardPane.setSelectedName(BACKGROUND_CARD_NAME);

		// Starts empty; showTab adds one entry per opened tab and removePanel takes it out again.
		_panels = new HashMap<INavigation, IPanel>();

		_eastToolWindowBarController = new ToolWindowBarController();
		addChild(_eastToolWindowBarController);

		// Add tool windows to the tool window bar
		// favorites
		{
			UserAction action = FrameworkUserActions.TOOL_WINDOW_SHOW_FAVORITES;
			PropertyKey title = FrameworkUiPropertyKeys.MENU__FAVORITES;
			IFavoritesController favoritesController = new FavoritesController();

			_eastToolWindowBarController.addToolWindow(action, title, null, favoritesController);
		}


		// node selection with text search
		_selectNodeController = new SelectNavigationNodeController();
		// The dialog keeps the parent window in effect at this point; later setParentWindow calls
		// don't reach it.
		_selectNodeController.setParentWindow(_parentWindow);
		_selectNodeController.setNodeSelectionListener(new InteractiveNodeSelectionListener());
		addChild(_selectNodeController);

		INavigation applicationNavigationRoot = NavigationUtils.getApplicationNavigationRoot();
		// Without a root, or with a root that has no children, the method stops here: the
		// top-level menu stays empty, the tab popup menu is not installed and no second-level
		// menus are shown.
		if (applicationNavigationRoot == null || applicationNavigationRoot.getChildren().isEmpty()) {
			return;
		}
		populateTopLevelMenuBar(applicationNavigationRoot);
		populateTabPopupMenu();

		// Set the first menu as the default
		INavigation initialTopLevelNav = (INavigation) applicationNavigationRoot.getChildren().get(0);
		setTopLevelNavigation(initialTopLevelNav);
	}

    /**
	 * Create the menu items according to the root-node children.
	 */
	private void populateTopLevelMenuBar(INavigation inRootNode) {
		// top-level menus
        ULCMenu topLevelMenu = new ULCMenu();
        topLevelMenu.setName("topLevelMenu");
        topLevelMenu.setBackground(getMenuBarColor());


        for (Object child : inRootNode.getChildren()) {
			INavigation topLevelNode = (INavigation) child;

			// Only create a menu item if the top level nav node has level-3 children.
			if (!NavigationUtils.topLevelHasLevel3Children(topLevelNode)) {
				continue;
			}

			ULCMenuItem menuItem = createTopLevelMenuItem(topLevelNode);
            topLevelMenu.add(menuItem);
		}

        _topLevelMenuBar.add(topLevelMenu);
	}


	/**
	 * For a given top-level nav node, create a menu item with the action to set the second-level menu.
	 */
	private ULCMenuItem createTopLevelMenuItem(INavigation inNavigation) {
		// The listener captures inNavigation, so choosing the item switches the second-level menus
		// to that node.
		ULCMenuItem menuItem = NavigationUtil.createNavigationNodeMenuItem(inNavigation);
		menuItem.addActionListener(new AbstractCarinaActionListener() {
			public void safeActionPerformed(ActionEvent inEvent) {
				setTopLevelNavigation(inNavigation);
			}
		});
		return menuItem;
	}

	/**
	 * Builds one popup menu for the tabbed pane; each item runs a command object created once here
	 * and reused on every click. The commands take no arguments, so which tab they act on is
	 * decided inside them.
	 */
	private void populateTabPopupMenu() {
		ULCPopupMenu menu = new ULCPopupMenu();
		String label;
		//
		// Close tab
		//
		label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__CLOSE_TAB);
		ULCMenuItem closeMenuItem = new ULCMenuItem(label);
		closeMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(115, 2)); // Ctrl+F4
		final ICommand closeCommand = new ClosePanelCommand();
		closeMenuItem.addActionListener(
				new AbstractCarinaActionListener() {
					@Override
					protected void safeActionPerformed(ActionEvent inEvent) {
						closeCommand.execute();
					}
				});
		//
		// Close all tabs but this
		//
		label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__CLOSE_ALL_TABS_BUT_THIS);
		ULCMenuItem closeAllButThisMenuItem = new ULCMenuItem(label);
		final ICommand closeAllButThisCommand = new CloseAllPanelsButThisCommand();
		closeAllButThisMenuItem.addActionListener(
				new AbstractCarinaActionListener() {
					@Override
					protected void safeActionPerformed(ActionEvent inEvent) {
						closeAllButThisCommand.execute();
					}
				});
		//
		// Close all tabs
		//
		label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__CLOSE_ALL_TABS);
		ULCMenuItem closeAllMenuItem = new ULCMenuItem(label);
		closeAllMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(115, 3)); // Ctrl+Shift+F4
		final ICommand closeAllCommand = new CloseAllPanelsCommand();
		closeAllMenuItem.addActionListener(
				new AbstractCarinaActionListener() {
					@Override
					protected void safeActionPerformed(ActionEvent inEvent) {
						closeAllCommand.execute();
					}
				});
		//
		// Next tab
		//
		label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__NEXT_TAB);
		ULCMenuItem nextMenuItem = new ULCMenuItem(label);
		nextMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(39, 8)); // Alt+Right
		final ICommand nextCommand = new NextPanelCommand();
		nextMenuItem.addActionListener(
				new AbstractCarinaActionListener() {
					@Override
					protected void safeActionPerformed(ActionEvent inEvent) {
						nextCommand.execute();
					}
				});
		//
		// Previous tab
		//
		label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__PREVIOUS_TAB);
		ULCMenuItem previousMenuItem = new ULCMenuItem(label);
		previousMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(37, 8)); // Alt+Left
		final ICommand previousCommand = new PreviousPanelCommand();
		previousMenuItem.addActionListener(
				new AbstractCarinaActionListener() {
					@Override
					protected void safeActionPerformed(ActionEvent inEvent) {
						previousCommand.execute();
					}
				});
		//
		//Undock tab
		//
		label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__UNDOCK_TAB);
		ULCMenuItem undockMenuItem = new ULCMenuItem(label);
		undockMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(85, 2)); // Ctrl+U
		final ICommand undockCommand = new UndockPanelCommand();
		undockMenuItem.addActionListener(
				new AbstractCarinaActionListener() {
					@Override
					protected void safeActionPerformed(ActionEvent inEvent) {
						undockCommand.execute();
					}
				});
		//
		// Duplicate tab
		//
		label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__DUPLICATE_TAB);
		ULCMenuItem duplicateMenuItem = new ULCMenuItem(label);
		duplicateMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(68, 2)); // Ctrl+D
		final ICommand duplicateCommand = new DuplicatePanelCommand();
		duplicateMenuItem.addActionListener(
				new AbstractCarinaActionListener() {
					@Override
					protected void safeActionPerformed(ActionEvent inEvent) {
						duplicateCommand.execute();
					}
				});
		//
		// Add to Favorites
		//
		label = ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__ADD_TAB_TO_FAVORITES);
		ULCMenuItem addToFavoritesMenuItem = new ULCMenuItem(label);
		addToFavoritesMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(70, 9)); // Alt+Shift+F
		final ICommand addToFavoritesCommand = new AddPanelToFavoritesCommand();
		addToFavoritesMenuItem.addActionListener(
				new AbstractCarinaActionListener() {
					@Override
					protected void safeActionPerformed(ActionEvent inEvent) {
						addToFavoritesCommand.execute();
					}
				});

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

		// The popup is attached to the whole tabbed pane, not to single tabs.
		_tabbedPane.setComponentPopupMenu(menu);

	}

	/**
	 * Layout the pieces of the menu and tabbed pane.
	 */
	private void layoutComponents() {


		//
		// Layout the ULC components of this panel
		//
		ULCComponent launchPad = createLaunchPadPane();
		// A one-pixel gray line on the bottom edge separates the launch pad from the tab area.
		launchPad.setBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.gray));
		_component.add(launchPad, ULCBorderLayoutPane.NORTH);
		_component.add(_emptyTabCardPane, ULCBorderLayoutPane.CENTER);
		// The tool window bar's component sits at the east edge beside the card pane.
		_component.add(_eastToolWindowBarController.getPanel().getComponent(), ULCBorderLayoutPane.EAST);
	}


	/**
	 * Creates a pane with the top-level menu bar to the west, the second-level menu bar and the dashboard
	 * in the center and a logo pane to the east.
	 */
	private ULCComponent createLaunchPadPane() {
		ULCBorderLayoutPane launchPadPane = new ULCBorderLayoutPane(); // <- just layout no need to register ids

		launchPadPane.setBackground(getMenuBarColor());
		ULCMenuBar topLevelMenuBarPane = this._topLevelMenuBar;
		// Takes the second-level menu bar from ControllerHelper.getMenuBarController(), the same
		// source initComponents used for _menuBarController.
		ULCComponent secondLevelMenuBarPane = ControllerHelper.getMenuBarController().getPanel().getComponent();
		// The dashboard controller must be set before preparePanel for its component to appear;
		// otherwise a filler takes this cell.
		ULCComponent dashBoardPane = (_dashboardController != null ? _dashboardController.getPanel().getComponent() : new ULCFiller());

		ULCBorderLayoutPane logoPane = new ULCBorderLayoutPane(); // <- just layout no need to register ids
		logoPane.setBackground(getMenuBarColor());
		logoPane.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));

		ULCIcon icon = (_logoIconPath != null ? IconFactory.getIcon(_logoIconPath) : null);
		if (icon != null) {
			logoPane.add(new ULCLabel(icon, 4));
		}

		ULCGridBagLayoutPane contentPane = new ULCGridBagLayoutPane(); // <- just layout no need to register ids
		contentPane.setBackground(getMenuBarColor());
		GridBagConstraints constraints = new GridBagConstraints();
		// First cell holds the second-level menu bar and gets all horizontal weight, so it takes
		// the spare width.
		constraints.setGridX(0);
		constraints.setGridY(0);
		constraints.setWeightX(1);
		constraints.setWeightY(0);
		constraints.setFill(2);
		constraints.setAnchor(15);

		contentPane.add(secondLevelMenuBarPane, constraints);
		// Second cell holds the dashboard with no horizontal weight, so it keeps its own width to
		// the right of the menu bar, and it gets vertical weight 1.
		constraints.setGridX(1);
		constraints.setGridY(0);
		constraints.setWeightX(0);
		constraints.setWeightY(1);
		constraints.setFill(1);
		constraints.setAnchor(10);
		contentPane.add(dashBoardPane, constraints);

		launchPadPane.add(topLevelMenuBarPane, ULCBorderLayoutPane.WEST);
		launchPadPane.add(contentPane, ULCBorderLayoutPane.CENTER);
		launchPadPane.add(logoPane, ULCBorderLayoutPane.EAST);

		return launchPadPane;
	}


	private void createPanel() {
		// The panel hands out _component itself, so every getComponent call on it returns the same
		// instance.
		_panel = new AbstractPanel() {
			public ULCComponent getComponent() {
				return TabbedNavigator.this._component;
			}
		};
	}


	/**
	 * Set the second-level navigation, i.e., the properties of the current top-level nav node.
	 */
	private void setTopLevelNavigation(INavigation inNavigation) {
		//
		// Menu bar
		//
		IMenuBarController menuBarController = ControllerHelper.getMenuBarController();
		NavigationId dynamicMenuKey = inNavigation.getId();
		// Second-level menus are built once per top-level id and kept under that id; later
		// selections of the same node reuse them.
		if (!menuBarController.containsMenus(dynamicMenuKey)) {
			List secondLevelMenus = NavigationUtil.createSecondLevelMenus(inNavigation);
			menuBarController.addMenus(dynamicMenuKey, secondLevelMenus, FrameworkMenuNodes.MENU_NODE_FILE.uniqueString());
		}
		List keys = menuBarController.getKeys();
		// Shows the menus stored under the selected id and hides the menus under every other key.
		// For example, with keys A and B and node B chosen, B's menus become visible and A's are
		// hidden. ObjectUtils.equals also handles a null key.
		for (Object key : keys) {
			boolean matches = ObjectUtils.equals(dynamicMenuKey, key);
			List menus = menuBarController.getMenus(key);
			for (int i = 0; i < menus.size(); i++) {
				ULCMenu menu = (ULCMenu) menus.get(i);
				menu.setVisible(matches);
			}
		}
		//
		// Tools menu button
		//
		IconId iconDef = inNavigation.getIcon();
		IconId selectedIconDef = inNavigation.getSelectedIcon();
		ULCIcon menuIcon;
		// Icon choice: the selected icon if set, else the normal icon, else the generic
		// unknown-unit icon.
		if (selectedIconDef != null) {
			menuIcon = (ULCIcon) selectedIconDef.getIcon();
		} else if (iconDef != null) {
			menuIcon = (ULCIcon) iconDef.getIcon();
		} else {
			menuIcon = FrameworkIcons.UNKNOWN_BIZ_UNIT_32x32_NORMAL.getIcon();
		}

		// Menu 0 is the single top-level menu added in populateTopLevelMenuBar; the chosen icon is
		// shown on it.
		ULCMenu menu = this._topLevelMenuBar.getMenu(0);

		menu.setIcon(menuIcon);

		//Enable 1st level navigation buttons and disable the currently selected one
        ULCComponent[] menuItems = menu.getMenuComponents();
        for(int i=0;i< menuItems.length;i++){
            // Each menu component is cast to ULCMenuItem, so the menu must hold only items, as
            // populateTopLevelMenuBar builds it.
            ULCMenuItem menuItem = (ULCMenuItem)menuItems[i];
            // An item matches when its name equals the node id's unique string; only the matching
            // item is disabled, so the current node can't be chosen again while every other item
            // is re-enabled.
            boolean selectedTopLevelElement = StringUtils.equals(menuItem.getName(), inNavigation.getId().uniqueString());
            menuItem.setEnabled(!selectedTopLevelElement);
        }

	}


	/**
	 * Fetched from the look-and-feel manager on each call, not cached.
	 */
	private static Color getMenuBarColor() {
		ILookAndFeelManager lookAndFeelManager = ControllerHelper.getLookAndFeelManager();
		return lookAndFeelManager.getMenuBarColor();
	}


	public IMenuBarController getMenuBarController() {
		return _menuBarController;
	}


	/**
	 * Each assertion compares the results of two separate calls on the new controller, checking
	 * that getPanel and getComponent hand back one instance each time. A previous controller is
	 * removed as a child before the new one is added, so only one stays registered.
	 */
	public void setMenuBarController(IMenuBarController inMenuBarController) {
		Helper.assertSameInstance("menu bar", inMenuBarController.getPanel(), inMenuBarController.getPanel());
		Helper.assertSameInstance("menu bar", inMenuBarController.getPanel().getComponent(), inMenuBarController.getPanel().getComponent());

		if (_menuBarController != null) {
			removeChild(_menuBarController);
		}
		_menuBarController = inMenuBarController;
		addChild(_menuBarController);
	}


	public IPanelController getDashboardController() {
		return _dashboardController;
	}


	/**
	 * Same checks and child swap as setMenuBarController. createLaunchPadPane reads the field only
	 * once, so a later call changes the child controller but not the layout.
	 */
	public void setDashboardController(IPanelController inController) {
		Helper.assertSameInstance("dashboard", inController.getPanel(), inController.getPanel());
		Helper.assertSameInstance("dashboard", inController.getPanel().getComponent(), inController.getPanel().getComponent());

		if (_dashboardController != null) {
			removeChild(_dashboardController);
		}
		_dashboardController = inController;
		addChild(_dashboardController);
	}


	public IPanelController getBackgroundController() {
		return _backgroundController;
	}


	/**
	 * initComponents reads this field once for the background card; setting it afterwards swaps
	 * the child controller but not the card's component.
	 */
	public void setBackgroundController(IPanelController inController) {
		Helper.assertSameInstance("background", inController.getPanel(), inController.getPanel());
		Helper.assertSameInstance("background", inController.getPanel().getComponent(), inController.getPanel().getComponent());

		if (_backgroundController != null) {
			removeChild(_backgroundController);
		}
		_backgroundController = inController;
		addChild(_backgroundController);
	}


	public IToolWindowBarController getToolWindowBarController() {
		return _eastToolWindowBarController;
	}


	public ULCWindow getParentWindow() {
		return _parentWindow;
	}


	/**
	 * A new value reaches panels opened afterwards through lookupPanel, but not the node selection
	 * dialog configured in initComponents.
	 */
	public void setParentWindow(ULCWindow inParent) {
		_parentWindow = inParent;
	}

	public String getLogoIconPath() {
		return _logoIconPath;
	}


	public void setLogoIconPath(String inPath) {
		_logoIconPath = inPath;
	}

	@Nullable
	public INavigation getSelectedNode() {
		// Matches by identity: the tabbed pane's selected component is compared with the component
		// of each node in _panels. Returns null when no tab is selected or the selected component
		// has no entry.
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


	public void setSelectedNode(INavigation inNode) {
		initIfNeeded();
		ULCComponent component = getComponent(inNode);
		_tabbedPane.setSelectedComponent(component);
	}


	public void openPanel(INavigation inNode) {
		initIfNeeded();
		// Nothing happens for null or for the node already selected, compared by identity.
		if (inNode == null || inNode == getSelectedNode()) {
			return;
		}
		// A node with a command is run as an action instead of getting a tab.
		if (inNode.getCommand() != null) {
			NavigatorUtils.executeSafeAction(inNode);
			return;
		}
		// The limit is read per user. With a limit of 10 and 10 tabs open, the alert appears even
		// when inNode already has a tab and would only be selected.
		if (_tabbedPane.getTabCount() >= FrameworkConfig.MAX_OPEN_TABS.getValue(getUlcRequestContext().getUserContext())) {
			alertMaxOpenPanels();
			return;
		}
		// showTab either selects the existing tab or creates one; the card pane is then brought in
		// line with the tab count.
		showTab(inNode);
		switchCardPaneIfNeeded();
	}

	public void openPanel(INavigation inNode, boolean inInteractive) {
		initIfNeeded();
		// Non-interactive calls take the plain path above with its own limit check.
		if (!inInteractive) {
			openPanel(inNode);
			return;
		}
		if (inNode == null || inNode == getSelectedNode()) {
			return;
		}
		if (inNode.getCommand() != null) {
			NavigatorUtils.executeSafeAction(inNode);
			return;
		}
		final UserContext userContext = getUlcRequestContext().getUserContext();
		// This check uses >, so with a limit of 10 it only stops here at 11 or more tabs; the ==
		// check below covers adding a new tab at exactly 10.
		if (_tabbedPane.getTabCount() > FrameworkConfig.MAX_OPEN_TABS.getValue(userContext)) {
			alertMaxOpenPanels();
			return;
		}
		// Open nodes are grouped by id, so a different INavigation object with the same id as
		// inNode counts as a match.
		List<INavigation> nodesWithSameId = new ArrayList<INavigation>();
		INavigation[] openNodes = getOpenNodes();
		for (INavigation openNode : openNodes) {
			if (openNode.getId().equals(inNode.getId())) {
				nodesWithSameId.add(openNode);
			}
		}
		if (nodesWithSameId.isEmpty()) {
			// No open tab has this id, so a new one would be added; at exactly the limit that is
			// refused.
			if (_tabbedPane.getTabCount() == FrameworkConfig.MAX_OPEN_TABS.getValue(userContext)) {
				alertMaxOpenPanels();
				return;
			}
			openPanelNoMaxCheck(inNode);
		} else if (nodesWithSameId.size() == 1) {
			// With one match, that already open node is selected instead of inNode, so no new tab
			// is created and no limit applies.
			INavigation node = nodesWithSameId.get(0);
			openPanelNoMaxCheck(node);
		} else {
			// Several open tabs share the id, so the user picks one. The choice comes back through
			// InteractiveNodeSelectionListener, which opens it without the limit check.
			_selectNodeController.setElements(nodesWithSameId);
			_selectNodeController.setPrototypeNode(inNode);

			_selectNodeController.showDialog();
		}
	}


	/**
	 * Opens the panel belonging to the supplied <code>INavigation</code>, without verifying that the maximum number of open panels has not been reached.
	 * Requires that inNode is not null.
	 *
	 * @param inNode node whose panel is to be opened, must not be null.
	 */
	private void openPanelNoMaxCheck(@NotNull final INavigation inNode) {

		// Same two steps as the end of openPanel, without the limit and command checks.
		showTab(inNode);
		switchCardPaneIfNeeded();
	}


	private void showTab(INavigation inNode) {
		// A HashMap lookup, so an existing tab is reused when the node equals a key, not only when
		// it is the same object.
		if (_panels.containsKey(inNode)) {  // Existing tab panel?
			setSelectedNode(inNode);
		} else {
			IPanel panel = lookupPanel(inNode);
			ULCComponent component = panel.getComponent();
			// The node is put in _panels before addTab, so any selection change raised while the
			// tab is added can already resolve the node through getSelectedNode.
			_panels.put(inNode, panel);

			// The tab title is the node text; the tab icon is the node's icon, or none.
			_tabbedPane.addTab(inNode.getText(), (inNode.getIcon() != null ? (ULCIcon) inNode.getIcon().getIcon() : null), component);
			_tabbedPane.setSelectedComponent(component);

			// Notify listeners
			PublishStateUiEvent event = new PublishStateUiEvent(this, inNode.getController());
			getUlcRequestContext().getUiEventManager().publishEvent(event);
        }
    }


	/**
	 * Gets the node's panel from its controller and registers the controller as a child, and as a
	 * UI event listener if it implements IUiListener; removePanel undoes both. Without a
	 * controller an EmptyPanel is returned. An exception is logged, shown in a message dialog and
	 * turned into an ErrorPanel instead of propagating.
	 */
	private IPanel lookupPanel(INavigation inNode) {
		try {
			IPanelController controller = inNode.getController();
			if (controller != null) {
				// The parent window is passed on before getPanel, so the controller can use it
				// while building its panel.
				if(controller instanceof IParentWindowAware) {
					((IParentWindowAware)controller).setParentWindow(_parentWindow);
				}

				IPanel panel = controller.getPanel();
				ULCComponent component = panel.getComponent();

				// Add implicitly instantiated controllers as children to delegate shutdown events.
				addChild(controller);

				// Add controllers implementing IUiListener to ULC event manager
				if (controller instanceof IUiListener) {
					IUiListener uiListener = (IUiListener) controller;
					getUlcRequestContext().getUiEventManager().addListener(uiListener);

					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Implicitly added controller '" + controller + "' of node " + inNode.getId() + " as IUiListener");
					}
				}

				// Runtime checks.
				Helper.assertSameInstance(inNode, panel, controller.getPanel());
				Helper.assertSameInstance(inNode, component, panel.getComponent());

				return panel;
			} else {
				LOGGER.warn("No controller found for: " + inNode.getId());
				return new EmptyPanel();
			}
		} catch (Exception e) {
			LOGGER.error("Can't load panel.", e);
			BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__NODE_LAUNCH, e, inNode.getText());
			MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
			return new ErrorPanel(error);
		}
	}


	/**
	 * Lists nodes in tab order by mapping each tab component back through getNode; a component
	 * without an entry in _panels gives a null element.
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


	public boolean closePanel(INavigation inNode) {
		initIfNeeded();
		// closePanel disposes the node through reset(); hidePanel takes the same path without that
		// step.
		return removePanel(inNode, true);
	}


	public boolean hidePanel(INavigation inNode) {
		initIfNeeded();
		return removePanel(inNode, false);
	}


	private boolean removePanel(INavigation inNode, boolean inDispose) {
		// Only nodes in _panels are handled; for any other node false is returned and nothing
		// changes.
		if (_panels.containsKey(inNode)) {
			ULCComponent component = getComponent(inNode);
			// The component is fetched before the map entry goes, since getComponent reads it from
			// _panels.
			_panels.remove(inNode);
			_tabbedPane.remove(component);
			// With the last tab gone this shows the background card.
			switchCardPaneIfNeeded();

			IPanelController controller = inNode.getController();
			if (controller != null) {
				// Remove if listener is being registered
				if (controller instanceof IUiListener) {
					IUiListener uiListener = (IUiListener) controller;
					// Mirrors the registration done in lookupPanel.
					getUlcRequestContext().getUiEventManager().removeListener(uiListener);

					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Unregistered implicitly added controller '" + controller + "' of node " + inNode.getId() + " as IUiListener");
					}
				}

				// Implicitly lookup panel shutdown.
				removeChild(controller);
				// reset() runs only for nodes that have a controller.
				if (inDispose) {
					inNode.reset();
				}
			}
			return true;
		}
		return false;
	}


	public void closeAllPanels() {
		initIfNeeded();
		// Takes a snapshot first, so closing tabs doesn't change the array being iterated.
		INavigation[] openNodes = getOpenNodes();
		for (INavigation openNode : openNodes) {
			closePanel(openNode);
		}
	}


	public IPanel getPanel(INavigation inNode) {
		initIfNeeded();
		IPanel panel = _panels.get(inNode);
		return panel;
	}


	public void setTitle(INavigation inNode, PropertyKey inTitle) {
		initIfNeeded();
		// The tab index is found by searching the tabbed pane's components for the panel's
		// component.
		ULCComponent[] components = _tabbedPane.getComponents();
		List componentsList = Arrays.asList(components);
		IPanel panel = getPanel(inNode);
		// A node without a tab is ignored.
		if (panel != null) {
			int index = componentsList.indexOf(panel.getComponent());
			String translation = ViewHelper.getTranslation(inTitle);
			_tabbedPane.setTitleAt(index, translation);
		}
	}

	@Nullable
	private ULCComponent getComponent(INavigation inNode) {
		IPanel panel = _panels.get(inNode);
		ULCComponent component = (panel != null ? panel.getComponent() : null);
		return component;
	}

	// Linear search over the tab nodes.
	@Nullable
	private INavigation getNode(ULCComponent inComponent) {
		// Searches the keys of _panels, comparing components by identity.
		INavigation[] nodes = getTabNodes();
		for (INavigation node : nodes) {
			ULCComponent component = getComponent(node);
			if (component == inComponent) {
				return node;
			}
		}
		return null;
	}

	private INavigation[] getTabNodes() {
		// A fresh array of the keys; its order follows the HashMap, not the tabs.
		Set<INavigation> nodes = _panels.keySet();
		return nodes.toArray(new INavigation[nodes.size()]);
	}


	//
	// ---------------------------------------------------------------------------------------- Helper Methods
	//

	//
	// Optionally show the tabbed-pane (that shows the tabs with the navigation panels) or the background component.
	//
	private void switchCardPaneIfNeeded() {
		// Zero tabs shows the background card; one or more shows the tabbed pane.
		String selectedCardName = (_tabbedPane.getTabCount() == 0 ? BACKGROUND_CARD_NAME : TABS_CARD_NAME);
		_emptyTabCardPane.setSelectedName(selectedCardName);
	}


	//
	// Shows an alert that the maximum number of open tabs is reached.
	//
	private void alertMaxOpenPanels() {
		// The message includes the configured limit for the current user.
		ULCCarinaAlert alert = new ULCCarinaAlert(ViewHelper.getTranslation(FrameworkUiPropertyKeys.DIALOG__MAX_OPEN_TABS_EXCEEDED),
				ViewHelper.getTranslation(FrameworkUiPropertyKeys.FAILURE__MAX_OPEN_TABS_EXCEEDED, new Object[]{FrameworkConfig.MAX_OPEN_TABS.getValue(getUlcRequestContext().getUserContext())}),
				ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__OK));
		alert.show();
	}

	//
	// ---------------------------------------------------------------------------------------- Inner Classes
	//

	//
	// Tab Selection Listener
	//
	private class TabSelectionChangedListener implements ISelectionChangedListener {

		// Last selected node, may be null.
		private INavigation _lastSelectedNode;

		/**
		 * Acts only when the resolved node differs by identity from the last one, so repeated
		 * events for one selection don't recolor or notify again.
		 */
		public void selectionChanged(SelectionChangedEvent inEvent) {
			INavigation selectedNode = getSelectedNode();
			if (_lastSelectedNode != selectedNode) {
				updateTabForegroundColor(_lastSelectedNode, selectedNode);

				notifyNavigationListeners(selectedNode);

				// Updated only after notifying, because notifyNavigationListeners reads
				// _lastSelectedNode as the node being deactivated.
				_lastSelectedNode = selectedNode;
			}
		}


		/**
		 * The old selection may already be closed; then getPanel gives null and its recoloring is
		 * skipped.
		 */
		private void updateTabForegroundColor(INavigation inOldSelection, INavigation inNewSelection) {
			ULCComponent[] components = _tabbedPane.getComponents();
			List componentsList = Arrays.asList(components);

			if (inOldSelection != null) {
				IPanel panel = getPanel(inOldSelection);
				if (panel != null) {
					int i = componentsList.indexOf(panel.getComponent());
					// A tab that loses the selection goes back to black, and the newly selected
					// one is drawn in dark blue.
					_tabbedPane.setForegroundAt(i, Color.black);
				}
			}

			if (inNewSelection != null) {
				IPanel panel = getPanel(inNewSelection);
				if (panel != null) {
					int i = componentsList.indexOf(panel.getComponent());
					_tabbedPane.setForegroundAt(i, ColorHelper.convertColorFromName("darkblue"));
				}
			}
		}


		/**
		 * Every listener is told of deactivation before any is told of activation. Deactivation
		 * receives the previously selected node and activation the newly selected node; either
		 * may be null.
		 */
		private void notifyNavigationListeners(INavigation inNode) {
			// The listener set is fetched from ControllerHelper on every selection change.
			INavigationListenerManager manager = ControllerHelper.getNavigationListenerManager();
			INavigationSelectionListener[] listeners = manager.getNavigationListeners();

			for (INavigationSelectionListener listener : listeners) {
				listener.navigationNodeDeactivated(_lastSelectedNode);
			}
			for (INavigationSelectionListener listener : listeners) {
				listener.navigationNodeActivated(inNode);
			}
		}
	}


	//
	// Listener for interactive node selection.
	//
	private class InteractiveNodeSelectionListener implements SelectNavigationNodeController.INodeSelectionListener {

		/**
		 * A node picked from the dialog is already open, so it is selected directly without the
		 * limit check and never leads back to the dialog.
		 */
		public void nodeSelected(INavigation inNode) {
			// A null choice does nothing.
			if (inNode != null) {
				openPanelNoMaxCheck(inNode);
			}
		}
	}


	//
	// Logger
	//
	private static final Logger LOGGER = Logger.getLogger(TabbedNavigator.class);
}
