/*
 * Sets up five CHE records across two yards, runs the build 360010 upgrade action and checks the
 * automated flag it leaves on each record; a second test checks the build number reported by the
 * 360005 action. setUp stores each record's gkey in _chegkeys in creation order, and the
 * assertions read that list by index, so the order of the findOrCreateChe calls decides which
 * expectation applies to which record.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Test case for ArgoUpgradeAction360010 class.
 */
public class ArgoUpgradeAction360010SaTestSuite extends BaseArgoTestCase {
  /**
   * Filled by setUp: indexes 0 to 2 are the AGV records of yard 1111 (flag null, false, true), and
   * indexes 3 and 4 are the QC records of yard 1112 (flag null, true).
   */
  final List<Long> _chegkeys = new ArrayList<>();

  public ArgoUpgradeAction360010SaTestSuite(String inS) {
    super(inS);
  }

  public void testUpgradeAction360010() {
    ArgoUpgradeAction360010 action = new ArgoUpgradeAction360010();

    MessageCollector mc = action.upgradeTask();
    assertFalse(mc.hasError());


    // Expected per index: an AGV with null becomes true, an AGV with false stays false, an AGV
    // with true stays true, a QC with null becomes false and a QC with true stays true; every
    // record must also end with a non-null flag.
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invokeRunnable(() -> {
      for (Long gkey : _chegkeys) {
        Che che = Che.hydrate(gkey);
        assertNotNull(che.getField(ArgoField.CHE_IS_AUTOMATED));
      }
      assertTrue(Che.hydrate(_chegkeys.get(0)).isAutomatedChe());
      assertFalse(Che.hydrate(_chegkeys.get(1)).isAutomatedChe());
      assertTrue(Che.hydrate(_chegkeys.get(2)).isAutomatedChe());
      assertFalse(Che.hydrate(_chegkeys.get(3)).isAutomatedChe());
      assertTrue(Che.hydrate(_chegkeys.get(4)).isAutomatedChe());
    });
  }

  /**
   * The action of build 360005 reports that build, so it is run and recorded under it.
   */
  public void testUpgradeAction360005ReportsItsBuild() {
    assertEquals(Integer.valueOf(360005), new ArgoUpgradeAction360005().getBuildNumber());
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    sessionForYard1111().throwIfError().invokeRunnable(() -> {
      Che che = Che.findOrCreateChe(1L, ContextHelper.getThreadYard());
      che.setCheKindEnum(CheKindEnum.AGV);
      che.setCheIsAutomated(null);
      _chegkeys.add(che.getCheGkey());
      Che che1 = Che.findOrCreateChe(2L, ContextHelper.getThreadYard());
      che1.setCheKindEnum(CheKindEnum.AGV);
      che1.setCheIsAutomated(false);
      _chegkeys.add(che1.getCheGkey());
      Che che2 = Che.findOrCreateChe(3L, ContextHelper.getThreadYard());
      che2.setCheKindEnum(CheKindEnum.AGV);
      che2.setCheIsAutomated(true);
      _chegkeys.add(che2.getCheGkey());
    });
    sessionForYard1112().throwIfError().invokeRunnable(() -> {
      Che che = Che.findOrCreateChe(4L, ContextHelper.getThreadYard());
      che.setCheKindEnum(CheKindEnum.QC);
      che.setCheIsAutomated(null);
      _chegkeys.add(che.getCheGkey());
      Che che1 = Che.findOrCreateChe(5L, ContextHelper.getThreadYard());
      che1.setCheKindEnum(CheKindEnum.QC);
      che1.setCheIsAutomated(true);
      _chegkeys.add(che1.getCheGkey());
    });
  }
}
