package com.talbero.carina.diagnostic.ulc.server.application.controller;

import com.talbero.billing.ulc.BillingDesktopSaTestCase;
import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.ulc.server.application.navigation.FrameworkNavigationNodes;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;

import org.hibernate.SessionFactory;

/**
 * The session factory table of the desktop shell, behind the licence check: its Actions menu evicts
 * the second level cache, which starts the statistics anew, and reloads the session factory once the
 * warning is confirmed, showing the persistence system events. Needs a display (Xvfb where there is none).
 */
public class SessionFactoryActionsDesktopSaTestSuite extends BillingDesktopSaTestCase {

  public SessionFactoryActionsDesktopSaTestSuite(String inName) {
    super(inName);
  }

  public void testActionsMenuEvictsTheCacheAndReloadsTheSessionFactory() {
    ULCFrameOperator mainFrame = loginAsAdminAt(FrameworkNavigationNodes.NODE_DIAGNOSTICS_SESSION_FACTORY);
    long statisticsStart = HibernateStatisticsUtil.getStatistics().getStartTime();
    sleep(50L);
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, "Evict Second Level Cache").push();
    sleep(1000L);
    assertTrue("the statistics start anew", HibernateStatisticsUtil.getStatistics().getStartTime() > statisticsStart);

    SessionFactory before = PersistenceUtils.getSessionFactory();
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, "Reload Session Factory").push();
    ULCDialogOperator warning = findDialog(mainFrame, "Reload Session Factory");
    clickButton(findButtonWithText(warning, "Yes"));
    for (int waited = 0; waited < 120 && before == PersistenceUtils.getSessionFactory(); waited++) {
      sleep(500L);
    }
    assertNotSame("a new session factory", before, PersistenceUtils.getSessionFactory());
  }
}
