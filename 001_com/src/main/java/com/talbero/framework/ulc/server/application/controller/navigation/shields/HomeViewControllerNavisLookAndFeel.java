/*
 * Builds the main application window and keeps its menus in step with the selected top-level
 * navigation node. preparePanel creates a hidden frame and registers it with ControllerHelper. It
 * fetches the shared menu bar, navigator and status bar controllers and adds them as children,
 * puts the navigator in the center and the status bar at the bottom, and runs the exit command
 * when the window closes. A mode menu lists the top-level nodes that have level-3 children.
 * Picking one builds that node's second-level menus once and then shows only those and the root's
 * menus. The public setters and showUi call initIfNeeded before touching the frame; showUi sizes
 * the frame as a fraction of the screen and starts the optional screen saver.
 */
package com.talbero.framework.ulc.server.application.controller.navigation.shields;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.ExitCommand;
import com.talbero.framework.ulc.server.application.controller.IMenuBarController;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.IStatusBarController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.controller.navigation.IHomeViewController;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigator;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.menu.FrameworkMenuNodes;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationUtil;
import com.talbero.framework.ulc.server.application.util.Helper;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.extension.ULCBackgroundPane;
import com.talbero.framework.ulc.server.extension.ULCCarinaFrame;
import com.talbero.framework.ulc.server.extension.ULCCarinaScreenSaver;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuBar;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.ULCIcon;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Displays the main application home screen.
 *
 */
public final class HomeViewControllerNavisLookAndFeel
        extends AbstractLazyPanelController
        implements IHomeViewController {

    /**
     * Image for the screen saver. It is read only when createScreenSaver first runs, so
     * setBackgroundImagePath changes nothing for a saver that already exists.
     */
    private IconId _backgroundImage = FrameworkIcons.SPARCS_N4_MAIN_1171x642_NORMAL;

    private ULCCarinaFrame _frame;
    private ULCBorderLayoutPane _homeViewPane;

    private IMenuBarController _menuBarController;
    private INavigator _navigator;
    private IStatusBarController _statusBarController;
    private ULCCarinaScreenSaver _screenSaver;

    /**
     * The order matters: layoutComponents and attachControllers use _frame, _navigator and
     * _statusBarController, which initComponents sets. createPanel exposes the frame only after it
     * is fully wired.
     */
    protected void preparePanel() {
        initComponents();
        layoutComponents();
        attachControllers();
        createPanel();
    }

    private void initComponents() {

        _homeViewPane = new ULCBorderLayoutPane();

        String frameTitle = createMainFrameTitle();
        IconId frameIcon = createMainFrameIcon();

        _frame = ViewHelper.createFrame("homeView", _homeViewPane, frameTitle,
                (frameIcon != null) ? (ULCIcon) frameIcon.getIcon() : null);
        // The frame stays hidden until showUi has sized it and activated any screen saver.
        _frame.setVisible(false);

        // The frame is registered before the first setTopLevelNavigation call, because that method
        // reads the menu bar back through ControllerHelper.getMainFrame().
        ControllerHelper.setMainFrame(_frame);
        final IMenuBarController menuBarController = ControllerHelper.getMenuBarController();
        setMenuBarController(menuBarController);

        final INavigator navigator = ControllerHelper.getNavigator();
        setNavigator(navigator);

        final IStatusBarController statusBarController = ControllerHelper.getStatusBarController();
        setStatusBarController(statusBarController);

        // The menu bar controller's component must be a ULCMenuBar. setMenuBarController has
        // already checked that the controller returns the same panel and component instance on
        // each call.
        final ULCMenuBar menuBar = (ULCMenuBar) menuBarController.getPanel().getComponent();
        _frame.setMenuBar(menuBar);

        String welcomeMessage = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__WELCOME);
        statusBarController.setMessage(welcomeMessage);

        INavigation applicationNavigationRoot = NavigationUtils.getApplicationNavigationRoot();
        // With no root or no top-level nodes, the frame keeps its menu bar but gets no mode menu
        // and no initial selection.
        if (applicationNavigationRoot == null || applicationNavigationRoot.getChildren().isEmpty()) {
            return;
        }

        ULCMenu topLevelMenu = createTopLevelMenu(applicationNavigationRoot);
        // The mode menu is registered under the root's id, which setTopLevelNavigation always
        // keeps visible.
        menuBarController.addMenus(applicationNavigationRoot.getId(),
                Arrays.asList(topLevelMenu), "LEADING");

        // The first child is selected at start even when it has no level-3 children, and so no
        // entry in the mode menu.
        INavigation initialTopLevelNav = (INavigation) applicationNavigationRoot.getChildren().get(0);
        setTopLevelNavigation(initialTopLevelNav);
    }

    private void createPanel() {
        // The panel's component is the frame itself, so this controller's view is the whole
        // window.
        _panel = new AbstractPanel() {
            public ULCComponent getComponent() {
                return _frame;
            }
        };
    }

    /**
     * Nodes without level-3 children are skipped, so the menu can end up with no items.
     */
    private static ULCMenu createTopLevelMenu(INavigation inRootNode) {

        ULCMenu topLevelMenu = new ULCMenu();
        topLevelMenu.setName("topLevelMenu");
        topLevelMenu.setText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__MODE));
        topLevelMenu.setMnemonic('m');

        for (INavigation topLevelNode : (List<INavigation>) inRootNode.getChildren()) {
            if (!NavigationUtils.topLevelHasLevel3Children(topLevelNode)) {
                continue;
            }
            ULCMenuItem menuItem = createTopLevelMenuItem(topLevelNode);
            topLevelMenu.add(menuItem);
        }

        return topLevelMenu;
    }

    private static ULCMenuItem createTopLevelMenuItem(final INavigation inNavigation) {
        // Each item gets the small normal icon and the small selected icon. Its listener captures
        // the node and calls the static setTopLevelNavigation.
        ULCMenuItem menuItem = NavigationUtil.createNavigationNodeMenuItem(inNavigation);
        menuItem.setIcon((ULCIcon) getMenuIconId(inNavigation, false).getIcon());
        menuItem.setSelectedIcon((ULCIcon) getMenuIconId(inNavigation, true).getIcon());
        menuItem.addActionListener(new AbstractCarinaActionListener() {
            public void safeActionPerformed(ActionEvent inEvent) {
                setTopLevelNavigation(inNavigation);
            }
        });
        return menuItem;
    }

    /**
     * A node's menus are built on its first selection and kept in the menu bar controller under
     * the node's id. Then every registered group is shown or hidden. Example with root R and nodes
     * A and B: selecting B after A adds B's menus, hides A's, and shows R's and B's.
     */
    private static void setTopLevelNavigation(INavigation inNavigation) {

        IMenuBarController menuBarController = ControllerHelper.getMenuBarController();

        //If new menus for the selected navigation have not yet been registered, do so now.
        NavigationId dynamicMenuKey = inNavigation.getId();
        // This assumes the navigation root exists, which initComponents checked before the first
        // call.
        NavigationId topLevelMenuKey = NavigationUtils.getApplicationNavigationRoot().getId();
        if (!menuBarController.containsMenus(dynamicMenuKey)) {

            List secondLevelMenus = NavigationUtil.createSecondLevelMenus(inNavigation);
            // The second-level menus are placed relative to the File menu node, passed as its
            // unique string.
            menuBarController.addMenus(dynamicMenuKey, secondLevelMenus,
                    FrameworkMenuNodes.MENU_NODE_FILE.uniqueString());
        }

        List keys = menuBarController.getKeys();
        for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {

            Object key = iterator.next();

            //If the current menu is the one for our selected navigation node,
            //or the top-level node, make all items visible.
            //Otherwise make them hidden.
            boolean matches = ObjectUtils.equals(dynamicMenuKey, key)
                    || ObjectUtils.equals(topLevelMenuKey, key);

            List menus = menuBarController.getMenus(key);
            for (int i = 0; i < menus.size(); i++) {
                ULCMenu menu = (ULCMenu) menus.get(i);
                menu.setVisible(matches);
            }
        }

        //Update the top-level menu
        ULCMenuBar menuBar = ControllerHelper.getMainFrame().getMenuBar();
        // The menu at index 0 is treated as the mode menu, and each of its components is cast to
        // ULCMenuItem. Its text becomes a single space, so the selected node's icon stands in for
        // the label.
        ULCMenu topLevelMenu = menuBar.getMenu(0);
        topLevelMenu.setIcon((ULCIcon) getMenuIconId(inNavigation, true).getIcon());
        topLevelMenu.setText(" ");
        ULCComponent[] menuItems = topLevelMenu.getMenuComponents();
        for (int i = 0; i < menuItems.length; i++) {
            ULCMenuItem menuItem = (ULCMenuItem) menuItems[i];
            // Items are matched by name against the node id's unique string. The current node's
            // item is disabled and all others are enabled.
            boolean selectedTopLevelElement = StringUtils.equals(menuItem.getName(), inNavigation.getId().uniqueString());
            menuItem.setEnabled(!selectedTopLevelElement);
        }

    }

    /**
     * Both components come from controllers whose setters checked that they always return the same
     * instance, so the pane holds the live views.
     */
    private void layoutComponents() {
        _frame.setContentPane(_homeViewPane);
        ULCComponent contentPane = _navigator.getPanel().getComponent();
        ULCComponent statusBarPane = _statusBarController.getPanel().getComponent();

        _homeViewPane.add(contentPane, ULCBorderLayoutPane.CENTER);
        _homeViewPane.add(statusBarPane, ULCBorderLayoutPane.SOUTH);
    }

    /**
     * The result is the navigation root's icon and may be null, in which case the frame gets no
     * icon.
     */
    protected IconId createMainFrameIcon() {
        INavigationTreeProvider navigationTreeProvider = getUlcRequestContext().getNavigationTreeProvider();
        INavigation navigationRoot = navigationTreeProvider.getRoot();
        return navigationRoot.getIcon();
    }

    /**
     * The title is the root's text alone, or "<root text> - <short text>" when an
     * "applicationVersionInfo" bean is available.
     */
    protected String createMainFrameTitle() {
        INavigationTreeProvider navigationTreeProvider = getUlcRequestContext().getNavigationTreeProvider();
        INavigation navigationRoot = navigationTreeProvider.getRoot();
        IVersionInfo versionInfo = (IVersionInfo) getUlcRequestContext().getBean("applicationVersionInfo");

        String defaultTitle = navigationRoot.getText();
        if (versionInfo == null) {
            return defaultTitle;
        }

        final String shortText = versionInfo.getShortText();
        final String title = defaultTitle + " - " + shortText;
        return title;
    }

    /**
     * A null id clears the frame icon.
     */
    public void setMainFrameIcon(final IconId inIconId) {
        initIfNeeded();
        _frame.setIconImage((inIconId != null) ? (ULCIcon) inIconId.getIcon() : null);
    }

    public void setMainFrameTitle(final String inTitle) {
        initIfNeeded();
        _frame.setTitle(inTitle);
    }

    protected void attachControllers() {
        // Closing and closed events both run exit, which stops any screen saver before executing
        // an ExitCommand.
        _frame.addWindowListener(new AbstractCarinaWindowListener() {
            protected void safeWindowClosing(WindowEvent inEvent) {
                exit();
            }

            protected void safeWindowClosed(WindowEvent inEvent) {
                exit();
            }

            private void exit() {
                if (_screenSaver != null) {
                    _screenSaver.deactivate();
                }

                ExitCommand exitCommand = new ExitCommand();
                exitCommand.execute();
            }
        });
    }

    /**
     * The arguments are fractions of the screen, and the cast truncates. Example: 0.8 and 0.75 on
     * a 1920x1080 screen give 1536x810. The lifecycle listener is told before the frame becomes
     * visible, and the screen saver starts only if a timeout was set earlier.
     */
    public void showUi(final double inHorizontal, final double inVertical) {
        initIfNeeded();

        final int screenWidth = ClientContext.getScreenWidth();
        final int screenHeight = ClientContext.getScreenHeight();
        final int frameWidth = (int) (screenWidth * inHorizontal);
        final int frameHeight = (int) (screenHeight * inVertical);
        _frame.setSize(frameWidth, frameHeight);

        ControllerHelper.getSessionLifecycleListener().homeViewWillShow();
        if (_screenSaver != null) {
            _screenSaver.activate();
        }
        _frame.setVisible(true);
    }

    /**
     * The first call creates the saver on the frame using the current background image; later
     * calls only change its timeout. Both paths clamp the value first.
     */
    public void setScreenSaverTimeoutInSeconds(final long inTimeoutInSeconds) {
        initIfNeeded();

        if (_screenSaver == null) {
            _screenSaver = createScreenSaver(_frame, ensureTimeoutValueRange(inTimeoutInSeconds));
        } else {
            _screenSaver.setTimeoutInSeconds(ensureTimeoutValueRange(inTimeoutInSeconds));
        }
    }

    public void setMenuBarController(IMenuBarController inMenuBarController) {

        // getPanel is called twice and the results compared by identity, to reject controllers
        // that build a new panel or component on each call. The frame keeps whichever one it
        // receives first.
        Helper.assertSameInstance("menu bar", inMenuBarController.getPanel(), inMenuBarController.getPanel());
        Helper.assertSameInstance("menu bar", inMenuBarController.getPanel().getComponent(), inMenuBarController.getPanel().getComponent());

        // A replaced controller is removed as a child before the new one is added.
        if (_menuBarController != null) {
            removeChild(_menuBarController);
        }
        _menuBarController = inMenuBarController;
        addChild(_menuBarController);
    }

    private void setNavigator(INavigator inNavigator) {

        assertSameInstance("navigator", inNavigator.getPanel(), inNavigator.getPanel());
        assertSameInstance("navigator", inNavigator.getPanel().getComponent(), inNavigator.getPanel().getComponent());

        if (_navigator != null) {
            removeChild(_navigator);
        }
        _navigator = inNavigator;
        addChild(_navigator);

        // The navigator gets the frame as its parent window if it supports that. initComponents
        // creates _frame before calling this method.
        if (_navigator instanceof IParentWindowAware) {
            ((IParentWindowAware) _navigator).setParentWindow(_frame);
        }
    }

    private void setStatusBarController(IStatusBarController inStatusBarController) {

        assertSameInstance("status bar", inStatusBarController.getPanel(), inStatusBarController.getPanel());
        assertSameInstance("status bar", inStatusBarController.getPanel().getComponent(), inStatusBarController.getPanel().getComponent());

        if (_statusBarController != null) {
            removeChild(_statusBarController);
        }
        _statusBarController = inStatusBarController;
        addChild(_statusBarController);

        if (_statusBarController instanceof IParentWindowAware) {
            ((IParentWindowAware) _statusBarController).setParentWindow(_frame);
        }
    }

    /**
     * The two overloads do the same identity check and differ only in whether the error message
     * names the panel or the component.
     */
    private static void assertSameInstance(String inControllerName, IPanel inPanelA, IPanel inPanelB) {
        if (inPanelA != inPanelB) {
            throw new IllegalStateException("The '" + inControllerName
                    + "' panel controller does not always return the same panel instance.");
        }
    }

    private static void assertSameInstance(String inControllerName, ULCComponent inComponentA, ULCComponent inComponentB) {
        if (inComponentA != inComponentB) {
            throw new IllegalStateException("The '" + inControllerName
                    + "' panel controller does not always return the same component instance.");
        }
    }

    /**
     * The saver shows a background pane with _backgroundImage at offset 0,0, tagged with the
     * client property "type" = "main".
     */
    private ULCCarinaScreenSaver createScreenSaver(ULCWindow inWindow, int inTimeoutInSeconds) {

        //Create the background pane
        ULCBackgroundPane screenSaverComponent = new ULCBackgroundPane();
        ULCIcon icon = (ULCIcon) _backgroundImage.getIcon();
        screenSaverComponent.addBackgroundImage(icon, 0, 0);
        screenSaverComponent.putClientProperty("type", "main");

        ULCCarinaScreenSaver screenSaver = new ULCCarinaScreenSaver(inWindow, screenSaverComponent, inTimeoutInSeconds);
        return screenSaver;
    }

    /**
     * The cap of Integer.MAX_VALUE / 1000 keeps the result times 1000 within an int. For example,
     * 3000000 becomes 2147483, while 600 stays 600.
     */
    private static int ensureTimeoutValueRange(long inTimeoutInSeconds) {
        // max value = 2147483 (2147483647 / 1000)
        return (int) Math.min((Integer.MAX_VALUE / 1000), inTimeoutInSeconds);
    }

    @Nullable
    private static IconId getMenuIconId(final INavigation inNavigation, final boolean inSelected) {

        // The selected icon is used when asked for and present, otherwise the normal icon,
        // otherwise the unknown business unit 32x32 fallback. The result is then swapped for a
        // 16x16 variant where one exists.
        final IconId iconDef = inNavigation.getIcon();
        final IconId selectedIconDef = inNavigation.getSelectedIcon();

        final IconId menuIconId;
        if (inSelected && (selectedIconDef != null)) {
            menuIconId = selectedIconDef;
        } else {
            if (iconDef != null) {
                menuIconId = iconDef;
            } else {
                menuIconId = FrameworkIcons.UNKNOWN_BIZ_UNIT_32x32_NORMAL;
            }
        }

        return lookupSmallIconId(menuIconId);
    }

    @Nullable
    private static IconId lookupSmallIconId(IconId inMenuIconId) {

        final String iconIdName = inMenuIconId.getName();
        // The suffix check ignores case, and the lowercased name is used for both the lookup and
        // the new id. For example, "Yard_32x32.png" maps to "yard_16x16.png". Class.getResource
        // resolves a name without a leading slash relative to this class's package. If the
        // resource is missing, the original id is returned.
        if (iconIdName.toLowerCase().endsWith("32x32.png")) {
            final String smallIconIdName = iconIdName.toLowerCase().replace("32x32", "16x16");
            if (HomeViewControllerNavisLookAndFeel.class.getResource(smallIconIdName) != null) {
                return IconId.getInstance(smallIconIdName);
            }
        }

        return inMenuIconId;
    }

    /**
     * This affects only screen savers created after the call.
     */
    public void setBackgroundImagePath(java.lang.String inBackgroundImagePath) {
        this._backgroundImage = IconId.getInstance(inBackgroundImagePath);
    }
}
