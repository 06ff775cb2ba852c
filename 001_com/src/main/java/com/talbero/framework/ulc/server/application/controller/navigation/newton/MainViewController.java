package com.talbero.framework.ulc.server.application.controller.navigation.newton;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.ulc.server.application.controller.AboutCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.ExitCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.navigation.newton.MainView;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.Dimension;

/**
 * Represents the controller associated with the "main view".
 *
 */
public final class MainViewController
    extends AbstractPanelController {
  private final MainView _mainView;
  private MainDockViewController _mainDockViewController;

  /**
   * Creates a new instance of MainViewController.
   */
  public MainViewController() {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    INavigationTreeProvider navigationProvider = ulcRequestContext.getNavigationTreeProvider();
    // Uses the first child of the provider's root as the navigation root. A root with no children
    // makes this throw.
    final INavigation navigationRoot = (INavigation) navigationProvider.getRoot().getChildren().get(0);
    // The version info is looked up by bean name and must implement IVersionInfo.
    final IVersionInfo versionInfo = (IVersionInfo) ulcRequestContext.getBean("applicationVersionInfo");

    _mainView = new MainView(navigationRoot, versionInfo);
    configureComponents();
    // The main frame is registered globally before controllers attach, so code using
    // ControllerHelper.getMainFrame() finds it.
    registerGlobalComponents();
    attachControllers();
  }

  /**
   * Configures the components.
   */
  protected void configureComponents() {
    String message = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__WELCOME);
    ULCLabel statusBar = _mainView.getStatusBarLabel();
    statusBar.setText(message);
  }

  /**
   * Registers global components.
   */
  protected void registerGlobalComponents() {
    ControllerHelper.setMainFrame(_mainView.getMainFrame());
  }

  /**
   * Attaches all controllers.
   */
  protected void attachControllers() {
    final ICommand exitCommand = createExitCommand();
    final ICommand aboutCommand = createAboutCommand();
    // Closing is left to the window listener, which runs the exit command.
    _mainView.getMainFrame().setDefaultCloseOperation(0);
    _mainView.getMainFrame().addWindowListener(new AbstractCarinaWindowListener() {
      @Override
      protected void safeWindowClosing(WindowEvent inEvent) {
        // The exit command runs on both closing and closed, so it must tolerate being run for
        // either event.
        exitCommand.execute();
      }

      @Override
      protected void safeWindowClosed(WindowEvent inEvent) {
        exitCommand.execute();
      }
    });
    _mainView.getExitMenuItem().addActionListener(new AbstractCarinaActionListener() {
      @Override
      protected void safeActionPerformed(ActionEvent inEvent) {
        exitCommand.execute();
      }
    });
    _mainView.getAboutMenuItem().addActionListener(new AbstractCarinaActionListener() {
      @Override
      protected void safeActionPerformed(ActionEvent inEvent) {
        aboutCommand.execute();
      }
    });
    // The dock controller is attached last, after the frame and menu handlers are in place.
    _mainDockViewController = createMainDockViewController();
    _mainDockViewController.attach(_mainView.getMainDockView());
  }

  /**
   * Creates a new instance of ExitCommand.
   *
   * @return The created command
   */
  protected ICommand createExitCommand() {
    ICommand exitCommand = new ExitCommand();
    return exitCommand;
  }

  /**
   * Creates a new instance of AboutCommand.
   *
   * @return The created instance
   */
  protected ICommand createAboutCommand() {
    AboutCommand aboutCommand = new AboutCommand(FrameworkUiPropertyKeys.LABEL__COPYRIGHT);
    return aboutCommand;
  }

  /**
   * Creates a new instance of MainDockViewController.
   *
   * @return The created instance
   */
  protected MainDockViewController createMainDockViewController() {
    MainDockViewController controller = new MainDockViewController();
    return controller;
  }

  /**
   * Gets the current UlcRequestContext.
   *
   * @return The requested object.
   */
  protected UlcRequestContext getUlcRequestContext() {
    return UlcRequestContextFactory.currentUlcRequestContext();
  }

  /**
   * Shows the UI with a default size.
   */
  public void showUi() {
    // Shows the frame at whatever size it already has.
    _mainView.getMainFrame().setVisible(true);
  }

  /**
   * Shows the UI with the specified size.
   *
   * @param inDimension The size
   */
  public void showUi(Dimension inDimension) {
    _mainView.getMainFrame().setSize(inDimension);
    _mainView.getMainFrame().setVisible(true);
  }

  /**
   * Shows the UI with the specified fraction of the screen size.
   *
   * @param inHorizontal Fraction of the screen width
   * @param inVertical   Fraction of the screen height
   */
  public void showUi(double inHorizontal, double inVertical) {
    int screenWidth = ClientContext.getScreenWidth();
    int screenHeight = ClientContext.getScreenHeight();
    // Fractions scale the client screen size and truncate: 1920x1080 with 0.8 and 0.75 gives
    // 1536x810. Values are not checked, so fractions above 1 exceed the screen.
    int frameWidth = (int) (screenWidth * inHorizontal);
    int frameHeight = (int) (screenHeight * inVertical);
    _mainView.getMainFrame().setSize(frameWidth, frameHeight);
    _mainView.getMainFrame().setVisible(true);
  }

  @Override
  public IPanel getPanel() {
    return _mainView;
  }

  /**
   * Gets the main view.
   *
   * @return The requested object.
   */
  public MainView getMainView() {
    return _mainView;
  }

  /**
   * Gets the main dock view controller.
   *
   * @return The requested object.
   */
  public MainDockViewController getMainDockViewController() {
    return _mainDockViewController;
  }

}
