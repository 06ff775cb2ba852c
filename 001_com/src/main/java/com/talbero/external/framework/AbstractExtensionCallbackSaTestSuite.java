/*
 * JUnit tests that check how AbstractExtensionCallback sets up its _logger. The nested
 * TestCallback exposes that logger's name and level, and each test compares them with log4j's
 * logger for TestCallback's class.
 */
package com.talbero.external.framework;

import junit.framework.TestCase;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class AbstractExtensionCallbackSaTestSuite extends TestCase{

  private static class TestCallback extends AbstractExtensionCallback {

    TestCallback() {
    }

    public String getLoggerClassName() {
      return _logger.getName();
    }

    public Level getLoggerLevel() {
      return _logger.getLevel();
    }
  }

    public void testExtensionCallbackLoggerClassName() {
        Logger.getLogger(AbstractExtensionCallback.class).setLevel(Level.DEBUG);

        TestCallback testCallback = new TestCallback();

        String loggerClassName = testCallback.getLoggerClassName();
        testCallback.log(Level.DEBUG, "test output");
        assertTrue(String.format("Logger class name differs from the subclass name, expected:%s, actual:%s", TestCallback.class.getName(), loggerClassName), TestCallback.class.getName().equals(loggerClassName));
    }

  public void testExtensionCallbackLogLevel() {
    Logger.getLogger(AbstractExtensionCallback.class).setLevel(Level.TRACE);
    TestCallback testCallback = new TestCallback();

    // This is set after construction on purpose. The next line sees WARN only if _logger is the
    // same log4j instance that Logger.getLogger returns for TestCallback's class name.
    Logger.getLogger(TestCallback.class).setLevel(Level.WARN);
    Level logLevel = testCallback.getLoggerLevel();
    assertTrue("Incorrect logger level", logLevel.equals(Level.WARN));
  }
}
