/*
 * Shows tool windows behind a column of buttons on the right edge, with the selected tool window's
 * component in the center. addToolWindow records each controller under its UserAction, adds it as
 * a child, and appends a vertical text button that toggles that window. A click shows the window
 * in place of any other, and a second click hides it. The bar stays hidden until the first tool
 * window is added. showToolWindow opens a window but never closes it.
 */
package com.talbero.framework.ulc.server.application.controller.navigation.shields;

import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCVerticalTextButton;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Insets;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ToolWindowBarController extends AbstractLazyPanelController implements IToolWindowBarController {

  private ULCBorderLayoutPane _component;
  private ULCBoxLayoutPane _buttonPane;
  private ULCBorderLayoutPane _contentPane;
  /**
   * Maps each UserAction to its IPanelController. Adding the same action again replaces the map
   * entry, but the earlier controller stays a child and its button remains.
   */
  private Map _controllers;

  protected void preparePanel() {
    initComponents();
    layoutComponents();
  }

  private void initComponents() {
    _controllers = new HashMap();

    _component = new ULCBorderLayoutPane();
    _component.setVisible(false);

    _contentPane = new ULCBorderLayoutPane();
    _buttonPane = new ULCBoxLayoutPane(1);
    _buttonPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

    _panel = new AbstractPanel() {
      public ULCComponent getComponent() {
        return _component;
      }
    };
  }

  private void layoutComponents() {
    // The button pane sits at the top of the east side, and the filler takes the rest of the
    // height.
    ULCBorderLayoutPane buttonDecoratorPane = new ULCBorderLayoutPane();
    buttonDecoratorPane.add(_buttonPane, ULCBorderLayoutPane.NORTH);
    buttonDecoratorPane.add(new ULCFiller(), ULCBorderLayoutPane.CENTER);

    _component.add(_contentPane, ULCBorderLayoutPane.CENTER);
    _component.add(buttonDecoratorPane, ULCBorderLayoutPane.EAST);
  }

  public void addToolWindow(UserAction inAction, PropertyKey inLabel, IconId inIcon,
                            final IPanelController inController) {

    initIfNeeded();

    addChild(inController);
    _controllers.put(inAction, inController);

    ULCButton button = new ULCVerticalTextButton(ViewHelper.getTranslation(inLabel), 1);
    button.setName(inLabel.getKey());
    button.setMargin(new Insets(0, 0, 0, 0));
    button.setFocusPainted(false);
    button.setOpaque(false);
    button.setFont(button.getFont().deriveFont(10f));
    button.setForeground(Color.darkGray);
    button.addActionListener(new AbstractCarinaActionListener() {
      protected void safeActionPerformed(ActionEvent inEvent) {
        ULCComponent component = inController.getPanel().getComponent();
        // If this component is shown, removing it leaves the center empty. Otherwise the center is
        // cleared and holds only this component.
        if (Arrays.asList(_contentPane.getComponents()).contains(component)) {
          _contentPane.remove(component);
        } else {
          _contentPane.removeAll();
          _contentPane.add(component, ULCBorderLayoutPane.CENTER);
        }
      }
    });

    // Inserting at the current count appends the button and then a spacer. For example, after two
    // tool windows the count is 4, so the button goes at 4 and the spacer at 5.
    final int componentCount = _buttonPane.getComponentCount();
    _buttonPane.add(button, componentCount);
    _buttonPane.add(new ULCFiller(0, 5), componentCount + 1);
    _component.setVisible(true);
  }

  public IPanelController getToolWindow(UserAction inAction) {
    initIfNeeded();
    return (IPanelController) _controllers.get(inAction);
  }

  /**
   * For an action that was never added, the controller is null and the call throws
   * NullPointerException. An already shown window is left as it is.
   */
  public void showToolWindow(UserAction inAction) {
    initIfNeeded();

    IPanelController controller = (IPanelController) _controllers.get(inAction);
    ULCComponent component = controller.getPanel().getComponent();
    if (!Arrays.asList(_contentPane.getComponents()).contains(component)) {
      _contentPane.removeAll();
      _contentPane.add(component, ULCBorderLayoutPane.CENTER);
    }
  }
}
