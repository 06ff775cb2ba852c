package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.IWrappingWidget;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.WindowEvent;

/**
 * OpenInDialogFormWidget is a general-purpose form widget wrapper making it possible to
 * edit an entity in a dialog window.
 * 
 */
@SuppressWarnings({"ForeignCompositeMember"})
public final class OpenInDialogFormWidget extends AbstractFormWidget
    implements IParentWindowAware, IWrappingWidget {

  private final IFormWidget _wrappedWidget;
  private final IFormWidgetDialogCallback _callback;
  private ULCWindow _parentWindow;
  private Object _widgetValue;
  private ULCCarinaButton _openButton;
  private PropertyKey _nullValueButtonLabel;
  private PropertyKey _nonNullValueButtonLabel;
  private WrappingDialog _wrappingDialog;
  private String _helpContext;
  private ULCButton[] _dependentButtons;
  private boolean _enableButtonsOnNullValue;

  /**
   * Convenience constructor. is equivalent to OpenInDialogFormWidget(AbstractFormWidget,
   * OpenInDialogFormWidget.DefaultFormWidgetDialogCallback)
   *
   * @param inWrappedWidget the widget to be wrapped in a dialog
   * @see #OpenInDialogFormWidget(AbstractFormWidget, IFormWidgetDialogCallback)
   */
  public OpenInDialogFormWidget(AbstractFormWidget inWrappedWidget) {
    this(inWrappedWidget, new DefaultFormWidgetDialogCallback());
  }

  /**
   * Ctor.
   *
   * @param inWrappedWidget the wrapped widget.
   * @param inCallback      the callback instance used to update the label on the launch button
   *                        when this instance's value changes
   */
  public OpenInDialogFormWidget(AbstractFormWidget inWrappedWidget,
                                IFormWidgetDialogCallback inCallback) {
    super(inWrappedWidget.getFieldUsage(), inWrappedWidget.getSupportedValueClasses());
    _wrappedWidget = inWrappedWidget;
    _callback = inCallback;
    _parentWindow = ControllerHelper.getMainFrame();
    _enableButtonsOnNullValue = true;
  }

  /**
   * Get help context for the editor dialog used in this OpenInDialogFormWidget.
   *
   * @return help context
   */
  @SuppressWarnings({"UnusedDeclaration"})
  public String getHelpContext() {
    return _helpContext;
  }

  /**
   * Set help context for the editor dialog used in this OpenInDialogFormWidget.
   *
   * @param inContext help context
   */
  public void setHelpContext(String inContext) {
    _helpContext = inContext;
    if (_wrappingDialog != null) {
      final ULCHelp ulcHelp = HelpManager.getHelp();
      ulcHelp.enableHelpOnButton(_wrappingDialog.getHelpButton(), inContext);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IFormWidget getWrappedWidget() {
    return _wrappedWidget;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Class[] getSupportedValueClasses() {
    return _wrappedWidget.getSupportedValueClasses();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected ULCComponent createComponent() {
    // A click on this button will open the wrapped widget in its own dialog.
    _openButton = new ULCCarinaButton();
    _openButton.setText(ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_EDIT));
    _openButton.addActionListener(new AbstractCarinaActionListener() {

      @Override
      protected void safeActionPerformed(final ActionEvent inEvent) {
        if (_wrappingDialog == null) {
          _wrappingDialog = new WrappingDialog();
          if (_openButton.isEnabled() && _dependentButtons != null) {
            for (ULCButton dependentButton : _dependentButtons) {
              dependentButton.setEnabler(_wrappingDialog.getOkButton());
              dependentButton.setEnabled(false);
            }
          }
        }
        _wrappingDialog.show();
      }
    });

    // set launch button label
    _widgetValue = null;
    _wrappedWidget.setValue(_widgetValue);
    _callback.configureLaunchButton(_widgetValue, _openButton, this);

    // Enable the open button if the widget is in view-only mode
    final DisplayMode mode = getFieldUsage().getDisplayMode();
    if (mode == DisplayMode.VIEW_ONLY) {
      _openButton.setEnabled(true);
    }

    return _openButton;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void configureComponent() {
    super.configureComponent();
    // suffix name
    String name = _openButton.getName();
    _openButton.setName(name + ".open");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object internalGetValue() {
    // For this class the value is not updated when the wrapped widget's value is
    // changed. The old value must be available when the user presses the
    // cancel button.
    return _widgetValue;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void internalSetValue(Object inValue) {
    _widgetValue = inValue;
    _wrappedWidget.setValue(_widgetValue);
    _callback.configureLaunchButton(_widgetValue, _openButton, this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void accept(IFormWidgetVisitor inVisitor) {
    inVisitor.visit(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
    _wrappedWidget.attachHasChangedSource(inHasChangedEnabler);
  }

  /**
   * Does nothing.
   */
  @Override
  protected void addListenerSupportIfNeeded() {
  }

  /**
   * Does nothing.
   */
  @Override
  protected void removeListenerSupportIfNeeded() {
  }

  /**
   * Get the property key used for the label on the launch button when the
   * this instance's value is {@code null}.
   *
   * @return the label
   */
  public PropertyKey getNullValueButtonLabel() {
    return _nullValueButtonLabel;
  }

  /**
   * Set the property key used for the label on the launch button when the
   * this instance's value is {@code null}.
   *
   * @param inLabel the label
   */
  public void setNullValueButtonLabel(PropertyKey inLabel) {
    _nullValueButtonLabel = inLabel;
  }

  /**
   * Get the property key used for the label on the launch button when the
   * this instance's value is <i>not</i> {@code null}.
   *
   * @return the label
   */
  public PropertyKey getNonNullValueButtonLabel() {
    return _nonNullValueButtonLabel;
  }

  /**
   * Set the property key used for the label on the launch button when the
   * this instance's value is <i>not</i> {@code null}.
   *
   * @param inLabel the label
   */
  public void setNonNullValueButtonLabel(PropertyKey inLabel) {
    _nonNullValueButtonLabel = inLabel;
  }

  /**
   * Get the parent window for the editor dialogs opened by this
   * OpenInDialogFormWidget. Defaults to the main window.
   *
   * @return parent window
   */
  @Override
  public ULCWindow getParentWindow() {
    return _parentWindow;
  }

  /**
   * Set the parent window for the editor dialogs opened by this
   * OpenInDialogFormWidget. Defaults to the main window.
   *
   * @param inParent parent window
   */
  @Override
  public void setParentWindow(ULCWindow inParent) {
    _parentWindow = inParent;
  }

  /**
   * Get the ULCCarinaButton that is used to launch an editor when clicked.
   *
   * @return open button
   */
  public ULCButton getOpenButton() {
    return _openButton;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void dispose() {
    if (_wrappingDialog != null) {
      _wrappingDialog.getDialog().dispose();
      _wrappingDialog = null;
    }

    if (_wrappedWidget != null) {
      _wrappedWidget.dispose();
    }
    super.dispose();
  }

  /**
   * Set the ULCButton to which the enabled state of this OpenInDialogFormWidget should
   * propagate.
   *
   * @param inDependentButtons buttons that should have the same enabled state as this widget
   */
  public void setDependentButtons(ULCButton[] inDependentButtons) {
    _dependentButtons = inDependentButtons;
  }

  /**
   * Indicate if a null value for this OpenInDialog widget's field should cause any dependent buttons
   * to be enabled or disabled. This property is true by default.
   *
   * @param inEnabled true to indicate that dependent buttons should be enabled whenever this widget
   *                  has a null value.
   */
  public void setEnableDependentButtonsOnNullValue(boolean inEnabled) {
    _enableButtonsOnNullValue = inEnabled;
  }

  /**
   * Private class to represent a dialog containing the wrapped widget and OK, Cancel, and Help
   * buttons.
   */
  private class WrappingDialog {

    private final ULCDialog _dialog;
    private final ULCButton _cancelButton;
    private final ULCButton _okButton;
    private final ULCButton _helpButton;

    /**
     * Private default constructor.
     */
    private WrappingDialog() {
      // create dialog
      final ULCBoxPane dialogPane = new ULCBoxPane();
      final String title = MetafieldPresentationUtils.getFieldLongName(getUlcRequestContext(), getMetafieldId());
      _dialog = ViewHelper.createDialog(_parentWindow, dialogPane, title, true);
      _dialog.setDefaultCloseOperation(0);
      _dialog.setName("openInDialog");

      // create buttons for dialog window
      _okButton = ViewHelper.createOkButton();
      _cancelButton = ViewHelper.createCancelButton();
      _helpButton = ViewHelper.createHelpButton();
      final ULCHelp ulcHelp = HelpManager.getHelp();
      ulcHelp.enableHelpOnButton(_helpButton, _helpContext);
      _dialog.setDefaultButton(_okButton);
      final ButtonView buttonView = new ButtonView(5);
      buttonView.addButton(_okButton.getName(), _okButton);
      buttonView.addButton(_cancelButton.getName(), _cancelButton);
      buttonView.addButton(_helpButton.getName(), _helpButton);

      // right-align all buttons in the dialog
      final ULCBorderLayoutPane rightAlignedButtonPane = new ULCBorderLayoutPane();
      rightAlignedButtonPane.add(new ULCFiller(), ULCBorderLayoutPane.CENTER);
      rightAlignedButtonPane.add(buttonView.getComponent(), ULCBorderLayoutPane.EAST);

      // wrap widget in a box pane
      final ULCBoxPane widgetPane = new ULCBoxPane(true);
      widgetPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _wrappedWidget.getComponent());

      // layout dialog contents
      final ULCBorderLayoutPane contentPane = new ULCBorderLayoutPane(0, 10);
      contentPane.add(widgetPane, ULCBorderLayoutPane.CENTER);
      contentPane.add(rightAlignedButtonPane, ULCBorderLayoutPane.SOUTH);
      dialogPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, ViewHelper.createTitledBorderPane(contentPane, (PropertyKey) null));

      // plug in listeners
      _okButton.addActionListener(new AbstractCarinaActionListener() {

        @Override
        protected void safeActionPerformed(final ActionEvent inEvent) {
          _widgetValue = _wrappedWidget.getValue();
          _callback.configureLaunchButton(_widgetValue, _openButton, OpenInDialogFormWidget
              .this);
          boolean enableButtons = true;
          if (!_enableButtonsOnNullValue && _widgetValue == null) {
            enableButtons = false;
          }
          if (_dependentButtons != null) {
            for (ULCButton dependentButton : _dependentButtons) {
              dependentButton.setEnabled(enableButtons);
              OpenInDialogFormWidget.this.setHasChangedEnablersEnabling(enableButtons);
            }
          }
          hide();
        }
      });

      _cancelButton.addActionListener(new AbstractCarinaActionListener() {

        @Override
        protected void safeActionPerformed(final ActionEvent inEvent) {
          cancel();
          hide();
        }
      });

      _dialog.addWindowListener(new AbstractCarinaWindowListener() {

        @Override
        protected void safeWindowClosing(final WindowEvent inE) {
          cancel();
          hide();
        }

        @Override
        protected void safeWindowClosed(WindowEvent inEvent) {
          // do nothing -- closing is handled by the window-closing event
        }
      });
    }

    /**
     * Hide the dialog.
     */
    private void hide() {
      _dialog.setVisible(false);
    }

    /**
     * Show the dialog.
     */
    private void show() {
      _dialog.setVisible(true);
    }

    /**
     * Cancel an edit operation by reinitializing the wrapped widget to the value
     * it had when the dialog was opened.
     */
    private void cancel() {
      _wrappedWidget.setValue(_widgetValue);
    }

    /**
     * Get the dialog.
     *
     * @return dialog
     */
    public ULCDialog getDialog() {
      return _dialog;
    }

    /**
     * Get the dialog's OK button.
     *
     * @return OK button
     */
    public ULCButton getOkButton() {
      return _okButton;
    }

    /**
     * Get the dialog's cancel button.
     *
     * @return cancel button
     */
    @SuppressWarnings({"UnusedDeclaration"})
    public ULCButton getCancelButton() {
      return _cancelButton;
    }

    /**
     * Get the dialog's help button.
     *
     * @return help button
     */
    public ULCButton getHelpButton() {
      return _helpButton;
    }
  }

  /**
   * Interface for classes that can configure an {@code OpenInDialogFormWidget}'s launch button when 
   * the wrapped widget's value changes.
   * 
   */
  public interface IFormWidgetDialogCallback {

    /**
     * Configure the launch button after the widget's value changes.
     *
     * @param inCurrentWidgetValue the current widget value
     * @param inOpenButton         the launch button
     * @param inWidget             the wrapping widget
     */
    void configureLaunchButton(final Object inCurrentWidgetValue, final ULCButton inOpenButton,
        final OpenInDialogFormWidget inWidget);
  }

  /**
   * Default callback for {@link OpenInDialogFormWidget} updates the launch button's label to 
   * one of two fixed labels depending on the value of the widget.
   * 
   * 
   */
  public static class DefaultFormWidgetDialogCallback implements IFormWidgetDialogCallback {

    /**
     * {@inheritDoc}
     */
    @Override
    public void configureLaunchButton(final Object inCurrentWidgetValue, final ULCButton inOpenButton,
        final OpenInDialogFormWidget inWidget) {
      if (inWidget.getNullValueButtonLabel() != null && 
          inWidget.getNonNullValueButtonLabel() != null) {
        final PropertyKey key = inCurrentWidgetValue == null ? inWidget.getNullValueButtonLabel() : 
          inWidget.getNonNullValueButtonLabel();
        inOpenButton.setText(ViewHelper.getTranslation(key));
      }
    }
  }
}
