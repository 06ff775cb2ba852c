package com.talbero.framework.ulc.server.application.controller.navigation.newton;

import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigationListenerManager;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigationSelectionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.navigation.newton.MainDockButtonView;
import com.talbero.framework.ulc.server.application.view.navigation.newton.MainDockView;
import com.talbero.framework.ulc.server.application.view.navigation.newton.SideDockView;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanelFactory;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCRadioButton;
import com.solvozo.base.application.event.ActionEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Represents the controller associated with the main dock view.
 *
 */
public class MainDockViewController
    extends AbstractPanelController
    implements IMainDockViewController {
  private MainDockView _mainDockView;
  /**
   * Side-dock controllers keyed by navigation id, added as each side-dock card's panel is created.
   */
  private final Map<NavigationId, ISideDockViewController> _controllers;
  /**
   * Navigation node whose card is currently shown, or null while the empty card is shown.
   */
  private INavigation _activeNavigation;

  /**
   * Creates a new instance of MainDockViewController.
   */
  public MainDockViewController() {
    _controllers = new HashMap<NavigationId, ISideDockViewController>();
  }

  @Override
  public final void attach(MainDockView inView) {
    // A view can be attached only once. A second call throws IllegalStateException and a null view
    // throws IllegalArgumentException.
    makeAssertions(_mainDockView, inView);
    _mainDockView = inView;
    attachControllers();
    // Starts on the empty card, so no navigation card shows until a button is pressed.
    selectInitialCardInDetailPane();
  }

  /**
   * Attaches the controllers.
   */
  protected void attachControllers() {
    MainDockButtonView buttonView = _mainDockView.getButtonView();
    List navigations = buttonView.getNavigation();
    for (int i = 0; i < navigations.size(); i++) {
      INavigation navigation = (INavigation) navigations.get(i);
      ULCRadioButton button = buttonView.getButton(navigation.getId());
      addHandler(navigation, button);
    }
  }

  /**
   * Adds the handler.
   *
   * @param inNavigation Navigation node to work with
   * @param inButton     Associated button
   */
  protected void addHandler(final INavigation inNavigation, ULCRadioButton inButton) {
    inButton.addActionListener(new AbstractCarinaActionListener() {
      @Override
      protected void safeActionPerformed(ActionEvent inEvent) {
        // Card names are the node ids' unique strings, so each node maps to at most one card.
        ULCCardPane cardPane = _mainDockView.getDetailCompositeView().getDetailViewCardPane();
        final String cardName = inNavigation.getId().uniqueString();

        // Pressing the button of the card already shown does nothing, and no listener is notified.
        if (StringUtils.equals(cardName, cardPane.getSelectedName())) {
          return;
        }
        ViewHelper.showCard(cardPane, cardName, new IPanelFactory() {
          @Override
          public IPanel createPanel() {
            // Builds the side-dock view and its controller together and records the controller
            // under the node id.
            SideDockView view = createSideDockView(inNavigation);
            ISideDockViewController controller = createSideDockViewController();
            controller.attach(view);
            putController(inNavigation.getId(), controller);
            return view;
          }
        });
        INavigationListenerManager manager = ControllerHelper.getNavigationListenerManager();
        INavigationSelectionListener[] listeners = manager.getNavigationListeners();
        // Every listener is sent the deactivation before any is sent the activation. The
        // deactivation passes the node left, the activation the node just selected.
        INavigation previous = _activeNavigation;
        _activeNavigation = inNavigation;
        if (previous != null) {
          for (INavigationSelectionListener listener : listeners) {
            listener.navigationNodeDeactivated(previous);
          }
        }
        for (INavigationSelectionListener listener : listeners) {
          listener.navigationNodeActivated(inNavigation);
        }
      }
    });
  }

  /**
   * Creates a new instance of SideDockView.
   *
   * @param inNavigation Associated identifier
   * @return The newly created instance
   */
  protected SideDockView createSideDockView(INavigation inNavigation) {
    SideDockView view = new SideDockView(inNavigation);
    return view;
  }

  /**
   * Creates a new instance of SideDockViewController.
   *
   * @return The newly created instance
   */
  protected ISideDockViewController createSideDockViewController() {
    SideDockViewController sideDockViewController = new SideDockViewController();
    return sideDockViewController;
  }

  /**
   * Selects the initial card in the detail pane.
   */
  protected void selectInitialCardInDetailPane() {
    ULCCardPane cardPane = _mainDockView.getDetailCompositeView().getDetailViewCardPane();
    // This name is no node's unique string, so it never matches a navigation card and the first
    // button press always switches cards.
    cardPane.setSelectedName("EmptyPanelId");
  }

  @Override
  public IPanel getPanel() {
    return _mainDockView;
  }

  @Override
  public MainDockView geMainDockView() {
    return _mainDockView;
  }

  @Override
  public ISideDockViewController getController(NavigationId inId) {
    return _controllers.get(inId);
  }

  /**
   * Put controller.
   *
   * @param inId         Identifier
   * @param inController Controller
   */
  protected void putController(NavigationId inId, ISideDockViewController inController) {
    _controllers.put(inId, inController);
  }

  /**
   * Throws if a view is already attached or the new view is null.
   */
  private static void makeAssertions(IPanel inCurrent, IPanel inNew) {
    if (inCurrent != null) {
      throw new IllegalStateException("A view is already attached.");
    }

    if (inNew == null) {
      throw new IllegalArgumentException("View may not be null.");
    }
  }
}
