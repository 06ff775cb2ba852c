package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.controller.navigation.IHomeViewController;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigator;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaFrame;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCMenuBar;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.ULCIcon;

import org.apache.commons.lang.StringUtils;

/**
 * This is the standard (default) home view of the application: a main frame
 * holding the navigator, the status bar and the menu bar.
 */

public final class StandardHomeViewController extends AbstractLazyPanelController implements IHomeViewController {

    private ULCCarinaFrame _frame;

    private ULCBorderLayoutPane _homeViewPane;
    private INavigator _navigator;
    private IMenuBarController _menuBarController;
    private IStatusBarController _statusBarController;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void preparePanel() {

        // The order matters: initComponents fills the navigator, menu bar and status bar fields
        // that layoutComponents reads. attachControllers needs the frame that initComponents
        // creates.
        initComponents();

        layoutComponents();

        attachControllers();
    }

    /**
     * Initialize components.
     */
    private void initComponents() {

        _homeViewPane = new ULCBorderLayoutPane();

        String frameTitle = createMainFrameTitle();
        IconId frameIcon = createMainFrameIcon();
        _frame = ViewHelper.createFrame("homeView", _homeViewPane, frameTitle, frameIcon != null ? (ULCIcon) frameIcon.getIcon() : null);

        // The frame stays hidden until showUi has sized it and told the session lifecycle
        // listener.
        _frame.setVisible(false);

        // Register the main frame with the helper, so that the helper has a reference to it.
        ControllerHelper.setMainFrame(_frame);

        // The main frame is registered before the controllers are looked up. StatusBarController's
        // constructor reads ControllerHelper.getMainFrame() as its history dialog parent, so one
        // built during these lookups gets this frame.
        INavigator navigator = ControllerHelper.getNavigator();
        setNavigator(navigator);

        IMenuBarController menuBarController = ControllerHelper.getMenuBarController();
        setMenuBarController(menuBarController);

        IStatusBarController statusBarController = ControllerHelper.getStatusBarController();
        setStatusBarController(statusBarController);

        // Welcome status bar message.
        String welcomeMessage = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__WELCOME);
        statusBarController.setMessage(welcomeMessage);

        // The panel of this controller is the main frame itself.
        _panel = new AbstractPanel() {
            @Override
            public ULCComponent getComponent() {
                // The frame itself is this controller's component, so getPanel().getComponent()
                // yields the top-level window.
                return _frame;
            }
        };

    }

    /**
     * Layout components.
     */
    private void layoutComponents() {

        _frame.setContentPane(_homeViewPane);

        // The navigator fills the CENTER region and gets all space not taken by the status bar in
        // SOUTH.
        ULCComponent contentPane = _navigator.getPanel().getComponent();
        ULCComponent statusBarPane = _statusBarController.getPanel().getComponent();

        _homeViewPane.add(contentPane, ULCBorderLayoutPane.CENTER);
        _homeViewPane.add(statusBarPane, ULCBorderLayoutPane.SOUTH);

        // The menu bar controller's component must be a ULCMenuBar; any other component type fails
        // here with a ClassCastException.
        ULCMenuBar menuBar = ((ULCMenuBar) _menuBarController.getPanel().getComponent());
        _frame.setMenuBar(menuBar);
    }

    /**
     * Add any required listeners/controllers to UI components.
     */
    protected void attachControllers() {

        // Both closing and closed run exit, and each event that arrives builds and executes a new
        // ExitCommand.
        _frame.addWindowListener(new AbstractCarinaWindowListener() {

            @Override
            protected void safeWindowClosing(WindowEvent inEvent) {
                exit();
            }

            @Override
            protected void safeWindowClosed(WindowEvent inEvent) {
                exit();
            }

            private void exit() {
                ExitCommand exitCommand = new ExitCommand();
                exitCommand.execute();
            }
        });
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void showUi(double inHorizontal, double inVertical) {
        // This builds the frame first when showUi is the first call made on this controller.
        initIfNeeded();

        // Get the screen and frame sizes.
        int screenWidth = ClientContext.getScreenWidth();
        int screenHeight = ClientContext.getScreenHeight();

        // The arguments are fractions of the screen, and the casts truncate. On a 1920x1080
        // screen, 0.8 and 0.9 give 1536x972.
        int frameWidth = (int) (screenWidth * inHorizontal);
        int frameHeight = (int) (screenHeight * inVertical);

        // Set main frame size.
        _frame.setSize(frameWidth, frameHeight);

        // Show the UI.
        ControllerHelper.getSessionLifecycleListener().homeViewWillShow();
        // The lifecycle listener is notified before the frame becomes visible.
        _frame.setVisible(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setScreenSaverTimeoutInSeconds(long inTimeoutInSeconds) {
        // Nothing to do in this view.
    }

    /**
     * @return the main frame icon, taken from the navigation root.
     */
    protected IconId createMainFrameIcon() {
        // The root icon may be null; initComponents then creates the frame with no icon.
        INavigationTreeProvider navigationTreeProvider = getUlcRequestContext().getNavigationTreeProvider();
        INavigation navigationRoot = navigationTreeProvider.getRoot();
        return navigationRoot.getIcon();
    }

    /**
     * @return the main frame title, taken from the navigation root and the application version.
     */

    protected String createMainFrameTitle() {
        INavigationTreeProvider navigationTreeProvider = getUlcRequestContext().getNavigationTreeProvider();
        INavigation navigationRoot = navigationTreeProvider.getRoot();
        // If no "applicationVersionInfo" bean is returned, the title is the root text alone.
        IVersionInfo versionInfo  = (IVersionInfo) getUlcRequestContext().getBean("applicationVersionInfo");


        // Title text comes from navigation root's text.
        String title = navigationRoot.getText();

        if(versionInfo == null){
            return title;
        }
        String shortText = versionInfo.getShortText();
        // A blank short text leaves the title unchanged. Root text "Home" with short text "X"
        // gives "Home - X".
        if (StringUtils.isNotBlank(shortText)) {
            title += " - " + shortText;
        }

        return title;
    }

    /**
     * Set the icon of the main frame.
     *
     * @param inIconId the icon, may be null.
     */
    public void setMainFrameIcon(IconId inIconId) {
        // Initialization must run first so the frame exists. A null id sets a null icon image.
        initIfNeeded();
        _frame.setIconImage(inIconId != null ? (ULCIcon) inIconId.getIcon() : null);
    }

    /**
     * Set the title of the main frame.
     *
     * @param inTitle the title.
     */
    public void setMainFrameTitle(String inTitle) {
        initIfNeeded();
        _frame.setTitle(inTitle);
    }
    
    /**
     * Store a reference to the specified navigator, for later reference.
     * This method also ensures the navigator is never replaced.
     */
    private void setNavigator(INavigator inNavigator) {

        // Assert content panel never changes.
        assertSameInstance("navigator", inNavigator.getPanel(), inNavigator.getPanel());
        // Each getter is called twice and the results are compared by identity. layoutComponents
        // fetches each component once, so a controller that builds a new panel or component per
        // call would leave a stale one in the frame.
        assertSameInstance("navigator", inNavigator.getPanel().getComponent(), inNavigator.getPanel().getComponent());

        // Remove previous (should not happen).
        if (_navigator != null) {
            // This drops the previous navigator from the children, so only one is registered at a
            // time.
            removeChild(_navigator);
        }

        _navigator = inNavigator;
        // This registers the navigator as a child of this controller.
        addChild(_navigator);

    }

    /**
     * Store a reference to the specified menu bar controller, for later
     * reference. This method also ensures the menu bar controller is never
     * replaced.
     *
     * @param inMenuBarController the menu bar controller to store. 
     */
    private void setMenuBarController(IMenuBarController inMenuBarController) {

        // Assert menu bar panel never changes.
        assertSameInstance("menu bar", inMenuBarController.getPanel(), inMenuBarController.getPanel());
        assertSameInstance("menu bar", inMenuBarController.getPanel().getComponent(), inMenuBarController.getPanel().getComponent());

        // Remove previous (should not happen).
        if (_menuBarController != null) {
            removeChild(_menuBarController);
        } 

        _menuBarController = inMenuBarController;
        addChild(_menuBarController);
    }

    /**
     * Store a reference to the specified status bar controller, for later
     * reference. This method also ensures the status bar controller is never
     * replaced.
     *
     * @param inStatusBarController the status bar controller to store.
     */
    private void setStatusBarController(IStatusBarController inStatusBarController) {

        // Assert status bar panel never changes.
        assertSameInstance("status bar", inStatusBarController.getPanel(), inStatusBarController.getPanel());
        assertSameInstance("status bar", inStatusBarController.getPanel().getComponent(),
                inStatusBarController.getPanel().getComponent());

        // Remove previous (should not happen).
        if (_statusBarController != null) {
            removeChild(_statusBarController);
        }

        _statusBarController = inStatusBarController;
        addChild(_statusBarController);
    }

    /**
     * Check that panel controllers keep their references for panel and panel
     * components.
     *
     * @param inControllerName name to use if an exception is thrown.
     * @param inPanelA        panel A to check.
     * @param inPanelB        panel B to check.
     * @throws IllegalStateException if the specified panels are not the same instance.
     */
    private void assertSameInstance(String inControllerName, IPanel inPanelA, IPanel inPanelB) {
        // The comparison is by reference, so panels that are equal but distinct still fail.
        if (inPanelA != inPanelB) {
            throw new IllegalStateException("The '" + inControllerName
                    + "' panel controller does not always return the same panel instance.");
        }
    }

    /**
     * Check that panel controllers keep their references for panel components.
     *
     * @param inControllerName name to use if an exception is thrown.
     * @param inComponentA     component A to check.
     * @param inComponentB     component B to check.
     * @throws IllegalStateException if the specified components are not the same instance.
     */
    private void assertSameInstance(String inControllerName, ULCComponent inComponentA, ULCComponent inComponentB) {
        // The comparison is by reference, as with the panel overload.
        if (inComponentA != inComponentB) {
            throw new IllegalStateException("The '" + inControllerName
                    + "' panel controller does not always return the same component instance.");
        }
    }
}
