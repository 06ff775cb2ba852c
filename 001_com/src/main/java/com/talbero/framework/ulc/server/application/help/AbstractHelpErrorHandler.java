package com.talbero.framework.ulc.server.application.help;

import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaHelpHandler;
import com.solvozo.base.application.ULCComponent;

import org.apache.log4j.Logger;

public abstract class AbstractHelpErrorHandler extends AbstractCarinaHelpHandler {


  /**
   * Logs each help failure by reason code. Subclasses call this first and then add their own
   * handling. Reason 1 goes to the main logger; all other codes go only to the "dev." logger.
   */
  @Override
  protected void safeOnError(int inReason, final String inDescription, final ULCComponent inComponent) {

    // in here we take generic actions applicable to all errors
    // reason 1: the Help Set could not be looked up
    if (inReason == 1) {
      LOGGER.error("Looking up Help Set for component " + inComponent + " failed: " + inDescription);
    }
    // reason 2: the Help Context could not be shown
    else if (inReason == 2) {
      DEV_LOGGER.error("Showing Help Context for component " + inComponent + " failed: " + inDescription);
    }
    else {
      DEV_LOGGER.error("Misc Help action for component " + inComponent + " failed: " + inDescription);
    }
  }

  private static final Logger LOGGER = Logger.getLogger(AbstractHelpErrorHandler.class);
  /**
   * The name is "dev." followed by the fully qualified class name, so it reads
   * "dev.com.talbero...AbstractHelpErrorHandler".
   */
  private static final Logger DEV_LOGGER = Logger.getLogger("dev." + AbstractHelpErrorHandler.class.getName());
}
