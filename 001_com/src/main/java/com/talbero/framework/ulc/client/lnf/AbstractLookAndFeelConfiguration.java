package com.talbero.framework.ulc.client.lnf;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Simple class for defining the styles, colors, fonts, etc. of the application. Subclasses should override the methods in order to
 * use a different style.
 */
public abstract class AbstractLookAndFeelConfiguration implements ILookAndFeelConfiguration {

  /**
   * Installs the given look and feel. Any failure is logged as a warning and swallowed, so the
   * previous look and feel stays in effect and callers get no signal.
   */
  protected void setLookAndFeel(LookAndFeel inLookAndFeel) {
    try {
      UIManager.setLookAndFeel(inLookAndFeel);
    } catch (Exception e) {
      LOGGER.log(Level.WARNING, "Exception while setting look and feel: ", e);
    }
  }

  private static final Logger LOGGER = LogManager.getLogger(AbstractLookAndFeelConfiguration.class.getName());
}
