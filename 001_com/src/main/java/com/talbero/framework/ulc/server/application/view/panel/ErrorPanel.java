package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.internationalization.UserMessage;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCLabel;

/**
 * This panel is used to communicate that a required panel could not be displayed. The user should be
 * informed why this happened, i.e., the program logic responsible for producing a panel indicate
 * failure thru a UserMessage.
 *
 */
public final class ErrorPanel extends AbstractLazyPanel {

  /**
   * The user message describing the error condition.
   *
   */
  private final UserMessage _userMessage;

  private ULCLabel _errorLabel;

  public ErrorPanel(UserMessage inUserMessage) {
    _userMessage = inUserMessage;
  }

  protected void prepareComponent() {
    initComponents();
    // Order matters: layoutComponents() casts _component to the box pane created in
    // initComponents().
    layoutComponents();
  }

  private void initComponents() {
    _component = new ULCBoxPane();
    String message = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__PANEL_NOT_DISPLAYABLE);
    _errorLabel = new ULCLabel(message);
  }

  private void layoutComponents() {
    ULCBoxPane component = (ULCBoxPane) _component;
    // Centred in the box pane, the label stays in the middle however much space the panel gets.
    component.add(ULCBoxPane.BOX_CENTER_CENTER, _errorLabel);
  }

  // Accessors

  public UserMessage getUserMessage() {
    return _userMessage;
  }
}
