package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Base class for commands that opens the text of a file in a dialog.
 */
public class BaseTextDialogCommand extends AbstractTextDialogCommand {

  private PropertyKey _dialogTitle;
  private String _textString;
  private ITextDialogConfig _config;
  private boolean _allowRefresh;

  /**
   * Used to get the title of the dialog
   *
   * @return Property Key
   */
  @Override
  @NotNull
  protected PropertyKey getDialogTitle() {
    if (_dialogTitle != null) {
      return _dialogTitle;
    }
    // A missing title is logged and replaced by a fixed "Title" key so that callers never receive
    // null.
    LOGGER.error("Title for the Text Dialog is null");
    return PropertyKeyFactory.valueOf("Title");
  }

  /**
   * Returns the string that to be displayed on the dialog
   *
   * @return String
   */
  @Override
  @NotNull
  protected String getTextString() {
    // A config with a refresh command takes precedence, so once such a config is set, any value
    // given to setTextString is ignored.
    if (_config != null && _config.getRefreshCommand() != null) {
      return _config.getRefreshCommand().getTextString();
    }

    if (_textString != null)
      return _textString;

    // An empty string is returned instead of null to keep the @NotNull contract; the error shows
    // that neither a config nor a text was supplied.
    LOGGER.error("Text string for the Text Dialog is null");
    return "";
  }

  /**
   * Determines whether refresh button should be enabled
   *
   * @return boolean
   */
  @Override
  protected boolean allowRefresh() {
    // Once a config is set, it alone decides; the flag from setAllowRefresh is then ignored.
    if (_config != null) {
      return _config.allowsRefresh();
    }
    return _allowRefresh;
  }

  /**
   * Used to set the title of the dialog
   *
   * @param inDialogTitle
   */
  public void setDialogTitle(PropertyKey inDialogTitle) {
    _dialogTitle = inDialogTitle;
  }

  /**
   * Used to set the text string on the dialog
   *
   * @param inTextString
   */
  public void setTextString(String inTextString) {
    _textString = inTextString;
  }

  /**
   * Used to allow refresh on the dialog
   *
   * @param inAllowRefresh
   */
  public void setAllowRefresh(boolean inAllowRefresh) {
    _allowRefresh = inAllowRefresh;
  }

  @Override
  public boolean isModal() {
    // The config overrides the inherited modality only when it is present; without it the
    // superclass default applies.
    if (_config != null)
      return _config.isModal();
    else
      return super.isModal();
  }

  /**
   * Returns the dialog config's appendCaptureContext value if a config is available.
   *
   * @return the dialog config's appendCaptureContext value if a config is available, else returns super.appendCaptureContext().
   */
  @Override
  protected boolean appendCaptureContext() {
    if (_config != null)
      return _config.appendCaptureContext();
    else
      return super.appendCaptureContext();
  }

  // CSOFF: LP
  /**
   * Sets the ITextDialogConfig instance that defines the behavior for the TextDialog.
   *
   * @param inTextDialogConfig the ITextDialogConfig instance that defines the behavior for the TextDialog.
   */
  public void setTextDialogConfig(ITextDialogConfig inTextDialogConfig) {
    _config = inTextDialogConfig;
  }
  // CSON: LP

  /**
   * Returns the ITextDialogConfig instance's getFilePrefix value if a config is available.
   *
   * @return the ITextDialogConfig instance's getFilePrefix value if a config is available, else returns super.getFilePrefix().
   */
  @Override
  public String getFilePrefix() {
    if (_config != null)
      return _config.getFilePrefix();
    else
      return super.getFilePrefix();
  }

  private static final Logger LOGGER = Logger.getLogger(BaseTextDialogCommand.class);
}
