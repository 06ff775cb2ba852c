package com.talbero.framework.test.ulc;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;

import junit.extensions.jfcunit.ExitException;
import junit.extensions.jfcunit.JFCTestCase;

/**
 * A JFCTestCase with helpers for closing windows, meant to be used by individual unit tests that
 * test specific UI components.
 */
@Deprecated
public class CustomJFCTestCase extends JFCTestCase {

  public CustomJFCTestCase(String inTitle) {
    super(inTitle);
  }

  protected void close(Window inWindow, JFCTestCase inTestCase) {
    close(inWindow, inTestCase, DEFAULT_SLEEP);
  }

  /**
   * Posts WINDOW_CLOSING instead of disposing directly, so the window's own close handling runs.
   * Null or hidden windows are left alone.
   */
  protected void close(Window inWindow, JFCTestCase inTestCase, long inAwtSleepTime) {
    if (inWindow != null && inWindow.isShowing()) {
      boolean awt = inTestCase.isAWTRunning();
      // The AWT state seen on entry is restored afterwards: if AWT was stopped it is resumed for
      // the close and paused again at the end.
      if (!awt) {
        inTestCase.resumeAWT();
      }
      try {
        inTestCase.flushAWT();
        try {
          WindowEvent windowEvent = new WindowEvent(inWindow, WindowEvent.WINDOW_CLOSING);
          // Post the window closing event to the system event queue
          EventQueue systemEventQueue = inWindow.getToolkit().getSystemEventQueue();
          systemEventQueue.postEvent(windowEvent);
        } catch (ExitException ee) {
          // exception expected
        }
      } finally {
        // The sleep time stays set on inTestCase after this call and also affects its later
        // awtSleep calls.
        inTestCase.setSleepTime(inAwtSleepTime);
        // Flush AWT thread to ensure all pending events were processed
        inTestCase.flushAWT();
        if (!awt) {
          inTestCase.pauseAWT();
        }
        inTestCase.awtSleep();
      }
    }
  }

  /**
   * Default sleep passed to setSleepTime after the close event.
   */
  protected static final long DEFAULT_SLEEP = 100;

}
