/*
 * Shows the navigator's selected panel in a separate top-level frame and keeps that frame tied to
 * the panel's node until it closes. execute takes the selected node, obtains a transferred node
 * from it and hides the original, then builds a frame around the transferred node's panel. It
 * sizes and places the frame relative to the main frame and registers a filter listener before
 * publishing the controller's state. A window-closing handler later resets the node and removes
 * that same listener.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.event.FilterUiEvent;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.PublishStateUiEvent;
import com.talbero.framework.ulc.server.application.event.UiEvent;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCFrame;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Point;
import com.solvozo.base.application.util.ULCIcon;

/**
 * Undock panel command. Makes an attempt to display the currently selected panel in its
 * own top-level frame minus most of the navigation trappings. Expects to be able to get the currently
 * selected node from INavigator, and will do nothing if no node is selected.
 */
public final class UndockPanelCommand implements ICommand {

  @Override
  public void execute() {
    // With no selected node the command returns before any frame, listener or event is created.
    INavigator navigator = ControllerHelper.getNavigator();
    INavigation selectedNode = navigator.getSelectedNode();
    if (selectedNode == null) {
      return;
    }
    // From here on only the transferred node is used; the original node is passed just to
    // hidePanel.
    final INavigation undockedNode = selectedNode.transfer();
    navigator.hidePanel(selectedNode);
    IPanelController controller = undockedNode.getController();
    IPanel panel = controller.getPanel();

    // Uses the node's own icon when it has one, otherwise the main frame's icon image.
    ULCIcon frameIcon = undockedNode.getIcon() != null ? (ULCIcon) undockedNode.getIcon().getIcon() : ControllerHelper
        .getMainFrame().getIconImage();
    String frameName = "undockedFrame." + undockedNode.getId();
    final ULCFrame frame = ViewHelper.createFrame(frameName, panel.getComponent(), undockedNode.getText(), frameIcon, false);

    Dimension mainFrameSize = ControllerHelper.getMainFrame().getSize();
    Point mainFrameLocation = ControllerHelper.getMainFrame().getLocation();

    // Each side is 80% of the main frame's, truncated to int; a 1000x800 main frame gives an
    // 800x640 frame.
    Dimension newFrameSize = new Dimension((int)(((Integer)mainFrameSize.getWidth()).intValue() * 0.8), (int)(((Integer)mainFrameSize.getHeight()).intValue() * 0.8));
    // Offsets the origin by 10% of the main frame's width and height, which centres the frame over
    // it; at (100,50) with size 1000x800 the frame lands at (200,130).
    Point newFrameLocation = new Point((int)(((Integer)mainFrameLocation.getX()).intValue() + ((Integer)mainFrameSize.getWidth()).intValue() * 0.1), (int)(((Integer)mainFrameLocation.getY()).intValue() + ((Integer)mainFrameSize.getHeight()).intValue() * 0.1));

    frame.setSize(newFrameSize);
    frame.setLocation(newFrameLocation);

    // Kept per frame so the window-closing handler removes this frame's own listener from the
    // event manager.
    final IUiListener listener = new UndockedFrameFilterUiListener(undockedNode, frame);
    // The listener is registered before the controller's state is published.
    getUlcRequestContext().getUiEventManager().addListener(listener);
    PublishStateUiEvent event = new PublishStateUiEvent(this, undockedNode.getController());
    getUlcRequestContext().getUiEventManager().publishEvent(event);

    frame.addWindowListener(new AbstractCarinaWindowListener() {
      @Override
      protected void safeWindowClosing(WindowEvent inEvent) {
        // Cleanup runs only on the closing event; the closed handler does nothing.
        cleanup();
      }

      @Override
      protected void safeWindowClosed(WindowEvent inEvent) {
        // No-op.
      }

      private void cleanup() {
        // Resets the node and removes the listener so that no further filter events retitle the
        // closed frame.
        undockedNode.reset();
        UlcRequestContext ulcRequestContext = getUlcRequestContext();
        ulcRequestContext.getUiEventManager().removeListener(listener);
      }
    });
    // Only controllers implementing IParentWindowAware are given the frame as parent.
    if (undockedNode.getController() instanceof IParentWindowAware) {
      ((IParentWindowAware) undockedNode.getController()).setParentWindow(frame);
    }
    // The frame is shown only after size, location, listeners and parent window are all set.
    frame.setVisible(true);
  }

  private UlcRequestContext getUlcRequestContext() {
    return UlcRequestContextFactory.currentUlcRequestContext();
  }

  private static class UndockedFrameFilterUiListener implements IUiListener {
    private final INavigation _node;
    private final ULCFrame _frame;
    private final String _defaultTitle;

    UndockedFrameFilterUiListener(INavigation inNode, ULCFrame inFrame) {
      _node = inNode;
      _frame = inFrame;
      // The frame's title at construction time is kept so that it can be restored when a filter
      // carries no query name.
      _defaultTitle = inFrame.getTitle();
    }

    @Override
    public void onUiEvent(UiEvent inEvent) {
      if (inEvent instanceof FilterUiEvent) {
        FilterUiEvent filterEvent = (FilterUiEvent) inEvent;
        IPanelController sourceController = filterEvent.getController();
        IPanelController nodeController = _node.getController();
        // Compares by identity, so only events from this node's own controller instance change the
        // title.
        if (sourceController == nodeController) {
          handleEvent(filterEvent);
        }
      }
    }

    protected void handleEvent(FilterUiEvent inFilterEvent) {
      ValueHolder values = inFilterEvent.getValues();
      // The saved query's name becomes the title only if values exist, the field is present and
      // its value is non-null; otherwise the default title is restored.
      if (values != null && values.isFieldPresent(SimpleSavedQueryField.QUERY_NAME) && values.getFieldValue(SimpleSavedQueryField.QUERY_NAME) != null) {
        String filterName = (String) values.getFieldValue(SimpleSavedQueryField.QUERY_NAME);
        _frame.setTitle(filterName);
      } else {
        _frame.setTitle(_defaultTitle);
      }
    }
  }
}
