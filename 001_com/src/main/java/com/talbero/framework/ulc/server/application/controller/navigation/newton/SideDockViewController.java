/*
 * Drives a side-dock view: once attached, it walks the button view's navigation tree and wires
 * each node's button to switch the detail card pane to that node's card. A click on a button whose
 * card is already selected is ignored. Any other click finds the node currently shown, shows the
 * new card through a factory that resolves the panel lazily, and then notifies the navigation
 * listeners. Controllers resolved while building panels are stored by navigation id, so
 * getController returns null for a node whose panel was never built.
 */
package com.talbero.framework.ulc.server.application.controller.navigation.newton;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigationListenerManager;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigationSelectionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.navigation.newton.SideDockButtonView;
import com.talbero.framework.ulc.server.application.view.navigation.newton.SideDockView;
import com.talbero.framework.ulc.server.application.view.panel.EmptyPanel;
import com.talbero.framework.ulc.server.application.view.panel.ErrorPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanelFactory;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCRadioButton;
import com.solvozo.base.application.event.ActionEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Represents the controller associated with the side-dock view.
 *
 */
public class SideDockViewController
    extends AbstractPanelController
    implements ISideDockViewController {
  private static final Logger LOGGER = Logger.getLogger(SideDockViewController.class);

  private SideDockView _sideDockView;
  /**
   * Filled only by lookupPanel, keyed by navigation id.
   */
  private final Map<NavigationId, IPanelController> _controllers;

  /**
   * Creates a new instance of SideDockViewController.
   */
  public SideDockViewController() {
    super();
    _controllers = new HashMap<NavigationId, IPanelController>();
  }

  @Override
  public final void attach(SideDockView inView) {
    // Throws IllegalStateException if a view is already attached and IllegalArgumentException for
    // null, so each instance attaches at most once.
    makeAssertions(_sideDockView, inView);
    _sideDockView = inView;
    attachControllers();
  }

  /**
   * Attaches all controllers.
   */
  protected void attachControllers() {
    SideDockButtonView buttonView = _sideDockView.getButtonView();
    List inputTree = buttonView.getNavigation();
    internalAttachControllers(inputTree);
  }

  /**
   * Helps to manage attach controllers, recursing into the children of each node.
   *
   * @param inNavigations Navigation nodes to work with
   */
  private void internalAttachControllers(List inNavigations) {
    SideDockButtonView buttonView = _sideDockView.getButtonView();
    for (int i = 0; i < inNavigations.size(); i++) {
      INavigation navigation = (INavigation) inNavigations.get(i);
      ULCRadioButton button = buttonView.getButton(navigation.getId());
      addHandler(navigation, button);
      // Recurses depth-first, so buttons at every level of the tree receive a handler, not just
      // the top-level ones.
      List navigationChildren = navigation.getChildren();
      internalAttachControllers(navigationChildren);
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
        ULCCardPane cardPane = _sideDockView.getDetailCompositeView().getDetailViewCardPane();
        String cardName = inNavigation.getId().uniqueString();
        // Card names come from uniqueString, so re-clicking the shown node's button sends no
        // events and builds nothing.
        if (StringUtils.equals(cardName, cardPane.getSelectedName())) {
          return;
        }
        // Must be read before showCard changes the selected card; if no node matches the current
        // card name, previous stays null and no deactivation is sent.
        INavigation previous = findNavigation(_sideDockView.getButtonView().getNavigation(),
            cardPane.getSelectedName());
        // lookupPanel runs only if showCard calls this factory.
        ViewHelper.showCard(cardPane, cardName, new IPanelFactory() {
          @Override
          public IPanel createPanel() {
            return lookupPanel(inNavigation);
          }
        });
        _sideDockView.getButtonView().setSubButtonPaneVisible(inButton);
        INavigationListenerManager manager = ControllerHelper.getNavigationListenerManager();
        INavigationSelectionListener[] listeners = manager.getNavigationListeners();
        // Every listener is sent the deactivation before any is sent the activation. The
        // deactivation passes the node previously shown, the activation the node just selected.
        if (previous != null) {
          // All listeners are told of the deactivation before any is told of the activation.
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
   * Finds the associated panel.
   *
   * @param inNavigation The original navigation node
   * @return The associated panel
   */
  protected IPanel lookupPanel(INavigation inNavigation) {
    try {
      IPanelController controller = inNavigation.getController();
      if (controller != null) {
        // The controller is recorded before its panel is returned, so getController can find it
        // once the card exists.
        putController(inNavigation.getId(), controller);
        return controller.getPanel();
      }
      LOGGER.warn("No controller found for: " + inNavigation.getId());
    } catch (Exception e) {
      LOGGER.error("Can't load panel.", e);
      BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__NODE_LAUNCH,
          e, inNavigation.getText());
      MessageDialog.showMessageDialog(error,
          FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
          FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
      IPanel errorPanel = new ErrorPanel(error);
      return errorPanel;
    }

    // Reached only when the node has no controller, after the warning is logged.
    return new EmptyPanel();
  }

  @Override
  public IPanel getPanel() {
    return _sideDockView;
  }

  @Override
  public SideDockView getSideDockView() {
    return _sideDockView;
  }

  @Override
  public IPanelController getController(NavigationId inId) {
    return _controllers.get(inId);
  }

  /**
   * Puts controller.
   *
   * @param inId         The key
   * @param inController The associated controller
   */
  protected void putController(NavigationId inId, IPanelController inController) {
    _controllers.put(inId, inController);
  }

  /**
   * Finds the navigation node whose id matches the card name, in the given nodes and their children.
   */
  private static INavigation findNavigation(List inNavigations, String inCardName) {
    // The card name is converted back into an id; card names are produced by uniqueString in
    // addHandler.
    NavigationId id = NavigationId.valueOf(inCardName);
    for (int i = 0; i < inNavigations.size(); i++) {
      // Each top-level node is searched with find in list order, and the first match is returned.
      INavigation found = ((INavigation) inNavigations.get(i)).find(id);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static void makeAssertions(IPanel inCurrent, IPanel inNew) {
    if (inCurrent != null) {
      throw new IllegalStateException("A view is already attached.");
    }

    if (inNew == null) {
      throw new IllegalArgumentException("View may not be null.");
    }
  }
}
