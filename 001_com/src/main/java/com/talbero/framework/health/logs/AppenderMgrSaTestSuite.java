/*
 * Tests AppenderMgr's bookkeeping on its own: one LogKey filter creates exactly one appender, and
 * removing the same key leaves none. Each test builds its own manager with no registry set. Each
 * ends with removeAllAppenders, so the appender attached to the logger named after this class does
 * not stay on it for later tests.
 */
package com.talbero.framework.health.logs;

import com.talbero.framework.test.BaseTestCase;

import org.apache.log4j.Level;

public class AppenderMgrSaTestSuite extends BaseTestCase {

  public AppenderMgrSaTestSuite(String inTestName) {
    super(inTestName);
  }

  public void testSetLogFilter() {
    final AppenderMgr appenderMgr = new AppenderMgr();
    assertEquals(appenderMgr.getNumAppenders(), 0);
    final LogKey logKey = new LogKey(AppenderMgrSaTestSuite.class.getName(), Level.INFO, "test", false);
    try {
      appenderMgr.setLogFilter(logKey);
    } catch (Exception e) {
      fail();
    }
    assertEquals(appenderMgr.getNumAppenders(), 1);
    appenderMgr.removeAllAppenders();
  }
  
  public void testRemoveLogFilter() {
    final AppenderMgr appenderMgr = new AppenderMgr();
    assertEquals(appenderMgr.getNumAppenders(), 0);
    final LogKey logKey = new LogKey(AppenderMgrSaTestSuite.class.getName(), Level.INFO, "test", false);
    try {
      appenderMgr.setLogFilter(logKey);
      assertEquals(appenderMgr.getNumAppenders(), 1);
      appenderMgr.removeLogFilter(logKey);
    } catch (Exception e) {
      fail();
    }
    assertEquals(appenderMgr.getNumAppenders(), 0);
    appenderMgr.removeAllAppenders();
  }
}
