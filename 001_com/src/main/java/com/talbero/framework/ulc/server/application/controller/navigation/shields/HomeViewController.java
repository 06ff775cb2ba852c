/*
 * Builds and shows the application's main window: a hidden frame whose content pane puts the
 * navigator's component in the center and the status bar's component along the bottom.
 * preparePanel creates the frame and gathers the navigator and status bar controllers first, lays
 * them out next, and finally attaches a window listener that runs an exit command when the window
 * closes. The title and icon come from the navigation tree's root, with an optional version suffix
 * in the title. The public methods call initIfNeeded first, so the frame is built lazily on first
 * use. showUi sizes the frame as fractions of the client screen and makes it visible.
 */
package com.talbero.framework.ulc.server.application.controller.navigation.shields;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.ExitCommand;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.IStatusBarController;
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
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.ULCIcon;

public final class HomeViewController extends AbstractLazyPanelController implements
        IHomeViewController {

    private ULCCarinaFrame _frame;
    private ULCBorderLayoutPane _homeViewPane;
    private INavigator _navigator;
    private IStatusBarController _statusBarController;


    @Override
    protected void preparePanel() {
        initComponents();
        // layoutComponents reads _navigator and _statusBarController, which initComponents sets,
        // so this order is required.
        layoutComponents();
        attachControllers();
    }

    private void initComponents() {
        this._homeViewPane = new ULCBorderLayoutPane();
        String frameTitle = createMainFrameTitle();
        IconId frameIcon = createMainFrameIcon();
        // A null icon id gives the frame no icon image.
        this._frame = ViewHelper.createFrame("homeView", this._homeViewPane, frameTitle, frameIcon!=null? (ULCIcon)frameIcon.getIcon():null);
        // The frame stays hidden until showUi makes it visible.
        this._frame.setVisible(false);
        ControllerHelper.setMainFrame(this._frame);
        // The frame already exists here, so setNavigator and setStatusBarController can hand it to
        // controllers that want a parent window.
        final INavigator navigator = ControllerHelper.getNavigator();
        setNavigator(navigator);
        final IStatusBarController statusBarController = ControllerHelper.getStatusBarController();
        setStatusBarController(statusBarController);

        final String welcomeMessage = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__WELCOME);
        statusBarController.setMessage(welcomeMessage);
        // The panel's component is the frame itself.
        this._panel = new AbstractPanel() {
            public ULCComponent getComponent() {
                return _frame;
            }
        };
    }

    private void layoutComponents() {
        _frame.setContentPane(_homeViewPane);
        // Uses the same component instance that setNavigator checked is returned on every call.
        ULCComponent contentPane = _navigator.getPanel().getComponent();
        ULCComponent statusBarPane = _statusBarController.getPanel().getComponent();
        _homeViewPane.add(contentPane, ULCBorderLayoutPane.CENTER);
        _homeViewPane.add(statusBarPane, ULCBorderLayoutPane.SOUTH);
    }

    protected IconId createMainFrameIcon() {
        final INavigationTreeProvider navigationTreeProvider = getUlcRequestContext().getNavigationTreeProvider();
        final INavigation navigationRoot = navigationTreeProvider.getRoot();
        // May return null; initComponents then passes a null icon to the frame.
        return navigationRoot.getIcon();
    }

    protected String createMainFrameTitle() {
        final INavigationTreeProvider navigationTreeProvider = getUlcRequestContext().getNavigationTreeProvider();
        final INavigation navigationRoot = navigationTreeProvider.getRoot();

        final IVersionInfo versionInfo = (IVersionInfo) getUlcRequestContext().getBean("applicationVersionInfo");
        final String defaultTitle = navigationRoot.getText();
        // With no version bean the title is the root text alone.
        if (versionInfo == null) {
            return defaultTitle;
        }

        final String shortText = versionInfo.getShortText();
        // For example, root text "Root" and short text "X" give "Root - X".
        final String title = defaultTitle + " - " + shortText;
        return title;
    }

    public void setMainFrameIcon(final IconId inIconId) {
        initIfNeeded();
        this._frame.setIconImage(inIconId!=null? (ULCIcon)inIconId.getIcon(): null);
    }

    public void setMainFrameTitle(final String inTitle) {
        initIfNeeded();
        this._frame.setTitle(inTitle);
    }

    protected void attachControllers() {
        this._frame.addWindowListener(new AbstractCarinaWindowListener() {

            @Override
            protected void safeWindowClosing(final WindowEvent inEvent) {
                // Both closing and closed run a fresh ExitCommand.
                exit();
            }

            @Override
            protected void safeWindowClosed(final WindowEvent inEvent) {
                exit();
            }

            private void exit() {
                final ExitCommand exitCommand = new ExitCommand();
                exitCommand.execute();
            }
        });
    }

    public void showUi(double inHorizontal, double inVertical) {
        initIfNeeded();
        final int screenWidth = ClientContext.getScreenWidth();
        final int screenHeight = ClientContext.getScreenHeight();
        // The casts truncate; with a 1920 by 1080 screen, 0.8 and 0.5 give a frame of 1536 by 540
        // pixels.
        final int frameWidth = (int) (screenWidth * inHorizontal);
        final int frameHeight = (int) (screenHeight * inVertical);
        this._frame.setSize(frameWidth, frameHeight);
        // The lifecycle listener is told before the frame becomes visible.
        ControllerHelper.getSessionLifecycleListener().homeViewWillShow();
        this._frame.setVisible(true);
    }

    public void setScreenSaverTimeoutInSeconds(long inTimeoutInSeconds) {
    }

    private void setNavigator(final INavigator inNavigator) {
        // Calls getPanel twice and demands the same instance, because layout embeds one component
        // and a controller that built a new panel on each call would leave the placed one stale.
        assertSameInstance("navigator", inNavigator.getPanel(), inNavigator.getPanel());
        assertSameInstance("navigator", inNavigator.getPanel().getComponent(), inNavigator.getPanel().getComponent());
        // Replacing a controller first removes the old child so only one navigator stays attached.
        if (this._navigator != null) {
            removeChild(this._navigator);
        }
        this._navigator = inNavigator;
        addChild(this._navigator);
        // Controllers that want a parent window get this frame, which initComponents creates
        // before calling this method.
        if (this._navigator instanceof IParentWindowAware) {
            ((IParentWindowAware) this._navigator).setParentWindow(this._frame);
        }
    }

    private void setStatusBarController(final IStatusBarController inStatusBarController) {
        // Same identity checks as for the navigator, applied to the status bar controller.
        assertSameInstance("status bar", inStatusBarController.getPanel(), inStatusBarController.getPanel());
        assertSameInstance("status bar", inStatusBarController.getPanel().getComponent(), inStatusBarController.getPanel().getComponent());
        if (this._statusBarController != null) {
            removeChild(this._statusBarController);
        }
        this._statusBarController = inStatusBarController;
        addChild(this._statusBarController);
        if (this._statusBarController instanceof IParentWindowAware) {
            ((IParentWindowAware) this._statusBarController).setParentWindow(this._frame);
        }
    }

    /**
     * Compares references, not equals, and throws IllegalStateException if they differ.
     */
    private static void assertSameInstance(final String inControllerName, final IPanel inPanelA, final IPanel inPanelB) {
        if (inPanelA != inPanelB) {
            throw new IllegalStateException("The '" + inControllerName + "' panel controller does not always return the same panel instance.");
        }
    }

    /**
     * Component variant of the identity check, also comparing references only.
     */
    private static void assertSameInstance(final String inControllerName, final ULCComponent inComponentA, final ULCComponent inComponentB) {
        if (inComponentA != inComponentB) {
            throw new IllegalStateException("The '" + inControllerName + "' panel controller does not always return the same component instance.");
        }
    }
}
